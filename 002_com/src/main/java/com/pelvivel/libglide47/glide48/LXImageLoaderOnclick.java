package com.pelvivel.libglide47.glide48;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * Loads the pictures of an image viewer: shows one picture in a view, and fetches it as a
 * local file (for saving or sharing it).
 */
public interface LXImageLoaderOnclick {

    void loadImage(Object url, ImageView imageView);

    File getImageFile(Context context, Object url);
}
