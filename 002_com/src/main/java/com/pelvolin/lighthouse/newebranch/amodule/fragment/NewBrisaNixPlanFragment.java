/*
 * Drives a monthly plan calendar and a list of the branch's plan entries for the selected day.
 * When the view is created, the header is adjusted for the status bar, the views and list are set
 * up, and the calendar is configured and given today's date as currentDate. Only then does
 * calendarMonthRefresh fetch the month's dates and mark them on the calendar, after which a
 * pull-refresh loads the day list. Selecting a day reloads the list through calendarDayRefresh,
 * and paging to another month moves currentDate to that month's first day and reloads the marks.
 * Tapping an entry opens a detail screen or the exam list, depending on its type.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixPlanYearDetailsActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixServiceDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixPlanAdapter;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixPlanCalendarApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixPlanListApply;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 类描述:我的计划
 */
public class NewBrisaNixPlanFragment extends BaseFragment implements MaterialCalendarView.PageSelectedListener, OnDateSelectedListener {
    private MaterialCalendarView calendarView;
    private ZRecyclerView recyclerview;
    private TextView toolbarBtnLeft;
    private TextView toolbarBtnRight;
    /**
     * Pattern used to send the month as year-month in the month request.
     */
    private String DATE_MONTH = "yyyy-MM";
    /**
     * Date shared by both requests. It is set by initCalendarView, onDateSelected and
     * onPageSelected, and used as a fallback when no day is selected.
     */
    private Date currentDate;
    private NewBrisaNixPlanAdapter adapter;
    /**
     * Changed by the refresh and load-more callbacks, but never sent in a request.
     */
    private int mPage = 1;
    /**
     * Days of the current month that have plan entries, rebuilt on each successful month response.
     */
    private ArrayList<Calendar> listCalendar;

    public static NewBrisaNixPlanFragment newInstance() {
        Bundle args = new Bundle();
        NewBrisaNixPlanFragment fragment = new NewBrisaNixPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_new_ezhibu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Must run before the list and calendar are set up, since it resizes the toolbar that sits
        // above them.
        resizeHeaderLayout();
        initView();
        toolbarBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
        toolbarBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.startActivity(mActivity, NewBrisaNixPlanYearDetailsActivity.class);
            }
        });
        // Sets currentDate, which calendarMonthRefresh reads on the next line, so this order must
        // be kept.
        initCalendarView();
        calendarMonthRefresh();
        recyclerview.refreshWithPull();
        super.createView(savedInstanceState);
    }

    private void initView() {
        calendarView = (MaterialCalendarView) getView(R.id.material_calendarView);
        recyclerview = (ZRecyclerView) getView(R.id.recyclerview);
        toolbarBtnRight = (TextView) getView(R.id.toolbar_btn_right);
        toolbarBtnLeft = (TextView) getView(R.id.toolbar_btn_left);
        initZRecyclerView();
    }

    private void initZRecyclerView() {
        recyclerview.setIsProceeConflict(true);
        // Load-more is disabled, so the day list is normally loaded only through refresh (replace
        // mode).
        recyclerview.setIsLoadMoreEnabled(false);
        recyclerview.setIsShowNoMore(true);
        recyclerview.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerview.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewBrisaNixPlanListApply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, NewBrisaNixPlanListApply.DataBean data) {
                Intent intent = new Intent();
                // Entry type selects the target: 1 and 2 open activity details with the meeting
                // id, 3 opens the online exam list, and any other type does nothing.
                if (data.type.equals("1")) {
                    intent.setClass(mActivity, NewBrisaNixOrgDetailActivity.class);
                    intent.putExtra("id", data.meetingId);
                    intent.putExtra("title", "支部活动详情");
                    startActivity(intent);
                } else if (data.type.equals("2")) {
                    intent.setClass(mActivity, NewBrisaNixServiceDetailActivity.class);
                    intent.putExtra("id", data.meetingId);
                    intent.putExtra("title", "服务活动详情");
                    startActivity(intent);
                } else if (data.type.equals("3")) {
                    NewBrisaNixContainerActivity.openSelf(mActivity, NewBrisaNixOnlineExamListFragment.class, true, "学习测试");
                }
            }
        });
        recyclerview.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Sets no-more on each refresh, since the day list is loaded in one piece.
                recyclerview.setNoMore(true);
                calendarDayRefresh(0);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                calendarDayRefresh(1);
            }
        });
    }

    private void initCalendarView() {
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        // Seven equal columns with tiles half as tall as wide; for example, a 1080 px screen gives
        // 154 px wide and 77 px tall tiles after integer division.
        calendarView.setTileWidth(screenWidth / 7);
        calendarView.setTileHeight(screenWidth / 7 / 2);
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        calendarView.state().edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setMinimumDate(CalendarDay.from(2017, 0, 1))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        currentDate = CalendarUtil.getNow();

        // Preselects today, so calendarDayRefresh finds a selected date on the first refresh.
        calendarView.setSelectedDate(currentDate);

        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);

    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Any date callback, including a deselection, reloads the list for the widget's current
        // selection in replace mode.
        currentDate = date.getDate();
        calendarDayRefresh(0);
    }

    @Override
    public void onPageSelected(MaterialCalendarView view, int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Moves to the first day of the shown month; only year and month matter, because the month
        // request formats with year-month.
        calendar.set(year, month, 1);
        currentDate = calendar.getTime();
        calendarMonthRefresh();
    }

    /**
     * Creates the adapter on first use, then replaces the rows when isClear is true and appends
     * them otherwise.
     */
    public synchronized void setDataToRecyclerView(boolean isClear, List<NewBrisaNixPlanListApply.DataBean> list) {
        if (adapter == null) {
            adapter = new NewBrisaNixPlanAdapter();
            recyclerview.setAdapter(adapter);
        }
        if (isClear) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    private void calendarDayRefresh(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("branchId", UserMgr.getOrgId());
        CalendarDay selectedDay = calendarView.getSelectedDate();
        // Sends the day the widget has selected, falling back to currentDate when nothing is
        // selected.
        map.put("dateStr", CalendarUtil.getDate(selectedDay != null ? selectedDay.getDate() : currentDate));
        HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.NEW_BRISANIX_CALENDAR_DAY, map, new ZResponse<NewBrisaNixPlanListApply>(NewBrisaNixPlanListApply.class) {
            @Override
            public void onSuccess(Response response, NewBrisaNixPlanListApply resObj) {
                setDataToRecyclerView(type == 0, resObj.data);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                setDataToRecyclerView(type == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull indicator after success or error.
                recyclerview.setPullLoadMoreCompleted();
            }
        });

    }

    private void calendarMonthRefresh() {

        Map<String, String> map = new HashMap<>();
        map.put("branchId", UserMgr.getOrgId());
        map.put("dateStr", CalendarUtil.getDateTime(currentDate, DATE_MONTH));
        HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_CALENDAR_MONTH, map, new ZResponse<NewBrisaNixPlanCalendarApply>(NewBrisaNixPlanCalendarApply.class) {
            @Override
            public void onSuccess(Response response, NewBrisaNixPlanCalendarApply resObj) {
                listCalendar = new ArrayList<>();
                // Each returned string is parsed as year-month-day and wrapped in a Calendar, so
                // the widget can mark those days.
                for (int i = 0; i < resObj.data.size(); i++) {
                    Date parse = CalendarUtil.parse(resObj.data.get(i), "yyyy-MM-dd");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(parse);
                    listCalendar.add(cal);
                }
                // Replaces the marked set with this month's list; on error nothing is changed.
                calendarView.setDarkDate(listCalendar);
            }

        });


    }

    /**
     * 固定标题栏的高度,解决沉浸式模式下各个高度分辨率显示的问题
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        // Example: with a 60 px status bar, the toolbar gets 60 px top padding and grows 60 px
        // taller, so its content keeps its original height below the status bar.
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }


}
