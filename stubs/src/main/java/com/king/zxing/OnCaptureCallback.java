// Stand-in for the QR scanning library com.king.zxing (zxing-lite 1.x API), written from the app's calls.
package com.king.zxing;

/** Told the text of each decoded code; returning true means the callback handled it. */
public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
