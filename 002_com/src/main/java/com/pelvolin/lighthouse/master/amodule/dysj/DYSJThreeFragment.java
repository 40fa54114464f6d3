/*
 * Lists one site's news page by page in a pull-to-refresh list. A refresh resets the page marker
 * and replaces the list with the reply, while a load-more sends the marker the previous reply left
 * and appends to it. After each reply, successful or failed, the whole accumulated list is bound
 * again to an adapter created on first use. The no-picture setting is checked on each resume, and
 * a change reloads from the first page.
 */
package com.pelvolin.lighthouse.master.amodule.dysj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 第一书记第三个页签（第二故乡）：按传入的siteId分页显示新闻列表，下拉刷新、上拉加载更多，点击进入对应新闻。
 */
public class DYSJThreeFragment extends BaseFragment {

    private ZRecyclerView       zRecyclerView;
    private NewsListSiteAdapter mRecyclerViewAdapter;
    private ArrayList<NewsBean> listData = new ArrayList<>();
    /**
     * Page marker sent with each request; starts at "1" and is replaced by each reply's next_page
     * until the server answers "-1".
     */
    private String              mPage    = "1";
    private String              siteId;
    /**
     * Value of the no-picture setting at the last load, compared in onResume.
     */
    private boolean             isNoPicMode;

    /**
     * Both arguments are stored, but only siteId is read back in this class.
     */
    public static DYSJThreeFragment newInstance(String siteId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("siteId", siteId);
        bundle.putString("title", title);
        DYSJThreeFragment fragment = new DYSJThreeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            siteId = getArguments().getString("siteId");
        }
        isNoPicMode = SPUtil.getBoolean("setting_nopic", false);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dysj_three;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = "1";
                // Clears the no-more state left by a last page, so loading more works again after
                // a refresh.
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // Uses mPage as left by the previous reply.
                getDataFromServer(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // zRecyclerView is null until createView has run, so the first load waits for it.
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 无图模式切换后重新加载，列表按新的模式显示
        if (isNoPicMode != SPUtil.getBoolean("setting_nopic", false)) {
            isNoPicMode = SPUtil.getBoolean("setting_nopic", false);
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * @param type 0 刷新（清空后重新填充），1 加载下一页
     */
    private void getDataFromServer(final int type) {
        NewsListSiteDataApply apply = new NewsListSiteDataApply();
        // With no siteId the request keeps the apply object's own default.
        if (siteId != null) {
            apply.siteId = siteId;
        }
        apply.page = mPage;
        HttpHeaderUtil.get(HttpUrlMaster.HOMEPAGE, apply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
            @Override
            public void onSuccess(Response response, NewsListSiteDataReply resObj) {
                // Replies arriving after the fragment detached are dropped before any view is
                // touched.
                if (mIsDetached)
                    return;
                // A refresh clears first so its page replaces the list; a load-more keeps the rows
                // and appends.
                if (type == 0) {
                    listData.clear();
                }
                if (resObj.list_data != null) {
                    listData.addAll(resObj.list_data);
                }
                // "-1" marks the last page: loading more is turned off and mPage stays as it was.
                // With mPage "2", a next_page of "3" sets mPage to "3", while "-1" leaves it at
                // "2".
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage = resObj.next_page;
                }
                setDataToRecyclerView();
            }

            @Override
            public void onError(int error_no, String aMsg) {
                // On failure the rows already held are bound again unchanged.
                super.onError(error_no, aMsg);
                if (mIsDetached)
                    return;
                setDataToRecyclerView();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the list's pull or load indicator once the request is over.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void setDataToRecyclerView() {
        // The adapter and its click listener are created once, on the first reply; later calls
        // only hand it the list.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewsListSiteAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, final NewsBean data) {
                    NewsSkipUtil.skip(mActivity, data);
                }
            });
        }
        // The whole accumulated list is passed each time, not just the newly loaded page.
        mRecyclerViewAdapter.setDatas(listData);
    }
}
