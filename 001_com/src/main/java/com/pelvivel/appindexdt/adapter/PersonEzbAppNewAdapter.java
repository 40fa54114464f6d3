/*
 * Binds each BjyyBeanYewu3 into the same row layout as the person menu, showing its name and an
 * icon taken either from a remote URL or from a local drawable id held by the bean.
 */
package com.pelvivel.appindexdt.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.libglide47.base.GlideImageView;

import java.util.List;

public class PersonEzbAppNewAdapter extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public PersonEzbAppNewAdapter(@Nullable List<BjyyBeanYewu3> data) {
        super(R.layout.item_person_ezb_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        TextView tv_item = helper.itemView.findViewById(R.id.tv_item);
        GlideImageView iv_item = helper.itemView.findViewById(R.id.iv_item);
        TextView tv_msg = helper.itemView.findViewById(R.id.tv_msg);

        tv_item.setText(item.getName());
        // Without a remote image, fall back to the local resource
        if (TextUtils.isEmpty(item.getImg())) {
            iv_item.setImageResource(item.getLocalImage());
        } else {
            // A non-empty URL is passed to GlideImageView.loadImage together with the common
            // module's icon_com_default1 drawable.
            iv_item.loadImage(item.getImg(), com.pelvivel.common.R.drawable.icon_com_default1);
        }
    }
}
