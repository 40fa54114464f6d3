/*
 * Shows a paged list of items for one channel in a pull-to-refresh recycler view. newInstance
 * stores the channel id in the arguments and onCreate reads it back. createView wires refresh and
 * load-more to getDataFromServer and starts a load. Each reply goes to setDataToRecyclerView,
 * which builds the adapter on first use and then replaces or appends items, while the shared page
 * field carries the server's next page token from one request to the next. Tapping an item opens a
 * detail screen with that item.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.listing.NewsListAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import config2.ApiConfig;

import okhttp3.Response;

public class NewsListFragment extends BaseFragment {

    private NewsListAdapter adapter;

    private String channelId;
    /**
     * Page token for the next request: reset to "1" on refresh, then replaced by the server's
     * next_page after each successful reply unless that value is "-1".
     */
    private String page = "1";

    private ZRecyclerView recyclerView;

    public static NewsListFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openDetail(Activity mActivity, NewsBean channelsBeen) {
        Intent  intent = new Intent(mActivity, NewsDetailActivity.class);
        intent.putExtra("city", "fxby");
        intent.putExtra("data", channelsBeen);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_newslist_channel;
    }


    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setPadding(0, 0, 0, 0);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the page before fetching makes a refresh always start from the first
                // page, and clearing the no-more flag lets load-more work again after an earlier
                // end of list.
                page = "1";
                recyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });

        recyclerView.refreshWithPull();
    }

    /**
     * A flag of 0 means refresh and replaces the list; any other value appends. When channelId is
     * null, the request object keeps its own default channelId.
     */
    public void getDataFromServer(final int flag) {
        NewsListChannelDataApply channelDataApply = new NewsListChannelDataApply();
        if (channelId != null) {
            channelDataApply.channelId = channelId;
        }
        channelDataApply.page = page;

        HttpHeaderUtil.get(ApiConfig.channelPageListUrl, channelDataApply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
            @Override
            public void onSuccess(Response call, NewsListSiteDataReply newsListSiteDataReply) {
                // Items are stored before the paging token is checked. A null next_page is not
                // "-1", so page becomes null for the following request.
                setDataToRecyclerView(newsListSiteDataReply.list_data, flag == 0);
                if ("-1".equals(newsListSiteDataReply.next_page)) {
                    // "-1" means no further pages, so the list is marked as ended with the items
                    // it already holds, and page keeps its last value.
                    recyclerView.setNoMore(true, 5, adapter.getDatas());
                } else {
                    page = newsListSiteDataReply.next_page;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Errors still pass through setDataToRecyclerView with null data, so the adapter
                // and click listener are created even when the very first request fails.
                setDataToRecyclerView(null, flag == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the refresh or load-more indicator once the request ends, on success and
                // on error alike.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; getArguments() returns null for a fragment built
        // any other way, and this call would then throw.
        channelId = getArguments().getString("channelId");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running pull or load-more indicator when the fragment stops, so it is not left
        // spinning while the fragment is out of view.
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * The adapter is created lazily on the first call, and the item click listener is attached
     * only at that moment. isRefresh true replaces the adapter's data; false appends to it.
     */
    public void setDataToRecyclerView(List<NewsBean> data, boolean isRefresh) {
        if (adapter == null) {
            adapter = new NewsListAdapter(NewsListFragment.this, false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean item) {
                    openDetail(mActivity, item);
                }
            });
        }

        if (isRefresh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

}
