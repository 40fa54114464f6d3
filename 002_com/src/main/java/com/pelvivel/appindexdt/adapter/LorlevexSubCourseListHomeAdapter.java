/*
 * Lists courses under a topic. Each row shows an icon, a title, credit hours and an assessment
 * label, and a divider sits between rows. A click goes through the login Runnable and the
 * multi-click and membership checks, then reaches skipLorlevexCourseDetial2. That method opens a
 * video or an image-text course screen based on resourceType. The optional speId given at
 * construction is forwarded only to the video screen.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvivel.appcommon.base.CheckRoleUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libutils.SlbLoginUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexSubCourseListHomeAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {
    /**
     * This value stays null when the no-argument constructor is used, and is then passed on as a
     * null "speId".
     */
    private String speId;

    public LorlevexSubCourseListHomeAdapter() {
    }

    public LorlevexSubCourseListHomeAdapter(String speId) {
        this.speId = speId;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_sub_course_list_home1;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexSubCourseListReply.DataBean data) {
        final View      line         = getView(holder, R.id.line);
        final ImageView ivIcon       = getView(holder, R.id.iv_icon);
        final TextView  tvTitle      = getView(holder, R.id.tv_title);
        final TextView  tvStudyTime  = getView(holder, R.id.tv_study_time);
        final TextView  tvStudyExam  = getView(holder, R.id.tv_study_exam);

        GlideUtils.INSTANCE.loadSmallImage(ivIcon.getContext(), data.courseCover, ivIcon);
        tvTitle.setText(data.name);
        // An empty or null creditHour shows as "0". For example, null gives "学时:0学时", and "2.5"
        // gives "学时:2.5学时".
        tvStudyTime.setText("学时:" + (TextUtils.isEmpty(data.creditHour) ? "0" : data.creditHour) + "学时");
        tvStudyExam.setText("是否考试:" + data.getAssessementType());

        // The divider is hidden on the last row but still keeps its space. For example, with 5
        // items, position 4 meets 4 >= 4 and becomes INVISIBLE, while positions 0 to 3 show it.
        line.setVisibility(position >= getDatas().size() - 1 ? View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlbLoginUtil.get().loginTowhere((Activity) holder.viewParent.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            skipLorlevexCourseDetial2(holder.viewParent.getContext(), data.resourceType, data.id, data.name, speId);
                        }
                    }
                });
            }
        });
    }

    public void skipLorlevexCourseDetial2(Context context, final String resourceType, final String courseId, String courseName, String speId) {
        // An empty resourceType leaves before the tracking call, so such a click records nothing.
        if (TextUtils.isEmpty(resourceType)) {
            //resourceType为空直接返回
            return;
        }
        // The match is exact and case-sensitive: only "VIDEO" takes this branch, and any other
        // non-empty value opens the image-text screen.
        if (resourceType.equals("VIDEO")) {
            //视频文章
            if (CheckRoleUtils.INSTANCE.isMember()) {
                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexCourseDetailActivity");
                Bundle ex = new Bundle();
                ex.putString("courseId", courseId);
                ex.putString("className", courseName);
                ex.putString("speId", speId);
                // The video screen gets its values inside a Bundle under the "data" key, while the
                // image-text screen below gets "courseId" as a top-level extra. The receiving side
                // must read them accordingly.
                intent.putExtra("data", ex);
                context.startActivity(
                        intent
                );
            }
        } else {
            //图文文章
            if (CheckRoleUtils.INSTANCE.isMember()) {
                // Only the course id is passed here; courseName and speId are not.
                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
                intent.putExtra("courseId", courseId);
                context.startActivity(
                        intent
                );
            }
        }
        //点击事件
        BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_kctj", courseName, "干部网络学院课程推荐详情", "gbwlxy", courseId, "", "", "");
    }
}
