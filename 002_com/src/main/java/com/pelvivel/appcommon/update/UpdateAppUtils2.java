/*
 * Runs an in-app update check for the host activity. The constructor reads the installed version
 * and derives a cached APK path, chained setters take the server's version, download URL and
 * options, and update() compares versions. When an update is due, an older cached APK is deleted
 * and an XPopup dialog asks the user; confirming downloads directly over WiFi, asks again on other
 * networks, or hands the URL to the browser. The progress dialog and several flags are static, so
 * every instance shares them. Setters must run before update(), since the check and the dialog
 * read the fields at that moment.
 */
package com.pelvivel.appcommon.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.pelvivel.biz2.bean.FshengjiBean1;
import com.pelvivel.libupdateapp.feature.Callback;
import com.pelvivel.libupdateapp.util.FileApkUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;

/**
 * app更新接口类 App本地版本获取
 */

public class UpdateAppUtils2 {

    private final String TAG = "UpdateAppUtils";
    private Activity activity;
    /**
     * Only the two CHECK_BY constants select a branch in update; any other value makes update do
     * nothing.
     */
    private int checkBy = CHECK_BY_VERSION_CODE;
    /**
     * Only DOWNLOAD_BY_APP and DOWNLOAD_BY_BROWSER start a download; with any other value,
     * confirming just closes the popup.
     */
    private int downloadBy = DOWNLOAD_BY_APP;
    /**
     * Left at 0, the version-code check finds no update as long as the local code is 0 or more,
     * because it needs a strictly greater server code.
     */
    private int serverVersionCode = 0;
    private String apkPath = "";//app下载地址
    private String downloadPath = "";//app下载保存的APP 文件路径
    /**
     * Always the cache directory plus the file name, e.g. package a.b.c gives "<cache
     * dir>/a.b.c.apk".
     */
    private String apkLocalPath = "";//apk 缓存路径
    private String serverVersionName = "";
    private boolean isForce = false;
    /**
     * Stays 0, and the name stays "", if the package lookup fails.
     */
    private int localVersionCode = 0;//本地版本
    private String localVersionName = "";
    public static final int CHECK_BY_VERSION_NAME = 1001;
    public static final int CHECK_BY_VERSION_CODE = 1002;
    public static final int DOWNLOAD_BY_APP = 1003;
    public static final int DOWNLOAD_BY_BROWSER = 1004;
    public static boolean showNotification = true;
    public static boolean showProgress = false;//显示进度
    public static boolean needFitAndroidN = true;
    public static AppUpdateProgressDialog2 mProgressDialog = null;
    private String updateInfo = "";
    private String updateInfoTitle = "";
    private String dialogBgPath = "";
    private BasePopupView popupView;

    /**
     * Writes the static field, so the value applies to every instance.
     */
    public UpdateAppUtils2 needFitAndroidN(boolean need) {//需要兼容7.0
        needFitAndroidN = need;
        return this;
    }

    /**
     * The installed version is read first so the comparisons in update have it; the default file
     * name is the package name plus ".apk".
     */
    public UpdateAppUtils2(Activity activity) {
        this.activity = activity;
        getAPPLocalVersion(activity);
        downloadPath = activity.getPackageName() + ".apk";
        apkLocalPath = get_file_url(activity) + File.separator + downloadPath;
    }

    public static UpdateAppUtils2 from(Activity activity) {
        return new UpdateAppUtils2(activity);
    }


    public UpdateAppUtils2 checkBy(int checkBy) {
        this.checkBy = checkBy;
        return this;
    }


    public UpdateAppUtils2 apkPath(String path) {
        apkPath = path;
        return this;
    }

    public UpdateAppUtils2 downloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
        return this;

    }

    /**
     * Recomputes the full path, so any name given here still lands in the same cache directory as
     * in the constructor.
     */
    public UpdateAppUtils2 downloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        apkLocalPath = get_file_url(activity) + File.separator + downloadPath;
        return this;
    }

    /**
     * Assigns the static field through this, so the setting is shared by all instances.
     */
    public UpdateAppUtils2 showNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /**
     * Each true call makes a new dialog; false leaves any dialog made by an earlier call in
     * mProgressDialog.
     */
    public UpdateAppUtils2 showProgress(boolean showProgress) {
        this.showProgress = showProgress;
        if (showProgress)
            mProgressDialog = new AppUpdateProgressDialog2(activity);
        return this;
    }

    public UpdateAppUtils2 updateInfo(String info) {
        this.updateInfo = info;
        return this;
    }

    public UpdateAppUtils2 updateInfoTitle(String updateInfoTitle) {
        this.updateInfoTitle = updateInfoTitle;
        return this;
    }

    public UpdateAppUtils2 serverVersionCode(int versionCode) {
        this.serverVersionCode = versionCode;
        return this;
    }

    public UpdateAppUtils2 dialogBgPath(String path) {
        this.dialogBgPath = path;
        return this;
    }

    public UpdateAppUtils2 serverVersionName(String versionName) {
        this.serverVersionName = versionName;
        return this;
    }

    public UpdateAppUtils2 isForce(boolean force) {
        this.isForce = force;
        return this;
    }

    private void getAPPLocalVersion(Context ctx) {

        PackageManager manager = ctx.getPackageManager();

        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            localVersionName = info.versionName;
            localVersionCode = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
    }

    /**
     * False until realUpdate has built the popup.
     */
    public boolean getPopViewisShow() {
        if (popupView != null) {
            return popupView.isShow();
        }
        return false;
    }

    /**
     * Strict comparison: server 12 against local 11 prompts, while 11 against 11 only logs.
     */
    public void updatebidui() {
        if (serverVersionCode > localVersionCode) {
            toUpdate();
        } else {
            Log.i(TAG, "当前版本是最新版本" + serverVersionCode + "/" + serverVersionName);
        }
    }

    /**
     * By name, any difference prompts, even an older server name; an unset server name ("")
     * differs from any non-empty local name, so it also prompts.
     */
    public void update(FshengjiBean1 bean) {
        switch (checkBy) {
            case CHECK_BY_VERSION_NAME:
                if (!serverVersionName.equals(localVersionName)) {
                    toUpdate();
                } else {
                    Log.i(TAG, "当前版本是最新版本" + serverVersionCode + "/" + serverVersionName);
                }
                break;
            case CHECK_BY_VERSION_CODE:
                updatebidui();
                break;
            default:
                break;
        }
    }


    //真正开始升级
    private void realUpdate() {

        // The built-in title and message are replaced only by non-empty values set through
        // updateInfo and updateInfoTitle.
        String content = "发现新版本:" + serverVersionName + "\n是否下载更新?";
        if (!TextUtils.isEmpty(updateInfo)) {
            content = updateInfo;
        }
        String title = "新版本已准备好";
        if (!TextUtils.isEmpty(updateInfoTitle)) {
            title = updateInfoTitle;
        }

        // Position 1 comes from the popup's confirm button and 2 from its close button.
        UpdatePopupView updatePopupView = new UpdatePopupView(activity, new Callback() {
            @Override
            public void callback(int position) {
                switch (position) {
                    case 1://确认
                        // popupView is assigned below, before the popup is shown, so it is set by
                        // the time a button can be pressed.
                        popupView.dismiss();

                        if (downloadBy == DOWNLOAD_BY_APP) {


                            // WiFi downloads start without asking; any other connection, or none,
                            // gets a second confirmation first.
                            if (isWifiConnected(activity)) {
                                //WiFi已连接，直接下载
                                DownloadAppUtils2.download(activity, apkPath, apkLocalPath);
                            } else {
                                //弹窗提示
                                ConfirmDialogNew2 dialog = new ConfirmDialogNew2(activity, new Callback() {
                                    @Override
                                    public void callback(int position) {
                                        popupView.dismiss();
                                        if (position == 1) {
                                            DownloadAppUtils2.download(activity, apkPath, apkLocalPath);
                                        } else {
                                            // Declining in force mode closes the activity, so the
                                            // user cannot keep the old version open; otherwise
                                            // nothing happens.
                                            if (isForce) {
                                                activity.finish();
                                            }
                                        }
                                    }
                                });
                                // Back can cancel this dialog only when the update is not forced.
                                dialog.setCancelable(!isForce);

                                dialog.setisForce(isForce).setContent("目前手机不是WiFi状态\n确认是否继续下载更新？").setTitle("友情提示").show();
                            }

                        } else if (downloadBy == DOWNLOAD_BY_BROWSER) {
                            DownloadAppUtils2.downloadForWebView(activity, apkPath);
                        }
                        break;
                    case 2://取消
                        popupView.dismiss();
                        break;
                }
            }
        });
        updatePopupView.setTitle(title);
        updatePopupView.setContent(content);
        updatePopupView.setForce(isForce);
        // Outside touches and back are both ignored, so only the popup's buttons close it, and it
        // is destroyed on dismiss.
        popupView = new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true) // 暗黑半透明遮罩层
                // 点击外部不关闭
                .dismissOnTouchOutside(false)
                // 返回键不关闭
                .dismissOnBackPressed(false)
                .asCustom(updatePopupView)
                .show();
    }

    // 判断WiFi是否连接
    public static boolean isWifiConnected(Context context) {
        // True only when a system service and an active network exist and that network's type is
        // WiFi; every other case gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetInfo = connectivityManager
                    .getActiveNetworkInfo();
            return activeNetInfo != null
                    && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    /**
     * The cache is cleaned before the prompt, so an older APK at the same path is gone before any
     * new download writes there.
     */
    private void toUpdate() {
        removeLocalApk();
        realUpdate();
    }


    /**
     * A cached APK is kept when its version code is at least the server's: cached 11 against
     * server 12 is deleted, cached 12 is kept.
     */
    private void removeLocalApk() {
        if (!FileApkUtil.isFileExists(apkLocalPath)) return;
        int apkLocalVersionCode = FileApkUtil.getApkVersionCode(activity, apkLocalPath);

        if (apkLocalVersionCode < serverVersionCode) {
            FileApkUtil.deleteFile(apkLocalPath);
        }

    }

    /**
     * 获取目标文件存放的目录文件夹
     */
    public String get_file_url(Context context) {
        // Prefers the external cache directory and falls back to the app's external files
        // directory; the path has no trailing separator, which is why callers add File.separator.
        String file_apk_url;
        File file_apks = context.getExternalCacheDir();//获取系统管理的sd卡缓存文件
        if (null != file_apks) {
            file_apk_url = file_apks.getAbsolutePath();
        } else {
            file_apks = Utils.getApp().getExternalFilesDir(null);
            file_apk_url = file_apks.getAbsolutePath();
        }
        return file_apk_url;
    }
}
