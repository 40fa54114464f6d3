/*
 * Shows a month calendar above a list of locally recorded reading history for the chosen day.
 * currentDate is shared state: initCalendar sets it to today before the list is wired, the date
 * listener changes it, and both pull callbacks read it when asking HistoryReaderMgr for a page.
 * The calendar also shows the read count for the selected day. For the displayed month, it marks
 * as dark dates the days returned by getMonthPerDateReadCount, and updates them as the user pages
 * between months. Tapping an entry rebuilds a NewsBean and opens it through one of two skip
 * utilities.
 */
package com.pelvolin.lighthouse.master.amodule.personal.history.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.MultiClickUtils;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.amodule.main.util.ZaoZhuangNewsSkipUtil;
import com.pelvolin.lighthouse.master.amodule.personal.history.adapter.HistoryListAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.pelvolin.lighthouse.reader.biz.HistoryReaderMgr;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseActivity implements OnDateSelectedListener, MaterialCalendarView.PageSelectedListener {

    private MaterialCalendarView calendarView;
    private ZRecyclerView zRecyclerView;
    private HistoryListAdapter mRecyclerViewAdapter;
    private List<NewsHistory> list;
    private String currentDate;
    private TextView tvReadNum;
    /**
     * Zero-based index of the next history page to read. A refresh reads page 0 and leaves the
     * index at 1.
     */
    private int curPage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setToolbarTitle("我的足迹");
        initData();
    }

    private void initData() {
        calendarView = getView(R.id.material_calendarView);
        tvReadNum = getView(R.id.tv_text_middle);
        // The calendar is set up first because it assigns currentDate, which the list's first
        // refresh passes to HistoryReaderMgr.
        initCalendar();
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        zRecyclerView.setPadding(0, 0, 0, 0);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                curPage = 0;
                zRecyclerView.setNoMore(false);
                list = HistoryReaderMgr.getHistoryNewsList(curPage, currentDate);
                setDataToRecyclerView(list, true);
                zRecyclerView.setPullLoadMoreCompleted();
                curPage++;
            }

            @Override
            public void onLoadMore() {
                // Pages have no fixed size here; only an empty or null page marks the end. For
                // example, after a refresh curPage is 1; a page 1 with 8 items appends them and
                // moves to 2; an empty page 2 then sets no-more and curPage stays at 2.
                list = HistoryReaderMgr.getHistoryNewsList(curPage, currentDate);
                if (list != null && list.size() != 0) {
                    setDataToRecyclerView(list, false);
                    curPage++;
                } else {
                    zRecyclerView.setNoMore(true);
                }
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
        // Starts the first load for currentDate, now that the listener is attached.
        zRecyclerView.refreshWithPull();
    }

    public void setDataToRecyclerView(List<NewsHistory> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new HistoryListAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsHistory>() {
                @Override
                public void onItemClick(View covertView, int position, NewsHistory data) {
                    // The item opens only when isFastClick returns true.
                    if (MultiClickUtils.isFastClick()) {
                        Intent intent = new Intent();
                        NewsBean bean = new NewsBean();
                        bean.id = data.getId();
                        bean.channel_id = data.getChannel_id();
                        bean.date_time = data.getTime();
                        bean.title = data.getTitle();
                        bean.media_type = data.getMedia_type();
                        bean.share_url = data.getShare_url();
                        bean.img_url=data.image_url;
                        bean.link_url=data.link_url;
                        // Entries whose city is "zaozhuang" use ZaoZhuangNewsSkipUtil; every other
                        // value, including null, uses NewsSkipUtil.
                        if ("zaozhuang".equals(data.city)) {
                            ZaoZhuangNewsSkipUtil.skip(mActivity, bean);
                        } else {
                            NewsSkipUtil.skip(mActivity, bean);
                        }
                    }
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    private void initCalendar() {
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        // Seven columns share the screen width, and each tile is half as tall as it is wide: a
        // 1080-pixel screen gives tiles of 154 by 77.
        calendarView.setTileWidth(screenWidth / 7);
        calendarView.setTileHeight((screenWidth / 7) / 2);
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        calendarView.state()
                .edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setMinimumDate(CalendarDay.from(2017, 0, 1))
                .setMaximumDate(CalendarUtil.getMonthLastDay())
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        Date now = CalendarUtil.getNow();//--获取系统时间
        currentDate = CalendarUtil.getDate(now);
        calendarView.setSelectedDate(now);
        int historyNewsCountPerDay = HistoryReaderMgr.getHistoryNewsCountPerDay(currentDate);
        tvReadNum.setText(historyNewsCountPerDay + "条");
        // The formatted date is parsed back to get the year and month. Calendar.MONTH is
        // zero-based, and that zero-based value is what gets passed to getMonthPerDateReadCount.
        Date tempDate = CalendarUtil.parse(currentDate, "yyyy-MM-dd");
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTime(tempDate);
        ArrayList<Calendar> list = HistoryReaderMgr.getMonthPerDateReadCount(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH));
        calendarView.setDarkDate(list);
        // The listeners are attached only after the initial date is set. onDateSelected uses
        // zRecyclerView, which initData assigns only after initCalendar returns.
        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);
    }


    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        Date calendar = date.getDate();
        // The new day replaces currentDate before the list refresh, so the reload queries that
        // day, and the count label is updated for the same day.
        currentDate = CalendarUtil.getDate(calendar);
        zRecyclerView.refresh();
        int historyNewsCountPerDay = HistoryReaderMgr.getHistoryNewsCountPerDay(currentDate);
        tvReadNum.setText(historyNewsCountPerDay + "条");
    }

    @Override
    public void onPageSelected(MaterialCalendarView view, int year, int month) {
        // Called for each month the calendar pages to; the dark dates are replaced with the days
        // from that month's history.
        ArrayList<Calendar> list = HistoryReaderMgr.getMonthPerDateReadCount(year, month);
        view.setDarkDate(list);
    }
}
