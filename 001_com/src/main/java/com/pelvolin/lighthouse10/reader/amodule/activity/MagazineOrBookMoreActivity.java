/*
 * Shows a paged list of reader resources for one category, taking the resource type, category id
 * and title from the launch bundle. A pull-to-refresh resets paging and requests page 1, and a
 * load-more requests the current page. Each successful reply advances the page counter unless its
 * next_page is "-1", which marks the end of the list. showResources replaces the adapter's rows on
 * refresh and appends them on load-more. The handle of the latest request is kept so onDestroy can
 * cancel it.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderResourceListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;

import app.content.ListeningLauncher;

import app.content.ReaderApi;

import app.http.RequestHelper;

import reader.ui.MagazineBookAdapter;

/**
 * 杂志和书籍的更多list
 */
public class MagazineOrBookMoreActivity extends BaseActivity {
    private  ZRecyclerView  recyclerView;
    /**
     * One slot for the latest request handle; each request overwrites slot 0, so onDestroy cancels
     * only the most recent one.
     */
    private  String[]   requestHandles = new String[1];
    private  String     type;
    private  int        resourceType;
    private  int        categoryId;
    /**
     * The page sent with the next request: it is reset to 1 on refresh and raised by one after
     * each reply that has data and is not the last page.
     */
    private  int        page           = 1;  //列表的页码
    private  MagazineBookAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_or_book_more);
        // Bundle.getInt yields 0 for a missing key, so an absent resource_type or category_id is
        // requested as 0.
        resourceType = mBundle.getInt("resource_type");
        categoryId = mBundle.getInt("category_id");
        type = mBundle.getString("type");
        setToolbarTitle(type);

        initRes();

    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        LayoutInflater inflater   = LayoutInflater.from(mActivity);
        View           emptyView  = inflater.inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.I(true, 3);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 1;
                recyclerView.setNoMore(false);
                requestPage(0);
            }

            @Override
            public void onLoadMore() {
                requestPage(1);
            }
        });
        recyclerView.A();    //调用控件的下拉方法
    }

    /**
     * loadMore 0 means refresh (replace rows); any other value appends rows.
     */
    private void requestPage(int loadMore) {
        requestHandles[0] = ReaderApi.getResourceList(resourceType, categoryId, page, new ZResponse<ReaderResourceListReply>(ReaderResourceListReply.class) {
            @Override
            public void onSuccess(Response response, ReaderResourceListReply o) {
                ArrayList<ReaderResourceInfo> resources = o.list_data;
                // Trace: a page 1 reply with next_page "2" sets page to 2, so the next load-more
                // asks for 2; a later reply with "-1" sets no-more and leaves page as it is. A
                // reply with null list_data changes neither.
                if (resources != null) {
                    if ("-1".equals(o.next_page)) {
                        recyclerView.setNoMore(true);
                    } else {
                        page += 1;
                    }
                }
                showResources(o.list_data, loadMore == 0 /*refresh*/);
            }

            @Override
            public void onError(int code, String errorInfo) {
                super.onError(code, errorInfo);
                // The error path still calls showResources, so the adapter is created and attached
                // even when the first request fails.
                showResources(null, loadMore == 0 /*refresh*/);
            }

            @Override
            public void onFinished() {
                recyclerView.W();
            }
        });
    }





    /**
     * The adapter is built on the first reply and then reused; a click opens the listening web
     * page with the item id turned into a string.
     */
    public void showResources(ArrayList<ReaderResourceInfo> resources, boolean refresh) {
        if (adapter == null) {
            adapter = new MagazineBookAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View view, int position, ReaderResourceInfo data) {
                    ListeningLauncher.openListeningWeb(MagazineOrBookMoreActivity.this, data.id + "");
                }
            });
        }

        if (refresh) {
            adapter.setDatas(resources);
        } else {
            adapter.addDatas(resources);
        }
    }
}
