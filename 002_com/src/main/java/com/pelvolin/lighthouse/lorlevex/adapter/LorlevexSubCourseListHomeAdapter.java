/*
 * Fills a detailed home-screen course row with cover, title, study status, duration, credit hours
 * and quiz type. For video courses only, it also shows score and view count. Tapping the row opens
 * the course detail. Status and quiz text come from the entry's own getters. The topic id is
 * optional: the no-argument constructor leaves it null, and that null is still passed on click.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexSubCourseListHomeAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {
    private String speId;

    public LorlevexSubCourseListHomeAdapter() {

    }

    public LorlevexSubCourseListHomeAdapter(String speId) {
        this.speId = speId;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_sub_course_list_home;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, LorlevexSubCourseListReply.DataBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_study_status = getView(holder, R.id.tv_study_status);
        TextView tv_study_hours = getView(holder, R.id.tv_study_hours);
        TextView tv_study_dur = getView(holder, R.id.tv_study_dur);
        TextView tv_exam = getView(holder, R.id.tv_exam);
        TextView tv_evaluate_count = getView(holder, R.id.tv_evaluate_count);
        TextView tv_click_count = getView(holder, R.id.tv_click_count);
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.courseCover, imageView, R.drawable.lorlevex_placeholder);

        tv_title.setText(data.name);
        tv_study_status.setText(data.getStudyStatus());
        // An empty duration or empty hours fall back to "0". creditHour "3" gives "学时:3学时", and
        // null gives "学时:0学时".
        tv_study_dur.setText("时长:" + (StringUtil.isEmpty(data.showCourseDuration) ? "0" : data.showCourseDuration));
        tv_study_hours.setText("学时:" + (TextUtils.isEmpty(data.creditHour) ? "0" : data.creditHour) + "学时");
        tv_exam.setText("随堂测试:" + data.getAssessementType());

        // Score and click count apply only when resourceType is exactly "VIDEO". Other types clear
        // both fields, so a recycled row from a video entry keeps no stale numbers. Inside a video
        // row, an empty score or count shows "-".
        if (!TextUtils.isEmpty(data.resourceType) && data.resourceType.equals("VIDEO")) {
            tv_evaluate_count.setText("评分:" + (TextUtils.isEmpty(data.score) ? "-" : data.score));
            tv_click_count.setText("点击量:" + (TextUtils.isEmpty(data.courseVisitor) ? "-" : data.courseVisitor));
        } else {
            tv_evaluate_count.setText("");
            tv_click_count.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the same detail call as the article home cards, passing resource type, id,
                // name and the stored topic id.
                LorlevexSkip.skipLorlevexCourseDetial(holder.viewParent.getContext(), data.resourceType, data.id, data.name, speId);
            }
        });

    }

}
