/*
 * Shows a month calendar above a list of NewsHistory entries, with a count for the chosen day.
 * initViews sets up the calendar before the list. The calendar is sized from the screen width,
 * today is selected and its count shown, and the days of the current month returned by
 * HistoryDateUtil are marked with setDarkDate. Choosing a day updates selectedDate and the count.
 * List rows arrive through setHistories, which builds the adapter on its first call.
 */
package com.pelvolin.lighthouse.master.amodule.personal.history.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.feature.ui.personal.history.adapter.HistoryAdapter;
import com.pelvolin.lighthouse.util.history.HistoryDateUtil;
import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own calendar listener: it is passed to setOnDateChangedListener for
 * onDateSelected, and to setonPageSelectedListener for the b_2 method a.
 */
public class HistoryActivity extends BaseActivity implements OnDateSelectedListener, MaterialCalendarView.b_2 {

    ZRecyclerView                    recyclerView;
    List<NewsHistory>                histories;
    /**
     * Text form of the selected day from DateUtil.formatDate; initCalendar sets it to today and
     * onDateSelected overwrites it on each selection.
     */
    String                           selectedDate;
    private HistoryAdapter           adapter;
    private MaterialCalendarView     calendarView;
    private TextView                 countText;
    int                              page    = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setToolbarTitle("阅读历史");

        initViews();
    }

    private void initViews() {
        calendarView = getView(R.id.material_calendarView);
        countText = getView(R.id.tv_text_middle);

        initCalendar();

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        initRecyclerView();

    }

    private void initRecyclerView() {
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.c(false);
        recyclerView.a(new HistoryRefreshListener(this));
        recyclerView.h();

    }

    private void initCalendar() {
        int screenWith = ScreenUtil.getScreenWidth(mActivity);
        // Seven tiles fill one screen width and each tile is half as tall as it is wide; on a
        // 1080-pixel screen, integer division gives 154 by 77.
        calendarView.setTileWidth(screenWith / 7);
        calendarView.setTileHeight(screenWith / 7 / 2);
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));

        MaterialCalendarView.StateBuilder builder = calendarView.i().a();
        builder.setFirstDayOfWeek(1);
        builder.b(CalendarDay.from(2017, 0, 1));
        builder.a(DateUtil.getMaxDate());
        builder.setCalendarDisplayMode(CalendarMode.MONTHS);
        builder.a();
        Date now = DateUtil.getCurrentDate();
        selectedDate = DateUtil.formatDate(now);
        calendarView.setSelectedDate(now);
        // The day's count is shown with the 条 suffix, so 3 entries read as 3条.
        int hislist = HistoryDateUtil.getCountByDate(selectedDate);
        countText.setText(hislist + "条");

        // Parses selectedDate back with the yyyy-MM-dd pattern only to read its year and month,
        // which pick the month whose history days are marked.
        Date date = DateUtil.parseDate(selectedDate, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        ArrayList<Calendar> dates = HistoryDateUtil.getDatesOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        calendarView.setDarkDate(dates);
        // Listeners are registered only after setSelectedDate. onDateSelected uses recyclerView,
        // which initViews assigns only after initCalendar returns.
        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);
    }

    /**
     * Creates the adapter and its item-click listener once, on the first call, and later calls
     * reuse them. Rows are appended when isLoadMore is true and replaced otherwise.
     */
    public void setHistories(List<NewsHistory> newsHistories, boolean isLoadMore) {
        if (adapter == null) {
            adapter = new HistoryAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new HistoryItemClickListener(this));
        }
        if (isLoadMore) {
            adapter.addDatas(newsHistories);
        }
        else {
            adapter.setDatas(newsHistories);
        }
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        selectedDate = DateUtil.formatDate(date.b());
        recyclerView.g();
        int hislist = HistoryDateUtil.getCountByDate(selectedDate);
        countText.setText(hislist + "条");

    }

    @Override
    public void a(MaterialCalendarView widget, int year, int month) {
        widget.setDarkDate(HistoryDateUtil.getDatesOfMonth(year, month));
    }
}
