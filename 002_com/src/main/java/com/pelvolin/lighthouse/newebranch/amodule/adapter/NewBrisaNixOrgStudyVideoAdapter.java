/*
 * Binds one course per row: the name, a screenshot thumbnail, an optional compulsory label and the
 * publish date, plus a bottom divider. The constructor flag decides for the whole list whether the
 * label and its divider appear. Screenshot paths are used as-is when absolute and otherwise
 * prefixed with the resource image base URL.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 新e支部->组织学习->课程页
 */

public class NewBrisaNixOrgStudyVideoAdapter extends BaseRecyclerAdapter<CourseResourceListReply.DataBean> {

    /**
     * Set once in the constructor. It applies to every row, showing or hiding both the label and
     * the divider next to it.
     */
    private boolean isShowLabel;

    public NewBrisaNixOrgStudyVideoAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }


    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_orgstudyvideo;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, CourseResourceListReply.DataBean data) {
        TextView tv_title = ((TextView) getView(holder, R.id.tv_title));
        TextView tv_time = ((TextView) getView(holder, R.id.tv_time));
        TextView tvLabel = (TextView) getView(holder, R.id.tv_label);
        View viewDivider = getView(holder, R.id.divider);
        ImageView imageView = (ImageView) getView(holder, R.id.imageView);

        tv_title.setText(data.courseName);
        tv_title.requestLayout();

        String url;
        if (data.screenShotPath != null && (data.screenShotPath.startsWith("http://") || data.screenShotPath.startsWith("https://"))) {
            url = data.screenShotPath;
        } else {
            url = NewBrisaNixHttpUrl.BASE_BRISANIX_RESOURCE_IMG_LIST_URL + data.screenShotPath;
        }
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), url, imageView, R.drawable.listnews_placeholder);

        if (isShowLabel) {
            tvLabel.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            // The label shows the compulsoryFlag text exactly as the server sends it.
            tvLabel.setText(data.compulsoryFlag);
        } else {
            tvLabel.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }

        // A publish time of zero or less clears the date rather than formatting epoch zero.
        tv_time.setText(data.publishTime > 0 ? CalendarUtil.getDate(data.publishTime) : null);

        // The last row hides its bottom divider and all others show it. Both branches are needed
        // because rows are recycled.
        if (position == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }
}
