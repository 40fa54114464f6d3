/*
 * Shows the user's honors as a paged list. initView sets the title from the "Title" extra, falling
 * back to a default when it is null or empty. It also installs the empty view and the refresh and
 * load-more listeners. loadHonors requests page pageNum with 20 items and passes its load-more
 * flag to the callback. showHonors replaces or appends the items, then turns further loading off
 * or on depending on whether the page is shorter than 20.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.statistics.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.pelvolin.lighthouse.study.adapter.LorlevexHonorAdapter;
import com.pelvolin.lighthouse.study.api.LorlevexApi;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class LorlevexMyHonorListActivity extends BaseActivity {
    int pageNum = 0;
    ZRecyclerView recyclerView;
    private LorlevexHonorAdapter adapter;
    private String title;
    private int pageSize = 10;
    private final String[] requests = new String[1];

    private void initView() {
        title = getIntent().getStringExtra("Title");
        setTitle(TextUtils.isEmpty(title) ? "我的荣誉" : title);

        recyclerView = (ZRecyclerView) $(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.a(new HonorRefreshListener(this));
        recyclerView.a(new HonorLoadMoreListener(this));
        recyclerView.h();
    }

    private void initData() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_schedule);
        initView();
        initData();
        // The page key "lorlevex" matches the key passed to endPage in onDestroy.
        StatisticsAgent.startPage("lorlevex");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.endPage(this, "灯塔干部网上学习-我的荣誉", "lorlevex");
        // The single request handle is cancelled before the base class tears down the activity.
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    private void loadHonors(boolean isLoadMore) {
        // Asks for 20 items per page; isLoadMore is forwarded to the callback.
        requests[0] = LorlevexApi.getHonors(pageNum, 20, new HonorCallback(this, LorlevexMyHonorBean.class, isLoadMore));
    }

    /**
     * 我的荣誉
     */
    public void showHonors(List<LorlevexMyHonorBean.LorlevexHonorBean> honorsList, boolean isRefresh) {
        if (adapter == null) {
            adapter = new LorlevexHonorAdapter();
            recyclerView.setAdapter(adapter);
        }

        if (honorsList != null) {
            if (isRefresh) {
                adapter.replaceData(honorsList);
            } else {
                adapter.appendData(honorsList);
            }
            // A page shorter than 20 is the last one; for example, 12 items sets no-more. Exactly
            // 20 items keeps loading enabled.
            if (honorsList.size() < 20) {
                recyclerView.setNoMore(true);
                recyclerView.c(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.c(true);
            }
            adapter.refresh();
        } else {
            // A null list still goes to replaceData, and more loading stays enabled.
            adapter.replaceData(honorsList);
            recyclerView.setNoMore(false);
            recyclerView.c(true);
            adapter.refresh();
        }
    }
}
