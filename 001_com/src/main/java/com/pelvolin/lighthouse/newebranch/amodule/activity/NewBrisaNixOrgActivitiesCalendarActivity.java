/*
 * Shows a month calendar and lists the meetings the server returns for the date held in
 * selectedDate. The user can pick a day or page to another month. initCalendar sizes and limits
 * the calendar, selects now and starts the first load. refreshData shows the spinner at once and
 * calls loadMeetings 800 ms later. loadMeetings rebuilds the item rows and the calendars list of
 * meeting days. onDateSelected reads that list to decide whether to reload or only show the empty
 * view. onPageSelected moves selectedDate into the new month before it reloads.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvolin.frame.http.ZHttpRequestCallback;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.newebranch.amodule.widget.ItemMyActivityLayout;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingCalendarReply;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述 : 支部计划
 */
public class NewBrisaNixOrgActivitiesCalendarActivity extends BaseActivity implements OnDateSelectedListener, SwipeRefreshLayout.OnRefreshListener, MaterialCalendarView.PageSelectedListener {


    MaterialCalendarView calendarView;

    RelativeLayout emptyLayout;

    ZSwipeRefreshLayout swipeLayout;

    LinearLayout groupLayout;
    /**
     * Date sent to the server on every load. It is set at start, on each day tap and on each month
     * page change.
     */
    Date selectedDate;

    /**
     * Day of each meeting from the last load whose list was non-null, using planTime when it is
     * positive and startTime otherwise. It stays null until such a load arrives.
     */
    ArrayList<Calendar> calendars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_orgcalendar);
        setTitleText("支部计划");
        setRightText("年度计划");

        getToolBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // bindViews has to run first, because initCalendar uses calendarView and swipeLayout.
        bindViews();
        initCalendar();
    }

    private void initCalendar() {
        int widthPixels = ScreenUtil.getScreenWidth(mActivity);
        // Each of the seven weekday columns gets an equal share of the screen width, and tiles are
        // half as tall as they are wide. For example, 1080 px gives tiles 154 px wide and 77 px
        // high, after integer division.
        calendarView.setTileWidth(widthPixels / 7);
        calendarView.setTileHeight(widthPixels / 7 / 2);
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));

        // Set the minimum and maximum date that will be shown.
        MaterialCalendarView.StateBuilder builder = calendarView.state().edit();

        builder.setFirstDayOfWeek(1);
        // Months are zero-based here, so the earliest page is January 2017. The maximum is today,
        // so later months can't be paged to.
        builder.setMinimumDate(CalendarDay.from(2017, 0, 1));
        builder.setMaximumDate(DateUtil.getToday());
        builder.setCalendarDisplayMode(CalendarMode.MONTHS);

        builder.commit();

        selectedDate = DateUtil.getNow();
        //选择当前日期
        calendarView.setSelectedDate(selectedDate);
        // The first load starts before the listeners below are attached, so the programmatic
        // selection above triggers no onDateSelected callback.
        refreshData();
        swipeLayout.setIsProceeConflict(true);
        swipeLayout.setOnRefreshListener(this);
        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);
    }

    private void bindViews() {
        calendarView = (MaterialCalendarView) findView(R.id.material_calendarView);

        groupLayout = (LinearLayout) findView(R.id.ll_group);

        emptyLayout = (RelativeLayout) findView(R.id.rl_empty);
        swipeLayout = (ZSwipeRefreshLayout) findView(R.id.swipe_layout);
    }

    private void refreshData() {
        // Posting runs this on the view's message queue after the current pass, rather than inside
        // onCreate.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });

        // Each call schedules its own delayed load, so several quick calls send several requests.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMeetings();
            }
        }, 800);
    }

    final void loadMeetings() {
        BrisaNixApi.getMeetingCalendar(selectedDate, new ZHttpRequestCallback<MeetingCalendarReply>(MeetingCalendarReply.class) {
            @Override
            public void onSuccess(ZResponse<MeetingCalendarReply> response) {
                swipeLayout.setRefreshing(false);

                MeetingCalendarReply data = response.getContent();

                // A null body leaves the previous rows, the empty view and calendars as they were.
                // The spinner has already been stopped above.
                if (data == null) {
                    return;
                }

                ArrayList<Calendar> tempCalenders = new ArrayList<>();
                if (data != null && data.list != null) {
                    for (MeetingCalendarReply.ListBean m : data.list) {
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(m.planTime > 0 ? m.planTime : m.startTime);
                        tempCalenders.add(c);
                    }
                    // calendars is replaced only when the list is non-null, so a null list keeps
                    // the previous days.
                    calendars = tempCalenders;
                }

                //如果没有数据显示空布局
                if (data.list == null || data.list.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }

                //清理数据
                groupLayout.removeAllViews();

                for (int i = 0; data.list != null && i < data.list.size(); i++) {
                    ItemMyActivityLayout item = new ItemMyActivityLayout(mActivity);
                    groupLayout.addView(item);
                    item.setData(data.list.get(i));
                }
            }
        });
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // selectedDate is updated before the early return, so a later refresh or page change uses
        // the tapped day even when no meeting days are known.
        selectedDate = date.getDate();
        if (calendars == null || calendars.size() == 0) {
            return;
        }

        boolean flag = false;
        // Only the day of the month is compared. A loaded meeting on the 5th therefore matches a
        // tap on the 5th of any month.
        for (Calendar c : calendars) {
            if (c.get(Calendar.DAY_OF_MONTH) == date.getCalendar().get(Calendar.DAY_OF_MONTH)) {
                refreshData();
                flag = true;
                break;
            }
        }
        // With no match, no request is sent. The rows are cleared and the empty view is shown.
        if (!flag) {
            emptyLayout.setVisibility(View.VISIBLE);
            groupLayout.removeAllViews();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh loads at once, without the 800 ms delay used by refreshData.
        loadMeetings();
    }

    @Override
    public void onPageSelected(MaterialCalendarView widget, int year, int month) {
        // If the selected day lies in the page's month, it is kept. Otherwise the 1st of that
        // month is used, with the current time of day. For example, with March 14 selected, paging
        // to April gives April 1.
        CalendarDay cd = calendarView.getSelectedDate();
        Calendar ca = cd.getCalendar();
        boolean isFinish = false;
        if (ca.get(Calendar.YEAR) == year && ca.get(Calendar.MONTH) == month) {
            selectedDate = ca.getTime();
            isFinish = true;
        }
        if (!isFinish) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, 1);
            selectedDate = calendar.getTime();
        }

        refreshData();
    }
}
