/*
 * Lists the user's network training classes in pages of up to ten. The recycler view's refresh and
 * load-more callbacks set the page, counted from 0, and call requestClassList. requestClassList
 * fetches that page with UserSession.getAccessToken() through GbxxApi and routes every outcome
 * through updateList. updateList decides from the size of each page whether paging stays open, so
 * a short page ends it. onCreate and onDestroy bracket the screen's visit reporting to
 * AnalyticsReporter, and onDestroy also cancels the request held in requestIds.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.MyLorleVexClassListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.launch.UserSession;

import java.util.List;

import okhttp3.Response;

import app.adapter4.CreditClassAdapter;
import api4.GbxxApi;
import app.http.RequestHelper;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 我的网上学习-班级列表
 */
public class LorleVexMyNetClassListActivity extends BaseActivity {

    /**
     * The page index, counted from 0. It is shared by the load-more and refresh callbacks and by
     * onError, which steps it back.
     */
    private int page = 0;
    /**
     * The size of a full page; any shorter result is taken as the last page. It is not sent with
     * the request, so it has to match how many items the server returns per page for that end
     * check to hold.
     */
    private int pageSize = 10;
    private String[] requestIds = new String[1];
    private CreditClassAdapter adapter;
    private ZRecyclerView recyclerView;

    private void initView() {
        setToolbarTitle("我的网络培训班");

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. A failed load steps it back, an
                // empty load does not.
                page++;
                requestClassList(false);
            }

            @Override
            public void onRefresh() {
                // There is no setNoMore reset here, because updateList sets that state from the
                // size of the refreshed page.
                page = 0;
                requestClassList(true);
            }
        });
        recyclerView.A();
    }

    /**
     * For example, a page of 7 with pageSize 10 closes paging. A page of exactly 10 keeps paging
     * open even if it is the last one, so the following load-more comes back empty and takes the
     * null path.
     */
    public void updateList(List<MyLorleVexClassListReply.DataBean> lessons, boolean isRefresh) {
        if (adapter == null) {
            adapter = new CreditClassAdapter();
            recyclerView.setAdapter(adapter);
        }

        // A null list leaves the current items untouched.
        if (lessons != null) {
            if (isRefresh) {
                adapter.setDatas(lessons);
            } else {
                adapter.addDatas(lessons);
            }

            // A page shorter than pageSize closes paging; a full page keeps it open.
            if (lessons.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.L(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.L(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A null list arrives from errors, exceptions and empty load-more pages. The items are
            // kept and paging is reopened so the user can try again.
            recyclerView.setNoMore(false);
            recyclerView.L(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_study_my_net_class_list);
        initView();
        // Visit tracking is cleared here and reported in onDestroy. Both calls must use the same
        // "lorlevex" key.
        AnalyticsReporter.clearModuleVisit("lorlevex");
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "干部网上学习-我的网络班级", "lorlevex");
        RequestHelper.cancelRequests(requestIds);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void requestClassList(final boolean isRefresh) {
        requestIds[0] = GbxxApi.requestMyLorleVexClassList(page, UserSession.getAccessToken(), new ZResponse<MyLorleVexClassListReply>(MyLorleVexClassListReply.class) {

            @Override
            public void onSuccess(Response call, MyLorleVexClassListReply o) {
                // Any exception while reading the reply falls back to the null path instead of
                // escaping the callback.
                try {
                    List<MyLorleVexClassListReply.DataBean> data = o.data;
                    // On load-more, an empty list is handled like a missing one: current items stay
                    // and paging remains open.
                    if (data != null && (isRefresh || !data.isEmpty())) {
                        if (page == 0) {
                            LorleVexMyNetClassListActivity.this.updateList(o.data, isRefresh);
                        } else {
                            LorleVexMyNetClassListActivity.this.updateList(o.data, isRefresh);
                        }
                    } else {
                        recyclerView.setNoMore(false);
                        recyclerView.L(true);
                        updateList(null, isRefresh);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateList(null, isRefresh);
                }
            }

            @Override
            public void onError(int code, String s) {
                // Only a load-more has advanced the page, so stepping back makes the next
                // load-more ask again for the page that failed. The page > 0 check keeps the index
                // from going below 0.
                if (!isRefresh && page > 0) {
                    page--;
                }
                updateList(null, isRefresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

}
