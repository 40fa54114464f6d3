/*
 * Binds one ranked entry: a cover loaded through GlideUtils, the name, the join count, and a rank
 * number taken from the row's layout position, with a badge drawable for the top three.
 */
package com.pelvivel.appindexdt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.RankingYewu;

import java.util.List;

/**
 * 精选内容，精品课程适配器
 */
public class SelectedRankingChildAdapter extends BaseQuickAdapter<RankingYewu.RakingChildBean, BaseViewHolder> {

    public SelectedRankingChildAdapter(@Nullable List<RankingYewu.RakingChildBean> data) {
        super(R.layout.item_index_video_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingYewu.RakingChildBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), item.pictureUrl, iv_cover);
        TextView tvRank = helper.getView(R.id.tv_rank);
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_rank, (helper.getLayoutPosition() + 1) + "")
                .setText(R.id.tv_num, (item.joinNum) + "人参加");
        // Visibility is reset before the switch because a recycled holder may have hidden the
        // rank. Positions 0 to 2 get bg_rank_item_1 to bg_rank_item_3; from position 3 on, the
        // rank text is set but hidden.
        tvRank.setVisibility(View.VISIBLE);
        switch (helper.getLayoutPosition()) {
            case 0:
                tvRank.setBackgroundResource(R.drawable.bg_rank_item_1);
                break;
            case 1:
                tvRank.setBackgroundResource(R.drawable.bg_rank_item_2);
                break;
            case 2:
                tvRank.setBackgroundResource(R.drawable.bg_rank_item_3);
                break;
            default:
                tvRank.setVisibility(View.GONE);
                break;
        }

    }
}
