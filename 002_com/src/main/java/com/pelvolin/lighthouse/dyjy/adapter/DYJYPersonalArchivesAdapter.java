/*
 * Binds course records into list rows and uses each row's button to add the course to, or remove
 * it from, the user's personal courses. The isSelf flag picks the mode. In self mode the button
 * removes the course, and it is hidden while studyStatusFlag is "1". In the other mode the button
 * adds a course whose studyStatus is -1. After a successful server call, the row data and list are
 * updated and the hosting activity's result is set to RESULT_OK.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.PersonalArchivesListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 个人档案
 */

public class DYJYPersonalArchivesAdapter extends BaseRecyclerAdapter<PersonalArchivesListReply.DataBean> {
    /**
     * True when the rows are the user's own courses, so the button removes; false when the button
     * adds.
     */
    private boolean isSelf;
    /**
     * Only the exact string "1" hides the button; any other value, null included, shows the delete
     * icon in self mode.
     */
    private String studyStatusFlag;//标记是否在学习中


    public DYJYPersonalArchivesAdapter(boolean isSelf, String studyStatusFlag) {
        this.isSelf = isSelf;
        this.studyStatusFlag = studyStatusFlag;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_personal_archives;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final PersonalArchivesListReply.DataBean data) {

        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvLabel = getView(holder, R.id.tv_label);
        TextView tvTime = getView(holder, R.id.tv_time);
        final ImageView imageAdd = (ImageView) getView(holder, R.id.iv_add);

        if (isSelf) {
            if ("1".equals(studyStatusFlag)) {
                //在学习
                imageAdd.setVisibility(View.INVISIBLE);
            } else {
                //其余情况显示删除按钮
                imageAdd.setVisibility(View.VISIBLE);
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_del); //删除按钮
            }
        } else {
            // In add mode only the icon changes: -1 shows the add icon, and any other status shows
            // the added icon, which a successful add produces by setting the status to 0.
            if (data.studyStatus == -1) {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add); //添加按钮
            } else {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add_s); //添加成功按钮
            }
        }
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), DYJYUrlMgr.getFullImageUrl(data.screenshotPath), imageView, R.drawable.listnews_placeholder);
        tvTitle.setText(data.courseName);
        tvTime.setText(data.courseHour + "学时");
        // A startTime of 0 clears the label instead of formatting it as a date.
        tvLabel.setText(data.startTime == 0 ? null : CalendarUtil.getDate(data.startTime));



        /**添加到个人课程或者删除课程*/
        imageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's context is cast to Activity, so this adapter must sit inside an
                // Activity's views; the same activity drives the progress text of each request.
                final Activity activity = (Activity) ((CommonHolder) holder).itemView.getContext();
                // An add is sent only outside self mode and only for status -1, so clicking an
                // already added course in add mode does nothing.
                if (data.studyStatus == -1 && !isSelf) {
                    //点击是添加
                    DYJYApiMgr.addCustCourse(data.courseId, new ZResponse<CommonReplyState85>(CommonReplyState85.class, activity, "正在添加...") {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 resObj) {
                            // Status 0 makes the rebind show the added icon and stops a second add
                            // from this row.
                            data.studyStatus = 0;
                            notifyItemChanged(holder.getAdapterPosition());
                            //添加课程成功之后返回主列表刷新
                            if (activity != null) {
                                activity.setResult(Activity.RESULT_OK);
                            }
                        }
                    });
                } else {
                    // In self mode a click always removes, whatever the course's studyStatus,
                    // sending the course id together with its versionStudyRecord.
                    if (isSelf) {
                        /*删除课程*/
                        DYJYApiMgr.delCustCourse(data.courseId, data.versionStudyRecord, new ZResponse<CommonReplyState85>(CommonReplyState85.class, activity, "正在移除...") {
                            @Override
                            public void onSuccess(Response response, CommonReplyState85 resObj) {
                                // The position is the course's place in the list when the callback
                                // runs, since the holder may have been rebound to another row by now.
                                int index = getDatas().indexOf(data);
                                // A course that is no longer in the list gives -1 and is skipped,
                                // so no other row is removed by mistake.
                                if (index >= 0) {
                                    getDatas().remove(index);
                                    notifyItemRemoved(index);
                                }
                                //删除课程成功之后返回主列表刷新
                                if (activity != null) {
                                    activity.setResult(Activity.RESULT_OK);
                                }
                            }

                            // Errors go only to the base response handling; the list and the
                            // activity result stay unchanged.
                            @Override
                            public void onError(int code, String error) {
                                super.onError(code, error);
                            }
                        });
                    }
                }

            }
        });

    }
}
