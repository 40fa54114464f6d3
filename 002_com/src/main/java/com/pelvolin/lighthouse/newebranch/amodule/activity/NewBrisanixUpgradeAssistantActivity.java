/*
 * Lists branch assistant announcements page by page in a pull-to-refresh list. A refresh sets
 * pageNo to 1 and load-more raises it before each request; the response callback reads pageNo to
 * decide whether to clear the adapter, and a failed later page steps pageNo back so the next
 * load-more asks for the same page again. Tapping an item with a non-empty announcementId opens
 * the detail screen for that id.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisanixRecyclerViewUpgradeAssistantAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.UpgradeAssistantListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class NewBrisanixUpgradeAssistantActivity extends BaseActivity {

    /**
     * Pages start at 1. The listener changes this before each request and the response callback
     * reads it, so it must not change between the two.
     */
    private int pageNo = 1;
    private ZRecyclerView zRecyclerView;//加载数据空视图+加载更多+下拉刷新

    private NewBrisanixRecyclerViewUpgradeAssistantAdapter newBrisanixRecyclerViewUpgradeAssistantAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_activity_upgrade_assistant);
        setToolbarTitle("e支部助手");
        initView();
        initData();
    }

    private void initData() {
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response callback clear the old rows.
                pageNo = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Example: after page 2 has loaded this asks for page 3; if that request fails,
                // onError sets it back to 2.
                pageNo++;
                requestData();
            }
        });
        zRecyclerView.refreshWithPull();
    }

    private void initView() {
        zRecyclerView = getView(R.id.zrecyclerview);

        newBrisanixRecyclerViewUpgradeAssistantAdapter = new NewBrisanixRecyclerViewUpgradeAssistantAdapter();

        // The "no more" footer is hidden even when setNoMore(true) is called.
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setAdapter(newBrisanixRecyclerViewUpgradeAssistantAdapter);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        ZRecycleViewDivider zRecycleViewDivider = new ZRecycleViewDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.gray_mid));
        zRecyclerView.addItemDecoration(zRecycleViewDivider);

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<UpgradeAssistantListReply.UpgradeAssistant>() {
            @Override
            public void onItemClick(View covertView, int position, UpgradeAssistantListReply.UpgradeAssistant data) {
                // Items without an announcementId do nothing when tapped.
                if (!TextUtils.isEmpty(data.announcementId)) {
                    goToDetail(data.announcementId);
                }
            }
        });
    }

    private void goToDetail(String announcementId) {
        Intent intent = new Intent(this, NewBrisanixUpgradeAssistantDetailActivity.class);
        intent.putExtra("announcementId", announcementId);
        startActivity(intent);
    }

    private void requestData() {
        NewBrisaNixApiMgr.requestUpgradeAssistant(pageNo, new ZResponse<UpgradeAssistantListReply>(UpgradeAssistantListReply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantListReply resObj) {
                // Page 1 clears the adapter first, so a refresh replaces the rows instead of
                // adding to them.
                if (pageNo == 1) {
                    newBrisanixRecyclerViewUpgradeAssistantAdapter.clearDatas();
                }
                // An empty page ends paging; on page 1 the adapter is also given null so the empty
                // view can show.
                if (resObj.data == null || resObj.data.isEmpty()) {
                    zRecyclerView.setNoMore(true);
                    if (pageNo == 1) {
                        newBrisanixRecyclerViewUpgradeAssistantAdapter.setDatas(null);
                    }
                } else {
                    newBrisanixRecyclerViewUpgradeAssistantAdapter.addDatas(resObj.data);
                }

                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                zRecyclerView.setPullLoadMoreCompleted();
                // A failed first page leaves an empty list; a failed later page keeps the rows and
                // undoes the pageNo increase.
                if (pageNo == 1) {
                    zRecyclerView.setNoMore(true);
                    newBrisanixRecyclerViewUpgradeAssistantAdapter.setDatas(null);
                } else {
                    pageNo--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
                // Runs after success or error: if no rows are left, paging is stopped and the
                // adapter is given null so the empty view shows.
                if (newBrisanixRecyclerViewUpgradeAssistantAdapter.getDatas().isEmpty()) {
                    zRecyclerView.setNoMore(true);
                    newBrisanixRecyclerViewUpgradeAssistantAdapter.setDatas(null);
                }
            }
        });
    }
}
