/*
 * Shows a paged, keyword-searchable list of classes for the current user in a pull-to-refresh
 * ZRecyclerView. Tapping a class opens DYJYClassActivity when the class's status fields allow it.
 * Refresh and load-more both run loadData, which fetches page `page` through StudyApi.getClassList
 * and passes the reply to setDataToRecyclerView; a refresh replaces the rows and a load-more
 * appends them. The page counter is shared state: the refresh handler resets it to 1, and each
 * successful reply that leaves rows outstanding advances it. As a
 * ClassListFragment.SearchListener, search stores the keyword and starts a refresh so the next
 * request carries it.
 */
package dyjy.classes;

import app.zallevio.adapter.ClassAllAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYClassActivity;
import com.pelvolin.lighthouse.dyjy.http.entity.DyjyClassReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import api.StudyApi;
import app.launch.UserSession;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

// <editor-fold defaultstate="collapsed" desc="全部班级列表">
public class AllClassListFragment extends BaseFragment implements ClassListFragment.SearchListener{
    /**
     * Search text sent with every list request; it stays null until search is first called.
     */
    private String keyword;

    /**
     * Next page to request, counted from 1. It is reset on refresh and advanced only after a reply
     * that leaves rows outstanding.
     */
    private int page = 1;

    private ZRecyclerView recyclerView;
    private ClassAllAdapter adapter;
    /**
     * Holds the handle of the most recent list request; each loadData call overwrites slot 0.
     */
    private String[] requestHandles = new String[1];

    public static AllClassListFragment newInstance() {
        Bundle bundle = new Bundle();
        AllClassListFragment instance = new AllClassListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_all_list;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);

        recyclerView.setEmptyView(emptyView);

        //设置下拉刷新，加载更多监听
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Page and the no-more flag are reset before loading, so a refresh starts over
                // even after the end of the list was reached.
                page = 1;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // Uses the current page, which the previous successful reply has already advanced.
                loadData(1);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // The first lazy load and every new search both go through this pull refresh rather than
        // calling loadData directly.
        recyclerView.refreshWithPull();
    }

    // type：0 刷新，1 加载更多
    public void loadData(final int type) {
        requestHandles[0] = StudyApi.getClassList(page, UserSession.getUserId(), "0",keyword, new ZResponse<DyjyClassReply>(DyjyClassReply.class) {
            @Override
            public void onSuccess(Response response, DyjyClassReply dyjyCommonItemData) {
                // type 0 (refresh) reaches setDataToRecyclerView as true, which replaces the rows;
                // type 1 (load-more) arrives as false and appends.
                setDataToRecyclerView(dyjyCommonItemData.data, type == 0);

                // Compares the rows now shown with the server's total. With count 25 and replies
                // of 10 rows, the first two replies show 10 and then 20 rows and move page to 2
                // and then 3; the third reaches 25 and stops load-more.
                if (adapter.getItemCount() >= dyjyCommonItemData.count) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                    page++;
                }
                // When nothing at all is shown, the no-more flag is cleared again, even if the
                // server reported count 0.
                if(adapter.getItemCount()<=0){
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (code != 204) {
                    super.onError(code, msg);
                }
                // A failed request still goes through setDataToRecyclerView, with null data, so
                // the adapter and click listener are set up even when the first request fails.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after either success or error and ends the pull or load-more state.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<DyjyClassReply.DataBean> datas, boolean isAdd) {
        // The adapter is created on the first reply, whether it succeeds or fails, and is reused
        // after that.
        if (adapter == null) {
            adapter = new ClassAllAdapter();
            recyclerView.setAdapter(adapter);
        }
        // The click listener is registered again on every call, and each registration behaves the
        // same.
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DyjyClassReply.DataBean>() {
            @Override
            public void onItemClick(View itemView, int viewType, DyjyClassReply.DataBean data) {
                // A class opens only when relStatus is "0" and classStatus is 1; the isEmpty check
                // also keeps a null relStatus from reaching equals. Other taps do nothing.
                if (!TextUtils.isEmpty(data.relStatus)&&data.relStatus.equals("0") && data.classStatus == 1) {
                    Intent intent = new Intent(mActivity, DYJYClassActivity.class);
                    intent.putExtra("openFlag", data.openFlag);
                    intent.putExtra("classId", data.classId);
                    intent.putExtra("className", data.className);
                    intent.putExtra("publishTime", data.publishTime);
                    intent.putExtra("userNum", data.userNum);
                    intent.putExtra("classDescription", data.classDescription);
                    intent.putExtra("classHours", data.classHours);
                    startActivity(intent);
                }
            }
        });
        // isAdd is true for a refresh, so setDatas replaces the list; a load-more page goes to
        // addDatas, which appends.
        if (isAdd) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }
}
// </editor-fold>
