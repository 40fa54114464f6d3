/*
 * Fills study record rows with a compulsory-flag label, the course name, the end time, course
 * hours and score. A play view launches the course video through CourseLauncher from the Activity
 * given to the constructor. Nullable fields skip their setters and keep the view's previous text.
 */
package app.adapter4;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassStudyRecordListReply;

import java.util.Date;

import app.course.launcher.CourseLauncher;
import com.pelvolin.frame.util.DateUtil;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ClassStudyRecordItem extends BaseRecyclerAdapter<ClassStudyRecordListReply.DataBean> {
    private Activity activity;

    public ClassStudyRecordItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setUpData(CommonHolder holder, int pos, int viewType, final ClassStudyRecordListReply.DataBean item) {
        TextView tv_compulsory_flag = getView(holder, R.id.tv_compulsory_flag);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_time = getView(holder, R.id.tv_time);
        TextView tv_hour = getView(holder, R.id.tv_hour);
        TextView tv_score = getView(holder, R.id.tv_score);
        TextView tv_play = getView(holder, R.id.tv_play);

        // A null flag leaves the label untouched. Any non-null value picks one of the two texts.
        if (item.compulsoryFlag != null) {
            if ("".equals(item.compulsoryFlag)) {
                tv_compulsory_flag.setText("");
            } else {
                tv_compulsory_flag.setText("");
            }
        }
        if (item.courseName != null) {
            // Five leading tab characters indent the course name within the title view. The layout
            // is then re-measured for the new text.
            tv_title.setText("\t\t\t\t\t" + item.courseName);
            tv_title.requestLayout();
        }
        Date mins = DateUtil.parseDate(item.endTime);
        // endTime is parsed to a Date, and its millisecond value is handed to formatTime.
        tv_time.setText(DateUtil.formatTime(mins.getTime(),"") + "");
        if (item.courseHours != null) {
            // Concatenation turns the value into a String, so setText receives text rather than a
            // number.
            tv_hour.setText(item.courseHours + "");
        }
        if (item.score != null) {
            tv_score.setText(item.score + "");
        }

        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video opens only when courseHours is non-null; otherwise the tap does
                // nothing. The item's courseId selects the video.
                if (item.courseHours != null) {
                    CourseLauncher.launchCourseVideo(activity, "", item.courseId);
                }
            }
        });

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_learn_record;
    }
}
