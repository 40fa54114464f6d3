/*
 * Binds specials into rows of the shared filter-list layout, showing the cover image, the name and
 * the publish time formatted as a date. Each bind hides the play icon, the add button and the time
 * view, so these rows carry no actions. The whole bind is guarded so that a bad publish time only
 * clears the date label.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 主列表加 添加精品课程
 */

public class DYJYSpecialListAdapter extends BaseRecyclerAdapter<SpecialListReply.OutPageCourseSpecial> {
    /**
     * Kept from the constructor; the row binding does not read it.
     */
    private boolean isSelf;

    public DYJYSpecialListAdapter(boolean isSelf) {
        this.isSelf = isSelf;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_main_filter_list;
    }


    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final SpecialListReply.OutPageCourseSpecial data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvLabel = getView(holder, R.id.tv_label);
        TextView tvTime = getView(holder, R.id.tv_time);
        ImageView imageAdd = (ImageView) getView(holder, R.id.iv_add);
        ImageView icon_video_play = (ImageView) getView(holder, R.id.icon_video_play);
        TextView view = (TextView) getView(holder, R.id.tv_have_study);
        // The layout is shared with lists that use these views, and holders are reused, so they
        // are hidden again on every bind.
        icon_video_play.setVisibility(View.INVISIBLE);
        imageAdd.setVisibility(View.INVISIBLE);
        tvTime.setVisibility(View.INVISIBLE);
        // Long.valueOf throws on a publishTime that is not numeric. The fields set before it
        // (image, title, description) are kept, and the label is cleared.
        try {
            // screenshotPath is expanded to a full URL, and the placeholder drawable is handed to
            // the loader for this image.
            ImageLoaderUtils.displayImage(holder.itemView.getContext(), DYJYUrlMgr.getFullImageUrl(data.screenshotPath), imageView, R.drawable.listnews_placeholder);
            tvTitle.setText(TextUtils.isEmpty(data.specialName) ? "" : data.specialName);
            tvTime.setText(TextUtils.isEmpty(data.specialDesc) ? "" : data.specialDesc);
            // publishTime arrives as a numeric string that is parsed to a long before formatting;
            // a null or empty value leaves the label blank.
            tvLabel.setText(TextUtils.isEmpty(data.publishTime) ? "" : CalendarUtil.getDate(Long.valueOf(data.publishTime)));
        } catch (Exception e) {
            e.printStackTrace();
            tvLabel.setText("");
        }
    }
}
