/*
 * Binds a news feed into one of several row layouts. getItemViewType turns each item's id and
 * appPlay code into a view type, getItemLayoutId maps that to a layout, and setUpData fills the
 * matching views. Picture rows follow the "setting_nopic" preference by hiding images and
 * indenting the title and time instead. Image heights are derived from the screen width. Title,
 * time, optional channel label and bottom divider are shared by the article rows through
 * bindCommonViews.
 */
package app.adapter3;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewsListAdapter extends BaseRecyclerAdapter<NewsBean> {
    private BaseActivity  activity;
    private BaseFrameFrag host;
    /**
     * Horizontal margin in pixels: 20 dp converted through the host's activity, or a raw 20 when
     * the fragment has no activity yet. Image heights subtract it from the screen width, and
     * no-picture mode indents text by half of it.
     */
    private int           sideMargin;
    /**
     * Controls whether the channel label and its divider appear on each article row.
     */
    private boolean       showChannel;

    public NewsListAdapter(BaseFrameFrag host, boolean showChannel) {
        this.host = host;
        this.showChannel = showChannel;
        if (host.getActivity() == null) {
            sideMargin = 20;
        } else {
            sideMargin = DisplayUtil.dip2px(host.getActivity(), 20);
        }
    }

    public int getItemViewType(int position) {
        NewsBean newsBean = getItem(position);
        // The header id is checked first, so it wins over any appPlay value; a null or unknown
        // appPlay falls through to the plain article type 1.
        if ("-10001".equals(newsBean.id)) {//栏目头部
            return 4;
        } else if ("0".equals(newsBean.appPlay) || "2".equals(newsBean.appPlay) || "3".equals(newsBean.appPlay)) {//普通文章
            return 1;
        } else if ("4".equals(newsBean.appPlay) || "5".equals(newsBean.appPlay)) {//大图
            return 2;
        } else if ("6".equals(newsBean.appPlay)) {//多张图片
            return 3;
        } else {
            return 1;
        }

    }

    public int getItemLayoutId(int viewType) {
        // Type 1 and any unmatched value share the default layout.
        if (viewType == 4) {
            return R.layout.recycler_item_newslist_label;
        } else if (viewType == 5) {
            return R.layout.recycler_item_newslist_menu;
        } else if (viewType == 2) {
            return R.layout.recycler_item_newslist_bigpic;
        } else if (viewType == 3) {
            return R.layout.recycler_item_newslist_twopic;
        }
        return R.layout.recycler_item_newslist_def;
    }

    private void bindCommonViews(BaseRecyclerAdapter.CommonHolder holder, final int position, NewsBean item) {
        TextView tv_title = get(holder, R.id.tv_title);
        TextView tv_time = get(holder, R.id.tv_time);
        TextView tv_label = get(holder, R.id.tv_label);
        View divider = get(holder, R.id.divider);

        tv_title.setText(item.title);
        tv_title.requestLayout();
        tv_time.setText(item.date_time);

        if (showChannel) {
            tv_label.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tv_label.setText(item.channel);
        } else {
            tv_label.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // Hides the bottom divider on the last row only: with 10 items, position 9 hides it and
        // positions 0 to 8 show it. Both branches set visibility because holders are recycled.
        if (position == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }

    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final NewsBean item) {
        if (viewType == 5) {//菜单
            ImageView imageView = get(holder, R.id.imageView);
            // Menu images load img_url as given, without imageBaseUrl and without a placeholder.
            ImageLoaderUtils.displayImage(host == null ? activity : host, item.img_url, imageView);
        } else if (viewType == 4) {//栏目头部
            TextView tv_label = get(holder, R.id.tv_label);
            tv_label.setText("");
        } else if (viewType == 2) {//大图
            ImageView icon_video_play = (ImageView) get(holder, R.id.icon_video_play);
            ViewGroup rl_imageView = get(holder, R.id.rl_imageView);
            // The picture branches set both visibility and the text margins in each mode, since a
            // recycled holder may carry the other mode's values.
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                rl_imageView.setVisibility(View.VISIBLE);
                // Big-picture height keeps a 670:400 ratio over screen width minus sideMargin:
                // with 1080 px and a 60 px margin, 1020 * 400 / 670 gives about 608 px.
                rl_imageView.getLayoutParams().height = (ScreenUtil.getScreenWidth(host.getContext()) - sideMargin) * 400 / 670;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = 0;
            } else {//无图模式
                rl_imageView.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = sideMargin / 2;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = sideMargin / 2;
            }

            ImageView imageView = get(holder, R.id.imageView);
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                icon_video_play.setVisibility("1".equals(item.media_type) ? View.VISIBLE : View.GONE);
                ImageLoaderUtils.displayImage(host == null ? activity : host, ApiUrls.imageBaseUrl + item.img_url, imageView, R.drawable.listnews_placeholder);
            }
            bindCommonViews(holder, position, item);

        } else if (viewType == 3) {//多张图片
            ViewGroup ll_imageView = get(holder, R.id.ll_imageView);
            // Half the big-picture height, about 304 px for the example above; it is set even in
            // no-picture mode, where the container is then hidden.
            ll_imageView.getLayoutParams().height = (int) ((ScreenUtil.getScreenWidth(host.getContext()) - sideMargin) * 400 / 670) / 2;
            ImageView imageView_1 = get(holder, R.id.imageView_1);
            ImageView imageView_2 = get(holder, R.id.imageView_2);

            if (!SPUtil.getBoolean("setting_nopic", false)) {
                ImageLoaderUtils.displayImage(host == null ? activity : host, ApiUrls.imageBaseUrl + item.appPict, imageView_1, R.drawable.listnews_placeholder);
                ImageLoaderUtils.displayImage(host == null ? activity : host, ApiUrls.imageBaseUrl + item.appPict1, imageView_2, R.drawable.listnews_placeholder);
                ll_imageView.setVisibility(View.VISIBLE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = 0;
            } else {
                ll_imageView.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = sideMargin / 2;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = sideMargin / 2;
            }
            bindCommonViews(holder, position, item);
        } else if (viewType == 1) {//普通新闻
            ImageView icon_video_play = (ImageView) get(holder, R.id.icon_video_play);
            ViewGroup rl_imageView = get(holder, R.id.rl_imageView);
            ImageView imageView = get(holder, R.id.imageView);
            View rl_time_tag = get(holder, R.id.rl_time_tag);
            // A picture is shown only when img_url is non-empty and picture mode is on; otherwise
            // the time row moves down 10 dp.
            if (!TextUtils.isEmpty(item.img_url) && !SPUtil.getBoolean("setting_nopic", false)) {
                icon_video_play.setVisibility("1".equals(item.media_type) ? View.VISIBLE : View.GONE);
                ((RelativeLayout.LayoutParams) rl_time_tag.getLayoutParams()).topMargin = 0;
                rl_imageView.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(host == null ? activity : host, ApiUrls.imageBaseUrl + item.img_url, imageView, R.drawable.listnews_placeholder);
            } else {
                ((RelativeLayout.LayoutParams) rl_time_tag.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
                // Clears any bitmap left in a recycled holder so a stale picture cannot reappear.
                imageView.setImageBitmap(null);
                rl_imageView.setVisibility(View.GONE);
                icon_video_play.setVisibility(View.GONE);
            }

            bindCommonViews(holder, position, item);
        }
    }
}
