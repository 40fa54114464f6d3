/*
 * Shows a month calendar of news reading history and a paged list of the news read on the selected
 * day. initCalendar sets the calendar's range from a fixed first day up to today, selects today,
 * shows that day's read count and marks the days in the current month that have reads. m marks
 * read days again when the user pages to another month. The list loads from NewsHistoryManager one
 * page at a time, keyed by selectedDate and pageIndex; onRefresh resets paging and onLoadMore
 * advances it. Picking a date updates selectedDate and the count, and tapping a row copies the
 * history entry into a NewsBean and opens it.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.history.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.entity.NewsHistory;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.ui.history.HistoryNewsAdapter;

import app.content.NewsHistoryManager;

import navigation.DefaultNewsNavigator;
import app.navigation.NewsNavigator;

import app.util.ClickGuard;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;

import format.ArrayWeekDayFormatter;

public class HistoryActivity extends BaseActivity implements OnDateSelectedListener, MaterialCalendarView.f_2 {
    private MaterialCalendarView calendarView;
    private String selectedDate;
    private TextView dateText;
    private HistoryNewsAdapter adapter;
    private ZRecyclerView recyclerView;
    /**
     * Next page to fetch. It is 1 after a refresh and advances only when a page returns rows, so
     * after an empty page the same page is requested again on the next load-more.
     */
    private int pageIndex = 0;
    private List<NewsHistory> newsList;

    private void initData() {
        calendarView = (MaterialCalendarView) getView(R.id.material_calendarView);
        dateText = (TextView) getView(R.id.tv_text_middle);
        initCalendar();

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        initRecycler();
    }

    private void initCalendar() {
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        // Tile width is a seventh of the screen width so that seven weekday columns span the
        // screen, and tile height is half of that. Example: on a 1080 px screen tiles are 154 px
        // wide (integer division) and 77 px high.
        calendarView.setTileWidth(screenWidth / 7);
        calendarView.setTileHeight((screenWidth / 7) / 2);
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        CalendarDay min = CalendarDay.from(2017, 0, 1);
        CalendarDay max = DateUtil.getTodayCalendarDay();
        calendarView.L().f().i(Calendar.SUNDAY).l(min).k(max).h(CalendarMode.MONTHS).f();
        // 默认选中今天
        Date today = DateUtil.getToday();
        // selectedDate holds the day as the string from DateUtil.formatDate. It is the key for
        // read counts and page loads.
        selectedDate = DateUtil.formatDate(today);
        calendarView.setSelectedDate(today);
        int todyNum = NewsHistoryManager.countByReadDate(selectedDate);
        dateText.setText(todyNum + "");

        Date todayDate = DateUtil.parseDate(selectedDate, "yyyy-MM-dd");
        // 初始化当月日期
        Calendar dateCKI = Calendar.getInstance();
        dateCKI.setTime(todayDate);
        int year = dateCKI.get(Calendar.YEAR);
        int month = dateCKI.get(Calendar.MONTH);
        ArrayList<Calendar> readDates = NewsHistoryManager.getReadDatesInMonth(year, month);
        calendarView.setDarkDate(readDates);
        // The listeners are registered last; from here on, date taps call onDateSelected and month
        // changes call m.
        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);
    }

    private void initRecycler() {
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.L(false);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Refresh resets paging: it clears the no-more state, replaces the adapter's rows
                // with page 0 for selectedDate, and then points pageIndex at page 1.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                newsList = NewsHistoryManager.loadHistoryPage(pageIndex, selectedDate);
                showNews(newsList, true);
                recyclerView.W();
                pageIndex++;
            }

            @Override
            public void onLoadMore() {
                newsList = NewsHistoryManager.loadHistoryPage(pageIndex, selectedDate);
                // A null or empty page marks the end of the list and leaves pageIndex unchanged;
                // otherwise the rows are appended and the index advances. Example: pages 0 and 1
                // return rows and page 2 is empty, so pageIndex stays at 2.
                if (newsList == null || newsList.size() == 0) {
                    recyclerView.setNoMore(true);
                } else {
                    showNews(newsList, false);
                    pageIndex++;
                }
                recyclerView.W();
            }
        });
        recyclerView.A();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The new date becomes the key for later page loads, and its read count is shown in the
        // middle text view.
        selectedDate = DateUtil.formatDate(date.getDate());
        recyclerView.z();
        int todyNum1 = NewsHistoryManager.countByReadDate(selectedDate);
        dateText.setText(todyNum1 + "");
    }

    @Override
    public void m(MaterialCalendarView widget, int year, int month) {
        ArrayList<Calendar> readDates = NewsHistoryManager.getReadDatesInMonth(year, month);
        widget.setDarkDate(readDates);
    }

    //  显示消息列表
    public void showNews(List<NewsHistory> newsList, boolean isReferesh) {
        // The adapter and its click listener are created on the first call only; later calls reuse
        // them.
        if (adapter == null) {
            adapter = new HistoryNewsAdapter(false);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<NewsHistory>() {
                @Override
                public void onItemClick(View itemView, int position, NewsHistory newsHistory) {
                    // A tap is dropped when ClickGuard.canClick returns false.
                    if (!ClickGuard.canClick()) {
                        return;
                    }

                    Intent intent = new Intent();
                    NewsBean newsBean = new NewsBean();
                    newsBean.id = newsHistory.getId();
                    newsBean.channel_id = newsHistory.getChannel_id();
                    newsBean.date_time = newsHistory.getTime();
                    newsBean.title = newsHistory.getTitle();
                    newsBean.media_type = newsHistory.getMedia_type();
                    newsBean.share_url = newsHistory.getShare_url();
                    newsBean.img_url = newsHistory.image_url;
                    newsBean.link_url = newsHistory.link_url;

                    // The history entry's city field decides which navigator opens the news.
                    if ("".equals(newsHistory.city)) {
                        DefaultNewsNavigator.openNews(HistoryActivity.this.mActivity, newsBean);
                    } else {
                        NewsNavigator.openNewsByOperationCopy(HistoryActivity.this.mActivity, newsBean);
                    }

                }
            });

        }

        // A refresh replaces the rows, and a load-more appends to them.
        if (isReferesh) {
            adapter.setDatas(newsList);
        } else {
            adapter.addDatas(newsList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setToolbarTitle("");
        initData();
    }
}
