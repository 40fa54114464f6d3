/*
 * Shows a paged ranking of courses, loading pages through the list's refresh and load-more
 * callbacks. pageIndex is shared by both callbacks: refresh sets it to 1 and replaces the rows,
 * while load-more appends them. The handle of the latest request is kept so onDestroy can cancel
 * it. The toolbar button opens the course filter screen.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import app.adapter4.CourseRankAdapter;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.course.launcher.CourseLauncher;
import app.http.RequestHelper;

/**
 * 课程排行榜
 */

public class GBXXCourseRankActivity extends BaseActivity{
    private int pageIndex = 1;

    private CourseRankAdapter adapter;
    private ZRecyclerView recyclerView;
    /**
     * Has a single slot that each loadRankList call overwrites, so only the most recent request is
     * cancelled in onDestroy.
     */
    private String[] requestHandles = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.btn_search);
        initRes();
    }

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadRankList(0);
            }

            @Override
            public void onLoadMore() {
                loadRankList(1);
            }
        });
        recyclerView.A();
    }

    /**
     * Creates the adapter on first use, whether the reply succeeded or failed, with a click
     * handler that opens the ranked course's video.
     */
    public void showRankList(List<CourseRankReply.DataBean> list, boolean isReset) {
        if (adapter == null) {
            adapter = new CourseRankAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<CourseRankReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, CourseRankReply.DataBean datas) {
                    CourseLauncher.launchCourseVideo(mActivity, "", datas.courseId);
                }
            });
        }
        if (isReset) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    public void loadRankList(int loadMore) {
        requestHandles[0] = GbxxApi.requestCourseRankPage(pageIndex, new ZResponse<CourseRankReply>(CourseRankReply.class) {
            @Override
            public void onSuccess(Response response, CourseRankReply reply) {
                showRankList(reply.data, loadMore == 0);

                // Because of the non-zero check, an empty reply never sets no-more: with
                // reply.count 0 and no rows, pageIndex still goes from 1 to 2.
                if (adapter.getItemCount() >= reply.count&& adapter.getItemCount() !=0) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // Passing null still goes through showRankList, so the adapter is created even
                // when the first request fails.
                showRankList(null, loadMore == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // Only the title extra is set, to an empty string; isRecommend, queryflag and typeId,
        // which the filter screen reads, are not put.
        Intent intent = new Intent(mActivity, GBXXCourseFilterActivity.class);
        intent.putExtra("title", "");
        startActivity(intent);
    }
}
