/*
 * Shows the discussion-board posts as a paged list that can be refreshed and extended. A refresh
 * from ZRecyclerView resets pageNum to 0 and a load-more step increments it. loadPage then posts a
 * JSON request to FIND_POST_PAGE and cancels any earlier request first. Results go to
 * showDataList, which replaces or appends adapter data and updates the no-more flag, and a tap on
 * an item opens the detail screen for that post's id. A failed load-more rolls pageNum back, and
 * onDestroy cancels the outstanding request.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexFriendCircleListReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexPersonalRankListApply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.FriendCircleAdapter;

import app.analytics.AnalyticsReporter;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import okhttp3.Response;

/***
 * 网络培训，交流园地详细列表
 */
public class LorlevexFriendCircleActivity extends BaseActivity {
    private ZRecyclerView       recyclerView;
    /**
     * Zero-based page index: refresh sets it to 0, load-more adds one, and a failed load-more
     * takes that one back.
     */
    private int                 pageNum  = 0;
    /**
     * Sent as pagesize in each request, and also used by showDataList as the threshold that marks
     * the last page.
     */
    private int                 pageSize = 10;
    private String[]            requestHolder = new String[1];
    private FriendCircleAdapter adapter;

    private void initView() {
        setToolbarTitle("交流园地");
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);

        // Inflated with no parent and handed to the list.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                loadPage(true);
            }

            @Override
            public void onLoadMore() {
                // Incremented before loadPage, so the query asks for the next page; onError undoes
                // this if the request fails.
                pageNum++;
                loadPage(false);
            }
        });

        recyclerView.A();
    }

    private void loadPage(boolean refresh) {
        // Paging goes in the query string; for example, page 2 gives "?pagenum=2&pagesize=10". The
        // JSON body is a newly constructed LorlevexPersonalRankListApply.
        String                           findPostPage  = HttpUrlLorlevex.FIND_POST_PAGE + "?pagenum=" + pageNum + "&pagesize=" + pageSize;
        LorlevexPersonalRankListApply    lorlevexRankApply = new LorlevexPersonalRankListApply();
        // Cancels any earlier request so only one is in flight and the holder keeps the newest id.
        RequestHelper.cancelRequests(requestHolder);
        requestHolder[0] = HttpHeaderUtil.postJson(findPostPage, lorlevexRankApply, new ZResponse<LorlevexFriendCircleListReply>(LorlevexFriendCircleListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexFriendCircleListReply data) {
                if (pageNum == 0) {
                        showDataList(data.data, refresh);
                } else {
                        showDataList(data.data, refresh);
                }

                // 最后一页
                if ((data.totalpages - 1) == data.pagenum) {
                    // pagenum is zero-based, so with totalpages 3 the page numbered 2 is the last
                    // one. This check runs after showDataList and so overrides the no-more flag
                    // that method set.
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onError(int error, String msg) {
                super.onError(error, msg);
                // A failed refresh clears the list by passing null; a failed load-more steps
                // pageNum back so the next attempt asks for the same page.
                if (refresh) {
                    showDataList(null, refresh);
                } else {
                    pageNum--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /**
     * Creates the adapter and its click handler on first use. A refresh replaces the data and a
     * load-more appends it; null data is handed to setDatas.
     */
    public void showDataList(List<LorlevexFriendCircleListReply.DataBean> datas, boolean refresh) {
        if (null == adapter) {
            adapter = new FriendCircleAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<LorlevexFriendCircleListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, LorlevexFriendCircleListReply.DataBean bean) {
                    Intent intent = new Intent(mActivity, LorlevexFriendCircleDetailByIdActivity.class);
                    // The detail activity receives the post id under the extra key "Id".
                    intent.putExtra("Id", bean.id);
                    startActivity(intent);
                }
            });
        }
        if (datas != null) {
                if (refresh) {
                    adapter.setDatas(datas);
                } else {
                    adapter.addDatas(datas);
                }
                // A short page ends paging, so 7 items with a page size of 10 sets no-more.
                if (datas.size() < pageSize) {
                    recyclerView.setNoMore(true);
                    recyclerView.L(false);
                } else {
                    recyclerView.setNoMore(false);
                }
            adapter.notifyDataSetChanged();
        } else {
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_schedule);
        initView();
        initData();
        // The analytics key cleared here is the same one reported in onDestroy.
        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels the request whose id loadPage stored, before super.onDestroy() runs.
        RequestHelper.cancelRequests(requestHolder);
        super.onDestroy();
    }

    private void initData() {

    }

    @Override
    protected void onStop() {
        super.onStop();
       recyclerView.W();
    }
}
