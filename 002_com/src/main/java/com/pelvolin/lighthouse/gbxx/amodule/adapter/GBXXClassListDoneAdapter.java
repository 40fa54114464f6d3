/*
 * Binds rows for finished classes. It uses the same row layout as the in-progress list and fills
 * the class name, publish date, total, finished and studying course counts, and classUserNum. Each
 * nullable field falls back to an empty string so recycled rows do not keep old text. Unlike the
 * in-progress adapter, the member count is shown as the raw classUserNum string, with no openFlag
 * check and no styled unit.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 已完成班级列表Adapter
 */
public class GBXXClassListDoneAdapter extends BaseRecyclerAdapter<ClassListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        // This layout is shared with GBXXClassListDoingAdapter. Every view id looked up in
        // setUpData must therefore exist in it.
        return R.layout.recycler_item_dyjy_class_list_doing;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassListReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvTotalSubject = getView(holder, R.id.tv_total_subject);
        TextView tvDoneSubject = getView(holder, R.id.tv_done_subject);
        TextView tvDoingSubject = getView(holder, R.id.tv_doing_subject);
        TextView tvPeopleNum = getView(holder, R.id.tv_people_num);

        if (data.className != null) {
            tvTitle.setText(data.className);
        } else {
            tvTitle.setText("");
        }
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
            tvPeopleNum.setText(data.classUserNum);
        } else {
            tvPeopleNum.setText("");
        }

    }
}
