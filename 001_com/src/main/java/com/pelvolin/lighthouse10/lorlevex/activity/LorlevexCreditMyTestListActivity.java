/*
 * Loads test records from LorlevexApiRequests.getMyTestList ten at a time into a pull-to-refresh
 * list. The refresh callback resets pageIndex to 0 and the load-more callback advances it. Both
 * call requestData, whose response handlers pass each page, or null, to fillList. fillList creates
 * the adapter on first use, replaces or appends rows, and decides from the page size whether more
 * pages remain. The pending request handle is kept in requestHandle so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCreditMyTestBeanReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.CreditTestAdapter;
import app.analytics.AnalyticsReporter;
import api3.LorlevexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;

import java.util.List;

import okhttp3.Response;

/**
 * 灯塔干部网上学习-学分我的考试记录
 */
public class LorlevexCreditMyTestListActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private CreditTestAdapter adapter;
    /**
     * Zero-based page number sent with each request. Refresh sets it to 0 and each load-more adds
     * 1, so the third page requested is 2.
     */
    private int pageIndex = 0;
    /**
     * Rows per request; a page shorter than this is taken as the last one.
     */
    private int pageSize = 10;
    private String title;
    private String month;
    /**
     * One-slot holder for the latest request handle. Each requestData call overwrites it, and
     * onDestroy passes it to RequestHelper.cancelRequests.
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
        // Either extra may be absent; a null or empty Title falls back to the default toolbar
        // text.
        title = getIntent().getStringExtra("Title");
        month = getIntent().getStringExtra("Month");
        setToolbarTitle(TextUtils.isEmpty(title) ? "学分统计" : title);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 0 and asks fillList to replace rows rather than
                // append them.
                pageIndex = 0;
                requestData(true);
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request, which is why onError steps it
                // back when a load-more fails.
                pageIndex++;
                requestData(false);
            }
        });
        recyclerView.A();
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "干部网上学习-课程表", "lorlevex");
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    public void fillList(List<LorlevexCreditMyTestBeanReply.LorlevexMytestBean> bean, boolean isRefresh) {
        // The adapter is created when the first reply or error reaches fillList, not in initView,
        // so adapter stays null until then.
        if (adapter == null) {
            adapter = new CreditTestAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (bean != null) {
            if (isRefresh) {
                adapter.setDatas(bean);
            } else {
                adapter.addDatas(bean);
            }
            // With pageSize 10, a page of 7 rows ends the list. A page of exactly 10 leaves
            // load-more open, and if the next reply is empty, onSuccess closes it.
            if (bean.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.L(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.L(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Reached for an empty page, an error or an exception: a refresh sets the data to null,
            // and setNoMore is reset to false.
            if (isRefresh) {
                adapter.setDatas(bean);
            }
            recyclerView.setNoMore(false);
            recyclerView.L(true);
            adapter.notifyDataSetChanged();
        }
    }

    /****************************************   初始化UI数据结束   **********************************/

    /****************************************  网络请求接口开始   **********************************/
    private void requestData(boolean isRefresh) {
        requestHandle[0] = LorlevexApiRequests.getMyTestList(pageIndex, pageSize, new ZResponse<LorlevexCreditMyTestBeanReply>(LorlevexCreditMyTestBeanReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexCreditMyTestBeanReply baseBean) {
                try {
                    List<LorlevexCreditMyTestBeanReply.LorlevexMytestBean> data = baseBean.datalist;
                    // A missing or empty datalist takes the same path as a failed request, then marks the end of the list.
                    if (data == null || data.isEmpty()) {
                        fillList(null, isRefresh);
                        // These calls come after fillList and override the setNoMore(false) that
                        // its null branch makes.
                        recyclerView.setNoMore(true);
                        recyclerView.L(false);
                    } else {
                        if (pageIndex == 0) {
                            fillList(baseBean.datalist, isRefresh);
                        } else {
                            fillList(baseBean.datalist, isRefresh);
                        }
                    }

                } catch (Exception e) {
                    // Any exception while reading the reply, for example a null baseBean, falls
                    // back to the same null path as an error.
                    e.printStackTrace();
                    fillList(null, isRefresh);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onError(int resultCode, String msg) {
                // Errors keep the loaded rows and step the page back so it is requested again.
                if (!isRefresh) {
                    pageIndex--;
                }
                fillList(null, isRefresh);
            }

        });
    }
    /****************************************  网络请求接口结束   **********************************/
}
