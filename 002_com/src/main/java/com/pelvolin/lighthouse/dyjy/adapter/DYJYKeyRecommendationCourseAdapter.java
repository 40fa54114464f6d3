/*
 * Binds recommended course resources into the same row layout the search list uses, showing cover,
 * title, compulsory or elective label, hours and a studied mark. The corner icon becomes an add
 * action for courses with studyStatus -1 or, when isSelf was set at construction, a remove action
 * on every row; each calls the course API and updates the row on success.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

public class DYJYKeyRecommendationCourseAdapter extends BaseRecyclerAdapter<CourseResourceListReply.DataBean> {

    //true，我的课堂（可移除课程）
    private boolean isSelf;

    public DYJYKeyRecommendationCourseAdapter(boolean isSelf) {
        this.isSelf = isSelf;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_main_filter_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, CourseResourceListReply.DataBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvLabel = getView(holder, R.id.tv_label);
        TextView tvTime = getView(holder, R.id.tv_time);
        ImageView imageAdd = getView(holder, R.id.iv_add);
        TextView tvHaveStudy = getView(holder, R.id.tv_have_study);

        // In the personal list the icon is always the delete one; elsewhere studyStatus -1 shows
        // the add icon and any other value the already-added one.
        if (isSelf) {
            imageAdd.setImageResource(R.drawable.icon_dyjy_course_del);
        } else {
            if (data.studyStatus == -1) {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add);
            } else {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add_s);
            }
        }
        String status = "选修";
        if ("1".equals(data.compulsoryFlag)) {
            status = "必修";
        }
        // Only status 2 shows the studied text; other statuses keep the view visible but filled
        // with tab characters instead of hiding it.
        if (data.studyStatus == 2) {
            tvHaveStudy.setVisibility(View.VISIBLE);
            tvHaveStudy.setText("已学");
        } else {
            tvHaveStudy.setVisibility(View.VISIBLE);
            tvHaveStudy.setText("\t\t\t\t");
        }
        tvLabel.setText(status);
        // An empty or null courseHour still prints the unit suffix, and a null courseName is shown
        // as an empty title.
        tvTime.setText((TextUtils.isEmpty(data.courseHour) ? "" : data.courseHour) + "学时");
        // The stored screenShotPath is expanded by DYJYUrlMgr before loading, with the placeholder
        // shown until the image arrives.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), DYJYUrlMgr.getFullImageUrl(data.screenShotPath), imageView, R.drawable.listnews_placeholder);
        tvTitle.setText(TextUtils.isEmpty(data.courseName) ? "" : data.courseName);

        imageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.studyStatus == -1 && !isSelf) {
                    // The row's context must be an Activity for this cast. On success studyStatus
                    // becomes 0, so the rebind shows the added icon and later taps on this row
                    // skip the add branch.
                    DYJYApiMgr.addCustCourse(data.courseId, new ZResponse<CommonReplyState85>(CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在添加……") {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 resObj) {
                            data.studyStatus = 0;
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    });

                } else if (isSelf) {
                    // Removal sends versionStudyRecord with the course id; on success the slot is
                    // announced as removed and the item is taken out of the adapter's backing
                    // list.
                    DYJYApiMgr.delCustCourse(data.courseId, data.versionStudyRecord, new ZResponse<CommonReplyState85>(CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在移除……") {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 resObj) {
                            notifyItemRemoved(holder.getAdapterPosition());
                            getDatas().remove(data);
                        }
                    });
                }
            }
        });
    }
}
