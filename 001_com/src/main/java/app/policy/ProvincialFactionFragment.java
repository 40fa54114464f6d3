/*
 * Shows a keyword-searchable, paged, pull-to-refresh list of ProvincialFactionBean items and opens
 * a tapped item's document in PdfActivity. initViews wires the search button and the list, then
 * starts the first refresh. The search button and setKeyword both store a keyword and refresh.
 * Each refresh resets pageIndex and calls loadPage, which fetches 20 items at pageIndex and
 * replaces or appends them. The reply then either marks the end or advances pageIndex.
 */
package app.policy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.activity.PdfActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.entity.ProvincialFactionReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import pelrirex.api.PelrirexApiRequests;
import appoint.ProvincialFactionAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;

public class ProvincialFactionFragment extends BaseFragment {
    private ZRecyclerView recyclerView;
    private EditText searchEdit;
    private FrameLayout searchButton;
    private String keyword;//关键字
    private ProvincialFactionAdapter adapter;
    /**
     * Zero-based page to request next; reset on refresh and raised after each reply that leaves
     * items to load.
     */
    private int pageIndex = 0;
    private String[] requestHandles = new String[2];

    private void initViews() {

        keyword = "";
        searchEdit = getView(R.id.edt_search);
        searchButton = getView(R.id.fl_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a box of spaces searches with an empty keyword; the refresh
                // restarts from page 0.
                keyword = searchEdit.getText().toString().trim();
                recyclerView.refreshWithPull();
            }
        });

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty,null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsProceeConflict(true);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Starting from page 0 and clearing the end flag lets load-more work again after
                // the list was exhausted.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                // The 1 only selects appending; the page sent to the server is pageIndex.
                loadPage(1);
            }
        });

        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<ProvincialFactionReply.ProvincialFactionBean>() {
            @Override
            public void onItemClick(View view, int position, ProvincialFactionReply.ProvincialFactionBean bean) {
                Intent intent = new Intent();
                // documentUrl is appended straight onto the base PDF URL, with no separator added,
                // and passed as the path extra.
                intent.putExtra("path", HttpUrlAppoint.BASE_PELRIREX_PDF_URL+bean.documentUrl);
                intent.setClass(requireContext(), PdfActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.refreshWithPull();
    }

    public static ProvincialFactionFragment newInstance() {
        Bundle args = new Bundle();
        ProvincialFactionFragment fragment = new ProvincialFactionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_appoint_provincialfaction;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Cancels the requests held in the array, where loadPage stores its newest handle.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator still running when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    public void setDataToRecyclerView(List<ProvincialFactionReply.ProvincialFactionBean> datalist, boolean isRefresh) {
        if (adapter == null) {
            adapter = new ProvincialFactionAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(datalist);
        } else {
            adapter.addDatas(datalist);
        }
    }

    public void setKeyword(String keyword) {
        // Needs initViews to have run, since recyclerView is null before onActivityCreated. The
        // search box keeps its old text.
        this.keyword = keyword;
        recyclerView.refreshWithPull();
    }

    /**
     * 加载列表数据
     *
     * @param page 0 表示刷新，否则追加
     */
    public void loadPage(final int page) {
        // Sends keyword as the filter with page pageIndex and 20 items per page.
        requestHandles[0] = PelrirexApiRequests.queryProvincialFaction(keyword, pageIndex, 20, new ZResponse<ProvincialFactionReply>(ProvincialFactionReply.class) {
            @Override
            public void onSuccess(Response call, ProvincialFactionReply reply) {
                try {
                    setDataToRecyclerView(reply.datalist, page == 0);


                    // With totalelements 20, the first page fills the list, sets no-more and
                    // leaves pageIndex at 0. With 21, pageIndex becomes 1 and the second page ends
                    // the list.
                    if (adapter.getItemCount() >= reply.totalelements && adapter.getItemCount() != 0) {//没有更多
                        recyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The adapter receives null, as the whole new list on a refresh or as appended
                // items otherwise.
                setDataToRecyclerView(null, page == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator when the request finishes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
