/*
 * Supplies item_appoint_learing rows for a list of learning entries, a shorter form of the
 * AppointLearingListadapter row, which also binds team name and update time.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXLearlingBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * A compact view over PELRIREXLearlingBean rows. Only the title is bound, into tv_content.
 */
public class AppointLearingadapter extends BaseRecyclerAdapter<PELRIREXLearlingBean.DatalistBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_learing;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXLearlingBean.DatalistBean data) {
        // A null title is passed straight to TextView.setText, which shows it as empty text.
        TextView tvContnt = getView(holder, R.id.tv_content);
        tvContnt.setText(data.title);
    }



}
