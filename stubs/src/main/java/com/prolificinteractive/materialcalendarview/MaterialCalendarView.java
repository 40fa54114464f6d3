// Stand-in for the app's modified fork of MaterialCalendarView (com.prolificinteractive:material-calendarview),
// which no registry serves; written from the app's calls. The served 1.4.3 artifact supplies the rest of the
// package (CalendarDay, CalendarMode, OnDateSelectedListener, format.*); this class takes the place of its
// MaterialCalendarView and adds the fork's members: setDarkDate, setonPageSelectedListener and PageSelectedListener.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A month calendar: a title with the previous/next month arrows, a row of week-day names and six
 * rows of days. A tapped day (within the minimum and maximum dates) becomes the selected day and is
 * reported to the OnDateSelectedListener; turning the month reports the new year and month (0-based)
 * to the PageSelectedListener. Days given to {@link #setDarkDate} are marked (for example the days
 * that hold records).
 */
public class MaterialCalendarView extends LinearLayout {

    /** Told when the shown month changes; month is 0-based as in {@link Calendar#MONTH}. */
    public interface PageSelectedListener {
        void onPageSelected(MaterialCalendarView view, int year, int month);
    }

    private static final int ROWS = 6;

    private final TextView titleView;
    private final LinearLayout weekDayRow;
    private final LinearLayout daysGrid;

    private WeekDayFormatter weekDayFormatter = WeekDayFormatter.DEFAULT;
    private int tileWidth = LayoutParams.WRAP_CONTENT;
    private int tileHeight = LayoutParams.WRAP_CONTENT;
    private State state = new State(new StateBuilder());
    private int shownYear;
    private int shownMonth;
    private CalendarDay selectedDate;
    private final Set<CalendarDay> darkDates = new HashSet<>();
    private OnDateSelectedListener onDateSelectedListener;
    private PageSelectedListener pageSelectedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        // The XML attributes are passed on to LinearLayout but never read here, unlike the
        // library, which reads its own mcv_ attributes (colors, other-dates mode and the like)
        // from attrs.
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // The month only turns through these two arrows and the public goToPrevious and goToNext,
        // since the days are plain views rebuilt on each change, not pages that can be swiped as
        // in the library.
        TextView previous = arrow("‹");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPrevious();
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView next = arrow("›");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNext();
            }
        });
        titleBar.addView(previous);
        titleBar.addView(titleView);
        titleBar.addView(next);
        addView(titleBar);

        weekDayRow = new LinearLayout(context);
        weekDayRow.setOrientation(HORIZONTAL);
        addView(weekDayRow);

        daysGrid = new LinearLayout(context);
        daysGrid.setOrientation(VERTICAL);
        addView(daysGrid);

        Calendar today = Calendar.getInstance();
        shownYear = today.get(Calendar.YEAR);
        shownMonth = today.get(Calendar.MONTH);
        render();
    }

    private TextView arrow(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv.setPadding(24, 8, 24, 8);
        return tv;
    }

    /* ------------------------------ the fork's members ------------------------------ */

    /** Marks these days (the rest of the shown month is unmarked). */
    public void setDarkDate(ArrayList<Calendar> dates) {
        darkDates.clear();
        if (dates != null) {
            for (Calendar c : dates) {
                if (c != null) {
                    darkDates.add(CalendarDay.from(c));
                }
            }
        }
        render();
    }

    public void setonPageSelectedListener(PageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }

    /* ------------------------------ the library's members ------------------------------ */

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public void setTileWidth(int width) {
        this.tileWidth = width;
        render();
    }

    public void setTileHeight(int height) {
        this.tileHeight = height;
        render();
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        this.weekDayFormatter = formatter == null ? WeekDayFormatter.DEFAULT : formatter;
        render();
    }

    public void setSelectedDate(Date date) {
        setSelectedDate(date == null ? null : CalendarDay.from(date));
    }

    /** Selects the day (without telling the listener) and shows its month. */
    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        if (date != null) {
            shownYear = date.getYear();
            shownMonth = date.getMonth();
        }
        render();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public State state() {
        return state;
    }

    public void goToPrevious() {
        int year = shownMonth == 0 ? shownYear - 1 : shownYear;
        int month = shownMonth == 0 ? 11 : shownMonth - 1;
        showMonth(year, month);
    }

    public void goToNext() {
        int year = shownMonth == 11 ? shownYear + 1 : shownYear;
        int month = shownMonth == 11 ? 0 : shownMonth + 1;
        showMonth(year, month);
    }

    private void showMonth(int year, int month) {
        CalendarDay first = CalendarDay.from(year, month, 1);
        Calendar last = first.getCalendar();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (state.minDate != null && CalendarDay.from(last).isBefore(state.minDate)) {
            return;
        }
        if (state.maxDate != null && first.isAfter(state.maxDate)) {
            return;
        }
        shownYear = year;
        shownMonth = month;
        render();
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(this, year, month);
        }
    }

    private boolean isEnabled(CalendarDay day) {
        return (state.minDate == null || !day.isBefore(state.minDate))
                && (state.maxDate == null || !day.isAfter(state.maxDate));
    }

    private void onDayClicked(CalendarDay day) {
        if (!isEnabled(day)) {
            return;
        }
        selectedDate = day;
        render();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, day, true);
        }
    }

    private void render() {
        if (daysGrid == null) {
            return;
        }
        // The title comes from a fixed pattern of the year and the 1-based month, not from a title
        // formatter that the app can replace, as the library allows.
        titleView.setText(shownYear + "年" + (shownMonth + 1) + "月");

        weekDayRow.removeAllViews();
        for (int i = 0; i < 7; i++) {
            int dayOfWeek = (state.firstDayOfWeek - 1 + i) % 7 + 1;
            TextView tv = tile();
            tv.setText(weekDayFormatter.format(dayOfWeek));
            tv.setTextColor(Color.GRAY);
            weekDayRow.addView(tv);
        }

        daysGrid.removeAllViews();
        Calendar cursor = CalendarDay.from(shownYear, shownMonth, 1).getCalendar();
        int offset = (cursor.get(Calendar.DAY_OF_WEEK) - state.firstDayOfWeek + 7) % 7;
        cursor.add(Calendar.DAY_OF_MONTH, -offset);
        // In WEEKS mode this stub draws only the first row of the shown month, the week that holds
        // the 1st, and the arrows still turn whole months, unlike the library, which pages week by
        // week.
        int rows = state.calendarMode == CalendarMode.WEEKS ? 1 : ROWS;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < 7; c++) {
                final CalendarDay day = CalendarDay.from(cursor);
                TextView tv = tile();
                tv.setText(String.valueOf(day.getDay()));
                boolean inMonth = day.getMonth() == shownMonth;
                boolean enabled = isEnabled(day);
                // Days of the neighbouring months fill the grid, greyed, and can be tapped when
                // they fall in the allowed range, whereas the library hides other months' days by
                // default; tapping one here selects it without turning the page.
                tv.setTextColor(!inMonth || !enabled ? Color.LTGRAY : Color.BLACK);
                if (day.equals(selectedDate)) {
                    tv.setBackgroundColor(Color.parseColor("#E50D18"));
                    tv.setTextColor(Color.WHITE);
                } else if (darkDates.contains(day)) {
                    tv.setBackgroundColor(Color.parseColor("#FFE0E0"));
                }
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(day);
                    }
                });
                row.addView(tv);
                cursor.add(Calendar.DAY_OF_MONTH, 1);
            }
            daysGrid.addView(row);
        }
    }

    private TextView tile() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        LayoutParams lp = tileWidth > 0
                ? new LayoutParams(tileWidth, tileHeight)
                : new LayoutParams(0, tileHeight, 1);
        tv.setLayoutParams(lp);
        return tv;
    }

    /** The calendar's settings: first day of the week, date range and display mode. */
    public class State {
        private final int firstDayOfWeek;
        private final CalendarDay minDate;
        private final CalendarDay maxDate;
        private final CalendarMode calendarMode;

        private State(StateBuilder builder) {
            firstDayOfWeek = builder.firstDayOfWeek;
            minDate = builder.minDate;
            maxDate = builder.maxDate;
            calendarMode = builder.calendarMode;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        private CalendarDay minDate;
        private CalendarDay maxDate;
        private CalendarMode calendarMode = CalendarMode.MONTHS;

        public StateBuilder() {
        }

        private StateBuilder(State state) {
            firstDayOfWeek = state.firstDayOfWeek;
            minDate = state.minDate;
            maxDate = state.maxDate;
            calendarMode = state.calendarMode;
        }

        public StateBuilder setFirstDayOfWeek(int day) {
            this.firstDayOfWeek = day;
            return this;
        }

        public StateBuilder setMinimumDate(CalendarDay date) {
            this.minDate = date;
            return this;
        }

        public StateBuilder setMinimumDate(Date date) {
            return setMinimumDate(date == null ? null : CalendarDay.from(date));
        }

        public StateBuilder setMinimumDate(Calendar calendar) {
            return setMinimumDate(calendar == null ? null : CalendarDay.from(calendar));
        }

        public StateBuilder setMaximumDate(CalendarDay date) {
            this.maxDate = date;
            return this;
        }

        public StateBuilder setMaximumDate(Date date) {
            return setMaximumDate(date == null ? null : CalendarDay.from(date));
        }

        public StateBuilder setMaximumDate(Calendar calendar) {
            return setMaximumDate(calendar == null ? null : CalendarDay.from(calendar));
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            this.calendarMode = mode == null ? CalendarMode.MONTHS : mode;
            return this;
        }

        public void commit() {
            state = new State(this);
            render();
        }
    }
}
