/*
 * Shows the table of contents of one reader issue and returns the chosen page number to the
 * calling screen. The catalogue comes from a local database cache keyed by resource type, resource
 * id and issue id. When there is no usable cache entry, it falls back to a network request, and
 * the raw JSON reply is stored in that cache. Both sources go through showCatalogue, which
 * flattens the two-level tree into one list for the adapter. Loading runs from the pull-to-refresh
 * listener, and a pending request is cancelled by its tag in onDestroy.
 */
package com.pelvolin.lighthouse.amodule.apps.reader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpStringCallback;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.reader.adapter.CatalogueAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.db.DbHelper;
import com.pelvolin.lighthouse.db.entity.CatalogueCache;
import com.pelvolin.lighthouse.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.helper.BookanApi;
import com.pelvolin.lighthouse.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class CatalogueActivity extends BaseActivity {

    private ZRecyclerView     recyclerView;
    private CatalogueAdapter adapter;
    private ReaderResourceInfo resourceInfo;
    /**
     * Built in onCreate as type_id_issue, for example 1_42_7, and used both to read and to write
     * the cache.
     */
    private String cacheKey;
    /**
     * Tag returned by BookanApi, kept so that onDestroy can cancel the request.
     */
    private String requestTag;

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        recyclerView.a(new ZRecycleViewDivider(this, 0, 2, getResources().getColor(R.color.bg_color)));
        recyclerView.b(false);
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadCatalogue();
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.f();
    }

    private void requestCatalogue() {
        requestTag = BookanApi.getCatalogue(resourceInfo.resourceType, resourceInfo.issueId, new HttpStringCallback() {
            @Override
            public void onFinish() {
                recyclerView.h();
            }

            @Override
            public void onError(int resultCode, Call call, Exception e) {
                ToastUtil.toastShort("目录加载失败！");
            }

            @Override
            public void onSuccess(Response response, String content) {
                BookanCatalogueReply catalogueReply = GsonUtil.stringToBean(content, BookanCatalogueReply.class);
                // A reply without data is neither cached nor shown, so it never replaces the
                // stored entry.
                if (catalogueReply.data != null) {
                    CatalogueCache cacheInfo = new CatalogueCache();
                    cacheInfo.setCacheKey(cacheKey);
                    cacheInfo.setContent(content);
                    DbHelper.getInstance().save(cacheInfo);
                    showCatalogue(catalogueReply.data);
                }
            }
        });
    }

    /**
     * Each top-level entry is followed by its sublevels, all of which are set to level 2. A
     * top-level entry becomes level 1 when it has children and level 2 otherwise. For example, A
     * with children A1 and A2, followed by a childless B, gives A(1), A1(2), A2(2), B(2), so B is
     * clickable like a chapter.
     */
    public void showCatalogue(ArrayList<BookanCatalogueReply.Data> catalogueList) {
        ArrayList<BookanCatalogueReply.Data> catalogues = new ArrayList<>();
        for (BookanCatalogueReply.Data data : catalogueList) {
            boolean hasSubLevel = false;
            catalogues.add(data);
            for (BookanCatalogueReply.Data sublevel : data.sublevels) {
                sublevel.level = 2;
                catalogues.add(sublevel);
                hasSubLevel = true;
            }
            //没有子节点的目录，自动升级为二级目录
            data.level = hasSubLevel ? 1 : 2;
        }

        // The adapter and its click listener are created on the first call only; later calls hand
        // the new list to the existing adapter.
        if (adapter == null) {
            adapter = new CatalogueAdapter(resourceInfo);
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<BookanCatalogueReply.Data>() {
                @Override
                public void onItemClick(View view, int viewType, BookanCatalogueReply.Data data) {
                    // Only level-2 entries lead anywhere. The returned page is the entry's page
                    // plus the issue's start offset. For example, page 5 with start -2 gives 3,
                    // while page 1 with start -2 gives -1 and the click is ignored.
                    if (data.level == 2 && data.page + resourceInfo.start >= 0) {
                        Intent intent = new Intent();
                        intent.putExtra("page", data.page + resourceInfo.start);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                }
            });
        }
        adapter.b(catalogues);
    }

    /**
     * 作用:首先从数据库中取数据 如果没有再从网络请求
     */
    public void loadCatalogue() {
        CatalogueCache cacheInfo = DbHelper.getInstance().query(CatalogueCache.class, cacheKey);
        if (cacheInfo != null) {
            BookanCatalogueReply catalogueReply = GsonUtil.stringToBean(cacheInfo.getContent(), BookanCatalogueReply.class);
            // A cached reply without data is treated as a miss, and the network is asked instead.
            if (catalogueReply.data != null) {
                showCatalogue(catalogueReply.data);
                // The cache path calls h() itself because no network callback with onFinish runs
                // here.
                recyclerView.h();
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
        // Without resourceInfo the screen closes before the cache key or the views are set up.
        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
        } else {
            cacheKey = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;
            setTitle(resourceInfo.resourceName);
            initRecyclerView();
        }
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestTag);
        super.onDestroy();
    }
}
