/*
 * Lets the user pick a month from a paged list served by HttpUrlLorlevex.FIND_PUBLISH_MONTH and
 * hands the pick back to the calling activity. The refresh and load-more callbacks set pageIndex
 * and call loadMonths. loadMonths sends pagenum and pagesize as query strings and passes the
 * reply's data list to fillMonths. fillMonths creates the adapter and its click listener on first
 * use. A click stores the cleaned month in a result Intent with RESULT_OK and finishes the
 * activity, and onDestroy cancels the last stored request.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassSheduleListReply;
import com.pelvolin.lighthouse10.lorlevex.http.HttpUrlLorlevex;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.ScheduleMonthAdapter;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 灯塔干部网上学习-课表 按月份过滤
 */
public class LorlevexCreditRecordFilterByCalendarActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private ScheduleMonthAdapter adapter;
    /**
     * Zero-based page number sent as "pagenum". Refresh resets it to 0 and each load-more adds 1
     * before the request.
     */
    private int pageIndex = 0;
    /**
     * Sent as "pagesize"; a reply with fewer months than this is treated as the last page.
     */
    private int pageSize = 10;

    /**
     * Holds only the latest request handle, which onDestroy cancels.
     */
    private String[] requestHandle = new String[1];

    /****************************************   初始化UI数据开始   **********************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_schedule);
        initView();
        initData();
        AnalyticsReporter.clearModuleVisit("lorlevex");

    }

    private void initData() {

    }

    private void initView() {
        setToolbarTitle("选择月份");
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadMonths(true);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadMonths(false);
            }
        });
        recyclerView.A();
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "灯塔干部网上学习-课程表", "lorlevex");
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    public void fillMonths(List<String> monthList, boolean isRefresh) {
        // The item click listener is attached once, together with the adapter, so later calls only
        // change the rows.
        if (adapter == null) {
            adapter = new ScheduleMonthAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<String>() {
                @Override
                public void onItemClick(View itemView, int position, String item) {
                    // Every "年" and "月" is removed from the item. The remaining text is returned
                    // under the "Month" key, the same key LorlevexCreditMyTestListActivity reads.
                    String month = item.replace("年", "").replace("月", "");
                    Intent intent = new Intent();
                    intent.putExtra("Month", month);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        if (monthList != null) {
            if (isRefresh) {
                adapter.setDatas(monthList);
            } else {
                adapter.addDatas(monthList);
            }
            // For example, 4 months against pageSize 10 ends the list. A full page leaves the
            // load-more state as it was.
            if (monthList.size() < pageSize) {
                // 已加载全部,加载更多变为点击加载全部
                recyclerView.S(true, 20, adapter.getDatas());
                recyclerView.L(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Unlike the branch above, a null list replaces the rows without checking isRefresh.
            // onError passes null only after a refresh.
            adapter.setDatas(monthList);
            adapter.notifyDataSetChanged();
        }
    }

    /****************************************   初始化UI数据结束   **********************************/

    /****************************************  网络请求接口开始   **********************************/
    private void loadMonths(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        // The numbers become strings by concatenation, so pageIndex 2 is sent as "2".
        params.put("pagenum", pageIndex + "");
        params.put("pagesize", pageSize + "");
        String url = HttpUrlLorlevex.FIND_PUBLISH_MONTH;
        requestHandle[0] = HttpHeaderUtil.get(url, params, new ZResponse<DtdktClassSheduleListReply>(DtdktClassSheduleListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassSheduleListReply data) {
                if (pageIndex == 0) {
                    fillMonths(data.data, isRefresh);
                } else {
                    fillMonths(data.data, isRefresh);
                }
                //数据全部加载完成
                if (data.totalpages - 1 == data.pagenum) {
                    recyclerView.S(true, 20, adapter.getDatas());
                }
            }

            @Override
            public void onError(int resultCode, String msg) {
                // Runs the base error handling first, then clears the list after a failed refresh.
                super.onError(resultCode, msg);
                if (isRefresh) {
                    fillMonths(null, isRefresh);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /****************************************  网络请求接口结束   **********************************/
}
