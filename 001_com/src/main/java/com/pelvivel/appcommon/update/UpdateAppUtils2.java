/*
 * Shows an in-app update prompt when a server-reported version is newer than the installed one,
 * then starts the download the user picks. A caller creates an instance with from(activity), sets
 * the server version, download address, mode and force flag through the chained setters, and then
 * calls update with the upgrade bean. update decides whether the user is in range and the version
 * is newer. toUpdate then removes a stale cached APK, and realUpdate shows an XPopup dialog whose
 * callback hands off to DownloadAppUtils2. The static flags and the progress dialog are shared by
 * every instance.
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
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.libupdateapp.feature.Callback;
import com.pelvivel.libupdateapp.util.FileApkUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.XPopup;

import java.io.File;

public class UpdateAppUtils2 {

    // 按版本名称检查更新
    public static final int CHECK_BY_VERSION_NAME = 1001;
    // 按版本号检查更新
    public static final int CHECK_BY_VERSION_CODE = 1002;
    // 通过应用内下载更新
    public static final int DOWNLOAD_BY_APP = 1003;
    // 通过浏览器下载更新
    public static final int DOWNLOAD_BY_BROWSER = 1004;
    /**
     * Static, so it holds the dialog built by the most recent showProgress(true) call across all
     * instances.
     */
    public static AppUpdateProgressDialog2 mProgressDialog;
    public static boolean needFitAndroidN = true;
    public static boolean showNotification = true;
    public static boolean showProgress = false;
    private final String TAG = "UpdateAppUtils";
    private Activity activity;
    /**
     * Defaults to comparing integer version codes; update does nothing for values other than the
     * two CHECK_BY constants.
     */
    private int checkBy = CHECK_BY_VERSION_CODE;
    private int downloadBy = DOWNLOAD_BY_APP;
    /**
     * Must be set before update, because the code check only prompts when this exceeds
     * localVersionCode.
     */
    private int serverVersionCode = 0;
    /**
     * Source handed to DownloadAppUtils2 in both download modes; it stays empty until apkPath is
     * called.
     */
    private String apkPath = "";
    private String downloadPath = "";
    /**
     * Full path of the cached APK: the directory from get_file_url plus downloadPath. Both the
     * stale-file check and the in-app download use it.
     */
    private String apkLocalPath = "";
    private String serverVersionName = "";
    private boolean isForce = false;
    /**
     * Filled by getAPPLocalVersion in the constructor; if the package lookup fails, these keep 0
     * and "".
     */
    private int localVersionCode = 0;
    private String localVersionName = "";
    private String updateInfo = "";
    private String updateInfoTitle = "";

    //弹框头部背景图
    private String dialogBgPath = "";
    /**
     * The dialog currently shown, kept so the button callbacks and getPopViewisShow can reach it;
     * each realUpdate call replaces it.
     */
    private BasePopupView popupView;
    /**
     * The installed version is read here, before any setter runs, and the local file defaults to
     * "<cache dir>/<package name>.apk" until downloadPath overrides it.
     */
    public UpdateAppUtils2(Activity activity) {
        this.activity = activity;
        getAPPLocalVersion(activity);
        downloadPath = activity.getPackageName() + ".apk";
        apkLocalPath = get_file_url(activity)+"/"+downloadPath;
    }

    private void getAPPLocalVersion(Context ctx){
        PackageManager manager = ctx.getPackageManager();
        try {
            // Flag 0 requests only basic package info, which already carries versionName and
            // versionCode.
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            localVersionName = info.versionName;
            localVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否是wifi连接
     */
    public static boolean isWifiConnected(Context context) {
        // Returns true only when the active network's type is WiFi; a missing service or no active
        // network gives false, so being offline is treated like mobile data.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mWiFiNetworkInfo != null) {
                if (mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        }
        return false;
    }

    private void realUpdate() {
        // Fallback body built from serverVersionName, used only when no update info was given.
        String tem_content = "发现新版本:" + serverVersionName + "\n" + "是否下载更新?";
        String content = TextUtils.isEmpty(updateInfo) ? tem_content : updateInfo;
        // The custom title is used only when both updateInfo and updateInfoTitle are non-empty;
        // for example, a title set with empty info still shows the default title.
        String title = TextUtils.isEmpty(updateInfo) || TextUtils.isEmpty(updateInfoTitle) ? "新版本已准备好" : updateInfoTitle;
        UpdatePopupView updatePopupView = new UpdatePopupView(activity, new Callback() {
            @Override
            public void callback(int pos) {
                // pos 1 comes from the popup's confirm button and 2 from its close button, which
                // is hidden for forced updates.
                if (pos == 1) { //点击确认
                    popupView.dismiss();
                    //点击确认后按下载方式执行下载
                    if (downloadBy == DOWNLOAD_BY_APP) {
                        //下载
                        if (isWifiConnected(activity)) {
                            DownloadAppUtils2.download(activity, apkPath, apkLocalPath);
                        } else {
                            ConfirmDialogNew2 cdn = new ConfirmDialogNew2(activity, new Callback() {
                                @Override
                                public void callback(int pos) {
                                    popupView.dismiss();
                                    if (pos == 1) { //点击确认
                                        DownloadAppUtils2.download(activity, apkPath, apkLocalPath);
                                    } else { //点击取消
                                        // Declining the mobile-data download during a forced
                                        // update closes the activity.
                                        if (isForce) {
                                            activity.finish();
                                        }
                                    }
                                }
                            });
                            // In a forced update this dialog cannot be backed out of, so the user
                            // must pick confirm or cancel.
                            cdn.setCancelable(!isForce);
                            cdn.setisForce(isForce)
                                    .setContent("目前手机不是WiFi状态\n确认是否继续下载更新？")
                                    .setTitle("友情提示")
                                    .show();
                        }
                    } else if (downloadBy == DOWNLOAD_BY_BROWSER) {
                        //浏览器下载
                        DownloadAppUtils2.downloadForWebView(activity, apkPath);
                    }
                } else if (pos == 2) { //点击取消
                    popupView.dismiss();
                }
            }
        });
        updatePopupView.setTitle(title);
        updatePopupView.setContent(content);
        updatePopupView.setForce(isForce);
        // Touch-outside and back dismissal are off, so only the buttons close the dialog;
        // isDestroyOnDismiss means each call builds a fresh view.
        popupView = new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                // 传入自定义弹窗
                .asCustom(updatePopupView)
                .show();
    }

    /**
     * 删除本地的apk
     */
    private void removeLocalApk(){
        // Keeps a cached APK only if its version code is at least the server's; for example,
        // cached code 10 with server 12 is deleted, while cached 12 stays.
        boolean bol = FileApkUtil.isFileExists(apkLocalPath);
        if (bol){ //如果本地有下载好的，获取版本号
            int code = FileApkUtil.getApkVersionCode(activity,apkLocalPath);
            if (code<serverVersionCode){ //小于服务器版本号，直接删除
                FileApkUtil.deleteFile(apkLocalPath);
            }
        }
    }

    /**
     * 触发更新
     */
    private void toUpdate() {
        // Cleanup runs first so that an outdated APK is gone from apkLocalPath before the dialog
        // can start a download.
        removeLocalApk();//删除本地的apk
        realUpdate();//更新
    }

    public UpdateAppUtils2 apkPath(String path) {
        this.apkPath = path;
        return this;
    }

    public UpdateAppUtils2 downloadPath(String path) {
        // apkLocalPath is rebuilt from the new name, so this must be called before update for the
        // download to use it.
        this.downloadPath = path;
        apkLocalPath = get_file_url(activity)+"/"+path;
        return this;
    }

    /**
     * 检查方式
     *
     * @param way CHECK_BY_VERSION_NAME or CHECK_BY_VERSION_CODE
     * @return
     */
    public UpdateAppUtils2 checkBy(int way) {
        this.checkBy = way;
        return this;
    }

    /**
     * 下载方式
     *
     * @param way DOWNLOAD_BY_APP or DOWNLOAD_BY_BROWSER
     * @return
     */
    public UpdateAppUtils2 downloadBy(int way) {
        this.downloadBy = way;
        return this;
    }
    public UpdateAppUtils2 dialogBgPath (String path){
        this.dialogBgPath = path;
        return this;
    }
    /**
     * 是否是强制更新
     *
     * @return
     */
    public UpdateAppUtils2 isForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    /**
     * 需要适配Android N的进传true
     *
     * @param isFitN
     * @return
     */
    public UpdateAppUtils2 needFitAndroidN(boolean isFitN) {
        // Writes the static field, so the value applies to every instance.
        this.needFitAndroidN = isFitN;
        return this;
    }

    /**
     * 对ServerVersionCode赋值
     *
     * @param serverVersionCode
     */
    public UpdateAppUtils2 serverVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
        return this;
    }

    /**
     * 对ServerVersionName赋值
     *
     * @param serverVersionName
     */
    public UpdateAppUtils2 serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    /**
     * 是否显示通知栏 默认显示
     *
     * @param isShow
     * @return
     */
    public UpdateAppUtils2 showNotification(boolean isShow) {
        // Static field, so the setting persists for later instances too.
        this.showNotification = isShow;
        return this;
    }

    /**
     * 是否显示下载进度窗 默认不显示
     *
     * @param isShow
     * @return
     */
    public UpdateAppUtils2 showProgress(boolean isShow) {
        this.showProgress = isShow;
        if (isShow) {
            // The dialog is built only on true; passing false leaves any earlier dialog in
            // mProgressDialog.
            mProgressDialog = new AppUpdateProgressDialog2(activity);
        }
        return this;
    }

    /**
     * 设置更新信息
     *
     * @param info
     * @return
     */
    public UpdateAppUtils2 updateInfo(String info) {
        this.updateInfo = info;
        return this;
    }
    public UpdateAppUtils2 updateInfoTitle(String info) {
        this.updateInfoTitle = info;
        return this;
    }
    /**
     * Call this after the setters. With code checking, rangeType "all" goes straight to the
     * version comparison, while any other value limits the update to users whose cached city area
     * code matches one of the range values. Name checking skips the range test.
     */
    public void update(FshengjiBean1 appBean){
        switch (checkBy) {
            case CHECK_BY_VERSION_CODE: //按Version code检查应用更新
                if (appBean.getRangeType().equals("all")){
                    updatebidui();
                }else{
                    // The user comes from the JSON cached in MmkvUtils under "userInfo"; if no
                    // user is cached, nothing is shown.
                    FgrxxBean loginBean = (FgrxxBean) MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                    if (loginBean != null && !"".equals(loginBean)) {
                        // Stops at the first match, so the prompt opens once even if the area code
                        // is listed twice.
                        for (int i = 0; i <appBean.getUpgradeRangeValues().size() ; i++) {
                            if (appBean.getUpgradeRangeValues().get(i).getUpgradeRangeValue().equals(loginBean.getResult().getCityAreaCode())){
                                updatebidui();
                                break;
                            }
                        }

                    }
                }
                break;
            case CHECK_BY_VERSION_NAME: //按版本名称更新
                // Any difference in names triggers the update, including a server name older than
                // the installed one, such as "1.2" against "1.3".
                if (!serverVersionName.equals(localVersionName)) { //不是最新版本，更新
                    toUpdate();
                } else {
                    Log.i(TAG, "当前版本是最新版本" + serverVersionCode + "/" + serverVersionName);
                }
                break;
        }
    }
    public void updatebidui(){

        // Strict comparison: server 12 with installed 11 prompts, while 12 with 12 only logs.
        if (serverVersionCode > localVersionCode) { //不是最新版本，更新
            toUpdate();
        } else {
            Log.i(TAG, "当前版本是最新版本" + serverVersionCode + "/" + serverVersionName);

        }
    }

    public static UpdateAppUtils2 from(Activity activity) {
        return new UpdateAppUtils2(activity);
    }

    /**
     * Returns false until a dialog has been created; after that it reports the last dialog's
     * state.
     */
    public boolean getPopViewisShow(){
        if (popupView!=null){
            return popupView.isShow(); //存在返回是否打开
        }else {
            return false; //不存在返回false
        }
    }

    /**
     * Prefers the external cache directory and falls back to the external files directory of the
     * application from Utils.getApp() when that is unavailable.
     */
    public  String get_file_url(Context context) {
        File file = context.getExternalCacheDir();
        if (file != null) {
            return file.getAbsolutePath();
        }else {
            return Utils.getApp().getExternalFilesDir(null).getAbsolutePath();
        }
    }

}
