/*
 * Lists self-test exams page by page and opens the answer screen when an item's start button is
 * pressed. Pages count from 0 and hold 10 rows. A refresh resets mPage and replaces the rows;
 * load-more increments mPage and appends. requestResources posts a newly built
 * DtdktPersonalRankListApply to the exam paging URL. onSuccess sets the no-more flag from the
 * reply's totalpages, after setDataToRecyclerView has already set it for short pages. Analytics
 * open in onCreate and close in onDestroy, which also cancels the pending request.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktSimulationTestListAdapter;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalRankListApply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSimulationTestListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class DtdktSimulationTestActivity extends BaseActivity {

    private ZRecyclerView zRecyclerView;
    private DtdktSimulationTestListAdapter dtdktSimulationTestListAdapter;
    private int mPage = 0;

    private int mPageSize = 10;
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initView();
        initListener();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtdkt");
    }

    private void initListener() {
    }

    private void initView() {
        setToolbarTitle("模拟自测");
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and replaces the rows.
                mPage = 0;
                requestResources(true);
            }

            @Override
            public void onLoadMore() {
                // The page moves forward before the request; a null result steps it back in
                // setDataToRecyclerView.
                mPage++;
                requestResources(false);
            }
        });
        zRecyclerView.refreshWithPull();
    }
    /*
    请求数据
     */
    private void requestResources(boolean isClear) {
        // The body is a fresh apply object with no fields set here; paging travels only in the
        // query string.
        DtdktPersonalRankListApply dtdktPersonalRankListApply = new DtdktPersonalRankListApply();
        // For example, mPage 1 produces "?pagenum=1&pagesize=10".
        String url = HttpUrlDtdkt.EXAMINATION_QUERY_BY_PAGE+"?pagenum="+mPage+"&pagesize="+mPageSize;
        requestTag[0]= HttpHeaderUtil.postJson(url, dtdktPersonalRankListApply, new ZResponse<DtdktSimulationTestListReply>(DtdktSimulationTestListReply.class){

            @Override
            public void onSuccess(Response response, DtdktSimulationTestListReply resObj) {
                if (mPage == 0) {
                    setDataToRecyclerView(resObj.data, isClear);
                } else {
                    setDataToRecyclerView(resObj.data, isClear);
                }
                // With totalpages 3 the last index is 2, so no-more is set only when mPage is 2.
                // This check runs after setDataToRecyclerView and overrides it: a 4-row page at
                // mPage 1 first sets no-more, then setNoMore(false) here turns it off. A
                // totalpages of 0 gives -1, which never matches.
                if( (resObj.totalpages-1)==mPage){
                    zRecyclerView.setNoMore(true);
                }else{
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                // An error goes to the base handler first and then takes the null route, which
                // undoes a load-more increment.
                super.onError(code, error);
                setDataToRecyclerView(null, isClear);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends any running refresh or load-more indicator when the activity stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(DtdktSimulationTestActivity.this,
                "灯塔大课堂-课程表", "dtdkt");
        // Cancels the pending page request, and the browse period closes under the key "dtdkt".
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
    public void setDataToRecyclerView(List<DtdktSimulationTestListReply.DataBean> list, boolean isClear) {
        if (dtdktSimulationTestListAdapter == null) {
            dtdktSimulationTestListAdapter = new DtdktSimulationTestListAdapter();
            zRecyclerView.setAdapter(dtdktSimulationTestListAdapter);
            // The start-exam listener is attached once, together with the adapter created on first
            // use.
            dtdktSimulationTestListAdapter.setOnStartExamClickListener(new DtdktSimulationTestListAdapter.OnStartExamClickListener() {
                @Override
                public void onStart(String courseId) {

                    // The answer screen receives a Bundle under "data" holding the type "exam" and
                    // the item's id as "ExamId".
                    Intent intent = new Intent(mActivity, DtdktAnswerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "exam");
                    bundle.putString("ExamId", courseId);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                }
            });
        }
        if (list != null) {
            if (isClear) {
                dtdktSimulationTestListAdapter.setDatas(list);
            } else {
                dtdktSimulationTestListAdapter.addDatas(list);
            }
            // Only a short page turns no-more on here; for full pages the flag is left to
            // onSuccess.
            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            }
            dtdktSimulationTestListAdapter.notifyDataSetChanged();
        } else {
            // Null is passed to setDatas only on a refresh; a failed load-more keeps the rows and
            // steps the page back. The no-more state is left unchanged.
            if (isClear) {
                dtdktSimulationTestListAdapter.setDatas(list);
            } else {
                mPage--;
            }
            dtdktSimulationTestListAdapter.notifyDataSetChanged();
        }
    }
}
