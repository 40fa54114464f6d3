/*
 * Shows study records. Each row gives a compulsory or elective tag, the course name, the
 * completion date, the hours earned and the score. Each row also has a play control that opens the
 * course detail screen through GBXXActivitySkipUtil. The Activity given to the constructor is the
 * one that screen is launched from. Null fields clear their views so a recycled row does not keep
 * stale text.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassStudyRecordListReply;
import com.pelvolin.lighthouse.gbxx.util.GBXXActivitySkipUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 学习记录列表
 */
public class GBXXClassLearnRecordAdapter extends BaseRecyclerAdapter<ClassStudyRecordListReply.DataBean> {

    private Activity mActivity;

    public GBXXClassLearnRecordAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_learn_record;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final ClassStudyRecordListReply.DataBean data) {
        TextView tvCompulsoryFlag = getView(holder, R.id.tv_compulsory_flag);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvHour = getView(holder, R.id.tv_hour);
        TextView tvScore = getView(holder, R.id.tv_score);
        TextView tvPlay = getView(holder, R.id.tv_play);

        // A null flag, title, hours or score clears the view's text.
        if (data.compulsoryFlag != null) {
            // compulsoryFlag "1" shows 必修 (compulsory). Any other non-null value shows 选修
            // (elective).
            if ("1".equals(data.compulsoryFlag)) {
                tvCompulsoryFlag.setText("必修");

            } else {
                tvCompulsoryFlag.setText("选修");

            }
        } else {
            tvCompulsoryFlag.setText("");
        }

        if (data.courseName != null) {
            tvTitle.setText("\t\t\t\t\t" + data.courseName);
            tvTitle.requestLayout();
        } else {
            tvTitle.setText("");
        }

        // endTime is parsed and formatted as month and day (MM月dd日). The result is shown after the
        // label 完成日期 (completion date).
        String time = CalendarUtil.getDateTime(CalendarUtil.getCalendar(data.endTime).getTime(), "MM月dd日");

        if (data != null) {
            tvTime.setText("完成日期 " + time);
        }

        if (data.courseHours != null) {
            // The labels are 所得学时 (hours earned) here and 成绩 (score) below, each followed by the
            // raw value.
            tvHour.setText("所得学时 " + data.courseHours);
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
                // The tap opens the course detail only when courseHours is non-null; with null
                // hours it does nothing. The screen gets the title 学习记录 (study record) and this
                // record's courseId.
                if (data.courseHours != null) {
                    GBXXActivitySkipUtil.skipToCourseDetail(mActivity, "学习记录", data.courseId);
                }
            }
        });
    }
}
