/*
 * Shows a study-hours leaderboard in which each row has the nickname, the hours, a rank number
 * taken from its position, and a background that alternates between rows.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 学时排行榜
 */

public class DYJYTimeRankAdapter extends BaseRecyclerAdapter<TimeRankReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_time_rank;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final TimeRankReply.DataBean data) {
        ViewGroup llItem = getView(holder, R.id.ll_item);
        TextView tvSign = getView(holder, R.id.tv_sign);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvHour = getView(holder, R.id.tv_hour);
        tvName.setText(data.nickName);
        tvHour.setText(String.valueOf(data.hours));

        // The rank is position plus one, so the first row reads 1 and the order comes entirely
        // from the data.
        tvSign.setText(""+ (position+1));



        // Even positions (ranks 1, 3, 5) get the transparent background and odd positions get the
        // gray one.
        if (position % 2 == 0) {
            llItem.setBackgroundResource(R.drawable.dyjy_curriculum_rank_tranparent_item_shape);
        } else {
            llItem.setBackgroundResource(R.drawable.dyjy_curriculum_rank_gray_item_shape);
        }
    }
}
