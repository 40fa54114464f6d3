/*
 * Binds NewsBean items into a RecyclerView list that mixes five row layouts: a section label, a
 * menu image, a large picture, two side-by-side pictures and a default row with an optional small
 * picture. getItemViewType maps each item to a type code from its id and appPlay field,
 * getItemLayoutId turns that code into a layout, and setUpData fills the recycled row for that
 * code. Every picture-bearing branch reads the setting_nopic preference and, when it is set, hides
 * the image block and indents the text by half of margin instead. The picture rows finish in
 * bindCommonItem, which fills title, time, channel caption and dividers.
 */
package app.listing;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class NewsListAdapter2 extends BaseRecyclerAdapter<NewsBean> {
    private BaseActivity activity;
    private BaseFrameFrag fragment;
    /**
     * When true, each picture row shows its channel name and the divider beside it; the flag is
     * fixed at construction.
     */
    private boolean showLabel;
    /**
     * Horizontal inset in pixels, subtracted from the screen width when sizing image blocks and
     * halved as the text indent in no-picture mode; it is 20dp converted for the host activity, 60
     * px at density 3, or a raw 20 when the fragment has no activity yet.
     */
    private int margin;

    public NewsListAdapter2(BaseFrameFrag fragment, boolean showLabel) {
        this.fragment = fragment;
        this.showLabel = showLabel;
        margin = fragment.getActivity() == null ? 20 : DisplayUtil.dip2px(fragment.getActivity(), 20.0F);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type codes come from getItemViewType: 4 is the label, 2 the big picture and 3 the
        // two-picture row, 5 selects the menu layout, and 1 or any other code falls through to the
        // default layout.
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

    @Override
    public int getItemViewType(int position) {
        NewsBean item = getItem(position);
        // The label row is chosen by an exact id match that is checked before appPlay, so such an
        // item never renders as a news row whatever its appPlay holds.
        if ("-10001".equals(item.id)) {
            return 4;//标签
        } else {
            // appPlay is compared as a string: 0, 2 or 3 give the default row, 4 or 5 the big
            // picture and 6 the two-picture row, while null or any other value also lands on 1
            // through the final return.
            if ("0".equals(item.appPlay) || "2".equals(item.appPlay) || "3".equals(item.appPlay)) {
                return 1;//无图或者小图
            } else if ("4".equals(item.appPlay) || "5".equals(item.appPlay)) {
                return 2;//大图
            } else if ("6".equals(item.appPlay)) {
                return 3;//两小图
            }
        }
        return 1;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewtype, NewsBean bean) {
        // Each branch sets visibility and margins in both directions because holders are recycled
        // and keep whatever the previous item left on them.
        if (viewtype == 5) {
            ImageView img = (ImageView) get(holder, R.id.imageView);
            ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, bean.img_url, img);
        } else if (viewtype == 4) {//标签
            TextView tvChannelName = (TextView) get(holder, R.id.tv_label);
            tvChannelName.setText("最新资讯");
        } else if (viewtype == 2) {//大图
            ImageView icon_play = (ImageView) get(holder, R.id.icon_video_play);//播放icon
            ViewGroup rltopImage = (ViewGroup) get(holder, R.id.rl_imageView);//图片块

            if (!SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                rltopImage.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams topImageParams = rltopImage.getLayoutParams();
                // Height keeps a 670:400 ratio of the usable width in integer math: a 1080 px
                // screen with margin 60 gives (1080-60)*400/670 = 608 px.
                topImageParams.height = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - margin) * 400 / 670;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = 0;
            } else {
                // In no-picture mode the image block collapses and title and time move right by
                // margin/2, which is 30 px when margin is 60.
                rltopImage.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = margin / 2;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = margin / 2;
            }
            ImageView imageView = (ImageView) get(holder, R.id.imageView);
            // The preference is read again here, and the play icon is shown only when media_type
            // is the string 1.
            if (!SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                icon_play.setVisibility("1".equals(bean.media_type) ? View.VISIBLE : View.GONE);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, bean.img_url, imageView, R.drawable.listnews_placeholder);
            }
            bindCommonItem(holder, position, bean);
        } else if (viewtype == 3) {//两张小图
            ViewGroup rltopImage = (ViewGroup) get(holder, R.id.ll_imageView);//图片块
            ViewGroup.LayoutParams topImageParams = rltopImage.getLayoutParams();
            // Each of the two pictures gets half the big-picture height: with the same 1080 px
            // screen and margin 60, 608/2 = 304 px. This height is set even when pictures are off.
            topImageParams.height = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - margin) * 400 / 670 / 2;
            ImageView imageView1 = (ImageView) get(holder, R.id.imageView_1);
            ImageView imageView2 = (ImageView) get(holder, R.id.imageView_2);
            if (!SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                // Two separate URL fields feed the two slots, appPict for the first and appPict1
                // for the second.
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, bean.appPict, imageView1, R.drawable.listnews_placeholder);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, bean.appPict1, imageView2, R.drawable.listnews_placeholder);
                rltopImage.setVisibility(View.VISIBLE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = 0;
            } else {
                rltopImage.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_title).getLayoutParams()).leftMargin = margin / 2;
                ((ViewGroup.MarginLayoutParams) get(holder, R.id.tv_time).getLayoutParams()).leftMargin = margin / 2;
            }
            bindCommonItem(holder, position, bean);
        } else if (viewtype == 1) {//无图，或者小图
            ImageView icon_play = (ImageView) get(holder, R.id.icon_video_play);//播放icon
            ViewGroup rlImangTag = (ViewGroup) get(holder, R.id.rl_imageView);
            ImageView img = (ImageView) get(holder, R.id.imageView);
            View timeTag = get(holder, R.id.rl_time_tag);

            // The small picture appears only when the item has an img_url and pictures are on; an
            // empty or null URL takes the text-only path.
            if (!TextUtils.isEmpty(bean.img_url) && !SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                icon_play.setVisibility("1".equals(bean.media_type) ? View.VISIBLE : View.GONE);
                ((RelativeLayout.LayoutParams) timeTag.getLayoutParams()).topMargin = 0;
                rlImangTag.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, bean.img_url, img, R.drawable.listnews_placeholder);
            } else {
                ((RelativeLayout.LayoutParams) timeTag.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10.0F);
                // Clearing the bitmap stops a recycled row from keeping the previous item's
                // picture, and the time row is pushed down 10dp because the image block is gone.
                img.setImageBitmap(null);
                rlImangTag.setVisibility(View.GONE);
                icon_play.setVisibility(View.GONE);
            }
            bindCommonItem(holder, position, bean);
        }
    }

    /**
     * Shared tail for the picture rows of types 1, 2 and 3; the label and menu rows do not call
     * it.
     */
    private void bindCommonItem(CommonHolder holder, int position, NewsBean bean) {
        TextView title = (TextView) get(holder, R.id.tv_title);
        TextView time = (TextView) get(holder, R.id.tv_time);
        TextView tvLabel = (TextView) get(holder, R.id.tv_label);//频道标题
        View divider = get(holder, R.id.divider);
        title.setText(bean.title);
        // Asks for a new layout pass after the text and margin changes made above.
        title.requestLayout();
        time.setText(bean.date_time);
        // Here tv_label is the channel caption inside a news row, filled from bean.channel.
        if (showLabel) {
            tvLabel.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tvLabel.setText(bean.channel);
        } else {
            tvLabel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // The bottom divider is hidden only on the final adapter position, so the last row has no
        // divider under it; every other row shows it again because rows are recycled.
        if (position == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }
}
