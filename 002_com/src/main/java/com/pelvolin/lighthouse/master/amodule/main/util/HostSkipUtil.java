/*
 * Opens host-provided modules after the login check passes, choosing the path by the info's type.
 * For "dangqun" it opens DangQunActivity with a url cut out of the path. For "dywlxy" it first
 * asks the server whether the module may be used, then opens CommonYewuWebActivity. Any other type
 * does nothing once logged in.
 */
package com.pelvolin.lighthouse.master.amodule.main.util;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.common.activity.ComingSoonActivity;
import com.pelvolin.lighthouse10.common.activity.CommonYewuWebActivity;
import com.pelvolin.lighthouse.dywlxy.biz.DywlxyApiMgr;
import com.pelvolin.lighthouse.dywlxy.http.entity.BaseReplyBeanDywlxy;
import com.pelvolin.lighthouse.master.amodule.dangqun.DangQunActivity;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.consts.AppsItemPathConfig;
import com.pelvolin.lighthouse.master.entity.ViewIntentInfo;

import okhttp3.Response;

public class HostSkipUtil {
    public static void startActivityCheckLogin(final Activity activity, final ViewIntentInfo info) {
        LoginMgr.checkLogin(activity, new AppsItemMgr.OnLoginListener() {
            @Override
            public void onLogin() {
                try {
                    if (info.type.equals("dangqun")) {
                        // Takes the text after the first "&url=": path "a=1&url=x" gives "x". A
                        // path without that marker throws ArrayIndexOutOfBoundsException, which is
                        // caught below.
                        String url = info.path.split("&url=")[1];
                        startDQFWZX(activity, url);
                    } else if (info.type.equals("dywlxy")) {
                        String url = info.url;
                        startDywlxy(activity, url);
                    }

                } catch (Exception e) {
                    // Any exception in the branches above, including a null type or path, falls
                    // back to the coming-soon screen.
                    ActivityUtil.startActivity(activity, ComingSoonActivity.class);
                }
            }
        });
    }

    private static void startDQFWZX(Activity activity, String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(activity, DangQunActivity.class);
        activity.startActivity(intent);
    }


    private static void startDywlxy(final Activity activity, final String url) {
        DywlxyApiMgr.canUse(new ZResponse<BaseReplyBeanDywlxy>(BaseReplyBeanDywlxy.class, activity) {


            @Override
            public void onSuccess(Response response, BaseReplyBeanDywlxy resObj) {
                // When the server refuses, its message is shown and nothing is opened.
                if (!resObj.success) {
                    ToastUtil.toastShort(resObj.message);
                    return;
                }
                Intent intent = new Intent();
                // The url travels under keyUrl here, not under the "url" key that DangQunActivity
                // receives.
                intent.putExtra("keyUrl", url);
                intent.putExtra("keyAppType", AppsItemPathConfig.DYWLXY);
                intent.setClass(activity, CommonYewuWebActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onError(int code, String error) {
                // Only delegates to ZResponse's default error handling.
                super.onError(code, error);
            }

        });
    }
}
