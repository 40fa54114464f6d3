/*
 * Static view helpers: typed findViewById lookups from an Activity or a View, click-listener and
 * visibility setters for many views at once, and a fixed four-colour spinner scheme for
 * SwipeRefreshLayout.
 */
package com.pelvivel.libbase.emptyview;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class EmptyViewHelper {

    /**
     * The return type is inferred from the assignment, so callers write no cast, and a wrong type
     * fails with ClassCastException there.
     */
    public static <T extends View> T f(Activity activity, @IdRes int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T f(View view, @IdRes int id) {
        return view.findViewById(id);
    }

    public static void click(View.OnClickListener listener, View... v) {
        if (v == null || v.length == 0) {
            return;
        }
        // Every element must be non-null, because a null entry throws inside the loop.
        for (View view : v) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * visable must be non-null because the test unboxes it; false uses GONE, so hidden views take
     * no layout space.
     */
    public static void setVisable(Boolean visable, View... v) {
        if (v == null || v.length == 0) {
            return;
        }
        for (View view : v) {
            if (visable)
                view.setVisibility(View.VISIBLE);
            else
                view.setVisibility(View.GONE);
        }
    }

    public static void setRefreshColor(SwipeRefreshLayout swipeLayout) {
        swipeLayout.setColorSchemeColors((int) 0xff33b5e5, (int) 0xffff4444, (int) 0xffffbb33,
                (int) 0xff99cc00
        );
    }

}
