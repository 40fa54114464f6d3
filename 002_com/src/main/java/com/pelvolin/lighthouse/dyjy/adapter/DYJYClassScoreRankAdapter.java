/*
 * Binds class score ranking entries to rows with a rank, nickname and hour value. Rank numbers
 * come from the row position, not from the data, so the list must already be in ranking order. The
 * first three rows also get rank icons.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassScoreRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述：党员教育-班级成绩排名
 */
public class DYJYClassScoreRankAdapter extends BaseRecyclerAdapter<ClassScoreRankReply.ListBean> {

    private boolean isShowLabel;// 是否显示标签

    public DYJYClassScoreRankAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_score_rank;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassScoreRankReply.ListBean data) {
        TextView tvRank = (TextView) getView(holder, R.id.tv_rank);
        ImageView ivHeaderIcon = (ImageView) getView(holder, R.id.iv_headerIcon);
        ImageView ivRank = (ImageView) getView(holder, R.id.iv_rank);
        TextView tvName = (TextView) getView(holder, R.id.tv_name);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);

        // position is zero based, so the first row reads 1. The number is padded with two tabs on
        // each side.
        tvRank.setText("\t\t" + (position + 1) + "\t\t");

        if (data.nickName != null) {
            tvName.setText(data.nickName);
        } else {
            tvName.setText("");
        }

        if (data.hour != null) {
            // hour is shown with the same two-tab padding as the rank. A null hour blanks the
            // cell.
            tvTime.setText("\t\t" + data.hour + "\t\t");
        } else {
            tvTime.setText("");
        }

        // Positions 0, 1 and 2 get icon_rank_01, icon_rank_02 and icon_rank_03. Other rows make
        // the icon INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (position == 0) {
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_rank_01);
        } else if (position == 1) {
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_rank_02);
        } else if (position == 2) {
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_rank_03);
        } else {
            ivRank.setVisibility(View.INVISIBLE);
        }
    }
}
