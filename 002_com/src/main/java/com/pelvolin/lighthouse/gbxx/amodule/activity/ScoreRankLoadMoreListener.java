package com.pelvolin.lighthouse.gbxx.amodule.activity;

import com.zcolin.gui.zrecyclerview.ZRecyclerView;

/**
 * Pull handling of the class credit ranking: a pull from the top starts again at page 1 and
 * replaces the rows, a pull at the bottom appends the next page.
 */
class ScoreRankLoadMoreListener implements ZRecyclerView.PullLoadMoreListener {

    private final GBXXClassScoreRankActivity activity;

    ScoreRankLoadMoreListener(GBXXClassScoreRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.recyclerView.setNoMore(false);
        activity.loadPage(0);
    }

    @Override
    public void onLoadMore() {
        activity.loadPage(1);
    }
}
