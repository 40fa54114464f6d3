/*
 * Shows a paged list of announcements fetched 20 at a time. Pull-to-refresh resets mPage to 1 and
 * replaces the list, while load-more appends the page at the current mPage. mPage advances only
 * after a successful page that leaves the adapter below the server's count. The latest request tag
 * is kept so onDestroy can cancel it, and tapping an item sets its status to 1 and opens the
 * detail screen with the item's fields in a bundle.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchAnnouncementListAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse10.beijing.http.entity.NewAnnouncementListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * BranchAnnouncement列表页面
 */

public class BJEBranchAnnouncementListActivity extends BaseActivity {
    /**
     * One-based page to request next; reset on refresh, incremented after a page that leaves more
     * to load.
     */
    private int mPage = 1;
    private ZRecyclerView zRecyclerView;
    private BJEBranchAnnouncementListAdapter mRecyclerViewAdapter;
    /**
     * Holds the tag of the most recent request, overwritten by each call and handed to
     * ZHttp.cancelRequest in onDestroy.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_branch_announcement_list);
        setToolbarTitle("通知公告");
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator when the screen leaves the foreground.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * 初始化组件
     */
    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 and clearing the no-more flag lets load-more work again
                // after an earlier end of list.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                // Type 0 means replace the list and 1 means append, via type == 0 in the
                // callbacks.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        // Starts the first load, which reaches onRefresh and so requests page 1.
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources(final int type) {
        // The page size 20 here is also passed to setNoMore when the end is reached.
        requestTag[0] = BJEBranchApiMgr.getAnnouncementList(mPage, 20, new ZResponse<NewAnnouncementListReply>(NewAnnouncementListReply.class) {
            @Override
            public void onSuccess(Response response, NewAnnouncementListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // With count 45, after pages 1 and 2 the adapter holds 40 < 45, so mPage becomes
                // 3; page 3 brings 5 more, 45 >= 45, so no-more is set and mPage stays 3.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure the same replace-or-append path runs with null data.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so the indicator stops either way.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<NewAnnouncementListReply.ListBean> list, boolean isClear) {
        // Adapter and click listener are created once, on the first response, success or error.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchAnnouncementListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewAnnouncementListReply.ListBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewAnnouncementListReply.ListBean data) {
                    // Items without an id do nothing when tapped.
                    if (!TextUtils.isEmpty(data.announcementId)) {
                        data.status = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.announcementId);
                        bundle.putString("announcementContent", data.announcementContent);
                        bundle.putString("title", "通知公告详情");
                        bundle.putString("announcementTitle", data.announcementTitle);
                        bundle.putLong("publishTime", data.publishTime);
                        ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementDetailActivity.class, "data", bundle);
                        // Redraws the list so the changed status of the tapped item is shown.
                        mRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // isClear is true only for refresh responses.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
