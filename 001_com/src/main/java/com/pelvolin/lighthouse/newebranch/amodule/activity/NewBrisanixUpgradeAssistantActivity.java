/*
 * Loads pages of announcements into a list and opens a detail screen for a chosen id. initView
 * sets up the list with its adapter and empty view and creates the load-more listener. initRefresh
 * then creates the refresh listener; it uses recyclerView, so it must run after initView assigns
 * that field. The listeners and the list callback are given this activity, and loadList sends the
 * pageNo field as the page to fetch.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.amodule.adapter.UpgradeAssistantAdapter;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.newebranch.http.entity.UpgradeAssistantListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.g;

/**
 * Desc：支部助手
 */
public class NewBrisanixUpgradeAssistantActivity extends BaseActivity {
    ZRecyclerView recyclerView;
    UpgradeAssistantAdapter adapter;
    /**
     * Page number that loadList sends; it starts at 1, and nothing in this class changes it.
     */
    int pageNo = 1;

    private void initRefresh() {
        recyclerView.a(new UpgradeAssistantRefreshListener(NewBrisanixUpgradeAssistantActivity.this));
        recyclerView.h();
    }

    private void initView() {
        recyclerView = findView(R.id.zrecyclerview);
        adapter = new UpgradeAssistantAdapter();
        recyclerView.c(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setIsProceeConflict(true);
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(inflate);
        g itemDecoration = new g(context, 0, 1, context.getResources().getColor(R.color.gray_mid));
        recyclerView.a(itemDecoration);

        recyclerView.a(new UpgradeAssistantLoadMoreListener(NewBrisanixUpgradeAssistantActivity.this));
    }

    final void loadList() {
        BrisaNixApi.getAnnouncementList(pageNo, new UpgradeAssistantListCallback(this, UpgradeAssistantListReply.class));
    }

    final void openDetail(String id) {
        Intent intent = new Intent(this, NewBrisanixUpgradeAssistantDetailActivity.class);
        // The detail screen reads this same extra key to learn which announcement to request.
        intent.putExtra("announcementId", id);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_activity_upgrade_assistant);
        setTitleText("e支部助手");
        initView();
        initRefresh();
    }
}
