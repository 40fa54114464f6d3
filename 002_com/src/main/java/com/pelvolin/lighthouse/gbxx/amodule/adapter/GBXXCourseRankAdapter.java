/*
 * Shows a ranked list of course titles, numbering each row from its position and alternating two
 * background shapes between even and odd rows.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class GBXXCourseRankAdapter extends BaseRecyclerAdapter<CourseRankReply.DataBean> {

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
        // Numbering is one-based: position 0 shows "1", position 4 shows "5".
        tvSign.setText("" + (position + 1));
        // Even positions (0, 2, 4…) use the transparent shape and odd ones the gray shape, giving
        // striped rows.
        if (position % 2 == 0) {
            llItem.setBackgroundResource(R.drawable.dyjy_curriculum_rank_tranparent_item_shape);
        } else {
            llItem.setBackgroundResource(R.drawable.dyjy_curriculum_rank_gray_item_shape);
        }
    }
}
