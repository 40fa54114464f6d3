/*
 * Binds learning-zone entries: each row shows a cover image loaded with Glide and given rounded
 * corners, the entry's name, its course count and its course hours, each with a label.
 */
package lorlevex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.util.RoundedCornersTransformation;
import com.pelvolin.frame.util.DisplayUtil;

public class SpecialAdapter2 extends BaseRecyclerAdapter<LorlevexSpecialReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lorlevex_learningzone;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final LorlevexSpecialReply.DataBean item) {
        ImageView imageView = getView(holder, R.id.iv_cover);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_over = getView(holder, R.id.tv_num);
        TextView tv_time = getView(holder, R.id.tv_time);
        // The radius is converted from 5 dp to pixels, so the corners have the same physical size
        // on screens of any density.
        int radius = DisplayUtil.dip2px(holder.itemView.getContext(), 5.0F);
        Glide.with(holder.itemView.getContext())
                .load(item.cover)
                .transform(new RoundedCornersTransformation(radius, radius, 0, 0))
                .into(imageView);

        tv_title.setText(item.name);

        //课程数量
        String course = "课程数量：" + item.courseCount;
        // The count and hour values are joined into fixed label strings, with no formatting or
        // unit conversion applied.
        tv_over.setText(course);

        //学时
        String time = "学时：" + item.courseHour + "学时";
        tv_time.setText(time);
    }
}
