/*
 * Shows a paged news list in a pull-to-refresh recycler that loads itself on lazy load. A pull
 * resets pageNo to 1 and calls loadData(0), which replaces the list; a load-more calls
 * loadData(1), which appends. pageNo moves forward only after a page arrives while the adapter
 * still holds fewer items than the reported total, and no-more mode is set once the adapter holds
 * at least that many. The adapter is created on the first reply and opens item details on tap.
 */
package app.brisanix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixFriendsCircleReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import okhttp3.Response;

import app.adapter3.NewsListAdapter;
import app.branch.http.ApiUrls;
import app.navigation.NewsNavigator;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 朋友圈
 */
public class FriendsCircleFragment extends BaseFragment {

    private ZRecyclerView  recyclerView;
    private NewsListAdapter adapter;
    private int             pageNo   = 1;
    /**
     * Kept as a string because it is only joined into the query string.
     */
    private String          pageSize = "10";

    /**
     * Only a NewBrisaNixContainerActivity host is finished; in any other host the back icon does
     * nothing.
     */
    private void onBackClick(View v) {
        if (getActivity() instanceof  NewBrisaNixContainerActivity){
            getActivity().finish();
        }

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        getView(R.id.iv_back).setOnClickListener(v -> onBackClick(v));

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any refresh or load-more indicator that is still running when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Creates and attaches the adapter on the first call, then either replaces its data (refresh)
     * or appends to it (load-more).
     */
    public void setDataToRecyclerView(List<NewsBean> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new NewsListAdapter(this,false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean item) {
                    // Items whose id equals "-10001" are ignored on tap; every other item opens
                    // the news detail screen.
                    if (!"-10001".equals(item.id)) {
                        NewsNavigator.openNewsDetail(mActivity, item);
                    }
                }
            });
        }

        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_firend_circle;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // refreshWithPull fires the onRefresh above, which resets the page and loads page 1.
        recyclerView.refreshWithPull();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * type 0 means refresh and 1 means load-more; the request always uses the current pageNo.
     */
    public void loadData(int type) {
        String url = ApiUrls.FRIENDS_CIRCLE_LIST + "?channelId=1000165&page=" + pageNo + "&pageSize=" + pageSize;
        HttpHeaderUtil.get(url, new ZResponse<NewBrisaNixFriendsCircleReply>(NewBrisaNixFriendsCircleReply.class) {
            @Override
            public void onSuccess(Response urlRespInfo, NewBrisaNixFriendsCircleReply response) {
                setDataToRecyclerView(response.list_data, type == 0);
                // Example with totalcount 25 and 10 per page: after page 1 the adapter holds 10
                // and pageNo becomes 2, and after page 2 it holds 20 and pageNo becomes 3. After
                // page 3 it holds 25, so loading more is turned off.
                if (adapter.getItemCount() >= response.totalcount) {
                    //没有更多了，显示最后一页面，禁止加载更多
                    recyclerView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // Passing null still creates the adapter if the very first load fails. pageNo is
                // left unchanged, so the next load-more asks for the same page.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the indicator after success and failure alike.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
