package com.pelvivel.libncalendar.painter;

import android.content.Context;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.List;

/** Makes and binds the view of one day cell; the calendar picks the bind call by the cell's date. */
public abstract class CalendarAdapter {

    /** A new, unbound cell view. */
    public abstract View getCalendarItemView(Context context);

    /** Binds the cell of today; checkedDateList holds the selected dates. */
    public abstract void onBindToadyView(View calendarItemView, LocalDate localDate, List<LocalDate> checkedDateList);

    /** Binds a cell of the shown month. */
    public abstract void onBindCurrentMonthOrWeekView(View calendarItemView, LocalDate localDate, List<LocalDate> checkedDateList);

    /** Binds a cell of the previous or next month that fills the page's first or last week. */
    public abstract void onBindLastOrNextMonthView(View calendarItemView, LocalDate localDate, List<LocalDate> checkedDateList);
}
