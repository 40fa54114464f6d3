// Stand-in for the QR scanning library com.king.zxing (zxing-lite 1.x API), written from the app's calls.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;

/**
 * Holds the scan settings of a CaptureActivity and turns a decoded code into the screen's result:
 * beep and vibrate as set, ask the callback, then (unless scanning continuously) hand the text
 * back to the caller under {@link CaptureActivity#KEY_RESULT} and close the screen.
 */
public class CaptureHelper {

    private final Activity activity;
    private OnCaptureCallback onCaptureCallback;
    private boolean playBeep;
    private boolean vibrate;
    private Collection<BarcodeFormat> decodeFormats = DecodeFormatManager.QR_CODE_FORMATS;
    private float brightEnoughLux;
    private boolean continuousScan;
    private String lastResult;

    public CaptureHelper(Activity activity) {
        this.activity = activity;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        this.onCaptureCallback = callback;
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        this.decodeFormats = decodeFormats;
        return this;
    }

    /** Light level (lux) above which the torch is considered unnecessary. */
    public CaptureHelper brightEnoughLux(float lux) {
        this.brightEnoughLux = lux;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    /** Handles one decoded code (the scanner calls this with the text it read). */
    public void onResult(String text) {
        if (continuousScan && text != null && text.equals(lastResult)) {
            return;
        }
        lastResult = text;
        if (playBeep) {
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        if (onCaptureCallback != null && onCaptureCallback.onResultCallback(text)) {
            return;
        }
        if (!continuousScan) {
            Intent intent = new Intent();
            intent.putExtra(CaptureActivity.KEY_RESULT, text);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        onCaptureCallback = null;
    }
}
