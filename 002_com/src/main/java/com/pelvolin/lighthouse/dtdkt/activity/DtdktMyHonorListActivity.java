/*
 * Shows the signed-in user's honors as a paged list, titled from the "Title" extra or a default.
 * Pages count from 0 and hold 10 rows. A refresh resets mPage to 0 and replaces the rows;
 * load-more increments mPage first and then appends. requestResources posts the user's hash as
 * peopleId, with pagenum and pagesize in the query string, and sends every outcome through
 * setDataToRecyclerView. That method sets the no-more state from the page size and rolls mPage
 * back when a load-more brings nothing. Module browse analytics open in onCreate and close in
 * onDestroy, where the pending request is also cancelled.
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
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktMyHonorAdapter;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktMyHonorBean;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class DtdktMyHonorListActivity extends BaseActivity {

    private ZRecyclerView zRecyclerView;
    private String title;
    private DtdktMyHonorAdapter dtdktMyHonorAdapter;
    private String mMonth;
    private int mPage = 0;

    /**
     * Used both as the pagesize query value and as the threshold for detecting the last page.
     */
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
        title = getIntent().getStringExtra("Title");
        if (TextUtils.isEmpty(title)) {
            title = "我的荣誉";
        }
        setToolbarTitle(title);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0, and requestResources(true) replaces the rows.
                mPage = 0;
                requestResources(true);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request; setDataToRecyclerView steps it back
                // if no rows arrive.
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
        Map<String, String> map = new HashMap<>();
        map.put("peopleId", UserMgr.getHash());

        // For example, mPage 2 produces "?pagenum=2&pagesize=10".
        String url = HttpUrlDtdkt.GET_MY_HONOR + "?pagenum=" + mPage + "&pagesize=" + mPageSize;

        requestTag[0] = HttpHeaderUtil.postJson(url, map, new ZResponse<DtdktMyHonorBean>(DtdktMyHonorBean.class) {

            @Override
            public void onSuccess(Response response, DtdktMyHonorBean resObj) {
                try {
                    // Null and empty data take the same route: null is passed on, so a refresh
                    // clears the list and a load-more rolls its page back.
                    if (resObj.data == null) {
                        zRecyclerView.setNoMore(false);
                        zRecyclerView.setIsShowNoMore(true);
                        setDataToRecyclerView(null, isClear);
                        return;
                    }
                    if (resObj.data != null) {
                        if (resObj.data.isEmpty()) {
                            zRecyclerView.setNoMore(false);
                            zRecyclerView.setIsShowNoMore(true);
                            setDataToRecyclerView(null, isClear);
                            return;
                        }
                    }
                    if (mPage == 0) {
                        setDataToRecyclerView(resObj.data, isClear);
                    } else {
                        setDataToRecyclerView(resObj.data, isClear);
                    }

                } catch (Exception e) {
                    // Any exception while handling the reply falls back to the same null route as
                    // an empty page.
                    e.printStackTrace();
                    setDataToRecyclerView(null, isClear);
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                // Errors skip the base handler here and are treated like an empty reply.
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
        // Closes the browse period that onCreate opened under the module key "dtdkt".
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(DtdktMyHonorListActivity.this,
                "灯塔大课堂-我的荣誉", "dtdkt");
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void setDataToRecyclerView(List<DtdktMyHonorBean.DtdktHonorBean> list, boolean isClear) {
        // The adapter is created on the first delivery of data, whether or not the list is null.
        if (dtdktMyHonorAdapter == null) {
            dtdktMyHonorAdapter = new DtdktMyHonorAdapter();
            zRecyclerView.setAdapter(dtdktMyHonorAdapter);
        }
        if (list != null) {
            if (isClear) {
                dtdktMyHonorAdapter.setDatas(list);
            } else {
                dtdktMyHonorAdapter.addDatas(list);
            }
            // A page of 7 rows, under 10, sets no-more and hides the footer. A full page of 10
            // keeps loading enabled even if it is the last page; the next empty page then steps
            // mPage back.
            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            } else {
                zRecyclerView.setNoMore(false);
                zRecyclerView.setIsShowNoMore(true);
            }
            dtdktMyHonorAdapter.notifyDataSetChanged();
        } else {
            //没有数据的时候显示底部
            // A failed load-more keeps the shown rows and steps the page back.
            if (isClear) {
                dtdktMyHonorAdapter.setDatas(list);
            } else {
                mPage--;
            }
            // After an empty or failed result, loading stays enabled and the show-no-more flag is
            // set.
            zRecyclerView.setNoMore(false);
            zRecyclerView.setIsShowNoMore(true);
            dtdktMyHonorAdapter.notifyDataSetChanged();
        }
    }
}
