/*
 * Fills a course row with the cover, course name, lecturer, credit hours and duration of a
 * sub-course entry. The three text fields share one check: an empty value or the literal text
 * "null" switches to a default label instead of the raw value.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexSpecialCoursesAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_course;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, LorlevexSubCourseListReply.DataBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView classAssess = getView(holder, R.id.classAssess);
        TextView tv_teacher = getView(holder, R.id.tv_teacher);
        TextView tv_time = getView(holder, R.id.tv_time);
        TextView tv_hour = getView(holder, R.id.tv_hour);
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.courseCover, imageView, R.drawable.lorlevex_placeholder);

        classAssess.setText(data.name);
        // An empty teacher, or the text "null", shows "暂无" (none), so "null" never reaches the
        // screen. Otherwise the name is formatted after the lecturer label.
        if (TextUtils.isEmpty(data.teacher) || "null".equals(data.teacher)) {
            tv_teacher.setText("主讲人:暂无");
        } else {
            tv_teacher.setText(String.format("主讲人: %s", data.teacher));
        }

        // Missing credit hours fall back to 0. A null creditHour reads "学时: 0", and "1.5" reads
        // "学时: 1.5".
        if (TextUtils.isEmpty(data.creditHour) || "null".equals(data.creditHour)) {
            tv_hour.setText("学时: 0");
        } else {
            tv_hour.setText("学时: " + data.creditHour);
        }

        if (TextUtils.isEmpty(data.showCourseDuration) || "null".equals(data.showCourseDuration)) {
            tv_time.setText("时长: 0");
        } else {
            tv_time.setText("时长: " + data.showCourseDuration);
        }

    }
}
