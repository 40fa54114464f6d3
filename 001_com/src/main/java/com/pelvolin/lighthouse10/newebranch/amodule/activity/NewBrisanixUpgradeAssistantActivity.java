/*
 * Shows a paged list of assistant announcements. The pageIndex field is shared between the refresh
 * and load-more handlers and the request callbacks: refresh resets it to 1, load-more raises it,
 * and a failed later page lowers it. Page 1 replaces the adapter data and later pages append to
 * it. Tapping an item that has an announcementId opens its detail screen.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.UpgradeAssistantListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.adapter3.UpgradeAssistantAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import app.branch.http.BranchRequests;

import java.util.List;

import okhttp3.Response;

/*
   线上e支部的e支部助手
 */
public class NewBrisanixUpgradeAssistantActivity extends BaseActivity {
    private ZRecyclerView              recyclerView;
    private UpgradeAssistantAdapter    adapter;

    /**
     * Page numbers start at 1. Value 1 marks a first-page load, which clears the data instead of
     * appending to it.
     */
    private int  pageIndex = 1;

    private void initData() {
        //监听下拉和加载更多
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply clear the adapter before its rows are added.
                pageIndex = 1;
                reloadAssistantList();
            }

            @Override
            public void onLoadMore() {
                // The page number is lowered again if the request fails, so the next load-more asks
                // for the same page.
                pageIndex++;
                reloadAssistantList();
            }
        });

        //自动刷新一次
        recyclerView.A();
    }

    private void initView() {
        recyclerView = getView(R.id.zrecyclerview);
        adapter = new UpgradeAssistantAdapter();
        recyclerView.L(false);

        recyclerView.setAdapter(adapter);
        recyclerView.setIsProceeConflict(true);

        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        final com.zcolin.gui.zrecyclerview.d_2 divider = new com.zcolin.gui.zrecyclerview.d_2(mActivity, LinearLayoutManager.HORIZONTAL, 1, mActivity.getResources()
                .getColor(R.color.gray_mid));
        recyclerView.r(divider);

        // Items with an empty announcementId do nothing when tapped.
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<UpgradeAssistantListReply.UpgradeAssistant>() {
            @Override
            public void onItemClick(View view, int position, UpgradeAssistantListReply.UpgradeAssistant assistant) {
                if (!TextUtils.isEmpty(assistant.announcementId)) {
                    startDetailActivity(assistant.announcementId);
                }
            }
        });
    }

    private void startDetailActivity(String id) {
        Intent intent = new Intent(this, NewBrisanixUpgradeAssistantDetailActivity.class);
        intent.putExtra("announcementId", id);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_activity_upgrade_assistant);
        setToolbarTitle("e支部助手");

        initView();
        initData();
    }

    /**
     * The callbacks read pageIndex when the response arrives, not the value it had when the
     * request was sent.
     */
    private void reloadAssistantList() {
        BranchRequests.getUpgradeAssistantList(pageIndex, new ZResponse<UpgradeAssistantListReply>(UpgradeAssistantListReply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantListReply reply) {

                // On page 1 the old rows are dropped before the new ones are added. On later pages
                // the rows are appended.
                if (pageIndex == 1) {
                    adapter.clearDatas();
                }
                List<UpgradeAssistantListReply.UpgradeAssistant> datas = reply.data;
                // An empty or null page ends paging. On page 1, the adapter is also given null.
                if (datas == null || datas.isEmpty()) {
                    recyclerView.setNoMore(true);
                    if (pageIndex == 1) {
                        adapter.setDatas(null);
                    }
                } else {
                    adapter.addDatas(reply.data);
                }
                recyclerView.W();
            }

            @Override
            public void onError(int id, String msg) {
                super.onError(id, msg);
                recyclerView.W();
                // A failed first page ends paging with empty data, while a failed later page only
                // steps pageIndex back.
                if (pageIndex == 1) {
                    recyclerView.setNoMore(true);
                    adapter.setDatas(null);
                } else {
                    pageIndex--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();

                recyclerView.W();
                // Whichever way the request ended, an adapter left without rows is given null and
                // paging is stopped.
                if (adapter.getDatas().isEmpty()) {
                    recyclerView.setNoMore(true);
                    adapter.setDatas(null);
                }
            }
        });

    }
}
