/*
 * Binds one category tab whose text comes from getText_content and whose look depends only on the
 * item's enselect flag, so a change of selection shows once the items are rebound.
 */
package com.pelvivel.appindexdt.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.libbase.widgets.LxRelativeLayout;

public class MkF1Adapter extends BaseQuickAdapter<MkFCateBean, BaseViewHolder> {

    public MkF1Adapter() {
        super(R.layout.mkf1_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MkFCateBean item) {
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        View view1 = helper.itemView.findViewById(R.id.view1);

        LxRelativeLayout rl1 = helper.itemView.findViewById(R.id.rl1);
        rl1.setTouch(false);

        tv1.setText(item.getText_content());
        // Selected tabs get red text and a visible view1 marker; others get black text and
        // INVISIBLE rather than GONE, so the marker keeps its space and rows keep the same size.
        if (item.isEnselect()) {
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            view1.setVisibility(View.VISIBLE);
        } else {
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            view1.setVisibility(View.INVISIBLE);
        }
        // Registers tv1 for the adapter's child-click callback, which is how the owning code
        // receives tab taps.
        helper.addOnClickListener(R.id.tv1);
    }
}
