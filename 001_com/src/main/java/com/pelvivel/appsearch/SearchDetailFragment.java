package com.pelvivel.appsearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appsearch.part3.SearchListAdapter;
import com.pelvivel.biz2.bean.search.LongurlBean;
import com.pelvivel.biz2.bean.search.SearchBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.search.SearchLogPresenter;
import com.pelvivel.biz2.presenter.search.SearchLongurlPresenter;
import com.pelvivel.biz2.presenter.search.SearchPresenter;
import com.pelvivel.biz2.view.search.SearchLogView;
import com.pelvivel.biz2.view.search.SearchLongurlView;
import com.pelvivel.biz2.view.search.SearchView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import com.just.agentweb.geek.hois3.HiosHelperNew;

/**
 * Shows paged search results for the query and id passed in its arguments, using three presenters:
 * one fetches result pages, one logs which result was opened, and one turns long links into short
 * ones. setup reads the stored user, attaches each presenter to this fragment as its view, wires
 * the list and pull-to-refresh listeners, and requests page 1. The pageNum field ties the flow
 * together. Refresh sets it to 1 and load-more raises it. On success the list is replaced for page
 * 1 and appended to otherwise, while the fail and no-data callbacks step it back.
 */
public class SearchDetailFragment extends SlbBaseLazyFragmentNew implements SearchView, SearchLogView, SearchLongurlView {
    private SearchListAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private String id;
    private String content;
    /**
     * These stay empty strings when no stored user info is found, and are sent that way with each
     * search.
     */
    private String username = "";
    private String userId = "";
    /**
     * Each search request asks for 20 results.
     */
    private int pageSize = 20;
    /**
     * The one-based page of the request in flight. It decides whether OnSearchSuccess replaces or
     * appends, and which spinner Smartfinish stops.
     */
    private int pageNum = 1;
    private SearchPresenter presenter;
    private SearchLogPresenter logpresenter;
    private SearchLongurlPresenter longurlpresenter;

    /**
     * Stores both values under the "id" and "content" keys that setup reads back. getArguments
     * returns null for a fragment not built this way, so setup would throw.
     */
    public static SearchDetailFragment newInstance(String id, String content) {

        SearchDetailFragment fragment = new SearchDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frament_search_list;
    }

    @Override
    public void call(Object data) {
        super.call(data);
        // The cast throws ClassCastException for any data that is not a String.
        String str = (String) data;
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);

        // Reads the "userInfo" entry as FgrxxBean; a missing entry or result leaves username and
        // userId empty.
        FgrxxBean bean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (bean != null && bean.getResult() != null) {
            this.username = bean.getResult().getUsername();
            this.userId = bean.getResult().getUserId();
        }
        this.id = getArguments().getString("id");
        this.content = getArguments().getString("content");

        // Each presenter receives this fragment through onCreate before any request is made, so
        // its results arrive at the callbacks below.
        this.longurlpresenter = new SearchLongurlPresenter();
        this.longurlpresenter.onCreate(this);

        this.presenter = new SearchPresenter();
        this.presenter.onCreate(this);

        this.logpresenter = new SearchLogPresenter();
        this.logpresenter.onCreate(this);

        recyclerView = view.findViewById(R.id.recycler_view3);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        new ArrayList<>();
        adapter = new SearchListAdapter(R.layout.activity_search_list_item3);
        recyclerView.setAdapter(adapter);
        // Starting at page 1 makes the first response replace the list, and makes Smartfinish end
        // a refresh rather than a load-more.
        pageNum = 1;

        presenter.getSearch("/api/unisearch/api/search", content, "3519379523491604669", id, pageNum + "", pageSize, userId, username);

        // Item taps skip rows without a bean or ext, log a non-empty id, then open a non-empty url
        // either directly or after shortening.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean.ListBean bean = (SearchBean.ListBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                SearchBean.ListBean.ExtBean ext = bean.ext;
                if (ext == null) {
                    return;
                }
                String EXT_URL = ext.url;
                String id = bean.id;
                if (!TextUtils.isEmpty(id)) {
                    logpresenter.getlogSearch("/api/unisearch/api/search/log", id, content, "3519379523491604669");
                }
                // Shortening is chosen when more than 159 characters follow the last '?'. A url
                // with '?' at index 40 and length 201 is shortened, while one of length 200 opens
                // directly. With no '?' the index is -1, so any url of 160 or more characters is
                // shortened.
                if (!TextUtils.isEmpty(EXT_URL)) {
                    //如果url很长，就进行短网址转换
                    if (EXT_URL.length() > EXT_URL.lastIndexOf("?") + 160) {
                        longurlpresenter.getloongurlSearch(EXT_URL);
                    } else {
                        HiosHelperNew.resolveAd(getActivity(), getActivity(), EXT_URL);
                    }
                }
            }
        });

        // Taps on child views run the same log-and-open steps as item taps.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean.ListBean bean = (SearchBean.ListBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                SearchBean.ListBean.ExtBean ext = bean.ext;
                if (ext == null) {
                    return;
                }
                String EXT_URL = ext.url;
                String id = bean.id;
                if (!TextUtils.isEmpty(id)) {
                    logpresenter.getlogSearch("/api/unisearch/api/search/log", id, content, "3519379523491604669");
                }
                if (!TextUtils.isEmpty(EXT_URL)) {
                    //如果url很长，就进行短网址转换
                    if (EXT_URL.length() > EXT_URL.lastIndexOf("?") + 160) {
                        longurlpresenter.getloongurlSearch(EXT_URL);
                    } else {
                        HiosHelperNew.resolveAd(getActivity(), getActivity(), EXT_URL);
                    }
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so the response replaces the list rather than
                // appending to it.
                pageNum = 1;
                presenter.getSearch("/api/unisearch/api/search", content, "3519379523491604669", id, pageNum + "", pageSize, userId, username);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayouts) {
                // Raised before the request; the fail and no-data callbacks lower it again so the
                // same page is retried.
                pageNum++;
                presenter.getSearch("/api/unisearch/api/search", content, "3519379523491604669", id, pageNum + "", pageSize, userId, username);

            }
        });
    }

    @Override
    public void OnSearchSuccess(SearchBean data) {
        // Stops the spinner first, even when data or its list is null, while pageNum still names
        // the requested page.
        Smartfinish();
        if (data != null) {
            List<SearchBean.ListBean> list = data.list;
            if (list != null) {
                if (pageNum == 1) {
                    adapter.replaceData(list);
                } else adapter.addData(list);
            }
        }
    }

    @Override
    public void OnSearchSuccess(ResponseSlbBean2 rrt) {

    }

    @Override
    public void OnSearchurlSuccess(LongurlBean data) {
        if (data != null && data.getData() != null) {
            HiosHelperNew.resolveAd(getActivity(), getActivity(), data.getData().getShortUrl());
        }
    }

    /**
     * Page 1 means a refresh was running and any higher page means a load-more. Callers must run
     * this before undoing pageNum, or a failed page-2 load would drop to 1 and finish the refresh
     * instead, leaving the load-more spinner running.
     */
    public void Smartfinish() {

        if (pageNum == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void OnSearchFail(String msg) {
        Smartfinish();
        // Undo the load-more step so the next pull asks for the same page again. For example, a
        // failed request for page 3 sets pageNum back to 2, and the next load-more asks for 3
        // again.
        if (pageNum > 1) pageNum--;
    }

    @Override
    public void OnSearchurlFail(String msg) {

    }

    @Override
    public void OnSearchNodata(String msg) {
        Smartfinish();
        // Same rollback as on failure, so a page that came back empty is requested again on the
        // next load-more.
        if (pageNum > 1) pageNum--;
    }

    @Override
    public void OnSearchurlNodata(String msg) {

    }
}
