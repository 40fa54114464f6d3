/*
 * Parses an int from text and returns the caller's fallback when parsing fails, including for
 * null, empty or out-of-range input.
 */
package com.mideto.im.wrapper.base;

public class NumberUtil {

    public static int parseInt(String numberStr, int errorCallback) {
        try {
            errorCallback = Integer.parseInt(numberStr);

        } catch (NumberFormatException e) {

        }
        return errorCallback;
    }
}
