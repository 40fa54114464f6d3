/*
 * Binds chapter test rows, showing each chapter's title and its question count.
 */
package com.pelvolin.lighthouse.competition.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.competition.http.entity.ChapterInfoReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class OnlineLearningTestAdapter extends BaseRecyclerAdapter<ChapterInfoReply.DataBean> {

    /**
     * Both fields are overwritten on each bind and refer only to the last row bound.
     */
    private TextView tvTestName;
    private TextView tvTestCount;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_test;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, ChapterInfoReply.DataBean data) {
        tvTestName = getView(holder, R.id.tv_test_name);
        tvTestCount = getView(holder, R.id.tv_test_count);

        // Empty values clear the recycled row's earlier text.
        if (!TextUtils.isEmpty(data.title)) {
            tvTestName.setText(data.title + "");
        } else {
            tvTestName.setText("");
        }

        if (!TextUtils.isEmpty(data.totalSubject)) {
            // Appends the question unit, so "20" is shown as "20题".
            tvTestCount.setText(data.totalSubject + "题");
        } else {
            tvTestCount.setText("");
        }
    }
}
