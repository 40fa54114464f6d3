/*
 * Binds each ranking entry to a list row: a cover image, the course name, the click count followed
 * by a fixed label, and a rank number taken from the row's layout position. Only the first three
 * positions show the rank badge, each with its own background, and every later row hides it.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationRankChildItemBean;

import java.util.List;

public class EducationSelectedRankingChildAdapter extends BaseQuickAdapter<EducationRankChildItemBean,BaseViewHolder> {
    public EducationSelectedRankingChildAdapter(List<EducationRankChildItemBean> data) {
        super(R.layout.item_index_video_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationRankChildItemBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(),item.getCourseCover(),imageView);
        TextView tvRanking = helper.getView(R.id.tv_rank);
        // The rank text is the layout position plus one, so position 0 shows "1". It is set on
        // every row, even on rows past the third where the badge is then hidden.
        helper.setText(R.id.tv_name,item.getCourseName())
                .setText(R.id.tv_rank,""+(helper.getLayoutPosition()+1))
                .setText(R.id.tv_num,item.getClickNum()+"人参加");
        // Rows are recycled, so visibility must be reset here before the switch. Otherwise a view
        // hidden at position 5 and reused at position 1 would stay GONE.
        tvRanking.setVisibility(View.VISIBLE);
        switch (helper.getLayoutPosition()){
            case 0:
                tvRanking.setBackgroundResource(R.drawable.bg_rank_item_1);
                break;
            case 1:
                tvRanking.setBackgroundResource(R.drawable.bg_rank_item_2);
                break;
            case 2:
                tvRanking.setBackgroundResource(R.drawable.bg_rank_item_3);
                break;
            default:
                tvRanking.setVisibility(View.GONE);
        }
    }
}
