/*
 * Displays a paged ranking of study hours. initRecyclerView sets an empty-state layout, turns on
 * setIsProceeConflict and attaches a TimeRankPullListener tied to this activity. requestPage sends
 * the ranking request for pageNo with a TimeRankCallback that carries startPageNo, and showRanks
 * shows the rows it gets. onDestroy cancels the pending request before the superclass tears the
 * screen down.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.http.entity.TimeRankReply;
import com.pelvolin.lighthouse.study.http.HttpRequests;
import com.pelvolin.lighthouse.study.ui.adapter.TimeRankAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class GBXXTimeRankActivity extends BaseActivity {

    private        String[]  requestHandle = new String[1];
    ZRecyclerView            recyclerView;
    /**
     * Page number sent with each ranking request; it starts at 1.
     */
    int                      pageNo        = 1;
    TimeRankAdapter          adapter;


    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        View emptyLayout = LayoutInflater.from(context).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyLayout);
        recyclerView.setIsProceeConflict(true);

        recyclerView.a(new TimeRankPullListener(this));

        recyclerView.h();
    }

    public void requestPage(final int startPageNo) {
        requestHandle[0] = HttpRequests.requestTimeRank(pageNo, new TimeRankCallback(this, TimeRankReply.class, startPageNo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("学时排行");
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requestHandle);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    public void showRanks(List<TimeRankReply.DataBean> newDatas, boolean isClear) {
        // The adapter is built and bound on the first delivery only. Unlike the notice and subject
        // lists, no item click listener is attached here.
        if (adapter == null) {
            adapter = new TimeRankAdapter();
            recyclerView.setAdapter(adapter);
        }

        // isClear chooses between the adapter's two list calls for newDatas.
        if (isClear) {
            adapter.b(newDatas);
        } else {
            adapter.a(newDatas);
        }
    }
}
