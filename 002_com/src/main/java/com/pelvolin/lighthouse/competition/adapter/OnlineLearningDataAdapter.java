/*
 * Binds article rows for an online learning list, showing each item's title in a single text view.
 */
package com.pelvolin.lighthouse.competition.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.competition.http.entity.ArticleListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class OnlineLearningDataAdapter extends BaseRecyclerAdapter<ArticleListReply.DataBean> {

    /**
     * Overwritten on every bind, so it only holds the view of the last row that was bound.
     */
    private TextView tvDataName;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_data;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, ArticleListReply.DataBean data) {
        tvDataName = getView(holder, R.id.tv_data_name);

        // With an empty title the row's text is cleared.
        if (!TextUtils.isEmpty(data.title)) {
            tvDataName.setText(data.title);
        } else {
            tvDataName.setText("");
        }
    }
}
