/*
 * Shows the user's schedule as a month calendar with a dot under each day that has a conference,
 * plus a lower list whose taps either launch an external join-meeting activity or show a status
 * toast. findView wires the views, creates the presenter and asks it for the conference dates
 * around the current time. The presenter answers through the MyScheduleView callbacks, and
 * OnConferenceDateSuccess swaps in a new GeneralAdapter built on the returned date list so the
 * calendar redraws its dots. Each page change in the calendar issues a fresh request for the newly
 * shown date. The presenter is released in onDestroy.
 */
package com.pelvivel.appezhibu.schedule;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.MycheduleTimeUtils;
import com.pelvivel.biz2.bean.ezb.FConferenceDateBean;
import com.pelvivel.biz2.bean.ezb.FMyScheduleBean;
import com.pelvivel.biz2.presenter.ezb.MySchedulePresenter;
import com.pelvivel.biz2.view.ezb.MyScheduleView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libncalendar.calendar.BaseCalendar;
import com.pelvivel.libncalendar.calendar.MonthCalendar;
import com.pelvivel.libncalendar.entity.CalendarDate;
import com.pelvivel.libncalendar.entity.Lunar;
import com.pelvivel.libncalendar.enumeration.DateChangeBehavior;
import com.pelvivel.libncalendar.listener.OnCalendarChangedListener;
import com.pelvivel.libncalendar.painter.CalendarAdapter;
import com.pelvivel.libncalendar.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class MyScheduleActivity1 extends SlbBase implements View.OnClickListener, MyScheduleView {

    /**
     * Date strings from the conference-date response; GeneralAdapter shows a dot on a cell only
     * when this list contains that cell's LocalDate.toString(), which Joda writes as yyyy-MM-dd,
     * so entries must use that exact form to match.
     */
    List<String> LunarList;
    private MonthCalendar miui10Calendar;
    /**
     * Overwritten with the newest date on every calendar change.
     */
    private LocalDate changelocalDate;
    private ImageView iv_back;
    private TextView tv_title, tv_data,tv_today;
    private TextView lastMonth, nextMonth;
    private RecyclerView recyclerView;
    private MyScheduleitemAdapter myScheduleitemAdapter;

    /*日程*/
    List<FMyScheduleBean.DatalistBean> mList = new ArrayList<>();
    /**
     * Created in findView and released in onDestroy; its results arrive through the On...
     * callbacks this activity implements.
     */
    MySchedulePresenter mySchedulePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_schedule;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findView();

    }

    /**
     * Binds every view, registers the listeners, creates the presenter and starts the first date
     * request, so it must run once the layout from getLayoutId is in place.
     */
    private void findView() {
        miui10Calendar = (MonthCalendar) findViewById(R.id.miui10Calendar);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_data = (TextView) findViewById(R.id.tv_data);
        tv_today = (TextView) findViewById(R.id.tv_today);
        lastMonth = (TextView) findViewById(R.id.lastMonth);
        nextMonth = (TextView) findViewById(R.id.nextMonth);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        // The layout manager is set before the adapter so the RecyclerView can measure and place
        // rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyScheduleActivity1.this));
        myScheduleitemAdapter = new MyScheduleitemAdapter();
        recyclerView.setAdapter(myScheduleitemAdapter);

        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_title.setText("我的日程");
        LunarList = new ArrayList<String>();

        mySchedulePresenter = new MySchedulePresenter();
        // Attaches this activity as the view that receives results, and is called before any
        // request is issued.
        mySchedulePresenter.onCreate(MyScheduleActivity1.this);
        // The first request uses start and end bounds that MycheduleTimeUtils derives from the
        // current time string, sent as epoch-millisecond strings along with the logged-in user's
        // uuid; the other three arguments are passed as they stand.
        mySchedulePresenter.getConferenceDate("", "1", "40", String.valueOf(MycheduleTimeUtils.getStartDate(TimeUtils.getNowString()).getTime()),
                String.valueOf(MycheduleTimeUtils.getEndDate(TimeUtils.getNowString()).getTime()), AppModel.Companion.getUserBean().getResult().getUuid());

        myScheduleitemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status is matched as a string; only "1" starts the join flow, the listed other
                // codes show a fixed toast each, and any code not listed does nothing.
                String Status = ((FMyScheduleBean.DatalistBean) adapter.getItem(position)).getStatus();
                if (Status.equals("0")) {
                    ToastUtils.showLong("未开始");
                } else if (Status.equals("1")) {
                    // The saved "token" preference and the item id travel as extras on an implicit
                    // action, so whichever installed app declares that action receives them.
                    String ssoToken = SPUtils.getInstance().getString("token");
                    String confId = ((FMyScheduleBean.DatalistBean) adapter.getItem(position)).getId();
                    Intent intent = new Intent("com.mideto.ulink.action.JOIN_MEETING");
                    intent.putExtra("ssoToken", ssoToken);
                    intent.putExtra("confId", confId);
                    // With no activity registered for the action, startActivity throws
                    // ActivityNotFoundException; catching it turns that case into a toast instead
                    // of a crash.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showLong("未找到可加入会议的应用");
                    }
                } else if (Status.equals("2")) {
                    ToastUtils.showLong("已取消");
                } else if (Status.equals("10")) {
                    ToastUtils.showLong("结束");
                } else if (Status.equals("20")) {
                    ToastUtils.showLong("虚拟会议室未激活");
                } else if (Status.equals("-10")) {
                    ToastUtils.showLong("会议异常");
                }
            }
        });

        // The first adapter is built on the still-empty LunarList, so no dots appear until
        // OnConferenceDateSuccess installs a new adapter.
        miui10Calendar.setCalendarAdapter(new GeneralAdapter(LunarList));
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                Log.e("onCalendarChange", "onCalendarChange:::" + localDate);
                changelocalDate = localDate;
                // The header shows the year and month of the date the calendar reports, on every
                // kind of change.
                tv_today.setText(localDate.toString("yyyy年MM月"));

                // Only a PAGE change refetches, so selecting a day inside the shown page keeps the
                // current dots; the chosen date is formatted with a midnight time, and
                // MycheduleTimeUtils turns it into the start and end millis for the request.
                if (dateChangeBehavior.name().equals("PAGE")){
                    String  starttime =  String.valueOf(MycheduleTimeUtils.getStartDate(localDate.toString("yyyy-MM-dd 00:00:00")).getTime());
                    String  endtime = String.valueOf(MycheduleTimeUtils.getEndDate(localDate.toString("yyyy-MM-dd 00:00:00")).getTime());
                    mySchedulePresenter.getConferenceDate("", "1", "40",starttime, endtime, AppModel.Companion.getUserBean().getResult().getUuid());
                }
                //点击后输出或显示当前时间
                if (localDate != null) {
                    CalendarDate calendarDate = CalendarUtil.getCalendarDate(localDate);
                    Lunar lunar = calendarDate.lunar;
                    // The "today" prefix appears only when the date equals new LocalDate(), today
                    // in the device's default time zone, followed by month, day and the lunar
                    // month and day strings.
                    tv_data.setText((localDate.equals(new LocalDate()) ? "今天" : "") + localDate.toString("MM月dd日") + "  农历" + lunar.lunarMonthStr + lunar.lunarDayStr);
                } else {
                    tv_data.setText("");
                }
            }
        });

    }

    /**
     * 自定义adapter
     */
    public class GeneralAdapter extends CalendarAdapter {
        List<String> pointList;

        public GeneralAdapter(List<String> pointList) {
            this.pointList = pointList;
        }

        @Override
        public View getCalendarItemView(Context context) {
            // The cell view is inflated without a parent, and the calendar places it.
            return LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
        }

        @Override
        public void onBindToadyView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList) {
            View ll_content = view.findViewById(R.id.ll_content);
            TextView tv_lunar = (TextView) view.findViewById(R.id.tv_lunar);
            TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
            tv_item.setText(String.valueOf(localDate.getDayOfMonth()));
            setLunar(view, localDate);

            ImageView iv_dian = (ImageView) view.findViewById(R.id.iv_dian);
            // A null or empty list hides the dot; otherwise the dot shows only when the list
            // contains this cell's yyyy-MM-dd string.
            if (pointList != null && pointList.size() > 0) {
                for (int i = 0; i < pointList.size(); i++) {
                    if (pointList.contains(localDate.toString())) {
                        iv_dian.setVisibility(View.VISIBLE);
                    } else {
                        iv_dian.setVisibility(View.GONE);
                    }
                }

            } else {
                iv_dian.setVisibility(View.GONE);
            }

            // For the today cell, a checked state gives white text on the checked background and
            // an unchecked one gives red text; both branches replace the lunar text that setLunar
            // wrote with the fixed "today" label.
            if (totalCheckedDateList.contains(localDate)) {
                tv_item.setTextColor(Color.WHITE);
                tv_lunar.setTextColor(Color.WHITE);
                tv_lunar.setText("今日");
                ll_content.setBackgroundResource(R.drawable.bg_checked_ding);

            } else {
                tv_item.setTextColor(Color.RED);
                tv_lunar.setTextColor(Color.RED);
                tv_lunar.setText("今日");
                ll_content.setBackgroundResource(R.drawable.bg_unchecked);
            }
        }

        @Override
        public void onBindCurrentMonthOrWeekView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList) {
            View ll_content = view.findViewById(R.id.ll_content);
            TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
            TextView tv_lunar = (TextView) view.findViewById(R.id.tv_lunar);
            tv_item.setTextColor(Color.BLACK);
            tv_item.setText(String.valueOf(localDate.getDayOfMonth()));
            setLunar(view, localDate);

            ImageView iv_dian = (ImageView) view.findViewById(R.id.iv_dian);
            if (pointList != null && pointList.size() > 0) {
                for (int i = 0; i < pointList.size(); i++) {
                    if (pointList.contains(localDate.toString())) {
                        iv_dian.setVisibility(View.VISIBLE);
                    } else {
                        iv_dian.setVisibility(View.GONE);
                    }
                }

            } else {
                iv_dian.setVisibility(View.GONE);
            }

            // A checked current-month day gets white text on the checked background; otherwise its
            // day and lunar text are black on the unchecked background.
            if (totalCheckedDateList.contains(localDate)) {
                tv_item.setTextColor(Color.WHITE);
                tv_lunar.setTextColor(Color.WHITE);
                ll_content.setBackgroundResource(R.drawable.bg_checked_ding);
            } else {
                tv_item.setTextColor(Color.BLACK);
                tv_lunar.setTextColor(Color.BLACK);
                ll_content.setBackgroundResource(R.drawable.bg_unchecked);
            }
        }

        @Override
        public void onBindLastOrNextMonthView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList) {
            View ll_content = view.findViewById(R.id.ll_content);
            TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
            ImageView iv_dian = (ImageView) view.findViewById(R.id.iv_dian);
            tv_item.setTextColor(Color.GRAY);
            tv_item.setText(String.valueOf(localDate.getDayOfMonth()));

            if (pointList != null && pointList.size() > 0) {
                for (int i = 0; i < pointList.size(); i++) {
                    if (pointList.contains(localDate.toString())) {
                        iv_dian.setVisibility(View.VISIBLE);
                    } else {
                        iv_dian.setVisibility(View.GONE);
                    }
                }

            } else {
                iv_dian.setVisibility(View.GONE);
            }

            setLunar(view, localDate);
            if (totalCheckedDateList.contains(localDate)) {
                ll_content.setBackgroundResource(R.drawable.bg_last_next_checked);
            } else {
                ll_content.setBackgroundResource(R.drawable.bg_unchecked);
            }
        }

        /**
         * Fills the lunar line with the calendar-drawing string that CalendarUtil computes for the
         * date.
         */
        private void setLunar(View view, LocalDate localDate) {
            TextView tv_lunar = (TextView) view.findViewById(R.id.tv_lunar);
            CalendarDate calendarDate = CalendarUtil.getCalendarDate(localDate);
            Lunar lunar = calendarDate.lunar;
            tv_lunar.setText(lunar.lunarOnDrawStr);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lastMonth) {
            miui10Calendar.toLastPager();
        } else if (id == R.id.nextMonth) {
            miui10Calendar.toNextPager();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void OnConferenceDateSuccess(FConferenceDateBean bean) {
        // clear() empties the old list object, which the previous adapter still references; the
        // field is then pointed at the response list, and a new adapter makes all cells rebind
        // against it. A null datalist simply hides every dot.
        LunarList.clear();
        LunarList = bean.getDatalist();
        miui10Calendar.setCalendarAdapter(new GeneralAdapter(LunarList));

    }

    @Override
    public void OnConferenceDateNodata(String bean) {

    }

    @Override
    public void OnConferenceDateFail(String msg) {

    }

    @Override
    public void OnMyScheduleSuccess(FMyScheduleBean bean) {

    }

    @Override
    public void OnMyScheduleNodata(String bean) {
        // The no-data and failure messages from the schedule request are shown as toasts.
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnMyScheduleFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before findView ran, when no presenter exists yet.
        if (mySchedulePresenter != null) {
            mySchedulePresenter.onDestory();
        }
    }

}
