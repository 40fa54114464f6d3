/*
 * Turns the times the server sends into display strings: second or millisecond timestamps, plain
 * date strings and ISO strings with a zone. String inputs go through parse, which tries timestamps
 * and then a fixed list of patterns, and the format overloads turn the resulting Date into text.
 * timezoneToTime tries its own ISO patterns before falling back to parse. A new SimpleDateFormat
 * is built on every call, so no formatter is shared between threads.
 */
package com.pelvolin.lighthouse.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具。接口里的时间有三种：毫秒时间戳（long 或数字字符串）、"yyyy-MM-dd HH:mm:ss" 字符串、
 * 带时区的 ISO 字符串（"2020-06-01T08:00:00.000+0800" / "...Z"）。
 */
public class DateUtils {

    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Tried in order by parse. Longer patterns come first because SimpleDateFormat.parse(String)
     * may stop before the end of the text, so "yyyy-MM-dd" tried first would read "2020-06-01
     * 08:30:00" and lose the time.
     */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /**
     * Date 按 pattern 格式化
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 毫秒时间戳按 pattern 格式化；null 得到空串
     */
    public static String format(Long millis, String pattern) {
        if (millis == null) {
            return "";
        }
        return format(new Date(millis), pattern);
    }

    /**
     * 时间字符串（时间戳或常见日期格式）按 pattern 格式化；解析不了时原样返回
     */
    public static String format(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parse(time);
        // Text that cannot be parsed is shown as it came rather than blanked.
        return date == null ? time : format(date, pattern);
    }

    /**
     * 时间字符串从 fromPattern 转成 toPattern，例如 "2020-06-01" → "2020-06-01 00:00:00"；
     * 按 fromPattern 解析不了时再按常见格式解析，都不行返回空串
     */
    public static String format(String time, String fromPattern, String toPattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            // A failure with the caller's pattern is not final: parse still gets the text, and the
            // result is empty only when that also fails.
            date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            date = parse(time);
        }
        return date == null ? "" : format(date, toPattern);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"（或时间戳）转成 "yyyy-MM-dd"
     */
    public static String stringTimeToDate(String time) throws ParseException {
        if (TextUtils.isEmpty(time)) {
            throw new ParseException("empty time", 0);
        }
        Date date = parse(time);
        if (date == null) {
            throw new ParseException("Unparseable date: " + time, 0);
        }
        return format(date, PATTERN_DATE);
    }

    /**
     * 毫秒时间戳转成 "yyyy-MM-dd"
     */
    public static String stringTimeToDate(long millis) {
        return format(new Date(millis), PATTERN_DATE);
    }

    /**
     * 带时区的 ISO 时间转成本地 "yyyy-MM-dd"；null 或解析不了时返回空串或原样
     */
    public static String timezoneToTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss"};
        String value = time.trim();
        // "+08:00" 形式的时区去掉冒号
        if (value.matches(".*[+-]\\d{2}:\\d{2}$")) {
            // Drops the colon so the Z pattern letter can read the zone: "...+08:00" becomes
            // "...+0800".
            value = value.substring(0, value.length() - 3) + value.substring(value.length() - 2);
        }
        for (String p : patterns) {
            SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.CHINA);
            // A literal Z in the text gives no offset to the parser, so those patterns read the
            // time as UTC. The other patterns use the offset in the text or the device zone.
            if (p.endsWith("'Z'")) {
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                return format(sdf.parse(value), PATTERN_DATE);
            } catch (ParseException ignored) {
            }
        }
        Date date = parse(time);
        return date == null ? time : format(date, PATTERN_DATE);
    }

    /**
     * 第一个日期是否晚于第二个（同一天不算）；任何一个解析不了返回 false
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        Date d1 = parse(str1);
        Date d2 = parse(str2);
        // Both dates become zero-padded "yyyy-MM-dd" strings, whose text order is date order.
        // Times within a day are ignored, and the same day compares equal and gives false.
        return d1 != null && d2 != null && format(d1, PATTERN_DATE).compareTo(format(d2, PATTERN_DATE)) > 0;
    }

    /**
     * 秒数转成 "mm:ss"（超过一小时为 "HH:mm:ss"）
     */
    public static String mmToss(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, "01:02:05"; 125 gives
        // "02:05".
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 今天是本月几号
     */
    public static int day() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 时间戳（数字）或常见日期格式解析为 Date，解析不了返回 null
     */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String value = time.trim();
        // Ten digits are read as seconds and multiplied by 1000; eleven to thirteen digits are
        // already milliseconds.
        if (value.matches("\\d{10,13}")) {
            long millis = Long.parseLong(value);
            return new Date(value.length() == 10 ? millis * 1000 : millis);
        }
        for (String p : PARSE_PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
            // rolling them into the next year.
            sdf.setLenient(false);
            try {
                return sdf.parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
