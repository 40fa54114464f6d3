/*
 * Binds leave applications to rows and lets a listener withdraw one. Drafts, and entries with no
 * state_dict, show the draft marker and hide both the approval badge and the withdraw button.
 * Submitted entries show their state in a badge, green for 审批通过 (approved) and orange otherwise,
 * plus the withdraw button. Taps on withdraw pass processInstanceId and id to the listener set
 * through setWithdrawListener.
 */
package app.appoint.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class HolidayApplyAdapter extends BaseRecyclerAdapter<PELRIREXHolidaysBean> {
    private WithdrawListener withdrawListener;

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, final PELRIREXHolidaysBean bean) {
        final TextView tv_content = getView(holder, R.id.tv_content);
        TextView tv_state = getView(holder, R.id.tv_state);
        TextView tv_type = getView(holder, R.id.tv_type);
        TextView tv_time = getView(holder, R.id.tv_time);
        TextView tv_submit_times = getView(holder, R.id.tv_submit_times);
        TextView tv_examine = getView(holder, R.id.tv_examine);
        TextView tv_ver_state = getView(holder, R.id.tv_ver_state);
        TextView tv_withdraw = getView(holder, R.id.tv_withdraw);
        // isEmpty is checked first, so equals is only reached when state_dict is non-null.
        if (TextUtils.isEmpty(bean.state_dict) || bean.state_dict.equals("草稿")) {
            tv_state.setVisibility(View.VISIBLE);
            tv_ver_state.setVisibility(View.GONE);
            tv_withdraw.setVisibility(View.GONE);
            try {
                tv_submit_times.setText("提报时间:" + bean.applyDateTime);
            } catch (Exception e) {
            }
        } else {
            tv_state.setVisibility(View.GONE);
            tv_ver_state.setVisibility(View.VISIBLE);
            tv_withdraw.setVisibility(View.VISIBLE);
            tv_ver_state.setText(bean.state_dict);
            if (bean.state_dict.equals("审批通过")) {
                tv_ver_state.setBackgroundResource(R.drawable.appoint_shape_green);
            } else {
                tv_ver_state.setBackgroundResource(R.drawable.appoint_shape_orange);
            }
            try {
                tv_submit_times.setText("提报时间:" + bean.applyDateTime);
            } catch (Exception e) {
            }
        }
        tv_withdraw.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (withdrawListener != null) {
                    withdrawListener.onWithdraw(bean.processInstanceId, bean.id);
                }
            }
        });
        // Leave type: an empty category shows 事假 (personal leave), and any category containing
        // YEAR shows 年休假 (annual leave). Every other value also falls back to 事假.
        tv_type.setText("请假类型:" + (TextUtils.isEmpty(bean.category) ? "事假" : bean.category.contains("YEAR") ? "年休假" : "事假"));
        // Start and end times are shown exactly as received, joined by a dash.
        tv_time.setText("请假时间:" + bean.startTime + " - " + bean.endTime);
        tv_content.setText(bean.reason);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_holiday;
    }

    public void setWithdrawListener(WithdrawListener withdrawListener) {
        this.withdrawListener = withdrawListener;
    }

    public interface WithdrawListener {
        void onWithdraw(String processInstanceId, String id);
    }
}
