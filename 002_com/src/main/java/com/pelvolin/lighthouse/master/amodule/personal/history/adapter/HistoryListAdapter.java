/*
 * Adapter that shows a list of NewsHistory items, where each row's only bound content is the
 * item's title.
 */
package com.pelvolin.lighthouse.master.amodule.personal.history.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class HistoryListAdapter extends BaseRecyclerAdapter<NewsHistory> {
    private boolean isShowLabel;

    public HistoryListAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type gets the same row layout, because viewType is ignored.
        return R.layout.recycler_item_history_news;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, NewsHistory data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        // The title is read straight from the data field, with no formatting.
        tvTitle.setText(data.title);
    }
}
