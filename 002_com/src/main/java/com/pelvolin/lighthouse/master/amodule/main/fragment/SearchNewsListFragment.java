/*
 * Shows paged news search results for one tab in a pull-to-refresh list. The tab id comes in
 * through the arguments built by newInstance, and callers set the query with refreshPage, which
 * starts a pull refresh. A refresh resets the page to 1 and calls getDataFromServer(0), while
 * load-more calls getDataFromServer(1). The reply then replaces or appends the adapter data, and
 * its next_page becomes the page for the next request. The refresh listener, the request and the
 * response callback all share mPage and searchText.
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
import com.pelvolin.lighthouse.master.http.entity.SearchNewsApply;
import com.pelvolin.lighthouse10.master.http.entity.SearchNewsReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 新闻搜索列表
 */
public class SearchNewsListFragment extends BaseFragment {
    private  ZRecyclerView zRecyclerView;
    private NewsListSiteAdapter mRecyclerViewAdapter;    //ZRecyclerView的泛型适配器
    private String searchText;
    /**
     * Page sent with the next request: reset to "1" on refresh and replaced by the server's
     * next_page after each successful reply.
     */
    private String mPage = "1";
    private String tabId;

    private String modeId;

    public static SearchNewsListFragment newInstance(String id) {
        Bundle            args     = new Bundle();
        SearchNewsListFragment fragment = new SearchNewsListFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; with no arguments, getArguments returns
        // null and this line throws.
        tabId = getArguments().getString("id");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_newslist_site;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true); //处理ViewPage的滑动事件
        zRecyclerView.setIsRefreshEnabled(true);  //允许下拉刷新
        zRecyclerView.setIsShowNoMore(false);    //不显示"没有更多"
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Starting over at page 1 and clearing the no-more flag lets load-more work again
                // after an earlier reply reached the last page.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // Type 1 makes the reply append to the list instead of replacing it.
                getDataFromServer(1);
            }
        });

        super.createView(savedInstanceState);
    }

    public void load() {
        if (zRecyclerView!=null)
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load indicator still showing when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    public void getDataFromServer(final int type) {
        SearchNewsApply apply = new SearchNewsApply();
        String url;
        // The tab with this id uses another endpoint and other request fields (channelId,
        // searchTitle) than every other tab (modeId, search_text); tabId must not be null here.
        if (tabId.equals("1000936")) {
            url = HttpUrlMaster.SEARCH_TZGGS;
            apply.channelId = tabId;
            apply.searchTitle = getSearchText();

        } else {
            url = HttpUrlMaster.SEARCH_NEWS;
            apply.modeId = tabId;
            apply.search_text = getSearchText();
        }

        apply.page = mPage;
        apply.pageSize = "10";
        HttpHeaderUtil.post(url, apply, new ZResponse<SearchNewsReply>(SearchNewsReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, SearchNewsReply resObj) {
                setDataToRecyclerView(resObj.list_data, type == 0, searchText);

                // "-1" marks the last page: the list stops offering load-more and mPage keeps its
                // value. Otherwise, for example, a next_page of "3" makes the next load-more
                // request page 3.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage = resObj.next_page;
                }

            }

            @Override
            public void onError(int code, String error) {
                // On failure a null list still goes through the same replace-or-append choice, and
                // the highlight text is set to null.
                setDataToRecyclerView(null, type == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 向recyclerView中添加数据
     *
     * @param list    要添加的数据
     * @param isClear 是否要先清空数据
     */

    private void setDataToRecyclerView(List<NewsBean> list, boolean isClear, String searchText) {
        // The adapter is made on the first result, so the click handler is wired once; a tap hands
        // the NewsBean to NewsSkipUtil.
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

        // The current query goes to the adapter on every result, so rows can show it for the
        // search they came from.
        mRecyclerViewAdapter.setSearch(searchText);

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    /**
     * 刷新界面数据
     */
    public void refreshPage(String searchText) {
        // Before createView has run there is no list, so only the text is stored, and a later
        // refresh uses it.
        setSearchText(searchText);
        if (zRecyclerView!=null)
            zRecyclerView.refreshWithPull();
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
