/*
 * Shows a channel and topic's news as a paged pull-to-refresh list. lazyLoad triggers a pull
 * refresh, which resets mPage to "1" and calls getDataFromServer(0); load-more calls
 * getDataFromServer(1) with the current mPage. Each reply's next_page becomes the next page to
 * request, and "-1" marks the last page. Type 0 replaces the adapter's items and type 1 appends
 * them, and a tapped item is opened through NewsSkipUtil.
 */
package com.pelvolin.lighthouse.master.amodule.specialsubject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.amodule.specialsubject.adapter.SpecialSubjectNewsListAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListApply;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 新闻tab
 */

public class SpecialSubjectNewsFragment extends BaseFragment {
    private ZRecyclerView zRecyclerView;


    private String channelId;
    private String topicId;
    /**
     * Page value sent on the next request, kept as the string the server returns; it is reset to
     * "1" on refresh and otherwise copied from next_page.
     */
    private String mPage   = "1";
    /**
     * Created lazily on the first reply or error, whichever comes first.
     */
    private SpecialSubjectNewsListAdapter mRecyclerViewAdapter;

    public static SpecialSubjectNewsFragment newInstance(String channelId, String topicId) {
        SpecialSubjectNewsFragment fragment = new SpecialSubjectNewsFragment();
        Bundle                     bundle   = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("topicId", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("channelId");
        topicId = getArguments().getString("topicId");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_specialsubject_newslist;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        // The empty view is set before any data arrives so an empty or failed first load has
        // something to show.
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = "1";
                // Clears a no-more state left by an earlier last page, so load-more works again
                // after a refresh.
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() { getDataFromServer(1); }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Goes through the listener's onRefresh, so the first load follows the same page-"1" path
        // as a manual refresh.
        zRecyclerView.refreshWithPull();
    }


    /**
     * Type 0 is a refresh and type 1 a load-more; the request uses whatever mPage holds at call
     * time.
     */
    public void getDataFromServer(final int type) {
        SpecialSubjectNewsListApply listApply = new SpecialSubjectNewsListApply();
        listApply.channelId = channelId;
        listApply.topicId = topicId;
        listApply.page = mPage;

        HttpHeaderUtil.get(HttpUrlMaster.SPECIALSUBJECT_NEWS, listApply, new ZResponse<SpecialSubjectNewsListReply>(SpecialSubjectNewsListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialSubjectNewsListReply resObj) {
                // Example: a refresh sends page "1" and the reply has next_page "2", so the list
                // is replaced and mPage becomes "2"; the next load-more sends "2" and appends its
                // items.
                setDataToRecyclerView(resObj.list_data, type == 0);

                // On "-1", mPage keeps its old value and the list is marked complete with the
                // adapter's current items.
                if ("-1".equals(resObj.next_page)) {
                    // The adapter is non-null here because setDataToRecyclerView has just run.
                    zRecyclerView.setNoMore(true, 5, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage = resObj.next_page;
                }

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Makes sure the adapter exists even if the first request fails; on a refresh,
                // setDatas receives null in place of the old items.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, ending the pull or load-more state either
                // way.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    public void setDataToRecyclerView(List<NewsBean> listData, boolean isClear) {
        // The adapter and its click listener are created once, on the first call.
        if (mRecyclerViewAdapter == null) {

            mRecyclerViewAdapter = new SpecialSubjectNewsListAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    NewsSkipUtil.skip(mActivity,data);
                }
            });
        }

        // isClear is true only for refresh replies, so a refresh replaces the items and a
        // load-more appends them.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }
}
