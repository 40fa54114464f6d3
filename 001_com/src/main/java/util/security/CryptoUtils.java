/*
 * Decrypts Base64 DES text with a key built by encoding a stored string as UTF-8, swapping
 * adjacent byte pairs and decoding it back; failures yield an empty string.
 */
package util.security;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class CryptoUtils {

    private static String getKey() {
        String clearValue = "";
        byte[] clearBytes = toUtf8Bytes(clearValue);
        byte[] sourceBytes = swapBytePairs(clearBytes);
        if (sourceBytes != null) {
            return new String(sourceBytes, Charset.forName("UTF-8"));
        } else {
            return "";
        }
    }

    public static byte[] toUtf8Bytes(String decrypt) {
        if (decrypt == null) {
            return new byte[0];
        } else {
            try {
                return decrypt.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                return new byte[0];
            }
        }
    }

    /**
     * Swaps in place and returns the same array, leaving a trailing odd byte alone: {1,2,3,4,5}
     * becomes {2,1,4,3,5}.
     */
    public static byte[] swapBytePairs(byte[] data) {
        int max = data.length % 2 == 0 ? data.length : data.length - 1;

        for (int i = 0; i < max; i += 2) {
            byte b = data[i];
            data[i] = data[i + 1];
            data[i + 1] = b;
        }

        return data;
    }

    /**
     * Null or empty input returns "" without touching the cipher, and any exception is logged and
     * also returned as "", so callers cannot tell a failure from empty input.
     */
    public static String decrypt(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return DesCipher.decrypt(value, getKey());
            } catch (Exception e) {
                Logger2.logError("desDecrypt-" + e.getMessage());
                return "";
            }
        } else {
            return "";
        }
    }

}
