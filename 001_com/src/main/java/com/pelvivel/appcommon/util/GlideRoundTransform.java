/*
 * Glide passes the decoded image and the target size to transform. The image is centre-cropped,
 * then painted through a BitmapShader into a rounded rectangle on a pooled bitmap. equals,
 * hashCode and updateDiskCacheKey are all derived from the class id and the radius in pixels, so
 * instances with the same radius count as the same transformation in Glide's memory and disk
 * caches.
 */
package com.pelvivel.appcommon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image to the target size and rounds its four
 * corners; the radius is given in dp and turned into pixels with the screen density.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.pelvivel.appcommon.util.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;

    public GlideRoundTransform(Context context, float dp) {
        this.radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The result takes its size from the cropped bitmap, not from outWidth and outHeight, and
        // hasAlpha is set so that the corners left undrawn are transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is in pixels, so the same dp value on screens of different density gives
        // different cache keys.
        messageDigest.update(Float.toString(radius).getBytes(Charset.forName("UTF-8")));
    }
}
