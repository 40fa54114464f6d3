package com.pelvivel.appcommon.widget.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Told when an image of a {@link NineGridImageView} is tapped: the tapped view, its index and the
 * whole list of items the grid shows, so a preview can open at that image.
 */
public interface ItemImageClickListener<T> {
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
