/*
 * Shows the course ranking as a paged, pull-to-refresh list. initRes wires refresh and load-more
 * callbacks that call loadCourses with loadType 0 or 1, then calls recyclerView.A(). loadCourses
 * keeps its request handle in requestHandles for onDestroy to cancel and hands results to
 * updateCourseList, which replaces or appends rows. The toolbar button opens the course search
 * screen.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.zallevio.adapter.CourseRankAdapter;
import api.StudyApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;

public class DYJYCourseRankActivity extends BaseActivity {
    private CourseRankAdapter adapter;
    private ZRecyclerView     recyclerView;
    /**
     * A single slot that each loadCourses call overwrites, so onDestroy passes only the most
     * recent handle to RequestHelper.cancelRequests.
     */
    private String[]          requestHandles = new String[1];
    private int               pageIndex      = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);

        setToolbarTitle("课件排行");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.btn_search);
        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // recyclerView.W() is called here as well as in each request's onFinished.
        recyclerView.W();
    }

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.IdRes2.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more state, and loadType 0 makes
                // the result replace the list.
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadCourses(0);
            }

            @Override
            public void onLoadMore() {
                loadCourses(1);
            }
        });
        recyclerView.A();
    }

    public void updateCourseList(List<CourseRankReply.DataBean> list, boolean isFirstPager) {
        if (adapter == null) {
            adapter = new CourseRankAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<CourseRankReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, CourseRankReply.DataBean item) {
                    // A tapped row opens the video play screen with an empty specialId and the
                    // row's courseId.
                    Intent intent = new Intent(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", item.courseId);
                    mActivity.startActivity(intent);
                }
            });
        }

        //刷新
        if (isFirstPager) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    protected void onToolBarRightBtnClick() {
        Intent intent = new Intent(mActivity, DYJYCourseFilterActivity.class);
        // Only a title is passed, so the search screen starts with isRecommend false, queryflag 0
        // and no typeId.
        intent.putExtra("title", "课件搜索");
        startActivity(intent);
    }

    public void loadCourses(final int loadType) {
        requestHandles[0] = StudyApi.getCourseRankPage(pageIndex, new ZResponse<CourseRankReply>(CourseRankReply.class) {
            @Override
            public void onSuccess(Response response, CourseRankReply re) {
                try {
                    updateCourseList(re.data, loadType == 0);
                    //判断是否还有更多
                    if (adapter.getItemCount() >= re.count && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorType, String errorMsg) {
                super.onError(errorType, errorMsg);
                // A failed request leaves pageIndex unchanged and passes null to setDatas on a
                // refresh or to addDatas on a load more.
                updateCourseList(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });

    }

}
