/*
 * Provides two MD5 helpers. One is a heuristic that guesses whether a string already holds an
 * MD5-style token; the other returns the lowercase 32-character hex digest of a string.
 */
package com.mideto.base.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private static final String TAG = MD5Util.class.getSimpleName();

    /**
     * 判断是否是MD5加密的字符串
     * <p>
     * 逻辑：
     * 1、含有32个连续的十六进制字符
     * 2、或含有以/s（/S）开头、其后第8个字符为/的片段
     *
     * @param content 待判断的字符串
     * @return true：是MD5加密字符串，false：非MD5加密字符串
     */
    public static boolean isMD5String(String content) {
        if (content == null) {
            return false;
        }
        char c;
        // Counts hex characters in the current unbroken run; any non-hex character, including '/',
        // resets it to zero.
        int counterDigit = 0;
        for (int si = 0; si < content.length(); si++) {
            c = content.charAt(si);

            if (c == '/') {
                // The '/' pattern is only recognised when at least ten more characters follow the
                // slash. For example, "/s123456/ab" has length 11, index 1 is 's' and index 8 is
                // '/', so it returns true.
                if (si + 10 < content.length()) {
                    char next = content.charAt(si + 1);
                    if ('/' == content.charAt(si + 8)) {
                        if ('s' == next || 'S' == next) {
                            return true;
                        }
                    }
                }
                counterDigit = 0;
            } else if (c >= '0' && c <= '9') {
                counterDigit++;
            } else if (c >= 'A' && c <= 'F') {
                counterDigit++;
            } else if (c >= 'a' && c <= 'f') {
                counterDigit++;
            } else {
                counterDigit = 0;
            }

            // Upper and lower hex digits count alike. "x" followed by 32 '0' characters returns
            // true on the 32nd digit, and any longer hex run also passes.
            if (32 <= counterDigit) {
                return true;
            }

        }
        return false;
    }

    public static String md5(@NonNull String str) {
        // TextUtils.isEmpty also treats null as empty, so null input returns "" despite the
        // annotation.
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] bytes = md5.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte abyte : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending. Byte -1 becomes 255
                // and "ff"; byte 10 becomes "a", which is padded to "0a", keeping every byte at
                // two digits.
                String t = Integer.toHexString(abyte & 0xff);
                if (t.length() == 1) {
                    t = "0" + t;
                }
                sb.append(t);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
