/*
 * Shows the user's message-receiving settings as a list and reloads them on refresh. onCreate
 * binds the recycler view, sets an empty-state layout and installs a refresh listener that calls
 * loadSettings. loadSettings posts the user's idCardHash to HttpUrlMsg.MESSAGE_SETTING. On
 * success, the returned datalist becomes the adapter's data.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.amodule.personal.message.http.HttpUrlMsg;
import com.pelvolin.lighthouse10.master.amodule.personal.message.http.entity.DTMsgCommonApply;
import com.pelvolin.lighthouse10.master.amodule.personal.message.http.entity.DTMsgSettingApply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.launch.UserSession;
import app.message.adapter.MsgStatusAdapter;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class DTMessageMangagerActivity extends BaseActivity {

    private MsgStatusAdapter     adapter;
    private ZRecyclerView        recyclerView;
    /**
     * Holds request handles returned by HttpHeaderUtil; loadSettings writes slot 0.
     */
    private String[] requests    = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt_message_manager);
        setToolbarTitle("消息接收管理");

        recyclerView = getView(R.id.zrecyclerview);
        adapter = new MsgStatusAdapter();

        recyclerView.J(false);
        // The empty-state view is inflated without a parent, so no root layout params are applied
        // to it.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(view);
        // Refreshing reloads the whole settings list; load-more is left empty, so this list never
        // pages.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                loadSettings();
            }

            @Override
            public void onLoadMore() {
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.A();

    }

    /**
     * Builds a DTMsgCommonApply with only idCardHash set and posts it as JSON. Each call
     * overwrites requests[0] with the new handle.
     */
    public void loadSettings() {
        DTMsgCommonApply apply = new DTMsgCommonApply();
        apply.idCardHash = UserSession.getIdCardHash();

        requests[0] = HttpHeaderUtil.postJson(HttpUrlMsg.MESSAGE_SETTING, apply, new ZResponse<DTMsgSettingApply>(DTMsgSettingApply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response call, DTMsgSettingApply apply) {
                // Replaces the adapter's rows with the server's list of message types and their
                // on/off status.
                adapter.setDatas(apply.datalist);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
