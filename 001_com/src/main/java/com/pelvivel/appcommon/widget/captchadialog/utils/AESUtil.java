/*
 * Encrypts a string with AES in ECB mode with PKCS7 padding, using the raw key bytes, and returns
 * single-line Base64.
 */
package com.pelvivel.appcommon.widget.captchadialog.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private static final String ALGORITHM = "AES";

    private static final String ALGORITHMSTR = "AES/ECB/PKCS7Padding";

    /**
     * Empty data comes back unchanged, a null or empty key returns the data unencrypted, and any
     * encryption failure returns an empty string.
     */
    public static String encode(String data, String key) {
        if (TextUtils.isEmpty(data))
            return data;
        if (key != null && !key.isEmpty()) {
            try {
                String base64 = Base64.encodeToString(encrypt(key, data), Base64.DEFAULT);
                // Base64.DEFAULT breaks its output into lines every 76 characters, so the line
                // breaks are removed here.
                if (base64.contains("\n"))
                    base64 = base64.replace("\n", "");
                return base64;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            return data;
        return "";
    }

    private static byte[] encrypt(String key, String content) throws Exception {
        // The key bytes must be 16, 24 or 32 long; any other length makes init throw, and encode
        // then returns an empty string.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(content.getBytes("UTF-8"));
    }
}
