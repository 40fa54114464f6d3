/*
 * Shows a paged list of news items for one channel, titled from the launching intent. onCreate
 * reads channelId and channelName and sets up the recycler view with a RefreshListener.
 * loadNewsList sends the channel request, and its NewsListCallback reply comes back through
 * showNewsList, which builds the adapter once and then either replaces or appends rows. The
 * pending request handle is kept in tasks so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.feature.modules.example.adapter.NewsListAdapter;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 榜样故事
 */
public class BYGSListActivity extends BaseActivity {
    /**
     * One slot for the handle of the latest list request; each loadNewsList call overwrites it, so
     * onDestroy cancels only the most recent request.
     */
    private String[] tasks   = new String[1];

    private String channelId;
    /**
     * Page number sent as a string; no code in this class changes it from "1".
     */
    String         page      = "1";
    ZRecyclerView  recyclerView;
    NewsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_only_recyclerview);
        channelId = getIntent().getStringExtra("channelId");
        String channelName = getIntent().getStringExtra("channelName");
        // A null or empty channelName falls back to the fixed title.
        setToolbarTitle(TextUtils.isEmpty(channelName) ? "榜样故事" : channelName);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = getView(R.id.pullRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.a(true, 2);
        recyclerView.a(new RefreshListener(this));
        recyclerView.h();
    }

    public void loadNewsList(final int indexOfEnd) {
        NewsListChannelDataApply apply = new NewsListChannelDataApply();
        // A missing channelId leaves the request's own default in place instead of writing null
        // into it.
        if (channelId != null) {
            apply.channelId = channelId;
        }
        apply.page = "" + this.page;
        // indexOfEnd is not part of the request; it is only handed on to the callback.
        tasks[0] = HttpHeaderUtil.get("https://app.portal.example/app/channelpageList.jspx", apply,
                new NewsListCallback(this, NewsListSiteDataReply.class, indexOfEnd));
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    public void showNewsList(List<NewsBean> newsBeanList, boolean isPullRefresh) {

        // The adapter and its item click listener are created on the first result only; later
        // calls reuse them.
        if (adapter == null) {
            adapter = new NewsListAdapter(this);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new AdapterItemClickListener(this));
        }

        // A pull refresh replaces the rows, e.g. 10 shown plus 10 received leaves 10; otherwise
        // the new rows are appended, leaving 20.
        if (isPullRefresh) {
            adapter.setDatas(newsBeanList);
        } else {
            adapter.addDatas(newsBeanList);
        }
    }

    private void openNewsDetail(Activity context, NewsBean data) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        // NewsDetailActivity receives an empty "city" extra and the bean under "data".
        intent.putExtra("city",  "");
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(tasks);
        super.onDestroy();
    }
}
