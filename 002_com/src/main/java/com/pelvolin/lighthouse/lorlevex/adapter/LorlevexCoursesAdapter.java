/*
 * Fills a course card from ClassDetailBean.DataBean with cover, title, presenter, credit hours
 * followed by the visitor count, and duration followed by the score; rows get no tap handling
 * here.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.ClassDetailBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexCoursesAdapter extends BaseRecyclerAdapter<ClassDetailBean.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_course;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassDetailBean.DataBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.classAssess);
        TextView tvTeacher = getView(holder, R.id.tv_teacher);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvHour = getView(holder, R.id.tv_hour);
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.courseCover, imageView, R.drawable.lorlevex_placeholder);
        tvTitle.setText(data.name);

        // Both an empty value and the literal text "null" count as missing, so a null written as a
        // string shows the placeholder presenter.
        if (TextUtils.isEmpty(data.teacher) || "null".equals(data.teacher)) {
            tvTeacher.setText("主讲人:暂无");
        } else {
            tvTeacher.setText(String.format("主讲人: %s", data.teacher));
        }

        // Missing credit hours show 0, but the visitor count is still appended after four spaces.
        // The duration line below follows the same pattern with the score.
        if (TextUtils.isEmpty(data.creditHour) || "null".equals(data.creditHour)) {
            tvHour.setText("学时: 0" + "    " + data.getCourseVisitor());
        } else {
            tvHour.setText("学时: " + data.creditHour + "    " + data.getCourseVisitor());
        }

        if (TextUtils.isEmpty(data.showCourseDuration) || "null".equals(data.showCourseDuration)) {
            tvTime.setText("时长: 0" + "    " + data.getScore());
        } else {
            tvTime.setText("时长: " + data.showCourseDuration + "    " + data.getScore());
        }
    }
}
