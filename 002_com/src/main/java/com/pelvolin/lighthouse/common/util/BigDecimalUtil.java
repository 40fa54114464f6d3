package com.pelvolin.lighthouse.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for study hours and progress percentages, without the rounding noise
 * of plain double division (0.1 + 0.2), and the texts that show them.
 */
public class BigDecimalUtil {

    /** Scale used by div(a, b) when none is given. */
    private static final int DEFAULT_DIV_SCALE = 10;

    private BigDecimalUtil() {
    }

    /** a / b rounded half-up to the default scale; 0 when b is 0. */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEFAULT_DIV_SCALE);
    }

    /** a / b rounded half-up to scale decimals; 0 when b is 0 (nothing to reach yet). */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        if (v2 == 0) {
            return 0;
        }
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The value rounded half-up to one decimal. */
    public static double formatDoubleOne(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /** The value as text without trailing zeros: 12.50 → "12.5", 3.0 → "3"; null → "0". */
    public static String format(Double value) {
        if (value == null) {
            return "0";
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** The value rounded half-up to a whole number, as text: 66.67 → "67". */
    public static String format0(double value) {
        return BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
