/*
 * Lists mock exams without paging. initView creates the adapter before any data arrives. It sets
 * no-more from the start, registers a refresh listener and installs an empty view. loadExams
 * requests the whole exam list in one call, with no page arguments, and stores its handle for
 * onDestroy to cancel.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamReply;
import com.pelvolin.lighthouse.study.adapter.LorlevexExamAdapter;
import com.pelvolin.lighthouse.study.api.LorlevexApi;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public class LorlevexSimulatedListActivity extends BaseActivity {
    private final String[] requests = new String[1];
    LorlevexExamAdapter adapter;
    ZRecyclerView recyclerView;

    private void initView() {
        recyclerView = (ZRecyclerView) $(R.id.listView);
        // The adapter exists before the first load, so the list has it from the start.
        adapter = new LorlevexExamAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        // Set before any load because exams come in one request and there is no next page.
        recyclerView.setNoMore(true);
        recyclerView.a(new ExamRefreshListener(this));
        recyclerView.h();
    }

    final void loadExams() {
        // getExams takes only the callback, so every refresh fetches the full list again.
        requests[0] = LorlevexApi.getExams(new ExamCallback(this, LorlevexExamReply.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_simulated_list);
        setTitle("模拟答题");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request is cancelled after the base class's onDestroy has already run.
        RequestCanceller.cancel(requests);
    }
}
