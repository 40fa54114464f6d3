/*
 * Shows a ranking of branches in which the row position is the rank. The first three positions get
 * gold, silver and bronze icons, and later rows show a numeric rank. Each row also shows the
 * branch name with average study hours and scores.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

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
        TextView tvRank = (TextView) getView(holder, R.id.tv_rank);
        ImageView ivRank = (ImageView) getView(holder, R.id.iv_rank);
        TextView tvBranchName = (TextView) getView(holder, R.id.tv_branch_name);
        TextView view = (TextView) getView(holder, R.id.tv_along_value);
        TextView tvStudyHoursValue = (TextView) getView(holder, R.id.tv_study_hours_value);
        TextView tvStudyScoresValue = (TextView) getView(holder, R.id.tv_study_scores_value);
        // The rank comes from the adapter position, so the list must already be sorted in rank
        // order.
        if (position == 0) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_dtdkt_gold);
        } else if (position == 1) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_dtdkt_silver);
        } else if (position == 2) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_dtdkt_bronze);
        } else {
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            // Position is zero-based, so position 3 shows "4". The addition runs before the string
            // concatenation because it is evaluated left to right.
            tvRank.setText(position + 1 + "");
        }

        // Appending an empty string gives a String, and a null branchName is displayed as "null".
        tvBranchName.setText(data.branchName + "");
        // The averages are printed in their default string form, followed by the hours or points
        // unit.
        tvStudyHoursValue.setText(data.aveHours + "学时");
        tvStudyScoresValue.setText(data.aveScores + "分");

    }
}
