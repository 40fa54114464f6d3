/*
 * Shows a paged feed for one fixed channel in a pull-to-refresh list. A refresh resets the page to
 * 1 and replaces the rows; load more requests the page in mPage and appends it. mPage moves
 * forward only after a successful page that leaves the adapter below the server's totalcount; once
 * that count is reached, the list is marked as having no more. The back button closes the host
 * only when it is a BJEBranchContainerActivity.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchContainerActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchFriendsCricleAdapter;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixFriendsCircleReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class BJEBranchFriendCircleFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;
    private BJEBranchFriendsCricleAdapter mRecyclerViewAdapter;
    /**
     * Next page to request: reset to 1 on refresh and increased after each successful page that is
     * not the last.
     */
    private int mPage = 1;
    /**
     * Sent as the pageSize query value.
     */
    private String pageSize = "10";

    public static BJEBranchFriendCircleFragment newInstance() {
        Bundle args = new Bundle();
        BJEBranchFriendCircleFragment fragment = new BJEBranchFriendCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_firend_circle;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // In any other host activity the back tap does nothing.
        getView(R.id.iv_back).setOnClickListener(view -> {
            if (getActivity() instanceof BJEBranchContainerActivity) {
                getActivity().finish();
            }
        });

        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing the no-more state lets load more work again after an earlier load
                // reached the end.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        super.createView(savedInstanceState);

    }

    /**
     * Refreshes from outside; the null check covers calls made before createView has assigned the
     * list.
     */
    public void load() {
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        zRecyclerView.refreshWithPull();
    }


    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 获取资讯列表
     *
     * @param type 0：第一次请求；1：加载更多
     */
    public void requestCourseResources(final int type) {
        // The query carries the channel, mPage and pageSize, e.g. page 2 produces
        // "?channelId=1000165&page=2&pageSize=10".
        HttpHeaderUtil.get(BJHttpUrl.BRISANIX_FRIEND_CIRCLE_LIST+"?channelId="+"1000165"+"&page="+mPage+"&pageSize="+pageSize,new ZResponse<NewBrisaNixFriendsCircleReply>(NewBrisaNixFriendsCircleReply.class) {
            @Override
            public void onSuccess(Response response, NewBrisaNixFriendsCircleReply resObj) {
                // Rows are set before the count check, so getItemCount already includes this page.
                setDataToRecyclerView(resObj.list_data, type == 0);

                // Example with totalcount 25: pages 1 and 2 leave 20 rows, so mPage becomes 3;
                // page 3 reaches 25 and the list is marked as having no more.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.totalcount) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    ++mPage;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // An error during a refresh clears the list; during load more it appends null.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the indicator after both success and error.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    /**
     * 将数据设置到列表中去
     */
    public void setDataToRecyclerView(List<NewsBean> listData, boolean isClear) {
        // The adapter and its click listener are created once, on the first delivery.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchFriendsCricleAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    // Items whose id is "-10001" ignore taps; all others open through
                    // NewsSkipUtil.skip.
                    if (!"-10001".equals(data.id)) {
                        NewsSkipUtil.skip(mActivity, data);
                    }
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }

    }

}
