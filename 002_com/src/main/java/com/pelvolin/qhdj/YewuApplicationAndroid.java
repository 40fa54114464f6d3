/*
 * Application class for the app. onCreate runs the BaseApp setup, configures WebView, then
 * initialises the music player config. The class also holds helpers for IM, AMap location privacy,
 * AutoSize screen adaptation, the FileDownloader manager, foreground-activity counting that hides
 * the music float window, the Pgyer SDK, and submitting MobSDK privacy consent.
 */
package com.pelvolin.qhdj;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.SPUtils;
import com.mideto.base.http.AsyncHttpUtil;
import com.mideto.base.log.LogManager;
import com.mideto.im.wrapper.core.ImEngine;
import com.pelvolin.appmusicplayer.utils.MusicConfig;
import com.pelvivel.appcommon.util.Appinit;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.app.MyLogUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lzf.easyfloat.EasyFloat;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.pgyer.pgyersdk.PgyerSDKManager;

import java.io.File;
import java.net.Proxy;
import java.util.Locale;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class YewuApplicationAndroid extends BaseApp {

    private static final String TAG = YewuApplicationAndroid.class.getSimpleName();


    @Override
    public void onCreate() {
        // The base class runs its setup first, before any of this module's initialisation.
        super.onCreate();

        Appinit.configWebView();

        MusicConfig.Companion.init(this);

    }

    /**
     * 初始化im
     */
    private void Iminit() {
        AsyncHttpUtil.setNoSafeSslSocketFactory();
        // ImEngine is initialised with the application context, and log writing to file is turned
        // off right after.
        ImEngine.init(this);
        LogManager.writeFile(false);
    }

    /**
     * 初始化LocateInit高德的定位sdk
     */
    private void LocateInit() {
        // Reports to the AMap location SDK that the privacy notice was shown and accepted; the SDK
        // requires this before a location client is used.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
    }

    protected void configShipei1() {
        // Logs the font scale stored under "textSizef", which reads as 0.00 when no value has been
        // saved.
        Log.e("configShipei", SPUtils.getInstance().getFloat("textSizef", 0.00f) + "");
        AutoSize.initCompatMultiProcess(this);
        // The stored scale is used as the private font scale, and the system font scale is
        // excluded, so text size follows the in-app setting. Layout units are dp only, with no
        // subunits.
        AutoSizeConfig.getInstance().setPrivateFontScale(SPUtils.getInstance().getFloat("textSizef", 0.00f)).
                setExcludeFontScale(true).
                getUnitsManager().setSupportDP(true).setSupportSubunits(Subunits.NONE);
    }


    /**
     * 下载管理类初始化
     */
    private void initFileDownLoader() {
        // Downloads use URL connections with 60-second connect and read timeouts and no proxy;
        // commit applies the configuration.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(60_000) // set connection timeout.
                        .readTimeout(60_000) // set read timeout.
                        .proxy(Proxy.NO_PROXY) // set proxy
                ))
                .commit();

        // The default download root is "lighthouse/download" under the app-specific external files
        // directory.
        FileDownloadUtils.setDefaultSaveRootPath(getExternalFilesDir(null).getAbsolutePath()
                + File.separator + "lighthouse/download");
    }

    /**
     * 资讯音乐播放器 的外部代码
     */
    private void initActivityLifecycle() {
        // Counts started activities. Each start adds one and each stop subtracts one, so the count
        // reaches 0 only when no activity remains started.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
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
                // For example, when A opens B, B starts (count 2) and then A stops (count 1), so
                // nothing is hidden. When B is left by pressing home, B stops (count 0) and the
                // float window is hidden.
                if (count == 0) {
                    // app went to background: hide the music float window
                    try {
                        // The visibility check and the hide are wrapped so that a failure in the
                        // float library does not propagate out of the lifecycle callback.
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

    /**
     * Changed only inside the activity lifecycle callbacks registered above.
     */
    private int count;

    private void initpgyer() {
        // The Pgyer SDK is given the application context before start is called.
        new PgyerSDKManager.Init()
                .setContext(this).start();

    }

    public void mob_privacy() {
        final boolean gmsCoreAvailable;
        // On API 24 and above the first entry of the configuration's LocaleList is used, falling
        // back to the default locale when the list is null or empty; older versions read the
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList appLocale = this.getApplicationContext().getResources().getConfiguration().getLocales();
            if (appLocale == null || appLocale.isEmpty()) {
                gmsCoreAvailable = Locale.getDefault() == Locale.CHINA;
            } else {
                gmsCoreAvailable = appLocale.get(0) == Locale.CHINA;
            }

        } else {
            gmsCoreAvailable = this.getApplicationContext().
                    getResources().getConfiguration().locale
                    == Locale.CHINA;
        }

// 用户隐私协议授权结果提交
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            // Consent is always submitted as granted; both callbacks only log the outcome, and a
            // failure is not retried.
            @Override
            public void onComplete(Void aVoid) {
                MyLogUtil.e("MobPush", "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                MyLogUtil.e("MobPush", "隐私协议授权结果提交：失败");
            }
        });
    }

}
