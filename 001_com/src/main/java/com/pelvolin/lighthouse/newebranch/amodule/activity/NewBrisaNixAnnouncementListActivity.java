/*
 * Lists announcements fetched from BrisaNixApi page by page into a recycler list. onCreate builds
 * the list, and loadPage issues the request with a callback that carries a load tag. showList
 * feeds the results into the adapter, replacing the data on refresh and appending otherwise. Only
 * the latest request id is kept, so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.api.BrisaNixApi;
import com.pelvolin.lighthouse.brisanix.module.adapter.AnnouncementAdapter;
import com.pelvolin.lighthouse.newebranch.http.entity.NewAnnouncementListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 通知公告列表
 */

public class NewBrisaNixAnnouncementListActivity extends BaseActivity {

    ZRecyclerView recyclerView;
    AnnouncementAdapter adapter;
    /**
     * Page number sent with each request, starting at 1; nothing in this class advances it.
     */
    int page = 1;

    /**
     * Holds the id of the in-flight list request; each loadPage call overwrites it, so only the
     * latest request is cancelled on destroy.
     */
    private String[] requests = new String[1];

    private void initView() {
        recyclerView = findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.c(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);//防止vp的左右滑动事件冲突
        recyclerView.a(new AnnouncementRefreshListener(this));
        recyclerView.h();
    }

    public void loadPage(int loadTag) {
        // Asks for 20 items per page; loadTag is handed to the callback unchanged.
        requests[0] = BrisaNixApi.getAnnouncementList(page, 20, new AnnouncementRequestCallback(this, NewAnnouncementListReply.class, loadTag));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_branch_announcement_list);

        setTitle("通知公告");

        initView();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    public void showList(List<NewAnnouncementListReply.ListBean> mItems, boolean refresh) {
        // The adapter and its item listener are created when the first result arrives, not in
        // initView.
        if (adapter == null) {
            adapter = new AnnouncementAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setItemListener(new AnnouncementItemListener(this));
        }
        if (refresh) {
            adapter.replaceData(mItems);
        } else {
            adapter.addData(mItems);
        }
    }
}
