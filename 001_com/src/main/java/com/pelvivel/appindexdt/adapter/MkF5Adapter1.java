/*
 * Uses the same mkf5_item layout and click wiring as the image-and-caption adapter, but always
 * loads each item's image with a loading placeholder, whatever the stored no-picture setting is.
 */
package com.pelvivel.appindexdt.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.libglide47.base.GlideImageView;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

public class MkF5Adapter1 extends BaseQuickAdapter<MkFCateBean, BaseViewHolder> {
    public MkF5Adapter1() {
        super(R.layout.mkf5_item);

    }


    @Override
    protected void convert(BaseViewHolder helper, MkFCateBean item) {
        GlideImageView iv = helper.itemView.findViewById(R.id.iv1);
        TextView tv = helper.itemView.findViewById(R.id.tv1);

        LxLinearLayout rl = helper.itemView.findViewById(R.id.rl1);
        rl.setTouch(false);

        // Always loads the image, with ic_defs_loading shown until it arrives.
        iv.loadImage(item.getImg(), R.drawable.ic_defs_loading);
        tv.setText(item.getText_content());
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.tv1);
    }
}
