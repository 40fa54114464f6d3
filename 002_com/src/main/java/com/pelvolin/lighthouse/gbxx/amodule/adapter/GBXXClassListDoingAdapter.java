/*
 * Binds rows for classes the user has joined. Each row shows the class name, publish date, total,
 * finished and in-progress course counts, and a member count. The member count is the word 全部
 * (all) when openFlag is "1". Otherwise it is a number followed by 人, drawn in two sizes. A null
 * name or count clears its view.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 已加入班级列表Adapter
 */
public class GBXXClassListDoingAdapter extends BaseRecyclerAdapter<ClassListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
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
            tvTitle.setText(null);
        }
        tvTime.setText(CalendarUtil.getDate(data.publishTime));

        // Counts are strings set as-is. A null count clears the text.
        if (data.totalCourseCount != null) {
            tvTotalSubject.setText(data.totalCourseCount);
        } else {
            tvTotalSubject.setText(null);
        }

        if (data.finishedCourseCount != null) {
            tvDoneSubject.setText(data.finishedCourseCount);
        } else {
            tvDoneSubject.setText(null);
        }

        if (data.studyingCourseCount != null) {
            tvDoingSubject.setText(data.studyingCourseCount);
        } else {
            tvDoingSubject.setText(null);
        }

        // openFlag 为 1 时显示全部
        if ("1".equals(data.openFlag)){
            tvPeopleNum.setText("全部");
        }else {

            // userNum is normalised before display: null, empty and the literal string "null" all
            // become "0", so the row shows 0人 rather than nothing or the word null. The value is
            // written back into data, so the entity keeps "0" afterwards.
            if (!TextUtils.isEmpty(data.userNum)){
                if ("null".equals(data.userNum)){
                    data.userNum = "0";
                }
            }else {
                data.userNum = "0";
            }

            // The number is drawn at 21dp and the unit 人 at 14dp, each converted to pixels. For
            // example, userNum "8" shows a large 8 followed by a smaller 人.
            SpannableStringBuilder build = new SpannableStringBuilderUtil()
                    .appendTextSize(data.userNum, DisplayUtil.dip2px(holder.viewParent.getContext(), 21))
                    .appendTextSize("人", DisplayUtil.dip2px(holder.viewParent.getContext(), 14)).build();
            tvPeopleNum.setText(build);
        }

    }
}
