/*
 * Shows the two-level contents of one newspaper issue, read from the local cache when it holds a
 * usable reply and otherwise requested from ReaderApi. onCreate reads resourceInfo, listIds and
 * count from the extras, builds the cache key and sets up the list. loadCatalogue looks up that
 * key and either renders the stored reply or calls requestCatalogue. showCatalogue flattens
 * entries and sub-levels into one list for an adapter built on first use with resourceInfo. The
 * latest request id is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.db.DbManager;
import com.pelvolin.lighthouse.bookreader.api.ReaderApi;
import com.pelvolin.lighthouse.bookreader.ui.adapter.NewsPaperCatalogueAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.entity.CacheEntity;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.g;

import java.util.ArrayList;

public class NewsPaperCatalogueActivity extends BaseActivity {

    ZRecyclerView recyclerView;

    private int count;
    private NewsPaperCatalogueAdapter catalogueAdapter;
    /**
     * Null until requestCatalogue runs; onDestroy passes it to RequestCanceller either way.
     */
    private String requestId;
    private ReaderResourceInfo resourceInfo;
    /**
     * Built in onCreate as resourceType_resourceId_issueId; for example type 3, resource 7 and
     * issue 88 give "3_7_88".
     */
    String cacheKey;
    ArrayList<Integer> listIds;

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findView(R.id.pullRecyclerView);
        recyclerView.a(new g(this, 0, 2, getResources().getColor(R.color.bg_color)));
        recyclerView.a(false);
        recyclerView.a(new NewsPaperRefreshListener(this));
        recyclerView.h();
    }

    private void requestCatalogue() {
        // The request sends resourceType and issueId only, not the resourceId that is part of the
        // cache key.
        requestId = ReaderApi.getCatalogue(resourceInfo.resourceType, resourceInfo.issueId, new NewsPaperRequestCallback(this));
    }

    public void loadCatalogue() {
        // A cached reply with data is shown without a network call; a missing row or null data
        // leads to requestCatalogue.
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
        resourceInfo = extras.getParcelable("resourceInfo");
        listIds = extras.getIntegerArrayList("listId");
        count = extras.getInt("count");

        // The extras are read before this check, but nothing else runs without resourceInfo, so
        // the activity closes here.
        if (resourceInfo == null) {
            ToastUtil.show("数据传递错误！");
            finish();
            return;
        }
        cacheKey = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;

        setToolbarTitle(resourceInfo.resourceName);
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestId);
        super.onDestroy();
    }

    /**
     * Each parent is followed by its children: [A(a1, a2), B] becomes [A, a1, a2, B] with levels
     * 1, 2, 2, 2, set on the passed entries themselves.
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

        // The adapter receives resourceInfo once, when it is created; later calls only replace the
        // rows.
        if (catalogueAdapter == null) {
            catalogueAdapter = new NewsPaperCatalogueAdapter(resourceInfo);
            recyclerView.setAdapter(catalogueAdapter);
            catalogueAdapter.setOnItemClickListener(new NewsPaperItemListener(this));
        }
        catalogueAdapter.setData(catalogueDatas);
    }

}
