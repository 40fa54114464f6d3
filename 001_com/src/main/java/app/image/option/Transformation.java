/*
 * A resource-to-resource step for a target size that doubles as a cache key.
 */
package app.image.option;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * 图片表现
 */
public interface Transformation<T> extends Key2 {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
