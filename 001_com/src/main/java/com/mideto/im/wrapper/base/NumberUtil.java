/*
 * Parses a decimal int, returning the caller's default for null, empty or malformed text such as
 * "12a" or "3000000000".
 */
package com.mideto.im.wrapper.base;

public class NumberUtil {

    public static int parseInt(String numberString, int defaultValue) {
        try {
            return Integer.parseInt(numberString);
        } catch (NumberFormatException ignored) {
            return defaultValue;
        }
    }

}
