package app.fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * The fingerprint helper that a QuavaRiaHost hands out: it tells whether this device can sign the
 * user in by fingerprint (a sensor is present and at least one finger is enrolled).
 */
public class FingerprintHelper {
    private final FingerprintManagerCompat manager;

    public FingerprintHelper(Context context) {
        this.manager = FingerprintManagerCompat.from(context.getApplicationContext());
    }

    /** True when the device has a fingerprint sensor and a finger is enrolled on it. */
    public boolean canAuthenticate() {
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }
}
