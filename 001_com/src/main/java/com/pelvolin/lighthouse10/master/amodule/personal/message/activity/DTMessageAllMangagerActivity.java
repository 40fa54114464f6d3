/*
 * Shows the user's message-receiving settings as a list. Each refresh posts a JSON request
 * carrying the session's ID card hash and the type "ALL", and the reply's datalist replaces the
 * adapter's rows. The list listener's onRefresh is the only caller of loadSettings, and tapping
 * any row opens DTMessageMangagerActivity.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.activity;

import android.content.Intent;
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
import com.zcolin.gui.zrecyclerview.a_2;

import app.launch.UserSession;
import app.message.adapter.MsgAllStatusAdapter;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class DTMessageAllMangagerActivity extends BaseActivity {

    private ZRecyclerView    recyclerView;
    private MsgAllStatusAdapter adapter;
    /**
     * Holds handles returned by HttpHeaderUtil.postJson; loadSettings writes slot 0 on every call,
     * so a later refresh overwrites the earlier handle.
     */
    private String[]         requestHandles = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt_message_manager);
        setToolbarTitle("消息接收管理");

        recyclerView = getView(R.id.zrecyclerview);
        // The adapter starts empty and is filled only by a successful loadSettings response.
        adapter = new MsgAllStatusAdapter();

        recyclerView.J(false);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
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
        recyclerView.T(new a_2.d_2<DTMsgSettingApply.DTMsgSetting>() {
            @Override
            public void onItemClick(View v, int position, DTMsgSettingApply.DTMsgSetting itemData) {
                // The tapped position and itemData are not used: every row opens the same screen
                // with no extras.
                startActivity(new Intent(DTMessageAllMangagerActivity.this, DTMessageMangagerActivity.class));
            }
        });
        recyclerView.A();
    }

    public void loadSettings() {
        DTMsgCommonApply apply = new DTMsgCommonApply();
        apply.idCardHash = UserSession.getIdCardHash();
        apply.messageType = "ALL";
        // The response is built with this activity and a loading message, and W is called from
        // onFinished rather than from onSuccess.
        requestHandles[0] = HttpHeaderUtil.postJson(HttpUrlMsg.MESSAGE_SETTING, apply, new ZResponse<DTMsgSettingApply>(DTMsgSettingApply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, DTMsgSettingApply applyBean) {
                // setDatas replaces the whole list with the reply's datalist, so each refresh
                // shows only what the latest response returned.
                adapter.setDatas(applyBean.datalist);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
