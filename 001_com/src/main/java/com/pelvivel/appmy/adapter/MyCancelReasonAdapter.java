/*
 * Shows cancellation reasons as a single-choice list. convert records the name and position of
 * whichever row is bound as checked. A row tap unchecks the previous row, checks the tapped row
 * and rebinds everything, which refreshes reasonStr for getReasonStr.
 */
package com.pelvivel.appmy.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appmy.R;
import com.pelvivel.biz2.bean.user.FCancelReasonBean;

import java.util.List;

public class MyCancelReasonAdapter extends BaseQuickAdapter<FCancelReasonBean, BaseViewHolder> {

    public MyCancelReasonAdapter(@Nullable List<FCancelReasonBean> data) {
        super(R.layout.item_cancel_acc, data);
    }

    /**
     * -1 means no row is checked yet, so the first tap has nothing to clear.
     */
    private int mPosition = -1;
    private String reasonStr;

    public String getReasonStr() {
        return reasonStr;
    }

    @Override
    protected void convert(BaseViewHolder helper, FCancelReasonBean data) {
        CheckBox checkBox = (CheckBox) helper.getView(R.id.tv_title);
        checkBox.setText(data.name);
        // The checkbox is disabled, so taps reach the row's itemView listener, which owns the
        // selection.
        checkBox.setEnabled(false);
        checkBox.setChecked(data.checked);
        // reasonStr changes only when a checked row is bound. A row bound as unchecked never
        // clears it.
        if (data.checked) {
            reasonStr = data.name;
            mPosition = helper.getLayoutPosition();
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPosition != -1) {
                    getData().get(mPosition).checked = false;
                }
                mPosition = helper.getLayoutPosition();
                getData().get(mPosition).checked = true;

                // The full rebind is what runs the checked branch above for the newly selected
                // row.
                notifyDataSetChanged();

            }
        });
    }
}
