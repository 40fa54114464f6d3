/*
 * Binds personal honour-rank items to rows. The first three positions show gold, silver and bronze
 * medal images, and later positions show a one-based rank number. Each row also shows the person's
 * name, organisation, score and study hours. The rank is taken only from the adapter position, so
 * it follows the order of the list given to the adapter.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalBankListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DtdktPersonalHonorRankListAdapter extends BaseRecyclerAdapter<DtdktPersonalBankListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_personal_honor_rank;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, DtdktPersonalBankListReply.DataBean data) {

        TextView tv_rank = (TextView) getView(holder, R.id.tv_rank);
        ImageView iv_rank = (ImageView) getView(holder, R.id.iv_rank);
        TextView tv_name = (TextView) getView(holder, R.id.tv_name);
        TextView tv_branch = (TextView) getView(holder, R.id.tv_branch);
        TextView tv_score_value = (TextView) getView(holder, R.id.tv_score_value);
        TextView tv_study_hours_value = (TextView) getView(holder, R.id.tv_study_hours_value);

        // Both rank views have their visibility set in every branch, because a recycled row may
        // still carry a medal or number from its previous item.
        if (position == 0) {
            tv_rank.setVisibility(View.GONE);
            iv_rank.setVisibility(View.VISIBLE);
            iv_rank.setImageResource(R.drawable.icon_dtdkt_gold);
        } else if (position == 1) {
            tv_rank.setVisibility(View.GONE);
            iv_rank.setVisibility(View.VISIBLE);
            iv_rank.setImageResource(R.drawable.icon_dtdkt_silver);
        } else if (position == 2) {
            tv_rank.setVisibility(View.GONE);
            iv_rank.setVisibility(View.VISIBLE);
            iv_rank.setImageResource(R.drawable.icon_dtdkt_bronze);
        } else {
            tv_rank.setVisibility(View.VISIBLE);
            iv_rank.setVisibility(View.GONE);
            // Zero-based position plus one, e.g. position 5 shows "6"; the trailing "" makes it
            // text rather than a resource id.
            tv_rank.setText(position + 1 + "");
        }

        // A null name or organisation is shown as an empty field.
        tv_name.setText(data.peopleName == null ? "" : data.peopleName + "");
        tv_branch.setText(data.orgName == null ? "" : data.orgName + "");
        // The score gets a fixed suffix, e.g. 95 becomes "95分", while hours are shown bare with no
        // unit.
        tv_score_value.setText(data.scores + "分");
        // Concatenating "" ensures setText receives text whatever the type of hours.
        tv_study_hours_value.setText(data.hours + "");


    }

}
