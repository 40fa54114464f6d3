package com.galdarix.cellarette.baselibrary.qcode;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Enlarges the touch area of a small view (an arrow, a close mark) without changing its size.
 */
public class ExpandViewRect {

    private ExpandViewRect() {
    }

    /**
     * Lets the parent hand touches within the given extra pixels around view to view. Runs after
     * the parent's layout, when the view's bounds are known.
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom,
                                               final int left, final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
