/*
 * Decimal helpers that divide through BigDecimal with half-up rounding and format doubles with
 * fixed patterns.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils2 {

    public static Double divide(Double v1, Double v2) {
        // Converting through toString keeps 0.1 as 0.1 rather than its binary expansion. 1.0 / 3.0
        // gives 0.3333333333 (ten places), and a zero divisor throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());

        return new Double(b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP).doubleValue());
    }


    /**
     * 两个数相除，保留精度
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 保留精确位数
     * @return 相除结果
     */
    public static Double divideWithScale(Double v1, Double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or kf_zero");
        }
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // For example, divideWithScale(2.0, 3.0, 2) gives 0.67.
        return new Double(b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue());
    }


    public static String formatTwoDecimals(Double number) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            return (decimalFormat.format(number));
        } catch (Exception e) {
            // A null number makes format throw IllegalArgumentException, so this returns "null".
            // For example, 1.5 gives "1.50".
            return number+"";
        }
    }


    public static String formatNumber(Double number) {
        // Allows up to eleven fraction digits with no grouping and drops trailing zeros, so 2.50
        // gives "2.5" and 3.0 gives "3".
        DecimalFormat df = new DecimalFormat("###################.###########");
        return df.format(number);
    }



    /**
     * 四舍五入保留一位小数
     * @param d
     */
    public static Double roundToOneDecimal(double d) {
        BigDecimal bd = BigDecimal.valueOf(d);
        double res=bd.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
        return res;
    }
}
