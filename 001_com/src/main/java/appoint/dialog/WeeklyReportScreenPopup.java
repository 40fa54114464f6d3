/*
 * Full-height filter popup for weekly reports with year, month, week, scope and report-state
 * sections. Picking a year and month loads that month's weeks, from a per-popup cache or from the
 * network. Which scope options appear depends on the user role reported by PELRIREXModel. OK
 * passes the checked values of all five adapters to the listener. Showing dims the activity window
 * to 0.5, and every dismissal restores it to 1.0.
 */
package appoint.dialog;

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

import app.adapter5.FlowScreenAdapter;
import app.adapter5.ScreenAdapter;
import app.adapter5.WeeklyScreenAdapter;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.ScreenBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklysReply;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import pelrirex.api.PelrirexApiRequests;

public class WeeklyReportScreenPopup extends PopupWindow implements View.OnClickListener {

    //缓存
    private HashMap<String, List<WeeklysReply.WeeklyInfo>> weeklyCache = new HashMap<>();

    /**
     * This is passed as the default week value every time resetFilters runs, in the constructor
     * and on reset.
     */
    private String areaCode;

    private OnScreenConfirmListener listener;
    private Activity activity;
    private View contentView;

    private LinearLayout weekLayout;
    private RecyclerView yearRecycler;
    private RecyclerView monthRecycler;
    private RecyclerView rangeRecycler;
    private RecyclerView statesRecycler;
    private RecyclerView weekRecycler;//周
    private TextView resetButton;
    private TextView okButton;
    private ImageView closeButton;

    private ScreenAdapter yearAdapter;
    private ScreenAdapter monthAdapter;
    private WeeklyScreenAdapter weekAdapter;
    private FlowScreenAdapter rangeAdapter;
    private FlowScreenAdapter stateAdapter;

    /**
     * @param areaCode 默认选中的周的值
     */
    public WeeklyReportScreenPopup(final Activity activity, String areaCode, OnScreenConfirmListener listener) {
        this.areaCode = areaCode;
        this.activity = activity;
        this.listener = listener;
        // initView must run first, because resetFilters fills the adapters that initView creates.
        initView();
        resetFilters(true);

        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(contentView);
        this.setWidth(width);
        // The height is the display height minus 150 pixels. For example, a 2340 px display gives
        // 2190.
        this.setHeight(height - 150);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // The color 0x00 is fully transparent, so only the inflated layout's own background is
        // visible.
        ColorDrawable dw = new ColorDrawable(0x00);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.appoint_style_screen);
        this.setOnDismissListener(new DismissAlphaReset());
    }

    private void initView() {
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_weeklyreport_screen, null);
        weekLayout = contentView.findViewById(R.id.ll_week);
        yearRecycler = contentView.findViewById(R.id.rcy_year);//年
        monthRecycler = contentView.findViewById(R.id.rcy_months);//月
        rangeRecycler = contentView.findViewById(R.id.rcy_range);//范围
        statesRecycler = contentView.findViewById(R.id.rcy_states);//报告状态
        weekRecycler = contentView.findViewById(R.id.rcy_week);
        resetButton = contentView.findViewById(R.id.tv_cz);
        okButton = contentView.findViewById(R.id.tv_ok);
        closeButton = contentView.findViewById(R.id.iv_close);
        resetButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Column counts are 4 for years, 6 for months (twelve months in two rows) and 2 for weeks.
        // Scope and state wrap with flexbox.
        yearAdapter = new ScreenAdapter(1);
        yearRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        yearRecycler.setAdapter(yearAdapter);
        monthAdapter = new ScreenAdapter(2);
        monthRecycler.setLayoutManager(new GridLayoutManager(activity, 6));
        monthRecycler.setAdapter(monthAdapter);
        weekAdapter = new WeeklyScreenAdapter();
        weekRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
        weekRecycler.setAdapter(weekAdapter);
        rangeAdapter = new FlowScreenAdapter(3);
        rangeRecycler.setLayoutManager(new FlexboxLayoutManager(activity));//横向排列，自动换行
        rangeRecycler.setAdapter(rangeAdapter);

        stateAdapter = new FlowScreenAdapter(3);
        statesRecycler.setLayoutManager(new FlexboxLayoutManager(activity));//横向排列，自动换行
        statesRecycler.setAdapter(stateAdapter);
        //设置选中事件。即年和月。切换，选中的数据改变，重置周
        ScreenAdapter.OnScreenSelectListener selectListener = new ScreenAdapter.OnScreenSelectListener() {
            @Override
            public void onPositionSelected(int position) {
                monthAdapter.clearChecked();//先清除已选
                monthAdapter.notifyDataSetChanged();
                weekAdapter.clearDatas();
                weekLayout.setVisibility(View.GONE);
            }

            @Override
            public void onBeanSelected(ScreenBean bean) {
                if (bean.checked) {
                    weekLayout.setVisibility(View.VISIBLE);
                    // There is no default week and isTodayDefSelect is false, so after loading
                    // every week is left unchecked.
                    loadWeeklyData("", false);//添加数据
                } else {
                    weekAdapter.clearChecked();
                    weekAdapter.notifyDataSetChanged();
                    weekLayout.setVisibility(View.GONE);
                }

            }
        };
        yearAdapter.setOnScreenSelectListener(selectListener);
        monthAdapter.setOnScreenSelectListener(selectListener);
    }

    class DismissAlphaReset implements OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);//设置外部的背景透明度
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Builds months 1 to 12, all unchecked. In province mode the current month is checked and the
     * week section is shown. Otherwise the week section is hidden.
     */
    private ArrayList<ScreenBean> buildMonthList(boolean doScroll) {

        ArrayList<ScreenBean> monthList = new ArrayList<ScreenBean>() {
            {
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
            }
        };

        if (!PELRIREXModel.getInstance().isProvince()) {
            weekLayout.setVisibility(View.GONE);
        } else {
            // Calendar.MONTH is zero-based, so March gives 2 and becomes "3", matching the bean
            // values above.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            String monthStr = currentMonth + "";
            for (ScreenBean monthScreenBean : monthList) {//设置选中月
                if (monthStr.equals(monthScreenBean.value)) {
                    monthScreenBean.checked = true;
                    weekLayout.setVisibility(View.VISIBLE);

                } else {
                    monthScreenBean.checked = false;
                }
            }

        }
        return monthList;
    }

    /**
     * 根据当前时间设置具体数据，从本年倒序显示到2021年
     */
    private ArrayList<ScreenBean> buildYearList() {
        ArrayList<ScreenBean> years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int startYear = 2021;
        // In 2023, count is 2: i=0 adds "2023" checked, i=1 adds "2022" and i=2 adds "2021". Only
        // the first entry is checked. A year before 2021 makes count negative and leaves the list
        // empty.
        for (int i = 0, count = year - startYear; i <= count; i++) {
            final String yearStr = year + "";
            if (i == 0) {
                years.add(new ScreenBean(yearStr, yearStr, i == 0));
            } else {
                final String yearString = --year + "";
                years.add(new ScreenBean(yearString, yearString, i == 0));
            }
        }
        return years;
    }

    /**
     * The week list is emptied first, so stale weeks never show while a request runs. Default
     * selection only applies in province mode with isTodayDefSelect true. In every other case the
     * loaded weeks are left unchecked.
     */
    public void loadWeeklyData(final String defSelect, final boolean isTodayDefSelect) {
        weekAdapter.setDatas(new ArrayList<>());//把周的数据置空
        final String year = yearAdapter.getCheckedValue();
        final String month = monthAdapter.getCheckedValue();
        // The year and month strings are joined as text. For example, 2023 and 3 give "20233", and
        // 2023 and 11 give "202311".
        final String key = year + month;
        //先查缓存，缓存中不存在，再请求网络，存入缓存
        if (weeklyCache.containsKey(key)) {
            weekAdapter.setDatas(weeklyCache.get(key));
            if (PELRIREXModel.getInstance().isProvince() && isTodayDefSelect) {
                weekAdapter.selectValue(defSelect);
            } else {
                weekAdapter.clearChecked();//清除已选
            }
        } else {
            // Only onSuccess writes the cache, so a key stays uncached until a request succeeds.
            // The same selection rule as the cache branch is applied. An exception while applying
            // the reply is printed and not rethrown.
            PelrirexApiRequests.queryWeekScreen(year, month, new ZResponse<WeeklysReply>(WeeklysReply.class, activity, "加载中...") {
                @Override
                public void onSuccess(Response response, WeeklysReply weeklyReply) {
                    try {
                        WeeklyReportScreenPopup.this.weeklyCache.put(key, weeklyReply.datalist);
                        weekAdapter.setDatas(weeklyReply.datalist);
                        if (PELRIREXModel.getInstance().isProvince() && isTodayDefSelect) {
                            weekAdapter.selectValue(defSelect);//选中指定的周
                        } else {
                            weekAdapter.clearChecked();//清除已选
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Rebuilds every section from scratch: the current year, the current month in province mode,
     * the weeks with areaCode as the default, then scope and state. Scope and state start with
     * nothing checked.
     */
    public void resetFilters(boolean isTodayDefSelect) {
        yearAdapter.setDatas(buildYearList());
        monthAdapter.setDatas(buildMonthList(isTodayDefSelect));//设置默认选中月的数据
        loadWeeklyData(areaCode, isTodayDefSelect);//加载周数据

        ArrayList<ScreenBean> scopeList = new ArrayList<ScreenBean>() {
            {
                add(new ScreenBean("ALL", "全部", false));
            }
        };

        // The role checks run in order and the first match wins. Province and city users get four
        // scopes, county users three, first secretaries two, and street, village or unmatched
        // roles only ALL.
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isTeamWebCity()) {
            scopeList = new ArrayList<ScreenBean>() {
                {
                    add(new ScreenBean("ALL", "全部", false));
                    add(new ScreenBean("CITY", "驻市省派工作队", false));
                    add(new ScreenBean("COUNTY", "驻县（市、区）省派工作队", false));
                    add(new ScreenBean("SECRETARY", "驻村第一书记", false));
                }
            };
        } else if (PELRIREXModel.getInstance().isTeamWebCounty()) {
            scopeList = new ArrayList<ScreenBean>() {
                {
                    add(new ScreenBean("ALL", "全部", false));
                    add(new ScreenBean("COUNTY", "驻县（市、区）省派工作队", false));
                    add(new ScreenBean("SECRETARY", "驻村第一书记", false));
                }
            };
        } else if (PELRIREXModel.getInstance().isTeamWebStreet()) {
            scopeList = new ArrayList<ScreenBean>() {
                {
                    add(new ScreenBean("ALL", "全部", false));
                }
            };
        } else if (PELRIREXModel.getInstance().isTeamWebVillage()) {
            scopeList = new ArrayList<ScreenBean>() {
                {
                    add(new ScreenBean("ALL", "全部", false));
                }
            };
        } else if (PELRIREXModel.getInstance().isFirstSecretary()) {
            scopeList = new ArrayList<ScreenBean>() {
                {
                    add(new ScreenBean("ALL", "全部", false));
                    add(new ScreenBean("SECRETARY", "驻村第一书记", false));
                }
            };
        }
        rangeAdapter.setDatas(scopeList);
        // The values are the report-state codes sent on confirm. "全部" has an empty value, and the
        // codes do not follow display order: 1 is unpublished, 3 is published and 2 is completed.
        ArrayList<ScreenBean> stateList = new ArrayList<ScreenBean>() {
            {
                add(new ScreenBean("", "全部", false));
                add(new ScreenBean("1", "未发布工作计划", false));
                add(new ScreenBean("3", "已发布工作计划", false));
                add(new ScreenBean("2", "已完成", false));
            }
        };
        stateAdapter.setDatas(stateList);
    }

    /**
     * 显示在窗口底部，并调暗背景
     */
    public void showAt(View view) {
        // The popup is anchored to the bottom of the window holding view, and the background is
        // dimmed. DismissAlphaReset undoes the dimming on any dismissal.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_cz) {
            resetFilters(true);//重置数据
        } else if (v.getId() == R.id.tv_ok) {
            // With no listener, OK does nothing and the popup stays open. Week is a single value,
            // while scope and state come back as lists of checked values.
            if (listener != null) {
                listener.onConfirm(yearAdapter.getCheckedValue(), monthAdapter.getCheckedValue(),
                        weekAdapter.getCheckedValue(),
                        rangeAdapter.getCheckedValues(), stateAdapter.getCheckedValues());
                dismiss();
            }
        }
    }

    public interface OnScreenConfirmListener {
        void onConfirm(String year, String month, String week, ArrayList<String> range, ArrayList<String> state);
    }
}
