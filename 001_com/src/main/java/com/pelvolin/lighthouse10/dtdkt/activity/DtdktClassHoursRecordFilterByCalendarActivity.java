/*
 * Lets the user pick a publish month from a server-supplied list. loadMonths runs from the
 * pull-to-refresh callback and feeds showMonths, which fills a recycler list. Tapping an item
 * returns that month, with 年 and 月 stripped, as the "Month" extra with RESULT_OK and then closes
 * the screen. DtdktClassHourStatisticsActivity starts this screen with request code 100 and
 * reloads its month-based sections from that extra. The single request handle is kept so onDestroy
 * can cancel it.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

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

import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import adapter.MonthListAdapter;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 选择月份页面
 */
public class DtdktClassHoursRecordFilterByCalendarActivity extends BaseActivity {
    /**
     * One slot, reused by each loadMonths call and cancelled in onDestroy.
     */
    private String[]             requestHandles = new String[1];//请求网络的Handle
    private ZRecyclerView        recyclerView;
    private MonthListAdapter     adapter;
    /**
     * Reset to 0 on refresh; nothing here advances it.
     */
    private int                  pageIndex      = 0;
    /**
     * A result with fewer than this many months is treated as the last page.
     */
    private int                  pageSize      = 10 ;

    private void initView() {
        setToolbarTitle("选择月份");
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        //提供默认的空list页面
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);

        // Pull-to-refresh restarts at page 0 and replaces the list; load-more does nothing.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadMonths(true);
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.setNoMore(true);
        recyclerView.A();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initView();
        loadInitialData();
        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    private void loadInitialData() {
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this,"灯塔大课堂-课程表","dtdkt");
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * 请求月份的数据
     */
    private void loadMonths(final boolean refresh) {
        // GETs the publish months and hands them to showMonths on success, or null on error.
        Map<String, String> params = new HashMap<String, String>();
        String requestUrl = HttpUrlDtdkt.FIND_PUBLISH_MONTH;
        requestHandles[0] = HttpHeaderUtil.get(requestUrl,new ZResponse<DtdktClassSheduleListReply>(DtdktClassSheduleListReply.class) {

            @Override
            public void onSuccess(Response response, DtdktClassSheduleListReply reply) {
                if (pageIndex == 0) {
                    showMonths(reply.data,refresh);
                } else {
                    showMonths(reply.data,refresh);
                }

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Null data takes the else branch of showMonths, which sets the adapter's data to
                // null.
                showMonths(null,refresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /**
     * 显示月份列表
     */
    public void showMonths(List<String> list, boolean isRefresh) {
        // The adapter and its click listener are created only once, on the first result.
        if (adapter == null) {
            adapter = new MonthListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<String>() {

                @Override
                public void onItemClick(View view, int position, String selfDefineMenuItem) {
                    // Strips 年 and 月, so an item such as 2024年03月 becomes 202403.
                    String month = selfDefineMenuItem.replace("年","").replace("月","");
                    Intent intent = new Intent();
                    intent.putExtra("Month",month);
                    // RESULT_OK with the Month extra is exactly what the statistics screen's
                    // onActivityResult checks for.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        if (list != null) {
            // A refresh replaces the data; any other call appends the page.
            if (isRefresh) {
                adapter.setDatas(list);
            } else {
                adapter.addDatas(list);
            }

            if (list.size() < pageSize) {//没有更多数据
                recyclerView.S(true, 20, adapter.getDatas());
                recyclerView.L(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.setDatas(list);
            adapter.notifyDataSetChanged();
        }
    }
}
