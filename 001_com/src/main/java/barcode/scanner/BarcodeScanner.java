/*
 * Declares a scanner that can be closed, observed by a lifecycle, and turns an input image into a
 * pending task of detected barcodes.
 */
package barcode.scanner;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.f_2;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

import tasks.PendingTask;

public interface BarcodeScanner extends Closeable, LifecycleObserver, f_2 {
    /**
     * Annotated for ON_DESTROY, so an observed lifecycle closes the scanner when destroyed.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

    @NonNull
    PendingTask<List<Barcode>> process(@NonNull InputImage inputImage);
}
