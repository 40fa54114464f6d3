package com.pelvivel.libncalendar.listener;

import com.pelvivel.libncalendar.calendar.BaseCalendar;
import com.pelvivel.libncalendar.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

/** Told whenever the calendar's page or selected date changes. */
public interface OnCalendarChangedListener {
    /**
     * @param year      year of the shown page
     * @param month     month (1-12) of the shown page
     * @param localDate the selected date
     */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
