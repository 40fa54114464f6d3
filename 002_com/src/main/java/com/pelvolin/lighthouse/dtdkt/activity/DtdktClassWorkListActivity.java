/*
 * Shows a paged list of class assignments; tapping a row opens DtdktClassWorkDetailByIdActivity
 * with the row's id as the "Id" extra. Refresh sets mPage to 0 and asks with isClear true, while
 * load-more increments mPage and asks with isClear false. Each request posts an empty
 * DtdktPersonalRankListApply to the assignments URL, with the page and size in the query string.
 * setDataToRecyclerView builds the adapter on its first call, then replaces or appends the rows. A
 * failed load-more steps mPage back.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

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

/**
 * 课堂作业
 */

public class DtdktClassWorkListActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    private DtdktClassWorkListAdapter dtdktClassWorkListAdapter;
    private int mPage = 0;
    /**
     * Sent as pagesize, and also compared with each returned list's length to detect a short final
     * page.
     */
    private int mPageSize = 10;
    /**
     * One slot for the list request; each new request overwrites it, so only the latest tag is
     * cancelled in onDestroy.
     */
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
        setToolbarTitle("课堂作业");
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        // The library shows this inflated view when the list has no rows.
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

        // Triggers the first load through onRefresh with page 0.
        zRecyclerView.refreshWithPull();
    }


    /**
     * 获取课堂作业
     */
    private void requestNotesResources(boolean isClear) {
        String url = HttpUrlDtdkt.ASSIGNMENTS + "?pagenum=" + mPage + "&pagesize=" + mPageSize;
        DtdktPersonalRankListApply apply = new DtdktPersonalRankListApply();
        requestTag[0] = HttpHeaderUtil.postJson(url, apply, new ZResponse<DtdktClassWorkListReply>(DtdktClassWorkListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassWorkListReply resObj) {
                // Both branches make the same call; isClear, not mPage, decides whether rows are
                // replaced or appended.
                if (mPage == 0) {
                    setDataToRecyclerView(resObj.data, isClear);
                } else {
                    setDataToRecyclerView(resObj.data, isClear);
                }

                // This check runs after setDataToRecyclerView, so it overrides the short-page
                // no-more flag set there. It is then overridden again by the mPage comparison
                // below.
                if (resObj.totalpages - 1 == resObj.pagenum) {
                    zRecyclerView.setNoMore(true);
                } else {
                    zRecyclerView.setNoMore(false);
                }


                // The final no-more state uses the local page index; e.g. totalpages 4 and mPage 3
                // ends loading, while mPage 2 keeps it on.
                if (resObj.totalpages - 1 == mPage) {
                    zRecyclerView.setNoMore(true);
                } else {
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
                super.onError(code, error);
                // On a failed refresh the list is reset through setDatas(null); a failed load-more
                // keeps the list and asks for the same page next time.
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
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void setDataToRecyclerView(List<DtdktClassWorkListReply.DataBean> list, boolean isClear) {
        // Created lazily on the first response, whether it succeeds or fails, so the click
        // listener is attached once and reused.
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
            // Fewer rows than the page size means there is no further page; e.g. 7 rows against 10
            // turns load-more off and hides the no-more footer.
            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            }
            dtdktClassWorkListAdapter.notifyDataSetChanged();
        } else {
            // Reached on a failed refresh: the adapter's data is set from null and the list is
            // redrawn.
            dtdktClassWorkListAdapter.setDatas(list);
            dtdktClassWorkListAdapter.notifyDataSetChanged();
        }
    }
}
