/*
 * Binds course search results into rows showing cover, title, compulsory or elective label, hours
 * and a studied mark, and turns the row's corner icon into an add or remove action that calls the
 * course API and updates the row on success. The isSelf flag, fixed at construction, picks between
 * the two modes: in the personal classroom list every row offers removal, elsewhere only courses
 * with studyStatus -1 can be added.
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
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

public class DYJYCourseListFilterAdapter extends BaseRecyclerAdapter<SpecialAndCoursewareSearchListReply.OutCourse> {

    //true，我的课堂（可移除课程）
    private boolean isSelf;

    public DYJYCourseListFilterAdapter(boolean isSelf) {
        this.isSelf = isSelf;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_main_filter_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, SpecialAndCoursewareSearchListReply.OutCourse data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvLabel = getView(holder, R.id.tv_label);
        TextView tvTime = getView(holder, R.id.tv_time);
        ImageView imageAdd = getView(holder, R.id.iv_add);
        TextView tvHaveStudy = getView(holder, R.id.tv_have_study);

        // The delete icon is used in the personal list; otherwise studyStatus -1 shows the add
        // icon and any other value shows the already-added variant.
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

        // Both branches keep the view visible; for statuses other than 2 it holds only tab
        // characters instead of being hidden.
        if (data.studyStatus == 2) {
            tvHaveStudy.setVisibility(View.VISIBLE);
            tvHaveStudy.setText("已学");
        } else {
            tvHaveStudy.setVisibility(View.VISIBLE);
            tvHaveStudy.setText("\t\t\t\t");
        }

        tvLabel.setText(status);
        // Missing hours still render the unit suffix alone, so null or "" gives just "学时".
        tvTime.setText((TextUtils.isEmpty(data.courseHours) ? "" : data.courseHours) + "学时");
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), DYJYUrlMgr.getFullImageUrl(data.screenshotPath), imageView, R.drawable.listnews_placeholder);
        tvTitle.setText(data.courseName);

        imageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.studyStatus == -1 && !isSelf) {
                    // The cast requires the row's context to be an Activity, which ZResponse takes
                    // along with the progress message. On success the item is marked 0, so the
                    // next bind shows the added icon and this branch no longer fires for that row.
                    DYJYApiMgr.addCustCourse(data.courseId, new ZResponse<CommonReplyState85>(CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在添加……") {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 resObj) {
                            data.studyStatus = 0;
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    });
                } else if (isSelf) {
                    // Removal sends versionStudyRecord along with the course id; on success the
                    // row's slot is announced as removed and the item is dropped from the
                    // adapter's backing list.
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
