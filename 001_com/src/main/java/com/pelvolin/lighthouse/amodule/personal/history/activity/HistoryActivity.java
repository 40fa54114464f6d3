/*
 * Shows a month calendar with days that have reading history marked, a record count for the
 * selected day, and a paged list of those records. selectedDate is the shared state: initCalendar
 * sets it to today and the date listener replaces it. Both the count query and every list query
 * read it. The list loads from HistoryRepository page by page, with pageIndex naming the next
 * page. showRecords creates the adapter on first use, and tapping a record opens a video or an
 * article screen.
 */
package com.pelvolin.lighthouse.amodule.personal.history.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.amodule.personal.history.adapter.HistoryAdapter;
import com.pelvolin.lighthouse.db.entity.BrowseRecord;
import com.pelvolin.lighthouse.entity.NewsBean;
import com.pelvolin.lighthouse.manager.HistoryRepository;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.prolificinteractive.materialcalendarview.o;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseActivity implements MaterialCalendarView.b, o {

    private MaterialCalendarView  calendarView;
    private TextView              countView;
    private ZRecyclerView         recyclerView;
    private HistoryAdapter        adapter;
    /**
     * initViews runs initCalendar before initRecyclerView, so this is set before the list's first
     * query.
     */
    private String                selectedDate;
    /**
     * Next page to query; refresh resets it to 0 and each load that returns rows advances it by
     * one.
     */
    private int                   pageIndex = 0;
    /**
     * Holds only the most recent page returned; every query overwrites it.
     */
    private List<BrowseRecord> records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setToolbarTitle("阅读历史");

        initViews();
    }

    private void initViews() {
        calendarView = (MaterialCalendarView) getView(R.id.material_calendarView);
        countView = (TextView) getView(R.id.tv_text_middle);
        initCalendar();
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.d(false);
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0, clears the no-more state and shows page 0 as a
                // replacement; pageIndex then becomes 1 even if that page was empty.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                records = HistoryRepository.queryByDate(pageIndex, selectedDate);
                showRecords(records, true);
                recyclerView.h();
                pageIndex++;
            }

            @Override
            public void onLoadMore() {
                records = HistoryRepository.queryByDate(pageIndex, selectedDate);
                // Example: after a refresh pageIndex is 1, so an empty page 1 marks the end and
                // leaves it at 1, while a page with rows is added and moves it to 2.
                if (records == null || records.size() == 0) {
                    recyclerView.setNoMore(true);
                } else {
                    showRecords(records, false);
                    pageIndex++;
                }
                recyclerView.h();
            }
        });
        recyclerView.f();
    }

    private void initCalendar() {
        int screenWidth = ScreenUtil.getScreenWidth((Context) activity);
        // Seven columns fill the screen width, with tiles half as tall as wide; with integer
        // division a 1080-pixel screen gives tiles 154 wide and 77 high.
        calendarView.setTileWidth(screenWidth / 7);
        calendarView.setTileHeight(screenWidth / 7 / 2);
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        calendarView.i()
                    .a()
                    .a(1)
                    .a(CalendarDay.from(2017, 0, 1))
                    .a(DateUtil.getEndDate())
                    .a(CalendarMode.MONTHS)
                    .a();
        Date currentDate = DateUtil.getCurrentDate();
        selectedDate = DateUtil.formatDate(currentDate);
        calendarView.setSelectedDate(currentDate);
        int count = HistoryRepository.countByDate(selectedDate);
        countView.setText(count + "条");

        // Parses selectedDate back with the yyyy-MM-dd pattern to get a Calendar for the current
        // year and month; Calendar.MONTH is zero-based, and that value goes straight to
        // getDarkDates.
        Date currDate = DateUtil.parseDate(selectedDate, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currDate);
        ArrayList<Calendar> darkDates = HistoryRepository.getDarkDates(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        calendarView.setDarkDate(darkDates);

        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);
    }

    // Marks the days that have reading history in the month now shown
    @Override
    public void a(MaterialCalendarView materialCalendarView, int year, int month) {
        ArrayList<Calendar> darkDates = HistoryRepository.getDarkDates(year, month);
        materialCalendarView.setDarkDate(darkDates);
    }

    @Override
    public void a(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // A new day replaces selectedDate, so later list queries and this count both use it.
        selectedDate = DateUtil.formatDate(date.e());
        recyclerView.e();
        int count = HistoryRepository.countByDate(selectedDate);
        countView.setText(count + "条");
    }

    public void showRecords(List<BrowseRecord> records, boolean isRefresh) {
        if (adapter == null) {
            adapter = new HistoryAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<BrowseRecord>() {
                @Override
                public void onItemClick(View view, int position, BrowseRecord date) {
                    Intent intent = new Intent();
                    NewsBean newsBean = new NewsBean();
                    // Copies the record's fields into a NewsBean; media type "1" opens the video
                    // screen with only the id, and any other value opens the detail screen with
                    // the whole bean.
                    newsBean.id = date.getId();
                    newsBean.channel_id = date.getChannelId();
                    newsBean.date_time = date.getDateTime();
                    newsBean.title = date.getTitle();
                    newsBean.media_type = date.getMediaType();
                    newsBean.share_url = date.getShareUrl();
                    newsBean.img_url = date.imgUrl;
                    if ("1".equals(date.mediaType)) { //视频
                        intent.setClass(activity, VideoPlayActivity.class);
                        intent.putExtra("data", newsBean.id);
                        startActivity(intent);
                    } else {
                        intent.setClass(activity, NewsDetailActivity.class);
                        intent.putExtra("data", newsBean);
                        startActivity(intent);
                    }
                }
            });
        }

        // isRefresh decides which of the adapter's two calls receives the page, so refresh and
        // load-more reach the adapter differently.
        if (isRefresh) {
            adapter.b(records);
        } else {
            adapter.a(records);
        }
    }

}
