/*
 * Binds ranked course rows. Each row shows its course title and a 1-based rank, and the row
 * backgrounds alternate by position.
 */
package app.adapter4;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseRankReply;

public class CourseRankAdapter extends com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<CourseRankReply.DataBean> {

    @Override
    public void setUpData(com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holder, final int position, int type, final CourseRankReply.DataBean bean) {

        LinearLayout ll_item = getView(holder, R.id.ll_item);
        TextView tv_sign = getView(holder, R.id.tv_sign);
        TextView tv_num = getView(holder, R.id.tv_item);

        tv_num.setText(bean.courseTitle);
        // Because + is left-associative, position + 1 is added before the string is joined;
        // position 0 therefore shows "1", not "01".
        tv_sign.setText(position + 1 + "");
        // Even positions (ranks 1, 3, 5 and so on) get the transparent shape, and odd positions
        // get the gray one.
        if (position % 2 == 0) {
            ll_item.setBackgroundResource(R.drawable.dyjy_curriculum_rank_tranparent_item_shape);
        } else {
            ll_item.setBackgroundResource(R.drawable.dyjy_curriculum_rank_gray_item_shape);
        }
    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycler_item_dyjy_course_rank;
    }
}
