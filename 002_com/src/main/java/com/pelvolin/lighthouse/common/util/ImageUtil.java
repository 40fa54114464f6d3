/*
 * Turns Base64 image text, such as a captcha or an image sent from a web page, into a Bitmap, and
 * saves it as a JPEG in the shared Pictures folder. saveImage decodes through base64ToBitmap. It
 * then writes through MediaStore on Android 10 and later, or straight to the public folder on
 * earlier versions.
 */
package com.pelvolin.lighthouse.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * Base64 图片（可带 "data:image/png;base64," 前缀）转 Bitmap，例如图形验证码；解不出时返回 null
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (TextUtils.isEmpty(base64Data)) {
            return null;
        }
        try {
            // A malformed Base64 string throws IllegalArgumentException and gives null. Bytes that
            // are not an image make decodeByteArray return null as well.
            byte[] bytes = Base64.decode(stripDataPrefix(base64Data), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 把网页传来的 Base64 图片存进系统相册（Pictures 目录），返回是否保存成功
     */
    public static boolean saveImage(Context context, String base64Data) {
        Bitmap bitmap = base64ToBitmap(base64Data);
        if (context == null || bitmap == null) {
            return false;
        }
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // RELATIVE_PATH places the new entry under Pictures, and the media store picks the
                // actual file.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                // The stream is closed by try-with-resources. A null stream or a failed compress
                // gives false, and this branch always returns before the file-based code below.
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            // Below Android 10 the file is written directly into the public Pictures folder, which
            // is created when missing; failure to create it gives false.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return false;
                }
            }
            // 通知相册刷新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String stripDataPrefix(String data) {
        int comma = data.indexOf(',');
        // Only a "data:" string loses everything up to its first comma, so
        // "data:image/png;base64,AAAA" gives "AAAA". Other strings pass through unchanged.
        if (data.startsWith("data:") && comma > 0) {
            return data.substring(comma + 1);
        }
        return data;
    }
}
