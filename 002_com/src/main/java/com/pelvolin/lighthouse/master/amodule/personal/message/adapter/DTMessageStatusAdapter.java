/*
 * Binds push-setting rows whose ImageView uses its selected state as an on/off switch. A click on
 * a row that is on asks for confirmation before turning it off, while a click on a row that is off
 * sends the change at once. setting posts the opposite status and flips data.status only on a
 * successful reply, then redraws the list. Unlike the SwitchCompat rows, the ImageView does not
 * change itself on click, so nothing needs resetting.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.HttpUrlMsg;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgCommonApply;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgSettingApply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 消息推送列表
 */
public class DTMessageStatusAdapter extends BaseRecyclerAdapter<DTMsgSettingApply.DTMsgSetting> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_msg_status;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final DTMsgSettingApply.DTMsgSetting data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        ImageView switchCompat = getView(holder, R.id.switchButton);
        // Each row is titled with its own message type name.
        tvTitle.setText(data.messageTypeName);

        // Selected means on; the view only changes when data.status changes and the list is
        // rebound.
        switchCompat.setSelected(data.status);
        switchCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Turning off needs confirmation: setting runs only from the dialog's submit
                // listener, and the cancel button has no listener here, so cancelling sends
                // nothing.
                if (data.status) {
                    ZConfirm.instance((BaseActivity) holder.itemView.getContext())
                            .setMessage("是否关闭推送?")
                            .setOKBtnText("关闭")
                            .setCancelBtnText("取消")
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    setting((BaseActivity) holder.itemView.getContext(), data);
                                    return true;
                                }
                            })
                            .show();
                } else {
                    // Turning a disabled type on needs no confirmation.
                    setting((BaseActivity) holder.itemView.getContext(), data);

                }


            }
        });

    }

    /**
     * Example: a row with status true posts status "false" with the user's id hash and its
     * messageType; only a successful reply makes the row false.
     */
    public void setting(final BaseActivity activity, final DTMsgSettingApply.DTMsgSetting data) {
        DTMsgCommonApply apply = new DTMsgCommonApply();
        apply.idCardHash = UserMgr.getIdCardHash();
        apply.messageType = data.messageType;
        apply.status = data.status ? "false" : "true";

        HttpHeaderUtil.postJson(HttpUrlMsg.MESSAGE_SETTING_SAVE, apply, new ZResponse<DTMsgSettingApply>(DTMsgSettingApply.class, activity, "设置中...") {
            @Override
            public void onSuccess(Response response, DTMsgSettingApply resObj) {
                // Flipping after success keeps the icon matched to the saved setting; a failed
                // request leaves both the data and the view as they were.
                data.status = !data.status;
                notifyDataSetChanged();

            }
        });


    }
}
