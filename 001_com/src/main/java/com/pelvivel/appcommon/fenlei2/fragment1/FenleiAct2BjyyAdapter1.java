/*
 * Binds one picked-app cell in a grid: a square image loaded with Glide, the name, and a tv2 badge
 * that is always visible, with taps on tv2 and iv1 passed to the adapter's item-child click
 * listener.
 */
package com.pelvivel.appcommon.fenlei2.fragment1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.common.R;

import com.pelvolin.frame.util.ScreenUtil;

public class FenleiAct2BjyyAdapter1 extends BaseQuickAdapter<BjyyActFragment251Bean, BaseViewHolder> {
    public FenleiAct2BjyyAdapter1() {
        super(R.layout.activity_co_content_fenlei2_bjyyact_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, BjyyActFragment251Bean item) {
        ImageView img = (ImageView) holder.itemView.findViewById(R.id.iv1);
        TextView tv1 = (TextView) holder.itemView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) holder.itemView.findViewById(R.id.tv2);
        // The side is one eighth of the screen width and is set again on every bind; for example,
        // a screen 1080 pixels wide gives a 135 by 135 image.
        img.getLayoutParams().width = ScreenUtil.getScreenWidth(mContext)/8;
        img.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext)/8;
        tv2.setBackgroundResource(R.drawable.dt_icon_jianjian1);
        Glide.with(holder.itemView).load(item.getmBean().getImg()).into(img);
        tv1.setText(item.getmBean().getName());
        tv2.setVisibility(View.VISIBLE);
        // Registering these ids is what lets an OnItemChildClickListener set on this adapter
        // receive taps on the badge and the image.
        holder.addOnClickListener(R.id.tv2);
        holder.addOnClickListener(R.id.iv1);
    }
}
