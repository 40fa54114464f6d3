/*
 * Lists practice exams page by page with pull-to-refresh and load-more, and opens the answer
 * screen for the exam the user picks. Refresh and load-more set pageNum and call loadList, which
 * posts an empty apply object to the exam paging endpoint. The reply goes to showList, which
 * creates the adapter on first use and replaces or appends rows. After each success the no-more
 * flag is set from totalpages and pageNum.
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
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktPersonalRankListApply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktSimulationTestListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import app.study.adapter.SimulationTestAdapter;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import okhttp3.Response;

public class DtdktSimulationTestActivity extends BaseActivity{

    private ZRecyclerView recyclerView;
    private int           pageNum  = 0;
    private int           pageSize = 10;
    private SimulationTestAdapter adapter;
    /**
     * Only the latest request's tag is kept in slot 0, and onDestroy cancels through it.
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
        // Reports the module visit that onCreate cleared, then cancels the pending request before
        // the activity is destroyed.
        AnalyticsReporter.reportModuleVisitById(this, "灯塔大课堂-课程表", "dtdkt");
        RequestHelper.cancelRequests(requestTag);
        super.onDestroy();
    }

    private void initView() {
        setToolbarTitle("模拟自测");
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0, so its reply replaces the list.
                pageNum = 0;
                loadList(true);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so the URL names the next page.
                pageNum++;
                loadList(false);
            }
        });
        recyclerView.A();
    }

    private void initData() {
    }

    private void loadList(final boolean isRefresh) {
        DtdktPersonalRankListApply apply = new DtdktPersonalRankListApply();
        // With pageNum 3 and pageSize 10 the URL ends in ?pagenum=3&pagesize=10; the body carries
        // no paging.
        String url = HttpUrlDtdkt.EXAMINATION_QUERY_BY_PAGE + "?pagenum=" + pageNum + "&pagesize=" + pageSize;

        requestTag[0] = HttpHeaderUtil.postJson(url, apply, new ZResponse<DtdktSimulationTestListReply>(DtdktSimulationTestListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktSimulationTestListReply reply) {
                if (pageNum == 0) {
                    showList(reply.data, isRefresh);
                } else {
                    showList(reply.data, isRefresh);
                }
                // Runs after showList, so it decides the final no-more flag. With totalpages 4 the
                // last index is 3: pageNum 3 stops further loading, while pageNum 2 turns loading
                // back on even after a short page.
                if (reply.totalpages - 1 == pageNum){
                    recyclerView.setNoMore(true);
                }
                else {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // On a refresh failure, null goes to showList, which sets the adapter data to null.
                // A failed load-more keeps the shown items and steps the page number back.
                if (isRefresh) {
                    showList(null, isRefresh);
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
     * The adapter and its exam click handler are made on the first call only. isReresh true
     * replaces the rows and false appends them; a null list is handed to setDatas.
     */
    public void showList(List<DtdktSimulationTestListReply.DataBean> list, boolean isReresh) {
        if (adapter == null) {
            adapter = new SimulationTestAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnExamClickListener(new SimulationTestAdapter.OnExamClickListener() {
                @Override
                public void onExamClick(String examId) {
                    Intent intent = new Intent(mActivity, LorlevexAnswerActivity.class);
                    Bundle bundle = new Bundle();
                    // The answer screen receives a nested Bundle under "data", with "type" set to
                    // "exam" and the exam id under "ExamId".
                    bundle.putString("type",  "exam");
                    bundle.putString("ExamId", examId);
                    intent.putExtra("data", bundle);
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
            // Fewer rows than pageSize, such as 4 of 10, marks the end of the list.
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
