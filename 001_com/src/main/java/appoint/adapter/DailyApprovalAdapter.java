/*
 * Binds each leave request awaiting the current user's approval to one row of
 * item_appoint_daily_myapproval, writing the member name, posting, leave type, working-day count,
 * leave period and submit time into labelled text views.
 */
package appoint.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 日常请假-我的审批
 */
public class DailyApprovalAdapter extends BaseRecyclerAdapter<PELRIREXHolidaysBean> {

    @Override
    public void setUpData(CommonHolder holder, int position, int ViewType, final PELRIREXHolidaysBean bean) {

        TextView tvAddress = getView(holder, R.id.tv_address);
        TextView tvContent = getView(holder, R.id.tv_content);
        TextView tvType = getView(holder, R.id.tv_type);
        TextView tvLeaveDays = getView(holder, R.id.tv_days);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvSubmitTime = getView(holder, R.id.tv_submit_times);
        TextView tvVerState = getView(holder, R.id.tv_ver_state);

        tvContent.setText(bean.memberName);
        tvAddress.setText("派驻地：" + bean.teamName);
        tvType.setText("请假类型：" + bean.vacationType_dict);
        tvLeaveDays.setText("请假工作日天数：" + bean.vacationDays);
        // Start and end are joined by "--" exactly as the bean holds them, so a start of A and an
        // end of B shows as "请假时间：A--B"; a null field appears as "null" through string
        // concatenation.
        tvTime.setText("请假时间：" + bean.startTime + "--" + bean.endTime);
        tvSubmitTime.setText("提交时间：" + bean.submitTime);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_daily_myapproval;
    }
}
