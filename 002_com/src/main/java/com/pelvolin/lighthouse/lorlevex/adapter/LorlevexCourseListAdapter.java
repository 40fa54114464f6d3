/*
 * Fills each course row with a LorlevexCourseBean's cover, title, presenter, an optional score
 * line, a study-status badge and a progress text, and routes the row's tap to the course detail
 * screen. The classId given at construction and the flag set through setRegiserState live on the
 * adapter and are read only when a row is tapped. Calling setRegiserState after rows are bound
 * therefore changes what later taps do without any rebinding.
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
 * Binds LorlevexCourseBean rows. Tapping a row opens the course detail only when regiserState is
 * 1; any other value shows a toast instead.
 */
public class LorlevexCourseListAdapter extends BaseRecyclerAdapter<LorlevexCourseBean> {
    /**
     * Starts at 0, so every tap only shows the toast until the host calls setRegiserState(1).
     */
    private int regiserState;   //课程注册状态，只有注册某门课程后，才能观看（0不能，1能）
    /**
     * Handed unchanged to the detail navigation as its last argument; it is never read while
     * binding.
     */
    private String classId;

    public LorlevexCourseListAdapter(String classId) {

        this.classId = classId;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_course_bycategory_list_new;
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

        // Only the exact string "VIDEO" shows score and visitor count, and isEmpty keeps a null
        // type away from equals. The else branch clears the text because rows are recycled and
        // would otherwise keep the previous course's score.
        if (!TextUtils.isEmpty(data.resourceType) && data.resourceType.equals("VIDEO")) {
            tvScore.setText(data.getScore() + "  " + data.getCourseVisitor());
        } else {
            tvScore.setText("");
        }

        //0:未学习   1:学习中    2：已学习
        if (data.recordStatus == 2) {
            tv_study_status.setText("已学完");
            tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_no);
            tv_study_progress.setText("已学习:100%");
        } else {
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


        // A new listener replaces the previous one on each bind and captures this row's data, so a
        // tap always opens the item currently shown.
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
