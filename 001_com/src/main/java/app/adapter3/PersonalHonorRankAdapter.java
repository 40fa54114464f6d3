/*
 * Builds the personal honor ranking list, where each person's rank is their list position, so the
 * data must arrive already sorted. The first three rows show a gold, silver or bronze image in
 * place of a number. Later rows show the rank as text. Each row then shows the person's name,
 * organization, score and study hours.
 */
package app.adapter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalBankListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class PersonalHonorRankAdapter extends BaseRecyclerAdapter<DtdktPersonalBankListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_personal_honor_rank;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, DtdktPersonalBankListReply.DataBean item) {
        TextView tv_rank = getView(holder, R.id.tv_rank);
        ImageView iv_rank = getView(holder, R.id.iv_rank);
        TextView tv_name = getView(holder, R.id.tv_name);
        TextView tv_branch = getView(holder, R.id.tv_branch);
        TextView tv_score_value = getView(holder, R.id.tv_score_value);
        TextView tv_study_hours_value = getView(holder, R.id.tv_study_hours_value);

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
        tv_name.setText(item.peopleName + "");
        tv_branch.setText(item.orgName + "");
        // Only the score gets a unit suffix; hours on the next line are shown as a bare number.
        tv_score_value.setText(item.scores + "分");
        tv_study_hours_value.setText(item.hours + "");

    }


}
