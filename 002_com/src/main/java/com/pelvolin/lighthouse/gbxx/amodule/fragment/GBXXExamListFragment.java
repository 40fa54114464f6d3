/*
 * Shows a paged list of exams for either the personal or the collective case, chosen by the
 * userFlag argument. For personal use ("0") the toolbar is hidden and loading starts as soon as
 * the view is created. For collective use the toolbar is padded for the status bar and loading
 * waits for lazyLoad. Refresh and load-more both go through requestCourseResources, which fills
 * the adapter and advances mPage. A tap opens the exam detail screen only while the exam is in
 * progress, and its result can refresh the list.
 */
package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXExamDetailActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXExamListAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class GBXXExamListFragment extends BaseFragment implements View.OnClickListener {

    private ZRecyclerView zRecyclerView;
    private GBXXExamListAdapter mRecyclerViewAdapter;
    /**
     * The single slot keeps the latest exam request's tag, so onDestroy can pass the array to
     * ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];
    /**
     * This is the 1-based page for the next request. It is reset by refresh and advanced after
     * replies that do not end the list.
     */
    private int mPage = 1;
    private String userFlag;//个人，集体的标示，0-个人，1-集体
    private TextView toolbarBtnLeft;

    public static GBXXExamListFragment newInstance(String userFlag) {
        Bundle args = new Bundle();
        args.putString("userFlag", userFlag);
        GBXXExamListFragment fragment = new GBXXExamListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This reads the flag stored by newInstance. getArguments is non-null here because
        // newInstance always sets arguments.
        userFlag = getArguments().getString("userFlag");
    }

    @Override
    public void onStop() {
        super.onStop();
        // This ends any pull or load-more indicator still showing when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // The pending request is cancelled by its tag before the base teardown, so a late reply
        // does not try to update this fragment.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_exam;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        resizeHeaderLayout();

        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        toolbarBtnLeft.setOnClickListener(this);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(mActivity,R.layout.view_pullrecycler_empty);
        // The no-more footer is turned off, so reaching the end shows nothing extra.
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);

            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        // For personal exams the first refresh starts during createView, and lazyLoad skips its
        // own refresh. That way the list loads exactly once either way.
        if ("0".equals(userFlag)) {//第一次加载
            zRecyclerView.refreshWithPull();
        }
        super.createView(savedInstanceState);
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        if ("0".equals(userFlag)) {//个人不需要显示任何头部
            rlTab.setVisibility(View.GONE);
        } else {
            int mStatusHeight = ScreenUtil.getStatusBarHeight(mActivity);
            rlTab.setPadding(0, mStatusHeight, 0, 0);
            rlTab.getLayoutParams().height += mStatusHeight;
        }
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        if (!"0".equals(userFlag)) {//集体的考试需要刷新列表
            zRecyclerView.refreshWithPull();
        }
    }

    // type: 0 - refresh, 1 - load more
    public void requestCourseResources(final int type) {
        // userFlag goes to the server with the page, so personal and collective lists come from
        // the same endpoint.
        requestTag[0] = GBXXApiMgr.getExamList(mPage, userFlag, new ZResponse<ExamListReply>(ExamListReply.class) {
            @Override
            public void onSuccess(Response response, ExamListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // The non-zero check keeps an empty list from being marked as ended. With count 0
                // and no rows, mPage still rises to 2. Example with 20 rows per reply: if count is
                // 25, page 1 leaves 20 < 25, and page 2 brings 25, which stops loading.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count && mRecyclerViewAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // 204 skips the base error handler. Every error still passes null to
                // setDataToRecyclerView, so the adapter gets created and a refresh goes to
                // setDatas.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<ExamListReply.DataBean> list, boolean isClear) {
        // The adapter and its click listener are set up once, on the first reply. Later calls only
        // replace or append data.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXExamListAdapter(this);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ExamListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, ExamListReply.DataBean data) {
                    clickExam(data);
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    private void clickExam(final ExamListReply.DataBean data) {
        //仅在考试进行中时打开详情
        long curTime = System.currentTimeMillis();
        // The start is taken at 00:00:00 of the start date, and the end at 23:59:59 of the end
        // date. Both dates count as exam days.
        long startTime = CalendarUtil.getCalendarWithTime(data.startTime, 0, 0, 0).getTimeInMillis();
        long endTime = CalendarUtil.getCalendarWithTime(data.endTime, 23, 59, 59).getTimeInMillis();
        // The states are 0 for not started yet, 1 for in progress, 2 when examFlag marks it ended,
        // and 3 when past the end time. For example, an exam starting and ending on the same date,
        // clicked at noon that day, gets 1.
        int stateFlag = 0;

        if ("2".equals(data.examFlag)) {//已经结束
            stateFlag = 2;
        } else if (curTime >= startTime && curTime < endTime) {//正在考试中
            stateFlag = 1;
        } else if (curTime >= endTime) {//超过考试结束时间
            stateFlag = 3;
        }
        // States 0, 2 and 3 do nothing on tap. Only state 1 opens the detail screen.
        if (stateFlag == 1) {
            startExamListDetail(data, stateFlag);
        }
    }

    /**
     * The detail screen gets the exam's unifiedId and the state. When called from clickExam, the
     * state is always 1.
     */
    public void startExamListDetail(final ExamListReply.DataBean data, int stateFlag) {
        Intent intent = new Intent(mActivity, GBXXExamDetailActivity.class);
        intent.putExtra("id", data.unifiedId);
        intent.putExtra("stateFlag", stateFlag);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data1) {
                if (resultCode == Activity.RESULT_OK || "0".equals(data.examFlag)) {//如果回调的时候数据改变了或者是个人的考试，则需要更新列表
                    zRecyclerView.refreshWithPull();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the left toolbar button is handled, and it closes the host activity outright.
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.finish();
        }
    }
}
