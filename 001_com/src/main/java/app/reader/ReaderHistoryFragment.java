/*
 * Shows the reading history stored in the local database, newest first, in a three-column grid
 * that loads 20 records at a time. A pull refresh reloads page 0 and replaces the list. Loading
 * more fetches the page held in page and appends it, moving page forward only when rows come back.
 * The queries run inside the listener callbacks and return their results directly. selectAll,
 * resetChecked and deleteSelected work on each record's selected flag, and deleting removes the
 * chosen rows from the database before the list reloads.
 */
package app.reader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.entity.ReaderHistoryDao;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import app.content.ListeningLauncher;
import app.model3.ReaderResource;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import db.DatabaseManager;
import reader.ui.ShelfItemAdapter;

public class ReaderHistoryFragment extends BaseFragment {
    private ZRecyclerView recyclerView;
    private ShelfItemAdapter adapter;
    private List<ReaderResource> historyList;
    /**
     * Index of the next page to load; a refresh sets it to 1 after loading page 0.
     */
    private int page = 0;

    /**
     * Page n covers rows n*20 to n*20+19, ordered by currentTimemillis from newest to oldest; for
     * example, page 2 skips 40 rows and returns up to 20. Any exception is printed and becomes an
     * empty list, so callers see a failure as no data.
     */
    private List<ReaderResource> loadHistoryPage(int page) {
        List<ReaderResource> results = null;
        try {
            QueryBuilder builder = DatabaseManager.getSessionHolder().queryBuilder(ReaderResource.class);
            builder.offset(page * 20);
            builder.limit(20);
            builder.orderDesc(ReaderHistoryDao.Properties.currentTimemillis);
            results = DatabaseManager.getSessionHolder().queryList(builder);
        } catch (Exception e) {
            e.printStackTrace();
            results = new ArrayList<>();
        }
        return results;
    }

    public static ReaderHistoryFragment newInstance() {
        Bundle args = new Bundle();
        ReaderHistoryFragment fragment = new ReaderHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = ((ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView));
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsShowNoMore(false);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When the page is null or empty, the no-more state is set and page is left
                // unchanged.
                historyList = loadHistoryPage(page);
                if (historyList == null || historyList.size() == 0) {
                    recyclerView.setNoMore(true);
                } else {
                    setDataToRecyclerView(historyList, false);
                    page++;
                }
                recyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onRefresh() {
                // Starts over at page 0; page becomes 1 after the load, so the next load more asks
                // for the second page.
                page = 0;
                recyclerView.setNoMore(false);
                historyList = loadHistoryPage(page);
                // Page 0 is applied even when it is empty, which clears the grid.
                setDataToRecyclerView(historyList, true);
                recyclerView.setPullLoadMoreCompleted();
                page++;
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null) {
            refreshData();
        }
    }

    public void selectAll() {
        if (adapter != null) {
            for (ReaderResource book : adapter.getDatas()) {
                book.selected = true;
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void setDataToRecyclerView(List<ReaderResource> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new ShelfItemAdapter(this, false);
            recyclerView.setAdapter(adapter);
            // The grid layout and the click listener are set once, together with the adapter.
            recyclerView.setGridLayout(true, 3);
            recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResource>() {
                @Override
                public void onItemClick(View item, int position, ReaderResource info) {

                    // While the shared preference COLLECT_IS_CHECKED is true, taps on items do
                    // nothing.
                    if (SPUtil.getBoolean("COLLECT_IS_CHECKED", false)) {
                        return;
                    }
                    ListeningLauncher.openListeningWeb(requireContext(), info.id + "");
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
     * With isDone true, every record is deselected before the redraw; with false, the flags are
     * kept and the grid is only redrawn.
     */
    public void resetChecked(boolean isDone) {
        if (adapter != null) {
            if (isDone) {
                for (ReaderResource book : adapter.getDatas()) {
                    book.selected = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires the adapter to exist. Deletes all selected records in a single call, then reloads
     * from page 0 so the grid matches the table. When nothing is selected, a toast is shown and
     * the callback is not called.
     */
    public void deleteSelected(final BookshelfFragment.DeleteCallback callback) {
        List<ReaderResource> datas = adapter.getDatas();
        List<ReaderResource> deletes = new ArrayList<>();
        for (ReaderResource data : datas) {
            if (data.selected) {
                deletes.add(data);
            }
        }
        if (deletes.size() > 0) {

            DatabaseManager.getSessionHolder().deleteList(deletes, ReaderResource.class);
            recyclerView.refreshWithPull();
            callback.onSuccess();
        } else {
            ToastUtil.toastShort("请选中删除对象");
        }

    }

    private void refreshData() {
        recyclerView.refreshWithPull();
    }
}
