/*
 * Shows a paged, pull-to-refresh list of organization log entries and opens a detail screen chosen
 * by each entry's type code. lazyLoad starts a pull refresh. The refresh listener reloads page 1
 * and replaces the list, while load-more appends the current page. After a successful page, mPage
 * advances only while the adapter still holds fewer items than the server's total count; otherwise
 * the list is marked as having no more. The latest request's tag is kept so onDestroy can cancel
 * it.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchAnnouncementDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgLogDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJBrisanixStudyDetailsActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOrgLogAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.OrgLogListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 支部组织生活-组织日志
 */

public class BJEBranchOrgLogListFragment extends BaseFrameFrag implements View.OnClickListener {
    private TextView toolbarBtnLeft;
    private ZRecyclerView                      zRecyclerView;
    private BJEBranchOrgLogAdapter             mRecyclerViewAdapter;
    /**
     * Next page to request. Refresh resets it to 1, and onSuccess advances it only while items
     * remain unloaded, so a failed load-more retries the same page.
     */
    private int                 mPage      = 1;
    /**
     * Each request overwrites slot 0, so only the most recent request is cancelled in onDestroy.
     */
    private String[]            requestTag = new String[1];

    public static BJEBranchOrgLogListFragment newInstance() {
        BJEBranchOrgLogListFragment fragment = new BJEBranchOrgLogListFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_bjebranch_orgstudy;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // Pulling to refresh fires the onRefresh listener registered in createView, which loads
        // the first page.
        zRecyclerView.refreshWithPull();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        toolbarBtnLeft = (TextView) getView(R.id.toolbar_btn_left);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        toolbarBtnLeft.setOnClickListener(this);
        //设置解决滑动冲突
        zRecyclerView.setIsProceeConflict(true);

        zRecyclerView.setEmptyView(mActivity, R.layout.view_pullrecycler_empty);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing the no-more flag on refresh lets load-more work again after an earlier
                // page reached the total count.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                // Type 0 makes the callback replace the adapter's data rather than append to it.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // mPage was already advanced by the previous successful page, so this requests the
                // next unloaded page.
                requestCourseResources(1);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any pull or load-more indicator that is still showing when the fragment leaves the
        // screen.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * type 0 replaces the list and any other value appends; the page sent is whatever mPage holds
     * at call time.
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = BJEBranchApiMgr.getOrgLogList(mPage,
                new ZResponse<OrgLogListReply>(OrgLogListReply.class) {
                    @Override
                    public void onSuccess(Response response, OrgLogListReply resObj) {
                        setDataToRecyclerView(resObj.data, type == 0);
                        // Example: if count is 45 and the adapter holds 40 after this page, mPage
                        // increments. Once it holds 45 or more, no-more is set and mPage stays as
                        // it is.
                        if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                            zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                        } else {
                            mPage++;
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // Passing null still runs setDataToRecyclerView, so the adapter exists
                        // even when the first request fails. mPage is left unchanged.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Ends the refresh or load-more indicator whichever way the request
                        // finished.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * The adapter and its click handler are created once, on the first call; later calls only
     * replace or append data.
     */
    public void setDataToRecyclerView(List<OrgLogListReply.ListBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchOrgLogAdapter(mActivity);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLogListReply.ListBean>() {
                @Override
                public void onItemClick(View covertView, int position, OrgLogListReply.ListBean data) {
                    // Type codes pick the destination. 0 and 5 both open the announcement detail,
                    // differing only in the "type" extra ("1" vs "0"). 3 and 6 open the activity
                    // detail with different titles and actionAllowed false. 4 opens the log detail
                    // and 7 the study detail. Any other code, including null, shows a toast.
                    if ("0".equals(data.type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.belongTypeId);
                        bundle.putString("type", "1");
                        bundle.putString("title", "通知公告详情");
                        ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementDetailActivity.class, "data", bundle);
                    } else if ("3".equals(data.type)) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, BJEBranchOrgDetailActivity.class);
                        intent.putExtra("id", data.belongTypeId);
                        intent.putExtra("title", "支部活动详情");
                        intent.putExtra("actionAllowed", false);
                        startActivity(intent);
                    } else if ("4".equals(data.type)) {
                        ActivityUtil.startActivity(mActivity, BJEBranchOrgLogDetailActivity.class, "id", data.belongTypeId);
                    } else if ("5".equals(data.type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.belongTypeId);
                        bundle.putString("type", "0");
                        bundle.putString("title", "通知公告详情");
                        ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementDetailActivity.class, "data", bundle);
                    } else if ("6".equals(data.type)) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, BJEBranchOrgDetailActivity.class);
                        intent.putExtra("id", data.belongTypeId);
                        intent.putExtra("title", "组织活动详情");
                        intent.putExtra("actionAllowed", false);
                        startActivity(intent);
                    } else if ("7".equals(data.type)) {
                        ActivityUtil.startActivity(mActivity, BJBrisanixStudyDetailsActivity.class, "id", data.belongTypeId);
                    } else {
                        ToastUtil.toastShort("暂无详情");
                    }
                }
            });
        }

        // isClear comes from type == 0, so a refresh replaces the rows and a load-more adds to
        // them.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the toolbar back button is registered with this listener.
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        }
    }
}
