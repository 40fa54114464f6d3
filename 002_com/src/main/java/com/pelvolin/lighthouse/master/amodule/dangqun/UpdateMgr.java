/*
 * Downloads or unpacks APK files and hands them to the system package installer. Both download
 * methods save into the external cache directory, or the internal cache when the external one is
 * null, show progress through ZFileResponse and call installApk on success.
 * installDengTaYunHuiYiAPK copies a bundled raw resource into the files directory and reuses that
 * copy on later calls. installApk builds a FileProvider content URI on Android 7.0 and up and a
 * plain file URI below that. On 8.0 and up it first opens the unknown-sources settings screen if
 * install permission is missing.
 */
package com.pelvolin.lighthouse.master.amodule.dangqun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.lighthouse.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.io.FileUtils;

public class UpdateMgr {
    /**
     * Request code used when the unknown-sources settings screen is opened for a result; the
     * hosting Activity can match it in onActivityResult to call installApk again, because
     * installApk returns without installing in that case.
     */
    public static final int REQUEST_CODE_APP_INSTALL_PERMISSION = 10123;


    public static void downLoadHSTApp(final Activity activity, String url) {
        String filename = "haoshitong.apk";
        File pathLocal = activity.getExternalCacheDir();
        // Both branches end with a separator, so appending the file name gives a full path; the
        // fixed name means every download of this app targets the same file.
        String sPathDown = ((pathLocal == null) ? (activity.getCacheDir().getPath() + File.separator) : (pathLocal.getPath() + File.separator));
        ZHttp.downLoadFile(url, new ZFileResponse(sPathDown + filename, activity, "正在下载……") {

            @Override
            public void onError(int error_no, Call call, Exception e) {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response response, File resObj) {
                installApk(activity, resObj);
            }

            @Override
            public void onProgress(float progress, long total) {
                super.onProgress(progress, total);
                // Progress is multiplied by 100 and truncated: 0.456 gives 45.6, which is cast to
                // 45 and shown as 45 %.
                setBarMsg("版本更新,下载 " + ((int) (progress * 100)) + " %");
            }
        });
    }

    /**
     * Same flow as downLoadHSTApp, differing only in the local file name.
     */
    private static void downLoadApp(final Activity activity, String url) {
        String filename = "laizhoumanage.apk";
        File pathLocal = activity.getExternalCacheDir();
        String sPathDown = ((pathLocal == null) ? (activity.getCacheDir().getPath() + File.separator) : (pathLocal.getPath() + File.separator));
        ZHttp.downLoadFile(url, new ZFileResponse(sPathDown + filename, activity, "正在下载……") {

            @Override
            public void onError(int error_no, Call call, Exception e) {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response response, File resObj) {
                installApk(activity, resObj);
            }

            @Override
            public void onProgress(float progress, long total) {
                super.onProgress(progress, total);
                setBarMsg("版本更新,下载 " + ((int) (progress * 100)) + " %");
            }
        });
    }

    public static void installDengTaYunHuiYiAPK(Context context) {
        String fileName = "dydj_for_android_v3_17_2_15.apk";
        File filesDir = new File(context.getFilesDir().getPath() + File.separator + fileName);
        // A copy left by an earlier call is installed directly, without copying the resource
        // again.
        if (filesDir.exists()) {
            installApk(context, filesDir);
        } else {
            try {
                InputStream openRawResource = context.getResources().openRawResource(R.raw.dydj_for_android_v3_17_2_15);
                FileUtils.copyInputStreamToFile(openRawResource, filesDir);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Copy failures are only logged, so this check decides whether an install is
            // attempted; if no file was written, the method simply returns.
            if (filesDir.exists()) {
                installApk(context, filesDir);
            }
        }
    }

    public static void installApk(Context mContext, File file) {
        Uri uri = null;
        Intent intent = null;
        intent = new Intent("android.intent.action.INSTALL_PACKAGE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //> android7.0
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(mContext, AppUtils.getAppPackageName() + ".provider", file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //> android8.0
                boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                // Without permission the settings screen opens and the method returns, so the
                // install must be started again after the user comes back.
                if (!hasInstallPermission) {
                    //请求安装应用权限
                    startInstallPermissionSettingActivity(mContext);
                    return;
                }
            }

        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(file);
        }
        intent.setData(uri);
        mContext.startActivity(intent);

    }

    /**
     * 开启安装未知应用权限界面
     */
    private static void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        } else {
            // The package: URI opens the settings page for this app alone; the context is cast to
            // Activity to get a result, so callers must pass an Activity.
            Uri URI = Uri.parse("package:" + context.getPackageName());
            //注意这个是8.0新API
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, URI);
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_APP_INSTALL_PERMISSION);
        }
    }

    /**
     * 根据url获取文件名
     */
    private static String getFileNameByUrl(String url) {
        String name = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                // Takes everything after the last slash, so a path ending in /files/app.apk gives
                // app.apk; with no slash, lastIndexOf gives -1 and the whole string is returned.
                // Null or empty input returns null.
                name = url.substring(url.lastIndexOf("/") + 1, url.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return name;
    }

    /**
     * 检测是否存在_pkgName的应用
     */
    public static boolean containsPackage(Context context, String _pkgName) {
        // Collects every installed package name with basic info (flags 0) and checks whether the
        // name is among them; a null list from the package manager yields false.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(_pkgName);
    }
}
