/*
 * Shows the announcement list page by page, 20 items per request. Pulling to refresh resets to
 * page 1 and replaces the list (type 0), while loading more appends to it (type 1). loadData
 * fetches the page held in pageIndex and hands the result to bindList. Tapping an item marks it as
 * read and opens the detail screen with the item's fields in a bundle. The handle of the pending
 * request is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewAnnouncementListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.adapter3.AnnouncementListAdapter;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import okhttp3.Response;

public class NewBrisaNixAnnouncementListActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private AnnouncementListAdapter adapter;
    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh, and only goes up after
     * a successful page that still leaves items on the server.
     */
    private int pageIndex = 1;
    /**
     * A single slot for the handle of the latest list request; each loadData call overwrites it.
     */
    private String[] requestHandles = new String[1];

    private void initRes() {
        //通知公告列表
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);

        recyclerView.G(emptyView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 1 and clears the no-more flag, so a list that had
                // reached its end can page again.
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
        recyclerView.A();
    }

    /**
     * isCleanData true replaces the adapter's items and false appends to them. The adapter and its
     * click listener are created only on the first call, so the listener is attached once.
     */
    public void bindList(List<NewAnnouncementListReply.ListBean> list, boolean isCleanData) {
        if (adapter == null) {
            adapter = new AnnouncementListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<NewAnnouncementListReply.ListBean>() {
                @Override
                public void onItemClick(View view, int position, NewAnnouncementListReply.ListBean itemData) {
                    if (!TextUtils.isEmpty(itemData.announcementId)) {
                        // Sets the item's status to 1 locally, so the notifyDataSetChanged below
                        // redraws the row after the detail screen starts.
                        itemData.status = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", itemData.announcementId);
                        bundle.putString("announcementContent", itemData.announcementContent);
                        bundle.putString("title", "通知公告详情");
                        bundle.putString("announcementTitle", itemData.announcementTitle);
                        bundle.putLong("publishTime", itemData.publishTime);
                        ActivityUtil.startActivity(mActivity,NewBrisaNixAnnouncementDetailActivity.class,"data",bundle);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (isCleanData) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_branch_announcement_list);
        setToolbarTitle("通知公告");
        initRes();
    }

    @Override
    public void onDestroy() {
        // Cancels the outstanding list request before the activity is torn down.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    public void loadData(final int type) {
        requestHandles[0] = BranchRequests.getAnnouncementList(pageIndex, 20, new ZResponse<NewAnnouncementListReply>(NewAnnouncementListReply.class) {
            @Override
            public void onSuccess(Response call, NewAnnouncementListReply newAnnouncementListReply) {
                bindList(newAnnouncementListReply.data, type == 0);
                // Example: count is 45; after pages 1 and 2 the adapter holds 40, which is below
                // 45, so pageIndex becomes 3; page 3 brings the total to 45 and pageIndex is not
                // advanced.
                if (adapter.getItemCount() >= newAnnouncementListReply.count) {
                    recyclerView.S(true, 20, adapter.getDatas());
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int responseCode, String msg) {
                super.onError(responseCode, msg);
                // On failure a null list is bound, using the same replace or append choice that
                // success would use.
                bindList(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
