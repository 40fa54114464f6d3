/*
 * Shows a month calendar and, below it, the branch meetings planned on the selected day, loaded
 * from a meeting-calendar request for that date. setupCalendar selects today and starts the first
 * load. After that, three paths reload through loadMeetings: pull-to-refresh, and the calendar
 * callbacks f and m. f and m go through refreshActivities, which shows the spinner and waits 800
 * ms first. Each reply rebuilds the meeting rows, keeping only those dated on selectedDate, and
 * collects every meeting's day into calendars, which marks the calendar and which f reads to
 * decide whether to reload. selectedDate is the shared state that every path sets before a load.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingCalendarReply;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.b_2;
import com.prolificinteractive.materialcalendarview.j_2;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.pelvolin.frame.http.response.ZResponse;
import app.branch.http.BranchRequests;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import okhttp3.Response;

/**
 * 支部-支部活动 (public org activities calendar activity)
 */
public class NewBrisaNixOrgActivitiesCalendarActivity  extends BaseActivity implements j_2, SwipeRefreshLayout.j_2, MaterialCalendarView.f_2 {

    /**
     * view
     */
        private MaterialCalendarView calendarView;
        private LinearLayout groupLayout;
        private RelativeLayout emptyLayout;
        /**
         * data
         */
        private Date selectedDate;
        private ZSwipeRefreshLayout swipeLayout;
        /**
         * Day of every meeting in the last reply, whether or not it is on selectedDate; null until
         * the first reply arrives, and f treats null or empty as nothing to reload.
         */
        private ArrayList<Calendar> calendars;

/**
 * Looks up the four views; must run before setupCalendar, which uses all of them.
 */
private void initRes(){
    calendarView=(MaterialCalendarView) getView(R.id.material_calendarView);
    groupLayout=(LinearLayout) getView(R.id.ll_group);
    emptyLayout=(RelativeLayout) getView(R.id.rl_empty);
    swipeLayout=(ZSwipeRefreshLayout) getView(R.id.swipe_layout);
}
    /**
     * Each tile is one seventh of the screen width and half as tall; e.g. a 1080 px screen gives
     * tiles 154 px wide and 77 px tall after integer division.
     */
    private void setupCalendar() {
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        calendarView.setTileWidth(screenWidth / 7);
        calendarView.setTileHeight(screenWidth / 7 / 2);

        calendarView.setWeekDayFormatter(new lu.a_2(getResources().getTextArray(R.array.custom_weekdays)));
        calendarView.L().f().i(1)
                .l(b_2.b(2017, 0, 1))
                .k(DateUtil.getMaxDate()).h(CalendarMode.MONTHS).f();

        // Today becomes the initial selection, so the first load asks for today's meetings.
        selectedDate = DateUtil.getToday();
        calendarView.setSelectedDate(selectedDate);
        refreshActivities();


        swipeLayout.setIsProceeConflict(true);
        swipeLayout.setOnRefreshListener(this);
        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_orgcalendar);
        setToolbarTitle("支部计划");
        setToolbarRightBtnText("年度计划");
        getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toastShort("点击了年度计划");
            }
        });
        initRes();
        setupCalendar();


    }



    /**
     * 通过选择时间加载相应日期的数据
     */
    private void refreshActivities() {
        // Posting queues the spinner start on the view's UI thread instead of setting it inline;
        // the load itself starts 800 ms later, and the request's onFinished turns the spinner off.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMeetings();
            }
        }, 800);
    }

    /**
     * 加载会议
     */
    private void loadMeetings() {
        BranchRequests.getMeetingCalendar(selectedDate, new ZResponse<MeetingCalendarReply>(MeetingCalendarReply.class) {
            @Override
            public void onSuccess(Response response, MeetingCalendarReply reply) {
                if (reply.list.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                // Rows and marked days are rebuilt from scratch on every reply, so rows from the
                // previously selected date do not stay on screen.
                groupLayout.removeAllViews();
                calendars = new ArrayList<>();

                for (int i = 0; i < reply.list.size(); i++) {
                    View view = View.inflate(mActivity, R.layout.include_item_activities, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.tv_text_01);
                    TextView tv3 = (TextView) view.findViewById(R.id.tv_text_03);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                    TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
                    TextView tvRange = (TextView) view.findViewById(R.id.tv_range);
                    TextView tvAbstract = (TextView) view.findViewById(R.id.tv_abstract);

                    // The yyyy-MM-dd form is split on '-', so index 1 is the two-digit month and
                    // index 2 the two-digit day shown in the row's date badge.
                    String date = DateUtil.formatDate(reply.list.get(i).planTime, "yyyy-MM-dd");
                    List<String> list = Arrays.asList(date.split("-"));
                    String month = list.get(1);
                    String day = list.get(2);
                    tv1.setText(month);
                    tv3.setText(day);
                    String dateStr = DateUtil.formatDate(reply.list.get(i).planTime, "yyyy-MM-dd HH:mm");

                    tvName.setText(reply.list.get(i).meetingName);
                    tvTime.setText(dateStr);
                    tvAddress.setText(reply.list.get(i).meetingAddress);
                    tvRange.setText(reply.list.get(i).personnelList);
                    // The meeting log is HTML; it is reduced to plain text and every whitespace
                    // run is removed, so the abstract reads as one unbroken string; a null log
                    // leaves the field empty.
                    tvAbstract.setText(reply.list.get(i).meetingLog == null ? null : Html.fromHtml(reply.list.get(i).meetingLog).toString().replaceAll("\\s*", ""));
                    // Only meetings whose day string equals CalendarUtil.getDate(selectedDate) get
                    // a row, but every meeting still adds a marked day below.
                    if (date.equals(CalendarUtil.getDate(selectedDate))) {
                        groupLayout.addView(view);
                    }
                    Date parse = DateUtil.parseDate(date, "yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parse);
                    calendars.add(calendar);

                }
                // Visibility depends on the rows actually added, so a reply whose meetings are all
                // on other days still shows the empty view.
                if (groupLayout.getChildCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.INVISIBLE);
                }
                calendarView.setDarkDate(calendars);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Pull-to-refresh reloads at once, skipping the 800 ms delay, because the swipe gesture has
     * already started the spinner.
     */
    @Override
    public void onRefresh() {
        loadMeetings();
    }

    /**
     * Stores the new date as selectedDate first, so any later load uses it. With no marked days
     * known it stops there. Otherwise it reloads through refreshActivities on the first marked day
     * that matches the new date; if none match, it clears the rows and shows the empty view
     * without a request.
     */
    @Override
    public void f(@NonNull MaterialCalendarView widget, @NonNull b_2 date, boolean selected) {
        selectedDate = date.f();

        if (calendars == null || calendars.size() == 0) {
            return;
        }
        boolean isHasTag = false;
        for (Calendar calendarSet : calendars) {
            if (calendarSet.get(Calendar.DAY_OF_MONTH) == date.e().get(Calendar.DAY_OF_MONTH)) {
                refreshActivities();
                isHasTag = true;
                break;
            }
        }
        if (!isHasTag) {
            emptyLayout.setVisibility(View.VISIBLE);
            groupLayout.removeAllViews();
        }
    }

    /**
     * Keeps the current selection when it lies in the shown year and month, otherwise moves
     * selectedDate to the first day of that month, then reloads. E.g. with a selection in month 2,
     * paging to month 3 (zero-based, as Calendar counts) sets selectedDate to day 1 of month 3.
     */
    @Override
    public void m(MaterialCalendarView view, int year, int month) {
        Calendar calendar = calendarView.getSelectedDate().e();
        boolean isFound = false;
        if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) {
            selectedDate = calendar.getTime();
            isFound = true;
        }
        if (!isFound) {
            Calendar calendars = Calendar.getInstance();
            calendars.set(year, month, 1);
            selectedDate = calendars.getTime();
        }
        refreshActivities();


    }

}
