/*
 * Shows a class score ranking. Each row gives a rank, a nickname and hours, and the first three
 * positions get medal images. The rank and hours are padded with two tab characters on each side.
 * The medal is chosen by the row's position in the adapter, not by the rank field, so the list
 * must arrive sorted with first place at position 0.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassScoreRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class GBXXClassScoreRankAdapter extends BaseRecyclerAdapter<ClassScoreRankReply.ListBean> {

    //是否显示标签
    private boolean isShowLabel;

    public GBXXClassScoreRankAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_score_rank;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassScoreRankReply.ListBean data) {
        TextView tvRank = getView(holder, R.id.tv_rank);
        ImageView ivHeaderIcon = getView(holder, R.id.iv_headerIcon);
        ImageView ivRank = getView(holder, R.id.iv_rank);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvTime = getView(holder, R.id.tv_time);

        // Fields are set only when non-null. A null field clears the text from the previous row.
        if (data.rank != null) {
            tvRank.setText("\t\t" + data.rank + "\t\t");
        } else {
            tvRank.setText("");
        }
        if (data.nickName != null) {
            tvName.setText(data.nickName);
        } else {
            tvName.setText("");
        }
        if (data.hour != null) {
            tvTime.setText("\t\t" + data.hour + "\t\t");
        } else {
            tvTime.setText("");
        }
        // Positions 0, 1 and 2 show icon_rank_01, icon_rank_02 and icon_rank_03. Every later
        // position sets the image INVISIBLE, which keeps its space in the layout, unlike GONE. The
        // reset is needed because a recycled holder from a top-three row would otherwise keep its
        // medal.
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
