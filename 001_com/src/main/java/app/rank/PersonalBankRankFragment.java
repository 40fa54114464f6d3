/*
 * Shows a paged personal ranking list for a date. A pull-to-refresh list asks
 * DtdktApi.personalRankList for pages of 20 rows and feeds each reply into a
 * PersonalHonorRankAdapter. A refresh resets pageIndex to 0 and clears the list before filling it,
 * and a load-more appends. pageIndex moves forward only while the adapter holds fewer rows than
 * totalelements, and the list is marked as finished once it holds that many. The list listener,
 * the request callbacks and onDestroy share the date, the page counter and the one request tag.
 */
package app.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import app.adapter3.PersonalHonorRankAdapter;
import app.http.RequestHelper;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalBankListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;
import dtdkt.api.DtdktApi;

/**
 * @Description: 个人排行榜
 */
public class PersonalBankRankFragment extends BaseFrameFrag {
    private ZRecyclerView              recyclerView;
    private PersonalHonorRankAdapter   adapter;
    /**
     * Date for every request. It is filled from the arguments in createView and changed by
     * updateDate.
     */
    private String                     currentDate;
    /**
     * Zero-based page asked for next. It goes back to 0 on refresh and up after each page that is
     * not the last.
     */
    private int                        pageIndex    = 0;
    /**
     * Holds only the tag of the request sent last. loadData replaces it, and onDestroy cancels it.
     */
    private String[]                   requestTags  = new String[1];

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_dtdkt_empty_data, null);
        recyclerView.setEmptyView(view);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset before loadData reads it, so a refresh always starts from the first page.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
               // pageType 1 appends rows without touching those already loaded.
               loadData(1);
            }
        });
    }

    public static PersonalBankRankFragment newInstance(String currentDate) {
        PersonalBankRankFragment fragment = new PersonalBankRankFragment();
        Bundle                   bundle   = new Bundle();
        bundle.putString("currentDate", currentDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        // No null check on getArguments(), so this fragment needs the Bundle set by newInstance.
        currentDate  = getArguments().getString("currentDate");
        initRecyclerView();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        recyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears a pull or load-more indicator that may still be running when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    public void updateDate(String date) {
        // refreshWithPull follows, so the new date is in place before the next request is built.
        this.currentDate = date;
        recyclerView.refreshWithPull();
    }

    public void setDataToRecyclerView(List<DtdktPersonalBankListReply.DataBean> newDatas, boolean isClear) {
        // Built lazily on the first call. The success handler relies on it to exist before it
        // reads getItemCount.
        if (adapter == null) {
            adapter = new PersonalHonorRankAdapter();
            recyclerView.setAdapter(adapter);
        }
       // isClear replaces the shown rows; otherwise the new rows go after them.
       if (isClear) {
            adapter.setDatas(newDatas);
        } else {
            adapter.addDatas(newDatas);
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dtdkt_honor_rank_list;
    }

    public void loadData(final int pageType){
        requestTags[0] = DtdktApi.personalRankList(currentDate,
                pageIndex,
                20,
                new ZResponse<DtdktPersonalBankListReply>(DtdktPersonalBankListReply.class) {
                    @Override
                    public void onSuccess(Response response, DtdktPersonalBankListReply personalBankListReply) {
                        setDataToRecyclerView(personalBankListReply.data, pageType == 0);
                        // Example with 25 in total: page 0 fills 20 rows, 20 < 25, so pageIndex
                        // becomes 1. Page 1 brings the count to 25, which stops paging.
                        if(adapter.getItemCount() >= personalBankListReply.totalelements){
                            recyclerView.setNoMore(true,20,adapter.getDatas());
                        }else{
                            pageIndex++;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // Errors pass null, with isClear telling whether a refresh or a load-more
                        // failed.
                        setDataToRecyclerView(null, pageType == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Ends the refresh or load-more indicator for the request.
                        recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

}
