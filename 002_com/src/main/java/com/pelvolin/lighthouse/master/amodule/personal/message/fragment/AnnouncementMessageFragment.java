/*
 * Shows announcements as a paged list in a pull-to-refresh ZRecyclerView. A refresh resets mPage
 * to 1 and requests with type 0 so the reply replaces the list; load-more requests with type 1 so
 * the reply is appended. Each reply's next_page becomes the next page number, and -1 switches the
 * view into its no-more state. Tapping an item opens MessageDetailActivity, and the list reloads
 * when that screen returns RESULT_OK. The latest request tag is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.MessageDetailActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.adapter.MessageListAdapter;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.MessageListPersonalApply;
import com.pelvolin.lighthouse10.master.http.entity.MessageListPersonalReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 公告信息
 */

public class AnnouncementMessageFragment extends BaseFragment {
    /**
     * Page number sent with the next request; reset to 1 on refresh and then set to the server's
     * next_page.
     */
    private int                  mPage                = 1;
    /**
     * One-slot holder for a request tag; each request overwrites the slot, so only the most recent
     * tag reaches cancelRequest.
     */
    private String[]             requestTag           = new String[1];
    private ZRecyclerView        zRecyclerView;
    private MessageListAdapter mRecyclerViewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load animation still running when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending list request before teardown so its callbacks do not touch a
        // destroyed view.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * No arguments are put in the bundle; the fragment needs none.
     */
    public static AnnouncementMessageFragment newInstance() {
        Bundle args = new Bundle();
        AnnouncementMessageFragment fragment = new AnnouncementMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_brisanix_orgstudy_video;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_empty_message, null));
        // The listener is registered before the first refreshWithPull below so it is already in
        // place for that load.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Clears the no-more state so load-more works again after an earlier page reached
                // the end.
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        super.createView(savedInstanceState);
        zRecyclerView.refreshWithPull();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The lazy-load hook also starts a refresh, so the list can be requested again here after
        // createView has loaded it.
        zRecyclerView.refreshWithPull();
    }

    /**
     * type 0 replaces the adapter's data, and any other value appends to it.
     */
    public void requestCourseResources(final int type) {
        MessageListPersonalApply apply = new MessageListPersonalApply();
        apply.pageNo = mPage;
        // Page size 20 matches the count passed to setNoMore on the last page.
        apply.pageSize = 20;
        requestTag[0] = HttpHeaderUtil.get(HttpUrlMaster.MESSAGE_LIST_ANNOUNCEMENT, apply, new ZResponse<MessageListPersonalReply>(MessageListPersonalReply.class) {
            @Override
            public void onSuccess(Response response, MessageListPersonalReply resObj) {
                // Data is applied before next_page is checked, so the final page is still shown
                // before the no-more state is set.
                setDataToRecyclerView(resObj.data, (type == 0));
                // -1表示没有更多数据
                if ("-1".equals(resObj.next_page + "")) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    // E.g. a reply with next_page 3 makes the next load-more request pageNo 3.
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the refresh or load indicator always
                // stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int resultStatus, String resultMsg) {
                super.onError(resultStatus, resultMsg);
                // Still calling setDataToRecyclerView on error creates and attaches the adapter
                // even when the very first request fails.
                setDataToRecyclerView(null, type == 0);
            }
        });
    }

    public void setDataToRecyclerView(List<MessageListPersonalReply.DataBean> objectInfos, boolean refresh) {
        // The adapter and its click handler are created once, on the first result or error.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new MessageListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MessageListPersonalReply.DataBean>() {
                @Override
                public void onItemClick(View view, int postion, MessageListPersonalReply.DataBean bean) {
                    Intent intent = new Intent(mActivity, MessageDetailActivity.class);
                    intent.putExtra("infoId", bean.infoId);
                    // Announcements are opened with infoType "0"; the personal list uses "1".
                    intent.putExtra("infoType", "0");
                    // Only this list passes the creation time on to the detail screen.
                    intent.putExtra("time", bean.createTime);
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            // Any other result code leaves the list as it is.
                            if (resultCode == Activity.RESULT_OK) {
                                zRecyclerView.refreshWithPull();
                            }
                        }
                    });
                }
            });
        }
        if (refresh) {
            mRecyclerViewAdapter.setDatas(objectInfos);
        } else {
            mRecyclerViewAdapter.addDatas(objectInfos);
        }
    }
}
