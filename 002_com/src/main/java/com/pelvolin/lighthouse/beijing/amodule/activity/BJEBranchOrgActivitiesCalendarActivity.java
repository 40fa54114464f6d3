/*
 * Shows a month calendar and, below it, the meeting plans for the selected day, fetched from the
 * server for the current date. Every fetch goes through refresh, which shows the swipe spinner and
 * then calls requestData after a delay; onFinished stops the spinner. requestData rebuilds
 * listCalendar from all returned plans, marks those days on the calendar, and adds only the
 * selected day's items to llGroup. Day taps re-fetch only when the tapped day is in listCalendar;
 * otherwise they just clear the list. Month swipes move currentDate into the shown month and
 * always re-fetch.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingCalendarReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

/**
 * 支部计划
 */

public class BJEBranchOrgActivitiesCalendarActivity extends BaseActivity implements OnDateSelectedListener,
        SwipeRefreshLayout.OnRefreshListener, MaterialCalendarView.PageSelectedListener {

    private MaterialCalendarView calendarView;
    /**
     * Date sent with every fetch and used to pick which plans are shown; set on start, on day taps
     * and on month swipes.
     */
    private Date currentDate;
    /**
     * Days that have plans in the last reply; stays null until the first reply arrives, so day
     * taps before that change currentDate only.
     */
    private ArrayList<Calendar> listCalendar;
    private LinearLayout llGroup;
    private RelativeLayout rlEmpty;
    private ZSwipeRefreshLayout swipeLayout;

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
        initCalendar();
    }

    private void initRes() {
        calendarView = (MaterialCalendarView) getView(R.id.material_calendarView);
        llGroup = (LinearLayout) getView(R.id.ll_group);
        rlEmpty = (RelativeLayout) getView(R.id.rl_empty);
        swipeLayout = (ZSwipeRefreshLayout) getView(R.id.swipe_layout);
    }

    private void initCalendar() {
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        // One seventh of the screen width per tile, so seven weekday columns fill the width;
        // height is half of that, e.g. 1080 px gives tiles 154 wide and 77 high.
        calendarView.setTileWidth(screenWidth / 7);
        calendarView.setTileHeight(screenWidth / 7 / 2);
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        // Sunday-first month view whose range ends at the day CalendarUtil.getMonthLastDay
        // returns.
        calendarView.state().edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setMinimumDate(CalendarDay.from(2017, 0, 1))
                .setMaximumDate(CalendarUtil.getMonthLastDay())
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        currentDate = CalendarUtil.getNow();
        calendarView.setSelectedDate(currentDate);
        // Loads the initial day; the listeners are attached after this call.
        refresh();
        swipeLayout.setIsProceeConflict(true);
        swipeLayout.setOnRefreshListener(this);
        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Stored before the checks, so a later swipe refresh still uses the tapped day even when
        // no fetch happens here.
        currentDate = date.getDate();
        if (listCalendar == null || listCalendar.size() == 0) {
            return;
        }
        // Only days in listCalendar trigger a reload; any other day shows the empty view at once
        // with no request.
        boolean flag = false;
        for (Calendar calendar : listCalendar) {
            // Matching compares year, month and day of month.
            if (calendar.get(Calendar.YEAR) == date.getCalendar().get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == date.getCalendar().get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == date.getCalendar().get(Calendar.DAY_OF_MONTH)) {
                flag = true;
                refresh();
                break;
            }
        }
        if (!flag) {
            rlEmpty.setVisibility(View.VISIBLE);
            llGroup.removeAllViews();
        }
    }

    private void requestData() {
        // Whatever getMeetingCalendar returns for currentDate is split here into the marked days
        // and the visible rows.
        BJEBranchApiMgr.getMeetingCalendar(currentDate, new ZResponse<MeetingCalendarReply>(MeetingCalendarReply.class) {
            @Override
            public void onSuccess(Response response, final MeetingCalendarReply resObj) {
                // This early setting is overridden by the child-count check after the loop.
                if (resObj.list == null || resObj.list.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                }
                llGroup.removeAllViews();
                // Rebuilt on every success, so marked days always match the latest reply only.
                listCalendar = new ArrayList<>();
                // The null test in the loop condition lets a reply without a list fall through to
                // the empty state and an empty dark-date list.
                for (int i = 0; resObj.list != null && i < resObj.list.size(); i++) {
                    View view = View.inflate(mActivity, R.layout.include_item_activities, null);
                    TextView tvMonth = (TextView) view.findViewById(R.id.tv_text_01);
                    TextView tvDate = (TextView) view.findViewById(R.id.tv_text_03);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                    TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
                    TextView tvRange = (TextView) view.findViewById(R.id.tv_range);
                    TextView tvAbstract = (TextView) view.findViewById(R.id.tv_abstract);
                    // A yyyy-MM-dd text splits on "-" into year, month and day, so index 1 is the
                    // two-digit month and index 2 the day for the date badge.
                    String mintues = CalendarUtil.getDateTime(resObj.list.get(i).planTime, "yyyy-MM-dd");
                    List<String> listSplitTime = Arrays.asList(mintues.split("-"));
                    tvMonth.setText(listSplitTime.get(1));
                    tvDate.setText(listSplitTime.get(2));
                    String fulltime = CalendarUtil.getDateTime(resObj.list.get(i).planTime, "yyyy-MM-dd HH:mm");
                    tvName.setText(resObj.list.get(i).meetingName);
                    tvTime.setText(fulltime);
                    tvAddress.setText(resObj.list.get(i).meetingAddress);
                    tvRange.setText(resObj.list.get(i).personnelList);
                    // Strips the HTML markup, then removes every whitespace character, line breaks
                    // included, so the abstract is one unbroken run of text; a null log stays
                    // null.
                    String content = resObj.list.get(i).meetingLog == null ? null : Html.fromHtml(resObj.list.get(i).meetingLog).toString().replaceAll("\\s*", "");
                    tvAbstract.setText(content);
                    String now = CalendarUtil.getDate(currentDate);//当前所选日期
                    // Each row is built, but only rows whose day text equals the text
                    // CalendarUtil.getDate gives for the selected date are added; the rest only
                    // feed listCalendar.
                    if (mintues.equals(now)) {
                        llGroup.addView(view);
                    }
                    // Parsed from the day-only text, so marked days carry no time of day.
                    Date date = CalendarUtil.parse(mintues, "yyyy-MM-dd");//集合中的日期
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    listCalendar.add(cal);
                }
                // Decided by the rows actually added, not by the list size, so plans on other days
                // still leave the empty view showing.
                if (llGroup.getChildCount() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.INVISIBLE);
                }

                calendarView.setDarkDate(listCalendar);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs on success or failure and pairs with the setRefreshing(true) posted by
                // refresh.
                swipeLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh skips the delay in refresh because the layout already shows its spinner.
        requestData();
    }

    private void refresh() {
        // Posting lets the spinner start after the layout is attached; the fetch follows 800 ms
        // later on the same view's queue.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 800);
    }

    @Override
    public void onPageSelected(MaterialCalendarView widget, int year, int month) {
        boolean flag = false;
        Calendar calendar = calendarView.getSelectedDate().getCalendar();
        // Months are compared with Calendar.MONTH values; if the selected day lies in the shown
        // month it is kept as currentDate.
        if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) {
            flag = true;
            currentDate = calendar.getTime();
        }
        if (!flag) {
            // Otherwise the first of the shown month is used; Calendar.getInstance keeps the
            // current time of day, and only the date fields are replaced.
            calendar = Calendar.getInstance();
            calendar.set(year, month, 1);
            currentDate = calendar.getTime();
        }
        refresh();
    }
}
