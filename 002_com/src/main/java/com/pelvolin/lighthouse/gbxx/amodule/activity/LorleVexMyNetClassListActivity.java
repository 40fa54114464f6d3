/*
 * Lists the current user's network classes, fetched by page with UserMgr.getIdCardHash(). Pages
 * count from 0. A refresh resets mPage to 0 and replaces items; load more increments mPage first
 * and appends. setDataToRecyclerView decides whether more pages exist from the size of each page
 * compared with mPageSize. Errors and exceptions both fall back to setDataToRecyclerView(null,
 * ...), which keeps the shown items and leaves load more enabled.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXMyLorleVexClassListAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.MyLorleVexClassListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class LorleVexMyNetClassListActivity extends BaseActivity {

    private ZRecyclerView                  zRecyclerView;
    /**
     * One-element array that holds the tag of the latest request, so onDestroy can cancel it.
     */
    private String[]                       requestTag                 = new String[1];
    private GBXXMyLorleVexClassListAdapter dtdktClassHourMyTestAdapter;
    private String mMonth;
    private String title;
    /**
     * 0-based index of the last page requested. Because load more raises it before sending, a
     * failed or empty load more has to step it back.
     */
    private int                            mPage                      = 0;
    /**
     * Threshold for spotting the last page. Each reply's list size is compared with it; it is not
     * sent with the request.
     */
    private int                            mPageSize                  = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_study_my_net_class_list);
        initView();
        // Starts the "lorlevex" module analytics; onDestroy ends it under the same key.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("lorlevex");

    }

    private void initView() {
        setToolbarTitle("我的网络培训班");
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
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
                // Incremented before the request; a failed request or an empty reply steps it back.
                mPage++;
                requestResources(false);
            }
        });
        // Starts a pull refresh, which runs onRefresh and requests page 0 when the screen opens.
        zRecyclerView.refreshWithPull();
    }

    private void requestResources(final boolean isClear) {
        requestTag[0] = GBXXApiMgr.getMyLorleVexClassList(mPage, UserMgr.getIdCardHash(), new ZResponse<MyLorleVexClassListReply>(MyLorleVexClassListReply.class) {
            @Override
            public void onSuccess(Response response, final MyLorleVexClassListReply resObj) {
                try {
                    // A null page keeps load more enabled with the no-more footer shown and the
                    // items already in the adapter unchanged. An empty load-more page ends paging.
                    if (!isClear && resObj.data != null && resObj.data.isEmpty()) {
                        // Example: page 3 comes back empty on load more, so mPage returns to 2.
                        // setDataToRecyclerView then sees 0 < 10 and turns load more off.
                        mPage--;
                    }
                    if (resObj.data == null) {
                        zRecyclerView.setNoMore(false);
                        zRecyclerView.setIsShowNoMore(true);
                        setDataToRecyclerView(null, isClear);
                        return;
                    }

                    if (mPage == 0) {
                        setDataToRecyclerView(resObj.data, isClear);
                    } else {
                        setDataToRecyclerView(resObj.data, isClear);
                    }
                } catch (Exception e) {
                    // An exception while handling the reply is printed and then handled like a
                    // null page.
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
                // Every error code, 204 included, is handled here without calling super.onError.
                // The mPage > 0 guard keeps the index from going below 0.
                if (!isClear && mPage > 0) {
                    mPage--;
                }
                // The null list keeps the shown items and leaves load more on, so the user can
                // retry the page that failed.
                setDataToRecyclerView(null, isClear);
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
        // Ends the analytics session opened in onCreate under the same "lorlevex" key.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "干部网上学习-我的网络班级", "lorlevex");
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void setDataToRecyclerView(List<MyLorleVexClassListReply.DataBean> list, boolean isClear) {
        // The adapter is created on the first reply and attached to the view only once.
        if (dtdktClassHourMyTestAdapter == null) {
            dtdktClassHourMyTestAdapter = new GBXXMyLorleVexClassListAdapter();
            zRecyclerView.setAdapter(dtdktClassHourMyTestAdapter);
        }
        if (list != null) {
            if (isClear) {
                dtdktClassHourMyTestAdapter.setDatas(list);
            } else {
                dtdktClassHourMyTestAdapter.addDatas(list);
            }
            // Example: a 7-item page means no more pages, while a 10-item page assumes another may
            // follow. A total that is an exact multiple of 10 therefore needs one more, empty,
            // request before paging ends.
            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            } else {
                zRecyclerView.setNoMore(false);
                zRecyclerView.setIsShowNoMore(true);
            }
            // Redraws all rows after the items have been replaced or appended.
            dtdktClassHourMyTestAdapter.notifyDataSetChanged();
        } else {
            // The null path comes from a null reply, an error or an exception. It leaves the
            // adapter's items untouched and only resets the load-more state.
            zRecyclerView.setNoMore(false);
            zRecyclerView.setIsShowNoMore(true);
            dtdktClassHourMyTestAdapter.notifyDataSetChanged();
        }
    }


}
