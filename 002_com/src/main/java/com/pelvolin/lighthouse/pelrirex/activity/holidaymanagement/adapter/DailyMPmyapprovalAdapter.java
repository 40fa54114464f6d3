/*
 * Binds a leave application into a row of the approval list: member name, posting team, leave
 * type, working-day count, date range and submission time. No status badge is shown.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DailyMPmyapprovalAdapter extends BaseRecyclerAdapter<PELRIREXHolidaysBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_daily_myapproval;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final PELRIREXHolidaysBean data) {
        TextView tv_address = getView(holder, R.id.tv_address);
        TextView tv_content = getView(holder, R.id.tv_content);
        TextView tv_type = getView(holder, R.id.tv_type);
        TextView tv_days = getView(holder, R.id.tv_days);
        TextView tv_time = getView(holder, R.id.tv_time);
        TextView tv_submit_times = getView(holder, R.id.tv_submit_times);
        TextView tv_ver_state = getView(holder, R.id.tv_ver_state);

        // tv_content holds the applicant's name here, not the reason as in the launch list.
        tv_content.setText(data.memberName);
        tv_address.setText("派驻地：" + data.teamName);
        tv_type.setText("请假类型：" + data.vacationType_dict);
        tv_days.setText("请假工作日天数：" + data.vacationDays);
        tv_time.setText("请假时间：" + data.startTime + "--" + data.endTime);
        tv_submit_times.setText("提交时间：" + data.submitTime);
    }
}
