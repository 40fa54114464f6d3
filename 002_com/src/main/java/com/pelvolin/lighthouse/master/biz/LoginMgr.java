/*
 * Handles the user's sign-in lifecycle: a session check before an action, silent re-login when a
 * stored token exists, manual login with credentials or an anonymous code, code requests and
 * logout. Both login paths post a LoginInfoApply carrying the device UUID to the login URL. On
 * success, name and phone are Base64-decoded and RSA-decrypted, isdomain is set to "0", and the
 * reply goes to UserMgr.login. Results reach callers through OnFinishListener. Only a successful
 * manual login also registers the device with MobPush and submits its push token.
 */
package com.pelvolin.lighthouse.master.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.common.util.RSACoder;
import com.pelvolin.lighthouse.master.amodule.personal.message.biz.DTMsgApiMgr;
import com.pelvolin.lighthouse.master.entity.LCTokenBindBean;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.LoginCodeApply;
import com.pelvolin.lighthouse10.master.http.entity.LoginInfoApply;
import com.pelvivel.libutils.SlbLoginUtil;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.binary.Base64;

/**
 * 用户相关各种登录功能的管理类
 */
public class LoginMgr {


    /**
     * Delegates with isLoginSuccess true, so an existing session runs the listener at once and
     * returns true.
     */
    public static boolean checkLogin(Activity activity, final AppsItemMgr.OnLoginListener onLoginListener) {
        return checkLogin(true, activity, onLoginListener);
    }

    /**
     * Calls onLogin synchronously and returns true only when isLoginSuccess is true and UserMgr
     * reports a session. Otherwise it hands off to SlbLoginUtil and returns false, and the
     * listener runs later from the Runnable passed there. Passing false forces the login route
     * even when a session exists. onLoginListener is dereferenced on both paths.
     */
    public static boolean checkLogin(boolean isLoginSuccess, Activity activity, final AppsItemMgr.OnLoginListener onLoginListener) {
        if (isLoginSuccess && UserMgr.isLogin()) {
            onLoginListener.onLogin();
            return true;
        } else {
            SlbLoginUtil.get().loginTowhere(activity, new Runnable() {
                @Override
                public void run() {
                    onLoginListener.onLogin();
                }
            });
            return false;
        }
    }

    /**
     * The second flag is false when no token is stored, on a 403 during auto-login, and on every
     * manual-login failure. msg is null on success and "" when no token exists.
     */
    public interface OnFinishListener {
        void onFinished(boolean isSuccess, boolean isNeedManualLogin, String msg);
    }

    ////////////////////////////////////////////////////////////////////////////////////

    public static void logout() {
        // Posts to the logout URL with no body and ignores both outcomes. UserMgr's local session
        // is not cleared by this method.
        HttpHeaderUtil.post(HttpUrlMaster.LOGOUT, null, new ZStringResponse(){
            @Override
            public void onSuccess(Response response, String resObj) {

            }

            @Override
            public void onError(int id, Call call, Exception e) {

            }
        });
    }

    /**
     * 自动登录，不弹出进度框
     */
    public static void loginAuto(OnFinishListener onFinishListener) {
        // Passes a null activity, so ZResponse gets no activity to show its progress text on.
        loginAuto(null, onFinishListener);
    }

    /**
     * 自动登录，弹出进度框
     */
    public static void loginAuto(Activity activity, final OnFinishListener onFinishListener) {
        // Only nullness is checked here. An empty token string still leads to a request, and the
        // body sent carries just the device UUID.
        final String loginToken = UserMgr.getTokenFromeFile();
        if (loginToken != null) {
            //自动登录
            LoginInfoApply login = new LoginInfoApply();
            login.device_id = DeviceUtil.getUUID();

            String url = HttpUrlMaster.LOGIN;
            // The activity, when non-null, and the "syncing" text are handed to ZResponse for its
            // progress display.
            HttpHeaderUtil.post(url, login, new ZResponse<UserInfo>(UserInfo.class, activity, "正在同步信息...") {
                @Override
                public void onSuccess(Response response, UserInfo reply) {
                    try {
                        // If either field fails to decode or decrypt, the catch below runs before
                        // UserMgr.login. The session is then not stored and the listener sees a
                        // failure.
                        reply.isdomain = "0";
                        reply.name = new String(RSACoder.decryptByPublicKey(Base64.decodeBase64(reply.name), null));
                        reply.phone = new String(RSACoder.decryptByPublicKey(Base64.decodeBase64(reply.phone), null));
                        // The user is stored only after both fields decrypt, so listeners never
                        // see a half-decoded user.
                        UserMgr.login(reply);
                        if (onFinishListener != null) {
                            onFinishListener.onFinished(true, true, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (onFinishListener != null) {
                            // A decode failure here still reports true as the second flag, unlike
                            // the same failure in loginManual, which reports false.
                            onFinishListener.onFinished(false, true, "数据异常，请重试");
                        }
                    }

                }

                @Override
                public void onError(int errorType, String errorInfo) {
                    // 403 is the only code that clears the local session and reports false as the
                    // second flag. errorType 0 skips the toast but still reaches the listener.
                    // Example: 500 toasts errorInfo and reports (false, true, errorInfo).
                    if (errorType == 403) {
                        ToastUtil.toastShort(errorInfo);
                        UserMgr.logout();
                    } else if (errorType != 0) {
                        ToastUtil.toastShort(errorInfo);
                    }
                    if (onFinishListener != null) {
                        onFinishListener.onFinished(false, errorType != 403, errorInfo);
                    }
                }

                @Override
                public void onFinished() {
                    // Runs after success or error: the base class finishes first, then the
                    // auto-login statistic is recorded with the application context.
                    super.onFinished();
                    UmengAnalyzeMrg.automaticLoginStatic(Utils.getApp());
                }
            });
        } else {
            if (onFinishListener != null) {
                // No stored token: nothing is sent, and the listener gets false for both flags and
                // an empty message.
                onFinishListener.onFinished(false, false, "");
            }
        }
    }

    /**
     * @param userName    用户名
     * @param pwd         密码
     * @param code        匿名登录码，不为空时使用匿名登录
     * @param barActivity 弹出进度框的activity
     */
    public static void loginManual(String userName, String pwd, final String code, final Activity barActivity, final OnFinishListener onFinishListener) {
        // Stays null for credential login; only the anonymous path sends a header.
        LinkedHashMap<String, String> header = null;
        LoginInfoApply login = new LoginInfoApply();
        // A non-empty code takes priority. Username and password are then left unset, and the
        // anonymousCode header is the only identity sent.
        if (!TextUtils.isEmpty(code)) {
            header = new LinkedHashMap<String, String>() {
                {
                    put("anonymousCode", code);
                }
            };
        } else {
            String encodePWD;
            String encodeUserName;
            try {
                // Each credential is RSA-encrypted with the public key and then Base64-encoded. If
                // either step throws, a toast appears and the method returns without calling
                // onFinishListener, so the caller gets no callback.
                encodePWD = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(pwd, null)));
                encodeUserName = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(userName, null)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.toastShort("数据异常，请重试");
                return;
            }
            login.password = encodePWD;
            login.username = encodeUserName;
        }
        login.device_id = DeviceUtil.getUUID();

        String url = HttpUrlMaster.LOGIN;
        // ZHttp.postWithHeader lets the optional anonymousCode header travel with the body; a null
        // header means credentials only.
        ZHttp.postWithHeader(url, header, login, new ZResponse<UserInfo>(UserInfo.class, barActivity, "正在登录") {
            @Override
            public void onSuccess(Response response, UserInfo resObj) {
                resObj.isdomain = "0";
                try {
                    resObj.name = new String(RSACoder.decryptByPublicKey(Base64.decodeBase64(resObj.name), null));
                    resObj.phone = new String(RSACoder.decryptByPublicKey(Base64.decodeBase64(resObj.phone), null));
                    UserMgr.login(resObj);
                    // Push binding and token upload start only after UserMgr.login has stored the
                    // user. Both run asynchronously, and the listener does not wait for them.
                    bindMobPush();//绑定MOBPush
                    getPushToken();//提交推送token
                    if (onFinishListener != null) {
                        onFinishListener.onFinished(true, true, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onFinishListener != null) {
                        onFinishListener.onFinished(false, false, "数据异常，请重试");
                    }
                }
            }

            @Override
            public void onError(int errorType, String errorInfo) {
                // The base class's error handling runs first, then the listener gets (false,
                // false, errorInfo) for any error code.
                super.onError(errorType, errorInfo);
                if (onFinishListener != null) {
                    onFinishListener.onFinished(false, false, errorInfo);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Records the manual-login statistic against barActivity after every attempt,
                // whatever the outcome.
                UmengAnalyzeMrg.manualLoginStatic(barActivity);
            }
        });
    }

    /**
     * 请求登录验证码
     */
    public static String getCode(ZResponse response) {
        // Returns whatever ZHttp.post returns. Only the device UUID is sent, and the caller's
        // response object handles the reply.
        LoginCodeApply apply = new LoginCodeApply();
        apply.device_id = DeviceUtil.getUUID();
        return ZHttp.post(HttpUrlMaster.GET_CODE, apply, response);
    }

    /**
     * 获取推送token并提交到服务端
     */
    private static void getPushToken() {
        // A null token ends the chain without a request. bindLCToken errors are dropped, and
        // success only logs the reply code.
        MobPush.getDeviceToken(new MobPushCallback<String>() {
            @Override
            public void onCallback(String token) {
                if (token == null) {
                    return;
                }
                DTMsgApiMgr.bindLCToken(token, new ZResponse<LCTokenBindBean>(LCTokenBindBean.class) {
                    @Override
                    public void onSuccess(Response response, LCTokenBindBean resObj) {
                        LogUtil.v("getPushToken--->", resObj.code);
                    }

                    @Override
                    public void onError(int errorType, String errorInfo) {

                    }
                });
            }
        });
    }

    /**
     * 通知服务端，MobPush绑定了客户端
     */
    private static void bindMobPush() {
        // Whatever id MobPush returns is passed to bindMobPushReq. Server errors are dropped, and
        // success only logs resObj.success.
        MobPush.getRegistrationId(new MobPushCallback<String>() {//用于获取regId
            @Override
            public void onCallback(String registrationId) {
                //添加返回id
                DTMsgApiMgr.bindMobPushReq(registrationId, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                        LogUtil.v("bindMobPush--->", resObj.success);

                    }

                    @Override
                    public void onError(int errorType, String errorInfo) {

                    }
                });
            }
        });
    }
}
