package com.pelvolin.frame.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving pictures as JPEG files, scaled down to fit a size.
 */
public class BitmapUtil {

    /**
     * Writes the bitmap to the path as a JPEG (quality 90); false when that fails.
     */
    public static boolean savePic(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtil.w("BitmapUtil", LogUtil.ExceptionToString(e));
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * Copies the picture file at srcPath to destPath as a JPEG no larger than maxWidth x maxHeight
     * (either orientation), keeping its proportions; false when the picture cannot be read.
     */
    public static boolean copyPic(String srcPath, String destPath, int maxWidth, int maxHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        int longMax = Math.max(maxWidth, maxHeight);
        int shortMax = Math.min(maxWidth, maxHeight);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= longMax && shortSide / (sample * 2) >= shortMax) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        float scale = Math.min(1f, Math.min(longMax / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()),
                shortMax / (float) Math.min(bitmap.getWidth(), bitmap.getHeight())));
        Bitmap out = bitmap;
        if (scale < 1f) {
            out = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        boolean saved = savePic(out, destPath);
        if (out != bitmap) {
            out.recycle();
        }
        bitmap.recycle();
        return saved;
    }
}
