package com.pelvivel.libupdateapp.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

/**
 * Checks on a downloaded update apk: whether it is there, which version it holds, removing it.
 */
public class FileApkUtil {

    private FileApkUtil() {
    }

    public static boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /**
     * The versionCode inside the apk at path, or 0 when it is not a readable apk.
     */
    public static int getApkVersionCode(Context context, String path) {
        if (!isFileExists(path)) {
            return 0;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        return info == null ? 0 : info.versionCode;
    }

    public static boolean deleteFile(String path) {
        if (!isFileExists(path)) {
            return false;
        }
        return new File(path).delete();
    }
}
