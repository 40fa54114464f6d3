/*
 * Gives one shared instance, created on first request under a class lock. It answers both host
 * calls by passing them to a stored host and returns null while that host is null.
 */
package app.quavaria;

import android.content.Context;

import app.fingerprint.FingerprintHelper;

public class QuavaRiaManager implements QuavaRiaHost {
    private static QuavaRiaManager instance;
    private QuavaRiaHost host;
    public static QuavaRiaManager getInstance()
    {
        if (instance == null) {
            synchronized (QuavaRiaManager.class) {
                if (instance == null) {
                    instance = new QuavaRiaManager();
                }
            }
        }
        return instance;
    }

    @Override
    public FingerprintHelper getHelper() {
        return host == null ? null : host.getHelper();
    }

    @Override
    public Context getContext() {
        return host == null ? null : host.getContext();
    }

    private QuavaRiaManager() {
    }
}
