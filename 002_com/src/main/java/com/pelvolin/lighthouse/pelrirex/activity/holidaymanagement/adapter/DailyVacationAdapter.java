/*
 * Lists items, each with a checkbox whose state lives in the item's check string ("1" checked, "0"
 * unchecked). isAllCheck lets a caller confirm every item was ticked before continuing.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationAgreeReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DailyVacationAdapter extends BaseRecyclerAdapter<PELRIREXVacationAgreeReply.VacationAgreeBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_dailyleave_check;
    }

    /**
     * 是否全选了
     */
    public boolean isAllCheck(){
        // Scans in list order and toasts only the first item whose check is "0", then stops. An
        // empty list returns true. Only "0" counts as unchecked, so any other value passes.
        for(PELRIREXVacationAgreeReply.VacationAgreeBean p:getDatas()){
            if(p.check.equals("0")){
                ToastUtil.toastShort("请勾选"+p.name);
                return false;
            }
        }
        return true;
    };

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final PELRIREXVacationAgreeReply.VacationAgreeBean data) {
        TextView tv_name = getView(holder, R.id.tv_name);
        final CheckBox checkBox = getView(holder, R.id.checkbox);

        tv_name.setText(data.name);
        // The box is checked only for exactly "1", so a value other than "0" or "1" shows
        // unchecked yet passes isAllCheck.
        checkBox.setChecked(data.check.equals("1"));

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the model, not just the view: "0" becomes "1", and any other value
                // becomes "0".
                if (data.check.equals("0")) {
                   data.check="1";
                } else {
                    data.check="0";
                }
                // Rebinds the row so the checkbox is redrawn from the updated check value.
                // position is the one captured at bind time.
                notifyItemChanged(position);
            }
        });
    }
}
