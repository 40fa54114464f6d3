/*
 * Draws one ranked course row with a cover, a name, a participant count and a rank number taken
 * from the row's layout position.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationRankChildItemBean;

import java.util.List;

public class EducationSelectedRankingChildAdapter extends BaseQuickAdapter<EducationRankChildItemBean, BaseViewHolder> {

    public EducationSelectedRankingChildAdapter(@Nullable List<EducationRankChildItemBean> items) {
        super(R.layout.item_index_video_ranking, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationRankChildItemBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(),item.getCourseCover(),imageView);
        //排名
        TextView tv_rank = helper.getView(R.id.tv_rank);
        // The rank is the layout position plus one, so position 0 shows "1".
        helper.setText(R.id.tv_name, item.getCourseName())
                .setText(R.id.tv_rank, (helper.getLayoutPosition() + 1)+"")
                .setText(R.id.tv_num, item.getClickNum()+"人参加");
        // The badge is made visible first because a recycled view may still be GONE from a row
        // beyond the top three.
        tv_rank.setVisibility(View.VISIBLE);

        // Positions 0, 1 and 2 get the bg_rank_item_1 to bg_rank_item_3 badges. From position 3
        // on, the badge is hidden even though its text was set; for example, position 5 holds "6"
        // but shows nothing.
        switch (helper.getLayoutPosition()){
            case 0:
                tv_rank.setBackgroundResource(R.drawable.bg_rank_item_1);
                break;
            case 1:
                tv_rank.setBackgroundResource(R.drawable.bg_rank_item_2);
                break;
            case 2:
                tv_rank.setBackgroundResource(R.drawable.bg_rank_item_3);
            break;
            default:
                tv_rank.setVisibility(View.GONE);
                break;
        }
    }
}
