/*
 * Shows a paged list of study-zone columns from queryStudyZone, 20 per request, in a
 * pull-to-refresh list with load-more. A pull resets page to 0 so the reply replaces the adapter
 * contents, while load-more reuses the current page and appends. The page number advances only
 * when a successful reply still leaves items outstanding. Tapping a row opens that column's
 * detail, and the newest request handle is cancelled when the activity is destroyed.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.base.BaseItemClickListener;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import com.pelvolin.frame.http.response.ZResponse;

import lorlevex.adapter.SpecialAdapter2;

import api3.LorlevexApiRequests;
import api3.LorlevexNavigator;

import okhttp3.Response;

import app.http.RequestHelper;

/**
 * 网络学院-专栏列表
 */

public class LorlevexLearningoneActivity extends BaseActivity {
    private ZRecyclerView    recyclerView;
    private SpecialAdapter2  adapter;
    /**
     * Single-slot array handed to RequestHelper.cancelRequests in onDestroy; each loadData call
     * overwrites it with the newest handle.
     */
    private String[]         requestHandle = new String[1];
    /**
     * Zero-based page index sent with each request; onSuccess reads it again to choose between
     * replacing and appending.
     */
    private int              page=0;//页码 如果为首次就为0

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_learningzone);
        setToolbarTitle("学习专区");
        initView();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    private void initView() {
        TextView help = (TextView) getView(R.id.btn_lorlevex_help);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn(help);

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        adapter = new SpecialAdapter2();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseItemClickListener<LorlevexSpecialReply.DataBean>() {
            @Override
            public void onItemClick(View v, int position, LorlevexSpecialReply.DataBean dataBean) {
                LorlevexNavigator.startSpecialDetail(LorlevexLearningoneActivity.this, dataBean);
            }
        });

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clears the end-of-list state left by an earlier last page, so load-more works
                // again after a refresh; page must be 0 before loadData so the reply replaces the
                // old rows.
                recyclerView.setIsShowNoMore(false);
                recyclerView.setNoMore(false);
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        recyclerView.refreshWithPull();
    }

    private void loadData() {
        // The page size is fixed at 20, and totalelements in the reply is the only signal for when
        // paging stops.
        requestHandle[0] = LorlevexApiRequests.queryStudyZone(page, 20, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSpecialReply lorlevexSpecialReply) {
                try {
                    if (page == 0) {
                        adapter.setDatas(lorlevexSpecialReply.datalist);
                    } else {
                        adapter.addDatas(lorlevexSpecialReply.datalist);
                    }
                    // Example with totalelements 45: page 0 gives 20 items and page becomes 1,
                    // page 1 gives 40 and page becomes 2, page 2 gives 45, so the no-more state is
                    // set and page stays at 2.
                    if (adapter.getItemCount() >= lorlevexSpecialReply.totalelements) {
                        recyclerView.setIsShowNoMore(true);
                        recyclerView.setNoMore(true);
                    } else {
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the refresh or load-more indicator once the request has completed.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
