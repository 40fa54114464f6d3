/*
 * Shows a month calendar of organisation activities with a list of the activities on the selected
 * day. selectedDate drives everything: loadActivities sends it to the meeting calendar request and
 * rebuilds the list from the reply. Only meetings on the selected day are added as rows, while
 * every meeting's date is kept in eventDates and marked on the calendar with dots. A month swipe
 * resets the selection and reloads. A day tap reloads only when a marked day matches it; otherwise
 * the list is cleared locally. A pull-to-refresh reloads for the current selection.
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.biz.BrisanixApi;
import com.pelvolin.lighthouse.http.apps.brisanix.MeetingCalendarReply;
import com.pelvolin.lighthouse.utils.HtmlUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

public class OrgActivitiesCalendarActivity extends BaseActivity implements OnDateSelectedListener, MaterialCalendarView.PageSelectedListener,
        SwipeRefreshLayout.OnRefreshListener {
    private MaterialCalendarView   calendarView;
    private LinearLayout           eventContainer;
    /**
     * One Calendar per meeting in the last reply. It draws the calendar dots and lets
     * onDateSelected decide whether a reload is needed.
     */
    private ArrayList<Calendar>    eventDates;
    private RelativeLayout         emptyView;
    private ZSwipeRefreshLayout swipeRefresh;
    /**
     * The day whose meetings are listed; it is also the date sent with each request.
     */
    private Date                   selectedDate;

    //组织活动内容区域初始化
    private void initViews() {
        calendarView = (MaterialCalendarView) findView(R.id.material_calendarView);
        eventContainer = (LinearLayout) findView(R.id.ll_group);
        emptyView = (RelativeLayout) findView(R.id.rl_empty);
        swipeRefresh = (ZSwipeRefreshLayout) findView(R.id.swipe_layout);
    }

    //日历区域初始化 挑选日期作为组织活动时间
    private void setupCalendar() {
        // Each tile is a seventh of the screen width, so seven columns fill it, and is half as
        // tall. For example, a 1080 px width gives 154 px wide and 77 px tall tiles, using integer
        // division.
        int w = ScreenUtil.getScreenWidth((Context) mActivity);
        calendarView.setTileWidth(w / 7);
        calendarView.setTileHeight(w / 7 / 2);
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));

        //初始化日历配置
        calendarView.state().edit().setFirstDayOfWeek(1).setMinimumDate(CalendarDay.from(2017, 0, 1)).setMaximumDate(DateUtil.getMaxDate()).setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        // Starts on today's date and loads its month right away.
        selectedDate = DateUtil.getToday();
        calendarView.setSelectedDate(selectedDate);
        refreshActivities();

        swipeRefresh.setIsProceeConflict(true);
        swipeRefresh.setOnRefreshListener(this);

        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);
    }

    //加载组织活动列表
    private void loadActivities() {
        BrisanixApi.getMeetingCalendar(selectedDate,
                new HttpResponseCallback<MeetingCalendarReply>(MeetingCalendarReply.class) {
                    @Override
                    public void onSuccess(Response response, MeetingCalendarReply result) {
                        //如果当月无日历事件，显示emptyView
                        if (result.list == null || result.list.size() == 0) emptyView.setVisibility(View.VISIBLE);
                        //重新加载之前 移除原有数据
                        eventContainer.removeAllViews();
                        // Rebuilt from scratch on every reply, so the dots always match the latest
                        // result.
                        eventDates = new ArrayList<>();
                        //有事件，创建list布局
                        for (int i = 0; result.list != null && i < result.list.size(); i++) {
                            // A row is inflated for every meeting, but only meetings on the
                            // selected day are attached below; the dates of all of them are
                            // collected.
                            View view=View.inflate(mActivity,R.layout.include_item_activities,null);
                            TextView textMonth = (TextView) view.findViewById(R.id.tv_text_01);
                            TextView textDay = (TextView) view.findViewById(R.id.tv_text_03);
                            TextView textName = (TextView) view.findViewById(R.id.tv_name);
                            TextView textTime = (TextView) view.findViewById(R.id.tv_time);
                            TextView textAddress = (TextView) view.findViewById(R.id.tv_address);
                            TextView textRange = (TextView) view.findViewById(R.id.tv_range);
                            TextView textAbstract = (TextView) view.findViewById(R.id.tv_abstract);

                            //月 日
                            String str = DateUtil.formatTime(result.list.get(i).planTime, "yyyy-MM-dd");
                            // Splitting a yyyy-MM-dd string gives year, month and day parts; month
                            // and day keep their leading zeros for display.
                            List<String> myList = Arrays.asList(str.split("-"));
                            textMonth.setText(myList.get(1));
                            textDay.setText(myList.get(2));

                            //组织活动标题、时间地点、参加人、摘要
                            String time = DateUtil.formatTime(result.list.get(i).planTime, "yyyy-MM-dd HH:mm");
                            textName.setText(result.list.get(i).meetingName);
                            textTime.setText(time);
                            textAddress.setText(result.list.get(i).meetingAddress);
                            textRange.setText(result.list.get(i).personnelList);
                            textAbstract.setText(HtmlUtils.stripHtml(result.list.get(i).meetingLog));//去除html标签的简介

                            //只显示选中日期的活动
                            if (str.equals(DateUtil.formatDate(selectedDate))) {
                                // The match is made on the formatted date string, so only meetings
                                // on the selected day appear.
                                eventContainer.addView(view);
                            }

                            // Parsing the day-only string back drops the time of day, so the dot
                            // marks just the date.
                            Date eventDate = DateUtil.parseDate(str, "yyyy-MM-dd");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(eventDate);
                            eventDates.add(calendar);
                        }
                        //选中日期无活动时显示emptyView
                        if (eventContainer.getChildCount() == 0) {
                            // Shown whenever no meeting falls on the selected day, even if other
                            // days in the month have meetings.
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.INVISIBLE);
                        }
                        //圆点标记事件发生日期
                        calendarView.setDarkDate(eventDates);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and failure, so the spinner set by
                        // refreshActivities always stops.
                        super.onFinish();
                        //下拉回退
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    //根据日历选择更新组织活动
    private void refreshActivities() {
        //下拉设置
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the view's queue so the spinner is switched on in a later UI pass; the
                // request starts at once without waiting for it.
                swipeRefresh.setRefreshing(true);
            }
        });
        loadActivities();//获取组织活动列表
    }

    // 监听月份切换
    @Override
    public void onPageSelected(MaterialCalendarView widget, int year, int month) {
        // After a month swipe, the selection is kept if it lies in the shown month; otherwise the
        // first of that month is used. For example, a selection in March followed by a swipe to
        // April loads with April 1.
        Calendar calendar = calendarView.getSelectedDate().getCalendar();
        boolean isCurrentMonth = false;
        if (calendar.get(Calendar.YEAR) == year
                && calendar.get(Calendar.MONTH) == month) {
            selectedDate = calendar.getTime();
            isCurrentMonth = true;
        }
        if (!isCurrentMonth) {
            Calendar c = Calendar.getInstance();
            // Calendar months are 0-based here, the same as the comparison above; the hour and
            // minute fields keep the current time.
            c.set(year, month, 1);
            selectedDate = c.getTime();
        }
        refreshActivities();
    }

    // 监听选中日期
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // The selection changes even if nothing is reloaded. With no recorded event dates, nothing
        // else happens.
        selectedDate = date.getDate();
        boolean has = false;
        //如果当月月视图年月区域无事件标注则显示emptyView,否则无事件区域不显示
        if (eventDates != null && eventDates.size() != 0) {
            for (Calendar eventDate : eventDates) {
                // Only the day of month is compared. For example, tapping the 12th reloads if any
                // recorded meeting falls on a 12th.
                if (eventDate.get(Calendar.DAY_OF_MONTH) == date.getCalendar().get(Calendar.DAY_OF_MONTH)) {
                    has = true;
                    refreshActivities();
                    break;
                }
            }
            if (!has) {
                // Without a match the list is cleared locally, with no request.
                emptyView.setVisibility(View.VISIBLE);
                eventContainer.removeAllViews();
            }
        }
    }

    // 监听刷新动作
    @Override
    public void onRefresh() {
        // The pull gesture already shows the spinner, so this reloads directly without going
        // through refreshActivities.
        loadActivities();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_activities_calendar);
        setToolbarTitle("组织活动");
        // initViews must run before setupCalendar, which uses the found views and starts the first
        // load.
        initViews();
        setupCalendar();
    }
}
