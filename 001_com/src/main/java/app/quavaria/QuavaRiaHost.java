package app.quavaria;

import android.content.Context;

import app.fingerprint.FingerprintHelper;

/**
 * Supplies the fingerprint helper and the Context that QuavaRiaManager forwards.
 */
public interface QuavaRiaHost {
     FingerprintHelper getHelper();
     Context getContext();
}
