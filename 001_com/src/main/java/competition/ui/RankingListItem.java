/*
 * Fills competition ranking rows in one of two modes chosen by setRankType. Type 1, the default,
 * shows the entry's id, average time and participation count, and total score. Any other type
 * shows the organization name, participant stats and average score. Each row also gets a 1-based
 * number, red for the first three positions and dark gray for the rest.
 */
package competition.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.competition.http.entity.RankingListReply;

import app.ranking.RankingTextStyler;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class RankingListItem extends BaseRecyclerAdapter<RankingListReply.RankListBean> {
    private TextView tv_ranking_number;
    private TextView tv_ranking_name;
    private TextView tv_details;
    private TextView tv_all_score;
    /**
     * Read on every bind. After a change, visible rows switch modes only once they are bound
     * again, for example after notifyDataSetChanged.
     */
    private int rankType=1;

    @Override
    public void setUpData(CommonHolder holder, int pos, int viewType, RankingListReply.RankListBean item) {
        tv_ranking_number = getView(holder, R.id.tv_ranking_number);
        tv_ranking_name = getView(holder, R.id.tv_ranking_name);
        tv_details = getView(holder, R.id.tv_details);
        tv_all_score = getView(holder, R.id.tv_all_score);



        // Any value other than 1 takes the second branch, not only 2.
        if(getRankType()==1){
            tv_ranking_name.setText(item.id);
            RankingTextStyler.showAverageTime(tv_details,item.avgTime,item.participationCount);
            tv_all_score.setText(item.totalScore);
            // Both branches set the same 18dip size, given in dip units so it scales with screen
            // density.
            tv_all_score.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        }else {
            tv_ranking_name.setText(item.orgName);
            RankingTextStyler.showParticipantStats(tv_details,item.totalParticipateMember,item.totalScore);
            tv_all_score.setText(item.avgScore);
            tv_all_score.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        }

        // For example, position 0 shows "1." in red, and position 3 shows "4." in dark gray.
        tv_ranking_number.setText((pos + 1) + ".");

        if (pos < 3) {
            tv_ranking_number.setTextColor(Color.RED);
        } else {
            tv_ranking_number.setTextColor(Color.DKGRAY);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_ranking;
    }

    public int getRankType() {
        return rankType;
    }

    /**
     * 竞赛排行类型 1-个人 2-单位
     */
    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
