/*
 * Shows one switch row per message setting, under a fixed title with an icon. A click posts the
 * opposite status to the settings endpoint. data.status is flipped only after the server reports
 * success, and then the whole list is redrawn, so the data always holds the confirmed state.
 */
package app.message.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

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

public class MsgAllStatusAdapter extends BaseRecyclerAdapter<DTMsgSettingApply.DTMsgSetting> {
    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final DTMsgSettingApply.DTMsgSetting data) {
        TextView title = getView(holder, R.id.tv_title);
        SwitchCompat switchButton = getView(holder, R.id.switchButton);

        title.setText("山东干部网络学院");
        Drawable rightDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.msg_lorlevex);
        /// 这一步必须要做,否则不会显示.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        // setCompoundDrawables draws with the bounds set just above. The icon goes in the left
        // slot.
        title.setCompoundDrawables(rightDrawable, null, null, null);

        // A SwitchCompat toggles on screen as soon as it is tapped. The rebind that follows a
        // successful save sets it from data.status again.
        switchButton.setChecked(data.status);

        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item view's context is cast to BaseActivity, so this adapter must be hosted
                // in a BaseActivity.
                saveSetting((BaseActivity) holder.itemView.getContext(), data);
            }
        });
    }

    /**
     * Builds a request with the session's id hash, the row's messageType and the inverted status,
     * then posts it as JSON.
     */
    public void saveSetting(final BaseActivity activity, final DTMsgSettingApply.DTMsgSetting data) {
        DTMsgCommonApply apply = new DTMsgCommonApply();
        apply.idCardHash = UserSession.getIdCardHash();
        apply.messageType = data.messageType;
        // The negated boolean is joined with "" to make the text "true" or "false". For example, a
        // current status of true sends "false".
        apply.status = !data.status + "";

        HttpHeaderUtil.postJson(HttpUrlMsg.MESSAGE_SETTING_SAVE, apply, new ZResponse<DTMsgSettingApply>(DTMsgSettingApply.class, activity, "设置中...") {
            @Override
            public void onSuccess(Response call, DTMsgSettingApply value) {
                // The status changes only here, on success, and notifyDataSetChanged rebinds every
                // row.
                data.status = !data.status;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_msg_allstatus;
    }
}
