/*
 * Shows a paged, pull-to-refresh list of open announcements, with a toolbar whose left button goes
 * back and whose right button opens a search screen. A pull runs requestCourseResources, and its
 * callback hands the reply to setDataToRecyclerView, which creates the adapter on first use and
 * then either replaces or appends rows. The refresh and load-more paths share mPage: refresh
 * resets it to 1, and it only moves forward after a successful page that still leaves items
 * unshown. The single-slot requestTag keeps the latest request so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOpenPublicSearchActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchPublicDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOpenPublicListAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse10.beijing.http.entity.OpenPublicReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class BJEBranchOpenPublicListFragment extends BaseFrameFrag implements View.OnClickListener {

    private TextView                          toolbarBtnLeft;                                       //左侧按钮
    private TextView                          toolbarBtnRight;                                      //右侧按钮
    private ZRecyclerView                     zRecyclerView;
    private BJEBranchOpenPublicListAdapter    mRecyclerViewAdapter;
    /**
     * Next page to ask the server for; it starts at 1 and goes back to 1 on every refresh.
     */
    private int                               mPage       = 1;
    /**
     * A one-element array, so the tag of the newest request can be passed to ZHttp.cancelRequest;
     * each new request overwrites slot 0.
     */
    private String[]                          requestTag  = new String[1];


    public static BJEBranchOpenPublicListFragment newInstance() {
        BJEBranchOpenPublicListFragment fragment = new BJEBranchOpenPublicListFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_branch_open_public_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        initRes();
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // The first load is deferred to lazyLoad and goes through the same pull-to-refresh route
        // the user triggers, so it runs the onRefresh path set up in initRes.
        zRecyclerView.refreshWithPull();
    }

    /**
     * 为标题栏填充一次状态栏高度的padding
     */
    private void resizeHeaderLayout() {
        final RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_toolbar);
        int                  statusH = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusH, 0, 0);
        // The height grows by the same amount as the top padding, so the toolbar content keeps its
        // original room; for example, a 56px bar under a 24px status bar becomes 80px. Calling
        // this a second time would grow the height again.
        rlTab.getLayoutParams().height += statusH;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator that is still showing when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the last request tracked in requestTag before the fragment is torn down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        toolbarBtnRight = getView(R.id.toolbar_btn_right);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);

        toolbarBtnLeft.setOnClickListener(this);
        toolbarBtnRight.setOnClickListener(this);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        //处理滑动冲突
        zRecyclerView.setIsProceeConflict(true);
        //添加下拉回调
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 and clears the no-more flag, so load more works
                // again after an earlier end of list.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                // Type 0 makes the callback replace the rows. The empty title asks for the
                // unfiltered list.
                requestCourseResources(0, "");
            }

            @Override
            public void onLoadMore() {
                // mPage is not touched here; the previous successful response has already moved it
                // to the next page.
                requestCourseResources(1, "");
            }
        });
    }

    /**
     * In the callback, type 0 replaces the adapter's rows and any other value appends to them;
     * title is passed to the API unchanged.
     */
    public void requestCourseResources(final int type, String title) {
        requestTag[0] = BJEBranchApiMgr.getOpenpublicList(mPage, title, new ZResponse<OpenPublicReply>(OpenPublicReply.class) {

            @Override
            public void onSuccess(Response response, OpenPublicReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);

                // count is the server's total. Once the adapter holds that many rows, the list is
                // marked as ended. Example: with count 45, after a first page of 20 rows, 20 < 45,
                // so mPage becomes 2; after further pages bring the adapter to 45, no-more is set.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Passing null still goes through setDataToRecyclerView, so the adapter and its
                // click listener exist even when the very first request fails.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull or load-more indicator once the request has finished.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<OpenPublicReply.DataBean> list, boolean isClear) {
        // The adapter is created lazily on the first result, so it is set on the view and given
        // its click listener exactly once.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchOpenPublicListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OpenPublicReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, OpenPublicReply.DataBean data) {
                    // Rows without an announcementId do nothing when tapped. For the others,
                    // status is set to 1 on the item itself and the list is redrawn, so the row
                    // changes without a reload; the id travels in a Bundle under the "data" extra.
                    if (!TextUtils.isEmpty(data.announcementId)) {
                        data.status = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.announcementId);
                        ActivityUtil.startActivity(mActivity, BJEBranchPublicDetailActivity.class, "data", bundle);
                        mRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
        if (isClear) mRecyclerViewAdapter.setDatas(list);
        else mRecyclerViewAdapter.addDatas(list);
    }

    @Override
    public void onClick(View v) {
        final int id=v.getId();
        if (id == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        } else if (id == R.id.toolbar_btn_right) {
            ActivityUtil.startActivity(mActivity, BJEBranchOpenPublicSearchActivity.class);
        }
    }
}
