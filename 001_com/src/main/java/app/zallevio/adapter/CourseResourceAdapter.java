/*
 * Lists course resources, each with one action icon. In remove mode, tapping calls
 * StudyApi.delCustCourse. Otherwise, tapping a course whose studyStatus is -1 calls
 * StudyApi.addCustCourse. Each bind creates a CourseClickListener holding the adapter, bean and
 * holder. On a successful reply, its callbacks either set the bean's studyStatus to 0 and refresh
 * that row, or drop the bean from the adapter's data and announce the removal.
 */
package app.zallevio.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.StudyApi;
import api.UrlUtils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

/**
 * 描述: 课程资源分类筛选的结果页
 */
public class CourseResourceAdapter extends BaseRecyclerAdapter<CourseResourceListReply.DataBean> {

    private boolean removeMode;                         //true 显示移除按钮，点击移除课程  false 点击添加课程

    public CourseResourceAdapter(boolean removeMode) {
        this.removeMode = removeMode;
    }

    @Override

    public void setUpData(CommonHolder viewHolder, int position, int viewType, CourseResourceListReply.DataBean bean) {
        ImageView imageView = getView(viewHolder, R.id.imageView);
        TextView tv_title = getView(viewHolder, R.id.tv_title);
        TextView tv_label = getView(viewHolder, R.id.tv_label);
        TextView tv_time = getView(viewHolder, R.id.tv_time);
        ImageView iv_add = getView(viewHolder, R.id.iv_add);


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

        ImageLoaderUtils.displayImage(viewHolder.itemView.getContext(), UrlUtils.toFullUrl(bean.screenShotPath), imageView, R.drawable.listnews_placeholder);
        tv_title.setText(bean.courseName);
        tv_time.setText(bean.classificationName);
        // A createTime of 0 clears the label rather than formatting it, so a recycled row keeps no
        // earlier date.
        tv_label.setText(bean.createTime == 0 ? null : DateUtil.formatTime(bean.createTime));
        // A new listener is attached on every bind, so it always refers to the bean now shown in
        // this holder.
        iv_add.setOnClickListener(new CourseClickListener(this,bean, viewHolder));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_main_filter_list;
    }

    /**
     * Holds what a click needs: the adapter (for its mode and notifications), the row's bean and
     * the holder whose position is read when a reply arrives.
     */
    class CourseClickListener implements View.OnClickListener {
        final CourseResourceAdapter adapter;
        final CourseResourceListReply.DataBean bean;
        final CommonHolder holder;

        @Override
        public void onClick(View v) {
            // In add mode, a course whose studyStatus is not -1 produces no request; remove mode
            // ignores studyStatus. The holder's context is cast to Activity for the response
            // handler, so the list must live in an Activity.
            if (bean.studyStatus == -1 && !adapter.isRemoveMode()) {
                StudyApi.addCustCourse(bean.courseId, new CourseAddCallback(this, CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在添加……"));
            } else if (adapter.isRemoveMode()) {
                StudyApi.delCustCourse(bean.courseId, bean.versionStudyRecord, new CourseRemoveCallback(this, CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在移除……"));
            }

        }

        CourseClickListener(CourseResourceAdapter adapter, CourseResourceListReply.DataBean bean, CommonHolder holder) {
            this.adapter = adapter;
            this.bean = bean;
            this.holder = holder;
        }

        class CourseAddCallback extends ZResponse<CommonReplyState85> {
            final CourseResourceAdapter.CourseClickListener clickListener;


            @Override
            public void onSuccess(Response response, CommonReplyState85 reply) {
                // Setting the status to 0 makes the next bind show the add_s icon and stops a
                // second add request from this row.
                clickListener.bean.studyStatus = 0;
                clickListener.adapter.notifyItemChanged(clickListener.holder.getAdapterPosition());//更新ui

            }

            CourseAddCallback(CourseResourceAdapter.CourseClickListener clickListener, Class<CommonReplyState85> class2Json, Activity act, String msg) {
                super(class2Json, act, msg);
                this.clickListener = clickListener;
            }
        }

        class CourseRemoveCallback extends ZResponse<CommonReplyState85> {
            final CourseResourceAdapter.CourseClickListener clickListener;


            @Override
            public void onSuccess(Response response, CommonReplyState85 reply) {
                // The removal is announced at the holder's current position, and then the bean
                // itself is dropped from getDatas() by object match.
                clickListener.adapter.notifyItemRemoved(clickListener.holder.getAdapterPosition());//更新ui
                clickListener.adapter.getDatas().remove(clickListener.bean);


            }

            CourseRemoveCallback(CourseResourceAdapter.CourseClickListener clickListener, Class<CommonReplyState85> class2Json, Activity act, String msg) {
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
