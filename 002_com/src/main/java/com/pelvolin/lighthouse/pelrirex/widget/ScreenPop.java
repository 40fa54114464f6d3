/*
 * A full-width filter popup for weekly reports, with grids for year, month and week and wrapping
 * lists for work team range and state. The year and month adapters share one tab listener. Picking
 * a year clears the month and week choices. Checking a month reloads that month's weeks, which
 * come from PELRIREXApiMgr.getWeekScreen and are cached per year and month. The OK view hands
 * every current selection to OnQueryInter and closes the popup. Showing it from the bottom dims
 * the host activity window to half alpha, and the dismiss listener sets it back to full.
 */
package com.pelvolin.lighthouse.pelrirex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.WeeklyReportSreenAdapter;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.WeeklyReportSreenFloxAdapter;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.WeeksScreenAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.ScreenBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklysReply;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class ScreenPop extends PopupWindow implements View.OnClickListener {
    private View conentView;
    private RecyclerView mRcyYears, mRcyMonths, mRcyRange, mRcyStates,mRcyWeek;
    private LinearLayout ll_week;
    private TextView tvCz, tvOk;
    private ImageView ivClose;
    /**
     * Kept as an Activity because its window is needed for dimming and its window manager for the
     * display size.
     */
    private Activity context;
    private OnQueryInter onQueryInter;
    private WeeklyReportSreenAdapter mYearsAdapter, mMonthsAdapter;
    private WeeklyReportSreenFloxAdapter mRangeAdapter, mStatesAdapter;
    private WeeksScreenAdapter mWeekAdapter;
    private String curWeekId;//当前周的id


    public ScreenPop(final Activity context, String curWeekId,OnQueryInter onQueryInter) {

        this.curWeekId=curWeekId;
        this.context = context;
        this.onQueryInter = onQueryInter;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载布局
        conentView = inflater.inflate(R.layout.pop_weeklyreport_screen, null);
        // Looked up before restDatas runs at the end of setup, since getMonth shows or hides this
        // week row.
        ll_week = conentView.findViewById(R.id.ll_week);
        //加载列表
        mRcyYears = conentView.findViewById(R.id.rcy_year);
        mRcyMonths = conentView.findViewById(R.id.rcy_months);
        mRcyRange = conentView.findViewById(R.id.rcy_range);
        mRcyStates = conentView.findViewById(R.id.rcy_states);
        mRcyWeek = (RecyclerView) conentView.findViewById(R.id.rcy_week);
        //底部操作
        tvCz = conentView.findViewById(R.id.tv_cz);
        tvOk = conentView.findViewById(R.id.tv_ok);
        ivClose = conentView.findViewById(R.id.iv_close);

        //设置监听
        tvCz.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        //添加响应
        //年份
        mYearsAdapter = new WeeklyReportSreenAdapter(1);
        // Column counts are four years per row, six months per row (so twelve months fill two
        // rows) and two weeks per row.
        GridLayoutManager gridLayoutManagerYear = new GridLayoutManager(context, 4);
        mRcyYears.setLayoutManager(gridLayoutManagerYear);
        mRcyYears.setAdapter(mYearsAdapter);
        //月份
        mMonthsAdapter = new WeeklyReportSreenAdapter(2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        mRcyMonths.setLayoutManager(gridLayoutManager);
        mRcyMonths.setAdapter(mMonthsAdapter);
        //周次
        mWeekAdapter = new WeeksScreenAdapter();
        GridLayoutManager gridLayoutManagerWeek = new GridLayoutManager(context, 2);
        mRcyWeek.setLayoutManager(gridLayoutManagerWeek);
        mRcyWeek.setAdapter(mWeekAdapter);
        //工作队范围
        mRangeAdapter = new WeeklyReportSreenFloxAdapter(3);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        mRcyRange.setLayoutManager(flexboxLayoutManager);
        mRcyRange.setAdapter(mRangeAdapter);
        //状态
        mStatesAdapter = new WeeklyReportSreenFloxAdapter(3);
        FlexboxLayoutManager flexboxLayoutManagerStates = new FlexboxLayoutManager(context);
        mRcyStates.setLayoutManager(flexboxLayoutManagerStates);
        mRcyStates.setAdapter(mStatesAdapter);


        //年月响应
        final WeeklyReportSreenAdapter.OnSceenTabInterface tab = new WeeklyReportSreenAdapter.OnSceenTabInterface() {
            @Override
            public void onYearTab(int pos) {
                mMonthsAdapter.clearChecked();
                mMonthsAdapter.notifyDataSetChanged();
                mWeekAdapter.clearDatas();
                ll_week.setVisibility(View.GONE);
            }

            @Override
            public void onMonthTab(ScreenBean bean) {

                if (bean.checked){
                    ll_week.setVisibility(View.VISIBLE);
                    getScreenDatas("",false);  //加载列表
                } else {
                    mWeekAdapter.clearChecked();
                    mWeekAdapter.notifyDataSetChanged();
                    ll_week.setVisibility(View.GONE);
                }
            }
        };
        mYearsAdapter.setTabInterface(tab);
        mMonthsAdapter.setTabInterface(tab);

       // Fills every list. It must come after the adapters and layout managers above are set up.
       // cacheWeeklyList is a field initializer, so it already exists at this point.
       restDatas(true);

        //注意这里是context.getWindowManager()
        @SuppressWarnings("deprecation")
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        // The width spans the whole display, and the height set below is the display height less
        // 150 px, for example 1920 - 150 = 1770.
        @SuppressWarnings("deprecation")
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        setContentView(conentView);
        // 设置弹出窗体的宽
        setWidth(w);
        // 设置弹出窗体的高
        setHeight(h-150);
        // 设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        // 刷新状态
        update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.appoint_style_screen);
        setOnDismissListener(new popupwindowdismisslistener());
    }

    public void showPopFormBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        BackgroudAlpha(0.5f);
    }

    /**
     * A second call while the popup is showing dismisses it instead. The x offset is half the
     * anchor's layout width, so a 400 px width gives 200. This path does not dim the window.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
        } else {
            this.dismiss();
        }
    }


    class popupwindowdismisslistener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            BackgroudAlpha(1f);
        }

    }

    /**
     * Changes the alpha of the whole activity window, not of the popup, by editing its layout
     * attributes and applying them with setAttributes.
     */
    private void BackgroudAlpha(float alpha) {
        WindowManager.LayoutParams l = context.getWindow().getAttributes();
        l.alpha = alpha;
        context.getWindow().setAttributes(l);
    }

    @Override
    public void onClick(View v) {
        // Close only dismisses. Reset rebuilds every list as on first open, including the current
        // week preselection for province users.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_cz) {
            restDatas(true);
        } else if (v.getId() == R.id.tv_ok) {
            // With no listener set, the OK view does nothing and the popup stays open.
            if (onQueryInter != null){
                onQueryInter.onQuery(mYearsAdapter.getSel(),mMonthsAdapter.getSel(),mWeekAdapter.getSel(),mRangeAdapter.getSels(),mStatesAdapter.getSels());
                dismiss();
            }
        }
    }


    /**
     * Keyed by the year string followed by the month string, so "2023" and "5" give "20235".
     * Entries are only ever added, so reopening a month reuses its first response for the popup's
     * lifetime.
     */
    private HashMap<String, List<WeeklysReply.WeeklyInfo>> cacheWeeklyList = new HashMap<>();//缓存网络请求的数据


    /**
     * Years and months are set before the weeks are loaded, because getScreenDatas reads the
     * selected year and month from those adapters. Range and state are rebuilt with nothing
     * checked.
     */
    public void restDatas(boolean isFirst){
        //年月datas
            mYearsAdapter.setDatas(getYear());
        mMonthsAdapter.setDatas(getMonth(isFirst));
        getScreenDatas(curWeekId,isFirst);

        //重置范围和状态数据

        //范围datas
        ArrayList<ScreenBean> strRangs = new ArrayList<ScreenBean>() {{
            add(new ScreenBean("ALL", "全部", false));
        }};
        // The role checks run in order and the first match wins. Province or city team gets four
        // range options, county team three, first secretary two, and street, village or no match
        // only ALL.
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isTeamWebCity()) {
            strRangs = new ArrayList<ScreenBean>() {{
                add(new ScreenBean("ALL", "全部", false));
                add(new ScreenBean("CITY", "驻市省派工作队", false));
                add(new ScreenBean("COUNTY", "驻县（市、区）省派工作队", false));
                add(new ScreenBean("SECRETARY", "驻村第一书记", false));
            }};
        }
        else if (PELRIREXModel.getInstance().isTeamWebCounty()) {
            strRangs = new ArrayList<ScreenBean>() {{
                add(new ScreenBean("ALL", "全部", false));
                add(new ScreenBean("COUNTY", "驻县（市、区）省派工作队", false));
                add(new ScreenBean("SECRETARY", "驻村第一书记", false));
            }};
        }
        else if (PELRIREXModel.getInstance().isTeamWebStreet()) {
            strRangs = new ArrayList<ScreenBean>() {{
                add(new ScreenBean("ALL", "全部", false));
            }};
        }

        else if (PELRIREXModel.getInstance().isTeamWebVillage()) {
            strRangs = new ArrayList<ScreenBean>() {{
                add(new ScreenBean("ALL", "全部", false));
            }};
        }

        else if (PELRIREXModel.getInstance().isFirstSecretary()) {
            strRangs = new ArrayList<ScreenBean>() {{
                add(new ScreenBean("ALL", "全部", false));
                add(new ScreenBean("SECRETARY", "驻村第一书记", false));
            }};

        }
        mRangeAdapter.setDatas(strRangs);

        //状态datas
        ArrayList<ScreenBean> strStates = new ArrayList<ScreenBean>() {{
            add(new ScreenBean("", "全部", false));
            add(new ScreenBean("1", "未发布工作计划", false));
            add(new ScreenBean("3", "已发布工作计划", false));
            add(new ScreenBean("2", "已完成", false));
        }};
        mStatesAdapter.setDatas(strStates);

    }

    /**
     * The parameter shadows the curWeekId field, so callers choose which week id applies. The week
     * list is emptied first so weeks from the previous month do not stay visible while a request
     * is in flight.
     */
    public void getScreenDatas(String curWeekId,boolean isFirst){
          mWeekAdapter.setDatas(new ArrayList<>());
          String year=mYearsAdapter.getSel();
          String month=mMonthsAdapter.getSel();
          String key=year+month;

            // A cached month is shown at once without a request. For a province user on first
            // load, curWeekId is passed to change; otherwise any week tick is cleared.
            if (cacheWeeklyList.containsKey(key)) { //有缓存就直接显示缓存中的数据
                mWeekAdapter.setDatas(cacheWeeklyList.get(key));

                if (PELRIREXModel.getInstance().isProvince() && isFirst) {
                    mWeekAdapter.change(curWeekId);
                }else {
                    mWeekAdapter.clearChecked();

                }

            } else {
                // key is captured before the request, so a late response is still cached under the
                // year and month that were selected when it was sent.
                PELRIREXApiMgr.getWeekScreen(year, month,
                        new ZResponse<WeeklysReply>(WeeklysReply.class, context, "加载中...") {
                            @Override
                            public void onSuccess(Response response, WeeklysReply resObj) {
                                try {

                                    cacheWeeklyList.put(key, resObj.datalist);
                                    mWeekAdapter.setDatas(resObj.datalist);
                                    if (PELRIREXModel.getInstance().isProvince() && isFirst) {
                                        mWeekAdapter.change(curWeekId);
                                    }else {
                                        mWeekAdapter.clearChecked();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }

    }

    /**
     * Lists years from the current one down to 2021, newest first, with only the first one
     * checked. In 2024, Section is 3 and the list is 2024, 2023, 2022, 2021. Before 2021, Section
     * is negative and the list is empty.
     */
    private ArrayList<ScreenBean> getYear() {
        ArrayList<ScreenBean> beans = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        //设置起始年份，这里设置开到了2021
        int thisYear = calendar.get(Calendar.YEAR);
        int Section = thisYear - 2021;
        for (int i = 0; i <= Section; i++) {
            if (i == 0) {
                beans.add(new ScreenBean(thisYear + "", thisYear + "", i == 0?true:false));
            } else {
                // The pre-decrement runs before both string conversions, so the value and the
                // label both get the lowered year.
                beans.add(new ScreenBean(--thisYear + "", thisYear + "", i == 0?true:false));

            }
        }
        return beans;
    }

    /**
     * For a province user the current month is ticked and the week row shown. For anyone else no
     * month is ticked and the row is hidden.
     */
    private ArrayList<ScreenBean> getMonth(boolean isFirst) {
        ArrayList<ScreenBean> strMonths = new ArrayList<ScreenBean>() {{
            add(new ScreenBean("1", "1", false));
            add(new ScreenBean("2", "2", false));
            add(new ScreenBean("3", "3", false));
            add(new ScreenBean("4", "4", false));
            add(new ScreenBean("5", "5", false));
            add(new ScreenBean("6", "6", false));
            add(new ScreenBean("7", "7", false));
            add(new ScreenBean("8", "8", false));
            add(new ScreenBean("9", "9", false));
            add(new ScreenBean("10", "10", false));
            add(new ScreenBean("11", "11", false));
            add(new ScreenBean("12", "12", false));
        }};
        if (!PELRIREXModel.getInstance().isProvince()){
            ll_week.setVisibility(View.GONE);
        }
        else {
            Calendar statcal = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so March gives 2 + 1 = "3", which matches the month
            // values.
            String curMonth = (statcal.get(Calendar.MONTH) + 1)+"";

            for (ScreenBean bean:strMonths) {
                if (curMonth.equals(bean.value)){
                    bean.checked=true;
                    ll_week.setVisibility(View.VISIBLE);
                }else {
                    bean.checked=false;
                }
            }
        }
        return strMonths;
    }

   public interface OnQueryInter {
        void onQuery(String year,String month,String week,ArrayList<String> range,ArrayList<String> states);
    }
}
