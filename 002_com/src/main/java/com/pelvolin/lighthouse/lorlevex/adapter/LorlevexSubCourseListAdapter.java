/*
 * Binds a sub-course entry to a plain list row with cover, name, a studied marker and credit
 * hours; no click handler is set.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexSubCourseListAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {

        return R.layout.recycler_item_lorlevex_sub_course_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, LorlevexSubCourseListReply.DataBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_study_status = getView(holder, R.id.tv_study_status);
        TextView tv_study_hours = getView(holder, R.id.tv_study_hours);
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.courseCover, imageView, R.drawable.lorlevex_placeholder);

        // Concatenating with "" hands setText a String in every case, so a null name appears as
        // the text "null".
        tv_title.setText("" + data.name);
        // Only studyStatus 2 shows "已学" (studied). Every other value clears the label, so a
        // recycled row does not keep an old marker.
        tv_study_status.setText((data.studyStatus == 2 ? "已学" : ""));
        tv_study_hours.setText(data.creditHour + "学时");
    }
}
