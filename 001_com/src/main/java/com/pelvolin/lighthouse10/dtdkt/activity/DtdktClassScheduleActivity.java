/*
 * Shows the months that have a published class schedule, loaded by one GET request to
 * HttpUrlDtdkt.FIND_PUBLISH_MONTHS, and opens DtdktClassScheduleByMonthActivity for the month the
 * user taps. onCreate inflates the layout and calls initView, which attaches the refresh listener;
 * a refresh resets pageIndex and calls loadData(true). The response callback passes the list to
 * showData, which builds the adapter on its first call and then fills it. The handle of the latest
 * request is kept in requestHolder so that onDestroy can cancel it.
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
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassSheduleListReplys;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktkcbApply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import adapter.ClassScheduleAdapter;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class DtdktClassScheduleActivity extends BaseActivity {
    /**
     * Created lazily in showData, so this stays null until the first success or error callback has
     * run.
     */
    private ClassScheduleAdapter      adapter;
    private ZRecyclerView recyclerView;
    private        int pageIndex      = 0;
    /**
     * A reply with fewer items than this is treated as the last page in showData.
     */
    private        int pageSize       = 10;
    /**
     * Single-slot array handed to RequestHelper.cancelRequests in onDestroy; loadData overwrites
     * the slot, so only the most recent request is held.
     */
    private        String[] requestHolder = new String[1];


    private void initView() {
        setToolbarTitle("课程表");

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Back to the first page before reloading, so that the reload starts from the
                // beginning of the list.
                pageIndex = 0;
                loadData(true);
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.setNoMore(true);
        recyclerView.A();
    }

    private void initData() {
    }


    private void loadData(final boolean isRefresh) {
        HashMap<String, String> map = new HashMap<>();

        String url = HttpUrlDtdkt.FIND_PUBLISH_MONTHS;
        // The map above is not sent with this call; the request is a plain GET on the fixed URL.
        requestHolder[0] = HttpHeaderUtil.get(url, new ZResponse<DtdktClassSheduleListReplys>(DtdktClassSheduleListReplys.class) {
            @Override
            public void onSuccess(Response response, DtdktClassSheduleListReplys reply) {


                if (pageIndex == 0) {
                    showData(reply.data, isRefresh);
                } else {
                    showData(reply.data, isRefresh);
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // A failed request reaches showData with null, which takes its else branch and
                // resets the adapter's items.
                showData(null, isRefresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so the refresh indicator is finished on either
                // path.
                recyclerView.W();
            }
        });
    }

    /**
     * With isRefresh true the received list replaces the adapter's items; with false it is
     * appended after them.
     */
    public void showData(List<DtdktkcbApply> data, boolean isRefresh) {
        if (adapter == null) {
            adapter = new ClassScheduleAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<DtdktkcbApply>() {
                @Override
                public void onItemClick(View view, int position, DtdktkcbApply bean) {
                    // The month is passed under the "Month" key, which
                    // DtdktClassScheduleByMonthActivity reads in initView to build its title and
                    // request.
                    Intent intent =new Intent(mActivity,DtdktClassScheduleByMonthActivity.class);
                    intent.putExtra("Month",bean.publishMonth);
                    startActivity(intent);

                }
            });
        }

        if (data != null) {
            if (isRefresh) {
                adapter.setDatas(data);
            } else {
                adapter.addDatas(data);
            }
            // For example, 7 items with pageSize 10 counts as the last page, while a full 10 does
            // not.
            if (data.size() < pageSize) {
                recyclerView.S(true, 20, adapter.getDatas());
                recyclerView.L(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.setDatas(data);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initView();
        initData();
        // Clears the "dtdkt" visit record on entry; onDestroy reports the visit under the same
        // module key.
        AnalyticsReporter.clearModuleVisit("dtdkt");
    }


    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancelling here, before super.onDestroy, stops a request that is still in flight once
        // the screen is gone.
        RequestHelper.cancelRequests(requestHolder);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same call as in onFinished, so the list's refresh state is finished when the screen
        // is no longer visible.
        recyclerView.W();
    }
}
