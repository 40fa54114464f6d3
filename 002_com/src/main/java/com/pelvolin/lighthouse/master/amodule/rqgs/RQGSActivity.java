/*
 * Shows the pre-appointment notice news list with pull-to-refresh and load-more, fetching pages
 * from the server. initData sets up the pull callbacks and starts an initial refresh, and both
 * callbacks go through requestData. requestData fetches page mPage and passes the reply to
 * setDataToRecyclerView, which either replaces or extends the adapter's list. mPage is the shared
 * cursor: a refresh resets it to "1", a successful reply moves it to the server's next_page, and a
 * next_page of "-1" ends paging.
 */
package com.pelvolin.lighthouse.master.amodule.rqgs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.amodule.zcfgk.adapter.ZCFGKNewsAdapter;
import com.pelvolin.lighthouse.master.biz.RQGSApiMgr;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.ZCFGKNewsReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 任前公示
 */

public class RQGSActivity extends BaseActivity {

    /**
     * Page cursor sent to the server, a string because next_page arrives as a string. The value
     * "1" also tells requestData to replace the list instead of appending to it.
     */
    private String mPage = "1";
    private ZRecyclerView  zRecyclerView;
    /**
     * Created on the first reply, whether that reply succeeded or failed.
     */
    private ZCFGKNewsAdapter mRecyclerViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rqgs);
        setToolbarTitle("任前公示");
        initData();
    }

    private void initData() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View empty = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(empty);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = "1";
                // Clears the end-of-list state so load-more works again after an earlier refresh
                // reached the last page.
                zRecyclerView.setNoMore(false);
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Starts the first load through onRefresh, so it follows the same path as a manual pull.
        zRecyclerView.refreshWithPull();
    }

    private void requestData() {
        // Captured before the request because mPage can change before the callback runs. For
        // example, page "1" replaces the list, while a later page such as "3" appends to it.
        final boolean isClear = "1".equals(mPage);
        RQGSApiMgr.getNewsList(mPage, new ZResponse<ZCFGKNewsReply>(ZCFGKNewsReply.class) {
            @Override
            public void onSuccess(Response response, ZCFGKNewsReply resObj) {
                setDataToRecyclerView(resObj.list_data, isClear);
                // On "-1", mPage is left as it is and the no-more state blocks further load-more
                // calls until the next refresh.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true, 10, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Failures still go through setDataToRecyclerView, so the adapter exists even when
                // the first load fails.
                setDataToRecyclerView(null, isClear);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, ending whichever pull or load-more indicator
                // is showing.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates and attaches the adapter on first use. After that, it replaces the list when isClear
     * is set and appends to it otherwise.
     */
    private void setDataToRecyclerView(List<NewsBean> list_data, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ZCFGKNewsAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    // Opening a tapped item is handed to NewsSkipUtil with the clicked bean.
                    NewsSkipUtil.skip(mActivity, data);
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list_data);
        } else {
            mRecyclerViewAdapter.addDatas(list_data);
        }
    }
}
