/*
 * Screen that lists message-receiving settings for all message types in a single, unpaged
 * pull-to-refresh list. onCreate wires the list and then calls refreshWithPull. That fires
 * onRefresh, which runs getSetting. The reply fills the adapter, and onFinished closes the pull
 * indicator. Tapping any row opens the per-type settings screen.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.personal.message.adapter.DTMessageAllStatusAdapter;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.HttpUrlMsg;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgCommonApply;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgSettingApply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class DTMessageAllMangagerActivity extends BaseActivity {


    private DTMessageAllStatusAdapter adapter;
    private String[] requestTag = new String[2];
    private ZRecyclerView zRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt_message_manager);
        setToolbarTitle("消息接收管理");
        zRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        adapter = new DTMessageAllStatusAdapter();
        // Load-more is switched off because all settings come from the one refresh request, so
        // onLoadMore is left empty.
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                getSetting();
            }

            @Override
            public void onLoadMore() {

            }
        });
        zRecyclerView.setAdapter(adapter);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DTMsgSettingApply.DTMsgSetting>() {
            @Override
            public void onItemClick(View covertView, int position, DTMsgSettingApply.DTMsgSetting data) {
                // The tapped row's data is not passed on, so every row opens the same screen.
                startActivity(new Intent(DTMessageAllMangagerActivity.this, DTMessageMangagerActivity.class));
            }
        });
        // Starts the first load through the refresh listener, so getSetting runs via onRefresh
        // rather than being called directly here.
        zRecyclerView.refreshWithPull();
    }


    public void getSetting() {
        DTMsgCommonApply apply = new DTMsgCommonApply();
        // The request is keyed by the signed-in user's idCardHash from UserMgr. messageType is set
        // to ALL, which DTMessageMangagerActivity leaves unset.
        apply.idCardHash = UserMgr.getIdCardHash();
        apply.messageType = "ALL";
        requestTag[0] = HttpHeaderUtil.postJson(HttpUrlMsg.MESSAGE_SETTING, apply, new ZResponse<DTMsgSettingApply>(DTMsgSettingApply.class, this, "加载中...") {
            @Override
            public void onSuccess(okhttp3.Response response, DTMsgSettingApply resObj) {
                // Replaces the adapter's rows with the reply's datalist rather than appending to
                // them.
                adapter.setDatas(resObj.datalist);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Marks the pull as finished after the parent's onFinished, so the list can be
                // pulled again.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

}
