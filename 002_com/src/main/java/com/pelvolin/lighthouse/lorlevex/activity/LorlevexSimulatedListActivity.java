/*
 * Shows the exam list in a pull-to-refresh view that loads everything in one request and never
 * pages. Opening the screen starts a pull refresh, whose onRefresh calls requestResources. The
 * reply replaces the adapter's data, and onFinished then clears the pull indicator. The one-slot
 * requestTag array holds the latest request's tag so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexExamListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class LorlevexSimulatedListActivity extends BaseActivity {
    private LorlevexExamListAdapter adapter;
    private ZRecyclerView zRecyclerView;
    /**
     * One-element array so that each new request overwrites the tag that onDestroy hands to
     * ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_simulated_list);
        setToolbarTitle("模拟答题");

        initView();
    }

    private void initView() {
        zRecyclerView = getView(R.id.listView);

        adapter = new LorlevexExamListAdapter(this);

        zRecyclerView.setAdapter(adapter);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // The whole list arrives in one reply, so load-more is switched off and onLoadMore is left
        // empty.
        zRecyclerView.setNoMore(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestResources();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Fires onRefresh at once, which makes the first request without any user gesture.
        zRecyclerView.refreshWithPull();
    }

    private void requestResources() {
        requestTag[0] = LorlevexApiMgr.listExam(new ZResponse<LorlevexExamReply>(LorlevexExamReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexExamReply resObj) {
                // A reply with null data leaves the current list as it is instead of clearing it.
                if (resObj.data != null) {
                    adapter.setDatas(resObj.data);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();


                // Runs when the request ends, so the refresh spinner stops after each pull.
                zRecyclerView.setPullLoadMoreCompleted();

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requestTag);
    }
}
