package com.pelvolin.frame.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Short date helpers over {@link CalendarUtil}: times are given the same ways (epoch milliseconds,
 * Date, Calendar or a date text).
 */
public class DateUtil {

    public static String format(Object time, String format) {
        return CalendarUtil.getDateTime(time, format);
    }

    /**
     * The time as "yyyy-MM-dd".
     */
    public static String formatDate(Object time) {
        return CalendarUtil.getDateTime(time, "yyyy-MM-dd");
    }

    public static String formatDate(Object time, String format) {
        return CalendarUtil.getDateTime(time, format);
    }

    /**
     * The time as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(Object time) {
        return CalendarUtil.getDateTime(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(Object time, String format) {
        return CalendarUtil.getDateTime(time, format);
    }

    /**
     * The date part as shown in lists, "yyyy-MM-dd".
     */
    public static String getDateText(Object time) {
        return formatDate(time);
    }

    public static String formatCurrentDate(String format) {
        return CalendarUtil.getDateTime(format);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return CalendarUtil.getDateTime("yyyy-MM-dd");
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return CalendarUtil.getDateTime("yyyy-MM-dd HH:mm:ss");
    }

    public static Date now() {
        return new Date();
    }

    public static Date getNow() {
        return new Date();
    }

    /**
     * Today at 00:00.
     */
    public static Date getToday() {
        return CalendarUtil.getCalendarWithTime(new Date(), 0, 0, 0).getTime();
    }

    /**
     * The latest date a date picker offers: the end of the current month.
     */
    public static Date getMaxDate() {
        return CalendarUtil.getMonthLastDay().getTime();
    }

    /**
     * The end of today (23:59:59).
     */
    public static Date getEndDate() {
        return CalendarUtil.getCalendarWithTime(new Date(), 23, 59, 59).getTime();
    }

    public static int getCurrentYear() {
        return CalendarUtil.getCurrentYear();
    }

    /**
     * The current month, 1 to 12.
     */
    public static int getMonth() {
        return CalendarUtil.getCurrentMonth();
    }

    /**
     * The month before the current one, 1 to 12.
     */
    public static int getMonthLast() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Today's day of the month.
     */
    public static int getDay() {
        return CalendarUtil.getCurrentDay();
    }

    public static int dateNumber() {
        return CalendarUtil.getCurrentDay();
    }

    /**
     * The dated folder up to the day: "yyyy/MM/"; prefix + two-digit day + suffix names today's
     * folder.
     */
    public static String getDatePrefix() {
        return CalendarUtil.getDateTime("yyyy/MM/");
    }

    public static String datePrefix() {
        return getDatePrefix();
    }

    public static String getDateSuffix() {
        return "/";
    }

    public static String dateSuffix() {
        return getDateSuffix();
    }

    /**
     * The text read with the format, or null when it does not fit.
     */
    public static Date parse(Object text, String format) {
        return CalendarUtil.parse(text, format);
    }

    /**
     * The time (a date text in one of the server formats, millis, Date ...) as a Date, or null.
     */
    public static Date parseDate(Object time) {
        return CalendarUtil.toDate(time);
    }

    public static Date parseDate(Object text, String format) {
        return CalendarUtil.parse(text, format);
    }

    /**
     * A Calendar at the time (the current time when it cannot be read).
     */
    public static Calendar parse(Object time) {
        return CalendarUtil.getCalendar(time);
    }

    public static Calendar fromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
