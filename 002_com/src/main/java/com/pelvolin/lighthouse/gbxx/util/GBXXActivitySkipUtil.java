/*
 * Fetches a course's details and sends the user to a screen that fits them. A reply whose
 * scormFlag is "0" and that has an sdPath opens the video player; any other reply only shows a
 * toast. A separate web-course path first runs automatic login. When the refresh token is no
 * longer valid it sends the user to the login screen. After a successful login it opens the course
 * web page with the same detail object; any other login result goes to MainActivity.
 */
package com.pelvolin.lighthouse.gbxx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourseVideoPlayActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourseWebActivity;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.biz.GBXXUrlMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;

import okhttp3.Response;

public class GBXXActivitySkipUtil {

    /**
     * The request is asynchronous and its result arrives in the callbacks below, so this method
     * returns before any screen opens.
     */
    public static void skipToCourseDetail(final Activity mActivity, final String title, String courseId) {
        GBXXApiMgr.getCourseDetail(courseId, new ZResponse<CourseDetailReply>(CourseDetailReply.class, mActivity, "正在获取……") {
            @Override
            public void onSuccess(Response response, CourseDetailReply resObj) {
                // The activity may have been closed while the request was in flight. isDestroyed
                // exists only from API 17, so older devices rely on isFinishing alone. Returning
                // here avoids starting an activity from a dead context.
                if (mActivity == null || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed()) || mActivity.isFinishing()) {
                    return;
                }

                // Only non-SCORM courses with a video path can play here. For example, scormFlag
                // "1", or "0" with an empty sdPath, falls through to the toast.
                if ("0".equals(resObj.scormFlag) && !TextUtils.isEmpty(resObj.sdPath)) {// 视频页面
                    Intent intent = new Intent(mActivity, GBXXCourseVideoPlayActivity.class);
                    intent.putExtra("data", resObj);
                    mActivity.startActivity(intent);
                } else {
                    ToastUtil.toastShort("此为三分屏视频，请在电脑端查看。");
                }
            }

            @Override
            public void onError(int code, String error) {
                // Falls back to a fixed message when the server gives no error text.
                ToastUtil.toastShort(TextUtils.isEmpty(error) ? "获取课程详情失败" : error);
            }
        });
    }

    private static void skipToWebCourseDetail(final Activity mActivity, final String title, final CourseDetailReply
            courseDetail) {
        LoginMgr.loginAuto(mActivity, new LoginMgr.OnFinishListener() {
            @Override
            public void onFinished(boolean isSuccess, boolean isTokenValid, String error) {
                // The login callback can arrive later, so the captured activity is checked before
                // it is used.
                if (mActivity == null) {
                    return;
                }
                if (isSuccess) {//已登录且refreshToken有效，则直接进入学习页面
                    startCourseWebActivity(mActivity, title, courseDetail);
                } else {
                    if (isTokenValid) {//refresh_token有效，accessToken获取失败
                        ToastUtil.toastShort("token获取失败，请重试");
                    } else {//refreshToken已过期，无效
                        // The caller must be a BaseFrameActivity, otherwise the cast below throws
                        // ClassCastException. The result callback decides where the user goes
                        // after the login screen closes.
                        Intent login = new Intent(mActivity, LoginActivity.class);
                        ((BaseFrameActivity) mActivity).startActivityWithCallback(login, new ActivityResultHelper
                                .ResultCallback() {
                            @Override
                            public void onResult(int resultCode, Intent data) {
                                // Only RESULT_OK resumes opening the course. Any other result,
                                // including backing out of login, goes to MainActivity.
                                if (resultCode == Activity.RESULT_OK) {
                                    startCourseWebActivity(mActivity, title, courseDetail);
                                } else {
                                    ActivityUtil.startActivity(mActivity, MainActivity.class);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private static void startCourseWebActivity(Context mActivity, String title,
                                               CourseDetailReply courseDetail) {
        Intent intent = new Intent(mActivity, GBXXCourseWebActivity.class);
        intent.putExtra("title", title);
        // The page address is the resource-detail prefix with the course id appended. The flags
        // and the detail object travel as extras for GBXXCourseWebActivity.
        intent.putExtra("url", GBXXUrlMgr.getResourceDetailWebPrefix() + courseDetail.courseId);
        intent.putExtra("isshowclose", false);
        intent.putExtra("isneedlogin", true);
        intent.putExtra("data", courseDetail);
        mActivity.startActivity(intent);
    }
}
