/*
 * Renders a mixed news list in a RecyclerView, with a section label row and news rows that show no
 * picture, one small picture, one large picture or two pictures. getItemViewType sorts each
 * NewsBean into a view type from its id and appPlay code. getItemLayoutId turns that type into a
 * layout, and setUpData fills the inflated row. The three news branches handle their picture
 * panels and then share showData for the title, time, channel label and dividers. The
 * "setting_nopic" preference is read on every bind, so a change takes effect as soon as rows are
 * rebound.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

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
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 资讯列表界面的适配器
 */
public class ZaoZhuangNewsListSiteAdapter extends BaseRecyclerAdapter<NewsBean> {
    /**
     * View-type codes. getItemLayoutId, getItemViewType and setUpData all branch on these same
     * values, so a new type needs a case in each of them.
     */
    public final static  int TYPE_NEWS_DEF    = 1;//无图或一张图
    public final static  int TYPE_NEWS_BIGPIC = 2;//大图
    public final static  int TYPE_NEWS_TWOPIC = 3;//两张图
    public final static  int TYPE_LABEL       = 4;//标题
    public final static  int TYPE_MENU        = 5;//菜单
    /**
     * Only one of fragment and activity is set, depending on which constructor ran. Image loads
     * pass the fragment when it is present and the activity otherwise.
     */
    private BaseFrameFrag fragment;
    private BaseActivity  activity;
    private boolean       isShowLabel;
    /**
     * A 20dp inset in pixels. It is subtracted from the screen width when sizing picture panels,
     * and half of it indents the title and time when pictures are hidden.
     */
    private int           margin;

    public ZaoZhuangNewsListSiteAdapter(BaseFrameFrag fragment, boolean isShowLabel) {
        this.fragment = fragment;
        this.isShowLabel = isShowLabel;
        // With no attached activity there is no context for the dp conversion, so the inset falls
        // back to 20 raw pixels.
        if (fragment.getActivity() == null) {
            margin = 20;
        } else {
            margin = DisplayUtil.dip2px(fragment.getActivity(), 20);
        }
    }

    public ZaoZhuangNewsListSiteAdapter(BaseActivity activity, boolean isShowLabel) {
        this.activity = activity;
        this.isShowLabel = isShowLabel;
        margin = DisplayUtil.dip2px(activity, 20);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Any view type not listed here falls through to the default layout.
        if (viewType == TYPE_LABEL) {
            return R.layout.recycler_item_newslist_label;
        } else if (viewType == TYPE_MENU) {
            return R.layout.recycler_item_newslist_menu;
        } else if (viewType == TYPE_NEWS_BIGPIC) {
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
        // The id check comes first, so a row with this sentinel id is always a label whatever its
        // appPlay is. equals on the literal also keeps a null id or appPlay from throwing.
        if ("-10001".equals(bean.id)) {
            return TYPE_LABEL;
        } else {
            if ("0".equals(bean.appPlay) || "2".equals(bean.appPlay) || "3".equals(bean.appPlay)) {//无图或1张小图
                return TYPE_NEWS_DEF;
            } else if ("4".equals(bean.appPlay) || "5".equals(bean.appPlay)) {//大图
                return TYPE_NEWS_BIGPIC;
            } else if ("6".equals(bean.appPlay)) {//2张图
                return TYPE_NEWS_TWOPIC;
            } else {//1张小图
                return TYPE_NEWS_DEF;
            }
        }
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean data) {
        if (viewType == TYPE_MENU) {
            ImageView imageView = get(holder, R.id.imageView);
            ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, data.img_url, imageView);
        } else if (viewType == TYPE_LABEL) {
            TextView tv_label = get(holder, R.id.tv_label);
            tv_label.setText("最新资讯");
        } else if (viewType == TYPE_NEWS_BIGPIC) {
            ImageView iv_player     = get(holder, R.id.icon_video_play);//视频标示
            ViewGroup iv_imagePanel = get(holder, R.id.rl_imageView);
            // With pictures enabled, the panel height keeps a 400:670 ratio to the inset screen
            // width.
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                iv_imagePanel.setVisibility(View.VISIBLE);
                // Integer maths, for example a 1080px screen with a 60px margin gives (1080 - 60)
                // * 400 / 670 = 608px.
                iv_imagePanel.getLayoutParams().height = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - margin) * 400 / 670;
                ((ViewGroup.MarginLayoutParams) ((TextView) get(holder, R.id.tv_title)).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) ((TextView) get(holder, R.id.tv_time)).getLayoutParams()).leftMargin = 0;

            } else {
                // Both branches set the left margins explicitly because holders are recycled, and
                // a margin left over from a previous row would otherwise persist.
                iv_imagePanel.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) ((TextView) get(holder, R.id.tv_title)).getLayoutParams()).leftMargin = margin / 2;
                ((ViewGroup.MarginLayoutParams) ((TextView) get(holder, R.id.tv_time)).getLayoutParams()).leftMargin = margin / 2;
            }
            ImageView imageView = get(holder, R.id.imageView);
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                // The video badge shows only when media_type is "1". With pictures off it is not
                // touched here, but it sits inside the hidden panel.
                iv_player.setVisibility("1".equals(data.media_type) ? View.VISIBLE : View.GONE);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, data.img_url, imageView, R.drawable.listnews_placeholder);
            }
            showData(holder, position, data);
        } else if (viewType == TYPE_NEWS_TWOPIC) {
            ViewGroup imagePanel = get(holder, R.id.ll_imageView);
            // Each of the two side-by-side pictures gets half the large-picture height, for
            // example 608 / 2 = 304px in the case above.
            imagePanel.getLayoutParams().height = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - margin) * 400 / 670 / 2;
            ImageView imageView_1 = get(holder, R.id.imageView_1);
            ImageView imageView_2 = get(holder, R.id.imageView_2);
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                // Two-picture rows load appPict and appPict1 rather than img_url.
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, data.appPict, imageView_1, R.drawable.listnews_placeholder);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, data.appPict1, imageView_2, R.drawable.listnews_placeholder);
                imagePanel.setVisibility(View.VISIBLE);
                ((ViewGroup.MarginLayoutParams) ((TextView) get(holder, R.id.tv_title)).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) ((TextView) get(holder, R.id.tv_time)).getLayoutParams()).leftMargin = 0;
            } else {
                imagePanel.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) ((TextView) get(holder, R.id.tv_title)).getLayoutParams()).leftMargin = margin / 2;
                ((ViewGroup.MarginLayoutParams) ((TextView) get(holder, R.id.tv_time)).getLayoutParams()).leftMargin = margin / 2;
            }
            showData(holder, position, data);
        } else if (viewType == TYPE_NEWS_DEF) {
            ImageView iv_player  = get(holder, R.id.icon_video_play);
            ViewGroup imagePanel = get(holder, R.id.rl_imageView);
            ImageView imageView  = get(holder, R.id.imageView);
            View      rlTimeTag  = get(holder, R.id.rl_time_tag);
            // A small picture is shown only when img_url is non-empty and pictures are enabled.
            // Otherwise the else branch collapses the panel.
            if (!TextUtils.isEmpty(data.img_url) && !SPUtil.getBoolean("setting_nopic", false)) {
                iv_player.setVisibility("1".equals(data.media_type) ? View.VISIBLE : View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams();
                layoutParams.topMargin = 0;
                imagePanel.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, data.img_url, imageView, R.drawable.listnews_placeholder);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams();
                // Without the picture, the time/tag row is pushed down 10dp. The branch above
                // resets it to 0 so that recycled rows do not keep the offset.
                layoutParams.topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
                // Clearing the bitmap keeps a recycled row from briefly showing the previous
                // item's picture.
                imageView.setImageBitmap(null);
                imagePanel.setVisibility(View.GONE);
                iv_player.setVisibility(View.GONE);
            }
            showData(holder, position, data);
        }
    }

    /**
     * Fills the text and dividers that all three news layouts share, so every news layout must
     * contain tv_title, tv_time, tv_label, divider and bottom_divider.
     */
    private void showData(CommonHolder holder, int position, NewsBean data) {
        TextView tvTitle   = get(holder, R.id.tv_title);
        TextView tvTime    = get(holder, R.id.tv_time);
        TextView tvLabel   = get(holder, R.id.tv_label);
        View     viewLine2 = get(holder, R.id.divider);
        tvTitle.setText(data.title);
        // Requested after setting the title because the left margin of tv_title may have just been
        // changed by the caller.
        tvTitle.requestLayout();
        tvTime.setText(data.date_time);

        //按需显示栏目名称
        if (isShowLabel) {
            tvLabel.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            tvLabel.setText(data.channel);
        } else {
            tvLabel.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
        }

        //最后一项隐藏底部分割线
        if (position == (getItemCount() - 1)) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }
}
