/*
 * Pages through one class's score ranking in a ZRecyclerView. A refresh resets to page 1 and
 * replaces the rows, while load-more appends the next page. mPage advances only after a full page
 * arrives. A page shorter than PAGE_SIZE, or no list at all, turns load-more off until the next
 * refresh. Each request sends the signed-in user's name and classId. Every reply, success or
 * error, ends the loading indicator, and onDestroy cancels the last request tag.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYClassScoreRankAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassScoreRankReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 学分排行榜
 * <p>
 * The full score ranking of one class ("classId" extra), in pages of 20; the class screen shows
 * only its top three.
 */
public class DYJYClassScoreRankActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;

    private ZRecyclerView zRecyclerView;
    private DYJYClassScoreRankAdapter mRecyclerViewAdapter;

    /**
     * The next page to request. It stays the same after a short page or a failure, so the same
     * page is asked for again.
     */
    private int mPage = 1;
    private String[] requestTag = new String[1];

    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_score_rank);
        setToolbarTitle("学分排行榜");

        classId = getIntent().getStringExtra("classId");
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator that is still showing when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Re-enables load-more that an earlier short page turned off.
                zRecyclerView.setNoMore(false);
                requestScoreRank(0);
            }

            @Override
            public void onLoadMore() {
                requestScoreRank(1);
            }
        });
        // Starts the first load through onRefresh, so page 1 is requested with type 0.
        zRecyclerView.refreshWithPull();
    }

    /**
     * 获取班级学分排行；type 0 replaces the rows, type 1 appends the next page.
     */
    public void requestScoreRank(final int type) {
        requestTag[0] = DYJYApiMgr.getClassScoreRankList(mPage, PAGE_SIZE, UserMgr.getUserName(), classId, new ZResponse<ClassScoreRankReply>(ClassScoreRankReply.class) {

            @Override
            public void onSuccess(Response response, ClassScoreRankReply resObj) {
                // Example: page 1 returns 20 rows, so the rows are replaced and mPage becomes 2.
                // Page 2 then returns 7 rows, so they are appended, load-more is turned off, and
                // mPage stays 2.
                setDataToRecyclerView(resObj.list, type == 0);
                // The reply carries no total, so a short page marks the end of the ranking.
                if (resObj.list == null || resObj.list.size() < PAGE_SIZE) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed refresh replaces the rows with null through setDatas. A failed
                // load-more leaves mPage unchanged, so the same page is retried.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<ClassScoreRankReply.ListBean> list, boolean isClear) {
        // The adapter is created on the first reply, success or error, and reused for every later
        // reply.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYClassScoreRankAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
