package com.galdarix.cellarette.baselibrary.toasts3.utils;

import android.content.Context;

/**
 * Size conversions for popups and lists.
 */
public class MSizeUtils {

    private MSizeUtils() {
    }

    /**
     * dp to whole pixels for the screen density of the context, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
