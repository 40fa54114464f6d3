/*
 * Shows special-topic banners, one per item. Each banner is sized from the screen width, gets its
 * image loaded through GlideUtils, and has its cover registered as a clickable child view.
 */
package com.pelvivel.appindexdt.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.DtSpecialYeWu;

public class NavMainTopAdapter extends BaseQuickAdapter<DtSpecialYeWu.SpecialBean, BaseViewHolder> {

    public NavMainTopAdapter() {
        super(R.layout.item_nav_dttop_main);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DtSpecialYeWu.SpecialBean item) {
        LinearLayout llCover = helper.getView(R.id.ll_cover);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ViewGroup.LayoutParams llCoverLayoutParams = llCover.getLayoutParams();
        // The height keeps a 160:670 ratio to the screen width. Multiplying before dividing keeps
        // integer precision: 1080 * 160 / 670 = 257, while 160 / 670 alone would be 0.
        llCoverLayoutParams.height = ScreenUtil.getScreenWidth(helper.itemView.getContext()) * 160 / 670;
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), item.img_url, ivCover, true, true);
        // Makes taps on the cover reach the item-child-click listener set by whoever owns this
        // adapter.
        helper.addOnClickListener(R.id.iv_cover);
    }
}
