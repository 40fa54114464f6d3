/*
 * Handles the reply to an add-course request sent by ArchiveAddClickListener. Its onSuccess marks
 * the bean's studyStatus as the string "0", redraws the row in PersonalArchivesAdapter, and sets
 * the kept activity's result to RESULT_OK.
 */
package app.adapter4;

import android.app.Activity;

import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;

import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

class ArchiveAddCallback extends ZResponse<CommonReplyState85> {
    final ArchiveAddClickListener clickListener;
    final Activity activity;

    /**
     * The activity given to ZResponse and the one kept for setResult are separate parameters;
     * ArchiveAddClickListener passes the same activity for both.
     */
    ArchiveAddCallback(ArchiveAddClickListener clickListener, Class clazz, Activity activity, String msg, Activity a) {
        super(clazz, activity, msg);
        this.clickListener = clickListener;
        this.activity = a;
    }

    @Override
    public void onSuccess(Response response, CommonReplyState85 j) {
        clickListener.bean.studyStatus = "0";
        clickListener.adapter.notifyItemChanged(clickListener.holder.getAdapterPosition());
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }
    }
}
