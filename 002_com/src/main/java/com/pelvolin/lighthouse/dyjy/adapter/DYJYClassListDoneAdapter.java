/*
 * Binds finished classes to rows, using the same layout as the in-progress list. Each row gets the
 * title, publish date, the three course counts and the member count. Unlike in-progress rows, the
 * member count is plain text with no 人 suffix and no open-class case.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述：党员教育-班级列表-已结束
 */
public class DYJYClassListDoneAdapter extends BaseRecyclerAdapter<ClassListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_list_doing;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassListReply.DataBean data) {
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        TextView tvTotalSubject = (TextView) getView(holder, R.id.tv_total_subject);
        TextView tvDoneSubject = (TextView) getView(holder, R.id.tv_done_subject);
        TextView tvDoingSubject = (TextView) getView(holder, R.id.tv_doing_subject);
        TextView tvPeopleNum = (TextView) getView(holder, R.id.tv_people_num);

        // Null fields clear the text the recycled row last had.
        if (data.className != null) {
            tvTitle.setText(data.className);
        } else {
            tvTitle.setText("");
        }
        // publishTime is formatted by CalendarUtil.getDate on every bind, without a check.
        tvTime.setText(CalendarUtil.getDate(data.publishTime));
        if (data.totalCourseCount != null) {
            tvTotalSubject.setText(data.totalCourseCount);
        } else {
            tvTotalSubject.setText("");
        }
        if (data.finishedCourseCount != null) {
            tvDoneSubject.setText(data.finishedCourseCount);
        } else {
            tvDoneSubject.setText("");
        }
        if (data.studyingCourseCount != null) {
            tvDoingSubject.setText(data.studyingCourseCount);
        } else {
            tvDoingSubject.setText("");
        }
        if (data.classUserNum != null) {
            // classUserNum is shown as it comes, so "12" appears as 12 rather than 12人.
            tvPeopleNum.setText(data.classUserNum);
        } else {
            tvPeopleNum.setText("");
        }
    }

}
