/*
 * Binds leave requests into a RecyclerView list, one row per PELRIREXHolidaysBean, showing reason,
 * leave type, date range and submit time. A request with no state, or the state "草稿", shows the
 * tvState marker, while any other state shows a coloured state badge and a withdraw button.
 * Withdraw clicks go to the Withdraw callback installed through setWithdraw, and with no callback
 * set a click does nothing.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AppointHoildayAdapter extends BaseRecyclerAdapter<PELRIREXHolidaysBean> {

    private Withdraw withdraw;

    public void setWithdraw(Withdraw withdraw) {
        this.withdraw = withdraw;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_holiday;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final PELRIREXHolidaysBean data) {
        TextView tvContnt = getView(holder, R.id.tv_content);
        TextView tvState = getView(holder, R.id.tv_state);
        TextView tvType = getView(holder, R.id.tv_type);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvSubmitTimes = getView(holder, R.id.tv_submit_times);
        TextView tvExamine = getView(holder, R.id.tv_examine);
        TextView tv_ver_state = getView(holder, R.id.tv_ver_state);
        TextView tv_withdraw = getView(holder, R.id.tv_withdraw);
        // TextUtils.isEmpty also covers null, so a null state_dict takes the draft branch and the
        // else branch can call equals on it without a null check.
        if (TextUtils.isEmpty(data.state_dict) || data.state_dict.equals("草稿")) {
            tvState.setVisibility(View.VISIBLE);
            tv_ver_state.setVisibility(View.GONE);
            tv_withdraw.setVisibility(View.GONE);

            try {
                tvSubmitTimes.setText("提报时间:" + data.applyDateTime);
            } catch (Exception exception) {

            }
        } else {
            tvState.setVisibility(View.GONE);
            tv_ver_state.setVisibility(View.VISIBLE);
            tv_withdraw.setVisibility(View.VISIBLE);
            tv_ver_state.setText(data.state_dict);
            // Only the exact text "审批通过" gets the green badge; every other non-draft state,
            // whatever its text, gets orange.
            if (data.state_dict.equals("审批通过")) {
                tv_ver_state.setBackgroundResource(R.drawable.appoint_shape_green);
            } else {
                tv_ver_state.setBackgroundResource(R.drawable.appoint_shape_orange);
            }


            try {
                tvSubmitTimes.setText("提报时间:" + data.applyDateTime);
            } catch (Exception exception) {

            }


        }

        // The listener is attached on every bind, even while the button is hidden, so a recycled
        // row always withdraws its current bean rather than the one it showed before.
        tv_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (withdraw != null) {

                    withdraw.withdraw(data.processInstanceId, data.id);
                }

            }
        });
        // Only a non-empty category containing "YEAR" shows "年休假"; any other value, including null
        // or empty, shows "事假".
        tvType.setText("请假类型:" + ((!TextUtils.isEmpty(data.category) && data.category.contains("YEAR")) ? "年休假" : "事假"));
        tvTime.setText("请假时间:" + data.startTime + " - " + data.endTime);
        tvContnt.setText(data.reason);


    }


    /**
     * Callback for the withdraw button; it receives the row bean's processInstanceId and id in
     * that order.
     */
    public interface Withdraw {

        void withdraw(String processInstanceId, String id);

    }

}
