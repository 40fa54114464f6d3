/*
 * Shows a grid of resources for a resource type and category that are passed in as arguments,
 * paged by an integer page index. onCreate reads the arguments, and lazyLoad configures the grid
 * and starts a pull refresh. A refresh resets pageIndex to 1 and replaces the data, while
 * load-more appends. Tapping an item opens ReaderPageActivity with that item. onDestroy cancels
 * the latest request by its tag.
 */
package app.reader;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderResourceListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import app.content.ReaderApi;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import reader.ui.ResourceListAdapter;

/**
 * 资源列表
 */
public class ReaderResourceListFragment extends BaseFragment
{
    /**
     * Read from the arguments in onCreate and sent unchanged with every request.
     */
    private int resourceType;

    private int categoryId;//类型id

    /**
     * Page number, starting at 1. It advances by one only after a successful reply that has data
     * and whose next_page is not "-1".
     */
    private int pageIndex = 1;

    private ResourceListAdapter adapter;

    private ZRecyclerView pullRecyclerView;

    private String requestTag;

    /**
     * Ends with refreshWithPull, so each call both configures the list and starts a load.
     */
    private void setupRecyclerView()
    {
        pullRecyclerView = getView(R.id.pullRecyclerView);
        pullRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        pullRecyclerView.setLoadMoreText("加载中", "加载完成", "");
        // Grid layout with a span of 3.
        pullRecyclerView.setGridLayout(true, 3);
        pullRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                pullRecyclerView.setNoMore(false);
                requestResources(0);
            }

            @Override
            public void onLoadMore() {
                requestResources(1);
            }
        });
        pullRecyclerView.refreshWithPull();
    }

    /**
     * The bundle keys must match the ones onCreate reads back.
     */
    public static ReaderResourceListFragment newInstance(int resourceType, int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("resource_type", resourceType);
        bundle.putInt("category_id", categoryId);
        ReaderResourceListFragment fragment = new ReaderResourceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Relies on creation through newInstance, because getArguments() returns null when no
        // arguments were set.
        resourceType = getArguments().getInt("resource_type");
        categoryId = getArguments().getInt("category_id");
    }

    @Override
    protected int getRootViewLayId()
    {
        return R.layout.fragment_reader_resourcelist;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState)
    {
        setupRecyclerView();
    }

    /**
     * 开始加载
     *
     * @param loadmode 0下拉刷新  1 加载更多
     */
    private void requestResources(final int loadmode) {
        // The parameter is 0 for a pull refresh and 1 for load-more; it only selects replace or
        // append in showResults.
        requestTag = ReaderApi.getResourceList(resourceType, categoryId, pageIndex, new ZResponse<ReaderResourceListReply>(ReaderResourceListReply.class) {
            @Override
            public void onSuccess(Response response, ReaderResourceListReply s) {
                // The server's next_page is used only to detect the end. For example, a reply for
                // page 1 with next_page "2" just increments pageIndex to 2. A reply with no list
                // leaves both the paging state and the no-more flag unchanged.
                if (s.list_data != null) {
                    if ("-1".equals(s.next_page)) {
                        pullRecyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }
                }
                // Runs even when list_data is null.
                showResults(s.list_data, loadmode == 0);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                showResults(null, loadmode == 0);
            }

            @Override
            public void onFinished() {
                // Stops the indicator after both success and error.
                pullRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void showResults(ArrayList<ReaderResourceInfo> listDatas, boolean isFirstCreateData) {
        if (adapter == null) {
            // The click listener is attached once, together with the adapter.
            adapter = new ResourceListAdapter(1);
            pullRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View v, int position, ReaderResourceInfo data) {
                    Intent intent = new Intent(mActivity, ReaderPageActivity.class);
                    // The tapped item itself is passed under the "resourceInfo" key.
                    intent.putExtra("resourceInfo", data);
                    startActivity(intent);
                }
            });
        }
        if (isFirstCreateData) {
            adapter.setDatas(listDatas);
        } else {
            adapter.addDatas(listDatas);
        }
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTag);
        super.onDestroy();
    }
}
