/*
 * Static entry points that obtain a BarcodeScanner from the shared service context, built either
 * from given options or with defaults.
 */
package barcode.scanner;

import androidx.annotation.NonNull;

import services.ServiceContext;

import util.Checks;

public class BarcodeScanning {
    @NonNull
    public static BarcodeScanner getClient(@NonNull BarcodeScannerOptions options) {
        // Options are checked before the service lookup.
        Checks.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");
        return ServiceContext.getInstance().get(com.google.mlkit.vision.barcode.internal.d_2.class)
                .b(options);
    }

    @NonNull
    public static BarcodeScanner getDefaultClient() {
        // Same lookup as getClient, but passes no options.
        return ServiceContext.getInstance().get(com.google.mlkit.vision.barcode.internal.d_2.class)
        .a();
    }
}
