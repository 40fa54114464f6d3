/*
 * Fetches a course's detail by id and, once the reply arrives, opens the video player with the
 * whole reply or shows a toast. The player opens only when the reply marks the course with
 * scormFlag "0" and gives a non-empty sdPath. Any other reply, or a failed request, ends in a
 * short toast. The activity is checked again in the callback because the answer arrives after the
 * call returns.
 */
package app.course.launcher;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourseVideoPlayActivity;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseDetailReply;

import api4.GbxxApi;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class CourseLauncher {

    /**
     * 获取课程详情后打开课程视频
     */
    public static void launchCourseVideo(final Activity activity, String data, String id) {
        GbxxApi.requestCourseDetail(id, new ZResponse<CourseDetailReply>(CourseDetailReply.class, activity,"正在获取……") {
            @Override
            public void onSuccess(Response call, CourseDetailReply value) {
                // The screen may have closed while the request ran. A null, destroyed or finishing
                // activity ends the callback quietly, with no player and no toast.
                if(activity==null || activity.isDestroyed() || activity.isFinishing()){
                    return;
                }
                //非三分屏课程才可在手机端播放
                if ("0".equals(value.scormFlag) && !TextUtils.isEmpty(value.sdPath)) {
                    // Both tests must pass: scormFlag exactly "0" and sdPath not empty. A null or
                    // "1" flag, or an empty path, leads to the toast.
                    Intent intent = new Intent(activity, GBXXCourseVideoPlayActivity.class);
                    // The whole reply object travels in the "data" extra, so the player reads it
                    // back under that key.
                    intent.putExtra("data", value);
                    activity.startActivity(intent);
                } else {
                    ToastUtil.toastShort("此为三分屏视频，请在电脑端查看。");
                }
            }

            @Override
            public void onError(int requestCode, String errorMsg) {
                // A null or empty server message is replaced with a generic failure text.
                ToastUtil.toastShort(TextUtils.isEmpty(errorMsg) ? "获取课程详情失败" : errorMsg);
            }
        });
    }

}
