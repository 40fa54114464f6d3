/*
 * Shows the table of contents of one newspaper issue and, when an article is tapped, returns its
 * page number to the calling screen. The catalogue JSON is cached in the local database under a
 * key built from the resource type, resource id and issue id. A refresh reads that cache first and
 * asks the network only when no usable copy exists, then stores a successful network reply under
 * the same key. The nested reply is flattened into one list of sections and articles. The tapped
 * article's id is looked up in the page id list from the bundle to produce the result.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.adapter.NewspaperCatalogueAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse.reader.entity.ReaderCatalogue;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报纸的目录
 */
public class NewsPaperCatalogueActivity extends BaseActivity {

    private ZRecyclerView                zRecyclerView;
    private NewspaperCatalogueAdapter recyclerAdapter;
    private ReaderResourceInfo           resourceInfo;
    /**
     * Cache key. For example, type 2, id 100 and issue 5 give "2_100_5".
     */
    private String                       readerPageId;

    private String requestTag;
    /**
     * Article ids in page order, from the bundle. An id's index plus one is the page returned to
     * the caller.
     */
    private ArrayList<Integer> listId;
    private int    count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_catalogue);

        resourceInfo = mBundle.getParcelable("resourceInfo");
        listId = mBundle.getIntegerArrayList("listId");
        count = mBundle.getInt("count");

        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }

        readerPageId = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId; //标识ID

        setToolbarTitle(resourceInfo.resourceName);

        initRes();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullRecyclerView);
        zRecyclerView.addItemDecoration(new ZRecycleViewDivider(this, 0, 2, getResources().getColor(R.color.bg_color)));
        // Load-more is off because the whole catalogue comes in one reply.
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        zRecyclerView.refreshWithPull();
    }

    public void requestData() {
        // The cache is read synchronously on the calling thread.
        ReaderCatalogue readerCatalogue = DaoManager.getDaoHelper().queryObject(ReaderCatalogue.class, readerPageId);
        if (readerCatalogue != null) {
            String catalogueJson = readerCatalogue.getCatalogue();
            BookanCatalogueReply resultReply = GsonUtil.stringToBean(catalogueJson, BookanCatalogueReply.class);
            // A cached row whose parsed data is null is treated like a missing row and fetched
            // again.
            if (resultReply.data != null) {
                setDataToRecyclerView(resultReply.data);
                // No request runs in this branch, so the refresh animation has to end here rather
                // than in onFinished.
                zRecyclerView.setPullLoadMoreCompleted();
            } else {
                requestNetData();
            }
        } else {
            requestNetData();
        }
    }

    private void requestNetData() {
        requestTag = ReaderApiMgr.requestCatalogueData(resourceInfo.resourceType, resourceInfo.issueId, new ZStringResponse() {
            @Override
            public void onSuccess(Response response, String result) {
                BookanCatalogueReply resultReply = GsonUtil.stringToBean(result, BookanCatalogueReply.class);
                // Only a reply with data is cached. The raw response string is stored, not the
                // parsed object, so the cache branch parses it the same way.
                if (resultReply.data != null) {
                    ReaderCatalogue recommendReaderCatalogue = new ReaderCatalogue();
                    recommendReaderCatalogue.setId(readerPageId);
                    recommendReaderCatalogue.setCatalogue(result);
                    DaoManager.getDaoHelper().insertOrReplaceObject(recommendReaderCatalogue);

                    setDataToRecyclerView(resultReply.data);

                }
            }

            // A failed request adds nothing to the list; onFinished still ends the refresh.
            @Override
            public void onError(int i, Call call, Exception e) {

            }

            @Override
            public void onFinished() {
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(ArrayList<BookanCatalogueReply.Data> dataArrayList) {

        // Flattens one level: each entry is followed by its own sub-entries. For example, A with
        // sub-entries B and C, then D with none, gives A, B, C, D.
        ArrayList<BookanCatalogueReply.Data> newDataList = new ArrayList<>();
        for (BookanCatalogueReply.Data data : dataArrayList) {
            boolean isHave = false;
            newDataList.add(data);

            for (BookanCatalogueReply.Data subData : data.sublevels) {
                // Sub-entries are always articles (level 2).
                subData.level = 2;
                newDataList.add(subData);
                isHave = true;
            }

            // A top entry becomes a section (level 1) only if it has sub-entries; otherwise it is
            // an article itself. In the example, D is level 2 and can be tapped.
            data.level = isHave ? 1 : 2;
        }
        if (recyclerAdapter == null) {
            recyclerAdapter = new NewspaperCatalogueAdapter(resourceInfo);
            zRecyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BookanCatalogueReply.Data>() {
                @Override
                public void onItemClick(View covertView, int position, BookanCatalogueReply.Data data) {

                    // 只点击文章
                    if (data.level == 2) {
                        // Example: with listId [11, 12, 13], tapping article id 12 returns page 2.
                        // An id not in the list gives index -1 and page 0.
                        int position1 = listId.indexOf(data.id);
                        Intent intent = new Intent();
                        // 把返回数据存入Intent
                        intent.putExtra("page", position1 + 1);
                        // 设置返回数据
                        mActivity.setResult(RESULT_OK, intent);
                        // 关闭Activity
                        mActivity.finish();
                    }
                }
            });
        }
        // Replaces the list each time, so a repeated refresh does not duplicate entries.
        recyclerAdapter.setDatas(newDataList);
    }
}
