/*
 * Binds each help-progress entry's title into a single text row of item_appoint_first_policy.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpDynamicReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 帮办动态列表
 */
public class AppointHelpadapter extends BaseRecyclerAdapter<PELRIREXHelpDynamicReply.DatalistBean> {

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_appoint_first_policy;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int itemViewType, PELRIREXHelpDynamicReply.DatalistBean data) {
        TextView tvContnt = getView(holder, R.id.tv_content);
        tvContnt.setText(data.title);
        // Removes any compound drawables the shared layout places on the text view, so only the
        // title shows.
        tvContnt.setCompoundDrawables(null, null, null, null);
    }
}
