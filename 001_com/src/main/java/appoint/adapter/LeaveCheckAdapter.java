/*
 * Shows a checkbox list of approvers whose check strings "1" and "0" are kept on the beans. Clicks
 * flip the bean and rebind the row, and checkAllSelected later tells the caller whether every
 * approver was ticked.
 */
package appoint.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationAgreeReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.ToastUtil;

/**
 * 日常请假--审批人勾选列表
 */
public class LeaveCheckAdapter extends BaseRecyclerAdapter<PELRIREXVacationAgreeReply.VacationAgreeBean> {

    /**
     * Walks the list in order and stops at the first approver still at "0", toasting that name and
     * returning false; an empty list returns true.
     */
    public boolean checkAllSelected() {
        for (PELRIREXVacationAgreeReply.VacationAgreeBean content : getDatas()) {
            if (content.check.equals("0")) {
                ToastUtil.toastShort("请勾选" + content.name);
                return false;
            }
        }
        return true;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final PELRIREXVacationAgreeReply.VacationAgreeBean bean) {
        TextView tvName = getView(holder, R.id.tv_name);
        CheckBox cb = getView(holder, R.id.checkbox);

        tvName.setText(bean.name);
        // Only "1" shows as checked; any other value, not just "0", leaves the box unticked.
        cb.setChecked(bean.check.equals("1"));
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is the source of truth: "0" becomes "1" and any other value becomes
                // "0", and the row rebind then redraws the box from the bean.
                if (bean.check.equals("0")) {
                    bean.check = "1";
                } else {
                    bean.check = "0";
                }
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_dailyleave_check;
    }
}
