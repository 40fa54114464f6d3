/*
 * Binds rows of view type 500, the number STYLE_FIVE carries in the fragment3 adapter. Each row
 * gets a square rounded image sized from the screen width, the nested bean's name, and a plus-icon
 * view whose visibility follows the bean's enabled flag and image. Taps on the image and on the
 * plus view are registered as child clicks for the adapter's listener to handle.
 */
package com.pelvivel.appcommon.fenlei2.fragment2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.common.R;
import com.pelvivel.libglide47.base.GlideImageView;

public class FenleiAct2BjyyActFragment2Style5Provider extends BaseItemProvider<BjyyActFragment251Bean, BaseViewHolder> {

    // pos位置的分类被选中 的 pos位置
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
        return R.layout.activity_co_content_fenlei2_bjyyact_item;
    }

    @Override
    public void convert(BaseViewHolder helper, BjyyActFragment251Bean data, int position) {

        GlideImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        // Screen width divided by 8 gives the square's side; a 1080 px wide screen yields a 135 x
        // 135 px image.
        iv1.getLayoutParams().width = ScreenUtil.getScreenWidth(mContext) / 8;
        iv1.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext) / 8;
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView view2 = helper.itemView.findViewById(R.id.tv2);
        view2.setBackgroundResource(R.drawable.dt_icon_jiahao);

        iv1.setShapeType(1);
        iv1.setRadius(6);

        iv1.loadImage(data.getmBean().getImg(), R.drawable.icon_com_default1);
        tv1.setText(data.getmBean().getName());

        // A disabled bean with no image hides both the image and the plus view; a disabled bean
        // with an image shows both; an enabled bean shows the image but hides the plus view.
        if (!data.getmBean().isEnable()) {
            if (TextUtils.isEmpty(data.getmBean().getImg())) {
                view2.setVisibility(View.GONE);
                iv1.setVisibility(View.GONE);
            } else {
                view2.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.VISIBLE);
            }
        } else {
            view2.setVisibility(View.GONE);
            iv1.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.tv2);
    }
}
