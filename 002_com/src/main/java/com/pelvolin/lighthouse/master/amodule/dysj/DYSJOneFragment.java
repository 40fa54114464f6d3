/*
 * Shows a paged news list for one of four site ids, chosen by radio buttons. A pull refresh resets
 * paging and replaces the list, and a load-more appends the next page. Both go through
 * getDataFromServer, which sends siteId and mPage and keeps the server's next_page for the
 * following call. The adapter is created on the first response; later responses pass it the same
 * listData. The list also reloads on lazy load, through refreshPage, and on resume when the
 * no-picture setting has changed.
 */
package com.pelvolin.lighthouse.master.amodule.dysj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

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

public class DYSJOneFragment extends BaseFragment implements View.OnClickListener {

    private ZRecyclerView              zRecyclerView;
    private NewsListSiteAdapter        mRecyclerViewAdapter;
    private ArrayList<NewsBean>        listData    = new ArrayList<>();
    /**
     * Page number as a string, in the form sent to and returned by the server; reset to 1 on
     * refresh.
     */
    private String                     mPage       = "1";
    /**
     * Site id sent with each request; onClick switches it among four values.
     */
    private String                     siteId      = "8584";// 工作动态

    private LinearLayout llTag;
    private boolean isNoPicMode;


    public static DYSJOneFragment newInstance(String siteId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("siteId", siteId);
        bundle.putString("title", title);
        DYSJOneFragment fragment = new DYSJOneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remembered so that onResume can detect a change of the no-picture setting and reload.
        isNoPicMode = SPUtil.getBoolean("setting_nopic", false);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dysjlist_site;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {

        initTitle();
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);
        zRecyclerView.setIsShowNoMore(false);

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and clears the no-more state so load-more works
                // again; type 0 tells the response handler to drop the old items.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        super.createView(savedInstanceState);
    }


    private void load() {
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNoPicMode != SPUtil.getBoolean("setting_nopic", false)) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running pull or load-more indicator when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    public void getDataFromServer(final int type) {


        NewsListSiteDataApply ada = new NewsListSiteDataApply();
        if (siteId != null) {
            ada.siteId = siteId;
        }
        ada.page = mPage;

        HttpHeaderUtil.get(HttpUrlMaster.HOMEPAGE, ada, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
            @Override
            public void onSuccess(Response response, NewsListSiteDataReply resObj) {
                // Stops here once the fragment is detached, so its views are not touched.
                if (mIsDetached)
                    return;
                if (type == 0) {
                    listData.clear();
                }
                if (resObj.list_data != null) {
                    listData.addAll(resObj.list_data);
                }
                // A next_page of -1 marks the last page: load-more stops and mPage keeps its
                // value. Otherwise the next request uses it, so page 1 returning 2 makes load-more
                // ask for page 2.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage = resObj.next_page;
                }
                setDataToRecyclerView(type);
            }

            @Override
            public void onError(int error_no, String aMsg) {
                super.onError(error_no, aMsg);
                if (mIsDetached)
                    return;
                // On error the current list is set again, so items already loaded stay visible.
                setDataToRecyclerView(type);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the refresh or load-more indicator once the request ends.
                zRecyclerView.setPullLoadMoreCompleted();

            }
        });
    }


    public void setDataToRecyclerView(int type) {
        // The adapter and its click handler are set up once; after that the same listData is
        // passed again so the view shows its updated contents.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewsListSiteAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, final NewsBean data) {
                    // Tapping an item passes its NewsBean to NewsSkipUtil.skip.
                    NewsSkipUtil.skip(mActivity, data);
                }
            });
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.setDatas(listData);
        }
    }

    /**
     * 设置分类按钮的点击监听
     */
    private void initTitle() {
        RadioButton gzdt = (RadioButton) getView(R.id.gzdt);
        RadioButton gzrz = (RadioButton) getView(R.id.gzrz);
        RadioButton sjfc = (RadioButton) getView(R.id.sjfc);
        RadioButton jyjl = (RadioButton) getView(R.id.jyjl);
        gzdt.setOnClickListener(this);
        gzrz.setOnClickListener(this);
        sjfc.setOnClickListener(this);
        jyjl.setOnClickListener(this);
    }

    public void refreshPage() {
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button selects one site id and load then starts a pull refresh for it; any other id
        // leaves siteId unchanged but still reloads.
        int id = v.getId();
        if (id == R.id.gzdt) {
            siteId = "8584";
        } else if (id == R.id.gzrz) {
            siteId = "8572";
        } else if (id == R.id.sjfc) {
            siteId = "61711";
        } else if (id == R.id.jyjl) {
            siteId = "8473";
        }
        load();
    }
}
