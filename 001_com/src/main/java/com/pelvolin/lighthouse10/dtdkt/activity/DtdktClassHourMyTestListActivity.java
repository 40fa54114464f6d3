/*
 * Shows the current user's test records as a paged pull-to-refresh list. A refresh resets pageNum
 * to 0 and replaces the adapter contents, while a load-more asks for the next page and appends.
 * Each request posts the userId with pagenum and pagesize in the query, and its handle is kept in
 * pendingRequest so onDestroy can cancel it. Paging stops once the adapter holds at least the
 * total count the server reports.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassHourMyTestBean;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassHourMyTestBeanReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.launch.UserSession;
import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import adapter.MyTestAdapter;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的测试
 */
public class DtdktClassHourMyTestListActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private MyTestAdapter adapter;
    private String month;
    private String title;
    /**
     * Zero-based page index; it only advances after a successful page when more items remain, so a
     * failed load-more asks for the same page again.
     */
    private int pageNum  = 0;
    private int pageSize = 10;
    /**
     * One-slot holder for the latest request handle; each new request overwrites it, so only that
     * handle reaches cancelRequests.
     */
    private String[] pendingRequest =new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initView();
        initData();
        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    private void initView() {
        title = getIntent().getStringExtra("Title");
        month = getIntent().getStringExtra("Month");
        setToolbarTitle(TextUtils.isEmpty(title)?"学时统计":title);

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 and, through isRefresh, replaces rows instead of
                // appending.
                pageNum = 0;
                requestMyTests(true);
            }

            @Override
            public void onLoadMore() {
                requestMyTests(false);
            }
        });

        recyclerView.A();
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this,"灯塔大课堂-课程表","dtdkt");
        RequestHelper.cancelRequests(pendingRequest);
        super.onDestroy();
    }

    private void initData() {
    }

    private void requestMyTests(final boolean isRefresh) {
        final String url = HttpUrlDtdkt.USER_HOURS_MY_TEST+"?pagenum=" + pageNum + "&pagesize=" + pageSize;
        final Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());

        pendingRequest[0] = HttpHeaderUtil.postJson(url, params, new ZResponse<DtdktClassHourMyTestBeanReply>(DtdktClassHourMyTestBeanReply.class) {
            @Override
            public void onSuccess(Response call, DtdktClassHourMyTestBeanReply myTestBeanReply) {
                try {
                    if(pageNum == 0) {
                        updateList(myTestBeanReply.data.data, isRefresh);
                    } else {
                        updateList(myTestBeanReply.data.data, isRefresh);
                    }
                    // With a total of 25 and pageSize 10, pages 0 and 1 bring the adapter to 10
                    // and 20 and advance pageNum, and page 2 brings it to 25 and stops paging; the
                    // adapter exists here because updateList just created it.
                    if(adapter.getItemCount() >= myTestBeanReply.data.count) {
                        recyclerView.setNoMore(true);
                        recyclerView.L(true);

                    } else {
                        pageNum++;
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    // A malformed reply is handled like a failed request.
                    updateList(null, isRefresh);
                }
            }

            @Override
            public void onError(int error, String ex) {
                updateList(null, isRefresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    public void updateList(List<DtdktClassHourMyTestBean.DtdktClassHourBean> myTestBeanList, boolean isRefresh) {
        // The adapter is created lazily on the first reply, whether it succeeded or failed.
        if (adapter == null) {
            adapter = new MyTestAdapter();
            recyclerView.setAdapter(adapter);
        }
        if(myTestBeanList != null){
            if (isRefresh) {
                adapter.setDatas(myTestBeanList);
            } else {
                adapter.addDatas(myTestBeanList);
            }
            // A page shorter than pageSize, such as 7 items with pageSize 10, means the end was
            // reached.
            if (myTestBeanList.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.L(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.L(true);
            }
            adapter.notifyDataSetChanged();
        }else {
            // After a failure a refresh passes null to setDatas while a load-more keeps the
            // existing rows; paging stays open so the user can try again.
            if (isRefresh) {
                adapter.setDatas(myTestBeanList);
            }
            recyclerView.setNoMore(false);
            recyclerView.L(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }
}
