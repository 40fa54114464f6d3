/*
 * Shows a paged list of class assignments, and tapping one opens DtdktClassWorkDetailByIdActivity
 * with that item's id as the "Id" extra. A refresh resets the page to 0 and replaces the list,
 * while loading more increments the page and appends. The adapter is created lazily on the first
 * response. A failed refresh passes a null list to it, and a failed load-more rolls the page
 * number back so the same page is asked for next time.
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
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassWorkListReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktPersonalRankListApply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapters.WorkListAdapter;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;

import java.util.List;

import okhttp3.Response;

/**
 * 课堂作业列表
 */
public class DtdktClassWorkListActivity extends BaseActivity {

    private ZRecyclerView recyclerView;

    /**
     * Has a single slot, so each page request overwrites the previous handle and only the latest
     * one is cancelled in onDestroy.
     */
    private String[] requestHandles;
    /**
     * Zero-based page index; it is sent in the URL and compared with totalpages - 1.
     */
    private int pageNum = 0;
    /**
     * Used in the URL and to detect a short final page in showWorks.
     */
    private int pageSize = 10;

    private WorkListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        requestHandles = new String[1];
        initView();
        loadInitialData();

        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "灯塔大课堂-课程表", "dtdkt");
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void initView() {
        setToolbarTitle("课堂作业");
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                loadWorks(true);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; onError undoes this if the page fails.
                pageNum++;
                loadWorks(false);
            }
        });
        recyclerView.A();
    }

    private void loadInitialData() {

    }


    private void loadWorks(final boolean refresh) {
        String url = HttpUrlDtdkt.ASSIGNMENTS  + "?pagenum=" + pageNum + "&pagesize=" + pageSize;
        // The body is an empty apply object, and paging is carried entirely by the URL.
        DtdktPersonalRankListApply apply = new DtdktPersonalRankListApply() ;
        requestHandles[0] = HttpHeaderUtil.postJson(url, apply, new ZResponse<DtdktClassWorkListReply>(DtdktClassWorkListReply.class) {
            @Override
            public void onSuccess(Response call, DtdktClassWorkListReply response) {
                if (pageNum == 0) {
                    showWorks(response.data,refresh);
                } else {
                    showWorks(response.data,refresh);
                }

                // Two end-of-list checks run, one on the server's pagenum and one on the local
                // pageNum; the second runs last, so its result stands. Example: totalpages 4 and
                // pageNum 3 gives no more.
                if (response.totalpages - 1 == response.pagenum) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                }


                if (response.totalpages - 1 == pageNum) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onError(int what, String exception) {
                super.onError(what, exception);
                // A failed refresh hands null to showWorks. A failed load-more decrements pageNum,
                // so a retry asks for the same page.
                if (refresh) {
                    showWorks(null, refresh);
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
     * The adapter and its click listener are only set up on the first call; the clicked model's id
     * is passed under the key "Id", which the detail screen reads.
     */
    public void showWorks(List<DtdktClassWorkListReply.DataBean> works, boolean refresh) {
        if (adapter == null) {
            adapter = new WorkListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<DtdktClassWorkListReply.DataBean>() {

                @Override
                public void onItemClick(View view, int position, DtdktClassWorkListReply.DataBean model) {
                    Intent intent = new Intent(mActivity, DtdktClassWorkDetailByIdActivity.class);
                    intent.putExtra("Id", model.id);
                    startActivity(intent);
                }
            });
        }

        if (works != null) {
            if (refresh) {
                adapter.setDatas(works);
            } else {
                adapter.addDatas(works);
            }

            // A page with fewer than pageSize items also marks the end. For example, 7 works on a
            // page sets no-more.
            if (works.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.L(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Only reached from a failed refresh, which passes the null list on to the adapter.
            adapter.setDatas(works);
            adapter.notifyDataSetChanged();
        }
    }
}
