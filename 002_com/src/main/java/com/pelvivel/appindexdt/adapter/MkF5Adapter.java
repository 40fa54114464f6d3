/*
 * Binds an icon-and-label grid cell from MkFCateBean and registers both the image and the text for
 * the adapter's child-click callback.
 */
package com.pelvivel.appindexdt.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.libglide47.base.GlideImageView;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

public class MkF5Adapter extends BaseQuickAdapter<MkFCateBean, BaseViewHolder> {

    public MkF5Adapter() {
        super(R.layout.mkf5_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MkFCateBean item) {
        GlideImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);

        LxLinearLayout rl1 = helper.itemView.findViewById(R.id.rl1);
        rl1.setTouch(false);

        // Remote images load only when the common MMKV key nopic reads exactly "false", which is
        // also the default when it is unset; any other stored value shows the fixed
        // default_small_circular drawable.
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            iv1.loadImage(item.getImg(), R.drawable.ic_defs_loading);
        } else {
            iv1.setImageResource(R.drawable.default_small_circular);
        }
        tv1.setText(item.getText_content());

        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.tv1);
    }
}
