// Stand-in for the QR scanning library com.king.zxing (zxing-lite 1.x API), written from the app's calls.
package com.king.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** The groups of barcode formats a scan can be limited to. */
public final class DecodeFormatManager {

    /** QR codes only. */
    public static final Set<BarcodeFormat> QR_CODE_FORMATS = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));

    private DecodeFormatManager() {
    }
}
