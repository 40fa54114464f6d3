/*
 * Loads a ranking list from the server page by page into a pull-to-refresh list, under a toolbar
 * whose left button goes back. mPage holds the page value the server returns: a refresh resets it
 * to "1", and each success replaces it with next_page until the server sends "-1", which turns off
 * load-more. The type passed to getDataFromServer decides whether a response replaces the list (0)
 * or is appended to it (1). Only the tag of the latest request is kept, and onDestroy cancels that
 * request.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReadingRankingListAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderRecommendListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 排行榜
 */
public class ReadingRankingFragment extends BaseFragment implements View.OnClickListener {
    private ZRecyclerView              zRecyclerView;
    private ReadingRankingListAdapter  mRecyclerViewAdapter;
    /**
     * Overwritten by each request, so only the latest one can be cancelled.
     */
    private String requestTag;
    /**
     * Taken as is from the server's next_page; it is never computed locally.
     */
    private String     mPage = "1";

    public static ReadingRankingFragment newInstance() {
        Bundle                  args = new Bundle();
        ReadingRankingFragment fragment = new ReadingRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops any pull or load indicator still showing when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request before teardown, so its callbacks do not touch the list.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reading_ranking;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        resizeHeaderLayout();
        TextView tbLeft = (TextView) getView(R.id.toolbar_btn_left);
        tbLeft.setOnClickListener(this);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = "1";
                zRecyclerView.setNoMore(false);
                // 0 makes the response replace the current rows.
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // 1 appends, using the mPage left by the last successful response.
                getDataFromServer(1);
            }
        });
        super.createView(savedInstanceState);
    }

    /**
     * 重新调整头部View的大小
     */
    private void resizeHeaderLayout() {
        //初始化toolbar
        RelativeLayout rlTab    = (RelativeLayout) getView(R.id.rl_toolbar);
        // The status bar height is added as top padding and also to the fixed height. For example,
        // a 150px bar with a 60px status bar becomes 210px tall and keeps 150px for its content.
        int            statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
         // The first load starts through onRefresh, which also resets mPage.
         zRecyclerView.refreshWithPull();
    }

    /**
     * 从网络请求排行数据
     */
    public void getDataFromServer(final int type) {
        requestTag = ReaderApiMgr.requestRakingData(mPage, new ZResponse<ReaderRecommendListReply>(ReaderRecommendListReply.class) {
            @Override
            public void onSuccess(Response response, ReaderRecommendListReply readerRecommendListReply) {
                setDataToRecyclerView(readerRecommendListReply.list_data, type == 0);
                // "-1" marks the last page; mPage keeps its old value and load-more is disabled.
                if ("-1".equals(readerRecommendListReply.next_page)) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage = readerRecommendListReply.next_page;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Keeps the same replace-or-append choice but passes no data, so the adapter
                // decides how a failure shows.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The indicator is stopped here rather than in onSuccess or onError.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 将网络请求的数据设置到RecyclerView中
     */
    public void setDataToRecyclerView(ArrayList<ReaderResourceInfo> list, boolean isClear) {
        // Created on the first response, success or error.
        if (null == mRecyclerViewAdapter) {
            mRecyclerViewAdapter = new ReadingRankingListAdapter(this);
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
        // Only the toolbar's left button is handled.
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        }
    }
}
