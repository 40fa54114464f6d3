package com.pelvivel.zxinglibs3.saoma3zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Receives what a {@link ScanManager} finds, on the main thread.
 */
public interface ScanListener {

    /**
     * A code was decoded. The bundle carries the decoded frame as JPEG bytes under
     * "barcode_bitmap" when the result came from the camera.
     */
    void scanResult(Result rawResult, Bundle bundle);

    /** The camera could not be used or a picture held no code. */
    void scanError(Exception e);
}
