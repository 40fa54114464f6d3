/*
 * Renders approval-progress steps from PELRIREXApprovedProReply into item_holiday_progress rows,
 * showing the task name with an outcome suffix, the creation time and the opinion text.
 */
package app.appoint.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXApprovedProReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ApprovedProgressAdapter extends BaseRecyclerAdapter<PELRIREXApprovedProReply.ApprovedProBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_holiday_progress;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, PELRIREXApprovedProReply.ApprovedProBean bean) {
        TextView bottom = getView(holder, R.id.bottom);
        ImageView iv_icon = getView(holder, R.id.iv_icon);
        TextView tvState = getView(holder, R.id.tv_state);
        TextView tv_tiem = getView(holder, R.id.tv_tiem);
        TextView tv_name = getView(holder, R.id.tv_name);
        TextView tv_bj = getView(holder, R.id.tv_bj);
        // The suffix comes from operations: submit_0 appends -不通过 (not passed), submit_1 -通过
        // (passed), submit_3 -办结 (concluded), and any other value adds nothing. For example,
        // taskName 审批 with submit_1 shows 审批-通过. operations must be non-null because equals is
        // called on it.
        String status = "";
        if (bean.operations.equals("submit_0")) {
            status += "-不通过";
        }
        if (bean.operations.equals("submit_1")) {
            status += "-通过";
        }
        if (bean.operations.equals("submit_3")) {
            status += "-办结";
        }

        tvState.setText(bean.taskName + status);
        tv_tiem.setText(bean.createDatetime);
        tv_name.setText(bean.opinion);
    }
}
