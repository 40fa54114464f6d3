/*
 * Static helpers for activity screens: typed view lookup, attaching one click listener to several
 * views, a fixed SwipeRefreshLayout colour scheme, and switching views between VISIBLE and GONE.
 */
package com.pelvivel.libutils.app;

import android.app.Activity;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BaseViewHelper {
    /**
     * The result type is inferred from the caller's assignment, so asking for the wrong view type
     * throws ClassCastException at the call site, not here.
     */
    public static <T extends View> T f(Activity act, int viewId) {
        return act.findViewById(viewId);
    }

    public static <T extends View> T f(View view, int viewId) {
        return view.findViewById(viewId);
    }

    /**
     * A null or empty array is ignored, but a null entry inside it throws NullPointerException.
     */
    public static void click(View.OnClickListener listener, View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static void setRefreshColor(SwipeRefreshLayout swipe) {
        // Four packed ARGB colours passed as signed ints.
        swipe.setColorSchemeColors(-13388315, -48060, -17613, -6697984);
    }

    public static void setVisable(Boolean isV, View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (View view : views) {
            if (isV) {
                // Hidden views are GONE, so they also give up their layout space.
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
