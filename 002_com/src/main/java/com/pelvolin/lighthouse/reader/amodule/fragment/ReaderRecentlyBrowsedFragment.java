/*
 * Shows the locally stored reading history as a three-column grid, newest first, reading it from
 * greenDAO twenty rows at a time. Pull-to-refresh resets the page counter and replaces the adapter
 * data. Load-more appends the next page and stops once a page comes back empty. The adapter is
 * created on the first data and is shared with the selection methods, which set each row's
 * isChecked flag. removeHistory deletes the checked rows and then reloads from the first page.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderRecentlyBrowsedAdapter;
import com.pelvolin.lighthouse.reader.biz.StartLibraryUtil;
import com.pelvolin.lighthouse.reader.entity.ReaderHistory;
import com.pelvolin.lighthouse.reader.entity.ReaderHistoryDao;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReaderRecentlyBrowsedFragment extends BaseFragment {

    /**
     * Page size used as both offset step and limit, so page n covers rows n*20 to n*20+19.
     */
    public static final int PAGE_COUNT = 20;
    private                 ZRecyclerView                   zRecyclerView;
    private                 ReaderRecentlyBrowsedAdapter    mRecyclerViewAdapter;
    /**
     * Index of the next page to read: onRefresh reads page 0 and leaves it at 1, and each
     * non-empty load-more adds one.
     */
    private                 int                             curPage = 0;
    /**
     * Holds only the most recently read page, not everything shown.
     */
    private List<ReaderHistory> list;

    public static ReaderRecentlyBrowsedFragment newInstance() {
        Bundle                        args = new Bundle();
        ReaderRecentlyBrowsedFragment fragment = new ReaderRecentlyBrowsedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsShowNoMore(false);

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing no-more lets load-more work again after an earlier refresh reached the
                // end.
                curPage = 0;
                zRecyclerView.setNoMore(false);
                list = getHistoryReaderList(curPage);
                setDataToRecyclerView(list, true);
                zRecyclerView.setPullLoadMoreCompleted();
                // Incremented after the read, so the first load-more reads page 1 (offset 20).
                curPage++;
            }

            @Override
            public void onLoadMore() {
                list = getHistoryReaderList(curPage);
                // An empty page marks the end and curPage is left as is. A short last page, say 7
                // rows, still advances the counter, so the following load-more reads 0 rows and
                // sets no-more.
                if (list == null || list.size() == 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    setDataToRecyclerView(list, false);
                    curPage++;
                }
                // Runs in both branches so the load indicator always stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view field is assigned in createView; until then the refresh is skipped.
        if(zRecyclerView!=null){
            refreshData();
        }
    }
    private void refreshData(){
        // Reloads through the pull listener's onRefresh, so reload logic stays in one place.
        zRecyclerView.refreshWithPull();
    }


    /**
     * Runs the query with offset page*PAGE_COUNT, for example page 2 gives offset 40 and limit 20.
     * Any exception is printed and turned into an empty list, which load-more treats as the end.
     */
    private List<ReaderHistory> getHistoryReaderList(int page) {
        try {
            QueryBuilder<ReaderHistory> readerHistoryQueryBuilder = DaoManager.getDaoHelper().getQueryBuilder(ReaderHistory.class);
            readerHistoryQueryBuilder.offset(page * PAGE_COUNT);
            readerHistoryQueryBuilder.limit(PAGE_COUNT);
            //按时间倒序排序
            readerHistoryQueryBuilder.orderDesc(ReaderHistoryDao.Properties.CurrentTimeMillis);
            List<ReaderHistory> readerHistories = DaoManager.getDaoHelper().queryObjects(readerHistoryQueryBuilder);
            return readerHistories;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList<>();
        }
    }


    public void setDataToRecyclerView(List<ReaderHistory> listData, boolean isClear) {
        // Adapter, three-column grid and click listener are set up only once, on the first data.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ReaderRecentlyBrowsedAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            zRecyclerView.setGridLayout(true, 3);
            zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderHistory>() {
                @Override
                public void onItemClick(View covertView, int position, ReaderHistory data) {
                    // While the COLLECT_IS_CHECKED preference is true (default false), a tap does
                    // not open the item.
                    if(SPUtil.getBoolean("COLLECT_IS_CHECKED",false))
                        return;
                    // The numeric id is turned into a string by concatenating it with "".
                    StartLibraryUtil.startDtLibraryInfo(requireContext(),""+ data.id);
                }
            });
        }

        // true replaces the shown rows, false appends to them.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

    /**
     * 成功删除或取消删除
     */
    public void notifyData(boolean isChooseAll) {
        if (null != mRecyclerViewAdapter) {
            // With isChooseAll true, every loaded row is unchecked before the redraw. Otherwise
            // the rows are only redrawn. Nothing happens before the adapter exists.
            if (isChooseAll) {
                ArrayList<ReaderHistory> listReaderHistory = mRecyclerViewAdapter.getDatas();
                for (ReaderHistory readerHistory : listReaderHistory) {
                    readerHistory.isChecked = false;
                }
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks only rows already loaded into the adapter; pages not yet read stay unmarked.
     */
    public void ChooseAll() {
        if (null != mRecyclerViewAdapter) {
            ArrayList<ReaderHistory> list = mRecyclerViewAdapter.getDatas();
            for (ReaderHistory readerHistory : list) {
                readerHistory.isChecked = true;
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs the adapter to exist, since mRecyclerViewAdapter is used without a check. With nothing
     * checked it shows a toast and does not call the listener.
     */
    public void removeHistory(BookshelfFragment.OnCollectDeleteSuccess onSuccessListener) {
        List<ReaderHistory> listData = mRecyclerViewAdapter.getDatas();
        ArrayList<ReaderHistory> listDeleteData = new ArrayList<ReaderHistory>();
        for (ReaderHistory readerHistory : listData) {
            if (readerHistory.isChecked) {
                listDeleteData.add(readerHistory);
            }
        }
        if (listDeleteData.size() > 0) {
            DaoManager.getDaoHelper().deleteMultObject(listDeleteData, ReaderHistory.class);
            // The refresh reloads from page 0, which drops the deleted rows and resets paging. The
            // listener is called right after it.
            zRecyclerView.refreshWithPull();
            onSuccessListener.onSuccess();
        } else {
            ToastUtil.toastShort("请选中删除对象");
        }
    }


}
