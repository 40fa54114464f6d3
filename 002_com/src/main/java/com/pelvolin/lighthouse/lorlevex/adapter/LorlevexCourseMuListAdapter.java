/*
 * Binds a LorlevexCourseBean into a course row with cover, title, presenter, an optional score
 * line and a study badge. A tap either navigates to course detail, passing the resource type, id,
 * name and the classId held since construction, or shows a toast. The registration flag belongs to
 * the adapter instance and is checked at tap time, so one setRegiserState call governs every row,
 * whether already bound or not.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * This is the same binding as LorlevexCourseListAdapter but uses a different item layout. Tapping
 * a row opens the course detail only when regiserState is 1.
 */
public class LorlevexCourseMuListAdapter extends BaseRecyclerAdapter<LorlevexCourseBean> {
    /**
     * Default 0 blocks taps until setRegiserState(1). Any value other than 1, including negatives,
     * also blocks.
     */
    private int regiserState;   //课程注册状态，只有注册某门课程后，才能观看（0不能，1能）
    private String classId;

    public LorlevexCourseMuListAdapter(String classId) {
        this.classId = classId;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_coursemu_bycategory_list;
    }

    public void setRegiserState(int regiserState) {
        this.regiserState = regiserState;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final LorlevexCourseBean data) {
        ImageView ivCover = getView(holder, R.id.iv_cover);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTeacher = getView(holder, R.id.tv_teacher);
        TextView tv_study_progress = getView(holder, R.id.tv_study_progress);
        TextView tv_study_status = getView(holder, R.id.tv_study_status);
        TextView tvScore = getView(holder, R.id.tv_score);

        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.courseCover, ivCover, R.drawable.lorlevex_placeholder);
        tvTitle.setText(data.name);
        tvTeacher.setText("主讲人:" + (StringUtil.isEmpty(data.teacher) ? "暂无" : data.teacher));
        tv_study_progress.setText("已学习:" + data.percentage);
        // Score and visitor count are joined by three spaces here. The text is cleared for any
        // other type, including null, so a recycled row drops a previous video's score.
        if (!TextUtils.isEmpty(data.resourceType) && data.resourceType.equals("VIDEO")) {
            tvScore.setText(data.getScore() + "   " + data.getCourseVisitor());
        } else {
            tvScore.setText("");
        }

        // Worked cases: recordStatus 1 with studyStatus 1 gives the continue badge, the pro
        // background and the bean's own percentage. recordStatus 2 gives the finished badge and
        // 100% whatever studyStatus holds. An unknown studyStatus falls to the finished branch.
        if (data.recordStatus == 2) {
            tv_study_status.setText("已学完");
            tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_no);
            tv_study_progress.setText("已学习:100%");
        } else {
            //0:未学习   1:学习中    2：已学习
            if (data.studyStatus == 0) {
                tv_study_status.setText("开始学习");
                tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_yes);
                tv_study_progress.setText("已学习:" + data.percentage);
            } else if (data.studyStatus == 1) {
                tv_study_status.setText("继续学习");
                tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_pro);
                tv_study_progress.setText("已学习:" + data.percentage);
            } else {
                tv_study_status.setText("已学完");
                tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_no);
                tv_study_progress.setText("已学习:100%");
            }
        }

        // The listener is reset on every bind, so the captured data and holder always belong to
        // the current item. classId comes from the constructor, not from the bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (regiserState == 1) {
                    LorlevexSkip.skipLorlevexClassCourseDetial(holder.viewParent.getContext(), data.resourceType, data.id, data.name, classId);
                } else {
                    ToastUtil.toastShort("您未参加本课程，无法查看");
                }
            }
        });
    }
}
