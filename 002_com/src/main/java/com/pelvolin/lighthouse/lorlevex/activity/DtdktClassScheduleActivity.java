/*
 * Shows a paged list of month strings from the schedule endpoint and opens a per-month screen when
 * one is tapped. A refresh sets mPage to 0 and replaces the list. A load-more increments mPage and
 * appends to it. Each request sends pagenum and pagesize through HttpHeaderUtil.get, and its tag
 * is kept in requestTag so onDestroy can cancel it. setDataToRecyclerView feeds both success and
 * refresh-error results into one lazily built adapter.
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
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktClassSheduleListAdapter;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassSheduleListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class DtdktClassScheduleActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    /**
     * Zero-based page index sent as pagenum; only the two pull callbacks change it, before they
     * start a request.
     */
    private int mPage     = 0;
    private int mPageSize = 10;

    /**
     * One-element holder for the tag of the latest request; each new request overwrites it, and
     * onDestroy hands it to ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];

    private DtdktClassSheduleListAdapter dtdktClassSheduleListAdapter;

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
        setToolbarTitle("课程表");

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
                // The index is raised before the request is built, so the map carries the new page
                // number.
                mPage++;
                requestNotesResources(false);
            }
        });

        //初始化完成后自主触发一次刷新以获取数据
        zRecyclerView.refreshWithPull();
    }

    private void requestNotesResources(final boolean isClear) {
        Map<String, String> map = new HashMap<>();
        map.put("pagenum", mPage + "");
        map.put("pagesize", mPageSize + "");

        // The reply is parsed into DtdktClassSheduleListReply, whose data list holds the month
        // strings passed to the adapter.
        requestTag[0] = HttpHeaderUtil.get(HttpUrlDtdkt.FIND_PUBLISH_MONTH, map, new ZResponse<DtdktClassSheduleListReply>(DtdktClassSheduleListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassSheduleListReply resObj) {

                if (mPage == 0) {
                    setDataToRecyclerView(resObj.data, isClear);
                } else {
                    setDataToRecyclerView(resObj.data, isClear);
                }

                //是否加载完全部资源，如果是则不再触发加载更多
                if ((resObj.totalpages - 1) == resObj.pagenum) {
                    // With totalpages 3, the last page has pagenum 2, so 3 - 1 == 2 ends
                    // load-more; this runs after setDataToRecyclerView, so the adapter already
                    // holds the new rows.
                    zRecyclerView.setNoMore(true, 20, dtdktClassSheduleListAdapter.getDatas());
                }
            }


            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the list's refresh or load-more indicator when the request's handling is
                // over.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On a refresh, a null list goes to the adapter's setDatas, replacing the current
                // data. A failed load-more keeps the months already shown.
                if (isClear) {
                    setDataToRecyclerView(null, isClear);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears any pending pull or load state on the list when the activity stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels the last started request by its stored tag before the base class tears down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void setDataToRecyclerView(List<String> list, boolean isClear) {
        // The adapter is created on the first result, error or success, and gets its tap handler
        // only then.
        if (dtdktClassSheduleListAdapter == null) {
            dtdktClassSheduleListAdapter = new DtdktClassSheduleListAdapter();
            zRecyclerView.setAdapter(dtdktClassSheduleListAdapter);
            dtdktClassSheduleListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View covertView, int position, String data) {
                    // The tapped month string travels as the "Month" extra, which
                    // DtdktClassScheduleByMonthActivity reads for its request and title.
                    Intent intent = new Intent(mActivity, DtdktClassScheduleByMonthActivity.class);
                    intent.putExtra("Month", data);
                    startActivity(intent);
                }
            });
        }

        if (list != null) {
            if (isClear) {
                dtdktClassSheduleListAdapter.setDatas(list);
            } else {
                dtdktClassSheduleListAdapter.addDatas(list);
            }

            // A page shorter than mPageSize, for example 7 items with a size of 10, is taken as
            // the last one, so load-more is switched off.
            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true, 20, dtdktClassSheduleListAdapter.getDatas());
                zRecyclerView.setIsShowNoMore(false);
            }

            dtdktClassSheduleListAdapter.notifyDataSetChanged();
        } else {
            dtdktClassSheduleListAdapter.setDatas(list);
            dtdktClassSheduleListAdapter.notifyDataSetChanged();
        }
    }
}
