/*
 * Shows posts in a paged, pull-to-refresh list and opens a post's detail screen when it is tapped.
 * The list's refresh and load-more callbacks adjust pageNum and call fetchPage. fetchPage posts to
 * the page URL and hands each reply, or null on error, to bindData. bindData creates the adapter
 * on first use, then replaces or appends the items and decides whether more pages remain. The
 * latest request handle is kept so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktFriendCircleListReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktPersonalRankListApply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import adapter.FriendCircleAdapter;
import com.pelvolin.frame.http.response.ZResponse;

public class DtdktFriendCircleActivity extends BaseActivity {

    private ZRecyclerView recyclerView;

    /**
     * Pages are zero-based. Refresh resets to 0, and load-more increments before fetching, and a
     * failed load-more steps the page number back.
     */
    private int pageNum = 0;// 当前页
    /**
     * This is also the short-page threshold, because a page with fewer items than this ends
     * loading.
     */
    private int pageSize = 10;//页面总数据

    /**
     * Holds only the latest request handle. Each fetchPage call overwrites it, and onDestroy
     * cancels whatever it holds.
     */
    private String[] requestHandles = new String[1];
    private FriendCircleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initView();
        initPageState();
        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    private void initView() {
        setToolbarTitle("交流园地");
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                // The page number is incremented before fetching so the request asks for the next
                // page, and onError steps it back if the fetch fails.
                pageNum += 1;
                fetchPage(false);
            }

            @Override
            public void onRefresh() {
                pageNum = 0;
                fetchPage(true);
            }
        });
        recyclerView.A();
    }

    private void initPageState() {

    }

    private void fetchPage(final boolean isRefresh) {
        // Paging goes in the query string. For example, pageNum 2 gives "?pagenum=2&pagesize=10",
        // and the body is a freshly constructed apply object with no fields set here.
        String mUrl = HttpUrlDtdkt.FIND_POST_PAGE + "?pagenum=" + pageNum + "&pagesize=" + pageSize;

        DtdktPersonalRankListApply apply = new DtdktPersonalRankListApply();
        requestHandles[0] = HttpHeaderUtil.postJson(mUrl, apply, new ZResponse<DtdktFriendCircleListReply>(DtdktFriendCircleListReply.class) {
            @Override
            public void onSuccess(Response call, DtdktFriendCircleListReply response) {
                if (pageNum == 0) {
                    bindData(response.data, isRefresh);
                } else {
                    bindData(response.data, isRefresh);
                }
                // 已到最后一页时不再加载更多
                if (response.totalpages - 1 <= response.pagenum || response.data == null || response.data.size() < pageSize) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Only load-more moved pageNum forward, so only load-more is undone, since a
                // refresh already sits at 0.
                if (!isRefresh) {
                    pageNum -= 1;
                }
                bindData(null, isRefresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    public void bindData(List<DtdktFriendCircleListReply.DataBean> data, boolean isRefresh) {
        // The adapter and its click listener are created on the first call, which can be an error
        // reply carrying null data.
        if (adapter == null) {
            adapter = new FriendCircleAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<DtdktFriendCircleListReply.DataBean>() {
                @Override
                public void onItemClick(View mView, int mPosition, DtdktFriendCircleListReply.DataBean mData) {
                    // Passes the tapped post's id under "Id" to the detail screen.
                    Intent i = new Intent(mActivity, DtdktFriendCircleDetailByIdActivity.class);
                    i.putExtra("Id", mData.id);
                    startActivity(i);
                }
            });
        }
        if (data != null) {
            if (isRefresh) {
                adapter.setDatas(data);
            } else {
                adapter.addDatas(data);
            }
            // A short page marks the end. For example, 7 items with pageSize 10 means no more
            // pages. In onSuccess this is called before the totalpages check, and that later check
            // also treats a short page as the end.
            if (data.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.L(false);
            } else {
                recyclerView.setNoMore(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            // This path comes from onError. It replaces the adapter data with null only for a
            // refresh, and keeps the loaded items for a load-more, where isRefresh is false.
            if (isRefresh) {
                adapter.setDatas(data);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Reports the "dtdkt" module visit that onCreate cleared, then cancels the pending request
        // before the base teardown runs.
        AnalyticsReporter.reportModuleVisitById(this, "灯塔大课堂-课程表", "dtdkt");
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * Getter 和 Setter 提供给匿名内部类添加监听使用
     *
     * @param activity 外部类
     */
    static int getPageNum(DtdktFriendCircleActivity activity) {
        // These static helpers give anonymous callbacks access to the paging state. reloadPage
        // refetches with whatever page number is current.
        return activity.pageNum;
    }

    static ZRecyclerView getRecyclerView(DtdktFriendCircleActivity activity) {
        return activity.recyclerView;
    }

    static void setPageNum(DtdktFriendCircleActivity activity, int pageNum) {
        activity.pageNum = pageNum;
    }

    static void reloadPage(DtdktFriendCircleActivity activity, boolean isRefresh) {
        activity.fetchPage(isRefresh);
    }

}
