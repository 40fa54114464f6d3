/*
 * Binds news items into a recycler list that has several row layouts, chosen from each item's id
 * and appPlay code. getItemViewType turns those codes into view types, and getItemLayoutId maps
 * the types to layouts. For picture rows, setUpData fills the images and then calls
 * bindTitleAndTime for the shared title, time, channel label and dividers. A stored
 * "setting_nopic" preference suppresses picture loading and shifts the title and time margins.
 * Image heights follow a 670:400 ratio of the screen width less itemWidth.
 */
package adapter;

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

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import net.ApiUrls;

public class NewsListAdapter extends BaseRecyclerAdapter<NewsBean> {
    private BaseActivity activity;
    /**
     * Its activity sizes itemWidth, and it is what gets passed to the image loader.
     */
    private BaseFrameFrag host;
    /**
     * When true, every text row shows its channel label and the divider before it.
     */
    private boolean showChannel;
    /**
     * Total horizontal inset in pixels: 20dp when the fragment has an activity, otherwise a raw
     * 20.
     */
    private int itemWidth;

    public NewsListAdapter(BaseFrameFrag host, boolean showChannel) {
        this.host = host;
        this.showChannel = showChannel;
        itemWidth = host.getActivity() == null ? 20 : DisplayUtil.dip2px(host.getActivity(), 20.0F);
    }

    private void bindTitleAndTime(CommonHolder holder, int position, NewsBean datas) {
        TextView tv_title = (TextView) get(holder, R.id.tv_title);
        TextView tv_time = (TextView) get(holder, R.id.tv_time);
        TextView tv_label = (TextView) get(holder, R.id.tv_label);
        View divider = get(holder, R.id.divider);
        tv_title.setText(datas.title);
        tv_title.requestLayout();
        tv_time.setText(datas.date_time);
        if (showChannel) {
            tv_label.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tv_label.setText(datas.channel);
        } else {
            tv_label.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // The last row hides its bottom divider and every other row shows it, which also restores
        // the divider on a recycled row.
        if (position == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 4) {//专栏list
            return R.layout.recycler_item_newslist_label;
        } else if (viewType == 5) {//menu
            return R.layout.recycler_item_newslist_menu;
        } else if (viewType == 2) {
            return R.layout.recycler_item_newslist_bigpic;      //大图或者视频
        } else if (viewType == 3) {
            return R.layout.recycler_item_newslist_twopic;      //两张图
        } else {
            return R.layout.recycler_item_newslist_def;      //无图 或者1张图
        }
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean newsBean = getItem(position);
        // The "-10001" id marks a column label row and takes precedence over appPlay.
        if ("-10001".equals(newsBean.id)) {
            return 4;
        } else if ("0".equals(newsBean.appPlay) || "2".equals(newsBean.appPlay) || "3".equals(newsBean.appPlay)) { //无图 1张图
            return 1;
        } else if ("4".equals(newsBean.appPlay) || "5".equals(newsBean.appPlay)) { //视频或者大图
            return 2;
        } else if ("6".equals(newsBean.appPlay)) { //两张图
            return 3;
        }
        return 1;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final NewsBean datas) {

        if (viewType == 5) {//menu

            ImageView iv = (ImageView) get(holder, R.id.imageView);
            ImageLoaderUtils.displayImage(host == null ? activity : host, datas.img_url, iv);

        } else if (viewType == 4) {//专栏

            TextView tv = (TextView) get(holder, R.id.tv_label);
            tv.setText("");

        } else if (viewType == 2) {//视频加大图

            ImageView icon_video_play = (ImageView) get(holder, R.id.icon_video_play);
            ViewGroup rl_imageView = (ViewGroup) get(holder, R.id.rl_imageView);
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                rl_imageView.setVisibility(View.VISIBLE);
                // For example, a 1080px screen at density 3 gives (1080 - 60) * 400 / 670 = 608px.
                rl_imageView.getLayoutParams().height = (ScreenUtil.getScreenWidth(Utils.getApp()) - itemWidth) * 400 / 670;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = 0;
            } else {
                // With pictures off, the image block is hidden and the title and time get half the
                // inset, 10dp, as left margin instead of 0.
                rl_imageView.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = itemWidth / 2;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = itemWidth / 2;
            }
            ImageView iv = (ImageView) get(holder, R.id.imageView);
            if (!SPUtil.getBoolean("setting_nopic", false)) {
                // A media_type of "1" marks a video and shows the play icon over the image.
                icon_video_play.setVisibility("1".equals(datas.media_type) ? View.VISIBLE : View.GONE);
                ImageLoaderUtils.displayImage(host == null ? activity : host, ApiUrls.IMAGE_BASE_URL + datas.img_url, iv, R.drawable.listnews_placeholder);
            }
            bindTitleAndTime(holder, position, datas);

        } else if (viewType == 3) {//两张图

            ViewGroup rl_imageView = (ViewGroup) get(holder, R.id.ll_imageView);
            // Each of the two images gets half the big-picture height, e.g. 608 / 2 = 304px on the
            // same screen.
            rl_imageView.getLayoutParams().height = (ScreenUtil.getScreenWidth(Utils.getApp()) - itemWidth) * 400 / 670 / 2;
            ImageView iv1 = (ImageView) get(holder, R.id.imageView_1);
            ImageView iv2 = (ImageView) get(holder, R.id.imageView_2);
            boolean isSettingNoPic = SPUtil.getBoolean("setting_nopic", false);
            if (!isSettingNoPic) {
                ImageLoaderUtils.displayImage(host == null ? activity : host, ApiUrls.IMAGE_BASE_URL + datas.appPict, iv1, R.drawable.listnews_placeholder);
                ImageLoaderUtils.displayImage(host == null ? activity : host, ApiUrls.IMAGE_BASE_URL + datas.appPict1, iv2, R.drawable.listnews_placeholder);
            } else {
                rl_imageView.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = itemWidth / 2;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = itemWidth / 2;
            }
            bindTitleAndTime(holder, position, datas);

        } else if (viewType == 1) {// 无图、1张图

            ImageView icon_video_play = (ImageView) get(holder, R.id.icon_video_play);
            ViewGroup rl_imageView = (ViewGroup) get(holder, R.id.rl_imageView);
            ImageView iv = (ImageView) get(holder, R.id.imageView);
            View rl_time_tag = get(holder, R.id.rl_time_tag);
            // Only an item that has an image URL, with pictures enabled, gets the image block.
            // Otherwise the time row gets a 10dp top margin.
            if (!TextUtils.isEmpty(datas.img_url) && !SPUtil.getBoolean("setting_nopic", false)) {
                icon_video_play.setVisibility("1".equals(datas.media_type) ? View.VISIBLE : View.GONE);
                ((RelativeLayout.LayoutParams) rl_time_tag.getLayoutParams()).topMargin = 0;
                rl_imageView.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(host == null ? activity : host, ApiUrls.IMAGE_BASE_URL + datas.img_url, iv, R.drawable.listnews_placeholder);
            } else {
                ((RelativeLayout.LayoutParams) rl_time_tag.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10.0F);
                // Clears a bitmap left from a recycled row so it cannot show up again when the
                // block is made visible later.
                iv.setImageBitmap(null);
                rl_imageView.setVisibility(View.GONE);
                icon_video_play.setVisibility(View.GONE);
            }
            bindTitleAndTime(holder, position, datas);
        }
    }
}
