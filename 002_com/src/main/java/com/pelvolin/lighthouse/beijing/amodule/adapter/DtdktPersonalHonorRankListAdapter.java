/*
 * Shows a ranking of people in which the row position gives the rank. Positions 0 to 2 show medal
 * icons and later rows show a one-based number. Each row also shows the name, organisation, score
 * and study hours.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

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
        TextView tvRank = (TextView) getView(holder, R.id.tv_rank);
        ImageView ivRank = (ImageView) getView(holder, R.id.iv_rank);
        TextView tvName = (TextView) getView(holder, R.id.tv_name);
        TextView tvBranch = (TextView) getView(holder, R.id.tv_branch);
        TextView tvScoreValue = (TextView) getView(holder, R.id.tv_score_value);
        TextView tvStudyHoursValue = (TextView) getView(holder, R.id.tv_study_hours_value);
        // Medal rows hide the text rank and show the icon, and numeric rows do the reverse, so a
        // recycled view always has exactly one of the two visible.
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
            // Left-to-right evaluation adds first, then converts to text; position 5 is shown as
            // "6".
            tvRank.setText(position+1+"");
        }

        // A null name or organisation is shown as an empty field.
        tvName.setText(data.peopleName == null ? "" : data.peopleName+"");
        tvBranch.setText(data.orgName == null ? "" : data.orgName+"");
        // The score is followed by the points unit; the hours field below gets no unit.
        tvScoreValue.setText(data.scores+"分");
        tvStudyHoursValue.setText(data.hours+"");


    }
}
