/*
 * Shows paged search results for the content and id passed to newInstance in a pull-to-refresh
 * list, and opens the tapped result's link. setup reads the arguments and cached user, attaches
 * three presenters with this fragment as their callback, and requests page 1; the refresh and
 * load-more listeners then reset or advance pageNum and request again. The presenters answer
 * through the On callbacks, which close the indicator, replace or append rows, and step pageNum
 * back on failure. Taps send a log request, then open the link directly or first ask the long-url
 * presenter for a short link.
 */
package com.pelvivel.appsearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class SearchDetailFragment extends SlbBaseLazyFragmentNew implements SearchView, SearchLogView, SearchLongurlView {

    private RecyclerView recyclerView;
    /**
     * Taken from the "id" argument and sent with every search request.
     */
    private String id_2;
    private String content;
    private SmartRefreshLayout smartRefreshLayout;
    private SearchListAdapter adapter;
    private SearchPresenter presenter;
    private SearchLogPresenter logpresenter;
    /**
     * The page last requested: 1 means a refresh or first load, higher means load more. Callbacks
     * read it to pick which indicator to close and whether to replace or append rows.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private String username = "";
    private String userId = "";

    private SearchLongurlPresenter longurlpresenter;

    /**
     * 创建片段的获取
     *
     * @param id 参数id
     * @return that
     */
    public static SearchDetailFragment newInstance(String id,String content) {
        // setup reads both keys without a null check on the arguments, so the fragment must be
        // built through this method.
        SearchDetailFragment fragment = new SearchDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        // User info comes from the key-value cache; when it or its result is missing, username and
        // userId stay empty strings and are still sent with each search.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean!=null&&fgrxxBean.getResult()!=null){
            username = fgrxxBean.getResult().getUsername();
            userId = fgrxxBean.getResult().getUserId();
        }
        id_2 = getArguments().getString("id");
        content = getArguments().getString("content");
        // Each presenter gets this fragment as its view before any request is made, so replies
        // reach the callbacks below.
        longurlpresenter = new SearchLongurlPresenter();
        longurlpresenter.onCreate(this);

        presenter = new SearchPresenter();
        presenter.onCreate(this);
        logpresenter = new SearchLogPresenter();
        logpresenter.onCreate(this);
                //得到控件
        recyclerView = rootView.findViewById(R.id.recycler_view3);
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        ///获取了一个LayoutManager对象
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return true;
            }
        };
        //设置了recyclerview的样式，布局方式是线性布局（垂直）
        recyclerView.setLayoutManager(layoutManager);
        /**得到adapter*/
        ArrayList<String> list = new ArrayList<>();
        adapter = new SearchListAdapter(R.layout.activity_search_list_item3);
        recyclerView.setAdapter(adapter);
        pageNum = 1;
        // Initial load of page 1 with pageSize 20.
        presenter.getSearch("/api/unisearch/api/search", content, "3519379523491604669", id_2, pageNum + "", pageSize, userId,username);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean.ListBean bean = (SearchBean.ListBean) adapter.getItem(position);
                if (bean!=null&&bean.ext!=null) {
                    // 要显示知识内容的webview
                    String url = bean.ext.url;
                    String search_id = bean.id;
                    // The log request depends only on a non-empty id and goes out even when the
                    // url is empty.
                    if (!TextUtils.isEmpty(search_id))
                        logpresenter.getlogSearch("/api/unisearch/api/search/log", search_id, content, "3519379523491604669");
                    if (!TextUtils.isEmpty(url)) {
                        // Counts the characters after the last "?": with "?" at index 30, a
                        // 191-character url gives 191 > 190, meaning 160 query characters, and
                        // goes to the long-url presenter. With no "?", lastIndexOf is -1, so any
                        // url over 159 characters qualifies.
                        if (url.length() > url.lastIndexOf("?") + 160) {
                            longurlpresenter.getloongurlSearch(url);
                        } else {
                            HiosHelperNew.resolveAd(getActivity(), getActivity(), url);
                        }
                    }
                }
            }
        });
        // Child-view taps run the same log-and-open logic as whole-row taps.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean.ListBean bean = (SearchBean.ListBean) adapter.getItem(position);
                if (bean!=null&&bean.ext!=null) {
                    // 要显示知识内容的webview
                    String url = bean.ext.url;
                    String search_id = bean.id;
                    if (!TextUtils.isEmpty(search_id))
                        logpresenter.getlogSearch("/api/unisearch/api/search/log", search_id, content, "3519379523491604669");
                    if (!TextUtils.isEmpty(url)) {
                        if (url.length() > url.lastIndexOf("?") + 160) {
                            longurlpresenter.getloongurlSearch(url);
                        } else {
                            HiosHelperNew.resolveAd(getActivity(), getActivity(), url);
                        }
                    }
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes OnSearchSuccess replace the list and Smartfinish close the
                // refresh indicator.
                pageNum = 1;
                presenter.getSearch("/api/unisearch/api/search", content, "3519379523491604669", id_2, pageNum + "", pageSize, userId,username);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so the reply is appended; the failure callbacks step
                // it back.
                pageNum++;
                presenter.getSearch("/api/unisearch/api/search", content, "3519379523491604669", id_2, pageNum + "", pageSize, userId,username);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_search_list;
    }

    @Override
    public void OnSearchSuccess(SearchBean bean) {
        // The indicator is closed even when bean or its list is null, which leaves the rows
        // untouched.
        Smartfinish();
        if (bean!=null&&bean.list!=null) {
        if (pageNum == 1) {
            adapter.replaceData(bean.list);
        } else {
            adapter.addData(bean.list);
        }
        }
    }

    @Override
    public void OnSearchSuccess(ResponseSlbBean2 bean) {

    }

    @Override
    public void OnSearchNodata(String bean) {
        // Runs before the rollback below: with pageNum at 2, decrementing first would make
        // Smartfinish close refresh and leave the load-more indicator open.
        Smartfinish();
        // Stepping back keeps the next load-more on the same page; page 1 stays at 1.
        if (pageNum > 1) pageNum--;
    }

    @Override
    public void OnSearchFail(String msg) {
        Smartfinish();
        // Same ordering and rollback as the no-data case.
        if (pageNum > 1) pageNum--;
    }

    @Override
    public void call(Object value) {
        super.call(value);
        String s = (String) value;

    }

    public void Smartfinish() {
        // Chooses by pageNum alone, so the initial page-1 request also ends through finishRefresh.
        if (pageNum == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void OnSearchurlSuccess(LongurlBean bean) {
        if (bean!=null&&bean.getData()!=null){
            // Opens the short link returned for a long url; a null response or data opens nothing.
            HiosHelperNew.resolveAd(getActivity(), getActivity(), bean.getData().getShortUrl());
        }


    }

    @Override
    public void OnSearchurlNodata(String bean) {

    }

    @Override
    public void OnSearchurlFail(String msg) {

    }
}
