/*
 * Binds course search results to rows with a screenshot, name, classification and creation date,
 * plus an add or delete icon. Whether the list holds the user's own courses decides that icon and
 * its action. In that mode a tap removes the course through DYJYApiMgr.delCustCourse. Otherwise a
 * course with studyStatus -1 can be added through addCustCourse. Both requests show a progress
 * message on the row's Activity, and on success they update the adapter's data and notify the row.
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
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 描述：课程筛选结果
 */
public class DYJYCourseFilterAdapter extends BaseRecyclerAdapter<CourseResourceListReply.DataBean> {

    /**
     * True when the rows are the user's own courses. It is fixed at construction and read on every
     * bind and click.
     */
    private boolean isSelf;

    public DYJYCourseFilterAdapter(boolean isSelf) {
        this.isSelf = isSelf;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_main_filter_list;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final CourseResourceListReply.DataBean data) {
        ImageView imageView = (ImageView) getView(holder, R.id.imageView);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        final TextView tvLabel = (TextView) getView(holder, R.id.tv_label);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        ImageView imageAdd = (ImageView) getView(holder, R.id.iv_add);

        // In own-course mode every row gets the delete icon. Otherwise studyStatus -1 gets
        // icon_dyjy_course_add, and any other value gets icon_dyjy_course_add_s.
        if (isSelf) {
            imageAdd.setImageResource(R.drawable.icon_dyjy_course_del);
        } else {
            if (data.studyStatus == -1) {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add);
            } else {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add_s);
            }
        }

        ImageLoaderUtils.displayImage(holder.itemView.getContext(), DYJYUrlMgr.getFullImageUrl(data.screenShotPath), imageView, R.drawable.listnews_placeholder);
        tvTitle.setText(data.courseName);
        tvTime.setText(data.classificationName);
        // A createTime of 0 clears the label instead of formatting it. The label view carries this
        // date, while tvTime carries the classification name.
        tvLabel.setText(data.createTime == 0 ? null : CalendarUtil.getDate(data.createTime));

        imageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Outside own-course mode, a tap on a course whose studyStatus is not -1 does
                // nothing.
                if (data.studyStatus == -1 && !isSelf) {
                    DYJYApiMgr.addCustCourse(data.courseId, new ZResponse<CommonReplyState85>(CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在添加……") {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 resObj) {
                            // Setting studyStatus to 0 makes the next bind show
                            // icon_dyjy_course_add_s, and later taps on this row do nothing. The
                            // adapter position is read when the reply arrives.
                            data.studyStatus = 0;
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    });
                } else if (isSelf) {
                    // Removal sends the course id together with its versionStudyRecord.
                    DYJYApiMgr.delCustCourse(data.courseId, data.versionStudyRecord, new ZResponse<CommonReplyState85>(CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在移除……") {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 resObj) {
                            // The position is read when the reply arrives, and the data object
                            // bound here is then removed from getDatas().
                            notifyItemRemoved(holder.getAdapterPosition());
                            getDatas().remove(data);
                        }
                    });
                }
            }
        });
    }
}
