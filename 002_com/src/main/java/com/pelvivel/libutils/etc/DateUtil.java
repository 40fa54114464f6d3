package com.pelvivel.libutils.etc;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them, in the device's time zone.
 */
public final class DateUtil {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtil() {
    }

    /** date in the SimpleDateFormat pattern, such as "yyyy年MM月"; "" for a null date. */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Today's day of the month (1-31). */
    public static int day() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** The weekday of date, "星期一" to "星期日". */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
