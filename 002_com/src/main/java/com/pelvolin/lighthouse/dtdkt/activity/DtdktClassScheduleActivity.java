/*
 * Shows a list of month strings fetched from HttpUrlDtdkt.FIND_PUBLISH_MONTH in a pull-to-refresh
 * ZRecyclerView, and opens DtdktClassScheduleByMonthActivity for the tapped month. initView
 * installs the refresh listener and triggers the first pull. Its onRefresh resets mPage and calls
 * requestNotesResources, whose callbacks feed setDataToRecyclerView. setDataToRecyclerView builds
 * the adapter the first time it is called. requestTag keeps the tag of the latest request so
 * onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktClassSheduleListAdapter;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassSheduleListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 功能：灯塔大课堂-课程表
 */
public class DtdktClassScheduleActivity extends BaseActivity {
    private DtdktClassSheduleListAdapter dtdktClassSheduleListAdapter;
    private ZRecyclerView                zRecyclerView;
    /**
     * Reset to 0 on every refresh and not advanced anywhere here, so each reply is handled by the
     * refresh branch in onSuccess.
     */
    private int                          mPage     = 0;
    /**
     * Threshold for detecting the last page: a reply shorter than this puts the list into no-more
     * state.
     */
    private int                          mPageSize = 10;
    /**
     * Slot 0 holds the tag of the most recent request; each request overwrites it, and onDestroy
     * passes the array to ZHttp.cancelRequest.
     */
    private String[]                     requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);

        initView();
        initListener();

        // Paired with analyzeModuleBrowseEnd in onDestroy, which uses the same "dtdkt" key.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtdkt");
    }

    private void initListener() {

    }

    private void initView() {
        setToolbarTitle("课程表");

        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);

        //解决滑动冲突
        zRecyclerView.setIsProceeConflict(true);

        //recyclerView空布局
        View rvEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        // Shown by the recycler when the adapter holds no items, for example after a failed
        // request.
        zRecyclerView.setEmptyView(rvEmptyView);

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                requestNotesResources(true);
            }

            // Left empty, so a pull-up sends no request; setNoMore(true) below also marks the list
            // as complete before any data arrives.
            @Override
            public void onLoadMore() {
            }
        });
        zRecyclerView.setNoMore(true);
        // Starts a refresh from code, which runs onRefresh above and so performs the first
        // request.
        zRecyclerView.refreshWithPull();// 第一次进入触发自动刷新
    }


    /**
     * isClear is captured by the callbacks: true replaces the adapter contents and false appends
     * to them.
     */
    private void requestNotesResources(final boolean isClear) {
        Map<String, String> params = new HashMap<>();

        String url = HttpUrlDtdkt.FIND_PUBLISH_MONTH;
        // The returned tag replaces any earlier one, so only the latest request can be cancelled
        // later.
        requestTag[0] = HttpHeaderUtil.get(url, new ZResponse<DtdktClassSheduleListReply>(DtdktClassSheduleListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassSheduleListReply resObj) {
                if (mPage == 0) {//刷新
                    setDataToRecyclerView(resObj.data, isClear);
                } else {//加载更多
                    setDataToRecyclerView(resObj.data, isClear);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A null list sends setDataToRecyclerView into its failure branch.
                setDataToRecyclerView(null, isClear);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the pull indicator so it is not left running when the screen stops during a
        // request.
        zRecyclerView.setPullLoadMoreCompleted();
    }


    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels the tagged request before super.onDestroy tears the activity down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }


    /**
     * The adapter and its click listener are created on the first call, whether it reports success
     * or failure. Example: a reply of 7 months with isClear true replaces the list, and because 7
     * < 10 the recycler enters no-more state with its hint hidden.
     */
    public void setDataToRecyclerView(List<String> list, boolean isClear) {
        if (dtdktClassSheduleListAdapter == null) {
            dtdktClassSheduleListAdapter = new DtdktClassSheduleListAdapter();
            zRecyclerView.setAdapter(dtdktClassSheduleListAdapter);

            dtdktClassSheduleListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View covertView, int position, String data) {
                    Intent intent = new Intent(mActivity,DtdktClassScheduleByMonthActivity.class);
                    // The tapped month string is read by DtdktClassScheduleByMonthActivity for its
                    // title and its request.
                    intent.putExtra("Month",data);//获取课程按照月份
                    startActivity(intent);
                }
            });

        }
        if (list != null) {//请求成功
            if (isClear) {
                dtdktClassSheduleListAdapter.setDatas(list);
            } else {
                dtdktClassSheduleListAdapter.addDatas(list);
            }
            if (list.size() < mPageSize) {//小于这个数的时候代表没有更多了
                zRecyclerView.setNoMore(true, 20, dtdktClassSheduleListAdapter.getDatas());
                // Hides the no-more hint so nothing extra is drawn at the end of the list.
                zRecyclerView.setIsShowNoMore(false);
            }
            dtdktClassSheduleListAdapter.notifyDataSetChanged();
        } else {//请求失败
            // Here the null list is handed to setDatas regardless of isClear, unlike the success
            // branch.
            dtdktClassSheduleListAdapter.setDatas(list);
            dtdktClassSheduleListAdapter.notifyDataSetChanged();
        }
    }


}
