/*
 * Binds one course record to each row of the course item layout. Each row shows the course name,
 * credit hours, start and finish times and branch name. Every value is copied straight from the
 * entity's fields.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class CoursearchivesAdapter extends BaseRecyclerAdapter<CourseReply.Course> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_gbxx_course;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, CourseReply.Course data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvStudyTime = getView(holder, R.id.tv_study_time);
        TextView tvBeginTime = getView(holder, R.id.tv_begin_time);
        TextView tvEndTime = getView(holder, R.id.tv_end_time);
        TextView tvBranch = getView(holder, R.id.tv_branch);

        tvTitle.setText(data.courseName);
        tvStudyTime.setText(data.creditHour);
        tvBeginTime.setText(data.startTime);
        tvEndTime.setText(data.finishTime);
        tvBranch.setText(data.branchName);


    }

}
