/*
 * Binds each leave request the user started to one row of item_appoint_daily_lanunch, showing the
 * reason, type, working-day count and period. The row's status area changes with bean.status:
 * drafts show the tvState label and their creation time. Other requests show their submit time and
 * a coloured status badge with the status text.
 */
package appoint.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 日常请假-我发起的请假
 */
public class DailyLeaveDraftAdapter extends BaseRecyclerAdapter<PELRIREXHolidaysBean> {

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final PELRIREXHolidaysBean bean) {

        TextView tvState = getView(holder, R.id.tv_state);
        TextView tvContent = getView(holder, R.id.tv_content);
        TextView tvType = getView(holder, R.id.tv_type);
        TextView tvLeaveDays = getView(holder, R.id.tv_days);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvSubmitTime = getView(holder, R.id.tv_submit_times);
        TextView tvVerState = getView(holder, R.id.tv_ver_state);

        // This list shows the reason as the main line where the approval and record lists show the
        // member name.
        tvContent.setText(bean.reason);
        tvType.setText("请假类型：" + bean.vacationType_dict);
        tvLeaveDays.setText("请假工作日天数：" + bean.vacationDays);
        tvTime.setText("请假时间：" + bean.startTime + "--" + bean.endTime);

        // bean.status must be non-null, since equals is called on it; the check against "DRAFT"
        // runs before any other status.
        if (bean.status.equals("DRAFT")) {
            tvState.setVisibility(View.VISIBLE);
            // Only one of the draft label and the status badge is visible at a time, and both are
            // set in each branch because rows are reused for other items.
            tvVerState.setVisibility(View.GONE);
            tvSubmitTime.setText("创建时间：" + bean.createApplyTime);
        } else {
            tvSubmitTime.setText("提交时间：" + bean.submitTime);
            tvState.setVisibility(View.GONE);
            tvVerState.setVisibility(View.VISIBLE);
            tvVerState.setText(bean.status_dict);

            // Badge colour follows the status: AUDITING and AUDITPASS are orange, AUDITBACK is red
            // and FINISH is green; any other status leaves the badge background as it was.
            if (bean.status.equals("AUDITING")) {
                tvVerState.setBackgroundResource(R.drawable.appoint_shape_orange);
            } else if (bean.status.equals("AUDITBACK")) {
                tvVerState.setBackgroundResource(R.drawable.appoint_shape_red);
            } else if (bean.status.equals("AUDITPASS")) {
                tvVerState.setBackgroundResource(R.drawable.appoint_shape_orange);
            } else if (bean.status.equals("FINISH")) {
                tvVerState.setBackgroundResource(R.drawable.appoint_shape_green);
            }
        }
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_daily_lanunch;
    }
}
