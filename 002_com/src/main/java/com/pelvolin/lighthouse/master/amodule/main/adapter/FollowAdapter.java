/*
 * Binds each NewsBean to one fixed row layout, putting its title and its date_time string into two
 * text views; every item shares the same view type.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class FollowAdapter extends BaseRecyclerAdapter<NewsBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_follow;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean data) {
        TextView tvTitle = get(holder, R.id.tv_title);
        TextView tvTime = get(holder, R.id.tv_time);

        // Title and time are shown as given, with no keyword highlighting and no reformatting of
        // the date text.
        tvTitle.setText(data.title);
        tvTitle.requestLayout();
        tvTime.setText(data.date_time);
    }
}
