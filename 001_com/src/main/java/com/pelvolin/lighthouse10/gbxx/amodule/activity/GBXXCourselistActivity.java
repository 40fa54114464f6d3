/*
 * Shows a paged list of courses for the current user's token, loaded on pull-to-refresh and on
 * load-more. initView wires both list callbacks to loadCourses, and its response callback hands
 * each page to setCourses, which replaces the adapter data on a refresh and appends otherwise.
 * pageIndex is the shared paging state: a refresh resets it to 1, and a successful response
 * advances it only while the list is still shorter than the reported total.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.adapter4.CourseListItem;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.launch.UserSession;
import app.http.RequestHelper;

import java.util.List;

import okhttp3.Response;

public class GBXXCourselistActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private CourseListItem adapter;
    private String intentExtra;

    /**
     * Holds the tag of the latest course request. loadCourses overwrites the single slot each
     * time, so onDestroy can cancel only the most recent request.
     */
    private String[] requests = new String[1];

    /**
     * Next page to request, starting at 1.
     */
    private int pageIndex = 1;

    private void initView() {
        recyclerView = getView(R.id.listView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // The page counter is reset before loading so the first page is fetched again, and
                // type 0 makes the result replace the current list.
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadCourses(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current pageIndex, which the previous successful load has
                // already advanced. Type 1 appends the result.
                loadCourses(1);
            }
        });
        recyclerView.A();
    }

    /**
     * The adapter is created lazily on the first response or error, so the list has no adapter
     * before then. isRefresh chooses between replacing and appending.
     */
    public void setCourses(List<CourseReply.Course> courses, boolean isRefresh) {
        if (adapter == null) {
            adapter = new CourseListItem();
            recyclerView.setAdapter(adapter);
            //设置点击事件
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<CourseReply.Course>() {
                @Override
                public void onItemClick(View view, int position, CourseReply.Course course) {
                }
            });
        }
        if (isRefresh) {
            adapter.setDatas(courses);
        } else {
            adapter.addDatas(courses);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_subject_list);
        setToolbarTitle("");

        getIntent().getStringExtra("");
        intentExtra = "";

        initView();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests); //取消网络访问
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W(); //让刷新的那个小圈正常归位
    }

    /**
     * 获取课程列表
     */
    public void loadCourses(final int type) {
        String token = UserSession.getToken();//根据学员查询相关课程,
        requests[0] = GbxxApi.requestCoursePageList(token, pageIndex, new ZResponse<CourseReply>(CourseReply.class) {
            @Override
            public void onSuccess(Response response, CourseReply o) {
                setCourses(o.datalist, type == 0);
                // With totalelements 45 and pages of 20: after page 1 the count is 20 < 45, so
                // pageIndex becomes 2. After page 3 the count is 45 >= 45, so the no-more branch
                // runs and pageIndex stays at 3.
                if (adapter.getItemCount() >= o.totalelements) {
                    recyclerView.S(true, 20, adapter.getDatas());
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Code 204 skips the base error handling, but setCourses still runs with null for
                // every error. A refresh hands null to setDatas and a load-more hands it to
                // addDatas.
                if (errorCode != 204) super.onError(errorCode, errorMsg);
                setCourses(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

}
