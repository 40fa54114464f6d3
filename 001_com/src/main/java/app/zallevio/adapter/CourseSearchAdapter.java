/*
 * Lists searched courses with an action icon, a compulsory or elective label, study hours and a
 * "studied" badge. In remove mode, tapping calls StudyApi.delCustCourse. Otherwise, tapping a
 * course whose studyStatus is -1 calls StudyApi.addCustCourse. Each bind creates a
 * CourseSearchClickListener that holds the adapter, course and holder. Its callbacks act only on a
 * successful reply: an add sets the course's studyStatus to 0 and refreshes its row. A remove
 * finds the course in the data by indexOf, deletes it and announces that index.
 */
package app.zallevio.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.StudyApi;
import api.UrlUtils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

/**
 * 描述: 专项和课件搜索adapter
 */
public class CourseSearchAdapter extends BaseRecyclerAdapter<SpecialAndCoursewareSearchListReply.OutCourse> {


    private boolean removeMode;                         //true 显示移除按钮，点击移除课程  false 点击添加课程

    public CourseSearchAdapter(boolean removeMode) {
        this.removeMode = removeMode;
    }

    @Override
    public void setUpData(CommonHolder viewHolder, int position, int viewType, SpecialAndCoursewareSearchListReply.OutCourse bean) {
        ImageView imageView = getView(viewHolder, R.id.imageView);
        TextView tv_title = getView(viewHolder, R.id.tv_title);
        TextView tv_label = getView(viewHolder, R.id.tv_label);
        TextView tv_time = getView(viewHolder, R.id.tv_time);
        ImageView iv_add = getView(viewHolder, R.id.iv_add);
        TextView tv_hava_study = getView(viewHolder, R.id.tv_have_study);

        // Icon choice: remove mode always shows the delete icon. Otherwise studyStatus -1 shows
        // the add icon, and any other status shows the add_s icon.
        if (removeMode) {
            iv_add.setImageResource(R.drawable.icon_dyjy_course_del);
        } else {
            if (bean.studyStatus == -1) {
                iv_add.setImageResource(R.drawable.icon_dyjy_course_add);
            } else {
                iv_add.setImageResource(R.drawable.icon_dyjy_course_add_s);
            }
        }

        // Only the string "1" counts as compulsory; any other value, including null, is labelled
        // elective.
        String tv=("1".equals(bean.compulsoryFlag) ? "必修" :"选修");


        // Both branches leave the badge visible. Status 2 shows "已学", and every other status shows
        // four tab characters, which also clears text left by a recycled row.
        if (bean.studyStatus==2){
            tv_hava_study.setVisibility(View.VISIBLE);

            tv_hava_study.setText("已学");
        }else {
            tv_hava_study.setVisibility(View.VISIBLE);

            tv_hava_study.setText("\t\t\t\t");
        }
        tv_label.setText(tv);
        // Null or empty hours produce just the unit text "学时".
        tv_time.setText((TextUtils.isEmpty(bean.courseHours) ? "" : bean.courseHours)+"学时");
        ImageLoaderUtils.displayImage(viewHolder.itemView.getContext(), UrlUtils.toFullUrl(bean.screenshotPath), imageView, R.drawable.listnews_placeholder);
        tv_title.setText(bean.courseName);
        // A new listener is attached on every bind, so it refers to the course now shown in this
        // holder.
        iv_add.setOnClickListener(new CourseSearchClickListener(this,bean, viewHolder));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_main_filter_list;
    }

    /**
     * Holds what a click needs: the adapter (for its mode and notifications), the row's course and
     * its holder.
     */
    class CourseSearchClickListener implements View.OnClickListener {
        final CourseSearchAdapter adapter;
        final SpecialAndCoursewareSearchListReply.OutCourse course;
        final CommonHolder holder;

        @Override
        public void onClick(View v) {
            // In add mode, a course whose studyStatus is not -1 produces no request; remove mode
            // ignores studyStatus. The holder's context is cast to Activity for the response
            // handler.
            if (course.studyStatus == -1 && !adapter.isRemoveMode()) {
                StudyApi.addCustCourse(course.courseId, new CourseSearchAddCallback(this, CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在添加……"));
            } else if (adapter.isRemoveMode()) {
                StudyApi.delCustCourse(course.courseId, course.versionStudyRecord, new CourseSearchRemoveCallback(this, CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在移除……"));
            }

        }

        CourseSearchClickListener(CourseSearchAdapter adapter, SpecialAndCoursewareSearchListReply.OutCourse course, CommonHolder holder) {
            this.adapter = adapter;
            this.course = course;
            this.holder = holder;
        }

        class CourseSearchAddCallback extends ZResponse<CommonReplyState85> {
            final CourseSearchClickListener clickListener;


            @Override
            public void onSuccess(Response response, CommonReplyState85 reply) {
                // Setting the status to 0 makes the next bind show the add_s icon and stops a
                // second add request from this row.
                clickListener.course.studyStatus = 0;
                clickListener.adapter.notifyItemChanged(clickListener.holder.getAdapterPosition());//更新ui

            }

            CourseSearchAddCallback(CourseSearchClickListener clickListener, Class<CommonReplyState85> class2Json, Activity act, String msg) {
                super(class2Json, act, msg);
                this.clickListener = clickListener;
            }
        }

        class CourseSearchRemoveCallback extends ZResponse<CommonReplyState85> {
            final CourseSearchClickListener clickListener;


            @Override
            public void onSuccess(Response response, CommonReplyState85 reply) {
                // Runs only on a successful reply; the position is found from the course in the
                // data at reply time, not from the holder.
                int index = clickListener.adapter.getDatas().indexOf(clickListener.course);
                // A result of -1 means the course is no longer in the data, and then nothing is
                // removed or announced.
                if (index >= 0) {
                    // The data entry is removed before notifyItemRemoved, so the adapter's count
                    // already matches when the list reacts.
                    clickListener.adapter.getDatas().remove(index);
                    clickListener.adapter.notifyItemRemoved(index);//更新ui
                }

            }

            CourseSearchRemoveCallback(CourseSearchClickListener clickListener, Class<CommonReplyState85> class2Json, Activity act, String msg) {
                super(class2Json, act, msg);
                this.clickListener = clickListener;
            }
        }

    }

    /**
     * Read by the nested click listener to choose between the add and remove requests.
     */
    private boolean isRemoveMode() {
        return removeMode;
    }
}
