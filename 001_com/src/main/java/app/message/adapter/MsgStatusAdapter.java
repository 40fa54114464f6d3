/*
 * Lists message types, each with an image toggle whose selected state mirrors status. Turning a
 * push off asks for confirmation through a ZConfirm dialog, while turning one on saves at once.
 * Both paths end in saveSetting, which posts the inverted status and, on success, flips
 * data.status and redraws the list. The nested listeners keep the adapter, item and holder so the
 * dialog callback can still reach them later.
 */
package app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.HttpUrlMsg;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgCommonApply;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgSettingApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.launch.UserSession;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class MsgStatusAdapter extends BaseRecyclerAdapter<DTMsgSettingApply.DTMsgSetting> {
    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final DTMsgSettingApply.DTMsgSetting data) {
        TextView title = getView(holder, R.id.tv_title);
        ImageView switchButton = getView(holder, R.id.switchButton);
        
        title.setText(data.messageTypeName);
        
        // The selected state is the only on/off display. A tap does not change it; only the rebind
        // after a successful save does.
        switchButton.setSelected(data.status);
        // Each bind makes a new listener tied to this row's data and holder.
        switchButton.setOnClickListener(new StatusSwitchClickListener(this, data, holder));
    }
    
    
    /**
     * A static nested class that holds explicit references instead of an outer instance.
     */
    static class StatusSwitchClickListener implements View.OnClickListener{
        final MsgStatusAdapter adapter;
        final DTMsgSettingApply.DTMsgSetting data;
        final CommonHolder         holder;

        StatusSwitchClickListener(MsgStatusAdapter adapter, DTMsgSettingApply.DTMsgSetting data, CommonHolder holder) {
            this.adapter = adapter;
            this.data = data;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Only switching off (status true) needs confirmation. Switching on goes straight to
            // saveSetting.
            if (data.status) {
                com.zcolin.gui.ZConfirm.instance((BaseActivity) holder.itemView.getContext()).setMessage("是否关闭推送?")
                        .setOKBtnText("关闭").setCancelBtnText("取消").addSubmitListener(new ConfirmCloseListener(this)).show();
            }else{
                adapter.saveSetting((BaseActivity) holder.itemView.getContext(), data);
            }
        }

        /**
         * Runs the save when the user confirms. It reaches the adapter, data and holder through
         * the stored switch listener.
         */
        static class ConfirmCloseListener implements com.zcolin.gui.ZDialog.ZDialogSubmitInterface {

            StatusSwitchClickListener switchListener;

            ConfirmCloseListener(StatusSwitchClickListener switchListener) {
                this.switchListener = switchListener;
            }

            @Override
            public boolean submit() {
                // The holder's context is cast to BaseActivity again, so the row must still belong
                // to such a host.
                switchListener.adapter.saveSetting((BaseActivity) switchListener.holder.itemView.getContext(), switchListener.data);
                return true;
            }
        }
    }

    public void saveSetting(final BaseActivity activity, final DTMsgSettingApply.DTMsgSetting data) {
        DTMsgCommonApply apply = new DTMsgCommonApply();
        apply.idCardHash = UserSession.getIdCardHash();
        apply.messageType = data.messageType;
        // The inverted boolean is sent as text. For example, status false sends "true".
        apply.status = !data.status + "";

        HttpHeaderUtil.postJson(HttpUrlMsg.MESSAGE_SETTING_SAVE, apply, new ZResponse<DTMsgSettingApply>(DTMsgSettingApply.class, activity, "设置中...") {
            @Override
            public void onSuccess(Response call, DTMsgSettingApply value) {
                // The flip happens only on success, so a failed request leaves the row as it was.
                data.status = !data.status;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_msg_status;
    }
}
