package com.pelvolin.frame.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number-to-text formatting for display.
 */
public class StringFormatUtil {

    /**
     * A number with at most two decimals and no trailing zeros: 12.0 gives "12", 1.5 gives "1.5",
     * 3.14159 gives "3.14".
     */
    public static String formatFloat(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.toPlainString();
    }
}
