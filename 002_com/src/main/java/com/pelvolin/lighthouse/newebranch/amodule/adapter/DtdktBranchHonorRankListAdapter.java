/*
 * Binds branch honour-rank items to rows. The first three positions get gold, silver and bronze
 * medal images, and later positions get a one-based number. Each row also shows the branch name,
 * average study hours and average scores with unit suffixes. The rank comes only from the adapter
 * position, so rows show ranks in the order the list holds them.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktBranchBankListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DtdktBranchHonorRankListAdapter extends BaseRecyclerAdapter<DtdktBranchBankListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_branch_honor_rank;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, DtdktBranchBankListReply.DataBean data) {

        TextView tv_rank = (TextView) getView(holder, R.id.tv_rank);
        ImageView iv_rank = (ImageView) getView(holder, R.id.iv_rank);
        TextView tv_branch_name = (TextView) getView(holder, R.id.tv_branch_name);
        TextView tv_along_value = (TextView) getView(holder, R.id.tv_along_value);
        TextView tv_study_hours_value = (TextView) getView(holder, R.id.tv_study_hours_value);
        TextView tv_study_scores_value = (TextView) getView(holder, R.id.tv_study_scores_value);

        // Rows are recycled, so each branch sets both the text and the image visibility. Setting
        // only one would leave a medal or number from an earlier bind showing.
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
            // Position is zero-based, so position 3 displays "4". Appending "" makes a String, so
            // setText does not treat the int as a resource id.
            tv_rank.setText(position + 1 + "");
        }

        tv_branch_name.setText(data.branchName + "");
        // Averages get fixed suffixes, e.g. aveHours 12 shows as "12学时" and aveScores 80 as "80分".
        tv_study_hours_value.setText(data.aveHours + "学时");
        tv_study_scores_value.setText(data.aveScores + "分");


    }

}
