/*
 * Shows the signed-in user's enrolled online classes for one chosen year, with three counters in a
 * header and a paged list below. initView takes the year from the intent, sets up the
 * ZRecyclerView and starts a pull refresh. Each refresh resets the page, loads the year's counters
 * and the first page, and setDataToRecyclerView either replaces or appends rows.
 * setDataToRecyclerView also moves mPage forward when the server total is not yet reached. The
 * toolbar's right button opens a popup of years, and picking one refreshes for that year. A
 * class-apply event on the event bus also refreshes, and both tagged requests are cancelled in
 * onDestroy.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.dyjy.entity.DYJYData;
import com.pelvolin.lighthouse.dyjy.util.ScreenUtils;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexYearAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMyClassListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetMyClassStatisticsReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyClass;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已报名的课程
 */
public class LorlevexMyClassListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 点击时间赛选框
     */
    private PopupWindow popWindow;

    /**
     * Year list inside the popup; it is rebuilt each time the popup opens.
     */
    private RecyclerView mRecyclerView;

    private LorleVexYearAdapter mDataAdapter;              //年份适配器


    /**
     * Zero-based page index sent with the list request. A refresh resets it to 0, and only
     * setDataToRecyclerView moves it forward, after a page leaves the adapter short of the server
     * total.
     */
    private int                           mPage           = 0;
    private int                           mPageSize       = 10;
    /**
     * Slot 0 holds the list request's tag and slot 1 the statistics request's tag. A new request
     * overwrites its slot, and onDestroy cancels the whole array.
     */
    private String[]               requestTag      = new String[2];
    private LorlevexMyClassListAdapter     dtdktClassHourRecordAdapter;//课程列表
    private ZRecyclerView zRecyclerView;
    /**
     * Year filter used by both requests; it is set from the intent and then from the popup choice.
     */
    private int                           mYear;
    private String title;
    /**
     * Handed to the adapter only when the adapter is first created.
     */
    private String studyState = "";
    private TextView tvClassNum;                    // 网上课表中的课程
    private TextView tvGraduationNum;               // 网上课表中个人修读的课程
    private TextView tvExcellentNum;                // 网上课表中个人修读课程中的优秀课程


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_recyclerview_gray_bg);
        initView();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("lorlevex");
        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        initPopup();
    }

    public void initPopup() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);

        // Fixed width of 100dp, with the height following the year list.
        popWindow = new PopupWindow(view, DisplayUtil.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        // On PopupWindow, a background drawable together with focusability is what lets the back
        // key and outside touches dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ArrayList<DYJYData> listData = new ArrayList<>();
        int currentYear = CalendarUtil.getCurrentYear();
        // Builds the years from the current year down to 2018, newest first. For example,
        // currentYear - 2018 = 3 makes j run from 0 to 3, giving four entries. If the current year
        // is 2018 or earlier the list stays empty.
        if (currentYear > 2018) {
            int i = currentYear - 2018;
            for (int j = 0; j <= i; j++) {
                DYJYData dyjyData = new DYJYData();
                dyjyData.year = currentYear - j;
                listData.add(dyjyData);
            }
        }
        mDataAdapter = new LorleVexYearAdapter(listData, new LorleVexYearAdapter.callBack() {
            @Override
            public void onItemClick(int year) {
                // mYear and the button label change before refreshWithPull, so the refresh that
                // follows requests the newly chosen year.
                mYear = year;
                setToolbarRightBtnText("" + mYear);
                zRecyclerView.refreshWithPull();
                popWindow.dismiss();
            }
        });
        mRecyclerView.setAdapter(mDataAdapter);
        popWindow.showAsDropDown(getToolBarRightBtn(), 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 加载头部view
     */
    private View initHeaderView() {
        // Inflated with no parent and added as a list header. getStatisticsInfo fills its three
        // counters.
        View viewHead = LayoutInflater.from(this).inflate(R.layout.net_header_myclass, null);
        tvClassNum = (TextView) viewHead.findViewById(R.id.tv_class_num);
        tvGraduationNum = (TextView) viewHead.findViewById(R.id.tv_graduation_num);
        tvExcellentNum = (TextView) viewHead.findViewById(R.id.tv_excellent_num);
        return viewHead;
    }


    private void initView() {
        setToolbarTitle("我的网上专题班");
        // The "date" extra picks the starting year; without it the current year is used.
        mYear = getIntent().getIntExtra("date", CalendarUtil.getCurrentYear());
        setToolbarRightBtnText("" + mYear);
        Drawable drawable = getResources().getDrawable(R.drawable.net_time_sel);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first or the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getToolBarRightBtn().setCompoundDrawables(null, null, drawable, null);
        getToolBarRightBtn().setCompoundDrawablePadding(ScreenUtils.dip2px(this, 3));
        //设置头部view
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.addHeaderView(initHeaderView());
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // Load-more stays off until the first refresh. onRefresh turns it back on, and
        // setDataToRecyclerView decides after each page.
        zRecyclerView.setNoMore(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh order: re-enable load-more, go back to page 0, reload the counters, then
                // fetch page 0 with isClear true so the old rows are replaced.
                zRecyclerView.setNoMore(false);
                mPage = 0;
                getStatisticsInfo();
                if ("学习中的课程".equals(title)) {//学习中
                    studyState = "1";
                    getClassHourRecordGoing(true);
                } else {
                    studyState = "1";
                    getClassHourRecordGoing(true);
                }
            }

            @Override
            public void onLoadMore() {
                if ("学习中的课程".equals(title)) {//学习中
                    getClassHourRecordGoing(false);
                } else {
                    getClassHourRecordGoing(false);
                }

            }
        });
        // Fires onRefresh once to load the counters and the first page.
        zRecyclerView.refreshWithPull();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getStatisticsInfo() {
        // The year is captured so that a late reply for an earlier year is dropped. For example,
        // if the user switches from year A to year B while A's counters are in flight, A's reply
        // finds year != mYear and returns without touching the header.
        final int year = mYear;
        requestTag[1] = LorlevexApiMgr.getMyClassStatistics(mYear + "", new ZResponse<NetMyClassStatisticsReply>(NetMyClassStatisticsReply.class) {
            @Override
            public void onSuccess(Response call, NetMyClassStatisticsReply resObj) {
                if (year != mYear) return;
                tvClassNum.setText(resObj.data.tbtpSum);              // 课程数
                tvGraduationNum.setText(resObj.data.completeTbtp);          // 完成数
                tvExcellentNum.setText(resObj.data.excellentTbtp);     // 优秀数
            }
        });
    }

    private void getClassHourRecordGoing(final boolean isClear) {
        //课程
        requestTag[0] = LorlevexApiMgr.getMyClassList(mYear, mPage, new ZResponse<LorlevexMyClass>(LorlevexMyClass.class) {
            @Override
            public void onSuccess(Response call, LorlevexMyClass resObj) {
                try {
                    // Every outcome hands the page and the server total to setDataToRecyclerView.
                    // An exception thrown while applying it is caught and printed, so the callback
                    // still returns.
                    if (resObj.datalist == null || resObj.datalist.isEmpty()) {
                        setDataToRecyclerView(resObj.datalist, isClear, resObj.totalelements);
                    } else {
                        if (mPage == 0) {
                            setDataToRecyclerView(resObj.datalist, isClear, resObj.totalelements);
                        } else {
                            setDataToRecyclerView(resObj.datalist, isClear, resObj.totalelements);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or failure and stops the refresh or load-more indicator.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also stops the indicator when the screen is left, so it does not keep spinning after
        // returning.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Ends the analytics session begun in onCreate, then cancels both tagged requests before
        // the activity is torn down.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔干部网上学习-课程表", "lorlevex");
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Creates the adapter on the first reply, then either replaces or appends the rows. A null
     * list replaces the rows only on a refresh, and on load-more it just redraws. Paging runs only
     * when the adapter holds rows. For example, with a total of 25 and pages of 10: after page 0
     * there are 10 rows, so mPage becomes 1; after page 1 there are 20, so mPage becomes 2; after
     * page 2 there are 25, so load-more turns off.
     */
    public void setDataToRecyclerView(List<LorlevexMyClass.DtdktClassHourBean> list, boolean isClear, int totalelements) {
        if (dtdktClassHourRecordAdapter == null) {
            dtdktClassHourRecordAdapter = new LorlevexMyClassListAdapter();
            dtdktClassHourRecordAdapter.setState(studyState);
            zRecyclerView.setAdapter(dtdktClassHourRecordAdapter);
            dtdktClassHourRecordAdapter.setOnPlayClickListener(new LorlevexMyClassListAdapter.OnPlayClickListener() {
                @Override
                public void onPlay(String sfid, String status, int isFoucs, int registStatus) {
                    Intent intetnt = new Intent(mActivity, LorlevexClassDetialActivity.class);
                    intetnt.putExtra("id", sfid);
                    startActivity(intetnt);
                }
            });
        }
        if (list != null) {
            if (isClear) {
                dtdktClassHourRecordAdapter.setDatas(list);
            } else {
                dtdktClassHourRecordAdapter.addDatas(list);
            }
            dtdktClassHourRecordAdapter.notifyDataSetChanged();
        } else {
            if (isClear) {
                dtdktClassHourRecordAdapter.setDatas(list);
            }
            dtdktClassHourRecordAdapter.notifyDataSetChanged();

        }
        if (dtdktClassHourRecordAdapter.getItemCount() > 0) {
            if (dtdktClassHourRecordAdapter.getItemCount() >= totalelements) {
                zRecyclerView.setNoMore(true);
            } else {
                mPage++;
                zRecyclerView.setNoMore(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lorlevex_help:
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
                break;
        }
    }

    /**
     * Runs on the main thread because it drives view updates. Each LorleVexClassApplyEvent reloads
     * the counters and the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(LorleVexClassApplyEvent event) {
        zRecyclerView.refreshWithPull();
    }

}
