/*
 * Shows a paged list of notices. init wires the recycler view's refresh and load-more callbacks to
 * loadNotices, which fetches the current page through GbxxApi and hands the rows to updateList.
 * Clicking a row opens GBXXNoticeDetailActivity, with that row's announcementId passed under the
 * "id" key. The page counter and the one-slot requestIds array are shared by these callbacks, and
 * onDestroy cancels the request held in that slot.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.NoticeListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import app.adapter4.AnnouncementAdapter;
import api4.GbxxApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 通知公告列表
 */
public class GBXXNoticeListActivity extends BaseActivity {


    /**
     * The next page to request, counted from 1. A refresh resets it to 1, and it advances only
     * after a successful load that leaves the list short of the server's total.
     */
    private int page = 1;
    /**
     * A single slot that every loadNotices call overwrites, so onDestroy can cancel only the
     * latest request.
     */
    private String[] requestIds = new String[1];
    private AnnouncementAdapter adapter;
    private ZRecyclerView recyclerView;

    private void init() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {

            @Override
            public void onRefresh() {
                // Resetting the page and clearing the no-more state before fetching makes a
                // refresh start from the first page again, even after the list was marked
                // complete.
                page = 1;
                recyclerView.setNoMore(false);
                loadNotices(0);
            }

            @Override
            public void onLoadMore() {
                loadNotices(1);
            }
        });
        recyclerView.A();
    }

    /**
     * The adapter is created on the first result, so its click listener is attached only once. A
     * refresh replaces the items, while a load-more appends them.
     */
    public void updateList(List<NoticeListReply.ListBean> notices, boolean isRefresh) {
        if (adapter == null) {
            adapter = new AnnouncementAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<NoticeListReply.ListBean>() {
                @Override
                public void onItemClick(View view, int position, NoticeListReply.ListBean datasBean) {
                    ActivityUtil.startActivity(mActivity, GBXXNoticeDetailActivity.class, "id", datasBean.announcementId);
                }
            });
        }

        if (isRefresh) {
            adapter.setDatas(notices);
        } else {
            adapter.addDatas(notices);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_branch_announcement_list);
        setToolbarTitle("通知公告");
        init();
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
     * A mode of 0 means refresh and any other value means load-more; the mode only decides whether
     * updateList replaces or appends.
     */
    public void loadNotices(final int mode) {
        requestIds[0] = GbxxApi.requestNoticeList(page, new ZResponse<NoticeListReply>(NoticeListReply.class) {

            @Override
            public void onSuccess(Response call, NoticeListReply info) {
                GBXXNoticeListActivity.this.updateList(info.data, mode == 0);
                // For example, with info.count 25 and 20 items held after page 1, 20 < 25, so page
                // becomes 2. When page 2 adds 5 more items, 25 >= 25 and the page is not advanced
                // again.
                if (adapter.getItemCount() >= info.count) {
                    recyclerView.S(true, 20, adapter.getDatas());
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int s, String errorMsg) {
                // Status 204, the HTTP no-content status, skips the base error handling. The page
                // counter is never changed on error, so the next load-more asks for the same page.
                if (s != 204) {
                    super.onError(s, errorMsg);
                }
                // Calling updateList with null still creates the adapter when the very first load
                // fails.
                GBXXNoticeListActivity.this.updateList(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

}
