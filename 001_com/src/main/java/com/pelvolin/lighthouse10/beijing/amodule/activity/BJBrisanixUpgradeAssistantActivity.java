/*
 * Pages through the assistant announcement list, with page as the only paging state: onRefresh
 * resets it to 1, onLoadMore increments it, and each reply is handled against its current value.
 * Page 1 replaces the adapter data, later pages append, and an empty page marks the end of the
 * list. A failed later page steps page back so it can be retried. Tapping a row opens the detail
 * screen for its announcementId.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.UpgradeAssistantListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.d_2;

import adapter.UpgradeAssistantAdapter;
import app.brisanix.api.BrisaNixApi;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

/**
 * 功能：e支部助手列表界面
 */
public class BJBrisanixUpgradeAssistantActivity extends BaseActivity {
    /**
     * 1-based page number shared by both callbacks and read inside the reply handlers, so it must
     * not change between sending a request and handling its reply.
     */
    private int                          page            = 1;
    private ZRecyclerView                recyclerView;
    private UpgradeAssistantAdapter      adapter;


    private void initData() {
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 1;
                loadAssistantList();
            }

            @Override
            public void onLoadMore() {
                page ++;
                loadAssistantList();
            }
        });
        recyclerView.A();
    }

    private void initView() {
        recyclerView = getView(R.id.zrecyclerview);
        adapter = new UpgradeAssistantAdapter();
        recyclerView.L(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        d_2 divider = new d_2(mActivity, 0, 1, mActivity.getResources().getColor(R.color.gray_mid));
        recyclerView.r(divider);

        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<UpgradeAssistantListReply.UpgradeAssistant>() {
            @Override
            public void onItemClick(View view, int pos, UpgradeAssistantListReply.UpgradeAssistant data) {
                // Rows without an announcementId are ignored instead of opening a detail screen
                // with no id.
                if(!TextUtils.isEmpty(data.announcementId))
                    startDetailActivity(data.announcementId);
                
            }
        });
    }

    private void startDetailActivity(String announcementId){
        Intent intent = new Intent(this, BJBrisanixUpgradeAssistantDetailActivity.class);
        // The detail screen reads this key back with getStringExtra.
        intent.putExtra("announcementId", announcementId);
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

    private void loadAssistantList() {
        BrisaNixApi.getUpgradeAssistantList(page, new ZResponse<UpgradeAssistantListReply>(UpgradeAssistantListReply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantListReply body) {
                // A first-page reply drops what was shown before, even if the reply turns out
                // empty.
                if (page == 1) {
                    adapter.clearDatas();
                }

                if (body.data != null && !body.data.isEmpty()) {
                    adapter.addDatas(body.data);
                } else {
                    // An empty page ends paging, and on page 1 the adapter is also given null
                    // data.
                    recyclerView.setNoMore(true);
                    if (page == 1) {
                        adapter.setDatas(null);
                    }
                }
                recyclerView.W();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                recyclerView.W();
                if (page == 1) {
                    recyclerView.setNoMore(true);
                    adapter.setDatas(null);
                } else {
                    // A failed later page steps page back so the next load-more asks for it again,
                    // e.g. a failure on page 3 leaves page at 2 and the retry requests 3.
                    page--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
                // Checks once more when the request finishes: if the adapter holds no data, as
                // after an error on page 1, the list is marked as having no more and given null
                // data.
                if (adapter.getDatas().isEmpty()) {
                    recyclerView.setNoMore(true);
                    adapter.setDatas(null);
                }
            }
        });

    }

}
