/*
 * Fills course rows by copying five fields into text views without checks or formatting: course
 * name, credit hours, start time, finish time and branch name. Each value appears exactly as it
 * arrived in the reply. A null field clears its view because setText runs unconditionally, so no
 * text from a recycled row remains.
 */
package app.adapter4;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseReply;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class CourseListItem extends BaseRecyclerAdapter<CourseReply.Course> {

    @Override
    public void setUpData(CommonHolder holder, int pos, int viewType, CourseReply.Course item) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_study_time = getView(holder, R.id.tv_study_time);
        TextView tv_begin_time = getView(holder, R.id.tv_begin_time);
        TextView tv_end_time = getView(holder, R.id.tv_end_time);
        TextView tv_branch = getView(holder, R.id.tv_branch);

        tv_title.setText(item.courseName);
        tv_study_time.setText(item.creditHour);
        tv_begin_time.setText(item.startTime);
        tv_end_time.setText(item.finishTime);
        tv_branch.setText(item.branchName);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_gbxx_course;
    }
}
