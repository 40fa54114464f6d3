/*
 * Binds each question reply entry to a list row, putting its title and content into the two text
 * views of the question list layout; neither field gets a fallback, so whatever the entry holds
 * goes straight to setText.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexQuestionListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexQuestionListAdapter extends BaseRecyclerAdapter<LorlevexQuestionListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_question_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, LorlevexQuestionListReply.DataBean data) {
        TextView tv_title = getView(holder, R.id.item_question_title);
        TextView tv_content = getView(holder, R.id.item_question_content);

        tv_title.setText(data.title);
        tv_content.setText(data.content);
    }

}
