/*
 * Binds NewsBean items for a video-style list with three row layouts: a default row with a small
 * thumbnail and play icon, a large picture row and a channel row. getItemViewType picks the code
 * from id, appPlay and channel_id, getItemLayoutId maps it to a layout and setUpData fills the
 * recycled row. Image paths in img_url are joined onto ApiUrls.imageBaseUrl before loading, and
 * the setting_nopic preference switches between the remote picture and a local fallback. Only the
 * default row goes through bindCommonItem, which always hides the channel caption and its divider.
 */
package app.listing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import api.ApiUrls;

public class NewsRecyclerAdapter extends BaseRecyclerAdapter<NewsBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 2) {
            return R.layout.recycler_item_videolist_bigpic;
        } else if (viewType == 3) {
            return R.layout.recycler_item_videolist_channel;
        }
        return R.layout.recycler_item_newslist_def;
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean item = getItem(position);
        // Checks run in order and the first two need a non-empty id: appPlay 2 gives 1 and appPlay
        // 4 gives 2; otherwise a non-empty channel_id gives 3, so an item with an empty id, a
        // channel_id and appPlay 4 still becomes a channel row.
        if (!TextUtils.isEmpty(item.id) && "2".equals(item.appPlay)) {
            return 1;
        } else if (!TextUtils.isEmpty(item.id) && "4".equals(item.appPlay)) {
            return 2;
        } else if (!TextUtils.isEmpty(item.channel_id)) {
            return 3;
        }
        return 1;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewtype, NewsBean bean) {
        Context context = holder.itemView.getContext();
        // margin20 holds 10dp in pixels, 30 px at density 3.
        int margin20 = DisplayUtil.dip2px(context, 10.0F);
        if (viewtype == 2 || viewtype == 3) {
            ((ImageView) get(holder, R.id.icon_video_play)).setVisibility(View.GONE);
            ViewGroup rltopImage = (ViewGroup) get(holder, R.id.rl_imageView);
            ViewGroup.LayoutParams topImageParams = rltopImage.getLayoutParams();
            // Channel rows use a 670:275 ratio and big pictures 670:400, both in integer math: on
            // a 1080 px screen with a 30 px inset, 1050*275/670 = 430 px versus 1050*400/670 = 626
            // px.
            topImageParams.height = viewtype == 3 ? (ScreenUtil.getScreenWidth(context) - margin20) * 275 / 670 : (ScreenUtil.getScreenWidth(context) - margin20) * 400 / 670;
            ImageView imageView = (ImageView) get(holder, R.id.imageView);
            // With pictures off these rows keep their image block and show the local banner
            // drawable rather than collapsing, and the play icon stays hidden either way.
            if (!SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                ImageLoaderUtils.displayImage(context, ApiUrls.imageBaseUrl + bean.img_url, imageView, R.drawable.listnews_placeholder);
            } else {
                imageView.setImageResource(R.drawable.img_banner_def);
            }
            TextView title = (TextView) get(holder, R.id.tv_title);
            title.setText(bean.title);
            title.requestLayout();
        } else if (viewtype == 1) {
            ((ImageView) get(holder, R.id.icon_video_play)).setVisibility(View.VISIBLE);
            ViewGroup rlImangTag = (ViewGroup) get(holder, R.id.rl_imageView);
            ImageView img = (ImageView) get(holder, R.id.imageView);
            View timeTag = get(holder, R.id.rl_time_tag);
            // The thumbnail shows only when img_url is non-empty and pictures are on; otherwise
            // the block collapses, the bitmap is cleared on the recycled view and the time row
            // drops by 10dp.
            if (!TextUtils.isEmpty(bean.img_url) && !SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                ((RelativeLayout.LayoutParams) timeTag.getLayoutParams()).topMargin = 0;
                rlImangTag.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(context, ApiUrls.imageBaseUrl + bean.img_url, img, R.drawable.listnews_placeholder);
            } else {
                ((RelativeLayout.LayoutParams) timeTag.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10.0F);
                img.setImageBitmap(null);
                rlImangTag.setVisibility(View.GONE);
            }
            bindCommonItem(holder, position, bean);
        }
    }

    private void bindCommonItem(CommonHolder holder, int position, NewsBean bean) {
        TextView title = (TextView) get(holder, R.id.tv_title);
        TextView time = (TextView) get(holder, R.id.tv_time);
        TextView tvLabel = (TextView) get(holder, R.id.tv_label);//频道标题
        View divider = get(holder, R.id.divider);
        title.setText(bean.title);
        title.requestLayout();
        time.setText(bean.date_time);
        // Caption and divider are hidden unconditionally, because this adapter has no label
        // option.
        tvLabel.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        if (position == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }
}
