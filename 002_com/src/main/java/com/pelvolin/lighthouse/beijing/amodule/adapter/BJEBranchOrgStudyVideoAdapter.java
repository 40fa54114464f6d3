/*
 * Binds course videos to rows that show a title, a cover image, an optional label and a publish
 * date. The label and its divider appear only when the constructor flag is set. The bottom divider
 * is hidden on the last row and shown on every other row. The choice is remade on each bind, so
 * recycled rows stay correct.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 党支部在线教育----组织学习视频点播模块适配器
 */

public class BJEBranchOrgStudyVideoAdapter extends BaseRecyclerAdapter<CourseResourceListReply.DataBean> {
    /**
     * Fixed for the adapter's lifetime; it applies the same label visibility to every row.
     */
    private boolean isShowLabel; //是否显示标签

    public BJEBranchOrgStudyVideoAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_orgstudyvideo;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, CourseResourceListReply.DataBean data) {
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        TextView tvLabel = (TextView) getView(holder, R.id.tv_label);
        View viewDivider = getView(holder, R.id.divider);
        ImageView imageView = (ImageView) getView(holder, R.id.imageView);
        tvTitle.setText(data.courseName);
        tvTitle.requestLayout();

        String url = "";
        // An absolute http or https path is used as it is; any other path is appended to the
        // resource base URL. For example, a path of "img/a.jpg" becomes the base URL followed by
        // "img/a.jpg".
        if (data.screenShotPath != null && (data.screenShotPath.startsWith("http://") || data.screenShotPath.startsWith("https://")))
            url = data.screenShotPath;
        else
            url = BJHttpUrl.BASE_BRISANIX_RESOURCE_IMG_LIST_URL + data.screenShotPath;
        // The placeholder drawable stands in while the image loads or when loading fails.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), url, imageView, R.drawable.listnews_placeholder);

        // Both branches set the label and divider visibility, so a recycled row never keeps the
        // state of the previous item.
        if (isShowLabel) {
            tvLabel.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            tvLabel.setText(data.compulsoryFlag);
        } else {
            tvLabel.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
        // A publishTime of zero or less sets null text, which blanks the date instead of showing a
        // date derived from zero.
        tvTime.setText(data.publishTime > 0 ? CalendarUtil.getDate(data.publishTime) : null);

        //最后一项隐藏分割线
        if (position == getItemCount() - 1)
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        else
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
    }

}
