package com.pelvivel.appcommon.widget.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Feeds a {@link NineGridImageView}: loads one item into its image view, may supply the image
 * views themselves, and hears taps before the grid's own listener.
 */
public abstract class NineGridImageViewAdapter<T> {

    /** Loads the item into the grid cell, e.g. with Glide. */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** Makes the image view of one grid cell; a cropped square by default. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /** Called when a cell is tapped, before the grid's ItemImageClickListener. */
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }
}
