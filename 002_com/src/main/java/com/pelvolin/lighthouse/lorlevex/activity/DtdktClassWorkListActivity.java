/*
 * Shows a paged list of class assignments and opens the detail screen for a tapped item with its
 * id as the "Id" extra. The page and page size go in the URL query, and the JSON body is a freshly
 * built DtdktPersonalRankListApply. A refresh resets mPage to 0 and replaces the list. A load-more
 * increments mPage and appends, and a failure rolls mPage back. Whether load-more stays on is set
 * by the reply's page counts and by short pages.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktClassWorkListAdapter;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassWorkListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalRankListApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class DtdktClassWorkListActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    /**
     * Zero-based page index put into the query string; changed by the pull callbacks and rolled
     * back by a failed load-more.
     */
    private int mPage     = 0;
    private int mPageSize = 10;

    /**
     * Holds the latest request tag for cancellation in onDestroy; each request overwrites it.
     */
    private String[] requestTag = new String[1];

    private DtdktClassWorkListAdapter dtdktClassWorkListAdapter;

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
        setToolbarTitle("课堂作业");

        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                requestNotesResources(true);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                requestNotesResources(false);
            }
        });

        //初始化完成后自主触发一次刷新以获取数据
        zRecyclerView.refreshWithPull();
    }

    private void requestNotesResources(final boolean isClear) {
        String url = HttpUrlDtdkt.ASSIGNMENTS;
        // For example, with mPage 2 the query "?pagenum=2&pagesize=10" is appended to the
        // endpoint.
        url = url + "?pagenum=" + mPage + "&pagesize=" + mPageSize;
        // No field of this object is set here, so it is serialized as built by its constructor.
        DtdktPersonalRankListApply apply = new DtdktPersonalRankListApply();


        // Sends the object as a JSON body; the reply is parsed into DtdktClassWorkListReply.
        requestTag[0] = HttpHeaderUtil.postJson(url, apply, new ZResponse<DtdktClassWorkListReply>(DtdktClassWorkListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassWorkListReply resObj) {

                if (mPage == 0) {
                    setDataToRecyclerView(resObj.data, isClear);
                } else {
                    setDataToRecyclerView(resObj.data, isClear);
                }
                //是否加载完全部资源，如果是则不再触发加载更多
                if ((resObj.totalpages - 1) == resObj.pagenum) {
                    // With totalpages 3 and the reply's pagenum 2, 3 - 1 == 2, so load-more is
                    // switched off.
                    zRecyclerView.setNoMore(true);
                } else {
                    zRecyclerView.setNoMore(false);

                }
                // This second check overwrites the first, so the final state compares totalpages -
                // 1 with the local mPage. For example, totalpages 3 and mPage 1 leave load-more
                // on. Both checks run after setDataToRecyclerView, so they replace any
                // setNoMore(true) it set for a short page.
                if ((resObj.totalpages - 1) == mPage) {
                    zRecyclerView.setNoMore(true);
                } else {
                    zRecyclerView.setNoMore(false);
                }
            }


            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator once the request's handling is over.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed refresh passes a null list to setDatas; a failed load-more keeps the
                // shown data and asks for the same page next time.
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
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels the request whose tag was stored last.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void setDataToRecyclerView(List<DtdktClassWorkListReply.DataBean> list, boolean isClear) {
        // The adapter is built on the first result, including a failed refresh, and its tap
        // handler is attached only then.
        if (dtdktClassWorkListAdapter == null) {
            dtdktClassWorkListAdapter = new DtdktClassWorkListAdapter();
            zRecyclerView.setAdapter(dtdktClassWorkListAdapter);
            dtdktClassWorkListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DtdktClassWorkListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, DtdktClassWorkListReply.DataBean data) {
                    Intent intent = new Intent(mActivity, DtdktClassWorkDetailByIdActivity.class);
                    intent.putExtra("Id", data.id);
                    startActivity(intent);
                }
            });
        }

        if (list != null) {
            if (isClear) {
                dtdktClassWorkListAdapter.setDatas(list);
            } else {
                dtdktClassWorkListAdapter.addDatas(list);
            }

            // A page shorter than mPageSize, for example 4 items with a size of 10, switches
            // load-more off.
            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            }

            dtdktClassWorkListAdapter.notifyDataSetChanged();
        } else {
            // Reached only on a failed refresh, as onError shows: setDatas gets null and the view
            // is refreshed.
            dtdktClassWorkListAdapter.setDatas(list);
            dtdktClassWorkListAdapter.notifyDataSetChanged();
        }
    }
}
