/*
 * Lists months, paged from HttpUrlLorlevex.FIND_PUBLISH_MONTH, and returns the tapped month to the
 * caller. Refresh and load-more set mPage and call requestNotesResources, which sends pagenum and
 * pagesize and passes resObj.data to setDataToRecyclerView. That method creates the adapter once
 * and registers a click handler. The handler strips the year and month characters from the label,
 * returns the result under "Month" with RESULT_OK, and finishes. onDestroy cancels the request and
 * closes the analytics session begun in onCreate.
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
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassSheduleListReply;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexCreditsRecordFilterByCalendarAdapter;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class LorlevexCreditRecordFilterByCalendarActivity extends BaseActivity {

    private ZRecyclerView zRecyclerView;
    private LorlevexCreditsRecordFilterByCalendarAdapter dtdktClassSheduleListAdapter;
    /**
     * The page index is zero-based and is sent as the "pagenum" parameter.
     */
    private int mPage = 0;
    private int mPageSize = 10;
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_schedule);
        initView();
        initListener();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("lorlevex");
    }

    private void initListener() {

    }

    private void initView() {
        setToolbarTitle("选择月份");
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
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
        // Triggers onRefresh, which loads page 0.
        zRecyclerView.refreshWithPull();
    }

    private void requestNotesResources(final boolean isClear) {
        // Both parameters are sent as strings. For example, the second load-more sends pagenum "2"
        // and pagesize "10".
        HashMap<String, String> map = new HashMap<>();
        map.put("pagenum", mPage + "");
        map.put("pagesize", mPageSize + "");

        // The end of the list comes from totalpages and pagenum in the reply.
        String url = HttpUrlLorlevex.FIND_PUBLISH_MONTH;
        requestTag[0] = HttpHeaderUtil.get(url, map, new ZResponse<DtdktClassSheduleListReply>(DtdktClassSheduleListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassSheduleListReply resObj) {
                if (mPage == 0) {
                    setDataToRecyclerView(resObj.data, isClear);
                } else {
                    setDataToRecyclerView(resObj.data, isClear);
                }
                // pagenum counts from 0, so a reply with totalpages 3 and pagenum 2 is the last
                // page and ends load-more. The adapter is never null here, because the call just
                // above creates it.
                if (resObj.totalpages - 1 == resObj.pagenum) {
                    zRecyclerView.setNoMore(true, 20, dtdktClassSheduleListAdapter.getDatas());
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This runs after both success and error, so the loading indicator always stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Only a failed refresh empties the list; a failed load-more leaves the months
                // already shown.
                if (isClear) {
                    setDataToRecyclerView(null, isClear);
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
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔干部网上学习-课程表", "lorlevex");

        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    public void setDataToRecyclerView(List<String> list, boolean isClear) {
        if (dtdktClassSheduleListAdapter == null) {
            dtdktClassSheduleListAdapter = new LorlevexCreditsRecordFilterByCalendarAdapter();

            zRecyclerView.setAdapter(dtdktClassSheduleListAdapter);
            dtdktClassSheduleListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View covertView, int position, String data) {
                    // 点击返回选择年月，做查询用
                    String selectMonth = data.replace("年", "").replace("月", "");
                    Intent intent = new Intent();
                    intent.putExtra("Month", selectMonth);
                    // The caller gets RESULT_OK with the month under "Month", the same key
                    // LorlevexCreditMyTestListActivity reads from its intent.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        if (list != null) {
            if (isClear) {
                dtdktClassSheduleListAdapter.setDatas(list);
            } else {
                dtdktClassSheduleListAdapter.addDatas(list);
            }
            //设置是否显示上提加载更多view
            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true, 20, dtdktClassSheduleListAdapter.getDatas());
                zRecyclerView.setIsShowNoMore(false);
            }
            dtdktClassSheduleListAdapter.notifyDataSetChanged();
        } else {
            // A null list comes only from a failed refresh, and it clears the adapter.
            dtdktClassSheduleListAdapter.setDatas(list);
            dtdktClassSheduleListAdapter.notifyDataSetChanged();
        }
    }
}
