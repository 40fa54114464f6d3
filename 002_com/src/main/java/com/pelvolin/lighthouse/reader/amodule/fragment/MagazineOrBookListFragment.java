/*
 * Shows a list of magazines or books for the integer number passed in the arguments, loaded from
 * the server through ReaderApiMgr. Pull-to-refresh and load-more both call getDataFromServer with
 * the same number. A non-empty reply replaces the adapter's data, and an error hands null to it.
 * The list refreshes on lazy load and on every resume once the view exists, and the latest request
 * is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.amodule.adapter.MagazineOrBookListAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse.reader.http.entity.MagazineOrBookListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/** 书籍或杂志列表 */
public class MagazineOrBookListFragment extends BaseFragment
{
    private ZRecyclerView               zRecyclerView;
    private MagazineOrBookListAdapter   mRecyclerViewAdapter;
    /**
     * Holds only the tag of the most recent request; each new request overwrites the slot, so
     * onDestroy cancels that one alone.
     */
    private String[]                    requestTag = new String[1];
    private int                         number;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read in onCreate because getDataFromServer and the adapter both need it, and newInstance
        // is what puts it in the arguments.
        number = getArguments().getInt("number");
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Ends any refresh or load-more indicator that is still running when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy()
    {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The null check skips the refresh when the view has not been created yet.
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }

    public static MagazineOrBookListFragment newInstance(int number)
    {
        Bundle mBundle = new Bundle();
        mBundle.putInt("number", number);
        MagazineOrBookListFragment fragment = new MagazineOrBookListFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId()
    {
        return R.layout.fragment_magazine_or_book_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState)
    {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);
        zRecyclerView.setIsShowNoMore(false);
        this.zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener()
        {
            @Override
            public void onRefresh()
            {
                // The request carries no page value, so a refresh reloads the same list.
                zRecyclerView.setNoMore(false);
                getDataFromServer();
            }

            @Override
            public void onLoadMore()
            {
                // Load-more clears the no-more state and sends the same request as a refresh.
                zRecyclerView.setNoMore(false);
                getDataFromServer();
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState)
    {
        zRecyclerView.refreshWithPull();
    }

    /** 从服务器获取数据 */
    public void getDataFromServer()
    {
        requestTag[0] = ReaderApiMgr.requestMagazineOrBookList(number, new ZResponse<MagazineOrBookListReply>(MagazineOrBookListReply.class)
        {
            @Override
            public void onSuccess(Response response, MagazineOrBookListReply resObj)
            {
                // A null or empty list on success leaves the data already shown unchanged.
                if (resObj.list_data != null && resObj.list_data.size() > 0) {
                    setDataToRecyclerView(resObj.list_data);
                }
            }

            @Override
            public void onError(int errcode, String errMsg)
            {
                super.onError(errcode, errMsg);
                // On error the adapter is given null.
                setDataToRecyclerView(null);
            }

            @Override
            public void onFinished()
            {
                super.onFinished();
                // Stops the pull or load indicator once the request has ended.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * @param list 将数据展示到列表中
     */
    public void setDataToRecyclerView(List<MagazineOrBookListReply.ListDataBean> list)
    {
        // The adapter is created on the first delivery of data and reused for every later one.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new MagazineOrBookListAdapter(this, mActivity, number);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        mRecyclerViewAdapter.setDatas(list);
    }

    /**
     * Reloads through the list view's own refresh, which goes through the same listener.
     */
    public void refreshList()
    {
        zRecyclerView.refresh();
    }
}
