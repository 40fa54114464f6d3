/*
 * Renders a news list in which each NewsBean becomes one of several row layouts. getItemViewType
 * picks the row type from the item's id and appPlay code, getItemLayoutId maps that type to a
 * layout, and setUpData fills the row. setUpData sizes image areas from the screen width and the
 * margin set in the constructor, and follows the "setting_nopic" preference. showData then fills
 * the title, time, optional channel label and bottom divider that the news rows share. Images load
 * through the fragment when one was given, otherwise through the activity.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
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

public class BJEBranchFriendsCricleAdapter extends BaseRecyclerAdapter<NewsBean> {
    /**
     * View-type codes shared by getItemViewType, getItemLayoutId and setUpData, so the three must
     * agree on these values.
     */
    public static final int TYPE_NEWS_DEF    = 1;   // 普通的消息
    public static final int TYPE_NEWS_BIGPIC = 2;   // 大图的消息
    public static final int TYPE_NEWS_TWOPIC = 3;   // 两张图的消息
    public static final int TYPE_LABEL       = 4;   // 标签的模式
    public static final int TYPE_MENU        = 5;   // 滚动菜单

    /**
     * When true, showData shows each row's channel text and its divider; when false both are
     * hidden.
     */
    private boolean isShowLabel;        //标签是否显示

    private BaseFrameFrag fragment;
    private BaseActivity activity;
    /**
     * Horizontal margin in pixels, converted from 20dp. It is subtracted from the screen width
     * when sizing images, and half of it becomes the text left margin when images are hidden.
     */
    private int           margin;

    public BJEBranchFriendsCricleAdapter(BaseFrameFrag fragment, boolean isShowLabel) {//标签是否显示
        this.fragment = fragment;
        this.isShowLabel = isShowLabel;
        // If the fragment has no activity yet, the raw value 20 is used as pixels instead of being
        // converted from dp.
        this.margin = fragment.getActivity() == null ? 20 : DisplayUtil.dip2px(fragment.getActivity(), 20);
    }

    /**
     * Here fragment stays null, so image loading in setUpData goes through this activity.
     */
    public BJEBranchFriendsCricleAdapter(BaseActivity activity, boolean isShowLabel) {//标签是否显示
        this.activity = activity;
        this.isShowLabel = isShowLabel;
        this.margin = DisplayUtil.dip2px(activity, 20);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == TYPE_LABEL) {
            return R.layout.recycler_item_newslist_label;
        } else if (viewType == TYPE_MENU) {
            return R.layout.recycler_item_newslist_menu;
        } else if (viewType == TYPE_NEWS_BIGPIC || viewType == TYPE_NEWS_BIGPIC) {
            return R.layout.recycler_item_newslist_bigpic;
        } else if (viewType == TYPE_NEWS_TWOPIC) {
            return R.layout.recycler_item_newslist_twopic;
        } else {
            return R.layout.recycler_item_newslist_def;
        }
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean bean = getItem(position);
        if ("-10001".equals(bean.id)) {
            return TYPE_LABEL;
        } else if ("0".equals(bean.appPlay) || "2".equals(bean.appPlay) || "3".equals(bean.appPlay)) {
            return TYPE_NEWS_DEF;
        } else if ("4".equals(bean.appPlay) || "5".equals(bean.appPlay)) {
            return TYPE_NEWS_BIGPIC;
        } else if ("6".equals(bean.appPlay)) {
            return TYPE_NEWS_TWOPIC;
        } else {
            return TYPE_NEWS_DEF;
        }
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean data) {
        if (viewType == TYPE_MENU) {
            ImageView imageView = get(holder, R.id.imageView);
            ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, data.img_url, imageView);
        } else if (viewType == TYPE_LABEL) {
            TextView tvLabel = get(holder, R.id.tv_label);
            tvLabel.setText("最新资讯");
        } else if (viewType == TYPE_NEWS_BIGPIC) { //比较大的图片的数据
            ImageView icon = get(holder, R.id.icon_video_play);//播放按钮
            ViewGroup layImage = get(holder, R.id.rl_imageView);
            // With pictures allowed, the image box height follows the screen width. On a 1080px
            // screen with a 60px margin: (1080 - 60) * 400 / 670 = 608 by integer division. Title
            // and time then get no left margin; in no-picture mode they get margin / 2 instead.
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                //未设置无图模式时显示图片
                layImage.setVisibility(View.VISIBLE);
                //调整图片的高度
                layImage.getLayoutParams().height = ((ScreenUtil.getScreenWidth(Utils.getApp()) - margin) * 400 / 670);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = 0;
            } else {
                layImage.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = margin / 2;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = margin / 2;
            }

            ImageView imageView = get(holder, R.id.imageView);
            // The play icon shows only when media_type is "1"; the image URL is img_url prefixed
            // with BASE_IMG_URL.
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                //视频显示播放按钮，并加载图片
                icon.setVisibility("1".equals(data.media_type) ? View.VISIBLE : View.GONE);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_IMG_URL + data.img_url, imageView, R.drawable.listnews_placeholder);
            }

            showData(holder, position, data);
        } else if (viewType == TYPE_NEWS_TWOPIC) {  //两张图片的数据
            ViewGroup layImage = get(holder, R.id.ll_imageView);
            // The two-picture strip is half the big-picture height, for example 608 / 2 = 304px on
            // the same screen. It is set before the preference check, so it applies even when the
            // strip is hidden.
            layImage.getLayoutParams().height = ((ScreenUtil.getScreenWidth(Utils.getApp()) - margin) * 400 / 670) / 2;
            ImageView imageView_1 = get(holder, R.id.imageView_1);
            ImageView imageView_2 = get(holder, R.id.imageView_2);
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                layImage.setVisibility(View.VISIBLE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = 0;
                // The first and second pictures come from appPict and appPict1.
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_IMG_URL + data.appPict, imageView_1, R.drawable.listnews_placeholder);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_IMG_URL + data.appPict1, imageView_2, R.drawable.listnews_placeholder);
            } else {
                layImage.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = margin / 2;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = margin / 2;
            }

            showData(holder, position, data);
        } else if (viewType == TYPE_NEWS_DEF) {  //一张图片或没有图片的数据
            ImageView icon = get(holder, R.id.icon_video_play);//播放按钮
            ViewGroup layImage = get(holder, R.id.rl_imageView);
            ImageView imageView = get(holder, R.id.imageView);
            View mTimeRl = get(holder, R.id.rl_time_tag);

            // A default row shows its image only when img_url is non-empty and no-picture mode is
            // off. Otherwise the image is cleared so a recycled view does not keep an earlier
            // picture, and the time tag gets a 10dp top margin.
            if (!TextUtils.isEmpty(data.img_url) && !SPUtil.getBoolean("setting_nopic", false)) {
                icon.setVisibility("1".equals(data.media_type) ? View.VISIBLE : View.GONE);
                ((RelativeLayout.LayoutParams) mTimeRl.getLayoutParams()).topMargin = 0;//有图片时时间标签不需要上间距
                layImage.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_IMG_URL + data.img_url, imageView, R.drawable.listnews_placeholder);
            } else {
                ((RelativeLayout.LayoutParams) mTimeRl.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
                imageView.setImageBitmap(null);
                layImage.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
            }
            showData(holder, position, data);
        }

    }

    /**
     * Fills the fields common to the three news row layouts, so each of those layouts must contain
     * tv_title, tv_time, tv_label, divider and bottom_divider.
     */
    private void showData(CommonHolder holder, int position, NewsBean data) {
        TextView    title   = get(holder, R.id.tv_title); //标题
        TextView    time    = get(holder, R.id.tv_time);
        TextView    label   = get(holder, R.id.tv_label);
        View        divider = get(holder, R.id.divider);

        title.setText(data.title);
        // Changing leftMargin on the layout params in setUpData does not request a layout by
        // itself. This call makes the new margins take effect.
        title.requestLayout();
        time.setText(data.date_time);

        if (isShowLabel) {
            label.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            label.setText(data.channel);
        } else {
            label.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // Only the last row, at position getItemCount() - 1, hides its bottom separator. Every
        // other row shows it again, which matters when views are recycled.
        if (position == getItemCount() - 1) {//如果是最后一个节点就隐藏横线
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }
}
