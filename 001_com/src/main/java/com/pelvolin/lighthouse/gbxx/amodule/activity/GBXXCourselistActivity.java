/*
 * Shows a paged list of courses. onCreate sets the toolbar title and a course id, then initView
 * sets up the recycler view with an empty-state view and a CourseListPullListener.
 * requestCourseList asks the server with the user's account, and showCourses puts the results into
 * the adapter, replacing the list for page 1 and appending for other pages.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.CustomCallBack;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseReply;
import com.pelvolin.lighthouse.module.http.HttpRequests;
import com.pelvolin.lighthouse.module.ui.adapter.CourseAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class GBXXCourselistActivity extends BaseActivity {

    /**
     * The page number sent in requestCourseList; the method parameter with the same name does not
     * change it.
     */
    int pageIndex = 1;

    private String courseId;
    CourseAdapter adapter;
    ZRecyclerView recyclerView;
    /**
     * Holds the single list request so onDestroy can cancel it.
     */
    private String[] requestTasks = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_subject_list);
        setToolbarTitle("课程档案");

        courseId = getIntent().getStringExtra("id");
        courseId = "+iCuPRDaomRFBZB95JbL846AJmM=";
        initView();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requestTasks);
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    private void initView() {
        recyclerView = getView(R.id.listView);
        recyclerView.c(LayoutInflater.from(context).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new CourseListPullListener(this));

        recyclerView.h();
    }


    /**
     * 请求课程列表数据
     */
    public void requestCourseList(final int pageIndex) {
        // The request sends the pageIndex field. The parameter is only captured to decide, when
        // the reply arrives, whether the list is replaced (1) or appended.
        requestTasks[0] = HttpRequests.requestCourseList(UserSession.getAccount(), this.pageIndex, new CustomCallBack<CourseReply>(CourseReply.class) {
            @Override
            protected void onSuccess(CourseReply reply, String jsonString) {
                showCourses(reply.result, pageIndex == 1);
            }
        });


    }

    /**
     * 显示课程列表，更新adapter
     */
    public void showCourses(List<CourseReply.Course> list, boolean isRefresh) {
        // The adapter is built when the first result arrives, and its item click listener is
        // attached at the same time.
        if (adapter == null) {
            adapter = new CourseAdapter();
            recyclerView.setAdapter(adapter);
            adapter.a(new CourseItemClickListener(this));
        }

        if (isRefresh) {
            adapter.b(list);
        } else {
            adapter.a(list);
        }
    }

}
