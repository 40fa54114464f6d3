/*
 * Shows a paged ranking list for one selected year, with a toolbar button that opens a year
 * picker. Pulling to refresh or picking a year resets mPage to 1 and replaces the list, while
 * scrolling to the end requests the next page and appends it. Every request goes through
 * requestCourseResources, whose callback feeds setDataToRecyclerView and decides from the page
 * size whether paging ends. The year in mYear and the page in mPage are shared by the refresh,
 * load-more and year-picker paths. The tag of the latest request is kept so it can be cancelled
 * when the activity is destroyed.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.pelvolin.lighthouse.dyjy.adapter.DYJYDataAdapter;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYTimeRankAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.entity.DYJYData;
import com.pelvolin.lighthouse10.dyjy.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 时长排行Activity
 */
public class DYJYTimeRankActivity extends BaseActivity implements DYJYDataAdapter.callBack {

    private ZRecyclerView               zRecyclerView;
    /**
     * Next page to request, starting at 1; it is reset on refresh and increased only after a full
     * page arrives.
     */
    private int                         mPage            = 1;
    /**
     * Year sent with every rank request; it starts at the current year and changes only through
     * onItemClick.
     */
    private int                         mYear;
    private DYJYTimeRankAdapter mRecyclerViewAdapter;
    /**
     * Single slot for the tag of the most recent request; each new request overwrites it, so only
     * the latest tag is kept for cancellation in onDestroy.
     */
    private String[]                         requestTag = new String[1];
    /**
     * Backdrop shown while the year popup is open and hidden again when the popup is dismissed.
     */
    private FrameLayout flBg;
    /**
     * Rebuilt by initPopup on every toolbar click and dismissed by onItemClick once a year is
     * picked.
     */
    private PopupWindow                      popWindow;
    private RecyclerView                     mRecyclerView;
    private DYJYDataAdapter                  mDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("学时排行");
        // The default year is set before initRes because initRes starts the first load, which
        // sends mYear.
        mYear = CalendarUtil.getCurrentYear();
        setToolbarRightBtnText(mYear + "年");
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator still running when the activity leaves the
        // foreground.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending rank request, if any, using the stored tag.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        flBg = (FrameLayout) getView(R.id.fl_bg);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        //设置滑动事件冲突
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and clears the no-more flag so load-more works
                // again after an earlier last page.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                // Type 0 means replace the list; type 1 (load more) means append.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        // Starts the first load through the refresh path, so page 1 of mYear is requested.
        zRecyclerView.refreshWithPull();
    }

    /***************************************筛选年限******************************************/

    public void initPopup() {
        View popView = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        popWindow = new PopupWindow(
                popView,
                DisplayUtil.dip2px(mActivity, 100.0f),
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        popWindow.setFocusable(true);
        // A background drawable together with setFocusable lets a touch outside the popup dismiss
        // it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。

        mRecyclerView = (RecyclerView) popView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ArrayList<DYJYData> mData = new ArrayList<>();
        int currentYear = CalendarUtil.getCurrentYear();
        // Lists years from the current one back to 2017, newest first; for example, three years
        // after 2017 the loop runs i = 0..3 and yields four entries. If the current year is 2017
        // or earlier, the list stays empty.
        if (currentYear > 2017) {
            int mCurrentYear = currentYear - 2017;
            for (int i = 0; i <= mCurrentYear; i++) {
                DYJYData dyjyData = new DYJYData();
                dyjyData.year = currentYear - i;
                mData.add(dyjyData);
            }
        }
        // Passing this as the callback routes a tapped year to onItemClick.
        mDataAdapter = new DYJYDataAdapter(mData, this);
        mRecyclerView.setAdapter(mDataAdapter);
        flBg.setVisibility(View.VISIBLE);
        TextView toolBarRightBtn = getToolBarRightBtn();
        // Anchored under the toolbar's right button, which shows the selected year.
        popWindow.showAsDropDown(toolBarRightBtn, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flBg.setVisibility(View.GONE);
            }
        });
    }

    public void requestCourseResources(final int type) {
        requestTag[0] = DYJYApiMgr.getTimeRankList(mPage, mYear, new ZResponse<TimeRankReply>(TimeRankReply.class) {
            @Override
            public void onSuccess(Response response, TimeRankReply resObj) {
                try {
                    // Type 0 (refresh) replaces the adapter contents; any other type appends.
                    setDataToRecyclerView(resObj.data, type == 0);
                    // Uses the size of this page. For example, a page of 15 or 0 rows ends paging,
                    // while a page of 20 or more advances mPage.
                    int pageSize = resObj.data == null ? 0 : resObj.data.size();
                    if (pageSize < 20) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure a refresh passes null with isClear true, and mPage is left unchanged.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<TimeRankReply.DataBean> list, boolean isClear) {
        // The adapter is created on the first response and then reused for every later page.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYTimeRankAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    @Override
    public void onItemClick(int year) {
        // The year and label are updated first, so the refresh below requests page 1 of the new
        // year.
        mYear = year;
        setToolbarRightBtnText(mYear + "年");
        //重新刷新数据
        zRecyclerView.refreshWithPull();
        popWindow.dismiss();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        initPopup();
    }
}
