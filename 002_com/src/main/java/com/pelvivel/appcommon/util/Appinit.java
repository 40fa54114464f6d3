/*
 * Runs the app's one-time startup setup through Initsdk, in a fixed order. It sets up routing,
 * key-value storage, screen adaptation, languages, the default HTTPS socket factory, the file
 * downloader, AMap privacy consent and two Retrofit clients. Two activity lifecycle callbacks each
 * keep their own counter of started minus stopped activities. mFinalCount only feeds logging,
 * while count hides the "musicFloat" floating window when it reaches zero. configWebView is called
 * separately; on Android P and later it gives each process its own WebView data directory.
 */
package com.pelvivel.appcommon.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse.common.app.App10;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.RetrofitNetNew3;
import com.pelvivel.liblanguage.MultiLanguages;
import com.pelvivel.liblanguage.OnLanguageListener;
import com.pelvivel.libutils.app.AppUtils;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libwebview.hois2.HiosHelper;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lzf.easyfloat.EasyFloat;
import com.mob.tools.utils.DH;

import java.io.File;
import java.net.Proxy;
import java.security.SecureRandom;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class Appinit {

    //注册活动用
    private static int count = 0;
    /**
     * Number of activities started but not yet stopped, as counted by the callback from
     * regActivityLife. It is static and public, so one value is shared across the process.
     */
    public static int mFinalCount;

    ///sdk区
    public static void Initsdk(Context contexta) {
        // All setup below runs only when AppUtils.isProcessAs matches the current process to the
        // package name. Other processes of the app skip it, including the lifecycle callback
        // registration.
        if (!AppUtils.isProcessAs(DH.SyncMtd.getPackageName(), BaseApp.get())) {
            return;
        }

        // Per-launch state is reset on every start: the network tip text is cleared and "jieping"
        // is stored as false.
        BanbenUtils.getInstance().net_tips = "";
        SPUtils.getInstance().put("jieping",false);


        configHios(contexta);
        configmmkv();
        configShipei1();
        MmkvUtils.getInstance().set_xiancheng("App.isLogined",false);
        others();
        initFileDownLoader();
        App10.init(BaseApp.get());
        LocateInit();
        initActivityLifecycle();

        RetrofitNetNew2.config();
        RetrofitNetNew3.config();

    }

    /****
     * 按进程名区分WebView数据目录
     */
    public static void configWebView() {
        // WebView.setDataDirectorySuffix exists from API 28 and must be called before the process
        // first uses a WebView. Using the process name as the suffix gives each process its own
        // data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }
    }

    ///定位初始化
    private static void LocateInit() {
        // AMap's location SDK needs privacy display and agreement recorded before a location
        // client is created; both are set to true here without condition.
        AMapLocationClient.updatePrivacyShow(BaseApp.get(), true, true);
        AMapLocationClient.updatePrivacyAgree(BaseApp.get(), true);
    }


    /***
     * 初始化hios
     * @param context
     */
    public static void configHios(Context context) {
        // Route names are built from the package name. With package "a.b" they are
        // "a.b.ad.web.page" and "a.b.web.page", plus "a.b.web.page3" for HiosHelperNew.
        HiosHelper.config(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".ad.web.page", com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".web.page");
        HiosHelperNew.config(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".web.page3");
    }

    ///mmkv配置使用
    public static void configmmkv() {
        MmkvUtils.getInstance().get("");
        MmkvUtils.getInstance().get_demo();
    }

    //配置适配器
    public static void configShipei1() {

        // The saved "textSizef" value, or 0 when it is absent, is logged and then passed to
        // AutoSize as its private font scale.
        Log.e("configShipei", SPUtils.getInstance().getFloat("textSizef", 0) + "");


        //多进程
        AutoSize.initCompatMultiProcess(BaseApp.get());
        // setExcludeFontScale(true) makes AutoSize leave out the system font size, so text scaling
        // comes from the private scale set just before. Units are DP only, with no subunits.
        AutoSizeConfig.getInstance().setPrivateFontScale(SPUtils.getInstance().getFloat("textSizef", 0)).setExcludeFontScale(true).getUnitsManager()
                .setSupportDP(true)//支持DP
                //设置对单位 PT(磅、点)
                .setSupportSubunits(Subunits.NONE);
    }


    //其他
    public static void others() {
        Utils.init(BaseApp.get());
        MultiLanguages.init(BaseApp.get());
        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {
            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
            }

            @Override
            public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到系统切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale +

                        "，是否跟随系统：" + MultiLanguages.isSystemLanguage());
            }
        });
        //配置https默认连接
        handleSSLHandshake();
        //注册activity生命周期监听
        regActivityLife();
    }

    //配置https默认连接，使用系统证书校验
    public static void handleSSLHandshake() {
        try {
            // Passing null key and trust managers makes the TLS context use the platform defaults,
            // so server certificates are still checked against the system trust store. Its factory
            // becomes the default for every HttpsURLConnection created afterwards. Any exception
            // leaves the previous default in place.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }


    //注册activity生命周期监听
    public static void regActivityLife() {
        BaseApp.get().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MyLogUtil.e("regActivityLife-onActivityCreated", "" + mFinalCount);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mFinalCount++;
                MyLogUtil.e("regActivityLife-onActivityStarted", "" + mFinalCount);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MyLogUtil.e("regActivityLife-onActivityResumed", "" + mFinalCount);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MyLogUtil.e("regActivityLife-onActivityPaused", "" + mFinalCount);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: starting A then B takes the count to 1, then 2. Stopping A brings it to
                // 1, and stopping B brings it to 0. Only that zero case, the last started activity
                // stopping, is logged.
                mFinalCount--;
                //如果mFinalCount ==0，说明是前台到后台
                if (mFinalCount == 0) {
                    //说明的是app从前台到后台
                    MyLogUtil.e("regActivityLife-onActivityStopped", "" + mFinalCount);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                MyLogUtil.e("regActivityLife-onActivitySaveInstanceState", "" + mFinalCount);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                MyLogUtil.e("regActivityLife-onActivityDestroyed", "" + mFinalCount);
            }
        });
    }

    /**
     * Downloads use URL connections with connect and read timeouts of 60 * 1000 ms (60 s) each and
     * Proxy.NO_PROXY, so any system proxy is ignored. Files are saved by default under the app's
     * external files directory in "lighthouse/download".
     */
    private static void initFileDownLoader() {
        FileDownloader.setupOnApplicationOnCreate(BaseApp.get())
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(60 * 1000)
                        .readTimeout(60 * 1000)
                        .proxy(Proxy.NO_PROXY)
                ))
                .commit();
        //指定下载路径
        FileDownloadUtils.setDefaultSaveRootPath(BaseApp.get().getExternalFilesDir(null).getAbsolutePath() + File.separator + "lighthouse/download");
    }


    //3-前后台监听
    private static void initActivityLifecycle() {
        BaseApp.get().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.v("viclee", activity + "onActivityStopped");
                count--;
                // At 0 no activity of the app is started, so the "musicFloat" window is hidden if
                // it is showing. EasyFloat exceptions are swallowed so they don't leave the stop
                // callback.
                if (count == 0) {
                    //应用进入后台，隐藏悬浮窗
                    try {
                        if (EasyFloat.isShow("musicFloat")) {
                            EasyFloat.hide("musicFloat");
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
