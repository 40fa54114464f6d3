/*
 * Shows a paged list of the current user's test records, titled from the intent or with a default
 * class-hour title. initView wires the ZRecyclerView's pull-to-refresh and load-more to
 * requestResources and triggers the first refresh. Each request posts the user hash, with the page
 * number and size in the query, and setDataToRecyclerView creates the adapter on first use, then
 * replaces or appends rows. mPage is the shared cursor: refresh resets it to 0, and it advances
 * only after a page that still leaves rows to load.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktClassHourMyTestAdapter;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassHourMyTestBean;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassHourMyTestBeanReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class DtdktClassHourMyTestListActivity extends BaseActivity {
    private ZRecyclerView                zRecyclerView;
    private DtdktClassHourMyTestAdapter dtdktClassHourMyTestAdapter;
    /**
     * Zero-based page index sent as pagenum; mPageSize is both the requested size and the
     * short-page test.
     */
    private int mPage = 0;
    private int mPageSize = 10;
    private String title;
    /**
     * One slot holding the latest request's tag, so onDestroy can cancel it.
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
        title = getIntent().getStringExtra("Title");
        mMonth = getIntent().getStringExtra("Month");

        setToolbarTitle(TextUtils.isEmpty(title) ? "学时统计" : title);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {//code:0-刷新
                mPage = 0;
                requestResources(true);
            }

            @Override
            public void onLoadMore() {
                requestResources(false);
            }
        });
        // Fires the refresh callback, so the first page loads without user action.
        zRecyclerView.refreshWithPull();
    }

    private String mMonth;

    private void requestResources(final boolean isClear) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserMgr.getHash());
        // For example, page 2 becomes "?pagenum=2&pagesize=10".
        String url = HttpUrlDtdkt.USER_HOURS_MY_TEST + "?pagenum=" + mPage + "&pagesize=" + mPageSize;
        requestTag[0] = HttpHeaderUtil.postJson(url, map, new ZResponse<DtdktClassHourMyTestBeanReply>(DtdktClassHourMyTestBeanReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassHourMyTestBeanReply resObj) {
                try {
                    // Both branches do the same thing; whether rows are replaced or appended
                    // depends on isClear, not mPage.
                    if (mPage == 0) {
                        setDataToRecyclerView(resObj.data.data, isClear);//设置数据
                    } else {
                        setDataToRecyclerView(resObj.data.data, isClear);//添加数据
                    }
                    // Compared with the server's total, e.g. 25 rows shown of a count of 25 ends
                    // paging, while 20 shown moves mPage on; this runs after setDataToRecyclerView
                    // and overrides its flags.
                    if (dtdktClassHourMyTestAdapter.getItemCount() >= resObj.data.count) {
                        zRecyclerView.setNoMore(true);//已加载所有数据 ，没有更多数据时调用，将无法上拉加载
                        zRecyclerView.setIsShowNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed reply is handled like a failed request.
                    setDataToRecyclerView(null, isClear);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so the pull or load indicator always stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                setDataToRecyclerView(null, isClear);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen also stops any indicator still running.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void setDataToRecyclerView(List<DtdktClassHourMyTestBean.DtdktClassHourBean> list, boolean isClear) {
        // The adapter is created lazily, so the first reply or error attaches it.
        if (dtdktClassHourMyTestAdapter == null) {
            dtdktClassHourMyTestAdapter = new DtdktClassHourMyTestAdapter();
            zRecyclerView.setAdapter(dtdktClassHourMyTestAdapter);
        }

        if (list != null) {
            if (isClear) {
                dtdktClassHourMyTestAdapter.setDatas(list);
            } else {
                dtdktClassHourMyTestAdapter.addDatas(list);
            }
            // A short page, e.g. 7 rows of 10, turns load-more off without a footer, while a full
            // page keeps load-more on.
            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            } else {
                zRecyclerView.setNoMore(false);
                zRecyclerView.setIsShowNoMore(true);
            }
            dtdktClassHourMyTestAdapter.notifyDataSetChanged();
        } else {
            // On an error, a refresh sets null as the data, a load-more keeps the rows already
            // loaded, and load-more stays enabled, so the user can try again.
            if (isClear) {
                dtdktClassHourMyTestAdapter.setDatas(list);
            }
            zRecyclerView.setNoMore(false);
            zRecyclerView.setIsShowNoMore(true);
            dtdktClassHourMyTestAdapter.notifyDataSetChanged();
        }
    }

}
