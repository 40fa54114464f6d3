/*
 * Backs a single-choice list of cancellation reasons: each row shows a reason's name in a
 * checkbox, and tapping the row moves the checked flag from the previously chosen bean to the
 * tapped one and redraws the list. The chosen reason is read back through getReasonStr, which
 * holds the name of the checked row most recently bound.
 */
package com.pelvivel.appmy.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appmy.R;
import com.pelvivel.biz2.bean.user.FCancelReasonBean;

import java.util.List;

public class MyCancelReasonAdapter extends BaseQuickAdapter<FCancelReasonBean, BaseViewHolder> {

    /**
     * Layout position of the checked row, or -1 until a checked bean is bound or a row is tapped.
     */
    private int mPosition = -1;
    private String reasonStr;

    public MyCancelReasonAdapter(List<FCancelReasonBean> data) {
        super(R.layout.item_cancel_acc, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, FCancelReasonBean item) {
        final CheckBox cb = helper.getView(R.id.tv_title);
        cb.setText(item.name);
        // The checkbox is disabled so it does not toggle itself; the row's click listener alone
        // changes the selection.
        cb.setEnabled(false);
        cb.setChecked(item.checked);

        // Only a checked bean updates the stored reason and position, so after the redraw the
        // tapped row becomes the reported one.
        if (item.checked) {
            reasonStr = item.name;
            mPosition = helper.getLayoutPosition();
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old choice first, so at most one bean is left checked.
                if (mPosition != -1)
                    getData().get(mPosition).checked = false;

                mPosition = helper.getLayoutPosition();
                getData().get(mPosition).checked = true;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns null until a checked bean has been bound.
     */
    public String getReasonStr() {
        return reasonStr;
    }

}
