/*
 * Shows a three-column, paged list of resources filtered by the resource type and category passed
 * in the bundle, along with the title text. A pull refresh resets the page counter and the no-more
 * flag, asks for page one and replaces the list. A load-more asks for the page in mPage and
 * appends the result. The server's next_page value decides whether mPage advances or the list is
 * marked finished. Tapping an item opens its library detail screen by the item's id.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.adapter.MagazineOrBookMoreListAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse.reader.biz.StartLibraryUtil;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

public class MagazineOrBookMoreActivity extends BaseActivity {

    private ZRecyclerView     zRecyclerView;
    private MagazineOrBookMoreListAdapter recyclerAdapter;

    /**
     * Page number sent with the next request. It advances only after a successful response that
     * says more pages follow.
     */
    private int mPage = 1;

    private String type;
    private int    resourceType;
    private int    categoryId;

    /**
     * A single slot that each request overwrites, so onDestroy cancels only the latest request.
     */
    private String requestTag[] = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_or_book_more);

        resourceType = mBundle.getInt("resource_type");
        categoryId = mBundle.getInt("category_id");
        type = mBundle.getString("type");

        setToolbarTitle(type);
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pending pull or load animation once the screen is no longer visible.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setGridLayout(true, 3);

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Example: after pages 1 and 2 have loaded, mPage is 3. A refresh sets it back to
                // 1 and re-enables load-more before page 1 is fetched again.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestResources(0);
            }

            @Override
            public void onLoadMore() {
                requestResources(1);
            }
        });

        zRecyclerView.refreshWithPull();
    }


    /**
     * loadType 为 0 时刷新（清空原数据），否则追加
     */
    private void requestResources(final int loadType) {
        requestTag[0] = ReaderApiMgr.requestBookListv2(resourceType, categoryId, mPage, new ZResponse<ReaderResourceListReply>(ReaderResourceListReply.class) {
            @Override
            public void onSuccess(Response response, ReaderResourceListReply resObj) {
                if (resObj.list_data != null) {
                    // next_page "-1" marks the last page: load-more is switched off and mPage
                    // stays where it is. Any other value advances mPage, for example from 1 to 2
                    // after the first page.
                    if ("-1".equals(resObj.next_page)) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }

                }

                // Runs even when list_data is null, so a refresh with an empty reply clears the
                // list.
                setDataToRecyclerView(resObj.list_data, loadType == 0);
            }

            @Override
            public void onError(int i, String errorMsg) {
                super.onError(i, errorMsg);
                // On failure, a refresh passes null to setDatas and a load-more passes null to
                // addDatas.
                setDataToRecyclerView(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(ArrayList<ReaderResourceInfo> dataList, boolean isReflash) {
        // The adapter and its click listener are created on the first response and then reused.
        if (recyclerAdapter == null) {
            recyclerAdapter = new MagazineOrBookMoreListAdapter();
            zRecyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View covertView, int position, ReaderResourceInfo infoItem) {
                    StartLibraryUtil.startDtLibraryInfo(MagazineOrBookMoreActivity.this, "" + infoItem.id);
                }
            });
        }

        // true replaces the current items; false appends after them.
        if (isReflash) {
            recyclerAdapter.setDatas(dataList);
        } else {
            recyclerAdapter.addDatas(dataList);
        }
    }
}
