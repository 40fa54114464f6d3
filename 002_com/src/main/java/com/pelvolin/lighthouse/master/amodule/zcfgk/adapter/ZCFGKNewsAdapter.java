/*
 * Binds each NewsBean's title into recycler_item_zcfgk_news, alternating between two backgrounds
 * by row position.
 */
package com.pelvolin.lighthouse.master.amodule.zcfgk.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ZCFGKNewsAdapter extends BaseRecyclerAdapter<NewsBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_zcfgk_news;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean newsBean) {
        TextView tvName = (TextView) getView(holder, R.id.tv_name);
        // Even positions (0, 2, …) get the first background and odd positions get the second. The
        // background is set on every bind because recycled views would otherwise keep a stale one.
        if (position % 2 == 0) {
            tvName.setBackgroundResource(R.drawable.bg_zcfgk_item_news_1);
        } else {
            tvName.setBackgroundResource(R.drawable.bg_zcfgk_item_news_2);
        }
        tvName.setText(newsBean.title);
    }
}
