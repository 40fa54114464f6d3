/*
 * Binds a BjyyActFragment251Bean as an icon-and-name tile, view type 500, with an add badge whose
 * visibility follows the bean's enable flag. Image URLs containing ".svg" load through Glide as a
 * PictureDrawable with SvgSoftwareLayerSetter. Other images go to GlideImageView with shape type
 * 1, radius 6 and a default placeholder. Taps on the icon and the badge are registered as child
 * clicks for the owning adapter to handle.
 */
package com.pelvivel.appindexdt.one.news.adapter.shouyef5;

import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.libglide47.base.GlideImageView;
import com.pelvivel.libglide47.base.svg.SvgSoftwareLayerSetter;

public class BjyyActFragment2Style5Provider extends BaseItemProvider<BjyyActFragment251Bean, BaseViewHolder> {

    private String currentPos = "-10000";
    private int visible = 0;

    public void setCurrentPos(String currentPos, int visible) {
        this.currentPos = currentPos;
        this.visible = visible;
    }


    @Override
    public int viewType() {
        return 500;
    }

    @Override
    public int layout() {
        return R.layout.activity_bjyyact_item11;
    }

    @Override
    public void convert(BaseViewHolder helper, BjyyActFragment251Bean data, int position) {

        GlideImageView iv1 = (GlideImageView) helper.itemView.findViewById(R.id.iv1);
        TextView tv1 = (TextView) helper.itemView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) helper.itemView.findViewById(R.id.tv2);

        tv2.setBackgroundResource(R.drawable.icon_jiahao);

        // Any URL containing ".svg" anywhere, e.g. "a.svg?x=1", takes the SVG path; a null image
        // skips this check and goes to the bitmap branch.
        if (data.getmBean().getImg() != null && data.getmBean().getImg().contains(".svg")) {
            Glide.with(helper.itemView.getContext())
                    .as(PictureDrawable.class)
                    .listener(new SvgSoftwareLayerSetter())
                    .load(data.getmBean().getImg())//这里传入svg链接
                    .into(iv1);
        } else {
            iv1.setShapeType(1);
            iv1.setRadius(6);
            iv1.loadImage(data.getmBean().getImg(), R.drawable.icon_com_default1);
        }


        tv1.setText(data.getmBean().getName());

        // An enabled bean hides the badge and shows the icon. A disabled bean with an image shows
        // both, and a disabled bean whose image is null or empty hides both.
        if (!data.getmBean().isEnable()) {
            if (TextUtils.isEmpty(data.getmBean().getImg())) {
                tv2.setVisibility(View.GONE);
                iv1.setVisibility(View.GONE);
            } else {
                tv2.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.VISIBLE);
            }
        } else {
            tv2.setVisibility(View.GONE);
            iv1.setVisibility(View.VISIBLE);
        }

        // addOnClickListener sends taps on these views to the adapter's child click listener along
        // with the row position.
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.tv2);
    }
}
