/*
 * Shows the table of contents of a periodical issue and returns the chosen page to the caller. The
 * catalogue is read from the local database under a key built from the resource info. It is
 * fetched from the network, and then stored, only when no usable stored copy exists. Both paths
 * flatten the two-level catalogue into one list with level markers before passing it to
 * CatalogueAdapter. Tapping a leaf entry finishes the screen with RESULT_OK and a "page" extra
 * equal to the entry's page plus resourceInfo.start.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.adapter.CatalogueAdapter;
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
 * 报刊阅读的目录页面
 */

public class CatalogueActivity extends BaseActivity {
    private ZRecyclerView        zRecyclerView;
    private CatalogueAdapter     recyclerAdapter;
    private ReaderResourceInfo resourceInfo;
    private String               readerPageId;

    /**
     * Tag of the pending network request, cancelled in onDestroy. It stays null when the catalogue
     * came from the database.
     */
    private String requestTag;

    //region  生命周期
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

        // Example: resourceType 1, resourceId 20 and issueId 300 give "1_20_300". The same key is
        // used both to look up and to store the catalogue.
        readerPageId = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;

        setToolbarTitle(resourceInfo.resourceName);
        initRes();
    }


    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    //endregion

    //region  初始化
    private void initRes() {
        zRecyclerView = ((ZRecyclerView) getView(R.id.pullRecyclerView));
        zRecyclerView.addItemDecoration(new ZRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_color)));
        // The list is refresh-only: load more is disabled and onLoadMore is left empty.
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

        // Starts the first refresh; the listener above routes it to requestData.
        zRecyclerView.refreshWithPull();
    }

    /**
     * 请求目录数据
     */
    public void requestData() {
        // Cache first: a stored catalogue for this key is shown without any network call. The
        // network is used only when no row is stored or the stored reply has no data.
        ReaderCatalogue bean = DaoManager.getDaoHelper().queryObject(ReaderCatalogue.class, readerPageId);
        if (bean != null) {//数据库有数据，显示数据库中的
            String catalogue = bean.getCatalogue();
            BookanCatalogueReply reply = GsonUtil.stringToBean(catalogue, BookanCatalogueReply.class);
            if (reply.data != null) {
                setDataToRecyclerView(reply.data);
                // The refresh indicator is stopped here, because no network callback will run on
                // this path.
                zRecyclerView.setPullLoadMoreCompleted();
            } else {
                requestNetData();
            }

        } else {//没有数据，显示网络的
            requestNetData();
        }
    }

    /**
     * 请求网络数据
     */
    private void requestNetData() {
        requestTag = ReaderApiMgr.requestCatalogueData(resourceInfo.resourceType, resourceInfo.issueId, new ZStringResponse() {
            @Override
            public void onSuccess(Response response, String resObj) {
                // Only a reply with data is stored. It is saved under readerPageId together with
                // the start offset that DownloadCatalogueActivity later adds to page numbers. A
                // reply without data leaves the list unchanged.
                BookanCatalogueReply reply = GsonUtil.stringToBean(resObj, BookanCatalogueReply.class);
                if (reply.data != null) {
                    ReaderCatalogue bean = new ReaderCatalogue();
                    bean.setId(readerPageId);
                    bean.setCatalogue(resObj);
                    bean.setStart(resourceInfo.start);
                    DaoManager.getDaoHelper().insertOrReplaceObject(bean);
                    setDataToRecyclerView(reply.data);
                }
            }

            @Override
            public void onFinished() {
                // Ends the refresh indicator once the request is over.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int id, Call call, Exception e) {
                ToastUtil.toastShort("目录加载失败！");
            }
        });
    }

    /**
     * 展示目录数据
     *
     * @param listData 数据源
     */
    public void setDataToRecyclerView(ArrayList<BookanCatalogueReply.Data> listData) {
        // Example: entry A with children a1 and a2, followed by entry B with none, becomes A, a1,
        // a2, B; A gets level 1 and the other three get level 2. Only two levels are flattened,
        // and every top entry must have a non-null sublevels list.
        ArrayList<BookanCatalogueReply.Data> datas = new ArrayList<>();
        for (BookanCatalogueReply.Data level_1 : listData) {
            boolean hasChild = false;
            datas.add(level_1);
            for (BookanCatalogueReply.Data level_2 : level_1.sublevels) {
                level_2.level = 2;
                datas.add(level_2);
                hasChild = true;
            }

            // A top entry with no children is marked level 2, so it can be tapped like a leaf.
            level_1.level = hasChild ? 1 : 2;
        }

        // The adapter and its click handler are created once; later refreshes only replace the
        // rows.
        if (recyclerAdapter == null) {
            recyclerAdapter = new CatalogueAdapter(resourceInfo);
            zRecyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BookanCatalogueReply.Data>() {
                @Override
                public void onItemClick(View covertView, int position, BookanCatalogueReply.Data data) {
                    // Example: page 5 with start -2 returns page 3, while page 1 with start -3
                    // gives a negative sum and is ignored. Level-1 headers never close the screen.
                    if (data.level == 2 && data.page + resourceInfo.start >= 0) {
                        Intent intent = new Intent();
                        intent.putExtra("page", data.page + resourceInfo.start);
                        mActivity.setResult(RESULT_OK, intent);
                        mActivity.finish();
                    }
                }
            });
        }

        recyclerAdapter.setDatas(datas);
    }
    //endregion
}
