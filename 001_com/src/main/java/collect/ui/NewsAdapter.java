/*
 * Binds NewsBean items into collection list rows: title, date, an optional channel label, an image
 * chosen by media type and the no-picture setting, and a selection checkbox. Edit mode
 * ("COLLECT_IS_CHECKED") and no-picture mode ("setting_nopic") are read from SPUtil preferences on
 * every bind, so a change in either shows only on rows bound afterwards. Selection is kept on each
 * item's isChecked flag instead of on the view, so it survives row recycling.
 */
package collect.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
import api.ApiUrls;

public class NewsAdapter extends BaseRecyclerAdapter<NewsBean> {

    /**
     * This is the fragment passed to ImageLoaderUtils as the loading context.
     */
    private BaseFrameFrag host;
    /**
     * This flag controls whether each row shows the channel label and its divider. The two are
     * always shown or hidden together.
     */
    private boolean showChannel;
    private BaseActivity activity;

    public NewsAdapter(BaseFrameFrag host, boolean showChannel) {
        super();
        this.host = host;
        this.showChannel = showChannel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_collect_newslist;
    }

    /**
     * Every row uses the same type and the single layout from getItemLayoutId.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Both the bind step and the click handler use this, so the icon always reflects the item's
     * current isChecked value.
     */
    public void checkItem(boolean isChecked, ImageView checkBox) {
        if (isChecked) {
            checkBox.setImageResource(R.drawable.collect_checked_icon);
        } else {
            checkBox.setImageResource(R.drawable.collect_unchecked_icon_1);
        }
    }

    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final NewsBean item) {
        RelativeLayout relativeLayout = getView(holder, R.id.rl_item_news);
        ImageView imageView = getView(holder, R.id.imageView);
        RelativeLayout rlImage = getView(holder, R.id.rl_imageView);
        ImageView videoPlayIcon = getView(holder, R.id.icon_video_play);
        TextView tvtitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        final TextView tvLabel = getView(holder, R.id.tv_label);
        View divider = getView(holder, R.id.divider);
        final ImageView checkBox = getView(holder, R.id.iv_collect_check);
        View rlTime = get(holder, R.id.rl_time_tag);

        tvtitle.setText(item.title);
        tvtitle.requestLayout();
        tvTime.setText(item.date_time);
        if (showChannel) {
            tvLabel.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tvLabel.setText(item.channel);
        } else {
            tvLabel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // Media type "1" always shows the image area and play icon, ignoring both the no-picture
        // setting and an empty img_url. Putting the literal first makes a null media_type fall to
        // the else branch. The image URL is ApiUrls.imageBaseUrl followed by img_url.
        if ("1".equals(item.media_type)) {
            ((RelativeLayout.LayoutParams) rlTime.getLayoutParams()).topMargin = 0;
            rlImage.setVisibility(View.VISIBLE);
            videoPlayIcon.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(host == null ? activity : host, ApiUrls.imageBaseUrl + item.img_url, imageView, R.drawable.listnews_placeholder);
        } else {
            videoPlayIcon.setVisibility(View.GONE);
            // Other items show an image only when img_url is non-empty and no-picture mode is off.
            // Otherwise the time row gets a 10dp top margin in place of the image and the image
            // area is hidden.
            if (!TextUtils.isEmpty(item.img_url) && !SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                ((RelativeLayout.LayoutParams) rlTime.getLayoutParams()).topMargin = 0;
                rlImage.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(host == null ? activity : host, ApiUrls.imageBaseUrl + item.img_url, imageView, R.drawable.listnews_placeholder);
            } else {
                ((RelativeLayout.LayoutParams) rlTime.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10.0f);
                // Clearing the bitmap stops a recycled row from keeping the previous item's
                // picture behind the hidden area.
                imageView.setImageBitmap(null);
                rlImage.setVisibility(View.GONE);
            }
        }

        // Both branches set visibility and background, grey in edit mode and white otherwise, so a
        // recycled row never keeps the other mode's look.
        if (SPUtil.getBoolean("COLLECT_IS_CHECKED", Boolean.FALSE)) {
            checkBox.setVisibility(View.VISIBLE);
            relativeLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            checkBox.setVisibility(View.GONE);
            relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        checkItem(item.isChecked, checkBox);
        // The click flips the flag on the bound item itself, not on a position, so the selection
        // stays with the data when the view is reused.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isChecked = !item.isChecked;
                checkItem(item.isChecked, checkBox);
            }
        });
        // The last row hides its bottom divider. The count is read at bind time, so a row that
        // stops being last only gets its divider back when it is bound again.
        int count = getItemCount();
        if (position == count - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }

    }

}
