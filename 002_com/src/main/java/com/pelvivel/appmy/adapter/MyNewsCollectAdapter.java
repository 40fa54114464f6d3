/*
 * Binds collected news items into rows with a title, a shortened collection time, an optional
 * cover image and a selection icon. A shared preference decides whether every row enters selection
 * mode: it shows the check icon and a grey background. Tapping a row's check icon flips that
 * bean's isChecked flag and redraws only that icon, so code holding the data list can later read
 * which items were picked.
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
import com.pelvolin.frame.util.SPUtil;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appmy.R;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;
import com.pelvolin.frame.util.DisplayUtil;

/**
 * <p>
 *
 * @Description 我的-收藏的新闻 适配器
 */

public class MyNewsCollectAdapter extends BaseQuickAdapter<MyCollectYeWu.ResultBean, BaseViewHolder> {

    public MyNewsCollectAdapter() {
        super(R.layout.item_mycollect_newslist);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyCollectYeWu.ResultBean data) {
        // Views are looked up on every bind rather than cached in the holder.
        RelativeLayout rlItemNews = helper.itemView.findViewById(R.id.rl_item_news);
        final ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.imageView);
        RelativeLayout rlImageView = (RelativeLayout) helper.itemView.findViewById(R.id.rl_imageView);
        ImageView ivPlayer = (ImageView) helper.itemView.findViewById(R.id.icon_video_play);
        TextView tvTitle = (TextView) helper.itemView.findViewById(R.id.tv_title);
        TextView tvTime = (TextView) helper.itemView.findViewById(R.id.tv_time);
        TextView tvLabel = (TextView) helper.itemView.findViewById(R.id.tv_label);
        View viewDivider = helper.itemView.findViewById(R.id.divider);
        final ImageView ivCollectCheck = (ImageView) helper.itemView.findViewById(R.id.iv_collect_check);
        RelativeLayout rlTimeTag = helper.itemView.findViewById(R.id.rl_time_tag);

        tvTitle.setText(data.title);

        tvTitle.requestLayout();

        final String collectTime = data.collectTime;
        // A time longer than 15 characters is cut to its first 10; for example a 19-character
        // value keeps characters 0 to 9. A value of 15 or fewer characters is shown whole. A null
        // collectTime would throw here.
        if (collectTime.length() > 15) {
            tvTime.setText(collectTime.substring(0, 10));
        } else {
            tvTime.setText(collectTime);
        }

        tvLabel.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);

        // For collectType "3" the cover and the play icon are always shown, even when the
        // no-picture setting is on.
        if ("3".equals(data.collectType)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams();
            // Every branch sets the time tag's top margin because row views are reused; otherwise
            // a margin left by an earlier row would carry over.
            lp.topMargin = 0;
            rlImageView.setVisibility(View.VISIBLE);
            ivPlayer.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadLargeImage(helper.itemView.getContext(), data.titleImg, imageView);
        } else {
            ivPlayer.setVisibility(View.GONE);
            // With no image URL, or with the "setting_nopic" preference true, the image area is
            // hidden and the time tag gets a 10dp top margin instead.
            if (TextUtils.isEmpty(data.titleImg) || SPUtil.getBoolean("setting_nopic", false)) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams();
                lp.topMargin = DisplayUtil.dip2px(helper.itemView.getContext(), 10.0F);
                // Clears any bitmap left in the reused image view by an earlier row.
                imageView.setImageBitmap(null);
                rlImageView.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams();
                lp.topMargin = 0;
                rlImageView.setVisibility(View.VISIBLE);
                GlideUtils.INSTANCE.loadLargeImage(helper.itemView.getContext(), data.titleImg, imageView);
            }
        }

        //设置下拉item能够显示  全选
        final boolean isChecked = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        // The flag is read from preferences, not from the adapter, so changing it only reaches the
        // visible rows after they are bound again.
        if (isChecked) {
            ivCollectCheck.setVisibility(View.VISIBLE);
            rlItemNews.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            ivCollectCheck.setVisibility(View.GONE);
            rlItemNews.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Sets the icon from the bean's own flag, so a reused view shows this item's state and not
        // the previous row's.
        checkItem(data.isChecked, ivCollectCheck);

        ivCollectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changes the bean in place without notifying the adapter; only this icon is
                // updated.
                data.isChecked = !data.isChecked;
                checkItem(data.isChecked, ivCollectCheck);
            }
        });

    }

    /**
     * Shows the checked drawable when isSelect is true and the unchecked one otherwise.
     */
    public void checkItem(boolean isSelect, ImageView ivCollectCheck) {
        if (isSelect) {
            ivCollectCheck.setImageResource(R.drawable.collect_checked_icon);
        } else {
            ivCollectCheck.setImageResource(R.drawable.collect_unchecked_icon_1);
        }
    }
}
