/*
 * Shows a paged news list for one channel. newInstance puts the channel ID into the arguments,
 * onCreate reads it back, and createView wires pull-to-refresh and load-more on a ZRecyclerView,
 * then starts a refresh. Each request sends the channel ID and the mPage string to
 * NEW_SPECIALSUBJECTLIST. On success the items are either replaced or appended, and next_page
 * becomes the new cursor unless it is "-1", which marks the end. Refresh resets mPage to "1";
 * successful responses advance it.
 */
package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 频道列表
 */
public class NewsListChannelFragment extends BaseFragment {

    /**
     * Page cursor kept as a string. It starts at "1" and afterwards holds whatever next_page the
     * server last returned.
     */
    private String mPage = "1";
    private ZRecyclerView zRecyclerView;
    private NewsListSiteAdapter mRecyclerViewAdapter;

    private String channelId;


    /**
     * 新闻频道列表
     *
     * @param channelId 频道ID
     */
    public static NewsListChannelFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        NewsListChannelFragment fragment = new NewsListChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("channelId");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load indicator still running when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_newslist_channel;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor and the no-more flag before the request makes a refresh
                // fetch the first page again and re-enables load-more.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        // Triggers onRefresh, which performs the first load with type 0.
        zRecyclerView.refreshWithPull();
    }


    /**
     * A type of 0 means refresh, so results replace the list; any other value appends them.
     */
    public void getDataFromServer(final int type) {
        NewsListChannelDataApply params = new NewsListChannelDataApply();
        // When no channel ID was passed, params keeps its own default channelId.
        if (channelId != null) {
            params.channelId = channelId;
        }
        params.page = mPage;
        HttpHeaderUtil.get(HttpUrlMaster.NEW_SPECIALSUBJECTLIST, params, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
            @Override
            public void onSuccess(Response response, NewsListSiteDataReply resObj) {
                setDataToRecyclerView(resObj.list_data, type == 0);
                // A next_page of "-1" ends paging: mPage is left unchanged and the view is marked
                // no-more, given 5 and the current items.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true, 5, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On error, null is still passed through, so the adapter gets created even if the
                // very first request fails.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after either success or error, so the pull or load indicator is always
                // ended.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<NewsBean> list, boolean isClear) {
        // The adapter is created on the first response rather than in createView, and the item
        // click handler is attached only at that point.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewsListSiteAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    NewsSkipUtil.skip(mActivity, data);
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

}
