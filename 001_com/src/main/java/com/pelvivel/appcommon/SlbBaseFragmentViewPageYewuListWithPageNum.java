/*
 * A paged list fragment base: it finds a refresh layout, empty view and recycler view, then passes
 * every data request to the subclass hook retryDataAdd and turns the replies into adapter updates
 * through OnOrderSuccess, OnOrderNodata and OnOrderFail. mNextRequestPage is the shared state.
 * init_adapter resets it to the start page, and each setData call moves it one page on, so a reply
 * counts as the first page only until one success has been applied. Refresh, retry, load-more and
 * a local broadcast all lead to the same hook. mAdapter1 must be set before onclick runs, because
 * load-more is attached to it there.
 */
package com.pelvivel.appcommon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.libbase.R;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class SlbBaseFragmentViewPageYewuListWithPageNum extends SlbBaseLazyFragmentNew {

    protected EmptyViewNewNew emptyview1;
    protected LinearLayout ll_refresh1;
    protected SmartRefreshLayout refreshLayout1;
    protected ClassicsHeader smartHeader1;
    protected XRecyclerView recyclerView1;
    protected BaseQuickAdapter mAdapter1;

    /**
     * This is set while the base part of the object is being built, before subclass fields get
     * their values, so an override of getInitialPageSize must not read subclass fields.
     */
    protected int PAGE_SIZE = getInitialPageSize();

    /**
     * 起始页码,子类根据自己的需求传值.
     */
    protected int getInitialPageNum() {
        return 0;
    }

    /**
     * 分页的count值,子类根据自己的需求传值 默认每页10条
     */
    protected int getInitialPageSize() {
        return 10;
    }

    /**
     * 页码
     */
    protected int mPage;
    /**
     * This is the page the next request should fetch. It equals getInitialPageNum() until a
     * success is applied, which is how the OnOrder methods tell a first-page reply from a
     * load-more reply.
     */
    protected int mNextRequestPage = getInitialPageNum();

    /**
     * 观察recycleview的setonscrollListener方法，记录最后一个可见的item和第一个可见的item
     */
    private int mLastItemVisible;//最后一个可见的item
    private int firstVisibleItemPosition = 0;//第一个可见的item

    /**
     * 是否能向上滑动
     */
    private boolean canScrollUp;
    /**
     * 广播
     */
    private MessageReceiverIndex2 mMessageReceiver;

    /**
     * The views are looked up before findviewAdd, so a subclass can already use them there.
     */
    private void findview(View view) {
        ll_refresh1 = (LinearLayout) view.findViewById(R.id.baserecycleview_ll_refresh1);
        refreshLayout1 = (SmartRefreshLayout) view.findViewById(R.id.baserecycleview_refreshLayout1);
        smartHeader1 = (ClassicsHeader) view.findViewById(R.id.baserecycleview_smart_header1);
        emptyview1 = (EmptyViewNewNew) view.findViewById(R.id.baserecycleview_emptyview2);
        recyclerView1 = (XRecyclerView) view.findViewById(R.id.baserecycleview_recycler_view1);
        findviewAdd();
    }

    /**
     * 子类添加
     */
    protected abstract void findviewAdd();

    protected abstract void refreshLayoutAdd();

    protected abstract void onclickAdd();

    protected abstract void retryDataAdd();

    protected abstract void emptyviewAdd();

    protected abstract void donetworkAdd();

    private void onclick() {
        smartHeader1.setEnableLastTime(false);

        // Scrolling tracks the visible range and whether the list can still move up. The result is
        // posted on EventBus as a Boolean on every scroll event.
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MyLogUtil.e("ssssssssssss", newState + "");
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This cast requires a GridLayoutManager on recyclerView1. Any other layout
                // manager makes this throw on the first scroll.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                mLastItemVisible = layoutManager.findLastVisibleItemPosition();
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                /**
                 *  返回值 true: 继续滚动或有滚动空间
                 *        false: 不能再滚动
                 */
                MyLogUtil.e("---geekyun1---", firstVisibleItemPosition + "");

                canScrollUp = recyclerView.canScrollVertically(-1);
                MyLogUtil.e("---geekyun2---", canScrollUp + "");
                EventBus.getDefault().post(new Boolean(canScrollUp));

            }
        });

        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
                MyLogUtil.e("--geekyun--", "loadMore");
            }
        }, recyclerView1);

        // Retry from the empty view and pull-to-refresh both end in retryDataAdd. Neither resets
        // mNextRequestPage, so a subclass hook has to do that if a refresh should start at the
        // first page again.
        emptyview1.bind(refreshLayout1)
                .setRetryListener(new EmptyViewNewNew.RetryListener() {
                    @Override
                    public void retry() {
                        emptyviewAdd();
                        retryDataAdd();
                    }
                });
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayoutAdd();
                retryDataAdd();
            }
        });
        onclickAdd();
    }

    /**
     * 页面空白再次访问接口
     */
    public void donetwork() {
        donetworkAdd();
        retryData();
    }


    /**
     * 访问数据
     */
    private void retryData() {
        retryDataAdd();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        retryData();
    }

    protected static boolean mFirstError = true;
    protected static boolean mFirstPageNoMore = false;

    /**
     * If no page has been applied yet, the list is cleared and the network-error empty view is
     * shown. Otherwise only the load-more footer shows a failure, and the rows already shown stay.
     */
    protected void OnOrderFail() {
        refreshLayout1.finishRefresh(false);
        if (mNextRequestPage == getInitialPageNum()) {
            emptyview1.errorNet();
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    /**
     * The counter is not advanced here, so a later success still counts as the first page.
     */
    protected void OnOrderNodata() {
        emptyview1.nodata();
        refreshLayout1.finishRefresh(true);
        if (mNextRequestPage == getInitialPageNum()) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    /**
     * Example with start page 0 and PAGE_SIZE 10. The first reply of 10 rows replaces the data and
     * moves the counter to 1. The next reply of 4 rows is appended, moves the counter to 2, and
     * ends load-more.
     */
    protected <T> void OnOrderSuccess(List<T> data) {
        emptyview1.success();
        refreshLayout1.finishRefresh(0);
        if (mNextRequestPage == getInitialPageNum()) {
            setData(mAdapter1, true, data);
            if (data == null || data.size() == 0) {
                emptyview1.nodata();
            }
        } else {
            setData(mAdapter1, false, data);
        }
    }
    /**
     * Same flow as above, but the end of the list is signalled by page == -1 and not by the row
     * count.
     */
    protected <T> void OnOrderSuccess(List<T> data,int page) {
        emptyview1.success();
        refreshLayout1.finishRefresh(0);
        if (mNextRequestPage == getInitialPageNum()) {
            setData(mAdapter1, true, data, page);
            if (data == null || data.size() == 0) {
                emptyview1.nodata();
            }
        } else {
            setData(mAdapter1, false, data, page);
        }
    }

    /**
     * A null adapter is ignored and leaves all state unchanged. Otherwise load-more is turned off
     * and the rows are cleared until the next reply arrives.
     */
    public void init_adapter(BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        this.mAdapter1 = adapter;
        mNextRequestPage = getInitialPageNum();//回到起始页码
        mAdapter1.setEnableLoadMore(false);
        mAdapter1.setNewData(null);
    }

    /**
     * The counter moves on even when data is null or empty. A short first page calls
     * loadMoreEnd(true), which hides the no-more footer. A short later page shows it. Example: 7
     * rows with PAGE_SIZE 10 ends paging.
     */
    public void setData(BaseQuickAdapter adapter, boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Any page value other than -1 keeps load-more going, whatever the row count.
     */
    public void setData(BaseQuickAdapter adapter, boolean isRefresh, List data, int page) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (page == -1) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        findview(rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        /**
         * 注册广播 id
         */
        mMessageReceiver = new MessageReceiverIndex2();     //新建广播接收器
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("刷新滚动广播");
        // The receiver goes on the local manager for this activity. onDestroyView removes it from
        // the same manager.
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);

        // The first request is sent as soon as data setup starts.
        donetwork();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        onclick();
    }

    @Override
    public void onDestroyView() {
        //在视图销毁的时候解绑 防止内存泄露
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    /**
     * 广播接收器 id
     */
    public class MessageReceiverIndex2 extends BroadcastReceiver {

        /**
         * A refresh reason resets the adapter and reloads from the first page. A scroll reason
         * either pulls to refresh when the list is already at the top or jumps to the top
         * otherwise. Any other reason reloads only when a non-empty id extra is present.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception, such as views not yet found, is caught and ignored, so the broadcast
            // is dropped.
            try {
                if ("刷新滚动广播".equals(intent.getAction())) {
                    String reason = intent.getStringExtra("刷新滚动广播-业务1");
                    if (TextUtils.equals(reason, "刷新")) {
                        init_adapter(mAdapter1);
                        retryDataAdd();
                    } else if (TextUtils.equals(reason, "滚动")) {
                        // canScrollUp is updated only by scroll events, so before any scrolling it
                        // is false and this branch refreshes.
                        if (!canScrollUp) {
                            if (refreshLayout1 != null) {
                                refreshLayout1.autoRefresh();
                            }
                        } else {//还可以继续滚动
                            recyclerView1.scrollToPosition(0);
                        }
                    } else {
                        String peopleId = intent.getStringExtra("id");
                        if (!TextUtils.isEmpty(peopleId)) {
                            init_adapter(mAdapter1);
                            retryDataAdd();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
