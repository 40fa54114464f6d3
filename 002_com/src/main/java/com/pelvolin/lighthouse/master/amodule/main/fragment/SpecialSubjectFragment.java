/*
 * Shows a paged list of special-subject items from the server, with a header that sits below the
 * status bar and a search button. The refresh callback resets the page cursor and asks for the
 * first page. Load-more asks for the page the server named last. Responses with type 0 replace the
 * adapter's rows; any other type appends them. Both fetch callbacks share mPage and the lazily
 * built adapter, and onFinished ends the pull or load-more state each time.
 */
package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.SpecialSubjectListAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.consts.SiteIdConfig;
import com.pelvolin.lighthouse.master.entity.NewSpecialSubjectBean;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 专题
 */

public class SpecialSubjectFragment extends BaseFragment {
    private ZRecyclerView zRecyclerView;
    private SpecialSubjectListAdapter mRecyclerViewAdapter;
    /**
     * Page cursor sent as the page query value. It starts at "1", is reset to "1" on refresh, and
     * is otherwise taken from the server's next_page.
     */
    private String                    mPage = "1";
    private ImageView ivSearch;

    public SpecialSubjectFragment() {
    }

    public static SpecialSubjectFragment newInstance() {
        Bundle args = new Bundle();
        SpecialSubjectFragment fragment = new SpecialSubjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ends the pull/load-more state when the fragment stops, because a request started earlier may
     * not have reached onFinished yet.
     */
    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after the first response has been delivered, so there is nothing
        // to redraw before that.
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_specialsubjectlist;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        resizeHeaderLayout();
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            // Refresh also clears the no-more flag, so load-more works again after the last page
            // had been reached.
            public void onRefresh() {
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            public void onLoadMore() {
                getDataFromServer(1);
            }
        });

        ivSearch = getView(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mActivity, SearchActivity.class);
            }
        });
        super.createView(savedInstanceState);
    }

    /**
     * Moves the header content below the status bar without shrinking it. For example, a 48px
     * header with a 24px status bar gets 24px top padding and a height of 72px.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_header);
        int            statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The first load runs through a pull refresh, so the list shows the same refresh state as
        // a manual pull.
        zRecyclerView.refreshWithPull();
    }

    public void getDataFromServer(int type) {
        // On the first page this builds NEW_SPECIALSUBJECTLIST + "?page=1&channelId=" +
        // RECOMMEND_PAGE.
        String url = HttpUrlMaster.NEW_SPECIALSUBJECTLIST + "?page=" + mPage+"&channelId="+ SiteIdConfig.RECOMMEND_PAGE;
        HttpHeaderUtil.get(url, new ZResponse<NewSpecialSubjectBean>(NewSpecialSubjectBean.class) {
            @Override
            public void onSuccess(Response response, NewSpecialSubjectBean resObj) {
                // Type 0 comes from refresh and clears the old rows; type 1 comes from load-more
                // and appends.
                setDataToRecyclerView(resObj.list_data, type == 0);

                // A next_page of "-1" marks the last page, and mPage then keeps its old value.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed request still goes through the adapter path, so the adapter and its
                // click handler are set up even with no data.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    //填充列表数据
    public void setDataToRecyclerView(List<NewsBean> listData, boolean isClear) {
        // The adapter and its item click handler are created once, on the first delivery, and
        // reused after that.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new SpecialSubjectListAdapter(this);

            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    NewsSkipUtil.skip(mActivity,data);
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

    public void refreshPage() {
        // zRecyclerView is only set in createView, so a call made before the view exists does
        // nothing.
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }
}
