/*
 * Shows a paged ranking of courses and opens a course's detail screen on tap. Pull-to-refresh
 * resets mPage to 1 and replaces the list, while load-more appends the next page. The tag of the
 * latest request is kept so onDestroy can cancel it, and the toolbar button opens the course
 * filter screen with only a title extra.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXCourseRankAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseRankReply;
import com.pelvolin.lighthouse.gbxx.util.GBXXActivitySkipUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 课件排行
 */
public class GBXXCourseRankActivity extends BaseActivity {

    private GBXXCourseRankAdapter mRecyclerViewAdapter;
    private ZRecyclerView         zRecyclerView;
    private int                   mPage      = 1;
    /**
     * Single slot: each new request overwrites it, so onDestroy cancels only the most recent
     * request.
     */
    private String[]              requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);

        setToolbarTitle("课件排行");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.btn_search);

        initRes();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        Intent intent = new Intent(mActivity, GBXXCourseFilterActivity.class);
        intent.putExtra("title", "学习资源库");
        // No typeId is passed, so the filter screen starts with no category preselected.
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator still showing when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        // The first load runs through the same onRefresh path as a user pull, so it starts at page
        // 1 and replaces the data.
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources(final int type) {
        requestTag[0] = GBXXApiMgr.getCourseRankList(mPage, new ZResponse<CourseRankReply>(CourseRankReply.class) {
            @Override
            public void onSuccess(Response response, CourseRankReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);

                // An empty adapter never counts as exhausted: with count 0 and no items, mPage
                // still advances and load-more stays available.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count && mRecyclerViewAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed refresh passes null as the list and a failed load-more passes null to
                // append; mPage stays put.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<CourseRankReply.DataBean> list, boolean isClear) {
        // The adapter is created on the first response, before the count check in onSuccess reads
        // it.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXCourseRankAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseRankReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, CourseRankReply.DataBean data) {
                    GBXXActivitySkipUtil.skipToCourseDetail(mActivity, "课件排行", data.courseId);
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
