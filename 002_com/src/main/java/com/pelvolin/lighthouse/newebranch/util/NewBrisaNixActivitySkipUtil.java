/*
 * Opens a course from its id by fetching the course detail, then picks a screen from the reply. A
 * reply that can be played directly goes to the video player; any other reply goes through an
 * automatic login before the course web page opens. When the login fails because the token is
 * invalid, LoginActivity is started with a result callback. That callback opens the web page on
 * RESULT_OK and otherwise falls back to MainActivity. Every step runs inside a callback, so the
 * Activity passed in may already be closing when the reply arrives.
 */
package com.pelvolin.lighthouse.newebranch.util;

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
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixCourseVideoPlayActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixCourseWebActivity;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.entity.CourseDetailReply;

import okhttp3.Response;

public class NewBrisaNixActivitySkipUtil {

    /**
     * The string passed to ZResponse is the progress text shown while the detail request is
     * running; title is carried through unchanged to the web page.
     */
    public static void skipToCourseDetail(final Activity mActivity, final String title, String courseId) {
        NewBrisaNixApiMgr.getCourseDetail(courseId, new ZResponse<CourseDetailReply>(CourseDetailReply.class, mActivity, "正在获取……") {
            @Override
            public void onSuccess(Response response, final CourseDetailReply resObj) {
                // The reply can arrive after the user has left the screen, so nothing is started
                // from a destroyed or finishing activity; isDestroyed exists only from API 17, so
                // the check is skipped below that level.
                if (mActivity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed()) || mActivity.isFinishing()) {
                    return;
                }

                // Example: scormFlag "0" with a non-empty sdPath opens the player; scormFlag "1",
                // or "0" with an empty sdPath, takes the web route.
                if ("0".equals(resObj.scormFlag) && !TextUtils.isEmpty(resObj.sdPath)) {
                    Intent intent = new Intent(mActivity, NewBrisaNixCourseVideoPlayActivity.class);
                    intent.putExtra("data", resObj);
                    mActivity.startActivity(intent);
                } else {
                    skipToWebCourseDetail(mActivity, title, resObj);
                }

            }
        });
    }

    /**
     * Web route: an automatic login runs first, and the page opens directly only if it succeeds.
     */
    private static void skipToWebCourseDetail(final Activity mActivity, final String title, final CourseDetailReply courseDetail) {
        LoginMgr.loginAuto(mActivity, new LoginMgr.OnFinishListener() {
            @Override
            public void onFinished(boolean isSuccess, boolean isTokenValid, String error) {
                if (mActivity == null) {
                    return;
                }

                if (isSuccess) {
                    startCourseWebActivity(mActivity, title, courseDetail);
                } else {
                    if (isTokenValid) {//表示是token有效时，链接失败的情况
                        ToastUtil.toastShort("token获取失败，请重试");
                    } else {
                        // Invalid token: the user is sent to the login screen. mActivity must be a
                        // BaseFrameActivity here, because only that type offers
                        // startActivityWithCallback.
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        ((BaseFrameActivity) mActivity).startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                            @Override
                            public void onResult(int resultCode, Intent intent) {
                                // Any result other than RESULT_OK, including backing out of login,
                                // leads to MainActivity instead of the course.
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

    /**
     * A plain Context is enough here, since this method only builds and starts an Intent.
     */
    private static void startCourseWebActivity(Context mActivity, String title, CourseDetailReply courseDetail) {
        Intent intent = new Intent(mActivity, NewBrisaNixCourseWebActivity.class);
        intent.putExtra("title", title);
        // The course id is appended straight to the prefix with no separator; for example, id 123
        // produces the prefix followed by 123.
        intent.putExtra("url", DYJYUrlMgr.getResourceDetailWebPrefix() + courseDetail.courseId);
        intent.putExtra("isshowclose", false);
        intent.putExtra("isneedlogin", true);
        intent.putExtra("data", courseDetail);
        mActivity.startActivity(intent);
    }
}
