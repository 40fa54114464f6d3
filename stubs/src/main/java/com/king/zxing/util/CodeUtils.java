// Stand-in for the QR scanning library com.king.zxing (zxing-lite 1.x API), written from the app's calls.
package com.king.zxing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/** Decodes codes from pictures with the ZXing core. */
public final class CodeUtils {

    private CodeUtils() {
    }

    /** The text of the QR code in the picture at bitmapPath, or null when none is found. */
    public static String parseQRCode(String bitmapPath) {
        if (bitmapPath == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
        if (bitmap == null) {
            return null;
        }
        Result result = decode(bitmap, com.king.zxing.DecodeFormatManager.QR_CODE_FORMATS);
        return result == null ? null : result.getText();
    }

    /** Decodes one code of the given formats from the bitmap, or returns null. */
    public static Result decode(Bitmap bitmap, Collection<BarcodeFormat> formats) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (formats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        try {
            MultiFormatReader reader = new MultiFormatReader();
            return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            return null;
        }
    }
}
