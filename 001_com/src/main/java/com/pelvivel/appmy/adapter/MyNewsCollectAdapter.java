/*
 * Binds a collected news or video entry into item_mycollect_newslist. convert fills the title and
 * a shortened time, then shows or hides the cover image and play icon depending on the entry type
 * and the no-picture setting. It reads the multi-select flag from SPUtil on every bind to show the
 * checkbox and grey background. The checkbox toggles the entry's own isChecked, so its state
 * survives rebinding.
 */
package com.pelvivel.appmy.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appmy.R;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;
import com.pelvivel.libglide47.base.util.DisplayUtil;

import com.pelvolin.frame.util.SPUtil;

public class MyNewsCollectAdapter extends BaseQuickAdapter<MyCollectYeWu.ResultBean, BaseViewHolder> {
    public MyNewsCollectAdapter() {
        super(R.layout.item_mycollect_newslist);
    }

    /**
     * Picks the checked or unchecked icon; used both when binding and when the checkbox is tapped.
     */
    public void checkItem(boolean isChecked, ImageView checkItem) {
        if (isChecked) {
            checkItem.setImageResource(R.drawable.collect_checked_icon);
        } else {
            checkItem.setImageResource(R.drawable.collect_unchecked_icon_1);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectYeWu.ResultBean data) {
        RelativeLayout rlItemNews = helper.itemView.findViewById(R.id.rl_item_news);

        ImageView imageView = helper.itemView.findViewById(R.id.imageView);//资讯
        RelativeLayout rlImageView= helper.itemView.findViewById(R.id.rl_imageView);//资讯

        ImageView ivPlayer = helper.itemView.findViewById(R.id.icon_video_play);//播放按钮
        TextView tvTitle = helper.itemView.findViewById(R.id.tv_title);//标题
        TextView tvTime = helper.itemView.findViewById(R.id.tv_time);
        TextView tvLabel = helper.itemView.findViewById(R.id.tv_label);//标签
        View viewDivider = helper.itemView.findViewById(R.id.divider);
        final ImageView ivCollectCheck = helper.itemView.findViewById(R.id.iv_collect_check);
        RelativeLayout rlTimeTag = helper.itemView.findViewById(R.id.rl_time_tag);

        tvTitle.setText(data.title);
        tvTitle.requestLayout();
        String time = data.collectTime;
        // Values longer than 15 characters keep their first 10. A 19-character "yyyy-MM-dd
        // HH:mm:ss" becomes "yyyy-MM-dd"; 15 or fewer are shown whole.
        if (time.length() > 15) {
            tvTime.setText(time.substring(0, 10));
        } else {
            tvTime.setText(time);
        }

        //隐藏标签
        tvLabel.setVisibility(View.GONE);
        //隐藏右边的view虚线
        viewDivider.setVisibility(View.GONE);
        // Type "3" entries always show the cover and play icon, even when setting_nopic is on.
        if ("3".equals(data.collectType)) {//视频
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams();
            params.topMargin=0;
            rlImageView.setVisibility(View.VISIBLE);
            ivPlayer.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadLargeImage(helper.itemView.getContext(), data.titleImg, imageView);

        } else {
            ivPlayer.setVisibility(View.GONE);
            //是否有图片
            if (TextUtils.isEmpty(data.titleImg) || SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams();
                params2.topMargin= DisplayUtil.dip2px(helper.itemView.getContext(),10.0F);
                // Clearing the bitmap stops a reused row from showing an earlier entry's image.
                imageView.setImageBitmap(null);
                rlImageView.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams  params1 = (RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams();
                params1.topMargin=0;
                rlImageView.setVisibility(View.VISIBLE);
                GlideUtils.INSTANCE.loadLargeImage(helper.itemView.getContext(), data.titleImg, imageView);
            }
        }

        //判断多选状态
        boolean checkIsShow = SPUtil.getBoolean("COLLECT_IS_CHECKED", Boolean.FALSE);
        if (checkIsShow) {
            ivCollectCheck.setVisibility(View.VISIBLE);
            rlItemNews.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            ivCollectCheck.setVisibility(View.GONE);
            rlItemNews.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        checkItem(data.isChecked, ivCollectCheck);

        ivCollectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.isChecked = !data.isChecked;

                checkItem(data.isChecked, ivCollectCheck);
            }
        });
    }
}
