/*
 * Turns a Uri into a filesystem path according to its kind. Documents-provider Uris have their
 * document id parsed and are resolved per provider authority, other content Uris go straight to a
 * media-store query, and file Uris give their own path. Each branch that cannot produce a path
 * returns null instead of throwing.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * 把选择器返回的Uri转换成文件路径（小米等机型返回的是文档Uri或content Uri，不能直接当路径用）：
 * file Uri直接取路径；文档Uri按外部存储、下载、媒体三类解析；其余content Uri查询媒体库的DATA列。
 * 解析不出时返回null。
 */
public class XiaoMiGetPathFromUri {

    private XiaoMiGetPathFromUri() {
    }

    public static String getPath(final Context context, final Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // Document Uris are tested before the content scheme below, since they carry that scheme
        // too but need their id parsed first.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/xx.mp4"
                String[] split = docId.split(":");
                // Only the primary volume is mapped: an id such as "primary:DCIM/a.mp4" becomes
                // the external storage directory plus "/DCIM/a.mp4", while an id for another
                // volume or with no colon ends in null.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // An id of the form "raw:<path>" already holds the path, so the four
                    // characters of the prefix are cut off.
                    return docId.substring(4);
                }
                try {
                    // Any other download id must be numeric to be appended to the public downloads
                    // Uri; a non-numeric id fails parsing and yields null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "video:1234"
                String[] split = docId.split(":");
                if (split.length < 2) {
                    return null;
                }
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }
                // Looks the row up by number in that type's media table, e.g. "video:1234" queries
                // the video table with _id = 1234; any type other than image, video or audio has
                // already returned null.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Reads only the DATA column of the first row; no row, an empty value or any exception from
     * the query gives null, and the cursor is closed on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(column));
                return TextUtils.isEmpty(path) ? null : path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
