/*
 * Binds each county-system entry to one text row showing its title, striping rows by adapter
 * position: even positions (0, 2, 4) use the first background and odd positions the second.
 */
package com.pelvolin.lighthouse.pelrirex.activity.policysystem.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.ProvincialFactionReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ProvincialFactionAdapter extends BaseRecyclerAdapter<ProvincialFactionReply.ProvincialFactionBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_provincialfaction;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ProvincialFactionReply.ProvincialFactionBean data) {

        TextView tvContent = (TextView) getView(holder, R.id.tv_name);
        tvContent.setText(data.title);
        // Because the stripe comes from position, rows keep alternating however many pages are
        // appended.
        if (position % 2 == 0) {
            tvContent.setBackgroundResource(R.drawable.bg_zcfgk_item_news_1);
        } else {
            tvContent.setBackgroundResource(R.drawable.bg_zcfgk_item_news_2);
        }
    }
}
