/*
 * Runs static application start-up and caches device details. init returns at once while the
 * "first_install" flag reads true, which is also its value when the flag was never stored.
 * Otherwise it sets debug logging, installs a shared OkHttp client, starts TrafficUtil, and drops
 * a saved user whose isdomain is "1". Last, getSystemInfo writes the version and device details
 * into the "SystemInfo" SharedPreferences and keeps them in the static fields. The five public
 * "00" flags are never written here.
 */
package com.pelvolin.lighthouse.common.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.okhttp.OkHttpUtils;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.qhdj.BuildConfig;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse10.common.http.entity.ApiDns;
import com.pelvolin.lighthouse.common.util.TrafficUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class App10
{
    private static String versionname = "";
    private static String brand = "";
    private static String model = "";
    private static String serial_no = "";
    private static String os_ver = "";
    private static int screen_width = 0;
    private static int screen_height;
    private static int version = 0;

    public static String sysSpecial = "00";
    public static String blueTooth = "00";
    public static String apkFeature = "00";
    public static String goldFish = "00";
    public static String debugger = "00";

    public static void init(Context context)
    {
        // On a fresh install nothing below runs, so the HTTP client, traffic tracking and the
        // SystemInfo values are all left uninitialised.
        boolean isFirst = SPUtil.getBoolean("first_install", true);
        if (isFirst) return;

        String path = PathConst.APP;
        LogUtil.LOG_DEBUG = BuildConfig.DEBUG;

        initHttpOptions(context);

        TrafficUtil.init();

        //开始时已经登录了，还是平台域的，需要清空登陆状态
        if (UserMgr.getCurUserInfo() != null && "1".equals(UserMgr.getCurUserInfo().isdomain))
        {
            UserMgr.resetUserInfo();
        }

        App10.getSystemInfo(context);

        String sdcard = PathConst.SDCARD;
    }

    private static void initHttpOptions(Context context)
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read timeouts are 40000 ms, which is 40 s. The ApiDns resolver replaces
        // system DNS lookups for every request made through OkHttpUtils.
        OkHttpClient client = builder
                .connectTimeout(40000L, TimeUnit.MILLISECONDS)
                .readTimeout(40000L, TimeUnit.MILLISECONDS)
                .dns(new ApiDns())
                .build();
        OkHttpUtils.initClient(client);
    }

    public static void getSystemInfo(Context context)
    {
        try
        {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // The int versionCode is stored as text, so 12 becomes "12". If the package lookup
            // fails, version stays 0 and versionname stays "".
            version = info.versionCode;
            versionname = info.versionName;
            SharedPreferences pref = Utils.getApp().getSharedPreferences("SystemInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("version", version + "");
            editor.putString("versionname", versionname);
            // apply writes asynchronously; the device block below uses commit, which writes before
            // returning.
            editor.apply();
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try
        {
            brand = Build.BRAND;
            model = Build.MODEL;
            os_ver = Build.VERSION.RELEASE;
            WindowManager mWindowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
            // These are pixel sizes of the default display in its current orientation, so they
            // swap when the device rotates.
            screen_width = mWindowManager.getDefaultDisplay().getWidth();
            screen_height = mWindowManager.getDefaultDisplay().getHeight();

            SharedPreferences pref = Utils.getApp().getSharedPreferences("SystemInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("brand", brand);
            editor.putString("model", model);
            editor.putString("serial_no", serial_no);
            editor.putString("os_ver", os_ver);
            editor.putString("screen_width", screen_width + "");
            editor.putString("screen_height", screen_height + "");
            editor.commit();
        }
        catch (Exception e)
        {
            // The fallback stores whatever the fields held when the exception hit. If
            // getSystemService fails, brand, model and os_ver are already new, but the screen
            // sizes keep their earlier values, 0 on first run.
            SharedPreferences pref = Utils.getApp().getSharedPreferences("SystemInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("brand", brand);
            editor.putString("model", model);
            editor.putString("serial_no", serial_no);
            editor.putString("os_ver", os_ver);
            editor.putString("screen_width", screen_width + "");
            editor.putString("screen_height", screen_height + "");
            editor.commit();
            e.printStackTrace();
        }
    }
}
