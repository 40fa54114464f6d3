/*
 * Fills each course detail row in a recycler list from a ClassDetailBean.DataBean: a cover image
 * with a placeholder, the course name, the teacher, the credit hours and the duration. The visitor
 * count and score are appended to the hours and duration lines. A text field that is empty or
 * holds the literal string "null" is shown as a fallback rather than printed.
 */
package lorlevex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.ClassDetailBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class ClassDetailAdapter extends BaseRecyclerAdapter<ClassDetailBean.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_course;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final ClassDetailBean.DataBean bean) {
        ImageView mImvHeadIcon = getView(holder, R.id.imageView);
        TextView mClassAssess = getView(holder, R.id.classAssess);
        TextView mTvTeacher = getView(holder, R.id.tv_teacher);
        TextView mTvTime = getView(holder, R.id.tv_time);
        TextView mTvTimeHour = getView(holder, R.id.tv_hour);
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), bean.courseCover, mImvHeadIcon,R.drawable.lorlevex_placeholder);
        mClassAssess.setText(bean.name);//课程名称
        // An empty teacher and the literal text "null" both count as no teacher, so the row reads
        // 主讲人:暂无 instead of showing "null".
        if (TextUtils.isEmpty(bean.teacher) || "null".equals(bean.teacher)) {//讲师
            mTvTeacher.setText("主讲人:" + "暂无");
        } else {
            mTvTeacher.setText(String.format("主讲人: %s", bean.teacher));
        }
        // The visitor count is appended after four spaces whether or not the hours are known. For
        // example, creditHour "2" gives "学时: 2    " followed by getCourseVisitor(), and a missing
        // value gives "学时: 0    " followed by the same count.
        if (!TextUtils.isEmpty(bean.creditHour) && !"null".equals(bean.creditHour)) {//学时
            mTvTimeHour.setText("学时: " + bean.creditHour + "    " + bean.getCourseVisitor());
        } else {
            mTvTimeHour.setText("学时: " + "0" + "    " + bean.getCourseVisitor());
        }
        // The duration follows the same rule as the hours, with the score appended. A missing or
        // "null" duration is shown as 0.
        if (!TextUtils.isEmpty(bean.showCourseDuration) && !"null".equals(bean.showCourseDuration)) {//时长
            mTvTime.setText("时长: " + bean.showCourseDuration + "    " + bean.getScore());
        } else {
            mTvTime.setText("时长: " + "0" + "    " + bean.getScore());
        }
    }


}
