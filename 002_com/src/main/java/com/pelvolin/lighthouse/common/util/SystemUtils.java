/*
 * A lazily created singleton whose one method reports whether a package is installed, by asking
 * the package manager for its info.
 */
package com.pelvolin.lighthouse.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 系统相关工具：查询本机是否安装了某个应用（如高德地图）
 */
public class SystemUtils {

    private static volatile SystemUtils instance;

    private SystemUtils() {
    }

    public static SystemUtils getInstance() {
        // Double-checked locking; the volatile field makes the new instance visible to other
        // threads.
        if (instance == null) {
            synchronized (SystemUtils.class) {
                if (instance == null) {
                    instance = new SystemUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 判断包名为 packageName 的应用是否已安装
     */
    public boolean appIsInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks for no extra details. A missing package throws NameNotFoundException,
            // which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
