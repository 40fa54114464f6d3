package app.util2;

import com.pelvolin.frame.util.StringFormatUtil;

/**
 * Study hours as a ranking row shows them: at most two decimals and no trailing zeros (12.0 gives
 * "12", 1.5 gives "1.5").
 */
public class HourFormatter {

    private HourFormatter() {
    }

    public static String format(double hours) {
        return StringFormatUtil.formatFloat(hours);
    }
}
