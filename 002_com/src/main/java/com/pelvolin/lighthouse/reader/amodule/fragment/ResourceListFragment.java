/*
 * Shows a three-column grid of resources from the server for the resource type and category given
 * to newInstance, paging with a numeric counter. Arguments are read in onCreate. The list view is
 * looked up and configured only in lazyLoad, which then starts the first refresh. A refresh resets
 * curPageNumber to 1 and replaces the adapter data, while load-more appends. Tapping an item opens
 * ReaderPageActivity with that item.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.ResourceListAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

public class ResourceListFragment extends BaseFragment {
    /**
     * Page number sent with the next request; it is reset to 1 on refresh and raised locally after
     * a successful page.
     */
    private int curPageNumber = 1;
    private ResourceListAdapter recyclerAdapter;
    private ZRecyclerView zRecyclerView;
    private int resourceType;
    private int curCategoryId;
    private String requestTag;

    /**
     * The bundle keys here must match the ones read in onCreate.
     */
    public static ResourceListFragment newInstance(int resourceType, int categoryId) {
        Bundle args = new Bundle();
        args.putInt("resource_type", resourceType);
        args.putInt("category_id", categoryId);
        ResourceListFragment fragment = new ResourceListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so the fragment must be created through
        // newInstance.
        resourceType = getArguments().getInt("resource_type");
        curCategoryId = getArguments().getInt("category_id");
    }


    @Override
    public void onDestroy() {
        // Cancels the latest request; earlier tags have been overwritten.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_resourcelist;
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        initRes();
    }


    private void initRes() {
        // Assigned only here, so zRecyclerView stays null until lazyLoad runs.
        zRecyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setLoadMoreText("加载中","加载完成","");
        zRecyclerView.setGridLayout(true,3);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                curPageNumber = 1;
                zRecyclerView.setNoMore(false);
                requestData(0);
            }

            @Override
            public void onLoadMore() {
                requestData(1);
            }
        });

        // Starts the first load through onRefresh, which sets page 1 and replace mode.
        zRecyclerView.refreshWithPull();

    }


    private void requestData(final int type) {
        // type 0 replaces the rows and 1 appends them; resourceType, curCategoryId and
        // curPageNumber select the data.
        requestTag = ReaderApiMgr.requestBookListv2(resourceType, curCategoryId,curPageNumber, new ZResponse<ReaderResourceListReply>(ReaderResourceListReply.class) {
            @Override
            public void onSuccess(Response response, ReaderResourceListReply resObj) {
                // next_page is checked only as "-1"; otherwise the local counter moves on. For
                // example, page 1 answered with "2" gives curPageNumber 2. Page 2 answered with
                // "-1" leaves it at 2 and ends load-more.
                if (resObj.list_data != null) {
                    if ("-1".equals(resObj.next_page)) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        curPageNumber++;
                    }
                }
                // Called even when list_data is null, with the same replace-or-append choice.
                setDataToRecyclerView(resObj.list_data, type == 0);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                // Stops the indicator after the request ends, whatever the outcome.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 将网络请求的数据设置到RecyclerView中
     */
    public void setDataToRecyclerView(ArrayList<ReaderResourceInfo> list, boolean isClear) {
        if (null == recyclerAdapter) {
            recyclerAdapter = new ResourceListAdapter(1);
            zRecyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View covertView, int position, ReaderResourceInfo data) {
                    Intent intent = new Intent(mActivity, ReaderPageActivity.class);
                    // The item is passed whole under the key "resourceInfo", so ReaderResourceInfo
                    // must be Serializable or Parcelable.
                    intent.putExtra("resourceInfo", data);
                    startActivity(intent);
                }
            });
        }

        if (isClear) {
            // On refresh the new page replaces all rows; on load-more it is appended.
            recyclerAdapter.setDatas(list);
        } else {
            recyclerAdapter.addDatas(list);
        }
    }
}
