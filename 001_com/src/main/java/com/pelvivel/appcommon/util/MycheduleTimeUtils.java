package com.pelvivel.appcommon.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Time helpers of the meeting schedule: the month range a calendar page asks for, the day key
 * ("yyyy-MM-dd") that marks a date, and the texts of a meeting's start, end and length.
 */
public final class MycheduleTimeUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    private MycheduleTimeUtils() {
    }

    /** Midnight of the first day of the month that holds the given "yyyy-MM-dd HH:mm:ss" time. */
    public static Date getStartDate(String time) {
        Calendar c = calendarOf(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** The last second of the last day of the month that holds the given time. */
    public static Date getEndDate(String time) {
        Calendar c = calendarOf(time);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    /**
     * The day key ("yyyy-MM-dd") of a time given as epoch milliseconds or as a date text
     * ("2024-03-05" or "2024-03-05 10:00:00"); an empty time gives "".
     */
    public static String showdata(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String t = time.trim();
        if (t.matches("\\d{11,}")) {
            return new SimpleDateFormat(DAY, Locale.getDefault()).format(new Date(Long.parseLong(t)));
        }
        return t.length() > DAY.length() ? t.substring(0, DAY.length()) : t;
    }

    /** "MM月dd日" of epoch milliseconds. */
    public static String ObtainingMonthDay(long millis) {
        return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date(millis));
    }

    /** "HH:mm" of epoch milliseconds. */
    public static String Hourminutesecond(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The length between two "yyyy-MM-dd HH:mm:ss" times, e.g. "1小时30分钟" or "45分钟"; an end
     * before the start or an unreadable time gives "0分钟".
     */
    public static String Computingtime(String start, String end) {
        long minutes;
        try {
            SimpleDateFormat f = new SimpleDateFormat(FULL, Locale.getDefault());
            minutes = Math.max(0, (f.parse(end).getTime() - f.parse(start).getTime()) / 60000L);
        } catch (ParseException | NullPointerException e) {
            minutes = 0;
        }
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (hours > 0) sb.append(hours).append("小时");
        if (mins > 0 || sb.length() == 0) sb.append(mins).append("分钟");
        return sb.toString();
    }

    /** The names joined by "、" (the participants line of a meeting). */
    public static String listToString1(List<String> list) {
        return list == null ? "" : TextUtils.join("、", list);
    }

    private static Calendar calendarOf(String time) {
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(time)) {
            try {
                String pattern = time.trim().length() > DAY.length() ? FULL : DAY;
                c.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time.trim()));
            } catch (ParseException ignored) {
                // an unreadable time keeps the current month
            }
        }
        return c;
    }
}
