/*
 * Lists the return records for the item in the "id" extra, page by page, in a pull-to-refresh
 * list. A refresh resets to page 0 and replaces the rows, while load-more requests pageNum and
 * appends. The first load comes from refreshWithPull in initView.
 */
package com.pelvolin.lighthouse.pelrirex.activity.wwqzbss;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.adapter.ReturnResonAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.ToExamineReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class ReturnReasonActivity extends BaseActivity {

    private ZRecyclerView    zRecyclerView;
    private ReturnResonAdapter adapter;
    private String      id_2;
    private String[] requestTag = new String[2];
    /**
     * Zero-based index of the next page to request; it advances only after a successful load that
     * is not the last page.
     */
    private   int       pageNum  = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_reason);
        setToolbarTitle("退回原因");
        initView();
    }

    private void initView() {
        id_2 = getIntent().getStringExtra("id");
        zRecyclerView = getView(R.id.recyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new ReturnResonAdapter();
        zRecyclerView.setAdapter(adapter);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and clearing no-more before fetching lets a refresh start
                // over after the end was reached.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });

        zRecyclerView.refreshWithPull();
    }


    public void getData() {

        requestTag[0] = PELRIREXApiMgr.eventRecord(id_2, pageNum, new ZResponse<ToExamineReply>(ToExamineReply.class) {
            @Override
            public void onSuccess(Response response, ToExamineReply resObj) {

                if (pageNum == 0) {
                    adapter.setDatas(resObj.datalist);
                } else {
                    adapter.addDatas(resObj.datalist);
                }

                // The last page has index totalpages - 1. With 3 pages, page 0 moves pageNum to 1
                // and page 1 moves it to 2; then page 2 gives 2 >= 2 and no-more is set. With
                // totalpages 0, the test 0 >= -1 also sets no-more.
                if (pageNum >= resObj.totalpages - 1) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    zRecyclerView.setNoMore(false);
                }

                // An empty list clears the no-more flag again after the checks above.
                if (adapter.getItemCount() <= 0) {
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This is done in onFinished rather than onSuccess, so the pull or load indicator
                // also stops after an error.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });


    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
