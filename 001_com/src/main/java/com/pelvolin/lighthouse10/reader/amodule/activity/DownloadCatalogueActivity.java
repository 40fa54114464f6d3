/*
 * Shows the catalogue of a downloaded book from the local database only, with no network request.
 * A refresh loads the ListItem stored under readerPageId, takes its count as the page offset and
 * parses its subtitle as catalogue JSON. showCatalogue then flattens the tree into one list of
 * rows. Tapping a leaf finishes with RESULT_OK and a "page" extra equal to the item page plus the
 * offset.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import app.model3.ListItem;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import db.DatabaseManager;
import reader.ui.CatalogueWithOffsetAdapter;

/**
 * 阅读器-杂志目录
 */
public class DownloadCatalogueActivity extends BaseActivity {
    private ZRecyclerView               recyclerView;
    private CatalogueWithOffsetAdapter adapter;
    private String                      readerPageId;
    private String                      bookName;
    /**
     * Offset added to each catalogue page number; it stays 0 until a cached row is loaded.
     */
    private int                         pageOffset;

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        recyclerView.r(new com.zcolin.gui.zrecyclerview.d_2(this, 0, 2, getResources().getColor(R.color.bg_color)));
        recyclerView.J(false);

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                loadCachedCatalogue();
            }

            @Override
            public void onLoadMore() {

            }
        });

        recyclerView.A();
    }

    public void loadCachedCatalogue() {
        ListItem listItem = DatabaseManager.getSessionHolder().findById(ListItem.class, readerPageId);
        if (listItem != null) {
            String catalogueStr = listItem.getSubtitle();
            // Must come before showCatalogue below, because the adapter is built with pageOffset
            // on its first call.
            pageOffset = listItem.getCount();
            BookanCatalogueReply reply = GsonUtil.stringToBean(catalogueStr, BookanCatalogueReply.class);
            // A null reply or null data leaves the list as it was.
            if (reply != null && reply.data != null) {
                showCatalogue(reply.data);
            }
        }
        // Runs whether or not anything was shown.
        recyclerView.W();
    }

    public void showCatalogue(ArrayList<BookanCatalogueReply.Data> datas) {
        ArrayList<BookanCatalogueReply.Data> adapterList = new ArrayList<>();
        for (BookanCatalogueReply.Data level1 : datas) {
            adapterList.add(level1);
            boolean hasSubLevel = false;
            // Parents with sublevels become level 1 and their direct children level 2; a parent
            // without sublevels is level 2 itself, so it can be tapped.
            for (BookanCatalogueReply.Data level2 : level1.sublevels) {
                level2.level = 2;
                adapterList.add(level2);
                hasSubLevel = true;
            }
            level1.level = hasSubLevel ? 1 : 2;
        }

        if (adapter == null) {
            adapter = new CatalogueWithOffsetAdapter(pageOffset);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<BookanCatalogueReply.Data>() {
                @Override
                public void onItemClick(View itemView, int position, BookanCatalogueReply.Data item) {
                    // For example, page 5 with offset 2 returns 7; a negative sum is not returned.
                    if (item.level == 2 && (item.page + pageOffset) >= 0) {
                        Intent intent = new Intent();
                        intent.putExtra("page", item.page + pageOffset);
                        mActivity.setResult(RESULT_OK, intent);
                        mActivity.finish();
                    }
                }
            });
        }
        adapter.setDatas(adapterList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_catalogue);

        readerPageId = mBundle.getString("readerPageId");
        bookName = mBundle.getString("bookName");
        // Only readerPageId is required; bookName may be null and is still used as the title.
        if (readerPageId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        setToolbarTitle(bookName);
        initRes();
    }
}
