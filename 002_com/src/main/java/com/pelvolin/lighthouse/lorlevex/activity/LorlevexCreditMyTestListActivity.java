/*
 * Shows a paged list of the user's tests, fetched with LorlevexApiMgr.getMyTestByHash, in a
 * pull-to-refresh ZRecyclerView. A refresh resets mPage to 0 and replaces the list, while
 * load-more increments mPage and appends. Every reply goes through setDataToRecyclerView, which
 * creates the adapter on first use and sets the no-more footer from the page size. onDestroy
 * cancels the request and closes the analytics session begun in onCreate.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexCreditMyTestAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditMyTestBeanReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class LorlevexCreditMyTestListActivity extends BaseActivity {

    private ZRecyclerView zRecyclerView;
    private LorlevexCreditMyTestAdapter dtdktClassHourMyTestAdapter;

    /**
     * The page index is zero-based. Load-more increments it before sending the request, and
     * onError rolls it back.
     */
    private int mPage = 0;
    /**
     * A reply shorter than this many items is treated as the last page.
     */
    private int mPageSize = 10;
    private String mMonth;
    private String title;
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
        // When the "Title" extra is empty, the toolbar falls back to the default title.
        title = getIntent().getStringExtra("Title");
        mMonth = getIntent().getStringExtra("Month");
        setToolbarTitle(TextUtils.isEmpty(title) ? "学分统计" : title);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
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
        // Starts the first load through the listener's onRefresh.
        zRecyclerView.refreshWithPull();
    }

    private void requestResources(final boolean isClear) {
        requestTag[0] = LorlevexApiMgr.getMyTestByHash(mPage, mPageSize, new ZResponse<LorlevexCreditMyTestBeanReply>(LorlevexCreditMyTestBeanReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexCreditMyTestBeanReply resObj) {
                try {
                    //没有数据的显示
                    if (resObj.datalist == null || resObj.datalist.isEmpty()) {
                        setDataToRecyclerView(null, isClear);
                        zRecyclerView.setNoMore(true);
                        zRecyclerView.setIsShowNoMore(false);
                    } else {
                        if (mPage == 0) {
                            setDataToRecyclerView(resObj.datalist, isClear);
                        } else {
                            setDataToRecyclerView(resObj.datalist, isClear);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that fails while being handled is treated like an empty one.
                    setDataToRecyclerView(null, isClear);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This runs after both success and error, so the pull or loading indicator always
                // stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                // Rolling back on a failed load-more makes the next attempt ask for the same page.
                // For example, if page 2 fails, mPage returns to 1, and the next load-more
                // requests 2 again.
                if (!isClear) {
                    mPage--;
                }
                setDataToRecyclerView(null, isClear);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the indicator if the screen leaves while a request is still running.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "干部网上学习-课程表", "lorlevex");
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    public void setDataToRecyclerView(List<LorlevexCreditMyTestBeanReply.LorlevexMytestBean> list, boolean isClear) {
        // The adapter is created lazily on the first reply and attached to the list at that
        // moment.
        if (dtdktClassHourMyTestAdapter == null) {
            dtdktClassHourMyTestAdapter = new LorlevexCreditMyTestAdapter();
            zRecyclerView.setAdapter(dtdktClassHourMyTestAdapter);
        }
        if (list != null) {
            if (isClear) {
                dtdktClassHourMyTestAdapter.setDatas(list);
            } else {
                dtdktClassHourMyTestAdapter.addDatas(list);
            }
            //设置是否显示上提加载更多view
            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            } else {
                zRecyclerView.setNoMore(false);
                zRecyclerView.setIsShowNoMore(true);
            }
            dtdktClassHourMyTestAdapter.notifyDataSetChanged();
        } else {
            // For a null list, a refresh clears the adapter and a load-more keeps the shown items;
            // either way load-more stays enabled so the user can retry.
            if (isClear) {
                dtdktClassHourMyTestAdapter.setDatas(list);
            }
            zRecyclerView.setNoMore(false);
            zRecyclerView.setIsShowNoMore(true);
            dtdktClassHourMyTestAdapter.notifyDataSetChanged();
        }
    }
}
