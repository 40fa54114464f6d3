package com.pelvolin.frame.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them and as the screens show them. A time may be given as epoch
 * milliseconds (long/Long/numeric text), a Date, a Calendar or a date text in one of the usual
 * server formats ("yyyy-MM-dd HH:mm:ss", ISO "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd" ...).
 */
public class CalendarUtil {

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm",
            "yyyy/MM/dd",
            "yyyyMMddHHmmss",
            "yyyyMMdd",
            "yyyy-MM",
    };

    /**
     * The current time in the format.
     */
    public static String getDateTime(String format) {
        return format(new Date(), format);
    }

    /**
     * The time in the format; a date text that cannot be read comes back unchanged, null as "".
     */
    public static String getDateTime(Object time, String format) {
        Date date = toDate(time);
        if (date == null) {
            return time == null ? "" : String.valueOf(time);
        }
        return format(date, format);
    }

    /**
     * The date as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getDate() {
        return format(new Date(), DEFAULT_DATE_FORMAT);
    }

    /**
     * The time as "yyyy-MM-dd".
     */
    public static String getDate(Object time) {
        return getDateTime(time, DEFAULT_DATE_FORMAT);
    }

    public static Date getNow() {
        return new Date();
    }

    public static int getYear() {
        return getCurrentYear();
    }

    /**
     * The current month, 1 to 12.
     */
    public static int getMonth() {
        return getCurrentMonth();
    }

    public static int getDay() {
        return getCurrentDay();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The current month, 1 to 12.
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A Calendar at the time; the current time when it cannot be read.
     */
    public static Calendar getCalendar(Object time) {
        Calendar calendar = Calendar.getInstance();
        Date date = toDate(time);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * A Calendar on the day of the time, at the given hour, minute and second.
     */
    /**
     * Same as {@link #getCalendarWithTime(Object, int, int, int)}.
     */
    public static Calendar getCalendar(Object time, int hour, int minute, int second) {
        return getCalendarWithTime(time, hour, minute, second);
    }

    public static Calendar getCalendarWithTime(Object time, int hour, int minute, int second) {
        Calendar calendar = getCalendar(time);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The text read with the format, or null when it does not fit.
     */
    public static Date parse(Object text, String format) {
        if (text == null) {
            return null;
        }
        if (text instanceof Date) {
            return (Date) text;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(String.valueOf(text));
        } catch (ParseException e) {
            return toDate(text);
        }
    }

    /**
     * Whole calendar days from b to a (positive when a is later, 0 on the same day).
     */
    public static long diffDays(Calendar a, Calendar b) {
        long dayA = startOfDay(a).getTimeInMillis();
        long dayB = startOfDay(b).getTimeInMillis();
        return Math.round((dayA - dayB) / (24d * 60 * 60 * 1000));
    }

    public static long diffDays(Date a, Date b) {
        return diffDays(getCalendar(a), getCalendar(b));
    }

    /**
     * The last day of the current month, at the end of that day.
     */
    public static Calendar getMonthLastDay() {
        return getMonthLastDay(Calendar.getInstance());
    }

    /**
     * The last day of the calendar's month (a new Calendar; the given one is unchanged).
     */
    public static Calendar getMonthLastDay(Calendar calendar) {
        Calendar last = (Calendar) calendar.clone();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        last.set(Calendar.HOUR_OF_DAY, 23);
        last.set(Calendar.MINUTE, 59);
        last.set(Calendar.SECOND, 59);
        last.set(Calendar.MILLISECOND, 0);
        return last;
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String format(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * The time as a Date, or null when it cannot be read.
     */
    public static Date toDate(Object time) {
        if (time == null) {
            return null;
        }
        if (time instanceof Date) {
            return (Date) time;
        }
        if (time instanceof Calendar) {
            return ((Calendar) time).getTime();
        }
        if (time instanceof Number) {
            return new Date(((Number) time).longValue());
        }
        String text = String.valueOf(time).trim();
        if (text.length() == 0) {
            return null;
        }
        if (text.matches("-?\\d{10,}") && text.length() != 14) {
            long value = Long.parseLong(text);
            // ten digits are seconds
            return new Date(text.length() <= 10 ? value * 1000 : value);
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException | IllegalArgumentException ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
