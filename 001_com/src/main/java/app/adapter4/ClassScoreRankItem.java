/*
 * Fills score rank rows with the rank, nickname and hours, each padded with tab characters. The
 * first three adapter positions get medal icons, chosen from the list position rather than from
 * item.rank.
 */
package app.adapter4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassScoreRankReply;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ClassScoreRankItem extends BaseRecyclerAdapter<ClassScoreRankReply.ListBean> {

    private boolean isYours;

    public ClassScoreRankItem(boolean isYours) {
        this.isYours = isYours;
    }

    @Override
    public void setUpData(CommonHolder holder, int pos, int viewType, ClassScoreRankReply.ListBean item) {
        TextView tv_rank = getView(holder, R.id.tv_rank);
        ImageView iv_headerIcon = getView(holder, R.id.iv_headerIcon);
        ImageView iv_rank = getView(holder, R.id.iv_rank);
        TextView tv_name = getView(holder, R.id.tv_name);
        TextView tv_time = getView(holder, R.id.tv_time);

        if (item.rank != null) {
            // Two tabs on each side pad the value. A null rank, name or hour skips its setter and
            // leaves the existing text.
            tv_rank.setText("\t\t" + item.rank + "\t\t");
        }
        if (item.nickName != null) {
            tv_name.setText(item.nickName);
        }
        if (item.hour != null) {
            tv_time.setText("\t\t" + item.hour + "\t\t");
        }

        // 第一名、第二名、第三名等图标
        if (pos == 0) {
            // Every branch sets visibility explicitly, because recycled holders may arrive with
            // the icon in either state.
            iv_rank.setVisibility(View.VISIBLE);
            iv_rank.setImageResource(R.drawable.icon_rank_01);
        } else if (pos == 1) {
            iv_rank.setVisibility(View.VISIBLE);
            iv_rank.setImageResource(R.drawable.icon_rank_02);
        } else if (pos == 2) {
            iv_rank.setVisibility(View.VISIBLE);
            iv_rank.setImageResource(R.drawable.icon_rank_03);
        } else {
            // For example, position 3 lands here. INVISIBLE hides the icon but keeps its space, so
            // names stay aligned with the medal rows.
            iv_rank.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_score_rank;
    }
}
