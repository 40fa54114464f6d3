package com.galdarix.cellarette.baselibrary.marqueelibrary.util;

import android.view.View;

/**
 * Tap on a marquee item: the item view, the data it shows and its position in the factory's data.
 */
public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
