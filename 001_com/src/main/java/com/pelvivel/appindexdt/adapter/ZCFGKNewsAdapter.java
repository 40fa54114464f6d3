/*
 * Lists NewsBean titles in item_index_jy_zcfgk rows, setting the text of tv_name and a background
 * that alternates by row.
 */
package com.pelvivel.appindexdt.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.pelvivel.appindexdt.R;
import com.zcolin.gui.zrecyclerview.a_2;

public class ZCFGKNewsAdapter extends a_2<NewsBean> {
    @Override
    public int getItemLayoutId(int type) {
        return R.layout.item_index_jy_zcfgk;
    }

    @Override
    public void setUpData(a_2.c_2 holder, int position, int type, NewsBean dataBean) {
        TextView tvName = (TextView) getView(holder, R.id.tv_name);
        // Even positions (0, 2, …) take the first background and odd ones the second. Setting it
        // in both branches stops a recycled view from keeping a stale background.
        if (position % 2 == 0) {
            tvName.setBackgroundResource(R.drawable.bg_zcfgk_item_news_1);
        } else {
            tvName.setBackgroundResource(R.drawable.bg_zcfgk_item_news_2);
        }
        tvName.setText(dataBean.title);
    }
}
