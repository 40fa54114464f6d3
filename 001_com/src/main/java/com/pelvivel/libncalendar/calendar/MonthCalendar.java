package com.pelvivel.libncalendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvivel.libncalendar.utils.CalendarUtil;

import org.joda.time.LocalDate;

import java.util.List;

/** A calendar paged by month: six weeks a page, filled with the neighbouring months' days. */
public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context) {
        super(context);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<LocalDate> getPageDates(LocalDate date) {
        return CalendarUtil.getMonthPageDates(date);
    }

    @Override
    protected LocalDate movePage(LocalDate date, int pages) {
        // plusMonths keeps the day, or takes the new month's last day when it is shorter.
        return date.plusMonths(pages);
    }

    @Override
    protected boolean isOnPage(LocalDate pageDate, LocalDate date) {
        return sameMonth(pageDate, date);
    }
}
