/*
 * Binds each column banner item: it sizes the cover container from the screen width, loads the
 * image with Glide, and registers the cover as a clickable child view.
 */
package com.pelvivel.appindexdt.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.DtSpecialYeWu;

import com.pelvolin.frame.util.ScreenUtil;

/**
 * 首页栏目适配器
 */
public class NavMainTopAdapter extends BaseQuickAdapter<DtSpecialYeWu.SpecialBean, BaseViewHolder> {

    public NavMainTopAdapter() {
        super(R.layout.item_nav_dttop_main);
    }

    @Override
    protected void convert(BaseViewHolder helper, DtSpecialYeWu.SpecialBean item) {
        LinearLayout ll_cover = helper.getView(R.id.ll_cover);

        int iv_cover_id = R.id.iv_cover;
        ImageView iv_cover = helper.getView(iv_cover_id);

        ViewGroup.LayoutParams ll_cover_params = ll_cover.getLayoutParams();
        // Keeps a 670:160 width-to-height ratio. Multiplying before dividing keeps integer
        // precision: a 1080-pixel screen gives 1080 * 160 / 670 = 257.
        ll_cover_params.height = ScreenUtil.getScreenWidth(helper.itemView.getContext()) * 160 / 670;

        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(),item.img_url,iv_cover,true,true);

        // Registers the cover as a child click, so the host's item-child click listener receives
        // taps on the image.
        helper.addOnClickListener(iv_cover_id);

    }
}
