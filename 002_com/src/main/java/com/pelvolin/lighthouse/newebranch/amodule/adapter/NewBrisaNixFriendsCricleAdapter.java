/*
 * Binds news items into rows of several layouts, chosen from each item's id and its appPlay code.
 * The adapter is built from either a fragment or an activity, and whichever is set becomes the
 * context for every image load. The "setting_nopic" preference is read on each bind. When it is
 * on, image areas are hidden and the title and time are indented by half the margin. Every news
 * row finishes in showData, which fills the shared text fields and hides the bottom divider on the
 * last row.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixFriendsCricleAdapter extends BaseRecyclerAdapter<NewsBean> {
    /**
     * When true, each news row shows its channel text and the divider next to it.
     */
    private boolean isShowLabel;                  //是否显示栏目
    /**
     * Only one of fragment and activity is set, depending on the constructor. Image calls use the
     * fragment when present, otherwise the activity.
     */
    private BaseFrameFrag                 fragment;
    private BaseActivity activity;//用于显示图片需要
    /**
     * Pixel value of 20dp. It is subtracted from the screen width when sizing images, and halved
     * to indent text when images are off.
     */
    private int margin;

    public static final int TYPE_LABEL      = 4;//栏目
    public static final int TYPE_MENU       = 5;//菜单
    public static final int TYPE_NEWS_BIGPIC = 2;    //带大图
    public static final int TYPE_NEWS_TWOPIC = 3;    //带两张小图
    public static final int TYPE_NEWS_DEF   = 1;    //默认


    public NewBrisaNixFriendsCricleAdapter(BaseFrameFrag fragment, boolean isShowLabel) {
        this.fragment = fragment;
        this.isShowLabel = isShowLabel;
        // Before the fragment is attached getActivity is null, so the raw value 20 is used as
        // pixels instead of a converted dp value.
        margin = fragment.getActivity() == null ? 20 : DisplayUtil.dip2px(fragment.getActivity(), 20);
    }

    public NewBrisaNixFriendsCricleAdapter(BaseActivity activity, boolean isShowLabel) {
        this.activity = activity;
        this.isShowLabel = isShowLabel;
        margin = DisplayUtil.dip2px(activity, 20);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        // Unknown view types get the default layout.
        int id = R.layout.recycler_item_newslist_def;
        if (viewType == TYPE_LABEL) {
            id = R.layout.recycler_item_newslist_label;
        } else if (viewType == TYPE_MENU) {
            id = R.layout.recycler_item_newslist_menu;
        } else if (viewType == TYPE_NEWS_BIGPIC) {
            id = R.layout.recycler_item_newslist_bigpic;
        } else if (viewType == TYPE_NEWS_TWOPIC) {
            id = R.layout.recycler_item_newslist_twopic;
        } else if (viewType == TYPE_NEWS_DEF) {
            id = R.layout.recycler_item_newslist_def;
        }
        return id;
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean data = getItem(position);
        int type;
        // The id "-10001" marks the label row and is checked before appPlay.
        if ("-10001".equals(data.id)) {
            type = TYPE_LABEL;
        } else if ("0".equals(data.appPlay) || "2".equals(data.appPlay) || "3".equals(data.appPlay)) {
            type = TYPE_NEWS_DEF;
        } else if ("4".equals(data.appPlay) || "5".equals(data.appPlay)) {
            type = TYPE_NEWS_BIGPIC;
        } else if ("6".equals(data.appPlay)) {
            type = TYPE_NEWS_TWOPIC;
        } else {
            type = TYPE_NEWS_DEF;
        }
        return type;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean data) {
        if (viewType == TYPE_MENU) {
            ImageView imageView = get(holder, R.id.imageView);
            ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, data.img_url, imageView);
        } else if (viewType == TYPE_LABEL) {
            ((TextView)get(holder, R.id.tv_label)).setText("最新资讯");
        } else if (viewType == TYPE_NEWS_BIGPIC) {
            ImageView ivPlayer = get(holder, R.id.icon_video_play);
            ViewGroup vMiddle = get(holder, R.id.rl_imageView);

            //设置vMiddle的高度
            if (!SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                vMiddle.setVisibility(View.VISIBLE);
                // Keeps a 670:400 shape across the width less the margin, using integer maths.
                // Example: width 1080, margin 60, so 1020*400/670 = 608.
                vMiddle.getLayoutParams().height = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - margin) * 400 / 670;
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_title).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_time).getLayoutParams()).leftMargin = 0;
            } else {
                vMiddle.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_title).getLayoutParams()).leftMargin = margin / 2;
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_time).getLayoutParams()).leftMargin = margin / 2;
            }

            ImageView imageView = get(holder, R.id.imageView);
            // With images off, the player icon and picture are left as they were, but their
            // container was hidden above.
            if (!SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                ivPlayer.setVisibility("1".equals(data.media_type) ? View.VISIBLE : View.GONE);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_IMG_URL + data.img_url, imageView, R.drawable.listnews_placeholder);
            }
            showData(holder, position, data);
        } else if (viewType == TYPE_NEWS_TWOPIC) {
            ViewGroup vMiddle = get(holder, R.id.ll_imageView);
            // Half the big-picture height; in the same example, 608/2 = 304.
            vMiddle.getLayoutParams().height = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - margin) * 400 / 670 / 2;

            ImageView imageView1 = get(holder, R.id.imageView_1);
            ImageView imageView2 = get(holder, R.id.imageView_2);
            if (!SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                vMiddle.setVisibility(View.VISIBLE);
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_title).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_time).getLayoutParams()).leftMargin = 0;
                // The two pictures come from appPict and appPict1, each prefixed with the base
                // image URL.
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_IMG_URL + data.appPict, imageView1, R.drawable.listnews_placeholder);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_IMG_URL + data.appPict1, imageView2, R.drawable.listnews_placeholder);
            } else {
                vMiddle.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_title).getLayoutParams()).leftMargin = margin / 2;
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_time).getLayoutParams()).leftMargin = margin / 2;
            }
            showData(holder, position, data);
        } else if (viewType == TYPE_NEWS_DEF) {
            ImageView ivPlayer = get(holder, R.id.icon_video_play);
            ViewGroup vMiddle = get(holder, R.id.rl_imageView);
            ImageView imageView = get(holder, R.id.imageView);
            View rlTimeTag = get(holder, R.id.rl_time_tag);
            // A default row shows its picture only when img_url is non-empty and images are
            // allowed. Otherwise the time tag gets a 10dp top margin instead of 0.
            if (!TextUtils.isEmpty(data.img_url) && !SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                ivPlayer.setVisibility("1".equals(data.media_type) ? View.VISIBLE : View.GONE);
                ((RelativeLayout.LayoutParams)rlTimeTag.getLayoutParams()).topMargin = 0;
                vMiddle.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_IMG_URL + data.img_url, imageView, R.drawable.listnews_placeholder);
            } else {
                ((RelativeLayout.LayoutParams)rlTimeTag.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
                // Clears the picture so a recycled row does not keep the previous item's image.
                imageView.setImageBitmap(null);
                vMiddle.setVisibility(View.GONE);
                ivPlayer.setVisibility(View.GONE);
            }
            showData(holder, position, data);
        }
    }


    private void showData(CommonHolder holder, int position, NewsBean data) {
        TextView tv_title = get(holder, R.id.tv_title);
        TextView tvTime = get(holder, R.id.tv_time);
        TextView tvCate = get(holder, R.id.tv_label);
        View divider = get(holder, R.id.divider);

        tv_title.setText(data.title);
        // The margins above were changed directly on layout params, which do not trigger a layout
        // pass; this requests one.
        tv_title.requestLayout();
        tvTime.setText(data.date_time);
        if (isShowLabel) {
            tvCate.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tvCate.setText(data.channel);
        } else {
            tvCate.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // Both branches set visibility because rows are recycled. Only the final row hides its
        // bottom divider.
        if (position == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }

}
