/*
 * Binds rows of view type 500 (bean type 5) for the adapter here: a rounded image, the item name
 * and a "+" badge. Unlike the sized variant, the image keeps the dimensions set in the layout.
 * convert resets every visibility on each call, because recycled views keep their previous state.
 */
package com.pelvivel.appcommon.fenlei2.fragment3;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.common.R;
import com.pelvivel.libglide47.base.GlideImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;

@SuppressWarnings("all")
public class FenleiAct2BjyyActFragment3Style5Provider extends BaseItemProvider<BjyyActFragment251Bean, BaseViewHolder> {

    public FenleiAct2BjyyActFragment3Style5Provider() {
    }

    private String currentPos = "-10000";
    private int visible = View.VISIBLE;

    public void setCurrentPos(String pos, int visi) {
        currentPos = pos;
        visible = visi;
    }

    @Override
    public int viewType() {
        return 500;
    }

    @Override
    public int layout() {
        return R.layout.activity_co_content_fenlei2_bjyyact_item;
    }

    @Override
    public void convert(BaseViewHolder helper, BjyyActFragment251Bean bean, int position) {

        GlideImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        tv2.setBackgroundResource(R.drawable.dt_icon_jiahao);

        iv1.setShapeType(GlideImageView.SHAPE_TYPE_ROUND);
        iv1.setRadius(6);
        // 图片
        iv1.loadImage(bean.getmBean().getImg(),R.drawable.icon_com_default1);

        // 标题
        tv1.setText(bean.getmBean().getName());

        // 未开通时：有图片才显示图标和 + 号
        if (!bean.getmBean().isEnable()) {
            // When the item is not enabled, an empty image URL hides both the icon and the "+",
            // and a present one shows both.
            if (TextUtils.isEmpty(bean.getmBean().getImg())) {
                tv2.setVisibility(View.GONE);
                iv1.setVisibility(View.GONE);
            }else {
                tv2.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.VISIBLE);
            }
        }else {
            // Enabled items show their icon but never the "+".
            tv2.setVisibility(View.GONE);
            iv1.setVisibility(View.VISIBLE);
        }

        // Image and "+" taps reach the adapter's child-click listener by view id, including when
        // those views are hidden and cannot be tapped.
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.tv2);


    }

}
