/*
 * Shows the same kind of items as read-only ticked rows: every checkbox is drawn checked and
 * clicks only redraw it. isAllCheck reports the first item whose stored check is "0".
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationAgreeReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DailyVacationDetailAdapter extends BaseRecyclerAdapter<PELRIREXVacationAgreeReply.VacationAgreeBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_dailyleavedetail_check;
    }

    /**
     * 是否全选了
     */
    public boolean isAllCheck() {
        // This adapter never changes check, so the result depends only on the values supplied with
        // the data. An empty list returns true.
        for (PELRIREXVacationAgreeReply.VacationAgreeBean p : getDatas()) {
            if (p.check.equals("0")) {
                ToastUtil.toastShort("请勾选" + p.name);
                return false;
            }
        }
        return true;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final PELRIREXVacationAgreeReply.VacationAgreeBean data) {
        TextView tv_name = getView(holder, R.id.tv_name);
        final CheckBox checkBox = getView(holder, R.id.checkbox);

        tv_name.setText(data.name);
        // Checked regardless of data.check. A tap may untick the box visually, but the rebind
        // triggered below sets it back to checked.
        checkBox.setChecked(true);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyItemChanged(position);
            }
        });
    }
}
