/*
 * Shows a paged ranking of study hours. initRes wires the recycler view's refresh and load-more
 * callbacks to loadTimeRank, which requests the current page through GbxxApi and feeds info.data
 * to updateList. Paging state lives in the page field, and the latest request id is kept in
 * requestIds so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import app.adapter4.TimeRankAdapter;
import api4.GbxxApi;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 学时排行榜
 */
public class GBXXTimeRankActivity extends BaseActivity {


    /**
     * Counted from 1. It is reset on refresh and advanced after a successful load that leaves
     * fewer items than info.count.
     */
    private int page = 1;
    private String[] requestIds = new String[1];
    private TimeRankAdapter adapter;
    private ZRecyclerView recyclerView;

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Clearing the no-more flag together with the page reset lets load-more run again
                // after a refresh.
                page = 1;
                recyclerView.setNoMore(false);
                loadTimeRank(0);
            }

            @Override
            public void onLoadMore() {
                loadTimeRank(1);
            }
        });
        recyclerView.A();
    }

    /**
     * Creates and attaches the adapter lazily; rows get no click listener. A refresh replaces the
     * items and a load-more appends them.
     */
    public void updateList(List<TimeRankReply.DataBean> assets, boolean isRefresh) {
        if (adapter == null) {
            adapter = new TimeRankAdapter();
            recyclerView.setAdapter(adapter);
        }

        if (isRefresh) {
            adapter.setDatas(assets);
        } else {
            adapter.addDatas(assets);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("学时排行");
        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestIds);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * A mode of 0 replaces the list, and any other value appends to it.
     */
    public void loadTimeRank(final int mode) {
        requestIds[0] = GbxxApi.requestTimeRankPageBySize(page, new ZResponse<TimeRankReply>(TimeRankReply.class) {
            @Override
            public void onSuccess(Response call, TimeRankReply info) {
                GBXXTimeRankActivity.this.updateList(info.data, mode == 0);
                // For example, with count 12 and 10 items held, page advances to 2. Once a later
                // page brings the total to 12, the list is marked as having no more items and page
                // stays where it is.
                if (adapter.getItemCount() >= info.count) {
                    recyclerView.setNoMore(true);
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int s, String errorMsg) {
                // Status 204, the HTTP no-content status, skips the base error handling. The page
                // is not changed on error, so a retry fetches the same page.
                if (s != 204) {
                    super.onError(s, errorMsg);
                }
                GBXXTimeRankActivity.this.updateList(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

}
