/*
 * Shows a media list in three layouts chosen per item by getItemViewType: a default row with a
 * play icon, a large-picture card and a channel card. getItemLayoutId maps each type to its
 * layout. setUpData fills the shared image and title views for both card types, while default rows
 * also get a time tag, time and dividers through showData. Every path that loads an image first
 * checks the setting_nopic preference.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述 视听中心
 */

public class VideoListAdapter extends BaseRecyclerAdapter<NewsBean> {

    /**
     * Values returned by getItemViewType and read back in getItemLayoutId and setUpData.
     */
    public static final int TYPE_NEWS_DEF     = 1;
    public static final int TYPE_NEWS_BIGPIC  = 2;
    public static final int TYPE_NEWS_CHANNEL = 3;

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == TYPE_NEWS_BIGPIC) {
            return R.layout.recycler_item_videolist_bigpic;
        } else if (viewType == TYPE_NEWS_CHANNEL) {
            return R.layout.recycler_item_videolist_channel;
        } else {
            // Default rows reuse the news-list layout, which must hold every view id that the
            // default branch and showData look up.
            return R.layout.recycler_item_newslist_def;
        }
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean item = getItem(position);

        // Checks run in order: an item with an id and appPlay 2 or 4 never reaches the channel
        // check, so channel_id only decides the type otherwise, and an item matching none of the
        // checks falls back to the default row.
        if (!TextUtils.isEmpty(item.id) && "2".equals(item.appPlay)) {//普通的视频
            return TYPE_NEWS_DEF;
        } else if (!TextUtils.isEmpty(item.id) && "4".equals(item.appPlay)) {//视频大图
            return TYPE_NEWS_BIGPIC;
        } else if (!TextUtils.isEmpty(item.channel_id)) {//频道
            return TYPE_NEWS_CHANNEL;
        } else {
            return TYPE_NEWS_DEF;
        }
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final NewsBean data) {
        Context context = holder.itemView.getContext();
        int margin = DisplayUtil.dip2px(context, 10);

        if (viewType == TYPE_NEWS_BIGPIC || viewType == TYPE_NEWS_CHANNEL) {//视频大图
            ImageView ivPlayer = get(holder, R.id.icon_video_play);
            ivPlayer.setVisibility(View.GONE);

            ViewGroup layImageView = get(holder, R.id.rl_imageView);

            // Both cards span the screen width less 10dp; with a 1080px screen at density 3, a
            // channel card is 1050 * 275 / 670 = 430 high and a large picture is 1050 * 400 / 670
            // = 626 high.
            layImageView.getLayoutParams().height = viewType == TYPE_NEWS_CHANNEL ? (ScreenUtil.getScreenWidth(context) - margin) * 275 / 670 : (ScreenUtil.getScreenWidth(context) - margin) * 400 / 670;

            ImageView imageView = get(holder, R.id.imageView);

            boolean isNoPic = SPUtil.getBoolean("setting_nopic", false);
            if (!isNoPic) {
                ImageLoaderUtils.displayImage(context, HttpUrlMaster.BASE_IMG_URL + data.img_url, imageView, R.drawable.listnews_placeholder);
            } else {
                // In no-picture mode a bundled banner is shown instead of requesting img_url.
                imageView.setImageResource(R.drawable.img_banner_def);
            }
            TextView tvTitle = get(holder, R.id.tv_title);
            tvTitle.setText(data.title);
            tvTitle.requestLayout();
            
        } else if (viewType == TYPE_NEWS_DEF) {
            ImageView ivPlayer = get(holder, R.id.icon_video_play);
            ivPlayer.setVisibility(View.VISIBLE);

            ViewGroup layImageView = get(holder, R.id.rl_imageView);
            ImageView imageView = get(holder, R.id.imageView);
            final View rlTimeTag = get(holder, R.id.rl_time_tag);

            // Both branches set the time tag margin and the image block visibility, so a recycled
            // row does not keep another row's layout. Clearing the bitmap drops the old picture.
            // The cast requires rl_time_tag to sit inside a RelativeLayout.
            if (TextUtils.isEmpty(data.img_url) || SPUtil.getBoolean("setting_nopic", false)) { //选择省流量模式的时候
                ((RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
                imageView.setImageBitmap(null);
                layImageView.setVisibility(View.GONE);
            } else {
                ((RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams()).topMargin = 0;
                layImageView.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(context, HttpUrlMaster.BASE_IMG_URL + data.img_url, imageView, R.drawable.listnews_placeholder);
            }

            showData(holder, position, data);
        }
    }

    private void showData(CommonHolder holder, int position, NewsBean data) {
        TextView tvTitle = get(holder, R.id.tv_title);
        TextView tvTime = get(holder, R.id.tv_time);
        TextView tvLabel = get(holder, R.id.tv_label);
        View viewDivider = get(holder, R.id.divider);

        tvTitle.setText(data.title);
        tvTitle.requestLayout();
        tvTime.setText(data.date_time);
        tvLabel.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);// 上面的线
        // Only the last position hides its bottom line, so the list ends without a trailing
        // divider.
        if (position == getItemCount() - 1) {// 底线
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }
}
