/*
 * Stand-in for the ZUILib library (com.zcolin.gui.zrecyclerview.ZRecyclerView), which no registry
 * serves. Written from the app's calls: a list with pull-to-refresh and load-more
 * (setOnPullLoadMoreListener, refreshWithPull, setPullLoadMoreCompleted, setNoMore ...), an empty
 * view, header and footer views, and item clicks passed on to its BaseRecyclerAdapter.
 */
package com.zcolin.gui.zrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView inside a pull-to-refresh layout. Pulling down calls
 * {@link PullLoadMoreListener#onRefresh()}; scrolling to the last row calls
 * {@link PullLoadMoreListener#onLoadMore()} until {@link #setNoMore(boolean)} says there is no more.
 * The screen ends either with {@link #setPullLoadMoreCompleted()}. Header views sit above the rows,
 * footer views and the load-more line below them, and the empty view shows when there are no rows.
 */
public class ZRecyclerView extends FrameLayout {

    /** Receives pull-to-refresh and load-more requests. */
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Same requests as {@link PullLoadMoreListener}, under the name some screens use. */
    public interface RefreshListener extends PullLoadMoreListener {
    }

    private final ZSwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final HeaderAdapter headerAdapter = new HeaderAdapter();
    private final TailAdapter tailAdapter = new TailAdapter();
    private final TextView loadMoreView;

    private RecyclerView.Adapter<?> adapter;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            tailAdapter.update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            tailAdapter.update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            tailAdapter.update();
        }
    };

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private View emptyView;
    private PullLoadMoreListener pullLoadMoreListener;
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    private BaseRecyclerAdapter.OnItemLongClickListener itemLongClickListener;

    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean isNoMore;
    private boolean isShowNoMore = true;
    private boolean isNoMoreLongEnough = true;
    private boolean isLoadMoreEnabled = true;
    private boolean isRefreshEnabled = true;
    private String loadingText = "正在加载...";
    private String loadCompleteText = "上拉加载更多";
    private String noMoreText = "已经到底了";

    public ZRecyclerView(Context context) {
        this(context, null);
    }

    public ZRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new ZSwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadMoreView = new TextView(context);
        loadMoreView.setGravity(Gravity.CENTER);
        loadMoreView.setTextColor(Color.GRAY);
        loadMoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        loadMoreView.setPadding(0, pad, 0, pad);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 || dx > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1) && !rv.canScrollHorizontally(1)
                        && rv.computeVerticalScrollOffset() + rv.computeHorizontalScrollOffset() > 0) {
                    checkLoadMore();
                }
            }
        });
        // A pull up at the end of a list that cannot scroll (all its rows fit) asks for more too.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private float downY;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downY = e.getY();
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP && !rv.canScrollVertically(1)
                        && downY - e.getY() > ViewConfiguration.get(rv.getContext()).getScaledTouchSlop()) {
                    checkLoadMore();
                }
                return false;
            }
        });
    }

    /** Shows adapter's rows between the header and footer views. */
    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter instanceof BaseRecyclerAdapter) {
            if (itemClickListener != null) {
                ((BaseRecyclerAdapter) adapter).setOnItemClickListener(itemClickListener);
            }
            if (itemLongClickListener != null) {
                ((BaseRecyclerAdapter) adapter).setOnItemLongClickListener(itemLongClickListener);
            }
        }
        if (adapter == null) {
            recyclerView.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(dataObserver);
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
                .build();
        recyclerView.setAdapter(new ConcatAdapter(config, headerAdapter, adapter, tailAdapter));
        tailAdapter.update();
    }

    /** Item clicks of the adapter, now or set later, go to listener. */
    @SuppressWarnings("unchecked")
    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setOnItemClickListener(listener);
        }
    }

    /** Item long clicks of the adapter, now or set later, go to listener. */
    @SuppressWarnings("unchecked")
    public void setOnItemLongClickListener(BaseRecyclerAdapter.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setOnItemLongClickListener(listener);
        }
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.pullLoadMoreListener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.pullLoadMoreListener = listener;
    }

    /** Shows the refresh spinner and, on the view's next turn of the main loop, asks the listener for fresh data. */
    public void refreshWithPull() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                startRefresh();
            }
        });
    }

    /** Same as {@link #refreshWithPull()}. */
    public void refresh() {
        refreshWithPull();
    }

    private void startRefresh() {
        isRefreshing = true;
        isLoadingMore = false;
        tailAdapter.update();
        if (pullLoadMoreListener != null) {
            pullLoadMoreListener.onRefresh();
        } else {
            setPullLoadMoreCompleted();
        }
    }

    private void checkLoadMore() {
        if (pullLoadMoreListener == null || !isLoadMoreEnabled || isNoMore || isRefreshing || isLoadingMore
                || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            for (int p : positions) {
                last = Math.max(last, p);
            }
        }
        int lastRow = headerAdapter.getItemCount() + adapter.getItemCount() - 1;
        if (last >= lastRow) {
            isLoadingMore = true;
            tailAdapter.update();
            pullLoadMoreListener.onLoadMore();
        }
    }

    /** Ends the running refresh or load-more: hides the spinner and lets loading start again. */
    public void setPullLoadMoreCompleted() {
        isRefreshing = false;
        isLoadingMore = false;
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        swipeRefreshLayout.setRefreshing(false);
        tailAdapter.update();
    }

    /** Same as {@link #setPullLoadMoreCompleted()}. */
    public void finishLoading() {
        setPullLoadMoreCompleted();
    }

    /** True: the last page is loaded, so no more load-more calls until it is set false again. */
    public void setNoMore(boolean noMore) {
        this.isNoMore = noMore;
        this.isNoMoreLongEnough = true;
        tailAdapter.update();
    }

    /**
     * Like {@link #setNoMore(boolean)}, but the "no more" line only shows when datas holds at least
     * minShowCount rows, so a short list that fits on the screen ends without it.
     */
    public void setNoMore(boolean noMore, int minShowCount, List<?> datas) {
        this.isNoMore = noMore;
        this.isNoMoreLongEnough = datas != null && datas.size() >= minShowCount;
        tailAdapter.update();
    }

    /** Same as {@link #setNoMore(boolean, int, List)}. */
    public void showNoMore(boolean noMore, int minShowCount, List<?> datas) {
        setNoMore(noMore, minShowCount, datas);
    }

    /** Ends a load-more and says whether it was the last page, as {@link #setNoMore(boolean, int, List)}. */
    public void loadMoreComplete(boolean noMore, int minShowCount, List<?> datas) {
        setPullLoadMoreCompleted();
        setNoMore(noMore, minShowCount, datas);
    }

    /** Ends a refresh: hides the spinner, as {@link #setPullLoadMoreCompleted()}. */
    public void refreshComplete() {
        setPullLoadMoreCompleted();
    }

    public boolean isNoMore() {
        return isNoMore;
    }

    /** Whether the "no more" line shows under the rows once the last page is loaded. */
    public void setIsShowNoMore(boolean isShowNoMore) {
        this.isShowNoMore = isShowNoMore;
        tailAdapter.update();
    }

    public void setIsLoadMoreEnabled(boolean enabled) {
        this.isLoadMoreEnabled = enabled;
        tailAdapter.update();
    }

    /** Same as {@link #setIsLoadMoreEnabled(boolean)}. */
    public void setLoadMoreEnabled(boolean enabled) {
        setIsLoadMoreEnabled(enabled);
    }

    public void setIsRefreshEnabled(boolean enabled) {
        this.isRefreshEnabled = enabled;
        swipeRefreshLayout.setEnabled(enabled);
    }

    /** True while a refresh or a load-more is running. */
    public boolean isLoadingData() {
        return isRefreshing || isLoadingMore;
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    /** Shows or hides the refresh spinner without asking for data. */
    public void setRefreshing(final boolean refreshing) {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /** Texts of the line under the rows: while loading, when more can be loaded, when there is no more. */
    public void setLoadMoreText(String loading, String complete, String noMore) {
        this.loadingText = loading;
        this.loadCompleteText = complete;
        this.noMoreText = noMore;
        tailAdapter.update();
    }

    /** Lets sideways drags reach children such as a ViewPager instead of starting a refresh. */
    public void setIsProceeConflict(boolean isProceeConflict) {
        swipeRefreshLayout.setIsProceeConflict(isProceeConflict);
    }

    /** The view shown in place of the rows when there are none. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        tailAdapter.update();
    }

    public void setEmptyView(Context context, int layoutId) {
        setEmptyView(LayoutInflater.from(context).inflate(layoutId, this, false));
    }

    /** Adds view above the rows; the headers scroll with the list. */
    public void addHeaderView(View view) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            headerLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            headerAdapter.notifyItemInserted(0);
        } else {
            headerLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The layout holding the header views, or null when none was added. */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public void removeAllHeaderView() {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            headerLayout = null;
            headerAdapter.notifyItemRemoved(0);
        }
    }

    /** Adds view under the rows, above the load-more line. */
    public void addFooterView(View view) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        footerLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tailAdapter.update();
    }

    public void removeAllFooterView() {
        if (footerLayout != null) {
            footerLayout.removeAllViews();
            footerLayout = null;
            tailAdapter.update();
        }
    }

    /** Rows one below the other (isVertical) or side by side. */
    public void setLinearLayout(boolean isVertical) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), isVertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
    }

    /** Rows in a grid of spanCount columns (or rows when not vertical); headers and footers span it. */
    public void setGridLayout(boolean isVertical, int spanCount) {
        final GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount, isVertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int headers = headerAdapter.getItemCount();
                int rows = adapter == null ? 0 : adapter.getItemCount();
                if (position < headers || position >= headers + rows) {
                    return manager.getSpanCount();
                }
                if (adapter instanceof BaseRecyclerAdapter) {
                    int row = position - headers;
                    int span = ((BaseRecyclerAdapter<?>) adapter).getGridItemSpanCount(row, adapter.getItemViewType(row));
                    return span <= 0 ? manager.getSpanCount() : Math.min(span, manager.getSpanCount());
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Adds a one pixel light grey line under each row. */
    public void addDefaultItemDecoration() {
        recyclerView.addItemDecoration(new ZRecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#e5e5e5")));
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /** The single item above the rows holding the header layout. */
    private class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(container) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            moveInto((FrameLayout) holder.itemView, headerLayout);
        }

        @Override
        public int getItemCount() {
            return headerLayout == null ? 0 : 1;
        }
    }

    /** The items under the rows: footer views, the empty view and the load-more line. */
    private class TailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int FOOTER = 1;
        private static final int EMPTY = 2;
        private static final int LOAD_MORE = 3;
        private final List<Integer> items = new ArrayList<>();

        void update() {
            List<Integer> next = new ArrayList<>();
            int rows = adapter == null ? 0 : adapter.getItemCount();
            if (footerLayout != null) {
                next.add(FOOTER);
            }
            if (rows == 0 && emptyView != null && !isRefreshing) {
                next.add(EMPTY);
            }
            if (rows > 0 && pullLoadMoreListener != null && isLoadMoreEnabled) {
                String text;
                if (isLoadingMore) {
                    text = loadingText;
                } else if (isNoMore) {
                    text = isShowNoMore && isNoMoreLongEnough ? noMoreText : null;
                } else {
                    text = loadCompleteText;
                }
                if (text != null && text.length() > 0) {
                    loadMoreView.setText(text);
                    next.add(LOAD_MORE);
                }
            }
            if (!next.equals(items)) {
                items.clear();
                items.addAll(next);
                if (!recyclerView.isComputingLayout()) {
                    notifyDataSetChanged();
                } else {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout container = new FrameLayout(parent.getContext());
            int height = viewType == EMPTY ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, height));
            return new RecyclerView.ViewHolder(container) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = items.get(position);
            View view = type == FOOTER ? footerLayout : type == EMPTY ? emptyView : loadMoreView;
            moveInto((FrameLayout) holder.itemView, view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static void moveInto(FrameLayout container, View view) {
        if (view == null || view.getParent() == container) {
            return;
        }
        container.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = lp != null && lp.height != ViewGroup.LayoutParams.MATCH_PARENT ? lp.height : LayoutParams.WRAP_CONTENT;
        if (container.getLayoutParams() != null && container.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            height = LayoutParams.MATCH_PARENT;
        }
        container.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
    }
}
