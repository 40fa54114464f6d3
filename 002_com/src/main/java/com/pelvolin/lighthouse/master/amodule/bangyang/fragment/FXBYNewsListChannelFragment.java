/*
 * Shows a paged, pull-to-refresh list of news items for one channel and opens a detail screen when
 * an item is tapped. The channel id arrives through the fragment arguments set by newInstance.
 * createView wires the ZRecyclerView's refresh and load-more callbacks and starts a refresh at
 * once. Both callbacks go through getDataFromServer, which sends the channel id and the current
 * page string, and then setDataToRecyclerView, which replaces the list on refresh and appends on
 * load-more. mPage is the shared paging cursor: refresh resets it to "1", and each reply moves it
 * to next_page until the server answers "-1".
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.bangyang.http.BYHttpUrl;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class FXBYNewsListChannelFragment extends BaseFragment {
    /**
     * The page cursor is kept as the server's string and starts at "1".
     */
    private String               mPage = "1";
    private ZRecyclerView        zRecyclerView;
    private NewsListSiteAdapter  mRecyclerViewAdapter;
    private String               channelId;


    /**
     * Use this factory: onCreate reads "channelId" from getArguments(), which would be null, and
     * throw there, on a fragment built without arguments.
     */
    public static FXBYNewsListChannelFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        FXBYNewsListChannelFragment fragment = new FXBYNewsListChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("channelId");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any refresh or load-more indicator still running when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_newslist_channel;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setPadding(0, 0, 0, 0);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging and clears the no-more state, then requests page 1 with
                // type 0, which replaces the list.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more sends mPage as advanced by the last reply; type 1 appends.
                getDataFromServer(1);
            }
        });
        // Starts the first refresh as soon as the view exists.
        zRecyclerView.refreshWithPull();
    }


    //请求数据
    public void getDataFromServer(final int type) {
        final NewsListChannelDataApply zfDataApply = new NewsListChannelDataApply();
        // Without a channel id, the request keeps the apply object's own default.
        if (channelId != null) {
            zfDataApply.channelId = channelId;
        }
        zfDataApply.page = mPage;
        HttpHeaderUtil.get(BYHttpUrl.NEW_SPECIALSUBJECTLIST, zfDataApply,
                new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
                    @Override
                    public void onSuccess(Response response, NewsListSiteDataReply resObj) {
                        setDataToRecyclerView(resObj.list_data, type == 0);
                        // Trace: page "1" answers next_page "2", so mPage becomes "2" for the next
                        // load-more; a later "-1" sets no-more and leaves mPage unchanged.
                        if ("-1".equals(resObj.next_page)) {
                            zRecyclerView.setNoMore(true, 5, mRecyclerViewAdapter.getDatas());
                        } else {
                            mPage = resObj.next_page;
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // On failure, a refresh passes null to setDatas and a load-more passes
                        // null to addDatas; the page cursor does not move.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs after both success and error, ending the pull or load-more state.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * 添加数据到列表
     *
     * @param list    数据
     * @param isClear 是否清空
     */
    public void setDataToRecyclerView(List<NewsBean> list, boolean isClear) {
        // The adapter is created lazily on the first reply, so the click listener is registered
        // only once.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewsListSiteAdapter(this,false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    FXBYNewsListChannelFragment.this.newsSkitDetail(
                            FXBYNewsListChannelFragment.this.mActivity, data);
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    private void newsSkitDetail(Activity activity, NewsBean newsBean) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        // The detail screen receives the tapped item along with the "city" extra set to "fxby".
        intent.putExtra("city", "fxby");
        intent.putExtra("data", newsBean);
        activity.startActivity(intent);
    }
}
