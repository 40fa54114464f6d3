/*
 * Binds a member's class study records to rows showing the course type, title, completion date,
 * course hours and score. Each of these is blanked when its field is null. Every row's play button
 * can open DYJYCourseDetailVideoPlayActivity for the record's course. The activity is started from
 * the Activity given to the constructor, with an empty specialId.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassStudyRecordListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.Date;

/**
 * 描述：党员教育-班级学习记录
 */
public class DYJYClassLearnRecordAdapter extends BaseRecyclerAdapter<ClassStudyRecordListReply.DataBean> {

    /**
     * Serves both as the Intent's context and as the starter of the video activity.
     */
    private Activity mActivity;

    public DYJYClassLearnRecordAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_learn_record;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final ClassStudyRecordListReply.DataBean data) {
        TextView tvCompulsoryFlag = (TextView) getView(holder, R.id.tv_compulsory_flag);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        TextView tvHour = (TextView) getView(holder, R.id.tv_hour);
        TextView tvScore = (TextView) getView(holder, R.id.tv_score);
        TextView tvPlay = (TextView) getView(holder, R.id.tv_play);

        // A null compulsoryFlag clears the label; only "1" shows 必修, anything else 选修.
        if (data.compulsoryFlag != null) {
            if ("1".equals(data.compulsoryFlag)) {
                tvCompulsoryFlag.setText("必修");
            } else {
                tvCompulsoryFlag.setText("选修");
            }
        } else {
            tvCompulsoryFlag.setText("");
        }

        if (data.courseName != null) {
            // The five leading tabs indent the start of the title text. requestLayout asks for a
            // fresh measure after the text changes.
            tvTitle.setText("\t\t\t\t\t" + data.courseName);
            tvTitle.requestLayout();
        } else {
            tvTitle.setText("");
        }

        Date dt = CalendarUtil.getCalendar(data.endTime).getTime();
        String cTime = CalendarUtil.getDateTime(dt, "MM月dd日");
        // An endTime of 0 shows 暂无. Any other value shows the month and day formatted above after
        // 完成日期.
        if (data != null && data.endTime != 0) {
            tvTime.setText("完成日期 " + cTime);
        } else {
            tvTime.setText("完成日期 暂无");
        }

        // courseHours and score are appended after their labels exactly as they come.
        if (data.courseHours != null) {
            tvHour.setText("课程学时 " + data.courseHours);
        } else {
            tvHour.setText("");
        }
        if (data.score != null) {
            tvScore.setText("成绩 " + data.score);
        } else {
            tvScore.setText("");
        }

        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when courseHours is null, so only records that show course
                // hours open the video page.
                if (data.courseHours != null) {
                    Intent intent = new Intent(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                    // courseId is passed as a string and specialId as an empty string.
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", data.courseId + "");
                    mActivity.startActivity(intent);
                }
            }
        });
    }

}
