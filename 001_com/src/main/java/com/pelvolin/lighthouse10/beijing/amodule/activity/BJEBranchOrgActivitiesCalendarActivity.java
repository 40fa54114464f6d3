/*
 * Shows a month calendar of branch meetings and lists the meetings on the selected day.
 * setupCalendar sizes the tiles, selects the current time and calls refreshCalendar, which shows
 * the refresh spinner and loads data through loadMeetings after 800 ms. loadMeetings fetches
 * meetings for selectedDate, adds a row only for meetings on that day, records every returned
 * meeting's day in meetingDates, and marks those days on the calendar. Tapping a day reloads only
 * when it is in meetingDates and otherwise clears the list. Changing the calendar page picks a new
 * selectedDate and reloads, and pull-to-refresh calls loadMeetings directly.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingCalendarReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.brisanix.api.BrisaNixApi;
import com.pelvolin.frame.http.response.ZResponse;
import formatter.WeekDayTextFormatter;
import okhttp3.Response;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 支部计划Activity
 * <p>
 * 1.通过 MaterialCalendarView 选择日期，选中日期的支部活动通过动态添加View显示
 * 2.进入Activity时调用 loadMeetings() 方法获取数据并更新界面
 */
public class BJEBranchOrgActivitiesCalendarActivity extends BaseActivity implements OnDateSelectedListener, SwipeRefreshLayout.OnRefreshListener, MaterialCalendarView.f_2 {

    /**
     * The date sent to getMeetingCalendar and matched against each meeting's day. It is set at
     * startup, on day selection and on page change.
     */
    private Date selectedDate;//当前选择的日期
    /**
     * Rebuilt from each successful response. It is null before the first load, so onDateSelected
     * returns early until then.
     */
    private ArrayList<Calendar> meetingDates;//设置有事件的日期集合
    private MaterialCalendarView calendarView;
    private LinearLayout listContainer;
    private RelativeLayout emptyView;
    private ZSwipeRefreshLayout swipeLayout;//支部活动刷新控件


    private void initRes() {
        calendarView = (MaterialCalendarView) getView(R.id.material_calendarView);
        listContainer = (LinearLayout) getView(R.id.ll_group);//支部活动内容
        emptyView = (RelativeLayout) getView(R.id.rl_empty);
        swipeLayout = (ZSwipeRefreshLayout) getView(R.id.swipe_layout);

    }

    private void setupCalendar() {
        // Seven tiles span the screen width, and each tile is half as tall as it is wide. For
        // example, a 1080 px screen gives tiles 154 px wide and 77 px high, using integer
        // division.
        int width = ScreenUtil.getScreenWidth(mActivity);
        calendarView.setTileWidth(width / 7);
        calendarView.setTileHeight(width / 7 / 2);
        calendarView.setWeekDayFormatter(new WeekDayTextFormatter(getResources().getTextArray(R.array.custom_weekdays)));

        calendarView.L().f().i(1)
                .l(CalendarDay.from(2017, 0, 1))
                .k(DateUtil.getToday())
                .h(CalendarMode.MONTHS)
                .f();

        // Selecting the current time before the first refresh makes the initial load use today.
        selectedDate = DateUtil.getNow();
        calendarView.setSelectedDate(selectedDate);
        refreshCalendar();
        swipeLayout.setIsProceeConflict(true);
        swipeLayout.setOnRefreshListener(this);
        calendarView.setOnDateChangedListener(this);//标记日历日选择的时间，被选择的时间
        calendarView.setonPageSelectedListener(this);
    }

    //更新日历
    private void refreshCalendar() {
        // Posting to the view's queue runs this after the current UI work, such as the setup still
        // in progress inside onCreate.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });


        //获取数据
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMeetings();
            }
        }, 800);
    }


    /**
     * 选择日期后，刷新相应的活动列表
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // selectedDate is updated before the early return, so a later pull-to-refresh uses the
        // tapped day even before any meeting data exists.
        selectedDate = date.getDate();
        if (meetingDates == null || meetingDates.size() == 0) {
            return;
        }
        boolean isFind = false;
        for (Calendar calendar : meetingDates) {
            // Year, month and day are compared, so only a stored date on the same day triggers a
            // reload.
            if (calendar.get(Calendar.YEAR) == date.getCalendar().get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == date.getCalendar().get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == date.getCalendar().get(Calendar.DAY_OF_MONTH)) {
                isFind = true;
                refreshCalendar();
                break;
            }
        }
        if (!isFind) {//没有找到相应的日期
            emptyView.setVisibility(View.VISIBLE);
            listContainer.removeAllViews();
        }
    }

    @Override
    public void m(MaterialCalendarView widget, int year, int month) {
        Calendar c = calendarView.getSelectedDate().getCalendar();
        boolean flag = (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month);
        if (flag) {//月份切换之前选择是在这个月份，那就设置默认为这一天
            selectedDate = c.getTime();
        }
        if (!flag) {
            c = Calendar.getInstance();
            c.set(year, month, 1);
            selectedDate = c.getTime();
        }
        refreshCalendar();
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

        // initRes must run first, because setupCalendar uses the views it binds.
        initRes();
        setupCalendar();
    }

    //--------------------------------  加载数据  --------------------------------

    /**
     * 加载会议数据
     */
    private void loadMeetings() {

        // A row view is inflated for every meeting in the response, but only rows whose day equals
        // selectedDate are added. Every meeting's day still goes into meetingDates.
        BrisaNixApi.getMeetingCalendar(selectedDate, new ZResponse<MeetingCalendarReply>(MeetingCalendarReply.class) {
            @Override
            public void onSuccess(Response call, MeetingCalendarReply response) {
                if (response.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                listContainer.removeAllViews();
                meetingDates = new ArrayList<>();
                for (int i = 0; i < response.list.size(); i++) {
                    View view = View.inflate(mActivity, R.layout.include_item_activities, null);
                    TextView tvText01 = (TextView) view.findViewById(R.id.tv_text_01);
                    TextView tvText03 = (TextView) view.findViewById(R.id.tv_text_03);
                    TextView tvAcName = (TextView) view.findViewById(R.id.tv_name);
                    TextView tvOpenTime = (TextView) view.findViewById(R.id.tv_time);
                    TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
                    TextView tvRange = (TextView) view.findViewById(R.id.tv_range);
                    TextView tvAbstract = (TextView) view.findViewById(R.id.tv_abstract);
                    String planTime = DateUtil.format(response.list.get(i).planTime, "yyyy-MM-dd");
                    // Splitting the yyyy-MM-dd text on "-" puts the two-digit month at index 1 and
                    // the two-digit day at index 2.
                    List<String> s = Arrays.asList(planTime.split("-"));
                    tvText01.setText(s.get(1));
                    tvText03.setText(s.get(2));
                    String time = DateUtil.format(response.list.get(i).planTime, "yyyy-MM-dd HH:mm");
                    tvAcName.setText(response.list.get(i).meetingName);
                    tvOpenTime.setText(time);
                    tvAddress.setText(response.list.get(i).meetingAddress);
                    tvRange.setText(response.list.get(i).personnelList);
                    // The HTML log is turned into plain text with all whitespace removed; a null
                    // log stays null.
                    tvAbstract.setText(response.list.get(i).meetingLog == null ? null : Html.fromHtml(response.list.get(i).meetingLog).toString().replaceAll("\\s*", ""));
                    // The match is string equality between the yyyy-MM-dd plan date and
                    // CalendarUtil.getDate(selectedDate).
                    if (planTime.equals(CalendarUtil.getDate(selectedDate))) {
                        listContainer.addView(view);
                    }
                    Date date = DateUtil.parse(planTime, "yyyy-MM-dd");
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    meetingDates.add(c);//填充设置有事件的日期
                }
                // Visibility depends on the rows actually added, not on the response size.
                // INVISIBLE keeps the empty view's space in the layout.
                if (listContainer.getChildCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                }
                calendarView.setDarkDate(meetingDates);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the spinner started by refreshCalendar or by the pull gesture.
                swipeLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadMeetings();
    }
}
