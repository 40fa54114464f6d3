/*
 * Binds each NewsBean to a recycler_item_newslist_def row showing title and time, plus an optional
 * channel label and an optional picture. The fragment constructor sets isShowLabel, which decides
 * whether the label and the divider next to it appear. The fragment, or failing that the activity,
 * is the context for the image loader. Every bind sets visibility and margins in both branches, so
 * recycled rows keep nothing from the item they showed before.
 */
package com.pelvolin.lighthouse.master.amodule.specialsubject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 专题列表adapter
 */
public class SpecialSubjectNewsListAdapter extends BaseRecyclerAdapter<NewsBean> {

    /**
     * Read on every bind; true shows the label with data.channel and the divider, false hides
     * both.
     */
    private boolean       isShowLabel;//列表是否显示标签
    private BaseFrameFrag fragment;
    private BaseActivity  activity;

    public SpecialSubjectNewsListAdapter(BaseFrameFrag fragment, boolean isShowLabel) {
        this.fragment = fragment;
        this.isShowLabel = isShowLabel;
    }

    public SpecialSubjectNewsListAdapter(BaseActivity activity) {
        this.activity = activity;
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newslist_def;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean data) {
        ImageView imageView = get(holder, R.id.imageView);
        RelativeLayout rl_imageView = get(holder, R.id.rl_imageView);
        TextView tv_title = get(holder, R.id.tv_title);
        TextView tv_time = get(holder, R.id.tv_time);
        TextView tv_label = get(holder, R.id.tv_label);
        View rl_time_tag = get(holder, R.id.rl_time_tag);
        View viewDivider = get(holder, R.id.divider);

        NewsBean data1 = data;
        tv_title.setText(data1.title);
        tv_title.requestLayout();
        tv_time.setText(data1.date_time);
        // The label and the divider are shown or hidden together, so one never appears without the
        // other.
        if (isShowLabel) {//是否显示标签
            tv_label.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            // This list labels rows with channel, not channel_name_parent as the other news list
            // adapters do.
            tv_label.setText(data1.channel);
        } else {
            tv_label.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
        // An item with an img_url gets the picture and a zero top margin on the time/tag block,
        // unless the "setting_nopic" preference is true; an unset preference counts as false.
        if (!TextUtils.isEmpty(data1.img_url) && !SPUtil.getBoolean("setting_nopic", false)) {//是否显示图片
            ((RelativeLayout.LayoutParams) rl_time_tag.getLayoutParams()).topMargin = 0;
            rl_imageView.setVisibility(View.VISIBLE);
            // When the activity constructor was used the fragment is null, so the activity is
            // passed to the image loader.
            ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_IMG_URL + data1.img_url, imageView, R.drawable.listnews_placeholder);
        } else {
            ((RelativeLayout.LayoutParams) rl_time_tag.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
            // Clears any picture a recycled ImageView still holds before its area is hidden.
            imageView.setImageBitmap(null);
            rl_imageView.setVisibility(View.GONE);
        }
    }
}
