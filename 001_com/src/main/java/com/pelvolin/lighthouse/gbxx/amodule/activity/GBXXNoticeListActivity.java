/*
 * Pages through notice announcements in a ZRecyclerView. initRecyclerView sets an empty-state
 * layout and a NoticeListPullListener tied to this activity. requestPage sends the notice-list
 * request with a NoticeListCallback that carries startPageNo, and showNotices receives the lists
 * to display. onDestroy cancels the pending request before the superclass tears down.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.http.entity.NoticeListReply;
import com.pelvolin.lighthouse.study.http.HttpRequests;
import com.pelvolin.lighthouse.study.ui.adapter.NoticeListAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 通知公告列表
 */
public class GBXXNoticeListActivity extends BaseActivity {

    private String[]                   requestHandle = new String[1];
    ZRecyclerView                      recyclerView;
    /**
     * Page number sent with each request; it starts at 1.
     */
    int                                pageNo        = 1;
    NoticeListAdapter                  adapter;

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        // Inflated with a null parent, because it is handed to the list view rather than attached
        // to a layout here.
        View emptyLayout = LayoutInflater.from(context).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyLayout);

        recyclerView.a(new NoticeListPullListener(this));

        recyclerView.h();
    }

    public void requestPage(final int startPageNo) {
        requestHandle[0] = HttpRequests.requestNoticeList(pageNo, new NoticeListCallback(this, NoticeListReply.class, startPageNo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_branch_announcement_list);
        setToolbarTitle("通知公告");
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requestHandle);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    public void showNotices(List<NoticeListReply.ListBean> newDatas, boolean isClear) {
        // The adapter and its NoticeItemClickListener are created on the first call only, so later
        // pages reuse them and the listener is never attached twice.
        if (adapter == null) {
            adapter = new NoticeListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.a(new NoticeItemClickListener(this));
        }

        // isClear selects which of the adapter's two list calls receives newDatas.
        if (isClear) {
            adapter.b(newDatas);
        } else {
            adapter.a(newDatas);
        }
    }
}
