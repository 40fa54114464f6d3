package com.pelvivel.appcommon.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * File-name helpers for the web pages' file uploads.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The extension of a file path or URL, lower case and without the dot ("jpg" for
     * "/sdcard/a/B.JPG", "" when there is none), as MimeTypeMap expects it. A query or fragment
     * after the name is ignored.
     */
    public static String getExtensionByFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String name = path.substring(0, end);
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        int dot = name.lastIndexOf('.');
        if (dot <= slash || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
