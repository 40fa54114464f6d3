package com.pelvolin.frame.util;

/**
 * Emptiness checks for texts.
 */
public class StringUtil {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, "" and text of only white space.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
