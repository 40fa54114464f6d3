package com.pelvolin.frame.util;

import android.os.Environment;

import java.io.File;

/**
 * External storage paths for the app's file folders.
 */
public class SDCardUtil {

    private SDCardUtil() {
    }

    /**
     * Whether the external storage is mounted and writable.
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The external storage root, e.g. /storage/emulated/0.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The system root directory, used when no external storage is mounted.
     */
    public static String getRootDirectoryPath() {
        File root = Environment.getRootDirectory();
        return root.getParentFile() != null ? root.getParentFile().getAbsolutePath() : root.getAbsolutePath();
    }
}
