package com.pelvolin.appmusicplayer.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/**
 * Image change animations of the player screens.
 */
public class TransitionAnimationUtils {
    /** Length of the cross-fade, in milliseconds. */
    private static final int DURATION = 500;

    /**
     * Cross-fades {@code imageView} from what it shows now to {@code drawable}. A null drawable
     * fades to transparent.
     */
    public static void startChangeAnimation(ImageView imageView, Drawable drawable) {
        if (imageView == null) {
            return;
        }
        Drawable to = drawable != null ? drawable : new ColorDrawable(Color.TRANSPARENT);
        Drawable from = imageView.getDrawable();
        if (from instanceof TransitionDrawable) {
            // Fading again before the last fade ended: start from where that one was going.
            TransitionDrawable last = (TransitionDrawable) from;
            from = last.getDrawable(last.getNumberOfLayers() - 1);
        }
        if (from == null) {
            from = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{from, to});
        transition.setCrossFadeEnabled(true);
        imageView.setImageDrawable(transition);
        transition.startTransition(DURATION);
    }
}
