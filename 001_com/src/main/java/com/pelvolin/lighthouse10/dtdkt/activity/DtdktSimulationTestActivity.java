/*
 * Lists self-test exams in pages of 10 and opens the answer screen for a tapped exam. initView
 * registers refresh and load-more callbacks that reset or advance a zero-based page and then call
 * requestTests. requestTests posts a DtdktPersonalRankListApply body with the page in the query
 * string. Results go to showTests, which creates the adapter and its exam click listener lazily,
 * then replaces or appends rows. Two checks decide whether more pages exist: a short-page check
 * inside showTests, then the server's totalpages check in onSuccess, which runs last.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktPersonalRankListApply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktSimulationTestListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.study.adapter.SimulationTestAdapter;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;

import java.util.List;

public class DtdktSimulationTestActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private SimulationTestAdapter adapter;

    private int page = 0;
    private int pageSize = 10;

    private void initView() {
        setToolbarTitle("模拟自测");
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                page++;
                requestTests(false);
            }

            @Override
            public void onRefresh() {
                page = 0;
                requestTests(true);
            }
        });
        recyclerView.A();
    }

    private String[] requestCalls = new String[1];

    private void requestTests(final boolean refresh) {
        // The body object is sent as constructed, with no fields set here, so paging comes only
        // from the query parameters.
        DtdktPersonalRankListApply params = new DtdktPersonalRankListApply();

        String url = HttpUrlDtdkt.EXAMINATION_QUERY_BY_PAGE + "?pagenum=" + page + "&pagesize=" + pageSize;
        requestCalls[0] = HttpHeaderUtil.postJson(url, params, new ZResponse<DtdktSimulationTestListReply>(DtdktSimulationTestListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktSimulationTestListReply result) {
                if (page == 0) {
                    showTests(result.data, refresh);
                } else {
                    showTests(result.data, refresh);
                }
                // This check runs after showTests, so its setNoMore value overrides the short-page
                // check there, although L(false) from showTests remains. With totalpages 3, only
                // page 2, the last zero-based index, sets no-more; pages 0 and 1 set it back to
                // false.
                if (result.totalpages - 1 == page) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                }

            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Every error code goes to the base handler. A refresh then shows the list with no
                // data, while a failed load-more keeps the loaded items and steps the page back.
                super.onError(errorNo, strMsg);
                if (refresh) {
                    showTests(null, refresh);
                } else {
                    page--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    public void showTests(List<DtdktSimulationTestListReply.DataBean> tests, boolean refresh) {
        if (adapter == null) {
            adapter = new SimulationTestAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnExamClickListener(new SimulationTestAdapter.OnExamClickListener() {
                @Override
                public void onExamClick(String examId) {
                    // The exam id travels inside a nested Bundle stored under the data extra,
                    // together with type set to exam, so these values are not top-level extras of
                    // the intent.
                    Intent intent = new Intent(mActivity, DtdktAnswerActivity.class);
                    Bundle extra = new Bundle();
                    extra.putString("type", "exam");
                    extra.putString("ExamId", examId);
                    intent.putExtra("data", extra);
                    startActivity(intent);
                }
            });
        }

        if (tests != null) {
            if (refresh) {
                adapter.setDatas(tests);
            } else {
                adapter.addDatas(tests);
            }
            // Fewer than 10 rows sets no-more and calls L(false). There is no else branch, so a
            // full page leaves the view's earlier state as it was.
            if (tests.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.L(false);
            }

            adapter.notifyDataSetChanged();
        } else {
            // Only reached from a failed refresh, because a failed load-more decrements page
            // instead of calling showTests. setDatas receives null here.
            adapter.setDatas(tests);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);

        initView();
        initData();

        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    @Override
    public void onDestroy() {
        // Reports under the module key dtdkt, which onCreate cleared, before the pending request
        // is cancelled.
        AnalyticsReporter.reportModuleVisitById(this,"灯塔大课堂-课程表","dtdkt");

        RequestHelper.cancelRequests(requestCalls);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void initData() {

    }
}
