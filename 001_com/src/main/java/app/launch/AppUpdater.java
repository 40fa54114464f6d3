/*
 * Checks the server for a newer app build, shows an update or prompt dialog, downloads the APK
 * with a progress bar and hands it to the system installer. checkUpdate, checkUpdateWithNotice and
 * checkUpdateSilently post the current version to the update endpoint. The reply's is_update flag
 * is stored in shared preferences and, when it is set, leads to a dialog. The dialog's confirm
 * button goes through an install-permission check on Android 8.0+ to downloadApk, whose finished
 * file passes to installDownloadedApk and then startInstallIntent. Silent mode suppresses the
 * toasts of the check itself and skips the prompt dialog.
 */
package app.launch;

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
import com.pelvolin.lighthouse.master.http.entity.AppUpdateApply;
import com.pelvolin.lighthouse10.master.http.entity.AppUpdateReply;

import java.io.File;

import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import config.AppConfig2;
import com.zcolin.gui.DialogBuilder;
import app.http.RequestHelper;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.NetworkUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import callback.ProgressRequest;
import com.zcolin.gui.ZDialog;
import okhttp3.Response;

public class AppUpdater {

    /**
     * Sends the version check and handles the reply. When onlySilent is true, the response handler
     * gets null instead of the activity, and no toast is shown for a missing network, an error or
     * an up-to-date result. Outcomes: silent with no update does nothing; not silent with no
     * update shows the "latest version" toast; an update in either mode goes to
     * showUpdateDialogFor.
     */
    private static void checkUpdateInternal(final Activity activity, final boolean onlySilent) {
        if (NetworkUtil.isNetworkAvailable(Utils.getApp())) {
            final AppUpdateApply apply = new AppUpdateApply();
            apply.version_name = AppUtil.getVersionName(Utils.getApp());
            apply.version_code = String.valueOf(AppUtil.getVersionCode(Utils.getApp()));
            // Both check methods send this same fixed tag value, so change them together.
            apply.version_tag = "64";
            RequestHelper.postObjectJson(HttpUrlMaster.APP_UPDATE, apply, new ZResponse<AppUpdateReply>(AppUpdateReply.class, onlySilent ? null : activity) {
                @Override
                public void onSuccess(Response response, final AppUpdateReply updateReply) {
                    // Only the exact string "1" counts as an update; null, "0" or any other value
                    // means none. The flag is saved under "ishave_newversion" on every successful
                    // reply, so a later false overwrites an earlier true.
                    boolean isUpdate = "1".equals(updateReply.is_update);
                    SPUtil.putBoolean("ishave_newversion", isUpdate);
                    // The combined test sends control to the toast branch only when the check is
                    // not silent and no update exists.
                    if (onlySilent || isUpdate) {
                        if (isUpdate) {
                            showUpdateDialogFor(activity, onlySilent, updateReply);
                        }
                    } else {
                        ToastUtil.toastShort("当前是最新版本.");
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    if (!onlySilent) {
                        ToastUtil.toastShort(errorMsg);
                    }
                }
            });
        } else if (!onlySilent) {
            ToastUtil.toastShort("网络连接不可用，请先开启网络！");
        }
    }

    /**
     * Follows the same request flow as checkUpdateInternal. The difference is that an available
     * update opens the prompt dialog with extraMessage as its text, instead of the update dialog
     * with the release notes.
     */
    private static void checkUpdateWithMessage(final Activity activity, final boolean onlySilent, final String extraMessage) {
        if (NetworkUtil.isNetworkAvailable(Utils.getApp())) {
            final AppUpdateApply apply = new AppUpdateApply();
            apply.version_name = AppUtil.getVersionName(Utils.getApp());
            apply.version_code = String.valueOf(AppUtil.getVersionCode(Utils.getApp()));
            apply.version_tag = "64";
            RequestHelper.postObjectJson(HttpUrlMaster.APP_UPDATE, apply, new ZResponse<AppUpdateReply>(AppUpdateReply.class, onlySilent ? null : activity) {
                @Override
                public void onSuccess(Response response, final AppUpdateReply updateReply) {
                    boolean isUpdate = "1".equals(updateReply.is_update);
                    SPUtil.putBoolean("ishave_newversion", isUpdate);
                    if (onlySilent || isUpdate) {
                        if (isUpdate) {
                            showPromptDialogFor(activity, onlySilent, updateReply, extraMessage);
                        }
                    } else {
                        ToastUtil.toastShort("当前是最新版本.");
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    if (!onlySilent) {
                        ToastUtil.toastShort(errorMsg);
                    }
                }
            });
        } else if (!onlySilent) {
            ToastUtil.toastShort("网络连接不可用，请先开启网络！");
        }
    }

    /**
     * Names the target file from the last URL segment and downloads it into
     * AppConfig2.DOWNLOAD_DIR; a successful download goes straight to installDownloadedApk. A null
     * name, from an empty URL, stops with a toast before any request is made. A URL ending in "/"
     * gives an empty but non-null name, so the request still runs.
     */
    private static void downloadApk(final Activity activity, String url) {
        final String fileName = getFileNameFromUrl(url);
        if (fileName != null) {
            RequestHelper.postRequestNoParams(url, new ProgressRequest(AppConfig2.DOWNLOAD_DIR + fileName, activity, "正在下载……") {
                @Override
                public void onProgress(float progress, long networkSpeed) {
                    super.onProgress(progress, networkSpeed);
                    // progress is a fraction, so 0.375 becomes (int) 37.5 = 37 and the bar reads
                    // "正在下载……37/100".
                    setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
                }

                @Override
                public void onSuccess(Response response, File file) {
                    installDownloadedApk(activity, file);
                }

                @Override
                public void onError(int code, okhttp3.Call call, Exception e) {
                    ToastUtil.toastShort("下载失败！");
                }
            });
        } else {
            ToastUtil.toastShort("下载URL不合法");
        }
    }

    /**
     * Returns the text after the last "/", or the whole string if there is none, because
     * lastIndexOf gives -1 and the start becomes 0. Example: for "a/b/app.apk", lastIndexOf is 3,
     * so substring(4) gives "app.apk". Null or empty input returns null.
     */
    public static String getFileNameFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                return url.substring(url.lastIndexOf("/") + 1, url.length());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * From API 26 on, the app must hold the unknown-sources install permission. Without it, the
     * user is sent to that settings screen with request code 150, the APK path is attached under
     * the "APKFILE" extra, and no install starts here. Earlier versions install directly.
     */
    public static void installDownloadedApk(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= 26) {
            boolean canRequestPackageInstalls = activity.getPackageManager().canRequestPackageInstalls();

            if (canRequestPackageInstalls) {
                startInstallIntent(activity, file);
            } else {
                Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                intent.putExtra("APKFILE", file.getAbsolutePath());
                activity.startActivityForResult(intent, 150);
            }
        } else {
            startInstallIntent(activity, file);
        }
    }

    /**
     * Builds a content URI through the FileProvider whose authority is the package name plus
     * ".provider", so the file must lie in a path that provider exposes.
     * FLAG_GRANT_READ_URI_PERMISSION lets the installer read the file, and FLAG_ACTIVITY_NEW_TASK
     * allows starting from a non-activity Context.
     */
    public static void startInstallIntent(final Context context, final File file) {
        Uri uri;
        uri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Does nothing if the activity is null, finishing or destroyed, so no dialog is attached to a
     * dead window. A reply is forced when is_forceupdate is "1" or the notes contain the
     * "##强制更新##" marker. A forced dialog cannot be dismissed, and its cancel button quits the app.
     */
    private static void showUpdateDialog(final Activity activity,
                                         boolean onlySilent, final AppUpdateReply updateReply) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // 测试版本 或者 强制更新版本
            if (!"1".equals(updateReply.is_forceupdate)
                    && (updateReply.update_meg == null || !updateReply.update_meg.contains("##强制更新##"))) {
                // For an optional update, an explicit check always shows the dialog. A silent
                // check shows it only when notes exist and do not contain the "##内测##" marker.
                if (!onlySilent || (updateReply.update_meg != null && !updateReply.update_meg.contains("##内测##"))) {
                    new DialogBuilder(activity)
                            .setTitle("版本更新 " + updateReply.version_name + " 版")
                            .setMessage(updateReply.update_meg)
                            .setCancelText("暂不升级")
                            .setOkText("立即升级")
                            .setSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    // The optional path checks the install permission before it
                                    // downloads.
                                    startDownloadWithPermission(activity, updateReply.download_url);
                                    return true;
                                }
                            }).show();
                }
            } else {
                new DialogBuilder(activity)
                        .setTitle("版本更新 " + updateReply.version_name + " 版")
                        .setMessage("必须完成本次更新才能继续使用本系统"
                                + "\n\n" + updateReply.update_meg)
                        .setCancelText("退出系统")
                        .setOkText("立即升级")
                        .setIsCancelAble(false)
                        .setSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                // The forced path downloads directly. installDownloadedApk checks
                                // the install permission once the file arrives.
                                startDownload(activity, updateReply.download_url);
                                return true;
                            }
                        })
                        .setCancelListener(new ZDialog.ZDialogCancelInterface() {
                            @Override
                            public boolean cancel() {
                                AppUtil.quitSystem();
                                return true;
                            }
                        }).show();
            }
        }
    }

    /**
     * Shows the caller's prompt text with an upgrade button. Nothing is shown in silent mode or
     * when the activity is unusable.
     */
    private static void showPromptDialog(final Activity activity,
                                         boolean onlySilent, final AppUpdateReply updateReply,
                                         String prompt) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !onlySilent) {
            new DialogBuilder(activity)
                    .setTitle("提示")
                    .setMessage(prompt)
                    .setCancelText("暂不升级")
                    .setOkText("立即升级")
                    .setSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            startDownloadWithPermission(activity, updateReply.download_url);
                            return true;
                        }
                    }).show();
        }
    }

    /**
     * Package-visible entry to the permission-checked download, used by both optional dialogs.
     */
    static void startDownloadWithPermission(Activity activity, String downloadUrl) {
        downloadWithInstallPermission(activity, downloadUrl);
    }

    static void startDownload(Activity activity, String downloadUrl) {
        downloadApk(activity, downloadUrl);
    }

    static void showUpdateDialogFor(Activity activity, boolean onlySilent, AppUpdateReply updateReply) {
        showUpdateDialog(activity, onlySilent, updateReply);
    }

    static void showPromptDialogFor(Activity activity, boolean onlySilent, AppUpdateReply updateReply, String prompt) {
        showPromptDialog(activity, onlySilent, updateReply, prompt);
    }

    /**
     * On API 26+ without the install permission, opens the unknown-sources settings screen with
     * request code 150, and this call does not start the download. With the permission, or on
     * older versions, the download starts immediately.
     */
    private static void downloadWithInstallPermission(Activity activity, String downloadUrl) {
        if (Build.VERSION.SDK_INT >= 26) {
            boolean canRequestPackageInstalls = activity.getPackageManager().canRequestPackageInstalls();
            if (canRequestPackageInstalls) {
                downloadApk(activity, downloadUrl);
            } else {
                Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                activity.startActivityForResult(intent, 150);
            }
        } else {
            downloadApk(activity, downloadUrl);
        }
    }

    /**
     * Explicit check: shows toasts and passes the activity to the response handler.
     */
    public static void checkUpdate(final Activity activity) {
        checkUpdateInternal(activity, false);
    }

    /**
     * Explicit check that shows the given prompt instead of the release notes when an update
     * exists.
     */
    public static void checkUpdateWithNotice(final Activity activity, String prompt) {
        checkUpdateWithMessage(activity, false, prompt);
    }

    /**
     * Background check: no toasts; a dialog appears only when an update exists.
     */
    public static void checkUpdateSilently(final Activity activity) {
        checkUpdateInternal(activity, true);
    }
}
