/*
 * Lists simulation tests in pages of 10 and opens a screen for the tapped test. Refresh resets
 * pageNum to 0 and load-more increments it, and then loadData posts a newly constructed
 * DtdktPersonalRankListApply with paging in the query string. Both reply paths pass rows, or null
 * on failure, to showList. showList creates the adapter and its click listener on first use, then
 * replaces or appends rows and updates the no-more state. The latest request handle is kept in
 * slot 0 so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.JRecyclerViewAdapter;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.core.statistics.StatisticsAgent;
import com.pelvolin.lighthouse.course.adapter.DtdktSimulationTestListAdapter;
import com.pelvolin.lighthouse.dtdkt.http.MVPJsonReplyHandler;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalRankListApply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSimulationTestListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class DtdktSimulationTestActivity extends BaseActivity {

    ZRecyclerView recyclerView;

    private DtdktSimulationTestListAdapter adapter;

    /**
     * Zero-based page index. showList decrements it when a load-more fails.
     */
    int pageNum = 0;

    private int pageSize = 10;

    private String[] requestHandles = new String[1];

    private void initView() {
        setToolbarTitle("模拟自测");

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new ZRecyclerView.c() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData(false);
            }
        });

        recyclerView.h();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);

        initView();
        initData();
        StatisticsAgent.onModuleStart("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onModuleEnd(DtdktSimulationTestActivity.this, "灯塔大课堂-课程表", "dtdkt");
        RequestCanceller.cancel(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    private void initData() {
    }


    /**
     * loadNew is captured by the handler, so each reply is applied as a refresh or an append to
     * match its request. For example, pageNum 3 gives pagenum=3&pagesize=10.
     */
    private void loadData(final boolean loadNew) {
        DtdktPersonalRankListApply reqBean = new DtdktPersonalRankListApply();

        String url = "http://course.example/examination/queryByPage?pagenum=" + pageNum + "&pagesize=" + pageSize;

        requestHandles[0] = HttpHeaderUtil.postJson(url, reqBean, new MVPJsonReplyHandler<DtdktSimulationTestListReply>(DtdktSimulationTestListReply.class) {
            @Override
            public void onReceiveSuccess(DtdktSimulationTestListReply reply) {
                List<DtdktSimulationTestListReply.DataBean> rows = reply.getData();
                showList(rows, loadNew);
            }

            @Override
            public void onReceiveFail(String s, String s1) {
                showList(null, loadNew);
            }
        });
    }

    /**
     * Runs on every reply. The adapter and listener are created only on the first call, and later
     * calls only update the data and the no-more state.
     */
    public void showList(List<DtdktSimulationTestListReply.DataBean> rows, boolean loadNew) {
        if (adapter == null) {
            adapter = new DtdktSimulationTestListAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new JRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(JRecyclerViewAdapter adapter, View viewHolder, int position) {
                    // The test id is passed as the "examId" string extra. An isAnswer value of 1
                    // switches the target to DtdktTestResultActivity and adds the test name as
                    // "testName". Any other value keeps the first intent, which targets
                    // DtdktSimulationTestActivity.
                    DtdktSimulationTestListReply.DataBean bean = (DtdktSimulationTestListReply.DataBean) adapter.getItems().get(position);
                    String examId = bean.getId() + "";
                    Intent intent = new Intent(mActivity, DtdktSimulationTestActivity.class);
                    if (bean.getIsAnswer() == 1) {
                        intent = new Intent(mActivity, DtdktTestResultActivity.class);
                        intent.putExtra("testName", bean.getExamineName());
                    }
                    intent.putExtra("examId", examId);
                    startActivity(intent);
                }
            });
        }
        if (rows != null) {
            if (loadNew) {
                adapter.setDatas(rows);
            } else {
                adapter.addDatas(rows);
            }
            // With pageSize 10, a page of 6 rows ends the list. A full first page re-enables load-more.
            if (rows.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.c(false);
            } else if (loadNew) {
                recyclerView.setNoMore(false);
                recyclerView.c(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed refresh replaces the whole list with null data; a failed load-more keeps the rows.
            if (loadNew) {
                adapter.setDatas(rows);
            } else {
                pageNum--;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
