/*
 * Screen with the message-receiving settings, loaded in one pull-to-refresh request and shown
 * without paging. onCreate attaches the adapter and calls refreshWithPull, whose onRefresh runs
 * getSetting. The reply's datalist replaces the adapter rows, and onFinished closes the pull
 * indicator. DTMessageAllMangagerActivity opens this screen from every one of its rows.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.personal.message.adapter.DTMessageStatusAdapter;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.HttpUrlMsg;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgCommonApply;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgSettingApply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class DTMessageMangagerActivity extends BaseActivity {


    private DTMessageStatusAdapter adapter;
    private String[] requestTag = new String[2];
    private ZRecyclerView zRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt_message_manager);
        setToolbarTitle("消息接收管理");
        zRecyclerView=(ZRecyclerView) getView(R.id.zrecyclerview);
        adapter = new DTMessageStatusAdapter();
        // Load-more is disabled, and all settings come from the refresh request.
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
        // Triggers onRefresh, which performs the first getSetting.
        zRecyclerView.refreshWithPull();
    }


    public void getSetting() {
        DTMsgCommonApply apply = new DTMsgCommonApply();
        // Only idCardHash is set on the request. Unlike the all-types screen, messageType keeps
        // whatever value DTMsgCommonApply starts with.
        apply.idCardHash = UserMgr.getIdCardHash();
        requestTag[0] = HttpHeaderUtil.postJson(HttpUrlMsg.MESSAGE_SETTING, apply, new ZResponse<DTMsgSettingApply>(DTMsgSettingApply.class, this, "加载中...") {
            @Override
            public void onSuccess(okhttp3.Response response, DTMsgSettingApply resObj) {
                // Replaces the adapter's rows rather than appending to them.
                adapter.setDatas(resObj.datalist);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull state once the request completes, so the list can be pulled again.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

}
