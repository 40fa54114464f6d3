/*
 * Shows a paged, pull-to-refresh news list for one channel id passed in at creation, optionally
 * filtered by a keyword. newInstance stores the id and onCreate reads it back into channel.
 * createView wires the refresh and load-more gestures to getDataFromServer, whose replies go to
 * setNewsData and advance the shared page cursor. search stores a keyword so that later requests
 * carry it.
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
import com.pelvolin.lighthouse.master.http.entity.SearchNewsApply;
import com.pelvolin.lighthouse10.master.http.entity.SearchNewsReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import app.listing.NewsListAdapter;
import app.navigation.NewsNavigator;
import com.pelvolin.frame.http.response.ZResponse;
import config.ApiUrls;

public class NewsListFragment extends BaseFragment {
    private ZRecyclerView recyclerView;
    private NewsListAdapter adapter;
    /**
     * Sent with every request: onRefresh resets it to "1", and each successful reply sets it to
     * the server's next_page, e.g. "1" then "2".
     */
    private String page = "1";

    private String channel; //频道
    private String keyword; //搜索关键词

    public static NewsListFragment newInstance(String tid) {
        Bundle args = new Bundle();
        NewsListFragment fragment = new NewsListFragment();
        // Stored under the same key that onCreate reads back into channel.
        args.putString("", tid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_newslist_site;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(view);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setIsRefreshEnabled(true);
        recyclerView.setIsShowNoMore(false);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the end-of-list flag; type 0 makes the
                // reply replace the list.
                page = "1";
                recyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current cursor and uses type 1, so the reply is appended.
                getDataFromServer(1);
            }
        });

        super.createView(savedInstanceState);
    }

    /**
     * channel must already be set by onCreate, because it is dereferenced before any request is
     * built.
     */
    public void getDataFromServer(final int type) {
        SearchNewsApply apply = new SearchNewsApply();
        String url;
        // An empty channel id uses the channel list endpoint with channelId and searchTitle, and
        // any other id uses the mode search endpoint with modeId and search_text.
        if (channel.equals("")) {
            url = ApiUrls.NEWS_LIST_BY_CHANNEL;
            apply.channelId = channel;
            apply.searchTitle = getSearchText();
        } else {//频道
            url = ApiUrls.SEARCH_NEWS_BY_MODE;
            apply.modeId = channel;
            apply.search_text = getSearchText();
        }

        apply.page = page;
        apply.pageSize = "10";

        HttpHeaderUtil.post(url, apply, new ZResponse<SearchNewsReply>(SearchNewsReply.class, mActivity) {
            @Override
            public void onSuccess(Response call, SearchNewsReply responses) {
                setNewsData(responses.list_data, type == 0, keyword);
                // A next_page of "-1" ends load-more and leaves page unchanged; any other value
                // becomes the cursor for the next load-more.
                if ("-1".equals(responses.next_page)) {
                    recyclerView.setNoMore(true);
                } else {
                    page = responses.next_page;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Dismisses the refresh or load-more indicator once the request has finished.
                recyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the adapter gets null data with the same replace-or-append choice as
                // on success.
                setNewsData(null, type == 0, null);
            }
        });
    }

    /**
     * Creates the adapter and its click handler on the first reply only, then sets the keyword and
     * replaces or appends the items.
     */
    private void setNewsData(List<NewsBean> data, boolean isRefresh, String keyWord) {
        if (adapter == null) {
            adapter = new NewsListAdapter(this, false);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean data) {
                    NewsNavigator.openNewsByOperationCopy(mActivity, data);
                }
            });


        }

        adapter.setKeyword(keyWord);
        if (isRefresh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = getArguments().getString("");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any indicator still showing when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    public String getSearchText() {
        return keyword;
    }

    public void setSearchText(String searchText) {
        keyword = searchText;
    }

    /**
     * Stores the keyword and asks the list to refresh once the view exists; before that, only the
     * keyword is kept for the next request.
     */
    public void search(String replaceAll) {
        setSearchText(replaceAll);
        // 重新加载页面
        if (recyclerView != null) {
            recyclerView.refreshWithPull();
        }
    }
}
