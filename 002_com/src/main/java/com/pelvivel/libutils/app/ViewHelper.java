/*
 * Offers the same helpers as BaseViewHelper, with the empty-input checks written as enclosing
 * conditions instead of early returns.
 */
package com.pelvivel.libutils.app;

import android.app.Activity;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ViewHelper {
    /**
     * The generic return is an unchecked cast, so a wrong target type throws ClassCastException at
     * the caller's assignment.
     */
    public static <T extends View> T f(Activity act, int viewId) {
        return act.findViewById(viewId);
    }

    public static <T extends View> T f(View view, int viewId) {
        return view.findViewById(viewId);
    }

    public static void click(View.OnClickListener listener, View... views) {
        // Null or empty varargs do nothing, but a null element throws NullPointerException.
        if (views != null && views.length != 0) {
            for (View view : views) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void setRefreshColor(SwipeRefreshLayout swipe) {
        // Uses the same four ARGB colours as BaseViewHelper, so both refresh indicators match.
        swipe.setColorSchemeColors(-13388315, -48060, -17613, -6697984);
    }

    public static void setVisable(Boolean isV, View... views) {
        if (views != null && views.length != 0) {
            for (View v : views) {
                if (isV) {
                    // A null isV throws on unboxing.
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }
}
