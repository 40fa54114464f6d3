/*
 * Shows a month calendar of branch plans with a list of the selected day's items below it. Turning
 * to another month sets currentDate to the first of that month and requests that month's dates,
 * which are parsed and marked on the calendar. Selecting a day sets currentDate and loads that
 * day's items into the list. The month and day requests both read the shared currentDate, so
 * whichever callback set it last decides the date sent. Tapping a list item opens a screen chosen
 * by the item's type.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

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
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchContainerActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchPlanYearDetailsActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchServiceDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchPlanAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixPlanCalendarApply;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixPlanListApply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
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
 * 支部计划日历页面
 */
public class BJEBranchPlanFragment extends BaseFragment implements MaterialCalendarView.PageSelectedListener, OnDateSelectedListener {
    private TextView toolbarBtnLeft;
    private TextView toolbarBtnRight;
    private MaterialCalendarView calendarView;
    /**
     * Shared date for both requests: the day request sends it through CalendarUtil.getDate and the
     * month request formats it with DATE_MONTH.
     */
    private Date currentDate;
    private ZRecyclerView recyclerview;
    private BJEBranchPlanAdapter adapter;
    /**
     * Rebuilt on every successful month response, so the marks always belong to the last month
     * loaded.
     */
    private ArrayList<Calendar> listCalendar;
    private String DATE_MONTH = "yyyy-MM";
    private int mPage = 1;

    public static BJEBranchPlanFragment newInstance() {
        Bundle args = new Bundle();
        BJEBranchPlanFragment fragment = new BJEBranchPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_new_ezhibu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {

        // Runs before the calendar and list loads; initView must bind the views before
        // initCalendarView and the click listeners use them.
        resizeHeaderLayout();
        initView();

        toolbarBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        toolbarBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mActivity, BJEBranchPlanYearDetailsActivity.class);
            }
        });
        initCalendarView();
        // Has to follow initCalendarView, which sets currentDate; otherwise the month request
        // would format a null date.
        calendarMonthRefresh();
        // Loads the day list for today through onRefresh, because the initial selection in
        // initCalendarView does not fire onDateSelected.
        recyclerview.refreshWithPull();
        super.createView(savedInstanceState);
    }


    /**
     * ================  初始化 ================
     */
    private void initView() {
        calendarView = getView(R.id.material_calendarView);
        recyclerview = getView(R.id.recyclerview);
        toolbarBtnRight = getView(R.id.toolbar_btn_right);
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        initZRecyclerView();
    }


    private void initZRecyclerView() {
        recyclerview.setIsProceeConflict(true);
        // Load-more is disabled, so a day's items come in one response and only refresh or a date
        // change reloads the list.
        recyclerview.setIsLoadMoreEnabled(false);
        recyclerview.setIsShowNoMore(true);
        recyclerview.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerview.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewBrisaNixPlanListApply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, NewBrisaNixPlanListApply.DataBean data) {

                Intent intent = new Intent();
                // Type "1" opens the activity detail and "2" the service detail, both given
                // meetingId; "3" opens the online exam list in the container activity; any other
                // type does nothing. A null type throws here.
                if (data.type.equals("1")) {
                    intent.setClass(mActivity, BJEBranchOrgDetailActivity.class);
                    intent.putExtra("id", data.meetingId);
                    intent.putExtra("title", "支部活动详情");
                    startActivity(intent);
                } else if (data.type.equals("2")) {
                    intent.setClass(mActivity, BJEBranchServiceDetailActivity.class);
                    intent.putExtra("id", data.meetingId);
                    intent.putExtra("title", "服务活动详情");
                    startActivity(intent);
                } else if (data.type.equals("3")) {
                    BJEBranchContainerActivity.openSelf(mActivity, BJEBranchOnlineExamListFragment.class, true, "学习测试");
                }

            }
        });
        recyclerview.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Marks the list as ended before loading, since with load-more disabled the whole
                // day arrives at once and setIsShowNoMore shows the end footer.
                recyclerview.setNoMore(true);
                calendarDayRefresh(0);
            }

            @Override
            public void onLoadMore() {
                mPage ++;
                calendarDayRefresh(1);
            }
        });
    }

    /**
     * 初始化日历控件
     */
    private void initCalendarView() {
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        // Seven columns fill the screen width, and tiles are half as tall as wide; a 1080-pixel
        // screen gives 1080 / 7 = 154 wide and 154 / 2 = 77 high with integer division.
        calendarView.setTileWidth(screenWidth / 7);
        calendarView.setTileHeight(screenWidth / 7 / 2);
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        // Weeks start on Sunday and the view pages by month; the minimum date stops paging to
        // earlier months.
        calendarView.state().edit().setFirstDayOfWeek(Calendar.SUNDAY).
                setMinimumDate(CalendarDay.from(2017, 0, 1))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        currentDate = CalendarUtil.getNow();
        // The listeners are attached only after this selection, so setting today's date triggers
        // neither the day nor the month request.
        calendarView.setSelectedDate(currentDate);
        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);
    }


    /**
     * 每月日的改变的时候
     *
     * @param widget     widget
     * @param date      挑中的日期
     * @param selected  状态
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Calls the day request directly instead of through a pull, so the list is replaced
        // without the refresh indicator.
        currentDate = date.getDate();
        calendarDayRefresh(0);
    }

    /**
     * 每月月份的改变的时候
     * @param view    mcv
     * @param year    年份
     * @param month 月份
     */
    @Override
    public void onPageSelected(MaterialCalendarView view, int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The month from the page callback goes straight into java.util.Calendar, which counts
        // months from 0. Only year and month matter because the month request formats with
        // yyyy-MM. The day list keeps showing the previously selected day.
        calendar.set(year, month, 1);
        currentDate = calendar.getTime();
        calendarMonthRefresh();
    }



    /**
     * isClear true replaces the adapter's items and false appends them; the adapter is created on
     * the first call.
     */
    public synchronized void setDataToRecyclerView(boolean isClear, List<NewBrisaNixPlanListApply.DataBean> list) {

        if (adapter == null) {
            adapter = new BJEBranchPlanAdapter();
            recyclerview.setAdapter(adapter);
        }

        if (isClear) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    /**
     * 刷新每天的动态
     */
    private void calendarDayRefresh(int type) {
        Map<String, String> param = new HashMap<>();
        param.put("branchId", BJUserMgr.getOrgId());
        param.put("dateStr", CalendarUtil.getDate(currentDate));
        HttpHeaderUtil.postJson(BJHttpUrl.NEW_BRISANIX_CALENDAR_DAY, param, new ZResponse<NewBrisaNixPlanListApply>(NewBrisaNixPlanListApply.class) {
            @Override
            public void onSuccess(Response response, NewBrisaNixPlanListApply resObj) {
                // Type 0 means a refresh or date change, so the day's items replace the list.
                setDataToRecyclerView(type == 0, resObj.data);
            }

            @Override
            public void onError(int ret, String errorMsg) {
                super.onError(ret, errorMsg);
                // A failed day request still passes through the replace or append path with null,
                // which also creates the adapter if needed.
                setDataToRecyclerView(type == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerview.setPullLoadMoreCompleted();
            }
        });

    }


    /**
     * 刷新每月的动态
     */
    private void calendarMonthRefresh() {
        Map<String, String> param = new HashMap<>();
        param.put("branchId", BJUserMgr.getOrgId());
        param.put("dateStr", CalendarUtil.getDateTime(currentDate, DATE_MONTH));
        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_CALENDAR_MONTH, param, new ZResponse<NewBrisaNixPlanCalendarApply>(NewBrisaNixPlanCalendarApply.class) {
            @Override
            public void onSuccess(Response response, NewBrisaNixPlanCalendarApply resObj) {

                // No onError is overridden here, so a failed month request leaves the previous
                // month's marks on the calendar.
                listCalendar = new ArrayList<>();
                for (int i = 0; i < resObj.data.size(); i++) {
                    // Each returned entry is parsed as a yyyy-MM-dd day and wrapped in a Calendar
                    // for setDarkDate.
                    Date date = CalendarUtil.parse(resObj.data.get(i), "yyyy-MM-dd");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    listCalendar.add(cal);
                }
                calendarView.setDarkDate(listCalendar);
            }
        });

    }

    /**
     * 重新设置titlebar大小
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        // Adding the status bar height both as top padding and to the height keeps the toolbar's
        // content area unchanged. A 72-pixel toolbar under a 63-pixel status bar becomes 135
        // pixels tall, with its content drawn in the lower 72.
        int            flag  = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, flag, 0, 0);
        rlTab.getLayoutParams().height += flag;
    }
}
