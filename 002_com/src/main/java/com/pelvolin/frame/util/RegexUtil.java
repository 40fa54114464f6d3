package com.pelvolin.frame.util;

import java.util.regex.Pattern;

/**
 * Format checks for user input.
 */
public class RegexUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(CharSequence input) {
        return input != null && MOBILE.matcher(input.toString().trim()).matches();
    }
}
