// Stand-in for the Pgyer SDK (com.pgyer.pgyersdk), which no registry serves; written from the app's calls.
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Pgyer beta distribution: set up once with {@code new Init().setContext(app).start()}. The app's
 * own update check is the one that matters; this stand-in has no distribution server, so a
 * software update check finds nothing to offer.
 */
public final class PgyerSDKManager {

    private static final String TAG = "PgyerSDKManager";
    private static Context context;

    private PgyerSDKManager() {
    }

    public static boolean isStarted() {
        return context != null;
    }

    /**
     * Looks for a newer build; without a distribution server there is none, and nothing is shown.
     */
    public static void checkSoftwareUpdate(Activity activity) {
        if (context == null) {
            Log.w(TAG, "checkSoftwareUpdate before start");
        }
    }

    public static final class Init {
        private Context initContext;

        public Init setContext(Context context) {
            this.initContext = context;
            return this;
        }

        public void start() {
            if (initContext != null) {
                context = initContext.getApplicationContext();
            }
        }
    }
}
