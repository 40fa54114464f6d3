/*
 * Shows course rows with cover, title, credit hours and an assessment label, and draws a divider
 * under every row except the last. A tap passes login, a repeat-click check and a membership
 * check, then skipLorlevexCourseDetial2 picks a video or image-text detail screen from the
 * course's resourceType. The speId given to the constructor is the same for all rows and reaches
 * only the video screen.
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
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvivel.appcommon.base.CheckRoleUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libutils.SlbLoginUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexSubCourseListHomeAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {
    /**
     * Stays null when the no-argument constructor is used, and goes into the video bundle
     * unchanged.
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
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, LorlevexSubCourseListReply.DataBean data) {
        View line = getView(holder, R.id.line);
        ImageView ivIcon = (ImageView) getView(holder, R.id.iv_icon);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvStudyTime = (TextView) getView(holder, R.id.tv_study_time);
        TextView tvStudyExam = (TextView) getView(holder, R.id.tv_study_exam);
        GlideUtils.INSTANCE.loadSmallImage(ivIcon.getContext(), data.courseCover, ivIcon);
        tvTitle.setText(data.name);
        // A null or empty creditHour shows as zero, giving "学时:0学时".
        tvStudyTime.setText("学时:" + (TextUtils.isEmpty(data.creditHour) ? "0" : data.creditHour) + "学时");
        tvStudyExam.setText("是否考试:" + data.getAssessementType());
        // Hides the divider on the last position. With 5 items, position 4 is not below 4, so its
        // line is INVISIBLE. Setting it on every bind keeps recycled rows correct.
        line.setVisibility(position >= getDatas().size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlbLoginUtil.get().loginTowhere((Activity) holder.b.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            skipLorlevexCourseDetial2(holder.b.getContext(), data.resourceType, data.id, data.name, speId);
                        }
                    }
                });
            }
        });
    }

    /**
     * A null or empty type returns at once, skipping tracking too. The match on "VIDEO" is exact
     * and case-sensitive, and every other value opens the image-text screen.
     */
    public void skipLorlevexCourseDetial2(Context context, String type, String id, String title, String speId) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.equals("VIDEO")) {
            if (CheckRoleUtils.INSTANCE.isMember()) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity");
                // The video screen receives its values inside a Bundle under "data", while the
                // image-text screen gets "courseId" as a direct extra. Each receiver must read its
                // own form.
                Bundle bundle = new Bundle();
                bundle.putString("courseId", id);
                bundle.putString("className", title);
                bundle.putString("speId", speId);
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        } else {
            if (CheckRoleUtils.INSTANCE.isMember()) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
                intent.putExtra("courseId", id);
                context.startActivity(intent);
            }
        }
        // Runs for any non-empty type, even when the membership check inside the branch failed and
        // no screen opened.
        BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_kctj", title, "干部网络学院课程推荐详情", "gbwlxy", id, "", "", "");
    }
}
