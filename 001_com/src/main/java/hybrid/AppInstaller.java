/*
 * Checks installed packages, downloads an APK and hands it to the system installer. downloadApk
 * saves the file into a cache directory and, on success, calls installApk. installApk shares the
 * file through a FileProvider URI. If the app may not install packages yet, installApk opens the
 * settings screen for that permission instead of installing.
 */
package hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import app.http.RequestHelper;

import callback.ProgressRequest;

public class AppInstaller {

    /**
     * 通过包名判断当前软件是否已经安装
     */
    public static boolean isPackageInstalled(Context context, String pkgname){

        PackageManager pm = context.getPackageManager();

        // Collects every installed package name and then checks membership; a null list yields
        // false.
        List<PackageInfo> packageInfoList=pm.getInstalledPackages(0);

        List<String> pName = new ArrayList<String>();
        if(packageInfoList != null){
            for(int i = 0; i < packageInfoList.size(); i++){
                String pn = packageInfoList.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(pkgname);

    }

    public static void downloadApk(Activity activity,String url) {
        File externalFilesDir = activity.getExternalCacheDir();
        // Prefers the external cache and falls back to the internal cache when external storage is
        // unavailable. The fixed file name means each download overwrites the previous one.
        String path = externalFilesDir == null?activity.getCacheDir().getPath() + File.separator:externalFilesDir.getPath() + File.separator;
        RequestHelper.postRequestNoParams(url, new ProgressRequest(path+"haoshitong.apk",activity,"正在下载……") {
            @Override
            public void onProgress(float progress, long bytesPerSecond) {
                super.onProgress(progress, bytesPerSecond);
                // Progress is a fraction, and the cast truncates: 0.456 shows as 45 %.
                setBarMsg("版本更新,下载 " + (int) (progress * 100) + " %");
            }

            @Override
            public void onSuccess(Response call, File response) {
                installApk(activity, response);
            }

            @Override
            public void onError(int id, Call call, Exception e) {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }

        });

    }

    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The authority is the package name plus ".provider", which must match a provider declared
        // for this app.
        Uri apkUri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".provider", apkFile);
        // Without install permission the APK is not installed here; the user is sent to settings,
        // and the install must be started again.
        if (!context.getPackageManager().canRequestPackageInstalls()) {
            openInstallSourceSettings(context);
            return;
        }
        intent.setData(apkUri);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, because the settings screen's result comes back to its
     * onActivityResult with request code 10123.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void openInstallSourceSettings(Context context) {
        if (context == null) {

            return;
        }
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        ((Activity)context).startActivityForResult(intent, 10123);
    }

    public static void onInstallClicked(Context context) {}
}
