package com.pelvivel.libutils.libretrofit;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * Shared request values: the tip texts that presenters show when a call fails, and the values
 * sent with requests (the signed-in token, the app version and a device id).
 */
public class BanbenUtils {

    private static volatile BanbenUtils instance;

    /** Shown by the presenters when a request fails in transport (no reply at all). */
    public String net_tips = "网络连接异常，请检查网络后重试";

    /** Shown when a reply arrives but cannot be used. */
    public String error_tips = "服务器异常，请稍后重试";

    private BanbenUtils() {
    }

    public static BanbenUtils getInstance() {
        if (instance == null) {
            synchronized (BanbenUtils.class) {
                if (instance == null) {
                    instance = new BanbenUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The token that the login screens store under "token" in the default preferences, or "" when
     * nobody is signed in.
     */
    public String getToken() {
        return SPUtils.getInstance().getString("token", "");
    }

    /**
     * The installed version name of the app.
     */
    public String getVersion() {
        String version = AppUtils.getAppVersionName();
        return version == null ? "" : version;
    }

    /**
     * A stable id of this device. Apps cannot read the IMEI any more, so the Android id stands for
     * it.
     */
    public String getImei() {
        String id = DeviceUtils.getAndroidID();
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
