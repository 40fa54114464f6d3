/*
 * Binds a leave application into one list row, showing its reason, leave type, working-day count
 * and date range, then choosing the status area by status. A "DRAFT" row shows tv_state, hides the
 * verify badge and shows the creation time. Any other status shows the submission time and a badge
 * carrying status_dict, tinted by status.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DailyMLaunchAdapter extends BaseRecyclerAdapter<PELRIREXHolidaysBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_daily_lanunch;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final PELRIREXHolidaysBean data) {
        TextView tv_state = getView(holder, R.id.tv_state);
        TextView tv_content = getView(holder, R.id.tv_content);
        TextView tv_type = getView(holder, R.id.tv_type);
        TextView tv_days = getView(holder, R.id.tv_days);
        TextView tv_time = getView(holder, R.id.tv_time);
        TextView tv_submit_times = getView(holder, R.id.tv_submit_times);
        TextView tv_ver_state = getView(holder, R.id.tv_ver_state);

        tv_content.setText(data.reason);
        tv_type.setText("请假类型：" + data.vacationType_dict);
        tv_days.setText("请假工作日天数：" + data.vacationDays);
        tv_time.setText("请假时间：" + data.startTime + "--" + data.endTime);
        // status must be non-null here because equals is called on it directly. The draft check
        // must come first because the two branches show opposite views.
        if (data.status.equals("DRAFT")) {
            tv_state.setVisibility(View.VISIBLE);
            tv_ver_state.setVisibility(View.GONE);
            tv_submit_times.setText("创建时间：" + data.createApplyTime);
        } else {
            tv_submit_times.setText("提交时间：" + data.submitTime);
            tv_state.setVisibility(View.GONE);
            tv_ver_state.setVisibility(View.VISIBLE);
            tv_ver_state.setText(data.status_dict);
            // AUDITING and AUDITPASS share the orange shape, AUDITBACK uses red and FINISH uses
            // green. Any other non-draft status leaves the badge background unchanged by this
            // method.
            if (data.status.equals("AUDITING")) { //待审核
                tv_ver_state.setBackgroundResource(R.drawable.appoint_shape_orange);
            } else if (data.status.equals("AUDITBACK")) {//退回修改
                tv_ver_state.setBackgroundResource(R.drawable.appoint_shape_red);
            } else if (data.status.equals("AUDITPASS")) {//已待销假
                tv_ver_state.setBackgroundResource(R.drawable.appoint_shape_orange);
            } else if (data.status.equals("FINISH")) {//已销假
                tv_ver_state.setBackgroundResource(R.drawable.appoint_shape_green);
            }
        }
    }
}
