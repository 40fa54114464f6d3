/*
 * Shows a paged news list for one channel whose id comes from the fragment arguments.
 * Pull-to-refresh resets the page cursor and loads with type 0, load-more reuses the cursor, and
 * each reply fills the adapter and moves the cursor to next_page, with "-1" marking the end. The
 * adapter is made on the first reply or error, and its item clicks go to NewsNavigator.
 */
package com.pelvolin.lighthouse10.master.amodule.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import app.listing.NewsListAdapter;
import app.navigation.NewsNavigator;
import okhttp3.Response;

public class NewsChannelFragment extends BaseFragment {
    private ZRecyclerView recyclerView;
    private String channelId;
    /**
     * Page cursor sent with each request; it takes the string the server returns in next_page
     * instead of being counted locally.
     */
    private String page = "1";
    private NewsListAdapter adapter;

    public static NewsChannelFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        NewsChannelFragment fragment = new NewsChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_newslist_channel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced, so the fragment must be created through newInstance.
        channelId = getArguments().getString("channelId");
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = "1";
                recyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        recyclerView.refreshWithPull();
    }

    /**
     * loadType 0 replaces the adapter's data and any other value appends; a null channelId leaves
     * that request field unset.
     */
    public void getDataFromServer(final int loadType) {
        NewsListChannelDataApply apply = new NewsListChannelDataApply();
        if (channelId != null) {
            apply.channelId = channelId;
        }
        apply.page = page;

        HttpHeaderUtil.get(ApiUrls.CHANNEL_NEWS_LIST_URL, apply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
            @Override
            public void onSuccess(Response response, NewsListSiteDataReply errReply) {
                setDataToRecyclerView(errReply.list_data, loadType == 0);
                // On "-1" the cursor stays put and the list is marked finished; otherwise a reply
                // for page "1" carrying next_page "2" makes the next load-more ask for page 2.
                if ("-1".equals(errReply.next_page)) {
                    recyclerView.setNoMore(true, 5, adapter.getDatas());
                } else {
                    page = errReply.next_page;
                }
            }

            @Override
            public void onError(int requestCode, String msg) {
                super.onError(requestCode, msg);
                // Errors still pass through setDataToRecyclerView with null, so the adapter gets
                // created, and a failed refresh hands null to setDatas while a failed load-more
                // hands it to addDatas.
                setDataToRecyclerView(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the pull or load indicator when the request ends.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }

    public void setDataToRecyclerView(List<NewsBean> lists, boolean isRefresh) {
        // The adapter and its click listener are created once, on the first call.
        if (adapter == null) {
            adapter = new NewsListAdapter(this, false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View itemView, int position, NewsBean newsBean) {
                    NewsNavigator.openNewsByOperationCopy(mActivity, newsBean);
                }
            });
        }

        if (isRefresh) {
            adapter.setDatas(lists);
        } else {
            adapter.addDatas(lists);
        }
    }
}
