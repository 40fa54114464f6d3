package com.pelvivel.appcommon.widget.pictureselector;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that shows all of its rows at full height: it never scrolls by itself, so a grid placed
 * in a scrolling form (the picture grid under a text field) is measured to its whole content and
 * scrolls with the form.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
