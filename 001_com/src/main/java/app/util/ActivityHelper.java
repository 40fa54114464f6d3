package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers for a screen that is being left: the soft keyboard of its focused view is put
 * away before the page goes back or finishes, so that it does not stay over the next page.
 */
public class ActivityHelper {

    private ActivityHelper() {
    }

    /** Hides the soft keyboard that the activity's focused view (or its window) holds open. */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        }
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Same as {@link #hideSoftInput(Activity)}. */
    public static void hideSoftKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /** Puts the keyboard away before the page goes back to another tab or page. */
    public static void handleBack(Activity activity) {
        hideSoftInput(activity);
    }

    /** Puts the keyboard away and finishes the activity (unless it is already finishing). */
    public static void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        hideSoftInput(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
