/*
 * Shows a paged list of month strings fetched from a fixed endpoint, and MonthItemClickListener
 * handles a tap on a month. initView titles the page and attaches MonthRefreshListener.
 * requestMonths sends the paging values through HttpHeaderUtil with a MonthCallback that carries
 * the showClear flag. showMonths fills the adapter and detects the last page. The single request
 * slot is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.statistics.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassSheduleListReply;
import com.pelvolin.lighthouse.study.adapter.CreditMonthAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按月份选择学习记录
 */
public class LorlevexCreditRecordFilterByCalendarActivity extends BaseActivity {
    ZRecyclerView recyclerView;
    CreditMonthAdapter monthAdapter;

    int pageIndex = 0;
    private int pageSize = 10;
    private String[] requestIds = new String[1];

    private void initView() {
        setToolbarTitle("选择月份");
        recyclerView = findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        // The empty-state view is inflated with no parent before it is given to the recycler.
        recyclerView.c(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new MonthRefreshListener(this));
        recyclerView.h();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_schedule);
        initView();
        initData();

        StatisticsAgent.onPageStart("lorlevex");
    }

    private void initData() {


    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onPageEnd(this, "灯塔干部网上学习-课程表", "lorlevex");
        RequestCanceller.cancel(requestIds);
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /**
     * pageIndex and pageSize go with the fixed URL as pagenum and pagesize.
     */
    private void requestMonths(boolean showClear) {
        // Both paging values are sent as decimal strings, so pageIndex 2 becomes "2".
        Map<String, String> params = new HashMap<>();
        params.put("pagenum", pageIndex + "");
        params.put("pagesize", pageSize + "");
        String url = "https://training.portal.example/course/findPublishMonth";

        requestIds[0] = HttpHeaderUtil.get(url, params, new MonthCallback(this, DtdktClassSheduleListReply.class, showClear));
    }

    /**
     * The adapter and its click listener are attached once, when the first page arrives. A page
     * shorter than pageSize (10), such as 4 months, takes the end-of-list branch. A full page of
     * 10 leaves the recycler's state as it was, since there is no else branch. Null data is passed
     * straight to setDatas.
     */
    public void showMonths(List<String> data, boolean showClear) {
        if (monthAdapter == null) {
            monthAdapter = new CreditMonthAdapter();
            recyclerView.setAdapter(monthAdapter);
            monthAdapter.setOnItemClickListener(new MonthItemClickListener(this));
        }
        if (data != null) {
            if (showClear) {
                monthAdapter.setDatas(data);
            } else {
                monthAdapter.addDatas(data);
            }

            if (data.size() < pageSize) {
                recyclerView.a(true, 20, monthAdapter.getDatas());
                recyclerView.c(false);
            }
            monthAdapter.notifyDataSetChanged();
        } else {
            monthAdapter.setDatas(data);
            monthAdapter.notifyDataSetChanged();
        }
    }


}
