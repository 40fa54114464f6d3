package com.pelvolin.frame.util;

import android.util.Base64;

/**
 * Base64 text for values kept in the preferences (one line, no wrapping).
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * The bytes of the Base64 text; text that is not Base64 gives its own bytes back.
     */
    public static byte[] decode(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return text.getBytes();
        }
    }
}
