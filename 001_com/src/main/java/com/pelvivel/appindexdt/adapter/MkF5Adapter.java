/*
 * Shows each MkFCateBean as an image with a caption in mkf5_item, and honours a stored no-picture
 * setting. Taps on the image or the caption go to the adapter's child-click listener.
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
        GlideImageView iv = helper.itemView.findViewById(R.id.iv1);
        TextView tv = helper.itemView.findViewById(R.id.tv1);

        LxLinearLayout rl = helper.itemView.findViewById(R.id.rl1);
        rl.setTouch(false);
        // The picture loads only when the common "nopic" value equals "false", which is also the
        // default when nothing is stored; any other stored value shows the fixed
        // default_small_circular drawable and skips network loading.
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            iv.loadImage(item.getImg(), R.drawable.ic_defs_loading);
        } else {
            iv.setImageResource(R.drawable.default_small_circular);

        }
        tv.setText(item.getText_content());
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.tv1);
    }
}
