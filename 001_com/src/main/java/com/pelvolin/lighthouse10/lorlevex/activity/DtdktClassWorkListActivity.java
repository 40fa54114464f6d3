/*
 * Shows a paged list of class assignments. The user pulls to refresh or scrolls to load more, and
 * tapping an item opens a detail screen. The pull-to-refresh listener sets pageNum and calls
 * loadList, which posts to the assignments endpoint with the paging in the query string. The reply
 * goes to showList, which builds the adapter once and then replaces or appends rows. pageNum is
 * shared by the listener, the reply handlers and the no-more checks, and a failed load-more steps
 * it back so the same page is requested again.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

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
import com.zcolin.gui.zrecyclerview.a_2;

import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import app.study.adapter.ClassWorkAdapter;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import okhttp3.Response;

public class DtdktClassWorkListActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private int           pageNum  = 0;
    private int           pageSize = 10;
    private ClassWorkAdapter adapter;
    /**
     * Holds only the tag of the latest request, because each loadList overwrites slot 0; onDestroy
     * cancels through this array.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initView();
        initData();

        // 日志
        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    @Override
    public void onDestroy() {
        // The module visit cleared in onCreate is reported here, before the pending request is
        // cancelled.
        AnalyticsReporter.reportModuleVisitById(this, "灯塔大课堂-课程表", "dtdkt");
        RequestHelper.cancelRequests(requestTag);
        super.onDestroy();
    }

    private void initView() {
        setToolbarTitle("课堂作业");
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0, and its reply then replaces the rows rather than
                // appending them.
                pageNum = 0;
                loadList(true);
            }

            @Override
            public void onLoadMore() {
                // The counter is advanced before the request so the URL asks for the next page;
                // onError steps it back if that load fails.
                pageNum++;
                loadList(false);
            }
        });
        recyclerView.A();
    }

    private void initData() {
    }

    private void loadList(final boolean isRefresh) {
        // Paging travels in the query string: with pageNum 2 and pageSize 10 the URL ends in
        // ?pagenum=2&pagesize=10.
        String url = HttpUrlDtdkt.ASSIGNMENTS + "?pagenum=" + pageNum + "&pagesize=" + pageSize;
        // The request body is a fresh apply object with nothing set on it; which page to fetch
        // comes only from the URL.
        DtdktPersonalRankListApply apply = new DtdktPersonalRankListApply();

        requestTag[0] = HttpHeaderUtil.postJson(url, apply, new ZResponse<DtdktClassWorkListReply>(DtdktClassWorkListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassWorkListReply reply) {
                if (pageNum == 0) {
                    showList(reply.data, isRefresh);
                } else {
                    showList(reply.data, isRefresh);
                }
                // With totalpages 3 the last page index is 2, so a reply whose pagenum is 2 marks
                // the list as having no more.
                if (reply.totalpages - 1 == reply.pagenum){
                    recyclerView.setNoMore(true);
                }
                else {
                    recyclerView.setNoMore(false);
                }
                // This check runs after the first one and after showList, so the local pageNum
                // sets the final no-more flag. With totalpages 3 and pageNum 1 the flag ends
                // false, even if showList set it for a short page.
                if (reply.totalpages -1 == pageNum){
                    recyclerView.setNoMore(true);
                }
                else {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                if (isRefresh) {
                    // A failed refresh passes null, and showList then sets the adapter data to
                    // null.
                    showList(null, isRefresh);
                } else {
                    // A failed load-more keeps the rows already shown and steps pageNum back, so
                    // the next scroll asks for the same page.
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
     * Creates the adapter and its click handler on the first call only, so later calls reuse one
     * adapter. isReresh true replaces the rows and false appends them; a null list always goes to
     * setDatas.
     */
    public void showList(List<DtdktClassWorkListReply.DataBean> list, boolean isReresh) {
        if (adapter == null) {
            adapter = new ClassWorkAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<DtdktClassWorkListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, DtdktClassWorkListReply.DataBean data) {
                    Intent intent = new Intent(mActivity, DtdktClassWorkDetailByIdActivity.class);
                    // The detail screen receives the tapped item's id under the key "Id".
                    intent.putExtra("Id",data.id );
                    startActivity(intent);
                }
            });
        }
        if (list != null) {
            if (isReresh) {
                adapter.setDatas(list);
            } else {
                adapter.addDatas(list);
            }
            // A page shorter than pageSize, such as 7 rows for a size of 10, is taken as the last
            // page.
            if (list.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.L(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.setDatas(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }
}
