package dimen;

import android.content.Context;

/**
 * dp to pixel conversion for popups and views.
 */
public class DimenUtil {

    private DimenUtil() {
    }

    /**
     * dp to whole pixels for the screen density of the context, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The same conversion under a shorter name.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
