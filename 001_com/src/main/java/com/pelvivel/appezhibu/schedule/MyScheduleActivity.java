/*
 * Shows the current user's conference schedule as a month calendar with a list of the selected
 * day's meetings below it. Setup wires the views and then asks MySchedulePresenter for the days of
 * the current month that hold conferences. The presenter answers through the MyScheduleView
 * callbacks. A successful date reply fills LunarList, rebuilds the calendar adapter so those days
 * get a dot, and then requests the meetings for the day held in changelocalDate. Paging the
 * calendar fetches a new month of dates, while tapping a day fetches that day's meetings, which
 * are then filtered down to items starting on the selected day.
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

import androidx.annotation.Nullable;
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
import com.pelvivel.libncalendar.entity.Lunar;
import com.pelvivel.libncalendar.enumeration.DateChangeBehavior;
import com.pelvivel.libncalendar.listener.OnCalendarChangedListener;
import com.pelvivel.libncalendar.painter.CalendarAdapter;
import com.pelvivel.libncalendar.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 我的日程
 */
public class MyScheduleActivity extends SlbBase implements View.OnClickListener, MyScheduleView {


    private MonthCalendar  miui10Calendar;
    private EmptyViewNewNew        emptyView;
    private TextView       lastMonth;
    private TextView       nextMonth;
    private TextView       tv_data;
    private TextView       tv_today;
    private TextView       tv_title;
    private ImageView      iv_back;
    private XRecyclerView  recyclerView;
    /**
     * Recycler height taken from its layout params the first time a matching day is shown, then
     * reused as a per-item height; it stays null until then.
     */
    private Integer itemHeightBase;
    /**
     * Last date reported by the calendar listener. Both success callbacks read it to build the day
     * query and to pick matching items, so the listener must have fired before they run.
     */
    private LocalDate      changelocalDate;
    private MyScheduleitemAdapter myScheduleitemAdapter;

    /**
     * Raw date strings from the last conference-date reply.
     */
    List<String> datalist = new ArrayList<>();
    /**
     * Meetings from the last schedule reply, before they are filtered by day.
     */
    List<FMyScheduleBean.DatalistBean> mDatalistBeanList = new ArrayList<>();
    /**
     * Filtered meetings for the selected day. addList1 clears and refills this same instance and
     * returns it, and that return value is what setNewData receives.
     */
    List<FMyScheduleBean.DatalistBean> mList = new ArrayList<>();
    /**
     * Dates that get a dot. Every GeneralAdapter built here holds this same list, and this class
     * only ever adds entries to it.
     */
    List<String> LunarList;

    /**
     * Created in findView. Its replies arrive through the On... callbacks below, and it is
     * released in onDestroy.
     */
    MySchedulePresenter mySchedulePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_schedule;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findView();
    }

    private void findView() {
        emptyView = (EmptyViewNewNew) findViewById(R.id.emptyView);
        miui10Calendar = (MonthCalendar)findViewById(R.id.miui10Calendar);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_data = (TextView)findViewById(R.id.tv_data);
        tv_today = (TextView)findViewById(R.id.tv_today);
        lastMonth = (TextView)findViewById(R.id.lastMonth);
        nextMonth = (TextView)findViewById(R.id.nextMonth);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // One adapter instance serves the whole screen; later replies only change its data.
        myScheduleitemAdapter = new MyScheduleitemAdapter();
        recyclerView.setAdapter(myScheduleitemAdapter);
        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_title.setText("我的日程");
        LunarList = new ArrayList<>();

        if (emptyView != null) {
            // The retry repeats the opening request for the month around the current time, not for
            // the calendar page being viewed.
            emptyView.bind(recyclerView)
                    .setRetryListener(new EmptyViewNewNew.RetryListener() {
                        @Override
                        public void retry() {
                            mySchedulePresenter.getConferenceDate("",
                                    "1",
                                    "40",
                                    String.valueOf(MycheduleTimeUtils.getStartDate(TimeUtils.getNowString()).getTime()),
                                    String.valueOf(MycheduleTimeUtils.getEndDate(TimeUtils.getNowString()).getTime()),
                                    AppModel.Companion.getUserBean().getResult().getUuid());
                        }
                    });
            // Sets the texts shown for the no-data, network-error and loading states.
            emptyView.notices("暂无数据", "网络出了点问题", "正在加载…", "");
        }
        if (emptyView!=null){
            // The loading state stays until a date or schedule callback switches it.
            emptyView.loading();
        }

        mySchedulePresenter = new MySchedulePresenter();
        mySchedulePresenter.onCreate(this);
        // Opening request: an empty first argument, page "1", size "40", start and end
        // milliseconds derived by MycheduleTimeUtils from the current time string, and the user's
        // uuid.
        mySchedulePresenter.getConferenceDate("",
                "1",
                "40",
                String.valueOf(MycheduleTimeUtils.getStartDate(TimeUtils.getNowString()).getTime()),
                String.valueOf(MycheduleTimeUtils.getEndDate(TimeUtils.getNowString()).getTime()),
                AppModel.Companion.getUserBean().getResult().getUuid());

        // Opens the details screen through an implicit intent whose action is the app package name
        // plus a fixed suffix, passing the tapped item's id as conferenceId.
        myScheduleitemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FMyScheduleBean.DatalistBean datalistBean = (FMyScheduleBean.DatalistBean) adapter.getItem(position);
                String id = datalistBean.getId();
                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.MyScheduleDetailsActivity");
                intent.putExtra("conferenceId",id);
                startActivity(intent);
            }
        });
        // The first adapter binds LunarList while it is still empty, so no dots show until the
        // first date reply adds entries.
        miui10Calendar.setCalendarAdapter(new GeneralAdapter(LunarList));
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior) {
                Log.e("onCalendarChange","onCalendarChange:::"+localDate);
                changelocalDate = localDate;
                // The header shows the year and month of the date the calendar reports.
                tv_today.setText(localDate.toString("yyyy年MM月"));
                /**
                 * 用户在日历中左右翻页查询会议日程
                 */
                String startTime = String.valueOf(MycheduleTimeUtils.getStartDate(localDate.toString("yyyy-MM-dd 00:00:00")).getTime());
                // Both bounds come from the chosen day's midnight string, so the month query
                // follows the page the user moved to.
                String endTime = String.valueOf(MycheduleTimeUtils.getEndDate(localDate.toString("yyyy-MM-dd 00:00:00")).getTime());

                // Branches on the enum constant's name. PAGE asks for the new month's conference
                // dates. CLICK and CLICK_PAGE are handled the same way and ask for the tapped
                // day's meetings with page "1" and size "20". Any other behavior only refreshes
                // the header and the lunar label below.
                if (behavior.name().equals("PAGE")) { //翻页
                            mySchedulePresenter.getConferenceDate("",
                            "1",
                            "40",
                                    startTime,
                                    endTime,
                                    AppModel.Companion.getUserBean().getResult().getUuid());
                }else  if (behavior.name().equals("CLICK")) { // 点击行为
                    String substring = String.valueOf(localDate.toString("yyyy-MM-dd 00:00:00"));
                    // TimeUtils parses the day's midnight string into epoch milliseconds, which
                    // are sent as the query time; the end argument is left empty.
                    long time = TimeUtils.string2Millis(substring);
                    mySchedulePresenter.getMySchedule("",
                            "1",
                            "20",
                            String.valueOf(time),
                            "",
                            AppModel.Companion.getUserBean().getResult().getUuid());
                }else if (behavior.name().equals("CLICK_PAGE")) { //点击左右两侧月份的日期
                    String substring = String.valueOf(localDate.toString("yyyy-MM-dd 00:00:00"));
                    long time = TimeUtils.string2Millis(substring);
                    mySchedulePresenter.getMySchedule("",
                            "1",
                            "20",
                            String.valueOf(time),
                            "",
                            AppModel.Companion.getUserBean().getResult().getUuid());
                }
                // The label becomes the month and day plus the lunar month and day names that
                // CalendarUtil returns for the same date.
                Lunar lunar = CalendarUtil.getCalendarDate(localDate).lunar;
                tv_data.setText(localDate.toString("MM月dd日")+"  农历"+lunar.lunarMonthStr+lunar.lunarDayStr);
            }
        });
    }

    @Override
    public void OnConferenceDateFail(String msg) {
        if (emptyView != null) {
            // A failed date request shows the network-error state, whose retry listener sends the
            // month request again.
            emptyView.errorNet();
        }
    }

    @Override
    public void OnConferenceDateNodata(String msg) {
        if (emptyView != null) {
            emptyView.nodata();
        }
    }

    @Override
    public void OnConferenceDateSuccess(FConferenceDateBean dataBlo) {
        if (emptyView != null) {
            emptyView.success();
        }
        // Keeps each entry whose showdata form also appears in the reply list, and appends it to
        // the shared LunarList that the calendar adapters read.
        datalist = dataBlo.getDatalist();
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.contains(MycheduleTimeUtils.showdata(datalist.get(i)))) {
                LunarList.add(datalist.get(i));
            }
        }
        // A fresh GeneralAdapter is set so the calendar redraws with the updated dots.
        miui10Calendar.setCalendarAdapter(new GeneralAdapter(LunarList));
        /**
         * 获取当前用户的日程列表
         */
        String substring = String.valueOf(changelocalDate.toString("yyyy-MM-dd 00:00:00"));
        long time = TimeUtils.string2Millis(substring);
        // Follows every successful date reply with the meeting query for changelocalDate, so the
        // list below refreshes after each month loads.
        mySchedulePresenter.getMySchedule("",
                "1",
                "20",
                String.valueOf(time),
                "",
                AppModel.Companion.getUserBean().getResult().getUuid());
    }

    @Override
    public void OnMyScheduleFail(String msg) {
        if (emptyView != null) {
            emptyView.errorNet();
        }
    }

    @Override
    public void OnMyScheduleNodata(String msg) {
        if (emptyView != null) {
            emptyView.nodata();
        }
    }

    @Override
    public void OnMyScheduleSuccess(FMyScheduleBean mDataBlo) {
        mDatalistBeanList = mDataBlo.getDatalist();

        // A null or empty reply clears the shown rows and switches the empty view to no data.
        if (mDatalistBeanList!=null&&mDatalistBeanList.size()>0){
            if (emptyView != null) {
                emptyView.success();
            }
            // LunarList holds yyyy-MM-dd strings, the same form LocalDate.toString gives. The list
            // is filled only when the selected day carries a dot; otherwise any rows already shown
            // are cleared.
            if (LunarList.contains(changelocalDate.toString())){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                // Example: a base of 120 px with 3 meetings in the reply gives 360 px. The count
                // is the whole reply, not only the filtered items. A base of zero or less, such as
                // MATCH_PARENT (-1) or WRAP_CONTENT (-2), leaves the height unchanged.
                if (itemHeightBase == null) itemHeightBase = layoutParams.height;
                if (itemHeightBase > 0) layoutParams.height = itemHeightBase * mDatalistBeanList.size();
                recyclerView.setLayoutParams(layoutParams);
                List<FMyScheduleBean.DatalistBean> list = addList1(changelocalDate.toString());
                myScheduleitemAdapter.setNewData(list);
            }else {
                if (mList!=null&&mList.size()>0){
                    mList.clear();
                    myScheduleitemAdapter.notifyDataSetChanged();
                }
            }
        }else {
            // mList is the list last passed to setNewData, so clearing it and notifying empties
            // the shown rows.
            mList.clear();
            myScheduleitemAdapter.notifyDataSetChanged();
            if (emptyView != null) {
                emptyView.nodata();
            }
        }
    }

    //筛选开始日期包含在所选日期中的日程
    public List<FMyScheduleBean.DatalistBean> addList1(String time){
        // Substring test: an item is kept when the showdata form of its start time occurs inside
        // the given date string. When no meetings are held, mList is returned with its previous
        // contents.
        if(mDatalistBeanList!=null&&mDatalistBeanList.size()>0){
            mList.clear();
            for (int i = 0; i < mDatalistBeanList.size(); i++) {
                if (time.contains(MycheduleTimeUtils.showdata(mDatalistBeanList.get(i).getStartTime()))){
                    mList.add(mDatalistBeanList.get(i));
                }
            }
        }
        return mList;

    }

    /**
     * Calendar cell painter that shows a dot on days whose yyyy-MM-dd string is in pointList and
     * colors each cell by its selection state.
     */
    public class GeneralAdapter extends CalendarAdapter {

        List<String> pointList;

        public GeneralAdapter(List<String> pointList) {

            this.pointList = pointList;
        }
        @Override
        public View getCalendarItemView(Context context) {
            // Each calendar cell is inflated from its own item layout.
            return LayoutInflater.from(context).inflate(R.layout.item_calendars1, null);
        }

        @Override
        public void onBindCurrentMonthOrWeekView(View convertView, LocalDate corrDate, List<LocalDate> checkDateList) {
            //获取日历布局内的所有控件，对控件赋予各种属性和状态

            View ll_content = convertView.findViewById(R.id.ll_content);
            TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            TextView tv_lunar = (TextView) convertView.findViewById(R.id.tv_lunar);
            tv_item.setTextColor(Color.BLACK);
            // The text color is reset first because cells are rebound as pages change; the
            // selection check below then sets the final color.
            tv_item.setText(String.valueOf(corrDate.getDayOfMonth()));

            //传递给底部农历显示
            setLunar(convertView, corrDate);

            ImageView iv_dian = (ImageView) convertView.findViewById(R.id.iv_dian);

            // Whether the dot shows depends only on whether pointList contains this date's
            // yyyy-MM-dd string. A null or empty list hides the dot.
            if(pointList!=null&&pointList.size()>0){
                for (int i = 0; i < pointList.size(); i++) {
                    if (pointList.contains(corrDate.toString())){
                        iv_dian.setVisibility(View.VISIBLE);
                    }else {
                        iv_dian.setVisibility(View.GONE);
                    }
                }
            }else {
                iv_dian.setVisibility(View.GONE);
            }

            // A selected day gets white text on the checked background; all other days get black
            // text on the unchecked one.
            if (checkDateList.contains(corrDate)) {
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
        public void onBindLastOrNextMonthView(View convertView, LocalDate corrDate, List<LocalDate> checkDateList) {
            View ll_content = convertView.findViewById(R.id.ll_content);
            TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            ImageView iv_dian = (ImageView) convertView.findViewById(R.id.iv_dian);
            // Days from the neighboring months use gray day numbers, and this method does not
            // change the lunar text color.
            tv_item.setTextColor(Color.GRAY);
            tv_item.setText(String.valueOf(corrDate.getDayOfMonth()));

            if(pointList!=null&&pointList.size()>0){
                for (int i = 0; i < pointList.size(); i++) {
                    if (pointList.contains(corrDate.toString())){
                        iv_dian.setVisibility(View.VISIBLE);
                    }else {
                        iv_dian.setVisibility(View.GONE);
                    }
                }
            }else {
                iv_dian.setVisibility(View.GONE);
            }
            setLunar(convertView, corrDate);
            if (checkDateList.contains(corrDate)) {
                // A selected day from a neighboring month gets its own background, unlike a
                // selected day in the current month.
                ll_content.setBackgroundResource(R.drawable.bg_last_next_checked);
            } else {
                ll_content.setBackgroundResource(R.drawable.bg_unchecked);
            }
        }

        @Override
        public void onBindToadyView(View convertView, LocalDate today, List<LocalDate> date) {
            View ll_content = convertView.findViewById(R.id.ll_content);
            TextView tv_lunar = (TextView) convertView.findViewById(R.id.tv_lunar);
            TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            // Today's cell gets the same dot test as the other cells, but its lunar line is
            // overwritten below.
            tv_item.setText(String.valueOf(today.getDayOfMonth()));
            setLunar(convertView, today);
            ImageView iv_dian = (ImageView) convertView.findViewById(R.id.iv_dian);
            if(pointList!=null&&pointList.size()>0){
                for (int i = 0; i < pointList.size(); i++) {
                    if (pointList.contains(today.toString())){
                        iv_dian.setVisibility(View.VISIBLE);
                    }else {
                        iv_dian.setVisibility(View.GONE);
                    }
                }
            }else {
                iv_dian.setVisibility(View.GONE);
            }
            // Today always shows 今日 in place of the lunar text that setLunar just wrote: white
            // text on the checked background when selected, red text otherwise.
            if (date.contains(today)) {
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

        private void setLunar(View convertView, LocalDate corrDate) {
            TextView tv_lunar = (TextView) convertView.findViewById(R.id.tv_lunar);

            // Writes CalendarUtil's lunar drawing string for the date into the cell's second line.
            Lunar lunar = CalendarUtil.getCalendarDate(corrDate).lunar;
            tv_lunar.setText(lunar.lunarOnDrawStr);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The month buttons page the calendar itself; any data request comes from the calendar
        // listener, not from here.
        if (id == R.id.lastMonth) {
            miui10Calendar.toLastPager();
        } else if (id == R.id.nextMonth) {
            miui10Calendar.toNextPager();
        } else if (id == R.id.iv_back) {
            // Back closes the screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the activity's own teardown. The null check covers a
        // teardown that happens before findView created the presenter.
        if (mySchedulePresenter != null){
            mySchedulePresenter.onDestory();
        }
    }
}
