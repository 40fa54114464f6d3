/*
 * Shows a paged list of honors under a fixed header row, fetching 20 items per request. The pull
 * listener's refresh resets mPage to 1 and replaces the adapter's rows, while load-more appends to
 * them. After each successful page, mPage advances only while the adapter still holds fewer items
 * than the reply's count; otherwise the list is marked as having no more. The one-slot requestTag
 * keeps the latest request's tag so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchHonorListAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse10.beijing.http.entity.HonorListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class BJEBranchHonorListFragment extends BaseFrameFrag implements View.OnClickListener {
    private TextView              toolbarBtnLeft;
    private ZRecyclerView         zRecyclerView;
    /**
     * Next page to request, starting at 1; it advances only after a page arrives and the total has
     * not yet been reached.
     */
    private int                   mPage = 1;
    /**
     * Each new request overwrites the single slot, so onDestroy cancels whatever request was
     * started last.
     */
    private String[]              requestTag = new String[1];
    private BJEBranchHonorListAdapter mRecyclerViewAdapter;

    public static BJEBranchHonorListFragment newInstance() {
        BJEBranchHonorListFragment fragment = new BJEBranchHonorListFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_honorlist;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        initRes();
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        // The toolbar grows by the status-bar height so the added top padding does not squeeze its
        // content, e.g. a 150px toolbar under a 60px status bar becomes 210px with 60px of top
        // padding.
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // The first load goes through the pull refresh, which calls onRefresh and so requests page
        // 1.
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator still showing when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        toolbarBtnLeft.setOnClickListener(this);

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);

        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_new_branch_honor_logo, null);
        zRecyclerView.addHeaderView(headerView);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Re-enables load-more, which an earlier final page may have switched off.
                zRecyclerView.setNoMore(false);
                // Type 0 makes the results replace the list; type 1 in onLoadMore makes them
                // append, as checked by the type == 0 tests in the callbacks.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
    }

    public void requestCourseResources(final int type) {
        requestTag[0] = BJEBranchApiMgr.getHonorList(mPage, 20, new ZResponse<HonorListReply>(HonorListReply.class) {
            @Override
            public void onSuccess(Response response, HonorListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Example with count 45: page 1 leaves 20 rows, so mPage becomes 2; page 2 leaves
                // 40, so mPage becomes 3; page 3 leaves 45, and 45 >= 45 marks no more while mPage
                // stays 3.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // mPage is not advanced here, so the next load-more asks for the same page again.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull or load indicator once the request ends.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public  void setDataToRecyclerView(List<HonorListReply.DataBean> list, boolean isClear) {
        // The adapter is created and attached when the first data arrives, and is reused for every
        // later page.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchHonorListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            // The back button closes the hosting activity.
            mActivity.finish();
        }
    }

}
