/*
 * Binds in-progress classes to rows showing the name, publish date, the total, finished and
 * in-progress course counts, and the member count. The counts arrive as strings and are set as
 * they come. The member cell shows 全部 for open classes. Otherwise it shows a styled count with a
 * smaller 人 suffix, or nothing when no count is given.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述：党员教育-班级列表-进行中
 */
public class DYJYClassListDoingAdapter extends BaseRecyclerAdapter<ClassListReply.DataBean> {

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

        if (data.className != null) {
            tvTitle.setText(data.className);
        }

        // publishTime is formatted by CalendarUtil.getDate on every bind.
        tvTime.setText(CalendarUtil.getDate(data.publishTime));

        if (data.totalCourseCount != null) {
            tvTotalSubject.setText(data.totalCourseCount);
        }

        if (data.finishedCourseCount != null) {
            tvDoneSubject.setText(data.finishedCourseCount);
        }

        if (data.studyingCourseCount != null) {
            tvDoingSubject.setText(data.studyingCourseCount);
        }

        // openFlag "1" takes precedence over any member count. A class that is not open shows its
        // count only when classUserNum is non-empty; otherwise the text is cleared.
        if ("1".equals(data.openFlag)) {
            tvPeopleNum.setText("全部");
        } else if (!TextUtils.isEmpty(data.classUserNum)) {
            // For a classUserNum of "12" the result is 12 at 21dp followed by 人 at 14dp, both
            // converted to pixels for the row's context.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilderUtil()
                    .appendTextSize(data.classUserNum, DisplayUtil.dip2px(holder.viewParent.getContext(), 21))
                    .appendTextSize("人", DisplayUtil.dip2px(holder.viewParent.getContext(), 14))
                    .build();
            tvPeopleNum.setText(spannableStringBuilder);
        } else {
            tvPeopleNum.setText(null);
        }
    }

}
