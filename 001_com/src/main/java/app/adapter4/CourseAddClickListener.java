/*
 * Click handler for the icon on a CourseListAdapter row, which picks the request from the
 * adapter's mode. Outside remove mode, only a row with studyStatus -1 sends addCustCourse, and
 * AddCourseCallback handles the reply. In remove mode, the click sends delCustCourse with
 * versionStudyRecord, and RemoveCourseCallback handles the reply.
 */
package app.adapter4;

import android.app.Activity;
import android.view.View;

import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;

import api4.GbxxApi;

class CourseAddClickListener implements View.OnClickListener {
    /**
     * The callbacks read these three fields to update the bean and the row after the reply.
     */
    final CourseListAdapter adapter;
    final CourseResourceListReply.DataBean bean;
    final com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holder;

    CourseAddClickListener(CourseListAdapter adapt, CourseResourceListReply.DataBean beans,
                                   com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holders) {
        this.adapter = adapt;
        this.bean = beans;
        this.holder = holders;
    }

    @Override
    public void onClick(View v) {
        if (bean.studyStatus == -1 && !adapter.isRemoveMode()) {
            GbxxApi.addCustCourse(bean.courseId,
                    new AddCourseCallback(this, CommonReplyState85.class,
                            (Activity) this.holder.itemView.getContext(), "正在添加……"));
        } else if (adapter.isRemoveMode()) {
            GbxxApi.delCustCourse(bean.courseId, bean.versionStudyRecord, new RemoveCourseCallback(this, CommonReplyState85.class,
                    (Activity) this.holder.itemView.getContext(), "正在移除……"));
        }
    }
}
