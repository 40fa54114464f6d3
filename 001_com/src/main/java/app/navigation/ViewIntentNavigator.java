/*
 * Opens in-app web pages described by a ViewIntentInfo, but only after the user has logged in. A
 * "dangqun" type takes the URL from the text after "&url=" in the path and opens DangQunActivity.
 * A "dywlxy" type first asks ExamApi whether the service is usable and opens the web activity only
 * on success. Any exception while reading the info sends the user to ComingSoonActivity.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.lighthouse.common.activity.ComingSoonActivity;
import com.pelvolin.lighthouse10.common.activity.CommonYewuWebActivity;
import com.pelvolin.lighthouse.dywlxy.http.entity.BaseReplyBeanDywlxy;
import com.pelvolin.lighthouse.master.amodule.dangqun.DangQunActivity;
import com.pelvolin.lighthouse.master.entity.ViewIntentInfo;

import okhttp3.Response;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import exam.ExamApi;
import app.launch.AppLauncher;
import app.launch.LoginHelper;
import app.config.AccessPaths;

public class ViewIntentNavigator {

    static void openDangQunUrl(Activity activity, String url) {
        openDangQunPage(activity, url);
    }

    static void openDywlxyUrl(Activity activity, String url) {
        openDywlxyWebPage(activity, url);
    }

    public static void openViewIntent(Activity activity, ViewIntentInfo info) {
        // The whole lookup runs inside onLogin, so nothing opens until login completes.
        LoginHelper.requireLoginAndRun(activity, new AppLauncher.LoginCallback() {
            @Override
            public void onLogin() {
                try {
                    // For a path of "a=1&url=x", element [1] is "x". With no "&url=", reading [1]
                    // throws, and so does a null type, and both end in the catch below. Types
                    // other than the two shown do nothing.
                    if (info.type.equals("dangqun")) {
                        String dangQunUrl = info.path.split("&url=")[1];
                        openDangQunUrl(activity, dangQunUrl);
                    } else if (info.type.equals("dywlxy")) {
                        String url = info.url;
                        openDywlxyUrl(activity, url);
                    }
                } catch (Exception e) {
                    ActivityUtil.startActivity(activity, ComingSoonActivity.class);
                }
            }
        });
    }


    private static void openDywlxyWebPage(Activity activity, String url) {
        // The web page opens only when the server reply has success set. Otherwise its message is
        // shown as a short toast, and transport errors are left to the base ZResponse.
        ExamApi.canUse(new ZResponse<BaseReplyBeanDywlxy>(BaseReplyBeanDywlxy.class, activity) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanDywlxy dywlxy) {
                if (!dywlxy.success) {
                    ToastUtil.toastShort(dywlxy.message);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("keyUrl", url);
                intent.putExtra("keyAppType", AccessPaths.APP_TYPE_DYWLXY);
                intent.setClass(activity, CommonYewuWebActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    private static void openDangQunPage(Activity activity, String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(activity, DangQunActivity.class);
        activity.startActivity(intent);
    }
}
