/*
 * Binds published items into item_work_public rows, showing each item's title, team name and audit
 * time. These rows have no click handlers and no state-based visibility.
 */
package com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WrokPublicAdapter extends BaseRecyclerAdapter<EventApply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_work_public;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final EventApply.DataBean data) {
        TextView tv_title = (TextView) getView(holder, R.id.tv_title);
        TextView tv_return = (TextView) getView(holder, R.id.tv_return);
        TextView tv_name = (TextView) getView(holder, R.id.tv_name);
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);


        // Each bind sets only these three texts, so no other part of the row changes when views
        // are recycled.
        tv_title.setText(data.title);
        tv_name.setText(data.teamName);
        tv_time.setText(data.auditTime);
    }
}
