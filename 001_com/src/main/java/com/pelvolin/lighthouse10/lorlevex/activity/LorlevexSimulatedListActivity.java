/*
 * Lists mock exams in a pull-to-refresh list. initView builds the ExamAdapter, marks the list as
 * having no more pages and registers a refresh callback that calls loadExamData; load-more does
 * nothing. loadExamData stores its request handle in requestHolder so onDestroy can cancel it. It
 * fills the adapter on success and calls back into the list in onFinished.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexExamReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.ExamAdapter;
import api3.LorlevexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;

import okhttp3.Response;

/**
 * 模拟考试
 */
public class LorlevexSimulatedListActivity extends BaseActivity {
    private ZRecyclerView listView;
    private ExamAdapter adapter;
    /**
     * One-slot holder for the latest request handle; each loadExamData call overwrites it, so
     * onDestroy cancels only the most recent request.
     */
    private String[] requestHolder = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_simulated_list);
        setToolbarTitle("模拟答题");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestHelper.cancelRequests(requestHolder);
    }

    private void initView() {
        listView = getView(R.id.listView);

        adapter = new ExamAdapter(this);
        listView.setAdapter(adapter);
        listView.setIsProceeConflict(true);
        listView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        listView.setNoMore(true);
        listView.V(new ZRecyclerView.d_2() {
                       @Override
                       public void onRefresh() {
                           loadExamData();
                       }

                       @Override
                       public void onLoadMore() {
                       }
                   }

        );
        listView.A();

    }

    private void loadExamData() {
        requestHolder[0] = LorlevexApiRequests.listExams(new ZResponse<LorlevexExamReply>(LorlevexExamReply.class) {

            @Override
            public void onSuccess(Response response, LorlevexExamReply lorlevexExamReply) {
                // A null data list leaves the adapter's current rows in place instead of clearing
                // them.
                if (lorlevexExamReply.data != null) {
                    adapter.setDatas(lorlevexExamReply.data);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                listView.W();
            }
        });

    }
}
