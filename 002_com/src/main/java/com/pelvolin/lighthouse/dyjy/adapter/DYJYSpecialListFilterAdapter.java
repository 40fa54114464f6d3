/*
 * Binds special search results into rows of the shared filter-list layout, showing the cover
 * image, the name and the publish date. Each bind hides the play icon, the add button and the time
 * view, so these rows have no actions. A publish time that cannot be parsed clears only the date
 * label.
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
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 精品课程 点进查看更多 的搜索
 */

public class DYJYSpecialListFilterAdapter extends BaseRecyclerAdapter<SpecialAndCoursewareSearchListReply.OutPageCourseSpecial> {
    /**
     * Stored from the constructor; binding does not consult it.
     */
    private boolean isSelf;

    public DYJYSpecialListFilterAdapter(boolean isSelf) {
        this.isSelf = isSelf;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_main_filter_list;
    }


    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final SpecialAndCoursewareSearchListReply.OutPageCourseSpecial data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvLabel = getView(holder, R.id.tv_label);
        TextView tvTime = getView(holder, R.id.tv_time);
        ImageView imageAdd = (ImageView) getView(holder, R.id.iv_add);
        ImageView icon_video_play = (ImageView) getView(holder, R.id.icon_video_play);
        TextView view = (TextView) getView(holder, R.id.tv_have_study);
        // Hidden again on every bind because holders are reused and the layout is shared with
        // lists that show these views.
        icon_video_play.setVisibility(View.INVISIBLE);
        imageAdd.setVisibility(View.INVISIBLE);
        tvTime.setVisibility(View.INVISIBLE);
        // Long.valueOf throws NumberFormatException on a non-numeric publishTime; the catch keeps
        // the image and title already set and blanks the label.
        try {
            // screenshotPath is made into a full URL, with the placeholder drawable passed to the
            // loader.
            ImageLoaderUtils.displayImage(holder.itemView.getContext(), DYJYUrlMgr.getFullImageUrl(data.screenshotPath), imageView, R.drawable.listnews_placeholder);
            tvTitle.setText(TextUtils.isEmpty(data.specialName) ? "" : data.specialName);
            tvTime.setText(TextUtils.isEmpty(data.specialDesc) ? "" : data.specialDesc);
            // An empty or null publishTime gives an empty label without parsing.
            tvLabel.setText(TextUtils.isEmpty(data.publishTime) ? "" : CalendarUtil.getDate(Long.valueOf(data.publishTime)));
        } catch (Exception e) {
            e.printStackTrace();
            tvLabel.setText("");
        }
    }
}
