/*
 * Shows a paged news list from the friend-circle endpoint with pull-to-refresh and load-more. Both
 * gestures go to loadFriendCircle, which asks for page pageNo with ten items and passes the reply
 * to setDataToRecyclerView to replace or append, building the adapter on first use. pageNo is the
 * next page to request: a refresh resets it to 1, and each successful load advances it until the
 * list holds the reported total.
 */
package brisanix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.amodule.activity.BJEBranchContainerActivity;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixFriendsCircleReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import adapter.NewsListAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import app.navigation.NewsNavigator;
import okhttp3.Response;

/**
 * 友邻圈
 */
public class FriendCircleFragment extends BaseFragment {

    private ZRecyclerView recyclerView;
    private NewsListAdapter adapter;
    /**
     * Next page to request, starting at 1; it advances only after a successful load that leaves
     * items unfetched.
     */
    private int pageNo = 1;
    private String pageSize = "10";

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_firend_circle;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        getView(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        //没有数据时显示的视图
        recyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more flag so load-more works
                // again after the list ran out.
                pageNo = 1;
                recyclerView.setNoMore(false);
                loadFriendCircle(0);
            }

            @Override
            public void onLoadMore() {
                loadFriendCircle(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // The first load goes through the list's pull refresh rather than a direct call to
        // loadFriendCircle.
        recyclerView.refreshWithPull();
    }

    private void onBackClicked(View v) {
        if (getActivity() instanceof BJEBranchContainerActivity) {
            getActivity().finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }

    public void setDataToRecyclerView(List<NewsBean> datas, boolean isRefresh) {
        // The adapter and its click listener are set up once, on the first result.
        if (adapter == null) {
            adapter = new NewsListAdapter(this, false);
            recyclerView.setAdapter(adapter);
            //设置点击事件
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean data) {
                    // Items whose id is "-10001" do not open.
                    if (!"-10001".equals(data.id)) {
                        NewsNavigator.openNewsByOperationCopy(mActivity, data);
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

    /**
     * @param loadType 0 刷新，1 加载更多
     */
    public void loadFriendCircle(final int loadType) {
        // Page and size go into the query string with a fixed channel id; after a refresh and one
        // successful load-more with items left, the next request asks for page=3&pageSize=10.
        HttpHeaderUtil.get(BJHttpUrl.BRISANIX_FRIEND_CIRCLE_LIST + "?channelId=1000165&page=" + pageNo + "&pageSize=" + pageSize, new ZResponse<NewBrisaNixFriendsCircleReply>(NewBrisaNixFriendsCircleReply.class) {
            @Override
            public void onSuccess(Response response, final NewBrisaNixFriendsCircleReply friendsCircleReply) {
                setDataToRecyclerView(friendsCircleReply.list_data, loadType == 0);
                // Reaching the reported total marks the list as finished and leaves pageNo as is;
                // with a total of 25, pages 1 and 2 give 20 items and pageNo 3, and page 3 gives
                // 25 and stops.
                if (adapter.getItemCount() >= friendsCircleReply.totalcount) {
                    recyclerView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // A failure runs the same replace-or-append path with no list and leaves pageNo
                // unchanged, so the next load-more asks for the same page.
                setDataToRecyclerView(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator after success or error.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
