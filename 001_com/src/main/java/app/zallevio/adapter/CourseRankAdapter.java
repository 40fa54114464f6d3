/*
 * Binds a ranked course list in which the rank shown comes from the row's position and the
 * background alternates by row.
 */
package app.zallevio.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述: 课程排行adapter
 */
public class CourseRankAdapter extends BaseRecyclerAdapter<CourseRankReply.DataBean> {

    @Override
    public void setUpData(CommonHolder viewHolder, int position, int viewType, CourseRankReply.DataBean bean) {
        LinearLayout ll_item = getView(viewHolder, R.id.ll_item);//排行条目
        TextView tv_sign = getView(viewHolder, R.id.tv_sign);//排名条目
        TextView tv_item = getView(viewHolder, R.id.tv_item);//排行item

        tv_item.setText(bean.courseTitle);//名字

        // The rank is position + 1, not a bean field, so the numbers follow list order.
        tv_sign.setText((position+1)+"");//排名位置

        // Even positions (ranks 1, 3, 5…) get the transparent background, and odd positions get
        // the gray one.
        if (position%2==0){
            ll_item.setBackgroundResource(R.drawable.dyjy_curriculum_rank_tranparent_item_shape);//透明
        }else {
            ll_item.setBackgroundResource(R.drawable.dyjy_curriculum_rank_gray_item_shape);//灰色
        }


    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_course_rank;
    }
}
