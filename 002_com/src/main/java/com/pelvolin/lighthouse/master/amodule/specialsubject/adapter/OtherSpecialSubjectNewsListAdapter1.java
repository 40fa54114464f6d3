/*
 * Binds each NewsBean to a recycler_item_other_newslist row in the same way as
 * OtherSpecialSubjectNewsListAdapter: title, time and parent channel label are always set, the
 * divider is always hidden, and the picture area appears only for an item with an img_url while
 * the "setting_nopic" preference is false. The constructor decides the image loader's context, the
 * fragment if one was given and otherwise the activity.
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
 * 资讯列表adapter
 */
public class OtherSpecialSubjectNewsListAdapter1 extends BaseRecyclerAdapter<NewsBean> {

    private boolean       isShowLabel;//列表是否显示标签
    private BaseActivity  activity;
    private BaseFrameFrag fragment;

    public OtherSpecialSubjectNewsListAdapter1(BaseFrameFrag fragment, boolean isShowLabel) {
        this.fragment = fragment;
        this.isShowLabel = isShowLabel;
    }

    public OtherSpecialSubjectNewsListAdapter1(BaseActivity activity) {
        this.activity = activity;
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_other_newslist;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, NewsBean data) {
        ImageView imageView = get(holder, R.id.imageView);
        RelativeLayout rl_imageView = get(holder, R.id.rl_imageView);
        TextView tv_title = get(holder, R.id.tv_title);
        TextView tv_time = get(holder, R.id.tv_time);
        TextView tv_label = get(holder, R.id.tv_label);
        View rl_time_tag = get(holder, R.id.rl_time_tag);
        View viewDivider = get(holder, R.id.divider);
        final NewsBean data1 = data;
        // Hidden on every bind, so no row in this list ever shows a divider.
        viewDivider.setVisibility(View.GONE);
        tv_title.setText(data1.title);
        tv_title.requestLayout();
        tv_time.setText(data1.date_time);
        tv_label.setText(data1.channel_name_parent);
        // An empty or null img_url, or the no-picture preference set to true, sends the row into
        // the text-only layout.
        if (!TextUtils.isEmpty(data1.img_url) && !SPUtil.getBoolean("setting_nopic", false)) {
            ((RelativeLayout.LayoutParams) rl_time_tag.getLayoutParams()).topMargin = 0;
            rl_imageView.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(fragment == null ? activity : fragment, HttpUrlMaster.BASE_IMG_URL + data1.img_url, imageView, R.drawable.listnews_placeholder);
        } else {
            ((RelativeLayout.LayoutParams) rl_time_tag.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
            // Drops any bitmap a recycled row still shows before its image area is hidden.
            imageView.setImageBitmap(null);
            rl_imageView.setVisibility(View.GONE);
        }
    }
}
