/*
 * Shows the user's course list for one year, filtered by a study status and a course type, with
 * paging, exam launch and row delete. The filter popups, the year popup on the toolbar's right
 * button and pull-to-refresh all end in refreshWithPull. Its onRefresh pushes the current filters
 * into the adapter, clears the rows, resets mPage and calls requestCourse. requestCourse stamps
 * each call with mRequestSeq so only the newest response fills the list, and mPage moves ahead
 * only after a page arrives with rows still to come. initView must run before init because the
 * adapter is built from the status and type that initView reads.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.entity.DYJYData;
import com.pelvolin.lighthouse.dyjy.util.ScreenUtils;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexYearAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMyCourseAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMyCourseListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexCourseStatusPop;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexCourseTypePop;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LorlevexMyCourseActivity extends BaseActivity implements View.OnClickListener {

    private ZRecyclerView zRecyclerView;
    private LorlevexMyCourseAdapter adapter;
    private LorlevexCourseStatusPop popStatus;
    private LorlevexCourseTypePop popType;
    private TextView tvStudy;
    private TextView tvFinish;
    /**
     * Holds the handles of in-flight requests so onDestroy can cancel them together; slot 0 is the
     * course list and slot 1 the last delete.
     */
    private String[] requestTag = new String[5];
    /**
     * Zero-based page of the next request; reset to 0 on refresh and advanced only by a successful
     * page that leaves rows still to load.
     */
    private int mPage = 0;
    /**
     * Filter values sent with the list request and pushed into the adapter on each refresh; the
     * status starts at "1" unless the launching intent carries a "studyStatus" extra.
     */
    private String studyStatus = "1";
    private String studyType = "VIDEO";
    /**
     * Counter bumped by every requestCourse call; a response whose captured value no longer
     * matches it is ignored.
     */
    private int mRequestSeq = 0;

    private RecyclerView mRecyclerView;
    private LorleVexYearAdapter mDataAdapter;
    private PopupWindow popWindow;
    /**
     * Year sent with the list request, taken from the intent's "date" int extra or else the
     * current year, and shown as the toolbar's right button text.
     */
    private int mYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_myclass);
        // Registered here and unregistered in onDestroy, so the subscriber method receives events
        // only while the screen exists.
        EventBus.getDefault().register(this);
        setToolbarTitle("我的课程");
        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
        initView();
        init();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        initPopup();
    }

    private void initView() {
        zRecyclerView = ((ZRecyclerView) getView(R.id.recyclerView));
        tvStudy = ((TextView) getView(R.id.tv_study));
        tvFinish = ((TextView) getView(R.id.tv_finish));
        if (getIntent().hasExtra("studyStatus")) {
            studyStatus = getIntent().getStringExtra("studyStatus");
        }
        // Only the label changes for "2"; the value itself is already in studyStatus, where the
        // adapter and the request pick it up.
        if (studyStatus.equals("2")) {
            tvStudy.setText("已完成");
        }
        mYear = getIntent().getIntExtra("date", CalendarUtil.getCurrentYear());
        setToolbarRightBtnText(mYear + "");
        // setCompoundDrawables does not measure the drawable, so bounds are set first from its
        // minimum size; the icon then sits to the right of the year text.
        Drawable drawable = getResources().getDrawable(R.drawable.net_time_sel);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getToolBarRightBtn().setCompoundDrawables(null, null, drawable, null);
        getToolBarRightBtn().setCompoundDrawablePadding(ScreenUtils.dip2px(this, 3));
        tvStudy.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        // Choosing a status or type stores the value, shows the name on the matching label and
        // triggers a refresh, which reloads from page 0 with the new filter.
        popStatus = new LorlevexCourseStatusPop(this, new LorlevexCourseStatusPop.OnItemClick() {
            @Override
            public void onItemClick(String value, String name) {
                studyStatus = value;
                tvStudy.setText(name);
                zRecyclerView.refreshWithPull();
            }
        });
        popType = new LorlevexCourseTypePop(this, new LorlevexCourseTypePop.OnItemClick() {
            @Override
            public void onItemClick(String value, String name) {
                studyType = value;
                tvFinish.setText(name);
                zRecyclerView.refreshWithPull();
            }
        });
    }

    private void init() {
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        // Built with the filters read in initView; later changes reach it through setStudyStatus
        // and setStudyType in onRefresh.
        adapter = new LorlevexMyCourseAdapter(studyStatus, studyType);
        zRecyclerView.setAdapter(adapter);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexCreditRecord.DtdktClassHourBean>() {
            @Override
            public void onItemClick(View covertView, int position, LorlevexCreditRecord.DtdktClassHourBean data) {
                // A tap on a row in delete mode only leaves delete mode; otherwise a status of "8"
                // shows a toast and any other status opens the course detail.
                if (data.toDelete) {
                    data.toDelete = false;
                    adapter.notifyDataSetChanged();
                } else {
                    if (data.status.equals("8")) {
                        Toast.makeText(mActivity, "课程已下线", Toast.LENGTH_SHORT).show();
                    } else {
                        LorlevexSkip.skipLorlevexCourseDetial(mActivity, data.resourceType, data.courseId, data.name);
                    }
                }
            }
        });
        adapter.setOnPlayClickListener(new LorlevexMyCourseListAdapter.OnPlayClickListener() {
            @Override
            public void onPlay(LorlevexCreditRecord.DtdktClassHourBean data) {
                // Opens the answer screen only for rows with an exam id. The extras go inside a
                // Bundle stored under the "data" key, and studyStatus must be numeric text because
                // it is parsed to an int here.
                if (data != null && !TextUtils.isEmpty(data.examId)) {
                    Intent intent = new Intent(mActivity, LorlevexAnswerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "exam");
                    bundle.putString("ExamId", data.examId);
                    bundle.putString("courseId", data.courseId);
                    bundle.putString("examStatus", data.examStatus);
                    bundle.putInt("studyStatus", Integer.parseInt(data.studyStatus));
                    bundle.putInt("recordStatus", data.recordStatus);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void onDelete(int position) {
                deleteCollect(position);
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Filters reach the adapter before the rows are cleared and mPage is reset, so the
                // page-0 reply is shown under the filters it was requested with; setNoMore(false)
                // re-enables load-more after an earlier last page.
                adapter.setStudyStatus(studyStatus);
                adapter.setStudyType(studyType);
                mPage = 0;
                adapter.setDatas(new ArrayList<LorlevexCreditRecord.DtdktClassHourBean>());
                zRecyclerView.setNoMore(false);
                requestCourse();
            }

            @Override
            public void onLoadMore() {
                // Loads mPage as left by the last success; a failed page leaves mPage unchanged,
                // so the same page is requested again.
                requestCourse();
            }
        });
        zRecyclerView.refreshWithPull();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(LorlevexCourseRefreshEvent event) {
    }

    public void requestCourse() {
        // Captured per call; if a filter, year or refresh starts a newer request before this one
        // answers, seq differs from mRequestSeq and onSuccess discards the reply.
        final int seq = ++mRequestSeq;
        requestTag[0] = LorlevexApiMgr.myCourse(mYear, studyStatus, studyType, mPage, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {

            @Override
            public void onSuccess(Response response, LorlevexCreditRecord resObj) {
                if (seq != mRequestSeq) {
                    return;
                }
                try {
                    // Page 0 replaces the rows and later pages append. totalelements is a string
                    // parsed to int, and a parse failure is caught below. Example: total "25" with
                    // 10 rows shown gives 10 < 25, so load-more stays on and mPage goes to 1; at
                    // 25 rows it stops. A count of 0 never counts as the end.
                    if (mPage == 0) {
                        adapter.setDatas(resObj.datalist);
                    } else {
                        adapter.addDatas(resObj.datalist);
                    }
                    if (adapter.getItemCount() >= Integer.parseInt(resObj.totalelements) && adapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        zRecyclerView.setNoMore(false);
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * The server delete uses the course id. The row captured when delete was tapped is removed by
     * identity. On error the row stays and the error is shown.
     */
    private void deleteCollect(final int positon) {
        final LorlevexCreditRecord.DtdktClassHourBean bean = adapter.getDatas().get(positon);
        requestTag[1] = LorlevexApiMgr.deleteMyCourse(bean.courseId, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {

            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                adapter.getDatas().remove(bean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int code, String error) {
                // Shows the server's error text, or a fixed fallback message when that text is
                // empty.
                Toast.makeText(mActivity, TextUtils.isEmpty(error) ? "删除失败" : error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops any pull or load-more indicator when the screen leaves view, so it is not left
        // spinning on return.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the list and delete requests tracked in requestTag, then unregisters from
        // EventBus, pairing the registration in onCreate.
        ZHttp.cancelRequest(requestTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 历年档案列表
     */
    public void initPopup() {
        // A new popup and adapter are built on each tap. Years run from the current year down to
        // 2018, newest first: a current year three past 2018 gives value 3 and four entries. At
        // 2018 or earlier the list is empty.
        View view = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        popWindow = new PopupWindow(view, DisplayUtil.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable so the popup takes touches and can be dismissed by
        // a touch outside it.
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ArrayList<DYJYData> listData = new ArrayList<>();
        int currentYear = CalendarUtil.getCurrentYear();
        if (currentYear > 2018) {
            int value = currentYear - 2018;
            for (int i = 0; i <= value; i++) {
                DYJYData data = new DYJYData();
                data.year = currentYear - i;
                listData.add(data);
            }
        }
        mDataAdapter = new LorleVexYearAdapter(listData, new LorleVexYearAdapter.callBack() {
            @Override
            public void onItemClick(int year) {
                // Picking a year updates mYear and the toolbar label before the refresh, so the
                // reload asks for the chosen year.
                mYear = year;
                setToolbarRightBtnText(mYear + "");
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

    @Override
    public void onClick(View v) {
        // The status popup drops below the whole top bar, the type popup below its own label.
        View top = getView(R.id.ll_top);
        switch (v.getId()) {
            case R.id.tv_study:
                popStatus.showAsDropDown(top);
                break;
            case R.id.tv_finish:
                popType.showAsDropDown(tvFinish);
                break;
        }
    }
}
