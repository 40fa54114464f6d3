package barcode.scanner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.concurrent.Executor;

import util.ObjectHelper;

public class BarcodeScannerOptions {

    /**
     * Builder for {@link BarcodeScannerOptions}.
     */
    public static class Builder {

        // Default to no bit set.
        private int formats = 0;

        @Nullable
        private Executor executor;

        /**
         * Sets at least one format of barcodes that your app is looking for.
         *
         * <p>For example, if you only care about QR codes, you should use <code>
         * Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()</code> .
         *
         * @param barcodeFormat one of the supported barcode formats. For example: {@link
         *                      Barcode#FORMAT_CODE_128}, {@link Barcode#FORMAT_QR_CODE}.
         * @param moreFormats   other supported formats.
         */
        @NonNull
        public Builder setBarcodeFormats(
                @Barcode.BarcodeFormat int barcodeFormat,
                @NonNull @Barcode.BarcodeFormat int... moreFormats) {
            formats = barcodeFormat;
            if (moreFormats != null) {
                for (int format : moreFormats) {
                    formats |= format;
                }
            }
            return this;
        }

        /** Creates a {link BarcodeScannerOptions} instance from the {link Builder}. */
        @NonNull
        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats, executor);
        }
    }

    public final int getFormats() {
        return this.formats;
    }

    @Nullable
    public final Executor getExecutor() {
        return this.executor;
    }

    private final int formats;
    @Nullable
    private final Executor executor;

    /**
     * Do not allow this initialization outside this class.
     */
    private BarcodeScannerOptions(int formats, @Nullable Executor executor) {
        super();
        this.formats = formats;
        this.executor = executor;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BarcodeScannerOptions)) {
            return false;
        } else {
            BarcodeScannerOptions otherOptions = (BarcodeScannerOptions) other;
            return this.formats == otherOptions.formats
                    && ObjectHelper.equal(this.executor, otherOptions.executor);
        }
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hash(formats, executor
        );
    }
}
