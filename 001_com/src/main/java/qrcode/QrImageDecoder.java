/*
 * Reads a QR code from an image file and returns its text, or null when decoding fails. The file
 * is first loaded at a reduced size, and its pixels are turned into a ZXing luminance source.
 * Decoding is then tried with a hybrid binarizer and, if that throws, again with a global
 * histogram binarizer.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import java.util.HashMap;
import java.util.Map;

import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public final class QrImageDecoder {

    /**
     * 加载图像
     */
    private static Bitmap loadSampledBitmap(String imgPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decodeFile call only fills outWidth and outHeight, so the scale can be chosen
        // before any pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int rWidth = 800;
        int rHeight = 480;
        int sampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        // Example: a 2000x1000 landscape image gives 2000/800 = 2.5, truncated to 2; a 1000x3000
        // portrait image gives 3000/480 = 6.25, so 6. Square images match neither branch and keep
        // 1.
        if (width > height && width > rWidth) {
            sampleSize = (int) (width / (float) rWidth);
        } else if (width < height && height > rHeight) {
            sampleSize = (int) (height / (float) rHeight);
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imgPath, options);
    }

    private static RGBLuminanceSource toLuminanceSource(@NonNull Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] data = new int[width * height];
        bitmap.getPixels(data, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new RGBLuminanceSource(width, height, data);
    }

    public static String decodeText(final String imgPath) {
        final Map<DecodeHintType, Object> hints = new HashMap<>();
        // Asks the reader to treat the encoded bytes as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        return decodeWithHints(imgPath, hints);
    }

    public static String decodeWithHints(final String imgPath, Map<DecodeHintType, ?> hints) {
        try {
            Result rawResult = null;
            QRCodeReader reader = new QRCodeReader();
            final Bitmap image = loadSampledBitmap(imgPath);
            RGBLuminanceSource source = toLuminanceSource(image);
            if (source != null) {
                //HybridBinarizer 方式 -》 HistogramBinarizer 方式，确保匹配
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    rawResult = reader.decode(bitmap, hints);
                } catch (Exception ex) {
                    // Any exception from the first pass, including not finding a code, triggers
                    // this second pass, which calls decode without hints.
                    bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    try {
                        rawResult = reader.decode(bitmap);
                    } catch (NotFoundException ignored) {
                    }
                } finally {
                    reader.reset();
                }
            }
            // If neither pass finds a code, rawResult is still null here; the resulting exception
            // lands in the outer catch, which returns null.
            return rawResult.getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
