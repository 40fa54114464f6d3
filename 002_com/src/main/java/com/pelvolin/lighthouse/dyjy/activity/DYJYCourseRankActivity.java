/*
 * Shows the course ranking as a paged list with pull-to-refresh and load-more. A pull calls
 * requestCourseResources with type 0, which restarts at page 1 and replaces the list, while
 * reaching the end calls it with type 1, which appends. mPage moves forward only after a page
 * arrives and the list is still short of the server's total. The adapter is built on the first
 * response, and tapping a row opens the video player for that course.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYCourseRankAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 课件排行
 */
public class DYJYCourseRankActivity extends BaseActivity {

    /**
     * Created on the first call to setDataToRecyclerView, so it is null until a response or error
     * has come back.
     */
    private DYJYCourseRankAdapter mRecyclerViewAdapter;
    private ZRecyclerView         zRecyclerView;
    /**
     * One-based page to request next; reset to 1 on refresh and incremented only after a
     * successful load that leaves items still to fetch.
     */
    private int                   mPage = 1;

    /**
     * Holds the tag of the latest request so onDestroy can cancel it; each new request overwrites
     * the slot.
     */
    private String[] requestTag = new String[1];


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
        Intent intent = new Intent(mActivity, DYJYCourseFilterActivity.class);
        intent.putExtra("title", "课件搜索");
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator left spinning when the screen is hidden
        // mid-request.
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
                // A refresh starts over, so paging and the no-more flag are reset before the
                // request goes out.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                // Type 0 makes the response replace the list instead of appending to it.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        // Triggers the first load through the same onRefresh path as a manual pull.
        zRecyclerView.refreshWithPull();
    }

    /**
     * Type 0 replaces the list and type 1 appends to it; the page sent is whatever mPage holds at
     * call time.
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = DYJYApiMgr.getCourseRankList(mPage, new ZResponse<CourseRankReply>(CourseRankReply.class) {
            @Override
            public void onSuccess(Response response, CourseRankReply resObj) {
                try {
                    setDataToRecyclerView(resObj.data, type == 0);
                    // Stops further loading once the list holds the server's total, e.g. 25 items
                    // shown with count 25; an empty list never counts as done, so an empty first
                    // page leaves paging open.
                    if (mRecyclerViewAdapter.getItemCount() >= resObj.count && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    }
                    else {
                        // More remain, e.g. 10 shown of 25, so the next load-more asks for the
                        // following page.
                        mPage++;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Sends a null list so the adapter exists and the empty view can show even when
                // the first load fails.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error so the pull or load-more indicator always stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Builds the adapter and its click handler once, then either replaces or appends the data
     * depending on isClear.
     */
    public void setDataToRecyclerView(List<CourseRankReply.DataBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYCourseRankAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseRankReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, CourseRankReply.DataBean data) {
                    Intent intent = new Intent(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                    // Ranked courses open outside any special, so specialId is passed as an empty
                    // string.
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", data.courseId);
                    mActivity.startActivity(intent);
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        }
        else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }


}
