/*
 * Shows the user's self-test records as a paged list. initViews reads the title and month from the
 * intent and sets up the recycler view with an empty view and ListRefreshListener. loadPage posts
 * the user id to a paged endpoint using pageNum and pageSize, and MyTestPageCallback hands the
 * rows to showList, which replaces or appends them and decides whether more pages can load. The
 * handle of the latest request is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.analytics.agent.StatisticsAgent;
import com.pelvolin.lighthouse.classroom.adapter.MyTestAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassHourMyTestBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassHourMyTestBeanReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的自测记录列表
 */
public class DtdktClassHourMyTestListActivity extends BaseActivity {
    ZRecyclerView    recyclerView;
    /**
     * Starts at 0 and is only read in this class, in loadPage's URL.
     */
    int pageNum = 0;
    /**
     * Used both in the request URL and in showList's end-of-list test, so the two agree.
     */
    private int                     pageSize = 10;
    private MyTestAdapter     adapter;
    private String                  title;
    private String                  month;
    /**
     * Holds one request handle. Each loadPage overwrites slot 0, so onDestroy cancels only the
     * latest request.
     */
    private String[] requestTasks = new String[1];

    private void initViews() {
        title = getIntent().getStringExtra("Title");
        month = getIntent().getStringExtra("Month");
        setTitle(TextUtils.isEmpty(title) ? "学时统计" : title);
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.a(new ListRefreshListener(this));
        recyclerView.h();
    }

    private void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initViews();
        initData();
        StatisticsAgent.startModule("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.endModule(this, "灯塔大课堂-课程表", "dtdkt");
        RequestCanceller.cancel(requestTasks);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /**
     * 加载列表
     */
    private void loadPage(final boolean isPullRefresh) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("userId", UserSession.getUserId());
        // Paging goes in the query string, while the user id goes in the JSON body.
        String url = "http://lecture.example/mySelfTest/queryPageByUser?pagenum=" + pageNum + "&pagesize=" + pageSize;
        requestTasks[0] = HttpHeaderUtil.postJson(url, postMap, new MyTestPageCallback(this, DtdktClassHourMyTestBeanReply.class, isPullRefresh));
    }


    public void showList(List<DtdktClassHourMyTestBean.DtdktClassHourBean> data, boolean isPullRefresh) {
        // The adapter is created once, when the first page is delivered.
        if (adapter == null) {
            adapter = new MyTestAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (data != null) {
            if (isPullRefresh) {
                // A pull refresh replaces the list, and a load-more appends to it.
                adapter.setData(data);
            } else {
                adapter.addData(data);
            }
            // A page shorter than pageSize counts as the last. With pageSize 10, 7 rows stop
            // further loading, while exactly 10 rows leave it enabled even if no more exist.
            if (data.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.c(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.c(true);
            }
            adapter.notifyDataChanged();
        } else {
            // A null list is still passed to setData, and loading more is enabled again.
            adapter.setData(data);
            recyclerView.setNoMore(false);
            recyclerView.c(true);
            adapter.notifyDataChanged();
        }
    }
}
