/*
 * Offline counterpart of the catalogue screen: it reads a catalogue stored in the local database
 * under readerPageId and never uses the network. The entries are flattened into two levels, shown
 * through DownloadCatalogueAdapter, and a tap on a leaf returns RESULT_OK with a "page" extra.
 * DownloadBookReadActivity turns that page into a pager index. requestData reads the stored start
 * offset before setDataToRecyclerView first builds the adapter, because both the adapter and the
 * page sums use it.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.reader.amodule.adapter.DownloadCatalogueAdapter;
import com.pelvolin.lighthouse.reader.entity.ReaderCatalogue;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

public class DownloadCatalogueActivity extends BaseActivity {
    private ZRecyclerView          zRecyclerView;
    private DownloadCatalogueAdapter recyclerAdapter;
    private String                 readerPageId;
    /**
     * Page offset saved with the catalogue; it stays 0 when no row is stored.
     */
    private int                    start;
    private String                 bookName;

    //region  生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_catalogue);

        readerPageId = mBundle.getString("readerPageId");
        bookName = mBundle.getString("bookName");
        // Only a missing id closes the screen; a null bookName still leaves the screen open.
        if (readerPageId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        setToolbarTitle(bookName);
        initRes();
    }

    //endregion

    //region  初始化
    private void initRes() {
        zRecyclerView = ((ZRecyclerView) getView(R.id.pullRecyclerView));
        zRecyclerView.addItemDecoration(new ZRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_color)));
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {}
        });

        zRecyclerView.refreshWithPull();
    }

    /**
     * 请求本地目录数据
     */
    public void requestData() {
        // When no row exists or it holds no data, the list stays empty, but the refresh indicator
        // is still stopped below.
        ReaderCatalogue bean = DaoManager.getDaoHelper().queryObject(ReaderCatalogue.class, readerPageId);
        if (bean != null) {//数据库有数据，显示数据库中的
            String catalogue = bean.getCatalogue();
            start = bean.getStart();
            BookanCatalogueReply reply = GsonUtil.stringToBean(catalogue, BookanCatalogueReply.class);
            if (reply != null && reply.data != null) {
                setDataToRecyclerView(reply.data);
            }
        }
        zRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 展示目录数据
     *
     * @param listData 数据源
     */
    public void setDataToRecyclerView(ArrayList<BookanCatalogueReply.Data> listData) {
        ArrayList<BookanCatalogueReply.Data> datas = new ArrayList<>();
        for (BookanCatalogueReply.Data level_1 : listData) {
            boolean hasChild = false;
            datas.add(level_1);
            // Only two levels are flattened, and every top entry must have a non-null sublevels
            // list; an entry without children becomes level 2.
            for (BookanCatalogueReply.Data level_2 : level_1.sublevels) {
                level_2.level = 2;
                datas.add(level_2);
                hasChild = true;
            }

            level_1.level = hasChild ? 1 : 2;
        }

        if (recyclerAdapter == null) {
            // The adapter receives start only when it is first built; later refreshes only replace
            // the rows.
            recyclerAdapter = new DownloadCatalogueAdapter(start);
            zRecyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BookanCatalogueReply.Data>() {
                @Override
                public void onItemClick(View covertView, int position, BookanCatalogueReply.Data data) {
                    // Example: page 4 with start 1 returns page 5, and DownloadBookReadActivity
                    // then shows pager item 4. Negative sums and level-1 headers are ignored.
                    if (data.level == 2 && data.page + start >= 0) {
                        Intent intent = new Intent();
                        intent.putExtra("page", data.page + start);
                        mActivity.setResult(RESULT_OK, intent);
                        mActivity.finish();
                    }
                }
            });
        }

        recyclerAdapter.setDatas(datas);
    }
    //endregion
}
