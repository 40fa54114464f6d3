/*
 * Shows a month calendar that marks the user's conference days, plus a list adapter for schedule
 * items. findView binds the views, creates MySchedulePresenter and asks for conference dates in
 * the range derived from the current time. Each later calendar change of kind PAGE asks again for
 * the range derived from the newly reported date. Results come back through the MyScheduleView
 * callbacks: OnConferenceDateSuccess installs a fresh GeneralAdapter over the returned date
 * strings, and that adapter draws a dot on each day whose ISO date is in the list. Tapping a list
 * item reacts to its status code, and only status 1 launches the join-meeting intent.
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

import androidx.annotation.Nullable;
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
import com.pelvivel.libncalendar.entity.Lunar;
import com.pelvivel.libncalendar.enumeration.DateChangeBehavior;
import com.pelvivel.libncalendar.listener.OnCalendarChangedListener;
import com.pelvivel.libncalendar.painter.CalendarAdapter;
import com.pelvivel.libncalendar.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class MyScheduleActivity1 extends SlbBase implements View.OnClickListener, MyScheduleView {

    /**
     * Month view whose cell drawing is handled by GeneralAdapter.
     */
    private MonthCalendar miui10Calendar;
    private LocalDate changelocalDate;
    private TextView lastMonth;
    private TextView nextMonth;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_data;
    private TextView tv_today;

    MySchedulePresenter mySchedulePresenter;
    /**
     * Date strings that mark days with conferences; replaced by each successful date fetch and
     * handed to the current GeneralAdapter.
     */
    List<String> LunarList;
    List<FMyScheduleBean.DatalistBean> mList = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyScheduleitemAdapter myScheduleitemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_schedule;
    }

    /**
     * Called once from setup. The presenter receives this activity through onCreate before its
     * first request, so that order must be kept when the steps are moved.
     */
    private void findView() {
        miui10Calendar = (MonthCalendar) findViewById(R.id.miui10Calendar);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_data = findViewById(R.id.tv_data);
        tv_today = findViewById(R.id.tv_today);
        lastMonth = findViewById(R.id.lastMonth);
        nextMonth = findViewById(R.id.nextMonth);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myScheduleitemAdapter = new MyScheduleitemAdapter();
        recyclerView.setAdapter(myScheduleitemAdapter);
        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_title.setText("我的日程");
        // Starts empty, so the first adapter draws no dots until dates arrive.
        LunarList = new ArrayList<>();
        mySchedulePresenter = new MySchedulePresenter();
        mySchedulePresenter.onCreate(MyScheduleActivity1.this);

        //第一次进来传当天时间
        String s = TimeUtils.getNowString();
        // The range is sent as two epoch-millisecond strings built from the dates
        // MycheduleTimeUtils derives from the current time string. The other three leading
        // arguments are fixed literals, and the last one is the logged-in user's uuid.
        Date startDate = MycheduleTimeUtils.getStartDate(s);
        String startTime = String.valueOf(startDate.getTime());
        Date endDate = MycheduleTimeUtils.getEndDate(s);
        String endTime = String.valueOf(endDate.getTime());
        mySchedulePresenter.getConferenceDate("", "1", "40", startTime, endTime, AppModel.Companion.getUserBean().getResult().getUuid());

        //设置逻辑
        myScheduleitemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Status is compared as a string code: 0 not started, 1 joinable, 2 cancelled, 10
                // ended, 20 virtual room not activated, -10 meeting error. Only 1 does more than
                // show a toast, and any unlisted code does nothing.
                String status = ((FMyScheduleBean.DatalistBean) baseQuickAdapter.getItem(i)).getStatus();
                if (status.equals("0")) {
                    ToastUtils.showLong("未开始");
                } else if (status.equals("1")) {
                    String token = SPUtils.getInstance().getString("token");
                    String conferenceId = ((FMyScheduleBean.DatalistBean) baseQuickAdapter.getItem(i)).getId();
                    // Hands the stored token and the item's id to whichever app handles this join
                    // action. If none is installed, startActivity throws
                    // ActivityNotFoundException, and a toast is shown instead of the activity
                    // crashing.
                    Intent intent = new Intent("com.mideto.ulink.action.JOIN_MEETING");
                    intent.putExtra("ssoToken", token);
                    intent.putExtra("confId", conferenceId);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showLong("未找到可加入会议的应用");
                    }
                } else if (status.equals("2")) {
                    ToastUtils.showLong("已取消");
                } else if (status.equals("10")) {
                    ToastUtils.showLong("结束");
                } else if (status.equals("20")) {
                    ToastUtils.showLong("虚拟会议室未激活");
                } else if (status.equals("-10")) {
                    ToastUtils.showLong("会议异常");
                }
            }
        });


        // Installs an adapter over the still-empty list so the calendar can draw before the first
        // fetch returns.
        miui10Calendar.setCalendarAdapter(new GeneralAdapter(LunarList));
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                Log.e("onCalendarChange", "onCalendarChange:::" + localDate);
                changelocalDate = localDate;
                tv_today.setText(localDate.toString("yyyy年MM月"));
                // Only changes the library reports as PAGE trigger a new fetch; any other kind of
                // change just updates the labels. The new range is derived from the reported date
                // at midnight, formatted as yyyy-MM-dd 00:00:00 before it goes to
                // MycheduleTimeUtils.
                if (dateChangeBehavior.name().equals("PAGE")) {
                    String endTime = localDate.toString("yyyy-MM-dd 00:00:00");
                    Date startDate = MycheduleTimeUtils.getStartDate(endTime);
                    String startTime = String.valueOf(startDate.getTime());
                    Date endDate = MycheduleTimeUtils.getEndDate(endTime);
                    String endTime1 = String.valueOf(endDate.getTime());
                    mySchedulePresenter.getConferenceDate("", "1", "40", startTime, endTime1, AppModel.Companion.getUserBean().getResult().getUuid());
                }

                Lunar one = CalendarUtil.getCalendarDate(localDate).lunar;
                String lunarMonthStr = one.lunarMonthStr;
                String lunarDayStr = one.lunarDayStr;
                // If the reported date is today, the text is 今天 followed by the MM月dd日 date, then
                // 农历 with the lunar month and day. For any other date the 今天 prefix is left out.
                tv_data.setText((localDate.equals(new LocalDate()) ? "今天" : "") + localDate.toString("MM月dd日") + "  农历" + lunarMonthStr + lunarDayStr);
            }
        });
    }


    @Override
    public void OnMyScheduleSuccess(FMyScheduleBean s) {

    }

    @Override
    public void OnMyScheduleNodata(String s) {
        ToastUtils.showLong(s);
    }

    @Override
    public void OnMyScheduleFail(String s) {
        ToastUtils.showLong(s);
    }

    @Override
    public void OnConferenceDateSuccess(FConferenceDateBean dateBean) {
        //点的集合
        LunarList.clear();
        LunarList = dateBean.getDatalist();
        miui10Calendar.setCalendarAdapter(new GeneralAdapter(LunarList));


    }

    @Override
    public void OnConferenceDateNodata(String s) {

    }

    @Override
    public void OnConferenceDateFail(String s) {

    }


    @Override
    public void onClick(View v) {
        // The two arrows page the calendar backward or forward by one page, and the back icon
        // closes the screen.
        int i = v.getId();
        if (i == R.id.lastMonth) {
            miui10Calendar.toLastPager();

        } else if (i == R.id.nextMonth) {
            miui10Calendar.toNextPager();
        } else if (i == R.id.iv_back) {
            finish();
        }

    }


    /**
     * Calendar cell painter. Each bind method sets the day number, the lunar text, the dot
     * visibility and the background explicitly, so a reused cell view gets those values from its
     * new date.
     */
    public class GeneralAdapter extends CalendarAdapter {

        /**
         * Null or empty means no day gets a dot.
         */
        List<String> pointList=null;

        public GeneralAdapter(List<String> pointList) {
            this.pointList = pointList;
        }

        @Override
        public View getCalendarItemView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
        }

        @Override
        public void onBindCurrentMonthOrWeekView(View view, LocalDate localDate, List<LocalDate> checkedList) {
            View ll_content = view.findViewById(R.id.ll_content);
            TextView tv_item = view.findViewById(R.id.tv_item);
            TextView tv_lunar = view.findViewById(R.id.tv_lunar);
            tv_item.setTextColor(Color.BLACK);
            tv_item.setText(String.valueOf(localDate.getDayOfMonth()));
            setLunar(view, localDate);

            ImageView iv_dian = view.findViewById(R.id.iv_dian);
            // A dot shows when the list contains localDate.toString(), which for a Joda LocalDate
            // is ISO yyyy-MM-dd. The server's date strings must match that exact form to produce a
            // dot.
            if (pointList!=null&&pointList.size()>0){
                for (int i = 0; i <pointList.size() ; i++) {
                    if (pointList.contains(String.valueOf(localDate.toString()))) {
                        iv_dian.setVisibility(View.VISIBLE);
                    } else {
                        iv_dian.setVisibility(View.GONE);
                    }
                }
            }else{
                iv_dian.setVisibility(View.GONE);
            }

            // Checked days get white text on the checked background. The else branch sets black
            // again, so a reused cell drops an earlier selection's colours.
            if (checkedList.contains(localDate)) {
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
        public void onBindLastOrNextMonthView(View view, LocalDate localDate, List<LocalDate> checkedList) {
            View ll_content = view.findViewById(R.id.ll_content);
            TextView tv_item = view.findViewById(R.id.tv_item);
            ImageView iv_dian = (ImageView) view.findViewById(R.id.iv_dian);

            // Days outside the shown month use grey day numbers and a separate checked background.
            // The lunar text colour is not set here.
            tv_item.setTextColor(Color.GRAY);
            tv_item.setText(String.valueOf(localDate.getDayOfMonth()));

            if (pointList != null && pointList.size() > 0) {
                for (int i = 0; i < pointList.size(); i++) {
                    if (pointList.contains(String.valueOf(localDate.toString()))) {
                        iv_dian.setVisibility(View.VISIBLE);
                    } else {
                        iv_dian.setVisibility(View.GONE);
                    }
                }
            } else {
                iv_dian.setVisibility(View.GONE);
            }

            setLunar(view, localDate);


            if (checkedList.contains(localDate)) {
                ll_content.setBackgroundResource(R.drawable.bg_last_next_checked);
            } else {
                ll_content.setBackgroundResource(R.drawable.bg_unchecked);
            }
        }

        @Override
        public void onBindToadyView(View view, LocalDate localDate, List<LocalDate> checkedList) {
            View ll_content = view.findViewById(R.id.ll_content);
            TextView tv_lunar = view.findViewById(R.id.tv_lunar);
            TextView tv_item = view.findViewById(R.id.tv_item);
            tv_item.setText(String.valueOf(localDate.getDayOfMonth()));
            setLunar(view, localDate);
            ImageView iv_dian = view.findViewById(R.id.iv_dian);

            if (pointList != null && pointList.size() > 0) {
                for (int i = 0; i < pointList.size(); i++) {
                    if (pointList.contains(String.valueOf(localDate.toString()))) {
                        iv_dian.setVisibility(View.VISIBLE);
                    } else {
                        iv_dian.setVisibility(View.GONE);
                    }
                }
            } else {
                iv_dian.setVisibility(View.GONE);
            }
            if (checkedList.contains(localDate)) {
                tv_item.setTextColor(Color.WHITE);
                tv_lunar.setTextColor(Color.WHITE);
                tv_lunar.setText("今日");

                ll_content.setBackgroundResource(R.drawable.bg_checked_ding);
            } else {
                tv_item.setTextColor(0xffff0000);
                tv_lunar.setTextColor(0xffff0000);
                tv_lunar.setText("今日");
                ll_content.setBackgroundResource(R.drawable.bg_unchecked);
            }
        }

        /**
         * Puts the library's lunarOnDrawStr for the date into tv_lunar. All three bind methods
         * share it.
         */
        private void setLunar(View view, LocalDate localDate) {
            TextView tv_lunar = view.findViewById(R.id.tv_lunar);

            Lunar one = CalendarUtil.getCalendarDate(localDate).lunar;
            String lunarDayStr2 = one.lunarOnDrawStr;
            tv_lunar.setText(lunarDayStr2);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's teardown runs only if it was created.
        if (mySchedulePresenter != null) {
            mySchedulePresenter.onDestory();
        }
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findView();
    }

}
