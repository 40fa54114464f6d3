/*
 * Holds the application context and flag that PushApi.init records on PushSdk.
 */
package app.tasks;

import android.content.Context;

public class InitState {
    public Context context;
    public boolean initialized;

    /**
     * Returns the value it stores, so the call can be used inside an expression.
     */
    public static boolean setInitialized(InitState initState, boolean initialized) {
        initState.initialized = initialized;
        return initialized;
    }
}
