/*
 * Binds policy answer entries into item_policy_list rows that show each title on alternating
 * backgrounds.
 */
package app.appoint.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPolicyAnswersReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class PolicyAnswersAdapter extends BaseRecyclerAdapter<PELRIREXPolicyAnswersReply.PolicyAnswersBean> {

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, PELRIREXPolicyAnswersReply.PolicyAnswersBean policyAnswersBean) {

        TextView content = getView(holder, R.id.tv_name);
        content.setText(policyAnswersBean.title);
        // The background depends only on the parity of the adapter position. Positions 0, 2 and 4
        // get bg_zcfgk_item_news_1, and positions 1, 3 and 5 get bg_zcfgk_item_news_2, so
        // inserting a row flips the stripe of each later row once it is rebound.
        if (position % 2 == 0) {
            content.setBackgroundResource(R.drawable.bg_zcfgk_item_news_1);
        } else {
            content.setBackgroundResource(R.drawable.bg_zcfgk_item_news_2);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_policy_list;
    }
}
