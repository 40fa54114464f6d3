/*
 * Shows a paged ranking list fetched through GBXXApiMgr.getTimeRankList, with pull-to-refresh and
 * load more. A refresh resets mPage to 1 and replaces the adapter's items; load more appends the
 * next page. mPage advances only while the adapter holds fewer items than the reply's count. When
 * the count is reached, load more is switched off. The rows have no click handling.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXTimeRankAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class GBXXTimeRankActivity extends BaseActivity {
    private ZRecyclerView          zRecyclerView;
    private GBXXTimeRankAdapter mRecyclerViewAdapter;
    /**
     * 1-based page number for the next request. It is reset by refresh and incremented only after
     * an incomplete page.
     */
    private int                    mPage      = 1;
    private String[]               requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("学时排行");
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);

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
        // Starts a pull refresh, which runs onRefresh and loads page 1 when the screen opens.
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources(final int type) {
        requestTag[0] = GBXXApiMgr.getTimeRankList(mPage, new ZResponse<TimeRankReply>(TimeRankReply.class) {
            @Override
            public void onSuccess(Response response, TimeRankReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Example: count 25 with 20 rows after page 1 moves mPage to 2. After page 2 the
                // adapter holds 25 rows, so no-more is set.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // Code 204 skips the default error handling. Every error still calls
                // setDataToRecyclerView with null, which also creates the adapter if this was the
                // first reply.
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

    public void setDataToRecyclerView(List<TimeRankReply.DataBean> list, boolean isClear) {
        // The adapter is created on the first reply, success or error, and is attached to the view
        // only once.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXTimeRankAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        // isClear true replaces the adapter's items; false appends them.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

}
