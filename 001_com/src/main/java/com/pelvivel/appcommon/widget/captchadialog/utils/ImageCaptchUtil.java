/*
 * Static helpers that turn a Base64 image string or a drawable resource into a Bitmap.
 */
package com.pelvivel.appcommon.widget.captchadialog.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.LruCache;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

public class ImageCaptchUtil {

    private LruCache<String, Bitmap> mMemoryCache;

    private int cacheSize;

    public static Bitmap base64ToBitmap(String imgString) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] imgByte = Base64.decode(imgString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
    }

    public static Bitmap getBitmap(Context context, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        // The stream is opened only so that value receives the resource's density, and it is
        // closed right away.
        InputStream is = context.getResources().openRawResource(drawableId, value);
        try {
            is.close();
        } catch (IOException ignored) {
        }
        options.inTargetDensity = value.density;
        // With the target density set to the source density and scaling turned off, the bitmap
        // keeps its native pixel size. For example, a 100×100 xhdpi drawable stays 100×100 on an
        // xxhdpi screen instead of becoming 150×150.
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), drawableId, options);
    }


}
