package com.pelvivel.libncalendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvivel.libncalendar.enumeration.DateChangeBehavior;
import com.pelvivel.libncalendar.listener.OnCalendarChangedListener;
import com.pelvivel.libncalendar.painter.CalendarAdapter;
import com.pelvivel.libncalendar.utils.CalendarUtil;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A calendar that shows one page of days at a time, keeps one selected date, draws its cells
 * through a {@link CalendarAdapter} and tells an {@link OnCalendarChangedListener} of every page or
 * selection change.
 */
public abstract class BaseCalendar extends LinearLayout {

    private CalendarAdapter calendarAdapter;
    private OnCalendarChangedListener onCalendarChangedListener;
    /** The selected date; a page always shows it. */
    protected LocalDate checkedDate = new LocalDate();

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The days of the page that shows the date, in drawing order. */
    protected abstract List<LocalDate> getPageDates(LocalDate date);

    /** The same date moved by that many pages. */
    protected abstract LocalDate movePage(LocalDate date, int pages);

    /** True when the date belongs to the page of the selected date (not a filler day). */
    protected abstract boolean isOnPage(LocalDate pageDate, LocalDate date);

    /** Sets the cell painter and draws the page with it. */
    public void setCalendarAdapter(CalendarAdapter calendarAdapter) {
        this.calendarAdapter = calendarAdapter;
        notifyCalendar();
    }

    public CalendarAdapter getCalendarAdapter() {
        return calendarAdapter;
    }

    /** Sets the listener and tells it the shown page and the selected date (today at first). */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
        dispatch(DateChangeBehavior.INITIALIZE);
    }

    /** Moves to the previous page; the same day of that page (or its last day) is selected. */
    public void toLastPager() {
        select(movePage(checkedDate, -1), DateChangeBehavior.PAGE);
    }

    /** Moves to the next page. */
    public void toNextPager() {
        select(movePage(checkedDate, 1), DateChangeBehavior.PAGE);
    }

    /** Selects the date and shows its page. */
    public void jumpDate(LocalDate date) {
        select(date, DateChangeBehavior.API);
    }

    /** The selected dates (this calendar keeps one). */
    public List<LocalDate> getAllCheckedDateList() {
        return new ArrayList<>(Collections.singletonList(checkedDate));
    }

    /** Redraws the cells of the shown page. */
    public void notifyCalendar() {
        removeAllViews();
        if (calendarAdapter == null) {
            return;
        }
        List<LocalDate> dates = getPageDates(checkedDate);
        List<LocalDate> checked = getAllCheckedDateList();
        LocalDate today = new LocalDate();
        LinearLayout row = null;
        for (int i = 0; i < dates.size(); i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final LocalDate date = dates.get(i);
            View cell = calendarAdapter.getCalendarItemView(getContext());
            if (date.equals(today)) {
                calendarAdapter.onBindToadyView(cell, date, checked);
            } else if (isOnPage(checkedDate, date)) {
                calendarAdapter.onBindCurrentMonthOrWeekView(cell, date, checked);
            } else {
                calendarAdapter.onBindLastOrNextMonthView(cell, date, checked);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(date, isOnPage(checkedDate, date) ? DateChangeBehavior.CLICK : DateChangeBehavior.CLICK_PAGE);
                }
            });
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        checkedDate = date;
        notifyCalendar();
        dispatch(behavior);
    }

    private void dispatch(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, checkedDate.getYear(), checkedDate.getMonthOfYear(), checkedDate, behavior);
        }
    }

    /** True when the date is in the same month as the selected one (used by month pages). */
    protected static boolean sameMonth(LocalDate a, LocalDate b) {
        return CalendarUtil.isEqualsMonth(a, b);
    }
}
