/*
 * Binds learning entries into item_learing_list rows, one per PELRIREXLearlingBean.DatalistBean,
 * showing title, team name and last update time.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXLearlingBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AppointLearingListadapter extends BaseRecyclerAdapter<PELRIREXLearlingBean.DatalistBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_learing_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXLearlingBean.DatalistBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvContnt = getView(holder, R.id.tv_username);
        TextView tvTime = getView(holder, R.id.tv_time);

        tvTitle.setText(data.title);
        // The view with id tv_username receives teamName.
        tvContnt.setText(data.teamName);
        tvTime.setText(data.lastUpdateDatetime);

    }
}
