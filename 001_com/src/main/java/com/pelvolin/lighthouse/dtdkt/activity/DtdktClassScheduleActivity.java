/*
 * Lists publish months as a course schedule. initRecyclerView sets up a pull-to-refresh list with
 * an empty view and a ScheduleRefreshListener built with this activity. loadMonths issues a GET
 * for the months and stores its handle in the single requestTasks slot, which onDestroy cancels.
 * showMonths builds the ScheduleMonthAdapter on first delivery, then replaces or appends depending
 * on isLoadMore. Item clicks go to a ScheduleItemListener built with this activity.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassSheduleListReply;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课表
 */
public class DtdktClassScheduleActivity extends BaseActivity {
    ZRecyclerView recyclerView;
    int pageNum = 0;
    /**
     * Page size used only as the threshold for a short final batch in showMonths.
     */
    private int pageSize = 10;
    private String[] requestTasks = new String[1];
    com.pelvolin.lighthouse.course.adapter.ScheduleMonthAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initRecyclerView();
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


    private void initRecyclerView() {
        setTitleText("课程表");
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.a(new ScheduleRefreshListener(this));
        recyclerView.h();
    }

    private void initData() {

    }

    private void loadMonths(final boolean isLoadMore) {
        Map<String, String> params = new HashMap<>();
        // The GET takes only the URL. isLoadMore is carried through the callback to showMonths.
        requestTasks[0] = HttpHeaderUtil.get("http://course.example/course/findPublishMonth", new ScheduleMonthsCallback(this, DtdktClassSheduleListReply.class, isLoadMore));
    }

    public void showMonths(List<String> renews, boolean isLoadMore) {
        // The adapter and its listener are created lazily so they exist before the first data is
        // set.
        if (adapter == null) {
            adapter = new com.pelvolin.lighthouse.course.adapter.ScheduleMonthAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ScheduleItemListener(this));
        }

        if (renews != null) {
            // isLoadMore decides between appending to the current months and replacing them.
            if (isLoadMore) {
                adapter.addDatas(renews);
            } else {
                adapter.setDatas(renews);
            }
            //设置是否可以下拉刷新
            if (renews.size() < pageSize) {
                recyclerView.a(true, 20, adapter.getDatas());
                recyclerView.c(false);//假如没有数据则不能再加载更多
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.addDatas(renews);
            adapter.notifyDataSetChanged();
        }
    }
}
