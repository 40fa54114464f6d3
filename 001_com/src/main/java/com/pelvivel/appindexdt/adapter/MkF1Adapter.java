/*
 * Draws one category tab per MkFCateBean, marking the selected tab with red text and a visible
 * indicator view, and forwards taps on the tab text to the adapter's child-click listener.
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
        TextView tv = helper.itemView.findViewById(R.id.tv1);
        View view = helper.itemView.findViewById(R.id.view1);

        LxRelativeLayout rl = helper.itemView.findViewById(R.id.rl1);

        rl.setTouch(false);
        tv.setText(item.getText_content());

        // Both branches set the colour and the visibility, so a recycled row never keeps the look
        // of its previous item; INVISIBLE rather than GONE keeps the indicator's space and stops
        // the tab from shifting.
        if (item.isEnselect()) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            view.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            view.setVisibility(View.INVISIBLE);
        }

        // Lets the owner handle taps on tv1 through the adapter's child-click callback.
        helper.addOnClickListener(R.id.tv1);
    }
}
