/*
 * Shows a magazine issue's table of contents and returns the chosen page to its caller. A refresh
 * first looks for a cached ListItem under pageKey and parses its subtitle as the catalogue. When
 * there is no row or no data, it requests the catalogue through ReaderApi and caches the raw
 * response. showCatalogue flattens the two-level tree into one list, and tapping a leaf finishes
 * with RESULT_OK and a "page" extra shifted by resourceInfo.start.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import app.content.ReaderApi;
import app.http.RequestHelper;
import app.model3.ListItem;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import callback.DialogRequest;
import db.DatabaseManager;
import okhttp3.Call;
import okhttp3.Response;
import reader.ui.CatalogueItemAdapter;

/**
 * 阅读器-杂志目录
 */
public class CatalogueActivity extends BaseActivity {
    private ZRecyclerView          recyclerView;
    private CatalogueItemAdapter   adapter;
    /**
     * Cache key built in onCreate from resource type, id and issue; it must exist before any
     * refresh reads the cache.
     */
    private String                 pageKey;
    private ReaderResourceInfo     resourceInfo;
    /**
     * Tag of the catalogue request, kept so onDestroy can cancel it.
     */
    private String                 requestTag;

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
        ListItem listItem = DatabaseManager.getSessionHolder().findById(ListItem.class, pageKey);
        if (listItem != null) {
            BookanCatalogueReply reply = GsonUtil.stringToBean(listItem.getSubtitle(), BookanCatalogueReply.class);
            if (reply.data != null) {
                showCatalogue(reply.data);
                recyclerView.W();
            } else {
                requestCatalogue();
            }
        } else {
            requestCatalogue();
        }
    }

    /**
     * Flattens parents and their direct sublevels into display order and sets levels. A parent
     * with sublevels becomes level 1 and its children level 2, while a parent with none is itself
     * level 2 so it stays tappable. For example, one chapter with two sections yields three rows:
     * the chapter at level 1, then both sections at level 2. Deeper sublevels are not added.
     */
    public void showCatalogue(ArrayList<BookanCatalogueReply.Data> datas) {
        ArrayList<BookanCatalogueReply.Data> adapterList = new ArrayList<>();
        for (BookanCatalogueReply.Data level1 : datas) {
            adapterList.add(level1);
            boolean hasSubLevel = false;
            for (BookanCatalogueReply.Data level2 : level1.sublevels) {
                level2.level = 2;
                adapterList.add(level2);
                hasSubLevel = true;
            }
            level1.level = hasSubLevel ? 1 : 2;
        }

        // The adapter and its click listener are created on the first call only; later calls just
        // replace the rows.
        if (adapter == null) {
            adapter = new CatalogueItemAdapter(resourceInfo);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<BookanCatalogueReply.Data>() {
                @Override
                public void onItemClick(View itemView, int position, BookanCatalogueReply.Data item) {
                    // Only level 2 rows navigate, and the target must be non-negative. Page 3 with
                    // start -1 returns page 2, while page 0 with start -1 is ignored.
                    if (item.level == 2 && (item.page + resourceInfo.start) >= 0) {
                        Intent intent = new Intent();
                        intent.putExtra("page", item.page + resourceInfo.start);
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
        resourceInfo = mBundle.getParcelable("resourceInfo");
        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        // For resourceType 1, resourceId "88" and issueId "12" the key is "1_88_12".
        pageKey = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;

        setToolbarTitle(resourceInfo.resourceName);
        initRes();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestTag);
        super.onDestroy();
    }

    private void requestCatalogue() {
        requestTag = ReaderApi.getResourceCategoryList(resourceInfo.resourceType, resourceInfo.issueId, new DialogRequest() {
            @Override
            public void onSuccess(Response call, String response) {
                BookanCatalogueReply reply = GsonUtil.stringToBean(response, BookanCatalogueReply.class);
                if (reply.data != null) {
                    ListItem listItem = new ListItem();
                    listItem.setTitle(pageKey);
                    listItem.setSubtitle(response);
                    // Stores the raw JSON as subtitle and resourceInfo.start as count, the same
                    // two fields DownloadCatalogueActivity reads back as catalogue text and page
                    // offset.
                    listItem.setCount(resourceInfo.start);
                    DatabaseManager.getSessionHolder().save(listItem);
                    showCatalogue(reply.data);
                }
            }

            @Override
            public void onError(int method, Call response, Exception e) {

            }

            @Override
            public void onFinished() {
                recyclerView.W();
            }
        });
    }
}
