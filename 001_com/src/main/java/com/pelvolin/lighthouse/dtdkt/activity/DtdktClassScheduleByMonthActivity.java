/*
 * Lists the courses of the month passed in the "Month" extra. initViews builds the title from that
 * month and sets up a pull-to-refresh list with a MonthScheduleRefreshListener. loadSchedules
 * delegates to CourseApi.getMonthCourses with a MonthScheduleCallback that carries isLoadMore.
 * showSchedules creates the MonthCourseAdapter on first delivery and replaces or appends courses.
 * The request goes through CourseApi, so no handle is written into requestTasks in the shown code.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.course.api.CourseApi;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktHomeMainCourseReply;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 某个月的课程表
 */
public class DtdktClassScheduleByMonthActivity extends BaseActivity {
    ZRecyclerView recyclerView;
    private com.pelvolin.lighthouse.course.adapter.MonthCourseAdapter adapter;
    /**
     * Holds the month string from the Intent. It is used for the title and as the argument to
     * CourseApi.getMonthCourses.
     */
    String month = null;
    private String[] requestTasks = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initViews();
        initData();
        StatisticsAgent.onPageStart("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onPageEnd(this, "灯塔大课堂-课程表", "dtdkt");
        RequestCanceller.cancel(requestTasks);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    private void initViews() {
        month = getIntent().getStringExtra("Month");
        try {
            // For a six-character value the title reads as year, 年, month, 月课程. A null month
            // throws NullPointerException, and one shorter than six characters throws
            // StringIndexOutOfBoundsException. Both land in the catch and fall back to "课程表".
            setTitleText(month.substring(0, 4) + "年" + month.substring(4, 6) + "月课程");
        } catch (Exception e) {
            setTitleText("课程表");
            e.printStackTrace();
        }

        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.a(new MonthScheduleRefreshListener(this));
        recyclerView.h();
    }

    private void initData() {

    }

    private void loadSchedules(final boolean isLoadMore) {
        // The callback receives this activity and isLoadMore, so the reply can be routed back to
        // showSchedules.
        CourseApi.getMonthCourses(month, new MonthScheduleCallback(this, DtdktHomeMainCourseReply.class, isLoadMore));
    }

    public void showSchedules(List<DtdktHomeMainCourseReply.DataBean> renews, boolean isLoadMore) {
        // The adapter is built on the first result and kept for later pages.
        if (adapter == null) {
            adapter = new com.pelvolin.lighthouse.course.adapter.MonthCourseAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MonthScheduleItemListener(this));
        }

        if (renews != null) {
            if (isLoadMore) {
                adapter.addDatas(renews);
            } else {
                adapter.setDatas(renews);
            }
            //设置是否可以下拉刷新
            recyclerView.a(true, 20, adapter.getDatas());
            recyclerView.c(false);//假如没有数据则不能再加载更多
            adapter.notifyDataSetChanged();
        } else {
            adapter.addDatas(renews);
            adapter.notifyDataSetChanged();
        }
    }
}
