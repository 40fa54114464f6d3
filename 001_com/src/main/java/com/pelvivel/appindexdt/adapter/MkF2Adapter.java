/*
 * Draws one chip per MkFCateBean: a selected chip has white text on mkf2_shape2, and any other
 * chip has grey text on mkf2_shape3. Taps on the chip text go to the adapter's child-click
 * listener.
 */
package com.pelvivel.appindexdt.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.libbase.widgets.LxRelativeLayout;

public class MkF2Adapter extends BaseQuickAdapter<MkFCateBean, BaseViewHolder> {
    public MkF2Adapter() {
        super(R.layout.mkf2_item);

    }


    @Override
    protected void convert(BaseViewHolder helper, MkFCateBean item) {
        TextView tv = helper.itemView.findViewById(R.id.tv1);

        LxRelativeLayout rl = helper.itemView.findViewById(R.id.rl1);
        rl.setTouch(false);
        tv.setText(item.getText_content());
        // Text colour and background are set in both branches, so a recycled chip always matches
        // its current item's selection state.
        if (item.isEnselect()) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv.setBackgroundResource(R.drawable.mkf2_shape2);
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.grayD4CACB));
            tv.setBackgroundResource(R.drawable.mkf2_shape3);
        }
        helper.addOnClickListener(R.id.tv1);
    }
}
