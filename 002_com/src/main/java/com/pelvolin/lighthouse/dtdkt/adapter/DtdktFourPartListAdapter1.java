/*
 * Adapts the list of FourPartEntity items to BaseQuickAdapter, which inflates apps_item_videopart1
 * for each item and calls convert to fill in the title and the image at imgUrl.
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.widget.DtdktFourPartLayout1;

import java.util.List;

/***
 * 4个分区的列表
 * DtdktFourPartLayout1
 */
public class DtdktFourPartListAdapter1 extends BaseQuickAdapter<DtdktFourPartLayout1.FourPartEntity, BaseViewHolder> {

    /**
     * The list is handed to BaseQuickAdapter as the initial data.
     */
    public DtdktFourPartListAdapter1(List<DtdktFourPartLayout1.FourPartEntity> data) {
        super(R.layout.apps_item_videopart1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DtdktFourPartLayout1.FourPartEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivContent = helper.getView(R.id.iv_pic);
        tvTitle.setText(item.title);
        // mContext comes from BaseQuickAdapter; listnews_placeholder is passed as the placeholder
        // resource for the image.
        ImageLoaderUtils.displayImage(mContext, item.imgUrl, ivContent, R.drawable.listnews_placeholder);
    }
}
