/*
 * Builds the branch honor ranking list, where an item's rank is its list position, so the data
 * must arrive already sorted. The first three rows show a gold, silver or bronze image in place of
 * a number. Every later row shows its rank as text. Each row then shows the branch name and its
 * average study hours and scores.
 */
package app.adapter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktBranchBankListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class BranchHonorRankAdapter extends BaseRecyclerAdapter<DtdktBranchBankListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_branch_honor_rank;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, DtdktBranchBankListReply.DataBean item) {
        TextView tv_rank = getView(holder, R.id.tv_rank);
        ImageView iv_rank = getView(holder, R.id.iv_rank);
        TextView tv_branch_name = getView(holder, R.id.tv_branch_name);
        TextView tv_along_value = getView(holder, R.id.tv_along_value);
        TextView tv_study_hours_value = getView(holder, R.id.tv_study_hours_value);
        TextView tv_study_scores_value = getView(holder, R.id.tv_study_scores_value);

        // Positions 0, 1 and 2 map to gold, silver and bronze; both rank views are set on every
        // branch because rows are recycled.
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
            // Ranks are one-based: position 3 shows "4".
            tv_rank.setText((position + 1) + "");
        }
        tv_branch_name.setText(item.branchName + "");
        // Both values get unit suffixes: study hours here, score points on the next line.
        tv_study_hours_value.setText(item.aveHours + "学时");
        tv_study_scores_value.setText(item.aveScores + "分");

    }


}
