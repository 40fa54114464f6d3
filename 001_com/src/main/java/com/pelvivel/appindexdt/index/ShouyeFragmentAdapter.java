/*
 * Binds each BjyyBeanYewu3 to an item layout. The name text is hidden when it is empty or a single
 * space. One exact name gets a 0 dp top margin and every other name gets 8 dp, all with a 5 dp
 * bottom margin. Enabled items pulse in size and use the pressed image with red text; the rest use
 * the normal image with grey text. Clicks on the iv1 child are reported to the adapter's
 * child-click listener.
 */
package com.pelvivel.appindexdt.index;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShouyeFragmentAdapter extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public ShouyeFragmentAdapter() {
        super(R.layout.activity_fenlei4_footer_item);
    }

    /**
     * Scales the image from 1 to 1.2 and back on both axes; setDuration(500) on the outer set
     * applies to each phase, so the pulse lasts about one second.
     */
    public void startAnimator(ImageView iv) {
        ObjectAnimator unFoundX = ObjectAnimator.ofFloat(iv, "scaleX", 1f, 1.2f);
        ObjectAnimator unFoundY = ObjectAnimator.ofFloat(iv, "scaleY", 1f, 1.2f);
        ObjectAnimator foundX = ObjectAnimator.ofFloat(iv, "scaleX", 1.2f, 1f);
        ObjectAnimator foundY = ObjectAnimator.ofFloat(iv, "scaleY", 1.2f, 1f);

        AnimatorSet unFound = new AnimatorSet();
        unFound.play(unFoundX).with(unFoundY);

        AnimatorSet foundAnim = new AnimatorSet();
        foundAnim.play(foundX).with(foundY);

        AnimatorSet setAnim = new AnimatorSet();
        setAnim.play(unFound).before(foundAnim);
        setAnim.setDuration(500);
        setAnim.start();
    }

    @Override
    protected void convert(BaseViewHolder holder, BjyyBeanYewu3 item) {
        LinearLayout ll = holder.itemView.findViewById(R.id.ll1);
        ImageView iv = holder.itemView.findViewById(R.id.iv_imgurl);
        TextView tv_content1 = holder.itemView.findViewById(R.id.tv_content1);
        // A name of exactly one space counts as empty; the text is still set below either way.
        if(TextUtils.isEmpty(item.getName()) || " ".equals(item.getName())){
            tv_content1.setVisibility(View.GONE);
        } else {
            tv_content1.setVisibility(View.VISIBLE);
        }
        tv_content1.setText(item.getName());

        // 动态更改布局属性
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // Computed once and used as the bottom margin in both branches.
        int px = AutoSizeUtils.dp2px(holder.itemView.getContext(), 5);
        if ("灯塔党建在线".equals(item.getName())) {
            layoutParams.setMargins(0, AutoSizeUtils.dp2px(holder.itemView.getContext(), 0), 0, px);
        } else {
            layoutParams.setMargins(0, AutoSizeUtils.dp2px(holder.itemView.getContext(), 8), 0, px);
        }
        ll.setLayoutParams(layoutParams);

        // convert runs on every bind, so an enabled item plays the pulse again each time it is
        // rebound, for example after scrolling back into view.
        if (item.isEnable()) {
            startAnimator(iv);
            iv.setPressed(true);
            iv.setBackgroundResource(item.getImg_press());
            tv_content1.setTextColor(Color.parseColor("#FFDB1200"));
        } else {
            iv.setPressed(false);
            iv.setBackgroundResource(item.getImg_normal());
            tv_content1.setTextColor(Color.parseColor("#ff888888"));
        }
        // Registering iv1 lets the adapter's item-child click listener receive taps on that view.
        holder.addOnClickListener(R.id.iv1);
    }
}
