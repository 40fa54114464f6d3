/*
 * Lazily creates one MainHandler bound to the main Looper. The volatile field and a second null
 * check inside the lock stop concurrent first calls from creating two handlers.
 */
package app.threading;

import android.os.Looper;

public final class MainHandlerHolder {

    private static volatile MainHandler instance= null;

    public static MainHandler getInstance()
    {
        if (instance == null) {
            synchronized (MainHandlerHolder.class) {
                if (instance == null) {
                    instance = new MainHandler(Looper.getMainLooper());
                }
            }
        }
        return instance;
    }
}
