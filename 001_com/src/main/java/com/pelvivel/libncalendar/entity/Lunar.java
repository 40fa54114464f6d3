package com.pelvivel.libncalendar.entity;

/** A date of the Chinese lunar calendar with its display texts. */
public class Lunar {
    /** Lunar year, month (1-12) and day (1-30). */
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    /** True in a leap month. */
    public boolean isLeap;
    /** The month's name, e.g. "正月", "闰四月", "腊月". */
    public String lunarMonthStr;
    /** The day's name, e.g. "初一", "十五", "廿三". */
    public String lunarDayStr;
    /** The short text a day cell shows: the month name on its first day, else the day name. */
    public String lunarOnDrawStr;
}
