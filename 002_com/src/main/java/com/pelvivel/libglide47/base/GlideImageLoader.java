package com.pelvivel.libglide47.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Loads a network image into one ImageView through Glide: {@code GlideImageLoader.create(view)
 * .loadImage(url, placeholder)}. The placeholder shows while loading, and stays when the url is
 * empty or the load fails.
 */
public class GlideImageLoader {

    private final ImageView imageView;

    private GlideImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Context getContext() {
        return imageView == null ? null : imageView.getContext();
    }

    public void loadImage(String url, @DrawableRes int placeholderId) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderId);
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(imageView);
    }
}
