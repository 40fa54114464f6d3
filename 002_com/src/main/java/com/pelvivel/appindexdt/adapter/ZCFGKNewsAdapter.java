/*
 * Lists news items as single text rows that show each title and alternate between two background
 * drawables, so adjacent rows differ.
 */
package com.pelvivel.appindexdt.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvivel.appindexdt.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ZCFGKNewsAdapter extends BaseRecyclerAdapter<NewsBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_index_jy_zcfgk;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean data) {
        TextView tvName = getView(holder, R.id.tv_name);
        // Even positions (0, 2, 4) use the first background and odd ones the second; both branches
        // set a drawable, so a recycled row never keeps the wrong one.
        if (position % 2 == 0) {
            tvName.setBackgroundResource(R.drawable.bg_zcfgk_item_news_1);
        } else {
            tvName.setBackgroundResource(R.drawable.bg_zcfgk_item_news_2);

        }
        tvName.setText(data.title);
    }
}
