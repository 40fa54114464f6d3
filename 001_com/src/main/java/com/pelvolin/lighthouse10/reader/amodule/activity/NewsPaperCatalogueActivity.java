/*
 * Shows an issue's table of contents and returns the chosen entry as a page number to the caller.
 * The launch bundle must carry a ReaderResourceInfo; without it the screen closes at once. Each
 * refresh first tries a local database row keyed by resource type, resource id and issue id, and
 * falls back to a network request whose raw JSON is saved under that key when it has data.
 * showCatalogue flattens the two-level catalogue into one list. Tapping a leaf entry looks up its
 * id in the passed id list and finishes with that 1-based position as the "page" extra.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanCatalogueReply;
import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanCatalogueReply.Data;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.Call;

import callback.DialogRequest;

import app.content.ReaderApi;

import app.http.RequestHelper;

import app.model3.ListItem;

import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;

import db.DatabaseManager;

import reader.ui.CatalogueAdapter;

public class NewsPaperCatalogueActivity extends BaseActivity {

    private ZRecyclerView recyclerView;

    private ReaderResourceInfo      resourceInfo;
    private String                  requestHandle;
    private String                  cacheKey;
    private CatalogueAdapter        adapter;
    private int                     count;
    /**
     * Entry ids in page order; a tapped entry's id is looked up here to find its page number.
     */
    private ArrayList<Integer>      idList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reader_catalogue);
        resourceInfo = mBundle.getParcelable("resourceInfo");
        idList = mBundle.getIntegerArrayList("listId");
        count = mBundle.getInt("count");

        // The cache key and the request both need resourceInfo, so the activity finishes, and the
        // return keeps initRes from running.
        if (resourceInfo == null) {
            ToastUtil.toastShort("");
            finish();
            return;
        }

        // Example: resourceType 3, resourceId 12 and issueId 45 give the key "3_12_45".
        cacheKey = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;
        setToolbarTitle(resourceInfo.resourceName);

        initRes();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        recyclerView.r(new com.zcolin.gui.zrecyclerview.d_2(this, 0, 2, getResources().getColor(R.color.bg_color)));
        recyclerView.J(false);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Every pull-to-refresh goes through loadCatalogue again; load-more does nothing
                // because the catalogue is a single list.
                loadCatalogue();
            }

            @Override
            public void onLoadMore() {

            }
        });

        recyclerView.A();
    }

    public void loadCatalogue() {
        // The row is looked up by cacheKey, the same string requestCatalogue stores as the saved
        // row's title; its subtitle holds the raw JSON reply.
        ListItem item = DatabaseManager.getSessionHolder().load(ListItem.class, cacheKey);
        if (item != null) {
            String listData = item.getSubtitle();
            BookanCatalogueReply catalogueReply = GsonUtil.stringToBean(listData, BookanCatalogueReply.class);
            ArrayList<Data> categories = catalogueReply.data;

            // A cached reply without data is treated like no cache and fetched again.
            if (categories != null) {
                showCatalogue(categories);
                // This matches the onFinished call on the network path, so the refresh ends the
                // same way when the data comes from cache.
                recyclerView.W();
            } else {
                requestCatalogue();
            }
        } else {
            requestCatalogue();
        }
    }

    /**
     * Each top-level entry is followed by its children. Example: A with children A1 and A2, then B
     * with none, gives A(1), A1(2), A2(2), B(2). Only level 2 entries react to taps.
     * data.sublevels must not be null, since the loop iterates it directly.
     */
    public void showCatalogue(ArrayList<Data> datas) {

        ArrayList<Data> datas2 = new ArrayList<>();   //显示的列表

        for (Data data : datas) {
            boolean hasSubLevels = false;
            datas2.add(data);
            for (Data subData : data.sublevels) {
                hasSubLevels = true;
                subData.level = 2;
                datas2.add(subData);
            }
            // The level is set only after the inner loop, when it is known whether any child
            // exists.
            data.level = hasSubLevels ? 1 : 2;
        }

        if (adapter == null) {
            adapter = new CatalogueAdapter(resourceInfo);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<Data>() {
                @Override
                public void onItemClick(View view, int position, Data data) {

                    if (data.level == 2){

                        Integer id = data.id;
                        // indexOf compares Integer values. Example: an id at index 0 gives page 1;
                        // an id not in the list gives index -1 and page 0.
                        int index = idList.indexOf(id);

                        Intent intent = new Intent();
                        intent.putExtra("page", index + 1);
                        mActivity.setResult(RESULT_OK, intent);
                        mActivity.finish();
                    }
                }
            });
        }

        adapter.setDatas(datas2);
    }

    private void requestCatalogue() {
        requestHandle = ReaderApi.getResourceCategoryList(resourceInfo.resourceType, resourceInfo.issueId, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String s) {

                // Only replies with non-null data are saved and shown. The whole string is stored
                // so loadCatalogue can parse it again later.
                BookanCatalogueReply catalogueReply = GsonUtil.stringToBean(s, BookanCatalogueReply.class);
                if (catalogueReply.data != null) {
                    ListItem item = new ListItem();
                    item.setTitle(cacheKey);
                    item.setSubtitle(s);
                    DatabaseManager.getSessionHolder().save(item);

                    showCatalogue(catalogueReply.data);
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {

            }

            @Override
            public void onFinished() {
                recyclerView.W();
            }
        });
    }
}
