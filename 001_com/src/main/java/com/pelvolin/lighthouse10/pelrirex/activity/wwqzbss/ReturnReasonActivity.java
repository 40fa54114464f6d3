/*
 * Shows a paged list of records for one id. Refresh resets pageIndex to 0 and calls loadPage,
 * while load-more requests the page pageIndex already points to. loadPage's callback either
 * replaces or appends the list and decides whether more pages exist.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.wwqzbss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.ToExamineReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.work.adapter.ToExamineAdapter;
import okhttp3.Response;
import app.http.RequestHelper;

public class ReturnReasonActivity extends BaseActivity {
    private ZRecyclerView listView;
    private ToExamineAdapter listAdapter;

    /**
     * loadPage stores its handle in slot 0 so that onDestroy can cancel it through
     * RequestHelper.cancelRequests.
     */
    private String[] requestHandles = new String[2];
    private String recordId;
    /**
     * Index of the next page to request. It starts at 0 and advances only after a page arrives
     * that has more pages after it.
     */
    private int pageIndex = 0;

    private void initView() {
        recordId = getIntent().getStringExtra("id");
        listView = getView(R.id.recyclerView);
        View mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        listView.G(mEmptyView);
        listAdapter = new ToExamineAdapter();
        listView.setAdapter(listAdapter);
        listView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Resetting the index before loadPage makes the reply replace the list instead of
                // appending to it.
                pageIndex = 0;
                listView.setNoMore(false);
                loadPage();
            }

            @Override
            public void onLoadMore() {
                loadPage();
            }
        });
        listView.A();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_reason);
        setToolbarTitle("退回原因");
        initView();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    public void loadPage() {
        requestHandles[0] = PelrirexApiRequests.getEventRecord(recordId, pageIndex, new ZResponse<ToExamineReply>(ToExamineReply.class) {
            @Override
            public void onSuccess(Response call, ToExamineReply bean) {
                if (pageIndex == 0) {
                    listAdapter.setDatas(bean.datalist);
                } else {
                    listAdapter.addDatas(bean.datalist);
                }

                // With totalpages 3, pages 0, 1 and 2 load, and then 2 >= 2 stops further loads;
                // with totalpages 0 or 1, loading stops after the first page.
                if (pageIndex >= bean.totalpages - 1) {
                    listView.setNoMore(true);
                } else {
                    pageIndex++;
                    listView.setNoMore(false);
                }

                // When the adapter ends up empty, the no-more state set above is cleared again.
                if (listAdapter.getItemCount() <= 0) {
                    listView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                listView.W();
            }

        });
    }
}
