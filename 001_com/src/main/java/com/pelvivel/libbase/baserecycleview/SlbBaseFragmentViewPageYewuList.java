package com.pelvivel.libbase.baserecycleview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.libbase.R;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * A paged list page of a ViewPager: an empty view over a SmartRefreshLayout holding an
 * {@link XRecyclerView}, driven by a BRVAH adapter with load-more.
 *
 * <p>The views (ids baserecycleview_*) are found as soon as the view exists; the first request
 * is sent when the page is first shown. Subclasses fill in the hooks: {@link #findviewAdd()} sets the
 * layout manager and adapter, {@link #onclickAdd()} the listeners, {@link #retryDataAdd()} sends the
 * request for page {@link #mNextRequestPage} of {@link #PAGE_SIZE} items, and the result comes back
 * through {@link #OnOrderSuccess(List)}, {@link #OnOrderNodata()} or {@link #OnOrderFail()}.
 * {@link #init_adapter(BaseQuickAdapter)} empties the list and goes back to the first page.
 */
public abstract class SlbBaseFragmentViewPageYewuList extends SlbBaseLazyFragmentNew {

    /** Action of the broadcast by which a host asks the current list to refresh or scroll up. */
    public static final String ACTION_REFRESH_SCROLL = "刷新滚动广播";
    /** Extra of that broadcast: "刷新" reloads from the first page, "滚动" scrolls to the top. */
    public static final String EXTRA_REFRESH_SCROLL = "刷新滚动广播-业务1";

    protected EmptyViewNewNew emptyview1;
    protected LinearLayout ll_refresh1;
    protected SmartRefreshLayout refreshLayout1;
    /** The pull-to-refresh header of refreshLayout1 (a ClassicsHeader in the layouts). */
    protected View smartHeader1;
    protected XRecyclerView recyclerView1;
    protected BaseQuickAdapter mAdapter1;

    /** The first page number; init_adapter goes back to it. */
    protected static final int FIRST_PAGE = 1;

    /** Items per page: a shorter page is the last one. */
    protected int PAGE_SIZE = 10;

    /** The page the next request asks for; each page that arrives moves it on by one. */
    protected int mNextRequestPage = FIRST_PAGE;

    /**
     * A page number that subclasses keep for requests of their own (a list that always asks for
     * one fixed page, say); it starts at 0 and the base does not move it.
     */
    protected int mPage;

    /** True from init_adapter until the first page has arrived: that page replaces the list. */
    private boolean firstPagePending = true;

    /** Whether the list can still scroll up (it is not at its top). */
    private boolean canScrollUp;

    private MessageReceiverIndex mMessageReceiver;

    /** Finds the views, then lets the subclass set the list up. */
    private void findview(View view) {
        ll_refresh1 = view.findViewById(R.id.baserecycleview_ll_refresh1);
        refreshLayout1 = view.findViewById(R.id.baserecycleview_refreshLayout1);
        smartHeader1 = view.findViewById(R.id.baserecycleview_smart_header1);
        emptyview1 = view.findViewById(R.id.baserecycleview_emptyview2);
        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);
        findviewAdd();
    }

    /** Sets the layout manager and the adapter of recyclerView1 (and any other views). */
    protected abstract void findviewAdd();

    /** Runs on pull-to-refresh before the request: usually init_adapter. */
    protected abstract void refreshLayoutAdd();

    /** Attaches the item listeners. */
    protected abstract void onclickAdd();

    /** Sends the request for page mNextRequestPage. */
    protected abstract void retryDataAdd();

    /** Runs when the user taps retry on the empty view, before the request. */
    protected abstract void emptyviewAdd();

    /** Runs before the first request (and before every {@link #donetwork()}). */
    protected abstract void donetworkAdd();

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are there at once, so hosts may reach them before the page is first shown.
        findview(view);
    }

    @Override
    protected void initData() {
        super.initData();
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(ACTION_REFRESH_SCROLL);
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
        donetwork();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        onclick();
    }

    private void onclick() {
        if (recyclerView1 != null) {
            recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    canScrollUp = recyclerView.canScrollVertically(-1);
                }
            });
        }
        if (mAdapter1 != null) {
            mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, recyclerView1);
        }
        if (emptyview1 != null) {
            emptyview1.bind(refreshLayout1 != null ? refreshLayout1 : recyclerView1)
                    .setRetryListener(new EmptyViewNewNew.RetryListener() {
                        @Override
                        public void retry() {
                            emptyviewAdd();
                            retryDataAdd();
                        }
                    });
        }
        if (refreshLayout1 != null) {
            refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refreshLayoutAdd();
                    retryDataAdd();
                }
            });
        }
        onclickAdd();
    }

    /**
     * Loads the list again from the start (the subclass's donetworkAdd decides what is reset).
     */
    public void donetwork() {
        donetworkAdd();
        retryDataAdd();
    }

    /** Asks for the next page. */
    public void loadMore() {
        retryDataAdd();
    }

    /** The request failed: an empty list shows the error; a later page offers to load again. */
    protected void OnOrderFail() {
        if (emptyview1 != null && isFirstPage()) {
            emptyview1.errorNet();
        }
        if (refreshLayout1 != null) {
            refreshLayout1.finishRefresh(false);
        }
        if (mAdapter1 == null) {
            return;
        }
        if (isFirstPage()) {
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    /** The server has nothing (more) for this request. */
    protected void OnOrderNodata() {
        if (refreshLayout1 != null) {
            refreshLayout1.finishRefresh(true);
        }
        if (mAdapter1 == null) {
            if (emptyview1 != null) {
                emptyview1.nodata();
            }
            return;
        }
        if (isFirstPage()) {
            if (emptyview1 != null) {
                emptyview1.nodata();
            }
            mAdapter1.setNewData(null);
            mAdapter1.loadMoreEnd(true);
            firstPagePending = false;
        } else {
            // The loaded items stay; the footer says there is no more.
            if (emptyview1 != null) {
                emptyview1.success();
            }
            mAdapter1.loadMoreEnd(false);
        }
    }

    /** A page arrived: the first one replaces the list, later ones are added. */
    protected <T> void OnOrderSuccess(List<T> data) {
        if (emptyview1 != null) {
            emptyview1.success();
        }
        if (refreshLayout1 != null) {
            refreshLayout1.finishRefresh(0);
        }
        if (mAdapter1 == null) {
            return;
        }
        boolean first = isFirstPage();
        setData(mAdapter1, first, data);
        if (first && (data == null || data.isEmpty()) && emptyview1 != null) {
            emptyview1.nodata();
        }
    }

    /**
     * Takes adapter as the list's adapter, empties it and goes back to the first page; the next
     * page that arrives replaces the list.
     */
    public void init_adapter(BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        this.mAdapter1 = adapter;
        mNextRequestPage = FIRST_PAGE;
        firstPagePending = true;
        mAdapter1.setEnableLoadMore(false);
        mAdapter1.setNewData(null);
    }

    /**
     * Shows a page: isRefresh replaces the items, otherwise they are added. A page shorter than
     * PAGE_SIZE is the last one (the "no more" footer shows only below a list longer than a page).
     */
    @SuppressWarnings("unchecked")
    public void setData(BaseQuickAdapter adapter, boolean isRefresh, List data) {
        mNextRequestPage++;
        firstPagePending = false;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
            adapter.setEnableLoadMore(true);
        } else if (size > 0) {
            adapter.addData(data);
        }
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** Whether the answer being handled is for the first page. */
    private boolean isFirstPage() {
        return firstPagePending || mAdapter1 == null || mAdapter1.getData().isEmpty();
    }

    /** Whether the list is scrolled away from its top. */
    public boolean isEnscrolly() {
        return canScrollUp;
    }

    @Override
    public void onDestroyView() {
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Takes the host's "refresh or scroll" broadcast: "刷新" reloads from the first page; "滚动"
     * scrolls back to the top, or refreshes when the list is already there; any other reason with
     * an "id" extra reloads too.
     */
    public class MessageReceiverIndex extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ACTION_REFRESH_SCROLL.equals(intent.getAction()) || !isResumed()) {
                return;
            }
            String reason = intent.getStringExtra(EXTRA_REFRESH_SCROLL);
            if (TextUtils.equals(reason, "刷新")) {
                init_adapter(mAdapter1);
                retryDataAdd();
            } else if (TextUtils.equals(reason, "滚动")) {
                if (!canScrollUp) {
                    if (refreshLayout1 != null) {
                        refreshLayout1.autoRefresh();
                    }
                } else if (recyclerView1 != null) {
                    recyclerView1.scrollToPosition(0);
                    canScrollUp = false;
                }
            } else if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                init_adapter(mAdapter1);
                retryDataAdd();
            }
        }
    }
}
