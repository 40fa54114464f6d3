/*
 * A Glide bitmap transformation that crops images to a circle and identifies itself to Glide's
 * caches by a fixed id.
 */
package com.pelvivel.libglide47.base.transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation for round avatars: the image is centre-cropped to the requested size and
 * cut to a circle.
 */
public class GlideCircleTransformation extends BitmapTransformation {

    private static final String ID = "com.pelvivel.libglide47.base.transformation.GlideCircleTransformation";
    /**
     * Encoded once, so every cache key update reuses the same bytes.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The pool lets circleCrop reuse bitmaps of the output size rather than allocate new ones.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal, so hashCode returns one constant to stay consistent with this.
        return o instanceof GlideCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
