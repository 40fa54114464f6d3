package com.pelvivel.appcommon.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.common.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.utils.CommonUtils;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * A screen that is one paged list under a title bar (back button, title, right text): an empty
 * view over a SmartRefreshLayout holding an {@link XRecyclerView}, driven by a BRVAH adapter with
 * load-more.
 *
 * <p>Subclasses fill in the hooks: {@link #findviewAdd()} sets the list up, {@link #onclickAdd()}
 * the listeners, {@link #donetworkAdd()} runs before the first request, {@link #retryDataAdd()}
 * sends the request for page {@link #mNextRequestPage} of {@link #PAGE_SIZE} items, and the answer
 * goes to {@link #OnOrderSuccess(List)}, {@link #OnOrderNodata()} or {@link #OnOrderFail()}.
 * A tap on the title sends the local broadcast {@link #ACTION_REFRESH_SCROLL}, which this screen
 * takes: "刷新" reloads the list, "滚动" scrolls it back to the top.
 */
public abstract class SlbBaseActivityYewuLists1 extends SlbBase {

    /** Action of the broadcast by which the title asks the list to refresh or scroll up. */
    public static final String ACTION_REFRESH_SCROLL = "刷新滚动广播Activity";
    /** Extra of that broadcast: "刷新" or "滚动". */
    public static final String EXTRA_REFRESH_SCROLL = "刷新滚动广播-业务1";

    protected ImageView ivBack;
    protected TextView tvCenterContent;
    protected TextView tv_right;
    protected EmptyViewNewNew niubiEmptyView;
    protected LinearLayout ll_refresh1;
    protected SmartRefreshLayout refreshLayout1;
    protected XRecyclerView recyclerView1;
    protected BaseQuickAdapter mAdapter1;

    /** The first page number; init_adapter goes back to it. */
    protected static final int FIRST_PAGE = 1;

    /** Items per page: a shorter page is the last one. */
    protected int PAGE_SIZE = 10;

    /** The page the next request asks for; each page that arrives moves it on by one. */
    protected int mNextRequestPage = FIRST_PAGE;

    /** True from init_adapter until the first page has arrived: that page replaces the list. */
    private boolean firstPagePending = true;

    private boolean canScrollUp;

    private MessageReceiverAct mMessageReceiver;

    /** Sets the layout manager and the adapter of recyclerView1, and the title texts. */
    protected abstract void findviewAdd();

    /** Runs on pull-to-refresh before the request: usually init_adapter. */
    protected abstract void refreshLayoutAdd();

    /** Attaches the click listeners. */
    protected abstract void onclickAdd();

    /** Sends the request for page mNextRequestPage. */
    protected abstract void retryDataAdd();

    /** Runs when the user taps retry on the empty view, before the request. */
    protected abstract void emptyviewAdd();

    /** Runs once before the first request. */
    protected abstract void donetworkAdd();

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        mMessageReceiver = new MessageReceiverAct();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_SCROLL);
        LocalBroadcastManagers.getInstance(this).registerReceiver(mMessageReceiver, filter);
        donetwork();
    }

    private void findview() {
        ivBack = findViewById(R.id.baserecycleview_iv_back1);
        tvCenterContent = findViewById(R.id.baserecycleview_tv_center_content1);
        tv_right = findViewById(R.id.baserecycleview_tv_right1);
        niubiEmptyView = findViewById(R.id.baserecycleview_emptyview2);
        ll_refresh1 = findViewById(R.id.baserecycleview_ll_refresh1);
        refreshLayout1 = findViewById(R.id.baserecycleview_refreshLayout1);
        recyclerView1 = findViewById(R.id.baserecycleview_recycler_view1);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        findviewAdd();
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
        if (niubiEmptyView != null) {
            niubiEmptyView.bind(refreshLayout1 != null ? refreshLayout1 : recyclerView1)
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

    /** Shows the loading state and sends the first request. */
    public void donetwork() {
        if (niubiEmptyView != null) {
            niubiEmptyView.loading();
        }
        donetworkAdd();
        retryDataAdd();
    }

    /** Asks for the next page. */
    public void loadMore() {
        retryDataAdd();
    }

    /** The request failed: an empty list shows the error; a later page offers to load again. */
    protected void OnOrderFail() {
        if (refreshLayout1 != null) {
            refreshLayout1.finishRefresh(false);
        }
        if (mAdapter1 == null || isFirstPage()) {
            if (niubiEmptyView != null) {
                niubiEmptyView.errornet(CommonUtils.TIPS_WUWANG);
            }
            if (mAdapter1 != null) {
                mAdapter1.setEnableLoadMore(true);
                mAdapter1.setNewData(null);
            }
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    /** The server has nothing (more) for this request. */
    protected void OnOrderNodata() {
        if (refreshLayout1 != null) {
            refreshLayout1.finishRefresh(true);
        }
        if (mAdapter1 == null || isFirstPage()) {
            if (niubiEmptyView != null) {
                niubiEmptyView.errornet(CommonUtils.TIPS_WUSHUJU);
            }
            if (mAdapter1 != null) {
                mAdapter1.setNewData(null);
                mAdapter1.loadMoreEnd(true);
                firstPagePending = false;
            }
        } else {
            mAdapter1.loadMoreEnd(false);
        }
    }

    /** A page arrived: the first one replaces the list, later ones are added. */
    protected <T> void OnOrderSuccess(List<T> data) {
        if (niubiEmptyView != null) {
            niubiEmptyView.success();
        }
        if (refreshLayout1 != null) {
            refreshLayout1.finishRefresh(0);
        }
        if (mAdapter1 == null) {
            return;
        }
        boolean first = isFirstPage();
        setData(mAdapter1, first, data);
        if (first && (data == null || data.isEmpty()) && niubiEmptyView != null) {
            niubiEmptyView.errornet(CommonUtils.TIPS_WUSHUJU);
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
     * PAGE_SIZE is the last one.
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

    private boolean isFirstPage() {
        return firstPagePending || mAdapter1 == null || mAdapter1.getData().isEmpty();
    }

    /** Whether the list is scrolled away from its top. */
    public boolean isEnscrolly() {
        return canScrollUp;
    }

    @Override
    protected void onDestroy() {
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    /** Takes the title's broadcast: "刷新" reloads the list, "滚动" scrolls it to the top. */
    public class MessageReceiverAct extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ACTION_REFRESH_SCROLL.equals(intent.getAction())) {
                return;
            }
            String reason = intent.getStringExtra(EXTRA_REFRESH_SCROLL);
            if (TextUtils.equals(reason, "刷新")) {
                if (refreshLayout1 != null) {
                    refreshLayout1.autoRefresh();
                } else {
                    refreshLayoutAdd();
                    retryDataAdd();
                }
            } else if (TextUtils.equals(reason, "滚动") && recyclerView1 != null) {
                recyclerView1.scrollToPosition(0);
                canScrollUp = false;
            }
        }
    }
}
