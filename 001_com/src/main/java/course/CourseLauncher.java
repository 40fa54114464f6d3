/*
 * Fetches a course's resource details by id and acts on the reply's scormFlag. The ZResponse
 * callback is built with the activity and a loading message. When the reply arrives, it either
 * opens the video player or shows a toast.
 */
package course;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseDetailReply;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.frame.util.ToastUtil;

import api.StudyApi;

public class CourseLauncher {

    public static void launchCourse(Activity activity,String courseName, String courseId) {
        StudyApi.getCourseResourceDetail(courseId, new ZResponse<CourseDetailReply>(CourseDetailReply.class, activity, "正在获取...") {
            @Override
            public void onSuccess(Response call, CourseDetailReply reply) {
                // The reply comes back later, so the activity may already be gone; in that case
                // nothing is started.
                if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                // Flag "0" opens the player only when sdPath is non-empty, and passes the whole
                // reply as the "data" extra.
                if ("0".equals(reply.scormFlag)) {
                    if (!TextUtils.isEmpty(reply.sdPath)) {
                        Intent intent = new Intent(activity, DYJYCourseVideoPlayActivity.class);
                        intent.putExtra("data", reply);
                        activity.startActivity(intent);
                    }
                }else if("1".equals(reply.scormFlag)) {
                    ToastUtil.toastShort("此为三分屏视频，请在电脑端查看。");
                }
            }
        });
    }
}
