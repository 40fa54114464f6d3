/*
 * Shows a paged list of simulated exams fetched by POSTing to the exam page-query URL, with the
 * page number and size in the query string. A pull refresh resets mPage to 0 and replaces the
 * list, while a load-more raises mPage and appends. Each reply goes through setDataToRecyclerView,
 * which builds the adapter on first use, and then the reply's page count decides whether more
 * pages remain. Tapping start on a row opens LorlevexAnswerActivity in exam mode. The tag of the
 * latest request is kept so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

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

/**
 * 描述: 模拟自测
 */
public class DtdktSimulationTestActivity extends BaseActivity {

    /**
     * Zero-based page index sent as pagenum: a refresh sets it to 0, and the last page is the one
     * where it equals totalpages - 1.
     */
    private int                            mPage;
    /**
     * Page size sent as pagesize; setDataToRecyclerView also compares each reply's item count
     * against it.
     */
    private int                            mPageSize = 10;
    /**
     * One-slot holder for the tag of the most recent request; each new request overwrites it, and
     * onDestroy passes it to ZHttp.cancelRequest.
     */
    private String[]                       requestTag = new String[1];
    private ZRecyclerView                  zRecyclerView;
    private DtdktSimulationTestListAdapter dtdktSimulationTestListAdapter;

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
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);

        // The empty view is inflated with no parent and handed to the list.
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // Sets both paths that load data: refresh requests page 0 and clears the list, load-more
        // requests the next page and appends.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                requestResources(true);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                requestResources(false);
            }
        });
        // Starts a pull refresh; no other code here calls requestResources for the first page.
        zRecyclerView.refreshWithPull();
    }

    /**
     * isClear is true for a refresh and false for load-more; the callbacks use it to choose
     * between replacing and appending the list, and to decide how to recover from an error.
     */
    private void requestResources(final boolean isClear) {
        // The JSON body is a freshly built DtdktPersonalRankListApply with no fields set; the
        // paging values travel only in the URL.
        DtdktPersonalRankListApply dtdktPersonalRankListApply = new DtdktPersonalRankListApply();
        String                     url                        = HttpUrlDtdkt.EXAMINATION_QUERY_BY_PAGE + "?pagenum=" + mPage + "&pagesize=" + mPageSize;
        requestTag[0] = HttpHeaderUtil.postJson(url, dtdktPersonalRankListApply, new ZResponse<DtdktSimulationTestListReply>(DtdktSimulationTestListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktSimulationTestListReply resObj) {
                if (mPage == 0) {
                    setDataToRecyclerView(resObj.data, isClear);
                } else {
                    setDataToRecyclerView(resObj.data, isClear);
                }
                // Runs after setDataToRecyclerView, so its result stands over any setNoMore(true)
                // set there for a short page. Example: totalpages 3 and mPage 2 sets no-more,
                // while mPage 1 allows another load.
                if (resObj.totalpages - 1 == mPage) {
                    zRecyclerView.setNoMore(true);
                } else {
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more state once the request is done, whichever callback
                // fired before it.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed refresh passes null data to setDatas; a failed load-more keeps the
                // loaded items and steps the page back.
                if (isClear) {
                    setDataToRecyclerView(null, isClear);
                } else {
                    mPage--;
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also ends any pending refresh or load-more state when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels only the request whose tag is still held, which is the last one started.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }


    public void setDataToRecyclerView(List<DtdktSimulationTestListReply.DataBean> Datas, boolean isClear) {
        // The adapter and its click listener are created once, on the first reply or error, and
        // reused after that.
        if (dtdktSimulationTestListAdapter == null) {
            dtdktSimulationTestListAdapter = new DtdktSimulationTestListAdapter();
            zRecyclerView.setAdapter(dtdktSimulationTestListAdapter);
            dtdktSimulationTestListAdapter.setOnStartExamClickListener(new DtdktSimulationTestListAdapter.OnStartExamClickListener() {
                @Override
                public void onStart(String courseId) {
                    // The exam id reaches the answer screen inside a Bundle under the "data"
                    // extra, with "type" set to "exam".
                    Intent intent = new Intent(mActivity, LorlevexAnswerActivity.class);
                    Bundle b = new Bundle();
                    b.putString("type", "exam");
                    b.putString("ExamId", courseId);
                    intent.putExtra("data", b);
                    startActivity(intent);
                }
            });
        }

        if (Datas != null) {
            if (isClear) {
                dtdktSimulationTestListAdapter.setDatas(Datas);
            } else {
                dtdktSimulationTestListAdapter.addDatas(Datas);
            }

            // A page shorter than mPageSize is treated as the end; with 10 per page, a reply of 7
            // items sets no-more and passes false to setIsShowNoMore.
            if (Datas.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            }
            dtdktSimulationTestListAdapter.notifyDataSetChanged();
        } else {
            // Reached on a failed refresh: null is passed to setDatas and the list is redrawn.
            dtdktSimulationTestListAdapter.setDatas(Datas);
            dtdktSimulationTestListAdapter.notifyDataSetChanged();
        }
    }

}
