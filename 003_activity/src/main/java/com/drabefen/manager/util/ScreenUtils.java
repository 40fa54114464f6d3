package com.drabefen.manager.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * Screen helpers of the meeting module.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Phones show the meeting screens upright, tablets in either orientation; then sets the layout. */
    public static void setContentViewWithOrientation(Activity activity, int layoutResId) {
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        activity.setContentView(layoutResId);
    }
}
