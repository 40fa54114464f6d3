/*
 * Shows the user's study summary for the current year: total hours, counts of finished and
 * in-progress courses, and a circle chart of the finished share. One request to GBXXApiMgr, keyed
 * by user name and ID-card hash, fills every header view in its success callback. Lazy load, the
 * swipe gesture, each resume, a PersonalArchivesUpdate event, and an OK result from either course
 * list all re-run that request. The request tag kept in requestTag lets onDestroy cancel the
 * request. Clicks either finish the host activity or open the course, exam and class list screens.
 */
package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXArchivesResourcesActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMyExamListActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.LorleVexMyNetClassListActivity;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.GBXXNewUserReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.PersonalArchivesMainReply;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesUpdate;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the swipe-refresh listener and the click listener for the back button and three
 * list entries, so onRefresh and onClick are called by those widgets.
 */
public class GBXXPersonalArchivesMainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private ZSwipeRefreshLayout swipeLayout;
    /**
     * Single-slot holder for the tag of the latest request; each call to
     * requestPersonalArchivesMain overwrites slot 0, and onDestroy cancels by this array.
     */
    private String[]            requestTag = new String[1];
    private TextView            tvTime;
    private CircleChart         chart;
    private TextView            tvTotalLesson;
    private TextView            tvDoingLesson;
    private TextView            tvDoneLesson;
    private ZKeyValueView       zkvBind;
    private ZKeyValueView       zkvLorleVex;
    private TextView            toolbar_btn_left;
    private ZKeyValueView       zkv_doing;
    private ZKeyValueView       zkv_done;
    private ZKeyValueView       zkv_exam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static GBXXPersonalArchivesMainFragment newInstance() {
        Bundle args = new Bundle();
        GBXXPersonalArchivesMainFragment fragment = new GBXXPersonalArchivesMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_personal_archives_main;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // All view lookups happen here, before super.createView, because the request callbacks and
        // click handlers write straight into these fields.
        swipeLayout = getView(R.id.zswipe_view);
        tvTime = getView(R.id.tv_time);
        chart = getView(R.id.chart);
        tvTotalLesson = getView(R.id.tv_total_lesson);
        tvDoingLesson = getView(R.id.tv_doing_lesson);
        tvDoneLesson = getView(R.id.tv_done_lesson);
        zkvBind = getView(R.id.zkv_bind);
        zkvLorleVex = getView(R.id.zkv_lorleVex);
        toolbar_btn_left = getView(R.id.toolbar_btn_left);
        zkv_doing = getView(R.id.zkv_doing);
        zkv_done = getView(R.id.zkv_done);
        zkv_exam = getView(R.id.zkv_exam);

        toolbar_btn_left.setOnClickListener(this);
        zkv_doing.setOnClickListener(this);
        zkv_done.setOnClickListener(this);
        zkv_exam.setOnClickListener(this);
        // This entry is always made visible and opens the class list through its own listener
        // rather than through onClick.
        zkvLorleVex.setVisibility(View.VISIBLE);
        zkvLorleVex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LorleVexMyNetClassListActivity.class);
                startActivity(intent);
            }
        });

        resizeHeaderLayout();
        swipeLayout.setOnRefreshListener(this);
        // Registration lets dataRefresh receive PersonalArchivesUpdate events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        super.createView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancels the request tracked in requestTag before the fragment is torn down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Grows the toolbar by the status-bar height and pads its top by the same amount, so its
     * background runs under the status bar while its content stays below it; e.g. a 56 px toolbar
     * with a 24 px status bar becomes 80 px tall with 24 px top padding.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int statusH = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusH, 0, 0);
        rlTab.getLayoutParams().height += statusH;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        refresh();
    }

    /**
     * Sends the user name and ID-card hash and stores the returned tag for cancellation.
     */
    private void requestPersonalArchivesMain() {
        requestTag[0] = GBXXApiMgr.getPersonalArchivesMain(UserMgr.getUserName(), UserMgr.getIdCardHash(), new ZResponse<PersonalArchivesMainReply>(PersonalArchivesMainReply.class) {
            @Override
            public void onSuccess(Response response, PersonalArchivesMainReply resObj) {
                // The year label comes from the device calendar, not from the reply.
                tvTime.setText("年份：" + CalendarUtil.getCurrentYear());
                tvTotalLesson.setText(resObj.totalHours + "");
                tvDoneLesson.setText(resObj.studiedCourse + "");
                tvDoingLesson.setText(resObj.studingCourse + "");
                // A zero total would divide by zero, so the chart is set to 0 instead.
                if (resObj.studiedCourse + resObj.studingCourse == 0) {
                    chart.setProgressWithAnimation(0);
                } else {
                    // The float cast keeps the division fractional; e.g. 3 finished and 1 in
                    // progress gives 3 / 4 * 100 = 75.
                    chart.setProgressWithAnimation(((float) resObj.studiedCourse / (resObj.studiedCourse + resObj.studingCourse)) * 100);
                }

            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onFinished() {
                // Clears the spinner once the request ends, whether refresh() or the swipe gesture
                // started it.
                super.onFinished();
                swipeLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Posting setRefreshing to the layout's queue defers it until the view is ready; the request
     * itself starts at once.
     */
    private void refresh() {
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
        requestPersonalArchivesMain();
    }

    /**
     * Back button: closes the whole host activity.
     */
    private void clickTag1(View v) {
        mActivity.finish();
    }

    /**
     * In-progress list, opened with studyStatus "0"; only a RESULT_OK return reloads the summary.
     */
    private void clickTag2(View v) {
        Intent intent = new Intent(mActivity, GBXXArchivesResourcesActivity.class);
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

    /**
     * Finished list, opened with studyStatus "1"; same reload rule as clickTag2.
     */
    private void clickTag3(View v) {
        Intent intent = new Intent(mActivity, GBXXArchivesResourcesActivity.class);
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

    private void clickExam(View v) {
        ActivityUtil.startActivity(mActivity, GBXXMyExamListActivity.class);
    }

    /**
     * Reloads without turning on the spinner, since the swipe gesture already shows it.
     */
    @Override
    public void onRefresh() {
        requestPersonalArchivesMain();
    }

    /**
     * Delivered on the main thread because the reload ends in view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(PersonalArchivesUpdate event) {
        onRefresh();
    }

    /**
     * Reloads on every resume, so returning from the exam or class lists also refreshes the
     * counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }


    /**
     * Saves the reply's bindFlag under "gbxx_bindflag" and shows zkvBind only for flag "0" or "2";
     * a null reply shows it.
     */
    private void isBindUser() {
        GBXXApiMgr.dealNewUser(new ZResponse<GBXXNewUserReply>(GBXXNewUserReply.class) {

            @Override
            public void onSuccess(Response response, GBXXNewUserReply resObj) {
                if (resObj != null) {
                    SPUtil.putString("gbxx_bindflag", resObj.bindFlag);
                    zkvBind.setVisibility("0".equals(resObj.bindFlag) || "2".equals(resObj.bindFlag) ? View.VISIBLE : View.GONE);
                } else {
                    zkvBind.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * Dispatches by view ID; any other ID is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_btn_left) {
            clickTag1(view);
        } else if (view.getId() == R.id.zkv_doing) {
            clickTag2(view);
        } else if (view.getId() == R.id.zkv_done) {
            clickTag3(view);
        } else if (view.getId() == R.id.zkv_exam) {
            clickExam(view);
        }
    }
}
