/*
 * Binds one ranked entry row: a cover image loaded through GlideUtils, the name, a 1-based rank
 * number and a participant count. The first three rows each get their own rank badge background,
 * and later rows hide the badge.
 */
package com.pelvivel.appindexdt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.RankingYewu;

import java.util.List;

public class SelectedRankingChildAdapter extends BaseQuickAdapter<RankingYewu.RakingChildBean, BaseViewHolder> {

    public SelectedRankingChildAdapter(List<RankingYewu.RakingChildBean> data) {
        super(R.layout.item_index_video_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingYewu.RakingChildBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), item.pictureUrl, ivCover);
        TextView tvRanking = helper.getView(R.id.tv_rank);
        // The rank text is layout position plus one, so row 0 shows "1"; the count is joinNum
        // followed by a fixed suffix.
        helper.setText(R.id.tv_name, item.name).setText(R.id.tv_rank, (helper.getLayoutPosition() + 1) + "").setText(R.id.tv_num, item.joinNum + "人参加");
        // The badge is made visible first because a recycled holder may have been hidden by the
        // default branch on an earlier bind.
        tvRanking.setVisibility(View.VISIBLE);
        switch (helper.getLayoutPosition()) {
            case 0:
                tvRanking.setBackgroundResource(R.drawable.bg_rank_item_1);
                break;
            case 1:
                tvRanking.setBackgroundResource(R.drawable.bg_rank_item_2);
                break;
            case 2:
                tvRanking.setBackgroundResource(R.drawable.bg_rank_item_3);
                break;
            // From the fourth row on (position 3, rank 4) the badge is hidden, even though its
            // text was set above.
            default:
                tvRanking.setVisibility(View.GONE);
                break;
        }
    }
}
