/*
 * Binds each care-list entry to an item_care_public row, showing its title, team name and audit
 * time.
 */
package com.pelvolin.lighthouse.pelrirex.activity.pcdwgxgaqk.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.CareApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * The same row layout is used for every item type.
 */
public class CarePublicAdapter extends BaseRecyclerAdapter<CareApply.DataBean> {

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.item_care_public;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int type, CareApply.DataBean data) {
        TextView tv_title = (TextView) getView(holder, R.id.tv_title);
        TextView tv_return = (TextView) getView(holder, R.id.tv_return);
        TextView tv_name = (TextView) getView(holder, R.id.tv_name);
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);
        tv_title.setText(data.title);
        tv_name.setText(data.teamName);
        // The audit time is shown as given, without the DateUtils formatting used on the detail
        // screen.
        tv_time.setText(data.auditTime);
    }

}
