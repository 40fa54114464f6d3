/*
 * Shows a paged honor list below a logo header, with the toolbar padded for a transparent status
 * bar. The first load runs in lazyLoad, not in createView. Requests go through the API manager,
 * and the tag of the latest one is kept so onDestroy can cancel it. The adapter is created on the
 * first result. The page advances only after a successful response that still leaves items missing
 * from the server's total count.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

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
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixHonorListAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.entity.HonorListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class NewBrisaNixHonorListFragment extends BaseFrameFrag implements View.OnClickListener {
    private TextView                    toolbarBtnLeft;
    private ZRecyclerView               zRecyclerView;
    private NewBrisaNixHonorListAdapter mRecyclerViewAdapter;


    /**
     * Next page to request. It advances only on success, so a failed load more asks for the same
     * page again.
     */
    private int      mPage      = 1;

    /**
     * Single slot holding the tag of the latest request. Each call overwrites it.
     */
    private String[] requestTag = new String[1];

    public static NewBrisaNixHonorListFragment newInstance() {
        NewBrisaNixHonorListFragment fragment = new NewBrisaNixHonorListFragment();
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


    /**
     * 调整标题栏布局参数
     * 增加top，因为透明状态栏，所以必须修改布局
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        // Growing the height by the same amount as the top padding keeps the toolbar's own content
        // area unchanged. For example, 48px plus a 24px status bar gives 72px.
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load indicator left running when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request before teardown so its callbacks don't act on a destroyed
        // view.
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
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // No page reset here; mPage already points to the next page after the last
                // successful load.
                requestCourseResources(1);
            }
        });
    }

    public void requestCourseResources(final int type) {
        requestTag[0] = NewBrisaNixApiMgr.getHonorList(mPage, 20, new ZResponse<HonorListReply>(HonorListReply.class) {
            @Override
            public void onSuccess(Response response, HonorListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Compares the rows held against the server's total count. With a count of 45 and
                // pages of 20, 20 and 5, mPage goes 1→2→3, and after the third page 45 >= 45 ends
                // loading.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                }
                else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failure sends a null list down the same path. On a refresh it replaces the
                // items; on a load more it goes to addDatas.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }

        });
    }


    public void setDataToRecyclerView(List<HonorListReply.DataBean> list, boolean isClear) {
        // The adapter is created and attached on the first response, whether that response
        // succeeded or failed.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixHonorListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        }
        else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                // Closes the hosting activity outright instead of going back.
                mActivity.finish();
                break;
        }
    }
}
