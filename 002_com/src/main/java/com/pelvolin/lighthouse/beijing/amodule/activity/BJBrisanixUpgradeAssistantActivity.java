/*
 * Shows a paged list of upgrade announcements with pull refresh and load-more. Both actions share
 * pageNo: a refresh resets it to 1, and a load-more increments it before requestData sends it. The
 * response callbacks read pageNo again to decide between replacing and appending. They also mark
 * the end of paging, and roll pageNo back when a later page fails. Tapping an item with a
 * non-empty announcementId opens BJBrisanixUpgradeAssistantDetailActivity with that id.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.NewBrisanixRecyclerViewUpgradeAssistantAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.UpgradeAssistantListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

/**
 * @desc e支部助手–升级公告列表页
 */
public class BJBrisanixUpgradeAssistantActivity extends BaseActivity {

    private ZRecyclerView mainRecyclerview;
    private NewBrisanixRecyclerViewUpgradeAssistantAdapter newBrisanixRecyclerViewUpgradeAssistantAdapter;
    /**
     * The next page to request, starting at 1. It is changed by the pull listener and by onError,
     * and read by every response callback.
     */
    private int pageNo = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_activity_upgrade_assistant);
        setToolbarTitle("e支部助手");

        initView();
        initData();
    }

    private void initData() {
        mainRecyclerview.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; onError takes it back if that page fails.
                pageNo++;
                requestData();
            }
        });
        // Starts the first load through onRefresh, which sets pageNo to 1.
        mainRecyclerview.refreshWithPull();
    }

    private void initView() {
        mainRecyclerview = (ZRecyclerView) getView(R.id.zrecyclerview);
        newBrisanixRecyclerViewUpgradeAssistantAdapter = new NewBrisanixRecyclerViewUpgradeAssistantAdapter();
        mainRecyclerview.setIsShowNoMore(false);
        mainRecyclerview.setAdapter(newBrisanixRecyclerViewUpgradeAssistantAdapter);
        mainRecyclerview.setIsProceeConflict(true);
        mainRecyclerview.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        ZRecycleViewDivider divider = new ZRecycleViewDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.gray_mid));
        mainRecyclerview.addItemDecoration(divider);

        mainRecyclerview.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<UpgradeAssistantListReply.UpgradeAssistant>() {
            @Override
            public void onItemClick(View covertView, int position, UpgradeAssistantListReply.UpgradeAssistant data) {
                // Items without an announcementId do nothing when tapped.
                if (!TextUtils.isEmpty(data.announcementId)) {
                    goToDetail(data.announcementId);
                }
            }
        });
    }

    private void goToDetail(String id) {
        Intent intent = new Intent(BJBrisanixUpgradeAssistantActivity.this, BJBrisanixUpgradeAssistantDetailActivity.class);
        // The detail screen reads this value with getStringExtra("announcementId").
        intent.putExtra("announcementId", id);
        startActivity(intent);
    }

    private void requestData() {
        BJEBranchApiMgr.requestUpgradeAssistant(pageNo, new ZResponse<UpgradeAssistantListReply>(UpgradeAssistantListReply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantListReply resObj) {
                // Only page 1 clears the adapter, so a refresh replaces the list and later pages
                // append to it.
                if (pageNo == 1) {
                    newBrisanixRecyclerViewUpgradeAssistantAdapter.clearDatas();
                }
                // An empty page ends paging. On page 1 the adapter is also given null, so nothing
                // is shown.
                if (resObj.data == null || resObj.data.isEmpty()) {
                    mainRecyclerview.setNoMore(true);
                    if (pageNo == 1) {
                        newBrisanixRecyclerViewUpgradeAssistantAdapter.setDatas(null);
                    }
                } else {
                    newBrisanixRecyclerViewUpgradeAssistantAdapter.addDatas(resObj.data);
                }
                mainRecyclerview.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int type, String errorMsg) {
                super.onError(type, errorMsg);

                mainRecyclerview.setPullLoadMoreCompleted();

                if (pageNo == 1) {//刷新时出错，设置无更多
                    mainRecyclerview.setNoMore(true);
                    newBrisanixRecyclerViewUpgradeAssistantAdapter.setDatas(null);
                } else {
                    // Rolls back the failed page so the next load-more asks for it again; for
                    // example, a failure on page 3 sets pageNo back to 2, and the next load-more
                    // requests 3.
                    pageNo--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mainRecyclerview.setPullLoadMoreCompleted();
                // Runs after either path: if the adapter holds no items, paging is marked finished
                // and the adapter is reset with null data.
                if (newBrisanixRecyclerViewUpgradeAssistantAdapter.getDatas().isEmpty()) {
                    mainRecyclerview.setNoMore(true);
                    newBrisanixRecyclerViewUpgradeAssistantAdapter.setDatas(null);
                }
            }
        });
    }
}
