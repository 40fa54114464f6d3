/*
 * A recycler adapter that binds each NewsHistory entry to one item layout, displaying only the
 * entry's title.
 */
package app.ui.history;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.master.entity.NewsHistory;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Description:读取历史新闻的适配器
 */
public class HistoryNewsAdapter extends BaseRecyclerAdapter<NewsHistory> {

    private boolean compactMode;


    public HistoryNewsAdapter(boolean compactMode) {
        this.compactMode = compactMode;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, NewsHistory newsHistory) {
        // Every view type uses the same item layout, so the title view is looked up the same way
        // for every row.
        TextView mTitle = (TextView) getView(holder, R.id.tv_title);

        mTitle.setText(newsHistory.title);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_history_news;
    }

}
