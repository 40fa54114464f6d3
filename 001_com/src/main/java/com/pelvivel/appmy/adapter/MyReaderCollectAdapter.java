/*
 * Binds each collected entry's cover, loaded through GlideUtils' small-image path, and its title
 * into item_myreader_collect_resourcelist.
 */
package com.pelvivel.appmy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appmy.R;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;

public class MyReaderCollectAdapter extends BaseQuickAdapter<MyCollectYeWu.ResultBean, BaseViewHolder> {
    public MyReaderCollectAdapter() {
        super(R.layout.item_myreader_collect_resourcelist);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyCollectYeWu.ResultBean data) {
        ImageView imageView = helper.itemView.findViewById(R.id.imageView);
        // Uses loadSmallImage, where the news adapters use loadLargeImage.
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(),data.titleImg,imageView);
        TextView tvName = helper.itemView.findViewById(R.id.tV_name);
        tvName.setText(data.title);
    }
}
