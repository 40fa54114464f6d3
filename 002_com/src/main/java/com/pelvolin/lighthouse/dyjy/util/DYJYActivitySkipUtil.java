/*
 * Fetches a course's detail by id and, when the reply arrives, either opens the video player with
 * the reply as its "data" extra or shows a toast.
 */
package com.pelvolin.lighthouse.dyjy.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseDetailReply;

import okhttp3.Response;

public class DYJYActivitySkipUtil {
    public static void skipToCourseDetail(Activity mActivity, String title, String courseId) {
        // The call returns at once and the reply is handled later in onSuccess, so the activity
        // may have gone away in the meantime.
        DYJYApiMgr.getCourseDetail(
                courseId, new ZResponse<CourseDetailReply>(CourseDetailReply.class, mActivity, "正在获取...") {
                    @Override
                    public void onSuccess(Response response, CourseDetailReply resObj) {
                        // Skips the work if the activity was destroyed or is finishing while the
                        // request ran; isDestroyed exists only from API 17, hence the version
                        // check.
                        if (mActivity == null || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed()) || mActivity
                                .isFinishing()) {
                            return;
                        }
                        // A playable video needs scormFlag "0" and a non-empty sdPath; flag "0"
                        // with an empty path does nothing at all.
                        if ("0".equals(resObj.scormFlag) && !TextUtils.isEmpty(resObj.sdPath)) {
                            Intent intent = new Intent(mActivity, DYJYCourseVideoPlayActivity.class);
                            intent.putExtra("data", resObj);
                            mActivity.startActivity(intent);
                        } else if ("1".equals(resObj.scormFlag)) {
                            // Flag "1" opens no screen and only tells the user to view the course
                            // on a computer.
                            ToastUtil.toastShort("此为三分屏视频，请在电脑端查看。");
                        }
                    }
                }
        );
    }
}
