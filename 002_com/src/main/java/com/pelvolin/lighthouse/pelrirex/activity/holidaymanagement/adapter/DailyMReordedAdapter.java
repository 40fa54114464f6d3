/*
 * Binds a leave record into a row showing member, team, type, dates, actual days, submission time,
 * reviewer name and phone, status and cancellation time. Optional fields are shown as "-" when
 * they are empty.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DailyMReordedAdapter extends BaseRecyclerAdapter<PELRIREXHolidaysBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_daily_recorded;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final PELRIREXHolidaysBean data) {
        TextView tv_content = getView(holder, R.id.tv_content);
        TextView tv_address = getView(holder, R.id.tv_address);
        TextView tv_type = getView(holder, R.id.tv_type);
        TextView tv_time = getView(holder, R.id.tv_time);
        TextView tv_days = getView(holder, R.id.tv_days);
        TextView tv_submit_times = getView(holder, R.id.tv_submit_times);
        TextView tv_reviewed_by = getView(holder, R.id.tv_reviewed_by);
        TextView tv_reviewedby_phone = getView(holder, R.id.tv_reviewedby_phone);
        TextView tv_state = getView(holder, R.id.tv_state);
        TextView tv_cancellation_time = getView(holder, R.id.tv_cancellation_time);

        tv_content.setText(data.memberName);
        tv_address.setText("派驻地：" + data.teamName);
        tv_type.setText("请假类型：" + data.vacationType_dict);
        tv_time.setText("请假时间：" + data.startTime + "--" + data.endTime);
        // TextUtils.isEmpty is true for both null and "", so a missing value prints "实际请假天数：-"
        // rather than "null". The same pattern is used for reviewer, phone and cancellation time.
        tv_days.setText("实际请假天数：" + (TextUtils.isEmpty(data.realVacationDays) ?"-": data.realVacationDays));
        tv_submit_times.setText("提交时间：" + data.submitTime);
        tv_reviewed_by.setText("审核人：" + (TextUtils.isEmpty(data.auditUserName)?"-":data.auditUserName));
        tv_reviewedby_phone.setText("审核人联系方式：" + (TextUtils.isEmpty(data.auditTelephone)?"-":data.auditTelephone));
        // status_dict has no fallback, so a null value is concatenated as the text "null".
        tv_state.setText("状态：" + data.status_dict);
        tv_cancellation_time.setText("销假时间：" + (TextUtils.isEmpty(data.terminateTime)?"-":data.terminateTime));
    }
}
