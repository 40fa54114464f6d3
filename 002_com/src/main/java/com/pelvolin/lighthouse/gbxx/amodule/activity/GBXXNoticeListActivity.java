/*
 * Lists notices in a pull-to-refresh, load-more recycler view and opens the detail screen for a
 * tapped item. A refresh resets mPage to 1 and requests with type 0, which replaces the adapter's
 * items. Load more requests the current mPage with type 1, which appends. mPage advances only
 * after a successful page that leaves the list shorter than the server's count, so a failed load
 * more asks for the same page again. The adapter is created on the first reply, whether that reply
 * succeeds or fails.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXNoticeListAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.NoticeListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 通知公告列表
 */
public class GBXXNoticeListActivity extends BaseActivity {
    private ZRecyclerView              zRecyclerView;
    private GBXXNoticeListAdapter mRecyclerViewAdapter;
    /**
     * 1-based page number sent with the next request. Refresh resets it, and each page that does
     * not complete the list increments it.
     */
    private int                        mPage      = 1;
    private String[]                   requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_branch_announcement_list);
        setToolbarTitle("通知公告");
        init();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator still running when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void init() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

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
        // Starts a pull refresh, which runs onRefresh above and loads page 1 as soon as the screen
        // opens.
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources(final int type) {
        requestTag[0] = GBXXApiMgr.getNoticeList(mPage, new ZResponse<NoticeListReply>(NoticeListReply.class) {
            @Override
            public void onSuccess(Response response, NoticeListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Example: with count 45 and 20 items shown after page 1, mPage becomes 2. Once 45
                // or more items are in the adapter, no-more is set and paging stops.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // Code 204 skips the default error handling. Every error still passes null to
                // setDataToRecyclerView with the same clear flag, which also creates the adapter
                // if needed.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator once the request has finished.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * isClear true replaces the adapter's items with list; false appends list to them.
     */
    public void setDataToRecyclerView(List<NoticeListReply.ListBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXNoticeListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NoticeListReply.ListBean>() {
                @Override
                public void onItemClick(View covertView, int position, NoticeListReply.ListBean data) {

                    // Passes the tapped notice's announcementId under the key "id", the key
                    // GBXXNoticeDetailActivity reads from its bundle.
                    ActivityUtil.startActivity(mActivity, GBXXNoticeDetailActivity.class,"id",data.announcementId);
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
