/*
 * Binds push-setting rows that each show a switch for one message type. A click puts the switch
 * back to the stored status and posts the opposite status to the server. Only a successful reply
 * flips data.status and redraws the list, so the switch follows the state the server accepted, and
 * a failed request leaves it unchanged.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.HttpUrlMsg;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgCommonApply;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgSettingApply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 消息推送列表
 */
public class DTMessageAllStatusAdapter extends BaseRecyclerAdapter<DTMsgSettingApply.DTMsgSetting> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_msg_allstatus;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final DTMsgSettingApply.DTMsgSetting data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        SwitchCompat switchCompat = getView(holder, R.id.switchButton);
        // Every row gets the same fixed title and icon; only the switch state comes from the row
        // data.
        tvTitle.setText("山东干部网络学院");

        Drawable drawable1 = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.msg_lorlevex);
        // setCompoundDrawables draws nothing useful without bounds, so the drawable's minimum size
        // is applied first.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tvTitle.setCompoundDrawables(drawable1, null, null, null);

        switchCompat.setChecked(data.status);
        switchCompat.setOnClickListener(new View.OnClickListener() {
            // SwitchCompat toggles itself before this listener runs; resetting it to data.status
            // undoes that until the server confirms.
            @Override
            public void onClick(View view) {
                ((SwitchCompat) view).setChecked(data.status);
                // Casts the row's context to BaseActivity, so this adapter only works inside such
                // an activity; any other context throws ClassCastException.
                setting((BaseActivity)holder.itemView.getContext(),data);
            }
        });


    }
    /**
     * Sends the inverse of the current state: a row with status true posts "false", and a row with
     * false posts "true", together with the user's id hash and the row's message type.
     */
    public  void setting(final BaseActivity activity,final  DTMsgSettingApply.DTMsgSetting data){
        DTMsgCommonApply apply=new DTMsgCommonApply();
        apply.idCardHash=UserMgr.getIdCardHash();
        apply.messageType=data.messageType;
        apply.status=data.status?"false":"true";

        HttpHeaderUtil.postJson(HttpUrlMsg.MESSAGE_SETTING_SAVE, apply, new ZResponse<DTMsgSettingApply>(DTMsgSettingApply.class,activity,"设置中...") {
            @Override
            public void onSuccess(Response response, DTMsgSettingApply resObj) {
                // The local flag is flipped only here, after success; notifyDataSetChanged rebinds
                // every row, so this switch redraws with the new value.
                data.status=!data.status;
                notifyDataSetChanged();

            }
        });
    }
}
