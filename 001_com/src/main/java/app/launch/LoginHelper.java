/*
 * Handles sign-in: gating actions behind login, password or anonymous-code login, refreshing the
 * stored profile, and registering push identifiers afterwards. login and syncUserInfo both post
 * the device id to the login endpoint. Both decode the encoded name and phone in the reply with
 * RSA public-key decryption before saving the profile in UserSession. A successful manual login
 * then binds the push registration id and device token. Results reach callers through
 * LoginCallback.onFinished, as a success flag, a notify flag and an error text.
 */
package app.launch;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.master.entity.LCTokenBindBean;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.master.http.entity.LoginCodeApply;
import com.pelvolin.lighthouse10.master.http.entity.LoginInfoApply;
import com.pelvivel.libutils.SlbLoginUtil;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;

import java.util.LinkedHashMap;

import app.analytics.AnalyticsReporter;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import app.api.message.MessageApi;
import codec.ByteCodec;
import app.http.RequestHelper;
import app.util.RsaUtil2;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class LoginHelper {

    public interface LoginCallback {
        void onFinished(boolean success, boolean notify, String errorMessage);
    }

    /**
     * When checkSession is set and a user is logged in, runs the callback at once and returns
     * true. Otherwise it passes SlbLoginUtil a runnable that calls the callback and returns false,
     * meaning the callback has not run yet.
     */
    public static boolean requireLogin(boolean checkSession, Activity activity, AppLauncher.LoginCallback callback) {
        if (checkSession && UserSession.isLoggedIn()) {
            callback.onLogin();
            return true;
        }

        SlbLoginUtil.get().loginTowhere(activity, new Runnable() {
            @Override
            public void run() {
                callback.onLogin();
            }
        });
        return false;
    }

    /**
     * Requests a code for this device id and returns RequestHelper's result string.
     */
    public static String getLoginCode(ZResponse callback) {
        LoginCodeApply apply = new LoginCodeApply();
        apply.device_id = DeviceUtil.getDeviceId();
        return RequestHelper.postObjectMap(HttpUrlMaster.GET_CODE, apply, callback);
    }

    /**
     * Runs only when a profile is already stored; otherwise it reports (false, false, "") at once
     * without sending a request.
     */
    public static void syncUserInfo(Activity activity, LoginCallback callback) {
        if (UserSession.getUserInfo() != null) {
            LoginInfoApply apply = new LoginInfoApply();
            apply.device_id = DeviceUtil.getDeviceId();
            HttpHeaderUtil.post(HttpUrlMaster.LOGIN, apply, new ZResponse<UserInfo>(UserInfo.class, activity, "正在同步信息...") {
                @Override
                public void onSuccess(Response response, UserInfo o) {
                    try {
                        o.isdomain = "0";
                        // The reply carries name and phone as encoded ciphertext. Each is decoded
                        // by ByteCodec, decrypted with the public key and written back before the
                        // object is saved. Any failure lands in the catch block and is reported
                        // with notify=true.
                        String name = new String(RsaUtil2.decryptWithPublicKey(ByteCodec.decode(o.name), null));
                        o.name = name;
                        o.phone = new String(RsaUtil2.decryptWithPublicKey(ByteCodec.decode(o.phone), null));
                        UserSession.saveUserInfo(o);

                        if (callback != null) {
                            callback.onFinished(true, true, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFinished(false, true, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // A 403 clears the stored profile and is reported with notify=false. Code 0
                    // shows no toast, and every other code shows one. Example: 500 shows a toast,
                    // then calls callback(false, true, msg).
                    if (code == 403) {
                        ToastUtil.toastShort(errorMsg);
                        UserSession.clearUserInfo();
                    } else if (code != 0) {
                        ToastUtil.toastShort(errorMsg);
                    }

                    if (callback != null) {
                        callback.onFinished(false, code != 403, errorMsg);
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // Runs after both success and error, so every sync that sent a request reports
                    // the automatic-login event.
                    AnalyticsReporter.reportAutomaticLogin(Utils.getApp());
                }
            });
        } else if (callback != null) {
            callback.onFinished(false, false, "");
        }
    }

    /**
     * An anonymous login sends only the code as an "anonymousCode" header, with no username or
     * password. Otherwise both are RSA-encrypted and then encoded. If encryption fails, the method
     * shows a toast and returns without calling the callback or sending anything.
     */
    public static void login(final String username, final String password, final String anonymousCode, final Activity activity,
                             final LoginCallback callback) {
        LoginInfoApply apply = new LoginInfoApply();

        LinkedHashMap<String, String> header = null;
        if (!TextUtils.isEmpty(anonymousCode)) {
            // Double-brace initialisation creates an anonymous LinkedHashMap subclass holding one
            // entry.
            header = new LinkedHashMap<String, String>() {{
                put("anonymousCode", anonymousCode);
            }};
        } else {
            String pwd;
            String finalUsername;
            try {
                pwd = new String(ByteCodec.encode(RsaUtil2.encryptWithPublicKey(password, null)));
                finalUsername = new String(ByteCodec.encode(RsaUtil2.encryptWithPublicKey(username, null)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.toastShort("数据异常，请重试");
                return;
            }

            apply.password = pwd;
            apply.username = finalUsername;
        }

        apply.device_id = DeviceUtil.getDeviceId();

        RequestHelper.postObjectForm(HttpUrlMaster.LOGIN, header, apply, new ZResponse<UserInfo>(UserInfo.class, activity, "正在登录") {

            @Override
            public void onSuccess(Response response, UserInfo o) {
                // Decoding mirrors syncUserInfo. The profile is saved before push binding starts.
                o.isdomain = "0";
                try {
                    String name = new String(RsaUtil2.decryptWithPublicKey(ByteCodec.decode(o.name), null));
                    o.name = name;
                    o.phone = new String(RsaUtil2.decryptWithPublicKey(ByteCodec.decode(o.phone), null));
                    UserSession.saveUserInfo(o);

                    bindPushAfterLogin();
                    bindDeviceTokenAfterLogin();

                    if (callback != null) {
                        callback.onFinished(true, true, null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toastShort("数据异常，请重试");
                    if (callback != null) {
                        // A decode failure here is reported with notify=false, unlike the catch in
                        // syncUserInfo.
                        callback.onFinished(false, false, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Base handling runs first; the callback is then always told notify=false.
                super.onError(code, errorMsg);
                if (callback != null) {
                    callback.onFinished(false, false, errorMsg);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                AnalyticsReporter.reportManualLogin(activity);
            }
        });
    }

    /**
     * 登录完成后绑定注册id
     */
    static void bindPushAfterLogin() {
        bindRegistrationId();
    }

    /**
     * 登录完成后绑定设备token
     */
    static void bindDeviceTokenAfterLogin() {
        bindDeviceToken();
    }

    /**
     * Asks MobPush for the registration id asynchronously and sends it to
     * MessageApi.getPlaceholderByCode. The result is only logged, and errors are ignored.
     */
    private static void bindRegistrationId() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {
                MessageApi.getPlaceholderByCode(s, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanMaster2 o) {
                        LogUtil.v("bindMobPush--->", o.success);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * Same as requireLogin with the session check turned on.
     */
    public static boolean requireLoginAndRun(Activity activity, AppLauncher.LoginCallback callback) {
        return requireLogin(true, activity, callback);
    }

    private static void bindDeviceToken() {
        MobPush.getDeviceToken(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {
                // A null token leaves nothing to register, so no request is sent.
                if (s == null) {
                    return;
                }
                MessageApi.registerPush(s, new ZResponse<LCTokenBindBean>(LCTokenBindBean.class) {
                    @Override
                    public void onSuccess(Response response, LCTokenBindBean o) {
                        LogUtil.v("getPushToken--->", o.code);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * Passes a null activity, so the sync request is built without one.
     */
    public static void syncUserInfoSilently(LoginCallback callback) {
        syncUserInfo(null, callback);
    }
}
