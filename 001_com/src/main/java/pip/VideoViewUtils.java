package pip;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Moves the shared player view between the pages and the floating window.
 */
public class VideoViewUtils {

    private VideoViewUtils() {
    }

    /**
     * Takes the view out of the layout that holds it (if any), so it can be added elsewhere.
     */
    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
