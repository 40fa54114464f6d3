/*
 * Binds the same mkf5_item cell as MkF5Adapter, icon from getImg with a loading placeholder and
 * label from getText_content. It always loads the remote image without reading the nopic setting,
 * and both views report child clicks.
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
        GlideImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);

        LxLinearLayout rl1 = helper.itemView.findViewById(R.id.rl1);
        rl1.setTouch(false);

        iv1.loadImage(item.getImg(), R.drawable.ic_defs_loading);
        tv1.setText(item.getText_content());

        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.tv1);
    }
}
