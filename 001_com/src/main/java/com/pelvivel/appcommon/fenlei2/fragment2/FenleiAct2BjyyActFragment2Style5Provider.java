/*
 * Binds one row of view type 500 in a multi-type list: a rounded image, a name and a "+" badge,
 * each taken from the row bean's getmBean() item. The adapter calls viewType() and layout() to
 * pick and inflate this row shape, then convert() for each bound row. Because views are recycled,
 * convert sets every size and visibility itself rather than relying on the layout's defaults.
 */
package com.pelvivel.appcommon.fenlei2.fragment2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.common.R;
import com.pelvivel.libglide47.base.GlideImageView;

import com.pelvolin.frame.util.ScreenUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class FenleiAct2BjyyActFragment2Style5Provider extends BaseItemProvider<BjyyActFragment251Bean, BaseViewHolder> {

    public FenleiAct2BjyyActFragment2Style5Provider() {
    }

    private String currentPos = "-10000";
    private int visible = View.VISIBLE;
    public void setCurrentPos(String pos, int visi) {
        currentPos = pos;
        visible = visi;
    }

    @Override
    public int viewType() {
        // Rows reach this provider only when the owning adapter's getViewType returns 500 for
        // them.
        return 500;
    }

    @Override
    public int layout() {
        return R.layout.activity_co_content_fenlei2_bjyyact_item;
    }

    @Override
    public void convert(BaseViewHolder helper, BjyyActFragment251Bean bean, int position) {
        GlideImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        // The image is a square one eighth of the screen width, e.g. 1080 px wide gives 135 × 135.
        iv1.getLayoutParams().width = ScreenUtil.getScreenWidth(mContext)/8;
        iv1.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext)/8;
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
            // An item that is not enabled with no image hides both views, leaving only the name;
            // with an image it shows both the icon and the "+".
            if (TextUtils.isEmpty(bean.getmBean().getImg())) {
                tv2.setVisibility(View.GONE);
                iv1.setVisibility(View.GONE);
            }else {
                tv2.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.VISIBLE);
            }
        }else {
            // An enabled item always shows its icon but never the "+", so the add tap target
            // exists only for items not yet enabled.
            tv2.setVisibility(View.GONE);
            iv1.setVisibility(View.VISIBLE);
        }

        // Taps on the image and on the "+" go to the adapter's child-click listener, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.tv2);


    }
}
