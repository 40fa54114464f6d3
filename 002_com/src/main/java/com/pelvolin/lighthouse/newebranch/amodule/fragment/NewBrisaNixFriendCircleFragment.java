/*
 * Shows a paged, pull-to-refresh list of friend-circle items. A pull refresh resets the page to 1
 * and replaces the list. A load-more requests the current page and appends to the list. After each
 * success, the page counter advances only while the adapter holds fewer items than the server's
 * total. The adapter is created on the first data delivery, and tapping an item hands it to
 * NewsSkipUtil.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixFriendsCricleAdapter;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixFriendsCircleReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 好友圈列表
 */
public class NewBrisaNixFriendCircleFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;
    /**
     * mPage is the next page to request. It is reset to 1 on refresh and increased only after a
     * successful response that leaves items still to load.
     */
    private int           mPage         = 1;
    /**
     * Kept as a string because it is only concatenated into the query.
     */
    private String        pageSize      = "10";
    private NewBrisaNixFriendsCricleAdapter mRecyclerViewAdapter;

    public static NewBrisaNixFriendCircleFragment newInstance() {
        Bundle args = new Bundle();
        NewBrisaNixFriendCircleFragment fragment = new NewBrisaNixFriendCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_firend_circle;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Back only finishes the activity when hosted by NewBrisaNixContainerActivity; elsewhere
        // the click does nothing.
        getView(R.id.iv_back).setOnClickListener(view -> {
            if (getActivity() instanceof NewBrisaNixContainerActivity) {
                getActivity().finish();
            }
        });

        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        // Called before the listener is set, as part of configuring the list.
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Both resets are needed before reloading: without setNoMore(false), a list that
                // had reached its end would stay marked complete after refresh.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                // Type 0 makes the success handler replace the list instead of appending.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        super.createView(savedInstanceState);
    }
    /**
     * Public entry for a host to force a refresh. The null check covers calls made before
     * createView has bound the list.
     */
    public void load(){
        if(zRecyclerView!=null) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator that is still showing when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 请求当前页数据，type 为 0 时替换列表数据，否则追加
     */
    public void requestCourseResources(final int type) {
        // With mPage 2, the query ends in "?channelId=1000165&page=2&pageSize=10". The channel id
        // is fixed.
        String url = NewBrisaNixHttpUrl.BRISANIX_FRIEND_CIRCLE_LIST + "?channelId=1000165&page=" + mPage + "&pageSize=" + pageSize;
        HttpHeaderUtil.get(url, new ZResponse<NewBrisaNixFriendsCircleReply>(NewBrisaNixFriendsCircleReply.class) {
            @Override
            public void onSuccess(Response response, NewBrisaNixFriendsCircleReply resObj) {

                // This call creates the adapter if needed, so mRecyclerViewAdapter is non-null on
                // the next line.
                setDataToRecyclerView(resObj.list_data, type == 0);
                // 用于底部不满一页时的判断加载
                if (mRecyclerViewAdapter.getItemCount() >= resObj.totalcount) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On error, null is delivered in the same way: a refresh replaces the list with
                // null, and a load-more passes null to addDatas.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so the pull and load-more spinners always stop.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 设置数据到ZRecyclerView列表中
     */
    public void setDataToRecyclerView(final List<NewsBean> listData, boolean isClearData) {
        // The adapter is built once, on the first delivery of data or of an error, and is reused
        // for the fragment's life.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixFriendsCricleAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    // Items whose id is "-10001" are shown but do not open anything when tapped.
                    if (!"-10001".equals(data.id)) {
                        NewsSkipUtil.skip(mActivity, data);
                    }
                }
            });
        }
        // isClearData true replaces the whole list, and false appends to it.
        if (isClearData) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }
}
