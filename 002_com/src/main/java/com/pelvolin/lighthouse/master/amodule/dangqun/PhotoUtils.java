/*
 * Starts a gallery pick under the caller's request code and decodes a chosen Uri in two passes:
 * the first reads only the image size, the second decodes scaled down by a power of two.
 */
package com.pelvolin.lighthouse.master.amodule.dangqun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 相册选图与读取图片的工具。
 */
public class PhotoUtils {

    /** 读取时长边不超过这个像素数，避免大图占用过多内存 */
    private static final int MAX_SIDE = 800;

    private PhotoUtils() {
    }

    /**
     * 打开系统相册选择一张图片，结果在onActivityResult的data.getData()中返回。
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 按Uri读取图片，先量出原图尺寸，再按2的幂缩小到长边不超过800像素后解码。
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream input = open(context, uri);
        try {
            BitmapFactory.decodeStream(input, null, bounds);
        } finally {
            input.close();
        }
        // Data that is not a decodable image leaves the size unset and gives null.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        // Doubles until the long side fits within 800 times the factor: a 3000x2000 image goes 1,
        // 2, 4 and stops since 3000 is not above 3200, decoding at about 750x500; a long side of
        // 800 or less stays at 1.
        while (longSide > MAX_SIDE * sample) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Opened again because the bounds pass has already consumed the first stream.
        input = open(context, uri);
        try {
            return BitmapFactory.decodeStream(input, null, options);
        } finally {
            input.close();
        }
    }

    private static InputStream open(Context context, Uri uri) throws FileNotFoundException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        // A null stream from the resolver becomes a FileNotFoundException naming the Uri, so both
        // passes can rely on a non-null stream.
        if (input == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        return input;
    }
}
