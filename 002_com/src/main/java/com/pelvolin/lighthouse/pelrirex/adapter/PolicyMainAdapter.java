/*
 * Binds policy answer rows. Each title is shown over a background that alternates between two
 * drawables, so neighbouring rows look different.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPolicyAnswersReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class PolicyMainAdapter extends BaseRecyclerAdapter<PELRIREXPolicyAnswersReply.PolicyAnswersBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_policy_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXPolicyAnswersReply.PolicyAnswersBean data) {

        TextView tvContent = (TextView) getView(holder, R.id.tv_name);
        tvContent.setText(data.title);
        // Even positions take the first background and odd positions the second. For example, rows
        // 0, 2 and 4 use bg_zcfgk_item_news_1, and rows 1 and 3 use bg_zcfgk_item_news_2. One of
        // the two is set on every bind, so a recycled view always gets the one matching its new
        // position.
        if (position % 2 == 0) {
            tvContent.setBackgroundResource(R.drawable.bg_zcfgk_item_news_1);
        } else {
            tvContent.setBackgroundResource(R.drawable.bg_zcfgk_item_news_2);
        }

    }
}
