/*
 * Lists the approvers on a leave detail page as checkboxes that always show as ticked, whatever
 * the bean holds, so the user cannot change them.
 */
package appoint.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationAgreeReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 请假详情--审批人信息适配器
 */
public class LeaveDetailCheckAdapter extends BaseRecyclerAdapter<PELRIREXVacationAgreeReply.VacationAgreeBean> {

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final PELRIREXVacationAgreeReply.VacationAgreeBean bean) {
        TextView tvName = getView(holder, R.id.tv_name);
        final CheckBox cb = getView(holder, R.id.checkbox);

        tvName.setText(bean.name);
        // The bean's check field is ignored here, so every approver appears ticked.
        cb.setChecked(true);
        // 点击后刷新该项，使勾选状态保持不变
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_dailyleavedetail_check;
    }
}
