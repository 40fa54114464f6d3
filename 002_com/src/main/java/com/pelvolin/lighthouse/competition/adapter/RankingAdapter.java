/*
 * Binds ranking rows in one of two modes chosen by type. Each mode picks its own name, detail text
 * and large score figure from the row data. Every row gets a 1-based rank label, with the top
 * three shown in red. Call setType before the list binds, because rows already drawn keep their
 * old mode until they are bound again.
 */
package com.pelvolin.lighthouse.competition.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.competition.http.entity.RankingListReply;
import com.pelvolin.lighthouse.competition.util.TextColorUtils;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class RankingAdapter extends BaseRecyclerAdapter<RankingListReply.RankListBean> {

    /**
     * Reassigned on each bind, so these only refer to the views of the last row bound.
     */
    private TextView tvRankingNumber;
    private TextView tvRankingName;
    private TextView tvDetails;
    private TextView tvAllScore;

    // 1 = personal ranking, any other value = committee ranking
    private int type = 1;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_ranking;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, RankingListReply.RankListBean data) {
        tvRankingNumber = getView(holder, R.id.tv_ranking_number);
        tvRankingName = getView(holder, R.id.tv_ranking_name);
        tvDetails = getView(holder, R.id.tv_details);
        tvAllScore = getView(holder, R.id.tv_all_score);

        if (getType() == 1) {
            // In personal mode the name column shows data.id, and the details come from average
            // time and participation count.
            tvRankingName.setText(data.id);
            TextColorUtils.DetailsPersonal(tvDetails, data.avgTime, data.participationCount);
            tvAllScore.setText(data.totalScore);
            tvAllScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else {
            tvRankingName.setText(data.orgName);
            // Committee details come from member count and total score, and the big figure is the
            // average score.
            TextColorUtils.DetailsCommittee(tvDetails, data.totalParticipateMember, data.totalScore);
            tvAllScore.setText(data.avgScore);
            tvAllScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }

        tvRankingNumber.setText((position + 1) + ".");
        // Positions 0–2 become "1." to "3." in red; position 3 gives "4." in dark gray.
        if (position < 3) {
            tvRankingNumber.setTextColor(Color.RED);
        } else {
            tvRankingNumber.setTextColor(Color.DKGRAY);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Changes only the mode used in later binds.
     */
    public void setType(int type) {
        this.type = type;
    }
}
