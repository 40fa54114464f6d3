package com.pelvivel.libncalendar.utils;

import android.icu.util.ChineseCalendar;

import com.pelvivel.libncalendar.entity.CalendarDate;
import com.pelvivel.libncalendar.entity.Lunar;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/** Date arithmetic of the calendar: lunar dates and the 42 days of a month page. */
public final class CalendarUtil {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private CalendarUtil() {
    }

    /** The date with its lunar date (computed with the Chinese calendar of android.icu). */
    public static CalendarDate getCalendarDate(LocalDate localDate) {
        ChineseCalendar chinese = new ChineseCalendar(localDate.toDate());
        Lunar lunar = new Lunar();
        lunar.lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR);
        lunar.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunar.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunar.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        lunar.lunarMonthStr = (lunar.isLeap ? "闰" : "") + MONTHS[lunar.lunarMonth - 1];
        lunar.lunarDayStr = dayName(lunar.lunarDay);
        lunar.lunarOnDrawStr = lunar.lunarDay == 1 ? lunar.lunarMonthStr : lunar.lunarDayStr;
        CalendarDate date = new CalendarDate();
        date.localDate = localDate;
        date.lunar = lunar;
        return date;
    }

    /** "初一" … "初十", "十一" … "十九", "二十", "廿一" … "廿九", "三十". */
    static String dayName(int day) {
        if (day <= 10) return "初" + DIGITS[day];
        if (day < 20) return "十" + DIGITS[day - 10];
        if (day == 20) return "二十";
        if (day < 30) return "廿" + DIGITS[day - 20];
        return "三十";
    }

    /** The 42 days (six weeks, Sunday first) of the page that shows the month of the date. */
    public static List<LocalDate> getMonthPageDates(LocalDate anyDayOfMonth) {
        LocalDate first = anyDayOfMonth.withDayOfMonth(1);
        // Joda numbers Monday 1 … Sunday 7; a Sunday-first week starts (weekday % 7) days earlier.
        LocalDate start = first.minusDays(first.getDayOfWeek() % 7);
        List<LocalDate> dates = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            dates.add(start.plusDays(i));
        }
        return dates;
    }

    /** True when both dates lie in the same month of the same year. */
    public static boolean isEqualsMonth(LocalDate a, LocalDate b) {
        return a.getYear() == b.getYear() && a.getMonthOfYear() == b.getMonthOfYear();
    }
}
