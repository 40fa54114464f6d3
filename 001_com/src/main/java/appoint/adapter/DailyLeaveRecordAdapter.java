/*
 * Binds each finished or recorded leave request to one row of item_appoint_daily_recorded, adding
 * the real leave days, auditor name and phone, status text and cancellation time to the member,
 * posting, type, period and submit time.
 */
package appoint.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 日常请假-请假记录
 */
public class DailyLeaveRecordAdapter extends BaseRecyclerAdapter<PELRIREXHolidaysBean> {

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final PELRIREXHolidaysBean bean) {

        TextView tvContent = getView(holder, R.id.tv_content);
        TextView tvAddress = getView(holder, R.id.tv_address);
        TextView tvType = getView(holder, R.id.tv_type);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvLeaveDays = getView(holder, R.id.tv_days);
        TextView tvSubmitTime = getView(holder, R.id.tv_submit_times);
        TextView tvReviewedby = getView(holder, R.id.tv_reviewed_by);
        TextView tvRvdbyphone = getView(holder, R.id.tv_reviewedby_phone);
        TextView tvState = getView(holder, R.id.tv_state);
        TextView tvCancellationTime = getView(holder, R.id.tv_cancellation_time);


        tvContent.setText(bean.memberName);
        tvAddress.setText("派驻地：" + bean.teamName);
        tvType.setText("请假类型：" + bean.vacationType_dict);
        tvTime.setText("请假时间：" + bean.startTime + "--" + bean.endTime);
        // TextUtils.isEmpty treats null and "" alike, so a missing real day count shows "-"; the
        // same fallback is used for the auditor name, phone and cancellation time below.
        tvLeaveDays.setText("实际请假天数：" + (TextUtils.isEmpty(bean.realVacationDays) ? "-" : bean.realVacationDays));
        // Submit time, status text and the fields above have no fallback, so a null value is shown
        // as the text "null".
        tvSubmitTime.setText("提交时间：" + bean.submitTime);
        tvReviewedby.setText("审核人：" + (TextUtils.isEmpty(bean.auditUserName) ? "-" : bean.auditUserName));
        tvRvdbyphone.setText("审核人联系方式：" + (TextUtils.isEmpty(bean.auditTelephone) ? "-" : bean.auditTelephone));
        tvState.setText("状态：" + bean.status_dict);
        // The condition is negated here, but the result matches the other fallbacks: a value such
        // as T shows "销假时间：T", and an empty one shows "-".
        tvCancellationTime.setText("销假时间：" + (!TextUtils.isEmpty(bean.terminateTime)?bean.terminateTime:"-"));

    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_daily_recorded;
    }
}
