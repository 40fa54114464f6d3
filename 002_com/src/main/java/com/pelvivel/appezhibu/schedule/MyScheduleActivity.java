/*
 * An Android screen with a month calendar and a list of schedule entries for the selected day;
 * dots mark the dates that have entries. The setup step binds the views, shows a loading state and
 * asks MySchedulePresenter for the dates with entries in the current month, and the presenter
 * answers through the MyScheduleView callbacks. OnConferenceDateSuccess puts dates into LunarList,
 * rebuilds the calendar adapter and requests entries for changelocalDate. OnMyScheduleSuccess then
 * filters those entries to that day through addList1. Calendar page turns request date lists, and
 * day clicks request entries, so the callbacks share LunarList, changelocalDate, mDatalistBeanList
 * and mList.
 */
package com.pelvivel.appezhibu.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.MycheduleTimeUtils;
import com.pelvivel.biz2.bean.ezb.FConferenceDateBean;
import com.pelvivel.biz2.bean.ezb.FMyScheduleBean;
import com.pelvivel.biz2.presenter.ezb.MySchedulePresenter;
import com.pelvivel.biz2.view.ezb.MyScheduleView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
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

public class MyScheduleActivity extends SlbBase implements View.OnClickListener, MyScheduleView {
    /**
     * tv_data shows the selected day's month, day and lunar month and day; tv_today shows the
     * year-month heading; tv_title holds the fixed screen title.
     */
    private TextView tv_title,tv_data,tv_today;
    private ImageView iv_back;
    private TextView lastMonth;
    private TextView nextMonth;
    /**
     * Month calendar widget that draws its day cells through GeneralAdapter and reports selection
     * and paging to the listener set in findView.
     */
    private MonthCalendar miui10Calendar;
    private EmptyViewNewNew emptyView;
    private XRecyclerView recyclerView;
    /**
     * Last date reported by onCalendarChange; OnConferenceDateSuccess and OnMyScheduleSuccess read
     * it to choose which day's entries to request and show.
     */
    private LocalDate changelocalDate;
    /**
     * Boxed so that null means no height has been captured yet; OnMyScheduleSuccess fills it once
     * and reuses it after that.
     */
    private Integer itemHeightBase;

    /**
     * Date strings from the latest date response; OnConferenceDateSuccess replaces it on every
     * success.
     */
    List<String> datalist =new ArrayList<>();
    List<FMyScheduleBean.DatalistBean> mDatalistBeanList=new ArrayList<>();//所有数据源

    private MyScheduleitemAdapter myScheduleitemAdapter;
    /**
     * Dates that get a dot. Each GeneralAdapter stores this same list object, so later additions
     * are seen by any adapter built from it. It is only appended to, never cleared.
     */
    List<String> LunarList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_schedule;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // All view lookup, listeners, empty-view setup and the first request happen in findView,
        // after the base setup has run.
        findView();
    }

    private void findView() {
        emptyView = findViewById(R.id.emptyView);
        miui10Calendar = findViewById(R.id.miui10Calendar);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_data = findViewById(R.id.tv_data);
        tv_today = findViewById(R.id.tv_today);
        lastMonth = findViewById(R.id.lastMonth);
        nextMonth = findViewById(R.id.nextMonth);
        recyclerView=findViewById(R.id.recyclerView);
        // A vertical list; OnMyScheduleSuccess sets its height by code from a per-row base.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        myScheduleitemAdapter=new MyScheduleitemAdapter();
        recyclerView.setAdapter(myScheduleitemAdapter);

        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        tv_title.setText("我的日程");

        LunarList = new ArrayList<>();

        if (emptyView != null) {
            // Retry repeats the initial request below with the same arguments, so the month is
            // always worked out from the current time, not from the date last selected.
            emptyView.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
                @Override
                public void retry() {
                    //请求数据
                    mySchedulePresenter.getConferenceDate("","1","40",String.valueOf(MycheduleTimeUtils.getStartDate(TimeUtils.getNowString()).getTime()),String.valueOf(MycheduleTimeUtils.getEndDate(TimeUtils.getNowString()).getTime()), AppModel.Companion.getUserBean().getResult().getUuid());
                }
            });
            //设置提示文字
            emptyView.notices("暂无数据", "网络出了点问题", "正在加载…", "");
        }

        // The loading state is shown before the request starts; the presenter callbacks later
        // switch it to success, no data or network error.
        if (emptyView != null) {
            emptyView.loading();    //触发加载中
        }
        //请求
        mySchedulePresenter = new MySchedulePresenter();
        // The presenter gets this view before any request is made; onDestroy pairs this with
        // onDestory.
        mySchedulePresenter.onCreate(this);
        // Start and end of the current period, worked out from now by MycheduleTimeUtils, are sent
        // as millisecond strings together with the user's uuid from AppModel.
        mySchedulePresenter.getConferenceDate("","1","40",String.valueOf(MycheduleTimeUtils.getStartDate(TimeUtils.getNowString()).getTime()),String.valueOf(MycheduleTimeUtils.getEndDate(TimeUtils.getNowString()).getTime()), AppModel.Companion.getUserBean().getResult().getUuid());

        /*recyclerview列表点击事件*/
        myScheduleitemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry id is read from the tapped item and passed under the key
                // "conferenceId". The intent action is the app package name followed by a fixed
                // suffix.
                String id=((FMyScheduleBean.DatalistBean)adapter.getItem(position)).getId();
                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.MyScheduleDetailsActivity");
                intent.putExtra("conferenceId",id);
                startActivity(intent);
            }
        });
        //传递日历类及事件监听
        miui10Calendar.setCalendarAdapter(new GeneralAdapter(LunarList));
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior) {
                Log.e("onCalendarChange","onCalendarChange:::"+localDate);
                changelocalDate=localDate;
                tv_today.setText(localDate.toString("yyyy年MM月"));
                // Both bounds are worked out on every change, but only the PAGE branch sends them.
                String starttime = String.valueOf(MycheduleTimeUtils.getStartDate(localDate.toString("yyyy-MM-dd 00:00:00")).getTime());
                String endtime = String.valueOf(MycheduleTimeUtils.getEndDate(localDate.toString("yyyy-MM-dd 00:00:00")).getTime());
                if (behavior.name().equals("PAGE")){
                    //翻页时请求当月有日程的日期
                    mySchedulePresenter.getConferenceDate("","1","40",starttime,endtime, AppModel.Companion.getUserBean().getResult().getUuid());
                }else if (behavior.name().equals("CLICK")){
                    //请求所选日期的日程
                    long clickstarttime = TimeUtils.string2Millis(String.valueOf(localDate.toString("yyyy-MM-dd 00:00:00")));
                    mySchedulePresenter.getMySchedule("","1","20",String.valueOf(clickstarttime),"", AppModel.Companion.getUserBean().getResult().getUuid());
                }else if (behavior.name().equals("CLICK_PAGE")){
                    //请求所选日期的日程
                    long clickstarttime = TimeUtils.string2Millis(String.valueOf(localDate.toString("yyyy-MM-dd 00:00:00")));
                    mySchedulePresenter.getMySchedule("","1","20",String.valueOf(clickstarttime),"", AppModel.Companion.getUserBean().getResult().getUuid());
                }
                if (localDate != null) {
                    // CalendarUtil gives the lunar data, and its month and day strings are added
                    // after "农历".
                    CalendarDate calendarDate = CalendarUtil.getCalendarDate(localDate);
                    Lunar lunar = calendarDate.lunar;
                    tv_data.setText(localDate.toString("MM月dd日") + "  农历" + lunar.lunarMonthStr + lunar.lunarDayStr);
                } else {
                    tv_data.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: the arrows page the calendar and the back icon closes the screen.
        int id = view.getId();
        if (id == R.id.lastMonth) {
            miui10Calendar.toLastPager();
        } else if (id == R.id.nextMonth) {
            miui10Calendar.toNextPager();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }


    /*返回对应日程数据*/
    @Override
    public void OnConferenceDateSuccess(FConferenceDateBean bean) {
        if (emptyView != null) {
            emptyView.success();    //成功后触发
        }
        // The new list replaces the old one. LunarList keeps everything it already held.
        datalist =bean.getDatalist();
        //筛选出有日程的日期，用于日历打点
        for (int i =0;i<datalist.size();i++){
            // A date is added to LunarList when its MycheduleTimeUtils.showdata form also appears
            // in the returned list.
            String showdata= MycheduleTimeUtils.showdata(datalist.get(i));
            if(datalist.contains(showdata)){
                LunarList.add(datalist.get(i));
            }
        }

        //按当前选中日期请求日程
        miui10Calendar.setCalendarAdapter(new GeneralAdapter(LunarList));
        // Needs changelocalDate to have been set by onCalendarChange before this response arrives.
        // Its midnight in milliseconds starts the entry request.
        long changelocalstarttime = TimeUtils.string2Millis(String.valueOf(changelocalDate.toString("yyyy-MM-dd 00:00:00")));
        mySchedulePresenter.getMySchedule("","1","20",String.valueOf(changelocalstarttime),"", AppModel.Companion.getUserBean().getResult().getUuid());

    }

    @Override
    public void OnConferenceDateNodata(String bean) {
        if (emptyView != null) {
            emptyView.nodata();             //暂无数据
        }
    }

    @Override
    public void OnConferenceDateFail(String msg) {
        if (emptyView != null) {
            // The empty view shows its network-error state, and its retry listener repeats the
            // initial date request.
            emptyView.errorNet();             //网络错误
        }
    }

    @Override
    public void OnMyScheduleSuccess(FMyScheduleBean bean) {
        mDatalistBeanList=bean.getDatalist();

        if(mDatalistBeanList!=null && mDatalistBeanList.size()>0) {
            if (emptyView != null) {
                emptyView.success();    //成功后触发
            }
        // Joda LocalDate.toString gives the yyyy-MM-dd form, the same form that onBind checks
        // against the dot list.
        boolean constainselectday = LunarList.contains(changelocalDate.toString());
            if(constainselectday) {
                LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                // The current height, in pixels, is treated as one row's height and multiplied by
                // the item count. For example, 60 with 3 items gives 180. The height first read
                // here is kept as the base for later success calls.
                if (itemHeightBase == null) {
                    itemHeightBase = l.height;
                }
                // Non-positive layout heights, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2),
                // skip resizing. The multiplier is the count of all returned entries, not the
                // filtered count.
                if (itemHeightBase > 0) {
                    l.height = itemHeightBase * mDatalistBeanList.size();
                    recyclerView.setLayoutParams(l);
                }
                // addList1 refills mList in place, and the adapter is given that same list object.
                myScheduleitemAdapter.setNewData(addList1(changelocalDate.toString()));
            }else {
                // The selected day has no dot, so any entries still shown are removed.
                if(mList!=null&&mList.size()>0){
                    mList.clear();
                    myScheduleitemAdapter.notifyDataSetChanged();
                }
            }
        }else {
            //清空数据源
            mList.clear();
            myScheduleitemAdapter.notifyDataSetChanged();
            if (emptyView != null) {
                emptyView.nodata();    //暂无数据
            }
        }
    }

    //创建一个数据源  用于数据筛选
    List<FMyScheduleBean.DatalistBean> mList = new ArrayList<>();
      // 加给mList
     public List<FMyScheduleBean.DatalistBean> addList1(String selecttime) {
         if (mDatalistBeanList != null && mDatalistBeanList.size() > 0) {
             // Cleared first so that entries from a previously selected day do not remain.
             mList.clear();
             for (int i = 0; i < mDatalistBeanList.size(); i++) {
                 String showdata = MycheduleTimeUtils.showdata(mDatalistBeanList.get(i).getStartTime());
                 if(selecttime.contains(showdata)) {
                         mList.add(mDatalistBeanList.get(i));
                 }
             }
         }
         return mList;
    }

    @Override
    public void OnMyScheduleNodata(String bean) {
        if (emptyView != null) {
            emptyView.nodata();             //暂无数据
        }
    }

    @Override
    public void OnMyScheduleFail(String msg) {
        // Entry request failures use the same network-error state as date request failures.
        if (emptyView != null) {
            emptyView.errorNet();             //网络错误
        }
    }

    MySchedulePresenter mySchedulePresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mySchedulePresenter != null) {
            mySchedulePresenter.onDestory();
        }
    }

    /**
     * Paints each day cell from item_calendars1. A dot is shown when pointList holds the day's
     * yyyy-MM-dd string, and the last argument of each bind method, list, decides the checked
     * background.
     */
    public class GeneralAdapter extends CalendarAdapter{
        List<String> pointList;

        public GeneralAdapter(List<String> list) {
            this.pointList = list;
        }
        @Override
        public View getCalendarItemView(Context context) {
            // Inflated with no parent, so the calendar adds the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_calendars1, null);
            return view;
        }

        @Override
        public void onBindToadyView(View rootView, LocalDate localDate, List<LocalDate> list) {
            View ll_content = rootView.findViewById(R.id.ll_content);
            TextView tv_lunar = (TextView) rootView.findViewById(R.id.tv_lunar);
            TextView tv_item = (TextView) rootView.findViewById(R.id.tv_item);
            tv_item.setText(String.valueOf(localDate.getDayOfMonth()));
            // setLunar fills the label first, and the lines below then overwrite it with "今日".
            setLunar(rootView, localDate);
            ImageView iv_dian = (ImageView) rootView.findViewById(R.id.iv_dian);
            // Whatever the loop count, visibility depends only on whether pointList contains this
            // date, and it is hidden when pointList is null or empty.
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

            //选中的背景
            if (list.contains(localDate)) {
                tv_item.setTextColor(Color.WHITE);
                tv_lunar.setTextColor(Color.WHITE);
                tv_lunar.setText("今日");
                ll_content.setBackgroundResource(R.drawable.bg_checked_dings);
            } else {
                tv_item.setTextColor(Color.RED);
                tv_lunar.setTextColor(Color.RED);
                tv_lunar.setText("今日");
                ll_content.setBackgroundResource(R.drawable.bg_unchecked);
            }
        }

        @Override
        public void onBindCurrentMonthOrWeekView(View rootView, LocalDate localDate, List<LocalDate> list) {
            View ll_content = rootView.findViewById(R.id.ll_content);
            TextView tv_item = (TextView) rootView.findViewById(R.id.tv_item);
            TextView tv_lunar = (TextView) rootView.findViewById(R.id.tv_lunar);
            tv_item.setTextColor(Color.BLACK);
            tv_item.setText(String.valueOf(localDate.getDayOfMonth()));

            setLunar(rootView, localDate);

            ImageView iv_dian = (ImageView) rootView.findViewById(R.id.iv_dian);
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
            //选中的背景
            if (list.contains(localDate)) {
                tv_item.setTextColor(Color.WHITE);
                tv_lunar.setTextColor(Color.WHITE);
                ll_content.setBackgroundResource(R.drawable.bg_checked_dings);
            } else {
                tv_item.setTextColor(Color.BLACK);
                tv_lunar.setTextColor(Color.BLACK);
                ll_content.setBackgroundResource(R.drawable.bg_unchecked);
            }
        }

        @Override
        public void onBindLastOrNextMonthView(View rootView, LocalDate localDate, List<LocalDate> list) {
            View ll_content = rootView.findViewById(R.id.ll_content);
            TextView tv_item = (TextView) rootView.findViewById(R.id.tv_item);
            ImageView iv_dian = rootView.findViewById(R.id.iv_dian);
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
            setLunar(rootView, localDate);

            //选中的背景
            if (list.contains(localDate)) {
                ll_content.setBackgroundResource(R.drawable.bg_last_next_checked);
            } else {
                ll_content.setBackgroundResource(R.drawable.bg_unchecked);
            }
        }

        private void setLunar(View rootView, LocalDate localDate) {
            // The cell's lunar line shows the lunarOnDrawStr text that CalendarUtil gives for the
            // date.
            TextView tv_lunar = (TextView) rootView.findViewById(R.id.tv_lunar);
            CalendarDate calendarDate = CalendarUtil.getCalendarDate(localDate);
            tv_lunar.setText(calendarDate.lunar.lunarOnDrawStr);
        }
    }
}
