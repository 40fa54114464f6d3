/*
 * Binds the courses of a special into rows showing the cover image, title, required or elective
 * label, hours and a studied marker, with a button to add or remove the course. In self mode every
 * row shows the delete icon and a click removes the course. Otherwise a course with studyStatus -1
 * shows the add icon and a click adds it. A successful add sets the status to 0 and rebinds every
 * row. A successful removal drops the course from the data and animates only that row out.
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
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialDetailCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 精品课程详情学习
 */

public class DYJYSpecialDetailCourseAdapter extends BaseRecyclerAdapter<SpecialDetailCourseListReply.SpecialDetailCourse> {
    /**
     * True when the list shows the user's own courses, so the button removes instead of adding.
     */
    private boolean isSelf;

    public DYJYSpecialDetailCourseAdapter(boolean isSelf) {
        this.isSelf = isSelf;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_special_detail_course;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final SpecialDetailCourseListReply.SpecialDetailCourse data) {

        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvDesc = getView(holder, R.id.tv_desc);
        TextView tvLabel = getView(holder, R.id.tv_label);
        TextView tvTime = getView(holder, R.id.tv_time);
        final ImageView imageAdd = (ImageView) getView(holder, R.id.iv_add);
        final TextView tvHaveStudy = (TextView) getView(holder, R.id.tv_have_study);
        // The button is shown and the description hidden on every bind, so reused holders never
        // keep an earlier row's state.
        imageAdd.setVisibility(View.VISIBLE);
        tvDesc.setVisibility(View.GONE);

        // In self mode the delete icon shows for every course, whatever its studyStatus.
        if (isSelf) {
            imageAdd.setImageResource(R.drawable.icon_dyjy_course_del);
        } else {
            //studyStatus -1未学习 0：开始学习 1：结课  2：已学 3：不及格
            if (data.studyStatus == -1) {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add);
            } else {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add_s);
            }
        }

        ImageLoaderUtils.displayImage(holder.itemView.getContext(), DYJYUrlMgr.getFullImageUrl(data.screenShotPath), imageView, R.drawable.listnews_placeholder);
        // A null or empty name is shown as empty text.
        tvTitle.setText(TextUtils.isEmpty(data.courseName) ? "" : data.courseName);
        // The label stays 选修 unless compulsoryFlag is exactly "1"; null or any other value counts
        // as elective.
        String str = "选修";
        if ("1".equals(data.compulsoryFlag)) {
            str = "必修";
        }

        // Only status 2 shows 已学; every other status keeps the view visible with four tab
        // characters as its text instead of hiding it.
        if (data.studyStatus == 2) {
            tvHaveStudy.setVisibility(View.VISIBLE);
            tvHaveStudy.setText("已学");
        } else {
            tvHaveStudy.setVisibility(View.VISIBLE);
            tvHaveStudy.setText("\t\t\t\t");
        }


        tvLabel.setText(str);
        // courseHour is text here, so "2" shows as "2学时", and an empty or null value shows
        // nothing.
        tvTime.setText(TextUtils.isEmpty(data.courseHour) ? "" : data.courseHour + "学时");


        /**添加到个人课程或者删除课程*/
        imageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An add is sent only outside self mode and only for a course at status -1; other
                // clicks in add mode do nothing.
                if (data.studyStatus == -1 && !isSelf) {
                    //点击是添加
                    DYJYApiMgr.addCustCourse(data.courseId, new ZResponse<CommonReplyState85>(CommonReplyState85.class, (Activity) ((CommonHolder) holder).itemView.getContext(), "正在添加……") {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 resObj) {
                            // Status 0 makes the rebind show the added icon and blocks a second
                            // add; the whole data set is rebound, not just this row.
                            data.studyStatus = 0;
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    // In self mode a click always removes, sending the course id with its
                    // versionStudyRecord.
                    if (isSelf) {
                        /*删除课程*/
                        DYJYApiMgr.delCustCourse(data.courseId, data.versionStudyRecord, new ZResponse<CommonReplyState85>(CommonReplyState85.class, (Activity) ((CommonHolder) holder).itemView.getContext(), "正在移除……") {
                            @Override
                            public void onSuccess(Response response, CommonReplyState85 resObj) {
                                // The position is the course's index in the data at callback time,
                                // since the holder may have been recycled or unbound by now.
                                int pos = getDatas().indexOf(data);
                                // A course no longer present gives -1 and is skipped, so no other
                                // row is dropped.
                                if (pos >= 0) {
                                    getDatas().remove(pos);
                                    notifyItemRemoved(pos);
                                }
                            }

                        });
                    }
                }

            }
        });

    }
}
