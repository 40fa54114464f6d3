/*
 * Shows the course-ware list for a date taken from the intent, annotates each row with the
 * person's study status, and opens a video detail screen on tap. Loading happens in two stages.
 * requestCourses fetches a page of 20 and stores the rows and the total in fields, then its
 * onFinished starts requestStudyStatus for those rows. requestStudyStatus copies each matching
 * status onto the course objects and, in its own onFinished, hands them to showCourses and
 * advances the page. Rows are shown from that onFinished, not from onSuccess, so a failed status
 * call still shows them with studyStatus left as received.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktLearnStatusReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktSubCourseListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import app.study.adapter.SubCourseListAdapter;
import dtdkt.api.DtdktApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import app.launch.UserSession;
import okhttp3.Response;
import com.pelvolin.frame.util.ToastUtil;

import java.util.List;

/**
 * des:    课件
 */
public class DtdktSubCourseListActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private SubCourseListAdapter adapter;

    /**
     * Zero-based here. onRefresh resets it and load-more reuses it as is, because only completion
     * of the status request advances it.
     */
    private int page = 0;
    private String currentDate;
    /**
     * The server's totalelements from the latest course page, compared against the adapter's row
     * count to decide when paging ends.
     */
    private int totalCount;//总数

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);

        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 0;
                recyclerView.setNoMore(false);     //刷新后重置是否全部加载完成为false
                requestCourses(0);
            }

            @Override
            public void onLoadMore() {
                requestCourses(1);
            }
        });
        recyclerView.A();
    }

    private String[] requestCalls = new String[1];
    private String title;
    /**
     * Written by onSuccess and read by onFinished of the same request. Cleared when each request starts.
     */
    private List<DtdktSubCourseListReply.DataBean> courseList;

    /**
     * 请求学习状态
     */
    private void requestStudyStatus(final List<DtdktSubCourseListReply.DataBean> courses, final int loadType) {
        // Builds the id array in list order. courses must be non-null and non-empty, and
        // requestCourses calls this method only after checking both.
        int size = courses.size();
        String[] ids = new String[size];
        for (int i = 0; i < size; i++) {
            ids[i] = courses.get(i).id;
        }
        DtdktApi.courseListHaveLearnedStatus(UserSession.getPeopleId(), currentDate, ids, new ZResponse<DtdktLearnStatusReply>(DtdktLearnStatusReply.class) {

            // Example with totalCount 45: after page 0 the adapter holds 20 rows and page becomes
            // 1, after page 1 it holds 40 and page becomes 2, after page 2 it holds 45, so S is
            // called and page stays 2.
            @Override
            public void onFinished() {
                super.onFinished();
                showCourses(courses, loadType == 0);

                if (adapter.getItemCount() >= totalCount && adapter.getItemCount() != 0) {
                    recyclerView.S(true, 20, adapter.getDatas());
                } else {
                    page++;
                }
            }

            @Override
            public void onSuccess(Response response, DtdktLearnStatusReply result) {
                // The nested loop checks every course against every status by id. A course with no
                // match keeps its existing studyStatus, and if the reply holds the same courseId
                // twice, the later entry wins.
                if (result.data != null && result.data.size() > 0) {
                    for (DtdktSubCourseListReply.DataBean course : courses) {
                        for (DtdktLearnStatusReply.DataBean status : result.data) {
                            if (course.id.equals(status.courseId)) {
                                course.studyStatus = status.studyStatus;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_sub_course_list);

        title = getIntent().getStringExtra("Title");

        if (TextUtils.isEmpty(title)) {
            title = "课件";
        }

        setToolbarTitle(title);
        currentDate = getIntent().getStringExtra("currentDate");

        // With no date no request can be built, so the screen shows a toast and finishes before
        // initRes registers callbacks or starts a load.
        if (currentDate == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        initRes();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestCalls);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        recyclerView.W();
        super.onStop();
    }


    public void showCourses(List<DtdktSubCourseListReply.DataBean> courses, boolean refresh) {
        if (adapter == null) {
            adapter = new SubCourseListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<DtdktSubCourseListReply.DataBean>() {
                @Override
                public void onItemClick(View itemView, int position, DtdktSubCourseListReply.DataBean data) {

                    Intent intent = new Intent(mActivity, DtdktCourseDetailVideoPlayActivity.class);
                    // Passes the tapped row's id and this screen's date as top-level extras to the
                    // video detail activity.
                    intent.putExtra("courseId", data.id);
                    intent.putExtra("currentDate", currentDate);
                    mActivity.startActivity(intent);

                }
            });
        }
        if (refresh) {
            adapter.setDatas(courses);
        } else {
            adapter.addDatas(courses);
        }
    }

    public void requestCourses(final int loadType) {
        // Cleared first so that onFinished of this request sees only rows set by its own
        // onSuccess; after an error the field stays null.
        courseList = null;
        requestCalls[0] = DtdktApi.subCourseList(currentDate, page, 20, new ZResponse<DtdktSubCourseListReply>(DtdktSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktSubCourseListReply result) {
                totalCount = result.totalelements;
                courseList = result.data;
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Code 204 skips the base onError. Every error still shows null with the current
                // refresh flag.
                if (errorNo != 204) {
                    super.onError(errorNo, strMsg);
                }
                showCourses(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();

                // A non-empty page goes on to the status request, which shows the rows and
                // advances the page. A null or empty page is shown directly and leaves page
                // unchanged.
                if (courseList != null && courseList.size() > 0) {
                    requestStudyStatus(courseList, loadType);
                } else {
                    showCourses(courseList, loadType == 0);
                }
                recyclerView.W();
            }
        });
    }
}
