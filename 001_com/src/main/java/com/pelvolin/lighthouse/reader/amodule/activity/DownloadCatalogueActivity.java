/*
 * Shows the table of contents of a downloaded book from the local cache alone; no network request
 * is made. The readerPageId extra is the cache key. loadCatalogue reads the stored reply and the
 * page count, and showCatalogue flattens the reply into a two-level list. pageCount has to be read
 * before showCatalogue first runs, because the adapter takes it in its constructor.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.db.DbManager;
import com.pelvolin.lighthouse.bookreader.ui.adapter.DownloadCatalogueAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.reader.entity.CacheEntity;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.g;

import java.util.ArrayList;

public class DownloadCatalogueActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private DownloadCatalogueAdapter catalogueAdapter;
    private String readerPageId;
    /**
     * Taken from the cache row in loadCatalogue; stays 0 when there is no row.
     */
    int pageCount;
    private String bookName;

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findView(R.id.pullRecyclerView);
        recyclerView.a(new g(this, 0, 2, getResources().getColor(R.color.bg_color)));
        recyclerView.a(false);
        recyclerView.a(new DownloadCatalogueRefreshListener(this));
        recyclerView.h();
    }

    public void loadCatalogue() {
        // A missing row, an unparsable reply or null data leaves the list as it was; the final
        // call on recyclerView still runs in every case.
        CacheEntity entity = DbManager.getInstance().find(CacheEntity.class, readerPageId);
        if (entity != null) {
            String content = entity.getData();
            pageCount = entity.getPageCount();
            BookanCatalogueReply reply = GsonUtil.stringToBean(content, BookanCatalogueReply.class);
            if (reply != null && reply.data != null) {
                showCatalogue(reply.data);
            }
        }
        recyclerView.k();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_catalogue);
        readerPageId = extras.getString("readerPageId");
        bookName = extras.getString("bookName");
        // Only readerPageId is checked because it is the cache key; a missing bookName just leaves
        // the title unset.
        if (readerPageId == null) {
            ToastUtil.show("数据传递错误");
            activity.finish();
            return;
        }

        setToolbarTitle(bookName);
        initRecyclerView();
    }

    /**
     * Parents come first, with their children right after them; for example [A(a1), B] becomes [A,
     * a1, B] with levels 1, 2, 2.
     */
    public void showCatalogue(ArrayList<BookanCatalogueReply.Data> datas) {
        ArrayList<BookanCatalogueReply.Data> catalogueDatas = new ArrayList<>();
        for (BookanCatalogueReply.Data data : datas) {
            catalogueDatas.add(data);
            boolean hasChild = false;
            for (BookanCatalogueReply.Data data2 : data.sublevels) {
                data2.level = 2;
                catalogueDatas.add(data2);
                hasChild = true;
            }
            // entries with sub-levels are headings (level 1), the rest are leaves (level 2)
            if (hasChild) {
                data.level = 1;
            } else {
                data.level = 2;
            }
        }

        // The page count is fixed into the adapter when it is first made; later loads replace only
        // the rows.
        if (catalogueAdapter == null) {
            catalogueAdapter = new DownloadCatalogueAdapter(pageCount);
            recyclerView.setAdapter(catalogueAdapter);
            catalogueAdapter.setOnItemClickListener(new DownloadCatalogueItemListener(this));
        }
        catalogueAdapter.setData(catalogueDatas);
    }

}
