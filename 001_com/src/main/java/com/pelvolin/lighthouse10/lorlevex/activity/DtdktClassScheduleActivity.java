/*
 * Pages through a list of month strings from the FIND_PUBLISH_MONTH endpoint and opens a per-month
 * course list when one is tapped. The listener set up in initView drives loadSchedules. A refresh
 * resets page to 0, a load-more increments it first, and the success callback passes the reply's
 * data to showMonths, which builds the adapter on first use and then replaces or appends. The
 * fields page and requestIds are shared by the listener, the callbacks and onDestroy, which passes
 * the last request handle to RequestHelper.cancelRequests.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassSheduleListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.study.adapter.MonthAdapter;
import app.http.RequestHelper;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

/**
 * 灯塔大课堂 => 课程表
 */
public class DtdktClassScheduleActivity extends BaseActivity {
    private ZRecyclerView       recyclerView;
    private MonthAdapter adapter;

    /**
     * Zero-based page index sent as pagenum; a refresh sets it to 0 and each load-more adds 1
     * before its request.
     */
    private int    page     = 0;
    /**
     * Items asked for per page; showMonths also compares each reply's size with it, so a reply of
     * 7 items counts as a short page.
     */
    private int    pageSize = 10;
    /**
     * One slot for the latest request handle; each loadSchedules call overwrites it, so only the
     * most recent handle reaches cancelRequests.
     */
    private String[] requestIds = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);

        initView();
        initData();

        // Uses the same "dtdkt" key that onDestroy reports under.
        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    private void initView() {
        setToolbarTitle("课程表");

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 0;
                loadSchedules(true);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadSchedules(false);
            }
        });
        recyclerView.A();

    }

    private void initData() {

    }

    private void loadSchedules(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        // After a refresh and two load-mores this sends pagenum "2" with pagesize "10".
        map.put("pagenum", page + "");
        map.put("pagesize", pageSize + "");

        String url = HttpUrlDtdkt.FIND_PUBLISH_MONTH;

        requestIds[0] = HttpHeaderUtil.get(url, map, new ZResponse<DtdktClassSheduleListReply>(DtdktClassSheduleListReply.class) {
            @Override
            public void onSuccess(Response call, DtdktClassSheduleListReply classSheduleReply) {
                if(page == 0){
                    showMonths(classSheduleReply.data, isRefresh);
                }else{
                    showMonths(classSheduleReply.data, isRefresh);
                }
                // True on the reply's last page: totalpages 3 and pagenum 2 give 3 - 1 = 2.
                // adapter is non-null here because showMonths has just run.
                if(classSheduleReply.totalpages-1 == classSheduleReply.pagenum){
                    recyclerView.S(true,20,adapter.getDatas());
                }
            }

            @Override
            public void onError(int errorId, String errorMsg) {
                super.onError(errorId, errorMsg);
                // On refresh, null goes to showMonths, which then sets null data on the adapter.
                if (isRefresh) {
                    showMonths(null, isRefresh);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
    /**
     * Creates the adapter and its click listener on the first call only, even when that call comes
     * from the error path. Non-null data replaces the list on refresh and is appended on
     * load-more.
     */
    public void showMonths(final List<String> datas, boolean isRefresh){
        if(adapter==null) {
            adapter = new MonthAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<String>() {
                @Override
                public void onItemClick(View itemView, int position, String data) {
                    Intent intent = new Intent(mActivity, DtdktClassScheduleByMonthActivity.class);
                    // The clicked month goes under "Month", the key
                    // DtdktClassScheduleByMonthActivity reads for its title and its request.
                    intent.putExtra("Month", data);
                    startActivity(intent);
                }
            });
        }

        if(datas != null) {
            if (isRefresh) {
                adapter.setDatas(datas);
            } else {
                adapter.addDatas(datas);
            }
            // With pageSize 10, a page of 7 is taken as the end of the data.
            if(datas.size() < pageSize){
                recyclerView.S(true,20,adapter.getDatas());
                recyclerView.L(false);
            }
            adapter.notifyDataSetChanged();
        }else {
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this,"灯塔大课堂-课程表","dtdkt");
        RequestHelper.cancelRequests(requestIds);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }
}
