package app.adapter4;

import android.app.Activity;

import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;

import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

/**
 * After a successful delete, the row is animated out and its bean is dropped from the adapter
 * data.
 */
class RemoveCourseCallback extends ZResponse<CommonReplyState85> {
    final CourseAddClickListener clickListener;

    RemoveCourseCallback(CourseAddClickListener adapter, Class<CommonReplyState85> clazz, Activity activity, String msg) {
        super(clazz, activity, msg);
        this.clickListener = adapter;
    }

    @Override
    public void onSuccess(Response response, CommonReplyState85 j) {
        // The position is taken from the bean's place in the adapter data when the reply arrives,
        // not from the holder, which may have been recycled meanwhile.
        int position = clickListener.adapter.getDatas().indexOf(clickListener.bean);
        if (position >= 0) {
            clickListener.adapter.getDatas().remove(position);
            clickListener.adapter.notifyItemRemoved(position);
        }
    }
}
