/*
 * Shows the two-level table of contents of one reader resource issue, read from the local cache
 * when it holds a usable reply and otherwise requested from ReaderApi. onCreate reads the
 * resourceInfo extra, builds the cache key and sets up the list. loadCatalogue then looks up that
 * key and either renders the stored reply at once or falls back to requestCatalogue. showCatalogue
 * flattens top-level entries and their sub-levels into one list for an adapter that is created on
 * first use. The id of the latest network request is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.db.DbManager;
import com.pelvolin.lighthouse.bookreader.api.ReaderApi;
import com.pelvolin.lighthouse.bookreader.ui.adapter.CatalogueAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.entity.CacheEntity;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.g;

import java.util.ArrayList;

public class CatalogueActivity extends BaseActivity {

    ZRecyclerView recyclerView;

    ReaderResourceInfo readerInfo;
    private CatalogueAdapter catalogueAdapter;
    /**
     * Stays null until requestCatalogue runs; onDestroy hands it to RequestCanceller either way.
     */
    private String requestId;
    /**
     * Built in onCreate as resourceType_resourceId_issueId; for example type 2, resource 15 and
     * issue 301 give "2_15_301".
     */
    String cacheKey;

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findView(R.id.pullRecyclerView);
        recyclerView.a(new g(this, 0, 2, getResources().getColor(R.color.bg_color)));
        recyclerView.a(false);
        recyclerView.a(new CatalogueRefreshListener(this));
        recyclerView.h();
    }

    private void requestCatalogue() {
        // Only resourceType and issueId are sent, although the cache key also includes resourceId.
        requestId = ReaderApi.getCatalogue(readerInfo.resourceType, readerInfo.issueId, new CatalogueRequestCallback(this));
    }

    public void loadCatalogue() {
        // A cached row whose reply has data is shown without any network call; a missing row or a
        // reply with null data both end in requestCatalogue.
        CacheEntity entity = DbManager.getInstance().find(CacheEntity.class, cacheKey);
        if (entity != null) {
            BookanCatalogueReply reply = GsonUtil.stringToBean(entity.getData(), BookanCatalogueReply.class);
            if (reply.data != null) {
                showCatalogue(reply.data);
                recyclerView.k();
            } else {
                requestCatalogue();
            }
        } else {
            requestCatalogue();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_catalogue);

        readerInfo = extras.getParcelable("resourceInfo");
        // Everything later depends on readerInfo, so the activity closes before the cache key or
        // the list are built.
        if (readerInfo == null) {
            ToastUtil.show("数据传递错误！");
            finish();
            return;
        }
        cacheKey = readerInfo.resourceType + "_" + readerInfo.resourceId + "_" + readerInfo.issueId;

        setToolbarTitle(readerInfo.resourceName);
        initRecyclerView();

    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestId);
        super.onDestroy();
    }

    /**
     * Each parent is followed directly by its children, so [A(a1, a2), B] becomes [A, a1, a2, B]
     * with levels 1, 2, 2, 2; the level field is set on the passed entries themselves.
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

        // The adapter and its click listener are set up only once; later calls just replace the
        // rows.
        if (catalogueAdapter == null) {
            catalogueAdapter = new CatalogueAdapter(readerInfo);
            recyclerView.setAdapter(catalogueAdapter);
            catalogueAdapter.setOnItemClickListener(new CatalogueItemListener(this));
        }
        catalogueAdapter.setData(catalogueDatas);
    }

}
