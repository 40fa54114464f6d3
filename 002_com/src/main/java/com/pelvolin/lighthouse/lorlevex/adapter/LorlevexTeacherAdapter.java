/*
 * Binds a teacher entry from class detail data to a row with a circular portrait, the teacher's
 * name, position and profile text. Fields pass through without defaults, so null or empty values
 * show as blank.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.ClassDetailBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexTeacherAdapter extends BaseRecyclerAdapter<ClassDetailBean.DataBean.ListTeacherInfoBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_teacher;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, ClassDetailBean.DataBean.ListTeacherInfoBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView classAssess = getView(holder, R.id.classAssess);
        TextView tv_teacher = getView(holder, R.id.tv_teacher);
        TextView teacherProfile = getView(holder, R.id.teacherProfile);
        // The portrait is cropped to a circle, with the lorlevex placeholder shown in its place.
        ImageLoaderUtils.displayCircleImage(holder.itemView.getContext(), data.picture, imageView, R.drawable.lorlevex_placeholder);

        // Here classAssess holds the teacher's name and tv_teacher holds the position, whatever
        // their ids suggest.
        classAssess.setText(data.teacher);
        tv_teacher.setText(data.teacherPosition);
        teacherProfile.setText(data.teacherProfile);

    }
}
