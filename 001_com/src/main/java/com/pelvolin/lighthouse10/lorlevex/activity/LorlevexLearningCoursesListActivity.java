/*
 * Shows a paged, pull-to-refresh list of one class's courses, either in progress or finished,
 * chosen by comparing the Title extra with "学习中的课程"; any other title gives the finished list. The
 * list's refresh and load-more callbacks set pageIndex and tabType and call requestCourses. Its
 * response callback hands each page to fillCourses, which builds the adapter on first use and then
 * replaces or appends rows. pageIndex and tabType are shared between these callbacks: a refresh
 * resets the page to 0 and fixes the tab, and load-more reuses that tab. Tapping a row opens a
 * video or an image-text course detail screen.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.CreditRecordAdapter;

import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import api3.LorlevexApiRequests;

import okhttp3.Response;

public class LorlevexLearningCoursesListActivity extends BaseActivity {

    private ZRecyclerView recyclerView;

    private CreditRecordAdapter adapter;

    private String title;

    /**
     * pageIndex is zero-based: a refresh sets it to 0, and each load-more adds one before the
     * request is built, so the request carries the page being asked for; a failed load-more
     * subtracts it back in onError.
     */
    private int pageIndex = 0;
    /**
     * Used only in fillCourses, where it is compared with the number of rows a page returned.
     */
    private int pageSize = 10;

    /**
     * Holds the handle of the latest course request; each new request overwrites slot 0, and
     * onDestroy passes the array to RequestHelper.
     */
    private String[] requestHandles = new String[1];

    // "1": courses in progress, "2": finished courses
    private String tabType = "";

    /**
     * Taken from the launching intent and forwarded unchanged to every course request.
     */
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_recyclerview_gray_bg);
        initView();
        AnalyticsReporter.clearModuleVisit("lorlevex");
    }

    private void initView() {

        // Callers such as the dashboard screen pass Title "学习中的课程" or "已完成的课程" together with the
        // class id.
        title = getIntent().getStringExtra("Title");
        classId = getIntent().getStringExtra("classId");

        // With no Title, the fallback text becomes the title, and because it is not the
        // in-progress title, refreshes then pick the finished tab.
        setToolbarTitle(TextUtils.isEmpty(title) ? "学时统计" : title);

        TextView tv = getView(R.id.btn_lorlevex_help);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn(tv);

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        // The tab is decided only in onRefresh, so tabType stays "" until the first refresh runs.
        recyclerView.V(new ZRecyclerView.d_2() {

            @Override
            public void onRefresh() {
                pageIndex = 0;
                // Exact string match, e.g. Title "学习中的课程" gives tabType "1", while "已完成的课程", the
                // fallback "学时统计" or any other text gives "2".
                if ("学习中的课程".equals(title)) {
                    tabType = "1";
                    requestCourses(true);
                } else {
                    tabType = "2";
                    requestCourses(true);
                }
            }

            @Override
            public void onLoadMore() {
                // Advances before requesting so the next page is asked for; tabType is left as the
                // last refresh set it.
                pageIndex++;
                if ("学习中的课程".equals(title)) {
                    requestCourses(false);
                } else {
                    requestCourses(false);
                }
            }
        });
        recyclerView.A();
    }


    /**
     * Receives one page of rows from the request callback; isReload true replaces the adapter's
     * rows and false appends them.
     */
    public void fillCourses(List<LorlevexCreditRecord.DtdktClassHourBean> datas, boolean isReload) {
        // The adapter is created lazily on the first result, so its mode is the tabType current at
        // that moment, and later refreshes do not change it.
        if (adapter == null) {
            adapter = new CreditRecordAdapter();
            adapter.setMode(tabType);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new CreditRecordAdapter.OnPlayListener() {
                @Override
                public void onPlay(String courseId, String className, String type) {
                    Intent intent = new Intent();
                    // The two detail screens read their extras differently: the video screen gets
                    // courseId and className inside a Bundle under "data", while the other gets
                    // courseId as a plain extra, so keys must match what each screen reads.
                    if (type.equals("VIDEO")) {
                        intent.setClass(LorlevexLearningCoursesListActivity.this, LorlevexCourseDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("courseId", courseId);
                        bundle.putString("className", className);
                        intent.putExtra("data", bundle);
                    } else {
                        intent.setClass(LorlevexLearningCoursesListActivity.this,
                                LorlevexCourseDetailImageTextActivity.class);
                        intent.putExtra("courseId", courseId);
                    }
                    startActivity(intent);

                }
            });
        }

        if (datas != null) {
            if (isReload) {
                adapter.setDatas(datas);
            } else {
                adapter.addDatas(datas);
            }

            // A non-empty page shorter than pageSize takes the first branch, e.g. 7 rows against
            // pageSize 10; a full page of 10 rows or an empty list takes the second.
            if (!datas.isEmpty() && datas.size() < pageSize) {
                recyclerView.S(true, 20, adapter.getDatas());
                recyclerView.L(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.L(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setNoMore(false);
            recyclerView.L(true);
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "灯塔干部网上学习-课程表",
                "lorlevex");
        // Hands the stored request handle to RequestHelper before the activity is torn down.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (recyclerView != null) {
            // Only the in-progress tab is re-triggered on resume; since tabType is "" until a
            // refresh has run, an onResume before any refresh does not take this branch.
            if (!recyclerView.u() && tabType.equals("1")) {
                recyclerView.A();
            }
        }

    }

    private void requestCourses(final boolean isReload) {

        // Requests page pageIndex with 20 rows for the current tab; isReload is captured so the
        // callbacks know whether to replace or append rows and whether to roll back pageIndex.
        requestHandles[0] = LorlevexApiRequests.getCourseProgress(classId, tabType, pageIndex, 20, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {

            @Override
            public void onSuccess(Response response, LorlevexCreditRecord reply) {
                try {
                    // An empty or null page is still handed to fillCourses, then the method
                    // returns before the last-page checks below.
                    if (reply.datalist == null || reply.datalist.isEmpty()) {
                        fillCourses(reply.datalist, isReload);
                        return;
                    }
                    if (pageIndex == 0) {
                        fillCourses(reply.datalist, isReload);
                    } else {
                        fillCourses(reply.datalist, isReload);
                    }

                    // Last-page test against the server's zero-based page number, e.g. totalpages
                    // 3 and pagenum 2 is the last page; the next test repeats it against the local
                    // pageIndex.
                    if (reply.totalpages - 1 == reply.pagenum) {
                        recyclerView.S(true, 20, adapter.getDatas());
                    } else {
                        recyclerView.setNoMore(false);
                    }
                    if (reply.totalpages - 1 == pageIndex) {
                        recyclerView.S(true, 20, adapter.getDatas());
                    } else {
                        recyclerView.setNoMore(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onError(int errorCode, String error) {
                // On a refresh, passing null clears the rows through the null branch of fillCourses;
                // a failed load-more keeps the rows and steps pageIndex back.
                if (isReload) {
                    fillCourses(null, isReload);
                } else {
                    pageIndex--;
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Makes the same W() call as onFinished in requestCourses.
        recyclerView.W();
    }
}
