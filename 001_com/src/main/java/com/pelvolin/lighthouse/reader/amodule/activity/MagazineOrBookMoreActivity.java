/*
 * Pages through the resources of one category, with an empty view shown when there is nothing to
 * list. loadPage requests a given page and passes that page number to PageRequestCallback as well,
 * and showResources either replaces the list or appends to it. page starts at 1, and only the
 * latest request id is kept for onDestroy to cancel.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.bookreader.api.ReaderApi;
import com.pelvolin.lighthouse.bookreader.ui.adapter.MagazineOrBookAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.entity.ReaderResourceListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

public class MagazineOrBookMoreActivity extends BaseActivity {

    private MagazineOrBookAdapter listAdapter;
    /**
     * First page is 1.
     */
    int page = 1;
    ZRecyclerView recyclerView;
    /**
     * One slot: each loadPage overwrites it, so onDestroy cancels only the most recent request.
     */
    private String[] requestIds = new String[1];

    int resourceType;
    private int categoryId;
    private String typeName;

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findView(R.id.pullRecyclerView);
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.a(true, 3);
        recyclerView.a(new MagazineOrBookRefreshListener(this));
        recyclerView.h();
    }

    final void loadPage(int requestPage) {
        // The page number goes to both the API and the callback, so the reply handler knows which
        // page it answers.
        requestIds[0] = ReaderApi.getCategoryResources(resourceType, categoryId, requestPage, new PageRequestCallback(this, ReaderResourceListReply.class, requestPage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_or_book_more);

        resourceType = extras.getInt("resource_type");
        categoryId = extras.getInt("category_id");
        typeName = extras.getString("type");

        setToolbarTitle(typeName);
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requestIds);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /**
     * refresh true replaces the rows and false appends; page 1 with true followed by page 2 with
     * false gives page 1's items then page 2's.
     */
    public void showResources(ArrayList<ReaderResourceInfo> datas, boolean refresh) {
        if (listAdapter == null) {
            listAdapter = new MagazineOrBookAdapter();
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(new MagazineOrBookItemListener(this));
        }
        if (refresh) {
            listAdapter.setData(datas);
        } else {
            listAdapter.addData(datas);
        }
    }

}
