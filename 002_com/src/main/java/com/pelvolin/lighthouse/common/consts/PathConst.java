/*
 * Builds storage path strings once, at class load. A base directory comes from external storage
 * when it is enabled, otherwise from the root directory, and an app folder is built under it. The
 * cache and files directories fall back to internal storage when the external one is unavailable.
 * Every directory path ends with a separator so callers can append file names directly.
 */
package com.pelvolin.lighthouse.common.consts;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.util.SDCardUtil;

import java.io.File;

/**
 * 路径配置
 */

public class PathConst {

    /**
     * This is assigned in the static block below before APP is built, because static initializers
     * run in source order.
     */
    public static String SDCARD;

    static {
        boolean sdCardEnable = SDCardUtil.isSDCardEnable();
        if (sdCardEnable) {
            SDCARD = SDCardUtil.getSDCardPath() + File.separator;
        } else {
            SDCARD = SDCardUtil.getRootDirectoryPath() + File.separator;
        }
    }

    // 应用的根目录
    public static String APP = SDCARD + "LightHouse/";

    // 缓存目录
    // /storage/emulated/0/Android/data/<package name>/cache
    public static final String CACHE;

    static {
        File file = Utils.getApp().getExternalCacheDir();
        String path;
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache directory is used instead.
        if (file == null) {
            path = Utils.getApp().getCacheDir().getPath();
        } else {
            path = file.getPath();
        }
        CACHE = path + File.separator;
    }

    // app/files 目录
    public static final String FILE;

    static {
        File file = Utils.getApp().getExternalFilesDir(null);
        String path;
        // This uses the same internal fallback as the cache directory.
        if (file == null) {
            path = Utils.getApp().getFilesDir().getPath();
        } else {
            path = file.getPath();
        }
        FILE = path + File.separator;
    }

    public static final String ASSETS = "file:///android_asset/";

}
