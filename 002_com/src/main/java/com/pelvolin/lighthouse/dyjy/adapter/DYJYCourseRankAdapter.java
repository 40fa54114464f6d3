/*
 * Renders a numbered course ranking where each row shows its 1-based rank and title on alternating
 * backgrounds.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DYJYCourseRankAdapter extends BaseRecyclerAdapter<CourseRankReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_course_rank;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, CourseRankReply.DataBean data) {
        LinearLayout llItem = getView(holder, R.id.ll_item);
        TextView tvSign = getView(holder, R.id.tv_sign);
        TextView tvTitle = getView(holder, R.id.tv_item);
        tvTitle.setText(data.courseTitle);
        // Rank comes from the adapter position, not the data, so position 0 shows "1" and the list
        // order alone decides the ranking.
        tvSign.setText("" + (position + 1));

        // Even positions (ranks 1, 3, 5…) get the transparent shape and odd ones the gray shape,
        // striping the list.
        if (position % 2 == 0) {
            llItem.setBackgroundResource(R.drawable.dyjy_curriculum_rank_tranparent_item_shape);
        } else {
            llItem.setBackgroundResource(R.drawable.dyjy_curriculum_rank_gray_item_shape);
        }
    }
}
