/*
 * Drives a news list whose rows use several layouts chosen from each NewsBean: getItemViewType
 * maps the bean's id and appPlay code to a type constant, getItemLayoutId maps that type to a
 * layout, and setUpData fills that layout before passing text rows to showData. Image rows follow
 * the stored "setting_nopic" preference, size the picture box from the screen width, and indent
 * the text when pictures are hidden. Whichever of fragment or activity was supplied gives the
 * context for images and screen size.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.main.util.HorizontalRecyclerView;
import com.pelvolin.lighthouse.master.amodule.main.util.KeyWordUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * desc: 新闻列表的适配器
 */
public class NewsListSiteAdapter extends BaseRecyclerAdapter<NewsBean> {

    /**
     * TYPE_FOLLOW and TYPE_VIDEO equal the appPlay codes that select them, but the three news
     * types do not, e.g. appPlay "6" yields TYPE_NEWS_TWOPIC, which is 3.
     */
    public static final int TYPE_FOLLOW = 32;
    public static final int TYPE_MENU = 5;
    public static final int TYPE_LABEL = 4;
    public static final int TYPE_VIDEO = 11;
    public static final int TYPE_NEWS_DEF = 1;       //1  默认显示类型    0 2 3   无图
    public static final int TYPE_NEWS_BIGPIC = 2;    //2  有图片         4 5     有图片
    public static final int TYPE_NEWS_TWOPIC = 3;    //3  显示两个图片   6
    /**
     * Keyword used to highlight titles; null turns highlighting off.
     */
    public String search;
    /**
     * Only one of fragment and activity is set, by whichever constructor ran; when a context is
     * chosen, a non-null fragment wins.
     */
    private BaseFrameFrag fragment;
    private BaseActivity activity;
    private boolean isShowLabel;
    /**
     * Pixel inset subtracted from the screen width when sizing pictures, and halved as the text
     * indent when pictures are hidden.
     */
    private int margin;


    public NewsListSiteAdapter(BaseFrameFrag fragment, boolean isShowLabel) {
        this.fragment = fragment;
        this.isShowLabel = isShowLabel;
        // If the fragment has no activity yet, the margin falls back to the raw value 20 instead
        // of the DisplayUtil.dip2px result.
        margin = fragment.getActivity() == null ? 20 : DisplayUtil.dip2px(fragment.getActivity(), 20);
    }

    public NewsListSiteAdapter(BaseActivity activity, boolean isShowLabel) {
        this.activity = activity;
        this.isShowLabel = isShowLabel;
        margin = DisplayUtil.dip2px(activity, 20);
    }

    /**
     * Any type not matched here, TYPE_NEWS_DEF included, gets the default news layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == TYPE_LABEL) {
            return R.layout.recycler_item_newslist_label;
        } else if (viewType == TYPE_MENU) {
            return R.layout.recycler_item_newslist_menu;
        } else if (viewType == TYPE_NEWS_BIGPIC) {
            return R.layout.recycler_item_newslist_bigpic;
        } else if (viewType == TYPE_NEWS_TWOPIC) {
            return R.layout.recycler_item_newslist_twopic;
        } else if (viewType == TYPE_FOLLOW) {
            return R.layout.recycler_item_newslist_follow;
        } else if (viewType == TYPE_VIDEO) {
            return R.layout.recycler_item_searchvideolist;
        } else {
            return R.layout.recycler_item_newslist_def;
        }
    }

    /**
     * Checks run in order, so the id test wins and a label bean ignores appPlay. appPlay is
     * compared as text, so a null or unknown code falls to TYPE_NEWS_DEF; e.g. "5" gives
     * TYPE_NEWS_BIGPIC and so the big-picture layout.
     */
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
        } else if ("32".equals(bean.appPlay)) {
            return TYPE_FOLLOW;
        } else if ("11".equals(bean.appPlay)) {
            return TYPE_VIDEO;
        } else {
            return TYPE_NEWS_DEF;
        }
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final NewsBean data) {
        // A new horizontal layout manager and HeadNewsAdapter are attached on every bind, so the
        // inner list starts from a fresh state each time the row is rebound.
        if (viewType == TYPE_FOLLOW) {
            HorizontalRecyclerView headRecyclerView = (HorizontalRecyclerView) getView(holder, R.id.head_recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.viewParent.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            headRecyclerView.setLayoutManager(layoutManager);
            HeadNewsAdapter headNewsAdapter = new HeadNewsAdapter();
            headRecyclerView.setAdapter(headNewsAdapter);
            headNewsAdapter.setDatas(data.follow);
            headNewsAdapter.setOnItemClickListener(new OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    if (!TextUtils.isEmpty(data.id)) {
                        Intent intent = new Intent(holder.viewParent.getContext(), VideoPlayActivity.class);
                        intent.putExtra("data", data.id);
                        holder.viewParent.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(holder.viewParent.getContext(), VideoListActivity.class);
                        intent.putExtra("data", data.channel_id);
                        holder.viewParent.getContext().startActivity(intent);
                    }
                }
            });

        } else if (viewType == TYPE_MENU) {
            // The image comes from img_url as given, with no base URL and no placeholder.
            ImageView imageView = get(holder, R.id.imageView);
            ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, data.img_url, imageView);
        } else if (viewType == TYPE_LABEL) {
            TextView tvLabel = get(holder, R.id.tv_label);
            // The label row always shows the same fixed heading, whatever the bean holds.
            tvLabel.setText("最新资讯");
        } else if (viewType == TYPE_NEWS_BIGPIC || viewType == TYPE_VIDEO) {
            ImageView ivPlayer = get(holder, R.id.icon_video_play);
            ViewGroup layImageView = get(holder, R.id.rl_imageView);

            // Margins are set in both branches because holders are reused: a row first bound with
            // pictures hidden would otherwise keep its indent.
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                layImageView.setVisibility(View.VISIBLE);
                // The box keeps a 670 to 400 width-to-height ratio on the inset width: a 1080 px
                // screen with a 60 px margin gives (1080 - 60) * 400 / 670 = 608 px after integer
                // division.
                layImageView.getLayoutParams().height = (ScreenUtil.getScreenWidth(fragment == null ? activity : fragment.getActivity()) - margin) * 400 / 670;

                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = 0;
            } else {
                // With pictures hidden, title and time are indented by half the margin, e.g. 30 px
                // for a 60 px margin.
                layImageView.setVisibility(View.GONE);

                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = margin / 2;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = margin / 2;
            }
            ImageView imageView = get(holder, R.id.imageView);
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                // The play icon shows only when media_type is "1".
                ivPlayer.setVisibility("1".equals(data.media_type) ? View.VISIBLE : View.GONE);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_BANNER_IMG_URL + data.img_url, imageView, R.drawable.listnews_placeholder);
            }
            showData(holder, position, data);
        } else if (viewType == TYPE_NEWS_TWOPIC) {
            ViewGroup layImageView = get(holder, R.id.ll_imageView);
            // Half the big-picture height, e.g. 608 / 2 = 304 px with the numbers above.
            layImageView.getLayoutParams().height = ((ScreenUtil.getScreenWidth(fragment == null ? activity : fragment.getActivity()) - margin) * 400 / 670) / 2;
            ImageView imageView_1 = get(holder, R.id.imageView_1);
            ImageView imageView_2 = get(holder, R.id.imageView_2);
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                // The two pictures come from appPict and appPict1, each appended to
                // BASE_BANNER_IMG_URL.
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_BANNER_IMG_URL + data.appPict, imageView_1, R.drawable.listnews_placeholder);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_BANNER_IMG_URL + data.appPict1, imageView_2, R.drawable.listnews_placeholder);
                layImageView.setVisibility(View.VISIBLE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = 0;
            } else {
                layImageView.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = margin / 2;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = margin / 2;
            }
            showData(holder, position, data);
        } else if (viewType == TYPE_NEWS_DEF) {
            ImageView ivPlayer = get(holder, R.id.icon_video_play);
            ViewGroup layImageView = get(holder, R.id.rl_imageView);
            ImageView imageView = get(holder, R.id.imageView);
            View rlTimeTag = get(holder, R.id.rl_time_tag);
            // A row with no image URL, or with pictures turned off, hides the picture box and play
            // icon and sets the time row's top margin from dip2px of 10.
            if (TextUtils.isEmpty(data.img_url) || SPUtil.getBoolean("setting_nopic", false)) {
                ((RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
                // Drops the picture left over from the item this holder showed before.
                imageView.setImageBitmap(null);
                layImageView.setVisibility(View.GONE);
                ivPlayer.setVisibility(View.GONE);
            } else {
                ivPlayer.setVisibility("1".equals(data.media_type) ? View.VISIBLE : View.GONE);
                ((RelativeLayout.LayoutParams) rlTimeTag.getLayoutParams()).topMargin = 0;
                layImageView.setVisibility(View.VISIBLE);
                String imgUrl;
                // A value starting with "http" is used as is; anything else is taken as relative,
                // e.g. "a/b.jpg" becomes BASE_BANNER_IMG_URL + "a/b.jpg".
                if (data.img_url.startsWith("http")) {
                    imgUrl = data.img_url;
                } else {
                    imgUrl = HttpUrlMaster.BASE_BANNER_IMG_URL + data.img_url;
                }
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, imgUrl, imageView, R.drawable.listnews_placeholder);
            }
            showData(holder, position, data);
        }
    }

    /**
     * Fills the text parts shared by the image layouts: title, time, channel label, head tag,
     * divider and bottom divider, so each of those layouts must contain all these ids.
     */
    private void showData(CommonHolder holder, int position, NewsBean data) {
        TextView tvTitle = get(holder, R.id.tv_title);
        TextView tvTime = get(holder, R.id.tv_time);
        TextView tvLabel = get(holder, R.id.tv_label);
        TextView tvHead = get(holder, R.id.tv_head);
        tvHead.setVisibility(View.VISIBLE);
        // The time view's own background is saved once per view in a tag keyed by R.id.tv_time,
        // then restored on every bind, so the transparent background given to the fixed notice
        // channel does not stay on a recycled row.
        if (tvTime.getTag(R.id.tv_time) == null) {
            tvTime.setTag(R.id.tv_time, new Drawable[]{tvTime.getBackground()});
        }
        tvTime.setBackground(((Drawable[]) tvTime.getTag(R.id.tv_time))[0]);
        // Only an exact match on that channel name clears the time background and hides the head
        // tag.
        if (data.channel != null && data.channel.equals("通知公告")) {
            tvHead.setVisibility(View.GONE);
            tvTime.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        if (data.tagshow != null && !TextUtils.isEmpty(data.tagshow)) {
            tvHead.setVisibility(View.GONE);
        } else {
            tvHead.setVisibility(View.GONE);
        }

        View viewDivider = get(holder, R.id.divider);
        // Any non-null keyword, even an empty one, goes through KeyWordUtil with a fixed red
        // highlight colour.
        if (getSearch() != null) {
            SpannableString spannableString = KeyWordUtil.matcherSearchTitle(Color.parseColor("#E60000"), data.title, getSearch());
            tvTitle.setText(spannableString);
        } else {
            tvTitle.setText(data.title);
        }
        tvTitle.requestLayout();
        tvTime.setText(data.date_time);

        // isShowLabel is fixed at construction, so the channel name and its divider show on every
        // row or on none.
        if (isShowLabel) {
            tvLabel.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            tvLabel.setText(data.channel);
        } else {
            tvLabel.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }

        // The last row hides its bottom divider and every other row shows it again, since a holder
        // may have been the last row before.
        if (position == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }

    public String getSearch() {
        return search;
    }

    /**
     * Only stores the keyword; rows already on screen keep their old titles until they are bound
     * again.
     */
    public void setSearch(String search) {
        this.search = search;
    }
}
