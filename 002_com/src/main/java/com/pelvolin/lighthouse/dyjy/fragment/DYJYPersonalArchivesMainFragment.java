/*
 * Shows one year's study archive summary for the current user: total hours, finished and
 * in-progress course counts, and a circular chart of the finished share, all loaded through
 * DYJYApiMgr. Every reload path funnels into requestPersonalArchivesMain with mYear, which starts
 * at the current calendar year. These paths are onResume, lazyLoad, the pull gesture, a RESULT_OK
 * return from the resources screen, and a pick in the year popup. The popup's adapter calls back
 * onItemClick, which switches mYear, reloads and closes the popup. The one-slot requestTag keeps
 * the latest request tag so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.dyjy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.pelvolin.lighthouse.dyjy.activity.DYJYArchivesResourcesActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMyExamListActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYDataAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.entity.DYJYData;
import com.pelvolin.lighthouse10.dyjy.http.entity.PersonalArchivesMainReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 描述: 档案查询首页
 */
public class DYJYPersonalArchivesMainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DYJYDataAdapter.callBack {
    private ZSwipeRefreshLayout swipeLayout;
    private TextView           tvTime;
    private TextView           tvTotalLesson;
    private TextView           tvDoingLesson;
    private TextView           tvDoneLesson;
    private ZKeyValueView      zkvBind;


    /**
     * Year currently shown; replies for any other year are discarded in onSuccess, so changing
     * this also invalidates requests still in flight.
     */
    private int mYear;

    /**
     * Single slot overwritten by each request, so onDestroy cancels only the most recent one.
     */
    private String[] requestTag = new String[1];
    /**
     * Dimming overlay shown while the year popup is open and hidden again by the popup's dismiss
     * listener.
     */
    private FrameLayout  flBg;
    /**
     * Anchor view under which the year popup drops down.
     */
    private View         horizontalDivider;
    private CircleChart  chart;
    /**
     * Built anew by every initPopup call; onItemClick dismisses whichever instance is current.
     */
    private PopupWindow  popWindow;
    private RecyclerView mRecyclerView;
    private DYJYDataAdapter mDataAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The bundle is left empty because the fragment reads no arguments.
     */
    public static DYJYPersonalArchivesMainFragment newInstance() {
        Bundle                               args     = new Bundle();
        DYJYPersonalArchivesMainFragment fragment = new DYJYPersonalArchivesMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_personal_archives_main;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        flBg=(FrameLayout) getView(R.id.fl_bg);
        swipeLayout = (ZSwipeRefreshLayout) getView(R.id.zswipe_view);
        tvTime = (TextView) getView(R.id.tv_time);
        horizontalDivider = getView(R.id.horizontal_divider);
        chart = (CircleChart) getView(R.id.chart);
        tvTotalLesson = (TextView) getView(R.id.tv_total_lesson);
        tvDoingLesson = (TextView) getView(R.id.tv_doing_lesson);
        tvDoneLesson = (TextView) getView(R.id.tv_done_lesson);
        zkvBind = (ZKeyValueView) getView(R.id.zkv_bind);
        // The bind row starts hidden and nothing in this class shows it again.
        zkvBind.setVisibility(View.GONE);

        mYear = CalendarUtil.getCurrentYear();

        resizeHeaderLayout();

        swipeLayout.setOnRefreshListener(this);

        getView(R.id.toolbar_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        // Both the in-progress and done rows open the same resource list and differ only in the
        // studyStatus extra: "0" here, "1" for the done row. A RESULT_OK return reloads the
        // summary.
        getView(R.id.zkv_doing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, DYJYArchivesResourcesActivity.class);
                intent.putExtra("studyStatus", "0");
                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            refresh();
                        }
                    }
                });
            }
        });

        getView(R.id.toolbar_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        getView(R.id.zkv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, DYJYArchivesResourcesActivity.class);
                intent.putExtra("studyStatus", "1");
                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            refresh();
                        }
                    }
                });
            }
        });

        getView(R.id.zkv_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 考试
                ActivityUtil.startActivity(mActivity, DYJYMyExamListActivity.class);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancels the last summary request so its callback does not touch views after the fragment
        // is gone.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Shifts the toolbar content below the status bar by padding it with the bar's height, and
     * adds the same height to its layout params.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_toolbar);

        int h = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, h, 0, 0);

        ViewGroup.LayoutParams layoutParams = rlTab.getLayoutParams();
        layoutParams.height += h;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so counts changed on other screens show up on
        // return.
        refresh();
    }

    @Override
    protected void lazyLoad(Bundle bundle) {
        super.lazyLoad(bundle);
        refresh();
    }

    /**
     * The year is captured as a final parameter so the reply can be checked against whatever mYear
     * holds when it arrives.
     */
    private void requestPersonalArchivesMain(final int year) {
        requestTag[0] = DYJYApiMgr.getPersonalArchivesMain(year, UserMgr.getUserName(), new ZResponse<PersonalArchivesMainReply>(PersonalArchivesMainReply.class) {
            @Override
            public void onSuccess(Response response, PersonalArchivesMainReply resObj) {
                // Drops stale replies. For example, a 2019 request answering after the user picked
                // 2020 is ignored, so the older data never overwrites the label or chart.
                if (year != mYear) {
                    return;
                }
                // Any exception while filling views from the reply is printed and swallowed,
                // leaving the previous values on screen.
                try {
                    tvTime.setText("年份：" + mYear);
                    tvTotalLesson.setText(resObj.totalHours + "");
                    tvDoneLesson.setText(resObj.studiedCourse + "");
                    tvDoingLesson.setText(resObj.studingCourse + "");
                    // With zero studied and zero in-progress courses, the float division below
                    // would give NaN, so the chart is set to 0 instead.
                    if (resObj.studiedCourse + resObj.studingCourse == 0) {
                        chart.setProgressWithAnimation(0);
                    } else {
                        // Finished share as a percentage. For example, 3 studied and 1 in progress
                        // gives 3 / 4.0 * 100 = 75.
                        chart.setProgressWithAnimation(resObj.studiedCourse / (float) (resObj.studiedCourse + resObj.studingCourse) * 100);
                    }

                    // The year label gets its click listener only here, after a successful reply,
                    // so the year picker cannot open before the first summary loads.
                    tvTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initPopup();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the spinner that refresh or the pull gesture started.
                swipeLayout.setRefreshing(false);
            }
        });
    }

    public void initPopup() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        // The popup is 100 dp wide, converted to pixels for the current screen density.
        popWindow = new PopupWindow(view, DisplayUtil.dip2px(mActivity,100), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        // PopupWindow背景必须设置，要不然无法下拉关闭
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ArrayList<DYJYData> listData = new ArrayList<>();

        int currentYear = CalendarUtil.getCurrentYear();
        // Lists years from the current one back to 2017, newest first. For example, in 2020
        // addYear is 3 and the loop adds 2020, 2019, 2018 and 2017. In 2017 or earlier the list
        // stays empty.
        int addYear = currentYear - 2017;
        if (currentYear > 2017) {
            for (int i = 0; i <= addYear; i++) {
                DYJYData data = new DYJYData();
                data.year = currentYear-i;
                listData.add(data);
            }

        }
        // 设置数据
        mDataAdapter = new DYJYDataAdapter(listData, this);
        mRecyclerView.setAdapter(mDataAdapter);
        // The overlay is shown before the popup and hidden in onDismiss, whether the popup closes
        // through a pick or a tap outside.
        flBg.setVisibility(View.VISIBLE);
        popWindow.showAsDropDown(horizontalDivider,0,0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flBg.setVisibility(View.GONE);
            }
        });

    }

    private void refresh() {
        // The spinner is switched on through the view's message queue, while the request below
        // starts at once.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
        requestPersonalArchivesMain(mYear);
    }

    @Override
    public void onRefresh() {
        requestPersonalArchivesMain(mYear);
    }

    @Override
    public void onItemClick(final int year) {
        // mYear is set before refresh so both the request and the stale-reply check use the picked
        // year.
        mYear = year;
        refresh();
        popWindow.dismiss();
    }

}
