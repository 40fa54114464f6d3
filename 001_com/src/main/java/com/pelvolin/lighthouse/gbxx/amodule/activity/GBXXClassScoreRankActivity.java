/*
 * Shows a class's credit ranking as a paged list. initViews configures the recycler view with a
 * load-more listener given this activity. loadPage asks GBXXApiMgr for pageIndex with a page size
 * of 20 for the current user and classId, and its callback receives the page type. showData builds
 * the adapter on first use and then replaces or appends rows. onDestroy cancels the pending
 * request.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import app.launch.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXClassScoreRankAdapter;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassScoreRankReply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学分排行榜
 */
public class GBXXClassScoreRankActivity extends BaseActivity {
    private ArrayList<CourseResourceListReply.DataBean> items = new ArrayList<>();
    ZRecyclerView recyclerView;
    int pageIndex = 1;
    GBXXClassScoreRankAdapter adapter;
    private String classId;
    private String[] requests = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dyjy_class_score_rank);
        setToolbarTitle("学分排行榜");
        Intent intent = getIntent();
        // Comes from the "classId" extra that GBXXClassActivity sets. A missing extra leaves it
        // null, and the null value is sent as is.
        classId = intent.getStringExtra("classId");
        initViews();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    private void initViews() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        // Inflated with a null root, so the layout attributes on the empty view's root are not
        // applied at inflation.
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ScoreRankLoadMoreListener(this));
        recyclerView.refreshWithPull();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }

    public void loadPage(int pageType) {
        requests[0] = GBXXApiMgr.getClassScoreRankList(pageIndex, 20,
                                              UserSession.getUserId(), classId,
                                              new ScoreRankPageCallback(this, ClassScoreRankReply.class,
                                                                   pageType));
    }


    public void showData(List<ClassScoreRankReply.ListBean> dataBeanList, boolean isFirst) {
        if (adapter == null) {
            adapter = new GBXXClassScoreRankAdapter(false);
            recyclerView.setAdapter(adapter);
        }

        // isFirst chooses between replacing and appending, the same way the other list screens do.
        if (isFirst) {
            adapter.setDatas(dataBeanList);
        } else {
            adapter.addDatas(dataBeanList);
        }
    }
}
