/*
 * Asks the server whether a newer app build exists, prompts the user, downloads the APK into
 * PathConst.CACHE and opens the system installer. A check sends the current version name, code and
 * a fixed tag as a GET; the reply's is_update flag is saved under "ishave_newversion" and, when it
 * is "1", leads to a confirm dialog. Confirming an ordinary update goes through the
 * unknown-sources permission check on API 26+ before downloading. A forced update downloads at
 * once, and cancelling it quits the app. After a download the permission is checked again, and the
 * APK is opened through a FileProvider URI on API 24+ or a file URI below.
 */
package com.pelvolin.lighthouse.master.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.NetworkUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.common.widget.YConfirm;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.AppUpdateApply;
import com.pelvolin.lighthouse10.master.http.entity.AppUpdateReply;
import com.zcolin.gui.ZDialog;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 检测版本更新的管理类
 */
public class UpdateMgr {
    /**
     * Request code for both launches of the unknown-app-sources settings screen; the install path
     * also puts the APK path on that intent under "APKFILE".
     */
    public static final int GET_UNKNOWN_APP_SOURCES = 0x96;


    /**
     * Automatic check: ZResponse gets no activity, errors stay silent, and only a found update is
     * acted on.
     */
    public static void checkVersionAuto(Activity acty) {
        checkVersion(acty, true);
    }

    /**
     * User-started check: errors and "already up to date" are toasted, and the progress display
     * uses acty.
     */
    public static void checkVerisonInitiative(Activity acty) {
        checkVersion(acty, false);
    }

    /**
     * User-started check whose prompt shows msg instead of the server's text. It routes to the
     * four-argument onHasNewUpdate, which has no forced-update dialog.
     */
    public static void checkVerisonInitiative(Activity acty, String msg) {
        checkVersion(acty, false, msg);
    }

    /**
     * @param isAuto 是否是自动检测更新，否则为主动检测更新
     */
    private static void checkVersion(final Activity acty, final boolean isAuto, final String msg) {
        if (NetworkUtil.isNetworkAvailable(Utils.getApp())) {
            AppUpdateApply apply = new AppUpdateApply();
            apply.version_name = AppUtil.getVersionName(Utils.getApp());
            apply.version_code = String.valueOf(AppUtil.getVersionCode(Utils.getApp()));
            apply.version_tag = "64";

            String url = HttpUrlMaster.APP_UPDATE;
            // Automatic checks pass null instead of acty, so ZResponse gets no activity.
            ZResponse callback = new ZResponse<AppUpdateReply>(AppUpdateReply.class, isAuto ? null : acty) {
                @Override
                public void onSuccess(Response response, AppUpdateReply resObj) {
                    //新版本判断类型，再处理点击角标是否有版本问题
                    boolean isHaveUpdate = "1".equals(resObj.is_update) ? true : false;
                    // The flag is saved on every successful reply, including false, so an earlier
                    // true is cleared. Only "1" counts; null or any other value means no update.
                    SPUtil.putBoolean("ishave_newversion", isHaveUpdate);
                    // Auto with update shows the dialog, auto without does nothing, manual with
                    // update shows the dialog, and manual without toasts.
                    if (isAuto || isHaveUpdate) {
                        if (isHaveUpdate) {
                            onHasNewUpdate(acty, isAuto, resObj, msg);
                        }
                    } else {
                        ToastUtil.toastShort("当前是最新版本.");
                    }
                }

                @Override
                public void onError(int errorType, String errorInfo) {
                    if (!isAuto) {//用户手动检查更新时，显示错误，自动检查时不显示错误
                        ToastUtil.toastShort(errorInfo);
                    }
                }
            };
            ZHttp.get(url, apply, callback);
        } else if (!isAuto) {//用户手动检查更新时，网络不可用显示错误，自动检查时不显示错误
            ToastUtil.toastShort("网络连接不可用，请先开启网络！");
        }
    }

    /**
     * 检查版本更新
     */
    private static void checkVersion(final Activity acty, final boolean isAuto) {
        // Same flow as the three-argument overload, but updates go to the three-argument
        // onHasNewUpdate, which reads the server's message and force flag.
        if (NetworkUtil.isNetworkAvailable(Utils.getApp())) {
            AppUpdateApply apply = new AppUpdateApply();
            apply.version_name = AppUtil.getVersionName(Utils.getApp());
            apply.version_code = String.valueOf(AppUtil.getVersionCode(Utils.getApp()));
            apply.version_tag = "64";

            String url = HttpUrlMaster.APP_UPDATE;
            ZHttp.get(url, apply, new ZResponse<AppUpdateReply>(AppUpdateReply.class, isAuto ? null : acty) {
                @Override
                public void onSuccess(Response response, AppUpdateReply resObj) {
                    //新版本判断类型，再处理点击角标是否有版本问题
                    boolean isHaveUpdate = "1".equals(resObj.is_update) ? true : false;
                    SPUtil.putBoolean("ishave_newversion", isHaveUpdate);
                    if (isAuto || isHaveUpdate) {
                        if (isHaveUpdate) {
                            onHasNewUpdate(acty, isAuto, resObj);
                        }
                    } else {
                        ToastUtil.toastShort("当前是最新版本.");
                    }
                }

                @Override
                public void onError(int errorType, String errorInfo) {
                    if (!isAuto) {//用户手动检查更新时，显示错误，自动检查时不显示错误
                        ToastUtil.toastShort(errorInfo);
                    }
                }
            });
        } else if (!isAuto) {//用户手动检查更新时，网络不可用显示错误，自动检查时不显示错误
            ToastUtil.toastShort("网络连接不可用，请先开启网络！");
        }
    }

    /**
     * 发现新版本的处理方式
     */
    private static void onHasNewUpdate(final Activity acty, boolean isAuto, final AppUpdateReply updateInfo, String msg) {
        // Returns if the activity is null, finishing or destroyed, because showing a dialog on
        // such an activity can fail; isDestroyed is only called on API 17+, where it exists.
        if (acty == null || acty.isFinishing() || Build.VERSION.SDK_INT >= 17 && acty.isDestroyed()) {
            return;
        }
        // Automatic checks end here with no dialog. For manual checks, confirming goes through the
        // install-permission check before downloading.
        if (!isAuto) {
            new YConfirm(acty).setTitle("提示").setMessage(msg).setCancelBtnText("暂不升级").setOKBtnText("立即升级").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    checkPermission(acty, updateInfo.download_url);
                    return true;
                }
            }).show();
        }
    }
    /**
     * 发现新版本的处理方式
     */
    private static void onHasNewUpdate(final Activity acty, boolean isAuto, final AppUpdateReply updateInfo) {
        // Same activity guard as the other overload: no dialog is shown for a gone activity.
        if (acty == null || acty.isFinishing() || Build.VERSION.SDK_INT >= 17 && acty.isDestroyed()) {
            return;
        }
        // Forced when is_forceupdate is "1" or the message contains the forced-update marker.
        // Touching outside cannot dismiss the dialog, confirm downloads without the permission
        // check, and cancel quits the app.
        if ("1".equals(updateInfo.is_forceupdate) || (updateInfo.update_meg != null && updateInfo.update_meg.contains("##强制更新##"))) {
            new YConfirm(acty).setTitle("版本更新 " + updateInfo.version_name + " 版").setMessage("必须完成本次更新才能继续使用本系统\n\n" + updateInfo.update_meg)
                    .setCancelBtnText("退出系统").setOKBtnText("立即升级")
                    .setIsCancelAble(false)//false 不能点击dialog外退出
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            downLoadApp(acty, updateInfo.download_url);
                            return true;
                        }
                    })
                    .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            AppUtil.quitSystem();
                            return true;
                        }
                    }).show();
        } else {
            // Manual checks always see this dialog. Automatic checks see it only when update_meg
            // is non-null and lacks the internal-test marker; a null message with isAuto true
            // shows nothing.
            if (!isAuto || (updateInfo.update_meg != null && !updateInfo.update_meg.contains("##内测##"))) {//正常更新
                new YConfirm(acty).setTitle("版本更新 " + updateInfo.version_name + " 版").setMessage(updateInfo.update_meg).setCancelBtnText("暂不升级").setOKBtnText("立即升级").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        checkPermission(acty, updateInfo.download_url);
                        return true;
                    }
                }).show();
            }
        }
    }

    /**
     * 下载更新App
     */
    private static void downLoadApp(final Activity activity, String url) {
        // null only when the URL is empty. The file lands at PathConst.CACHE plus the last path
        // segment, e.g. "a/b/app.apk" saves as "app.apk".
        String fileName = getFileNameByUrl(url);
        if (fileName != null) {
            ZHttp.downLoadFile(url, new ZFileResponse(PathConst.CACHE + fileName, activity, "正在下载……") {
                @Override
                public void onSuccess(Response response, File resObj) {
                    // Goes through installAPK, so the install permission is checked before the
                    // installer opens.
                    installAPK(activity, resObj);
                }

                @Override
                public void onError(int errorType, Call call, Exception e) {
                    ToastUtil.toastShort("下载失败！");
                }

                @Override
                public void onProgress(float progress, long total) {
                    super.onProgress(progress, total);
                    // progress is treated as a fraction: 0.426 becomes 42/100 because the int cast
                    // truncates.
                    setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
                }
            });
        } else {
            ToastUtil.toastShort("下载URL不合法");
        }
    }

    /**
     * 检测权限
     */
    private static void checkPermission(Activity mContext, String url) {
        // canRequestPackageInstalls exists from API 26; below that the download starts at once.
        // Without the permission, the user is sent to this app's unknown-sources settings and no
        // download starts here.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {//有权限，开始下载应用程序
                downLoadApp(mContext, url);
            } else {//无权限
                Uri selfPackageUri = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);
                mContext.startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
            }
        } else {
            downLoadApp(mContext, url);
        }
    }

    /**
     * 已经下载并且检查权限后调用
     */
    public static void installAPK(Activity mContext, File apkfile) {
        // For forced updates this is the first permission check, since their confirm path skips
        // checkPermission.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {//有权限，开始安装应用程序
                installDownloadApp(mContext, apkfile);
            } else {//无权限 申请权限
                Uri selfPackageUri = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);
                intent.putExtra("APKFILE", apkfile.getAbsolutePath());
                mContext.startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
            }
        } else {
            installDownloadApp(mContext, apkfile);
        }
    }


    /**
     * 开始安装应用
     */
    public static void installDownloadApp(Context mContext, File apkfile) {
        // From API 24 the installer is given a content URI from the FileProvider under the package
        // name plus ".provider", with a read grant, rather than a file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(mContext, AppUtils.getAppPackageName() + ".provider", apkfile);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // NEW_TASK is required because mContext may be a non-activity Context.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //临时添加一个读取URI的权限
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(install);
        } else {
            // 通过Intent安装APK文件
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Below API 24 the installer receives a plain file URI built from the absolute path.
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
    }

    /**
     * 根据地址，获取文件名
     */
    public static String getFileNameByUrl(String url) {
        String fileName = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                // Takes everything after the last '/'. With no slash, lastIndexOf returns -1 and
                // the whole URL is returned. A trailing slash yields "", which still passes
                // downLoadApp's null check.
                fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileName;
    }
}
