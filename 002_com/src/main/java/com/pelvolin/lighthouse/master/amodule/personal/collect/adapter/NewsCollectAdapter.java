/*
 * Binds collected news rows, choosing between a video-thumbnail layout, a picture layout and a
 * text-only layout. Tick boxes are shown while the shared COLLECT_IS_CHECKED flag is set. Each
 * row's selection is kept on the NewsBean's isChecked field, so ticks survive rebinding and can be
 * read from the data. Either a fragment or an activity is supplied through the two constructors,
 * and the image loader is given whichever one was set.
 */
package com.pelvolin.lighthouse.master.amodule.personal.collect.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewsCollectAdapter extends BaseRecyclerAdapter<NewsBean> {

    /**
     * This is the only view type: getItemViewType returns it for every position, and the layout is
     * the same for any type.
     */
    public static final int TYPE_NEWS = 1;

    private BaseFrameFrag fragment;
    private BaseActivity activity;

    /**
     * When false, the channel label and its divider are hidden on every row.
     */
    private boolean isShowLabel;

    public NewsCollectAdapter(BaseFrameFrag fragment,boolean isShowLabel) {
        this.fragment = fragment;
        this.isShowLabel = isShowLabel;  //控制  是否显示 标签
    }

    public NewsCollectAdapter(BaseActivity activity,boolean isShowLabel) {
        this.activity = activity;
        this.isShowLabel = isShowLabel;  //控制  是否显示 标签
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_collect_newslist;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NEWS;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final NewsBean data) {
        final RelativeLayout rlItemNews = (RelativeLayout) getView(holder, R.id.rl_item_news);
        final ImageView imageView = (ImageView) getView(holder, R.id.imageView);
        final RelativeLayout rlImageView = (RelativeLayout) getView(holder, R.id.rl_imageView);
        final ImageView ivPlayer = (ImageView) getView(holder, R.id.icon_video_play);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        TextView tvLabel = (TextView) getView(holder, R.id.tv_label);

        final View viewDivider = getView(holder, R.id.divider);
        final ImageView ivCollectCheck = (ImageView) getView(holder, R.id.iv_collect_check);

        View rlTimeTag = get(holder, R.id.rl_time_tag);

        tvTitle.setText(data.title);
        tvTitle.requestLayout();
        tvTime.setText(data.date_time);
        if (isShowLabel) {
            tvLabel.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            tvLabel.setText(data.channel);
        } else {
            tvLabel.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }

        /**
         * media_type=1：视频，左图片 有视频标示
         */
        if ("1".equals(data.media_type)) {
            // A media_type of "1" marks a video: the thumbnail and play icon are shown even when
            // the no-picture setting is on, and the time row's top margin is set to 0.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams();
            params.topMargin = 0;
            rlImageView.setVisibility(View.VISIBLE);
            ivPlayer.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(fragment == null ? activity : fragment,
                    HttpUrlMaster.BASE_BANNER_IMG_URL + data.img_url, imageView, R.drawable.listnews_placeholder);
        } else {
            ivPlayer.setVisibility(View.GONE);
            // A plain item shows its picture only if it has an img_url and the setting_nopic
            // preference is off.
            if (!TextUtils.isEmpty(data.img_url) && !SPUtil.getBoolean("setting_nopic", false)) {   //普通新闻
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams();
                params.topMargin = 0;
                rlImageView.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment,
                        HttpUrlMaster.BASE_BANNER_IMG_URL + data.img_url, imageView, R.drawable.listnews_placeholder);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams();
                // Without a picture, the time row gets a 10dp top margin instead. Each branch sets
                // the margin and visibility itself because holders are reused, and a branch that
                // skipped this would keep the previous item's margin.
                params.topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
                // Clears any image left over from the item this holder showed before.
                imageView.setImageBitmap(null);
                rlImageView.setVisibility(View.GONE);
            }
        }

        // Edit mode is read from the stored flag at bind time, so rows change only when the list
        // is rebound after the flag is toggled.
        boolean isChecked = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        if (isChecked) {
            ivCollectCheck.setVisibility(View.VISIBLE);
            rlItemNews.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            ivCollectCheck.setVisibility(View.GONE);
            rlItemNews.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        checkItem(data.isChecked, ivCollectCheck);
        // Tapping the tick flips the bean's own isChecked and redraws only this icon, without
        // rebinding the list.
        ivCollectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.isChecked = !data.isChecked;
                checkItem(data.isChecked, ivCollectCheck);
            }
        });

        // The last row hides its bottom divider; with 5 items, position 4 hides it and position 3
        // shows it.
        if (position == (getItemCount() - 1)) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }

    }

    public void checkItem(boolean isSelect, ImageView ivCollectCheck) {
        if(isSelect) {
            ivCollectCheck.setImageResource(R.drawable.collect_checked_icon);
        } else {
            ivCollectCheck.setImageResource(R.drawable.collect_unchecked_icon_1);
        }
    }
}
