package com.pelvivel.appcommon.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks before an image load starts: a screen that is finishing or gone must not start one
 * (Glide refuses loads for a destroyed activity).
 */
public class ImageLoaderUtils {

    /** False when the context is, or wraps, an activity that is finishing or destroyed. */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        }
        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
            return !isDestroy((Activity) ((ContextWrapper) context).getBaseContext());
        }
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
