/*
 * Binds NewsBean items into a news-feed RecyclerView that has several row layouts. getItemViewType
 * turns each item's id and appPlay code into a view type, and getItemLayoutId turns that type into
 * a layout. setUpData then fills the row by type: large-picture and video rows (2, 11), default
 * rows (1), two-picture rows (3), a horizontal follow strip (32), a menu image (5) and a label row
 * (4). The picture rows finish in bindCommonViews, which sets the title, time, channel label and
 * dividers. The "setting_nopic" preference is read on every bind; when it is on, pictures are
 * hidden and text is indented. A non-null keyword highlights matches in titles.
 */
package app.listing;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.main.util.HorizontalRecyclerView;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.navigation.TextHighlighter;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class NewsListAdapter extends BaseRecyclerAdapter<NewsBean> {
    /**
     * Each constructor sets only one of activity and host. Every image load and screen-width
     * lookup uses host when it is non-null and activity otherwise.
     */
    private BaseActivity    activity;
    private BaseFrameFrag    host;
    /**
     * When non-null, bindCommonViews passes the title through TextHighlighter with this keyword.
     * When null, the title is shown as is.
     */
    public  String          keyword;
    /**
     * Total horizontal margin in pixels (20dp), subtracted from the screen width for picture
     * sizing; half of it is used as the text indent when pictures are off.
     */
    private int             sideMargin;
    private boolean         showChannel;

    public NewsListAdapter(BaseActivity activity, boolean showChannel) {
        this.activity = activity;
        this.showChannel = showChannel;
        this.sideMargin = DisplayUtil.dip2px(activity, 20.0F);
    }
    public NewsListAdapter(BaseFrameFrag host, boolean showChannel) {
        this.host = host;
        this.showChannel = showChannel;
        // If the fragment has no activity yet, the margin falls back to a raw 20 pixels instead of
        // 20dp converted to pixels.
        this.sideMargin = host.getActivity()==null ? 20 : DisplayUtil.dip2px(host.getActivity(), 20.0F);
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, NewsBean dataBean) {

        // Final copy of the holder, captured by the follow-strip click listener below to get a
        // Context for starting activities.
        final BaseRecyclerAdapter.CommonHolder holder1  = holder;

        // Large-picture rows (2) and video rows (11) are bound the same way; both layouts must
        // contain icon_video_play, rl_imageView, imageView, tv_title and tv_time.
        if (viewType == 2 || viewType == 11) {
            ImageView     imageView = (ImageView) get(holder, R.id.icon_video_play);
            ViewGroup rl_imageView = (ViewGroup) get(holder, R.id.rl_imageView);
            if(!SPUtil.getBoolean("setting_nopic", false)) {
                rl_imageView.setVisibility(View.VISIBLE);
                // Picture height keeps a 670:400 width-to-height ratio over the width left after
                // margins. Example: screen width 1080 and sideMargin 60 give (1080 - 60) * 400 /
                // 670 = 608 after integer division.
                rl_imageView.getLayoutParams().height = (ScreenUtil.getScreenWidth(host == null ? activity : host.getActivity()) - sideMargin) * 400 / 670;
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_title).getLayoutParams()).leftMargin=0;
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_time).getLayoutParams()).leftMargin=0;}
            else {
                // With pictures off, the picture container is GONE, and title and time are
                // indented by half of sideMargin where the picture would have been.
                rl_imageView.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_title).getLayoutParams()).leftMargin=sideMargin/2;
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_time).getLayoutParams()).leftMargin=sideMargin/2;}

            ImageView     img       = (ImageView) get(holder, R.id.imageView);
            if(!SPUtil.getBoolean("setting_nopic", false)) {
                // The play icon is shown only when media_type is exactly "1".
                imageView.setVisibility("1".equals(dataBean.media_type) ? View.VISIBLE : View.GONE);

                // The URL here is always imageBaseUrl plus img_url. Default rows (type 1), by
                // contrast, accept absolute URLs.
                ImageLoaderUtils.displayImage(host==null?activity:host, ApiUrls.imageBaseUrl + dataBean.img_url, img, R.drawable.listnews_placeholder);
            }
            bindCommonViews(holder, position, dataBean);
        }

        else if (viewType == 32) {
            // A new horizontal LinearLayoutManager and HeadNewsAdapter are created on every bind
            // of this row, and the new adapter is fed the item's follow list.
            RecyclerView recycle = (HorizontalRecyclerView) getView(holder, R.id.head_recyclerview);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.viewParent.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycle.setLayoutManager(linearLayoutManager);
            HeadNewsAdapter headNewsAdapter = new HeadNewsAdapter();
            recycle.setAdapter(headNewsAdapter);
            headNewsAdapter.setDatas(dataBean.follow);
            headNewsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean dataBean) {
                    // Both branches put their key under the same "data" extra: the entry's id for
                    // VideoPlayActivity, or its channel_id for VideoListActivity.
                    if(!TextUtils.isEmpty(dataBean.id)){
                        Intent intent = new Intent(holder1.b.getContext(), VideoPlayActivity.class);
                        intent.putExtra("data", dataBean.id);
                        holder1.b.getContext().startActivity(intent);
                    }else{
                        Intent intent = new Intent(holder1.b.getContext(), VideoListActivity.class);//没有id时按channel_id打开视频列表
                        intent.putExtra("data", dataBean.channel_id);
                        holder1.b.getContext().startActivity(intent);
                    }
                }
            });
        }
        else if (viewType == 1) {
            ImageView     imageView1 = (ImageView) get(holder, R.id.icon_video_play);
            ViewGroup rl_imageView = (ViewGroup) get(holder, R.id.rl_imageView);
            ImageView     img        = (ImageView) get(holder, R.id.imageView);
            View tag_time = get(holder, R.id.rl_time_tag);
            // The picture is dropped when img_url is empty or pictures are off. The time/tag row
            // then gets a 10dp top margin, and setImageBitmap(null) clears any image left over
            // from a recycled row.
            if (TextUtils.isEmpty(dataBean.img_url) || SPUtil.getBoolean("setting_nopic", false)) {
                ((RelativeLayout.LayoutParams)tag_time.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(),10.0F);
                img.setImageBitmap(null);
                rl_imageView.setVisibility(View.GONE);
                imageView1.setVisibility(View.GONE);
            }
            else {
                ((RelativeLayout.LayoutParams)tag_time.getLayoutParams()).topMargin=0;
                rl_imageView.setVisibility(View.VISIBLE);
                imageView1.setVisibility("1".equals(dataBean.media_type) ? View.VISIBLE : View.GONE);
                String url;
                // Values starting with "http" are used as they are; any other value is treated as
                // relative. For example, "/a.jpg" becomes imageBaseUrl + "/a.jpg".
                if (dataBean.img_url.startsWith("http"))
                    url = dataBean.img_url;
                else
                    url = ApiUrls.imageBaseUrl + dataBean.img_url;
                ImageLoaderUtils.displayImage(host==null?activity:host, url, img, R.drawable.listnews_placeholder);
            }

            bindCommonViews(holder, position, dataBean);
        }
        else if (viewType == 5) {
            ImageView     img = (ImageView) get(holder, R.id.imageView);
            // The menu row loads img_url as given: no base URL, no placeholder and no check of the
            // picture setting.
            ImageLoaderUtils.displayImage(host==null?activity:host,dataBean.img_url,img);
        }
        else if (viewType == 4) {
            TextView tv_label = (TextView) get(holder, R.id.tv_label);
            // Label rows only have their text cleared; bindCommonViews is not called for them.
            tv_label.setText("");
        }
        else if (viewType == 3) {//两图
            final ViewGroup ll_imageView=(ViewGroup) get(holder, R.id.ll_imageView);
            // The two-picture strip is half the large-picture height. With width 1080 and
            // sideMargin 60 it is 608 / 2 = 304.
            ll_imageView.getLayoutParams().height = (ScreenUtil.getScreenWidth(host == null ? activity : host.getActivity()) - sideMargin) * 400 / 670 /2;
            ImageView     imageView1 = (ImageView) get(holder, R.id.imageView_1);
            ImageView     imageView2 = (ImageView) get(holder, R.id.imageView_2);
            if(!SPUtil.getBoolean("setting_nopic", false)) {
                ImageLoaderUtils.displayImage(host==null?activity:host, ApiUrls.imageBaseUrl + dataBean.appPict, imageView1, R.drawable.listnews_placeholder);
                ImageLoaderUtils.displayImage(host==null?activity:host, ApiUrls.imageBaseUrl + dataBean.appPict1, imageView2, R.drawable.listnews_placeholder);}
            else {
                // With pictures off, the whole two-image strip is GONE and the text is indented,
                // as in the large-picture rows.
                ll_imageView.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_title).getLayoutParams()).leftMargin=sideMargin/2;
                ((ViewGroup.MarginLayoutParams)get(holder, R.id.tv_time).getLayoutParams()).leftMargin=sideMargin/2;}
            bindCommonViews(holder, position, dataBean);
        }
    }

    /**
     * Shared tail for types 1, 2, 3 and 11. Each of those layouts must contain tv_title, tv_time,
     * tv_label, tv_head, divider and bottom_divider.
     */
    private void bindCommonViews(BaseRecyclerAdapter.CommonHolder holder, int position, NewsBean dataBean) {
        TextView      tv_title   = (TextView) get(holder, R.id.tv_title);
        TextView      tv_time    = (TextView) get(holder, R.id.tv_time);
        TextView      tv_label   = (TextView) get(holder, R.id.tv_label);
        TextView      tv_head   = (TextView) get(holder, R.id.tv_head);
        // tv_head is first made visible and then set GONE by the tagshow check in both of its
        // branches, so it ends hidden for every row.
        tv_head.setVisibility(View.VISIBLE);
        // Only an empty, non-null channel string clears the time background to transparent; a null
        // channel leaves the background alone.
        if(dataBean.channel!=null&&dataBean.channel.equals("")) {
            tv_head.setVisibility(View.GONE);
            tv_time.setBackgroundColor(Color.TRANSPARENT);
        }
        if(dataBean.tagshow==null||TextUtils.isEmpty(dataBean.tagshow)){
            tv_head.setVisibility(View.GONE);
        }
        else {
            tv_head.setVisibility(View.GONE);
        }
        View divided = get(holder, R.id.divider);
        if (this.getKeyword() != null) {
            tv_title.setText(TextHighlighter.highlight(Color.parseColor(""), dataBean.title, this
                    .getKeyword()));
        }
        else
            tv_title.setText(dataBean.title);
        // The margins and heights in setUpData were changed directly on the layout params; this
        // requests a new layout pass so those values are applied.
        tv_title.requestLayout();

        tv_time.setText(dataBean.date_time);

        // The channel label and its divider are shown or hidden together, based on the showChannel
        // flag passed to the constructor.
        if (showChannel) {
            tv_label.setVisibility(View.VISIBLE);
            divided.setVisibility(View.VISIBLE);
            tv_label.setText(dataBean.channel);
        } else {
            tv_label.setVisibility(View.GONE);
            divided.setVisibility(View.GONE);
        }

        // Only the last row hides its bottom divider. Every other row sets it visible again, which
        // undoes the hidden state on recycled rows.
        if (position == this.getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    /**
     * The checks run in order and the first match wins. An id of "-10001" gives the label type
     * whatever appPlay holds. appPlay "0", "2" or "3" gives 1; "4" or "5" gives 2; "6" gives 3;
     * "32" gives 32; "11" gives 11. Any other value, including null, also gives 1; for example,
     * appPlay "7" gives a default row.
     */
    @Override
    public int getItemViewType(int position) {//view 类型
        NewsBean data1 = getItem(position);
        if ("-10001".equals(data1.id)) {
            return 4;
        }
        else if ("0".equals(data1.appPlay) || "2".equals(data1.appPlay) || "3".equals(data1.appPlay)) {
            return 1;
        }
        else if ("4".equals(data1.appPlay)||"5".equals(data1.appPlay)) {//大图
            return 2;
        }
        else if ("6".equals(data1.appPlay)) {//两图
            return 3;
        }
        else if ("32".equals(data1.appPlay)) {
            return 32;
        }
        else if ("11".equals(data1.appPlay)) {//视频界面
            return 11;
        }
        return 1;
    }

    /**
     * Type 1 and any unlisted type fall through to recycler_item_newslist_def. Video rows (11) use
     * the search video list layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 4) {
            return R.layout.recycler_item_newslist_label;
        }
        else if (viewType == 5) {
            return R.layout.recycler_item_newslist_menu;
        }
        else if (viewType == 2) {
            return R.layout.recycler_item_newslist_bigpic;
        }
        else if (viewType == 3) {//两图
            return R.layout.recycler_item_newslist_twopic;
        }
        else if (viewType == 32) {
            return R.layout.recycler_item_newslist_follow;
        }
        else if (viewType == 11) {//视频界面
            return R.layout.recycler_item_searchvideolist;
        }
        return R.layout.recycler_item_newslist_def;
    }
}
