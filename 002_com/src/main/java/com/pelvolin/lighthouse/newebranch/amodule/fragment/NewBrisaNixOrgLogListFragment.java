/*
 * Shows a paged list of organization log entries with pull-to-refresh and load-more, and opens a
 * detail screen picked by each entry's type when it is tapped. The refresh callback resets to page
 * 1 and requests with type 0, which replaces the adapter data, while load-more requests with type
 * 1, which appends. The success callback advances mPage only while the adapter holds fewer items
 * than the server's total, so the page counter follows the item count. The adapter is created on
 * the first response and reused afterwards.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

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
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixAnnouncementDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgLogDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixStudyDetailsActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixOrgLogAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLogListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class NewBrisaNixOrgLogListFragment extends BaseFrameFrag implements View.OnClickListener {

    /**
     * Next page to fetch, 1-based; reset to 1 on refresh and incremented only after a successful
     * page that leaves more items to load.
     */
    private int                         mPage                   = 1;
    private NewBrisaNixOrgLogAdapter     mRecyclerViewAdapter;
    private TextView                    toolbarBtnLeft;
    private ZRecyclerView               zRecyclerView;
    /**
     * Holds the tag of the most recent list request; each new request overwrites it, so onDestroy
     * cancels only the latest one.
     */
    private String[]                    requestTag              = new String[1];

    public static NewBrisaNixOrgLogListFragment newInstance() {
        NewBrisaNixOrgLogListFragment fragment = new NewBrisaNixOrgLogListFragment();
        return fragment;
    }


    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_brisanix_orgstudy;
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // The first load runs as a pull refresh once the fragment is lazily loaded.
        zRecyclerView.refreshWithPull();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);

        toolbarBtnLeft = (TextView) getView(R.id.toolbar_btn_left);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        toolbarBtnLeft.setOnClickListener(this);

        zRecyclerView.setIsProceeConflict(true);

        zRecyclerView.setEmptyView(mActivity, R.layout.view_pullrecycler_empty);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and clears the no-more state, so load-more
                // works again after the list had ended.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running refresh or load-more indicator when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void requestCourseResources(final int type) {
        requestTag[0] = NewBrisaNixApiMgr.getOrgLogList(mPage, new ZResponse<OrgLogListReply>(OrgLogListReply.class) {
            @Override
            public void onSuccess(Response response, OrgLogListReply resObj) {
                // Type 0 (refresh) replaces the list and type 1 (load-more) appends to it.
                setDataToRecyclerView(resObj.data, type == 0);
                // Compares the accumulated item count with the server's total: for a total of 45
                // and pages of 20, the counts go 20, 40, 45, so mPage becomes 2, then 3, and the
                // third page turns on no-more.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Passes a null list, in replace mode after a failed refresh and in append mode
                // after a failed load-more; mPage is unchanged, so the same page is requested next
                // time.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull or load-more indicator once the request is finished.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates the adapter and its click routing on the first call only, then replaces the data
     * when isClear is true and appends it otherwise.
     */
    public void setDataToRecyclerView(List<OrgLogListReply.ListBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixOrgLogAdapter(mActivity);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLogListReply.ListBean>() {
                @Override
                public void onItemClick(View covertView, int position, OrgLogListReply.ListBean data) {
                    // Routes by the entry's type string, always passing belongTypeId: "0" and "5"
                    // open the announcement detail with an inner type of "1" and "0", "3" and "6"
                    // open the activity detail with actions disabled and different titles, "4"
                    // opens the log detail, "7" the study detail, and any other value only shows a
                    // toast.
                    if ("0".equals(data.type)) {//通知公告
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.belongTypeId);
                        bundle.putString("type", "1");
                        bundle.putString("title", "通知公告详情");
                        ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementDetailActivity.class, "data", bundle);
                    } else if ("3".equals(data.type)) {//支部活动
                        Intent intent = new Intent();
                        intent.setClass(mActivity, NewBrisaNixOrgDetailActivity.class);
                        intent.putExtra("id", data.belongTypeId);
                        intent.putExtra("title", "支部活动详情");
                        intent.putExtra("actionAllowed", false);
                        startActivity(intent);
                    } else if ("4".equals(data.type)) {
                        ActivityUtil.startActivity(mActivity, NewBrisaNixOrgLogDetailActivity.class, "id", data.belongTypeId);
                    } else if ("5".equals(data.type)) {//通知公告
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.belongTypeId);
                        bundle.putString("type", "0");
                        bundle.putString("title", "通知公告详情");
                        ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementDetailActivity.class, "data", bundle);
                    } else if ("6".equals(data.type)) {//组织活动
                        Intent intent = new Intent();
                        intent.setClass(mActivity, NewBrisaNixOrgDetailActivity.class);
                        intent.putExtra("id", data.belongTypeId);
                        intent.putExtra("title", "组织活动详情");
                        intent.putExtra("actionAllowed", false);
                        startActivity(intent);
                    } else if ("7".equals(data.type)) {//学习
                        ActivityUtil.startActivity(mActivity, NewBrisanixStudyDetailsActivity.class, "id", data.belongTypeId);
                    } else {
                        ToastUtil.toastShort("暂无详情");
                    }
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    @Override
    public void onClick(View v) {
        // The left toolbar button acts as back.
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        }
    }
}
