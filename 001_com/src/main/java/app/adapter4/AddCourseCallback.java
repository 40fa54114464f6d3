/*
 * Handles the reply to an add-course request sent by CourseAddClickListener. Its onSuccess sets
 * the row's studyStatus to 0 and redraws that row, so CourseListAdapter switches it away from the
 * -1 addable icon.
 */
package app.adapter4;

import android.app.Activity;

import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;

import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

class AddCourseCallback extends ZResponse<CommonReplyState85> {
    final CourseAddClickListener clickListener;

    AddCourseCallback(CourseAddClickListener clickListener, Class<CommonReplyState85> clazz, Activity activity, String msg) {
        super(clazz, activity, msg);
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Response response, CommonReplyState85 j) {
        clickListener.bean.studyStatus = 0;
        // The row index is read from the holder when the reply arrives, not when the click
        // happened.
        clickListener.adapter.notifyItemChanged(clickListener.holder.getAdapterPosition());

    }
}
