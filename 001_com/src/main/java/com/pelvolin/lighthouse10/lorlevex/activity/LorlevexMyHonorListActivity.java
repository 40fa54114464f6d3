/*
 * Loads a class's honours page by page, using the "classId" extra, into a pull-to-refresh list.
 * The list's refresh and load-more callbacks either reset or advance pageIndex and then call
 * requestHonors. requestHonors queries 20 items per page and passes the result, or null on an
 * empty page or a failure, to setHonorData. setHonorData creates the adapter on first use,
 * replaces or appends the rows, and sets the no-more state. The newest request handle is kept so
 * onDestroy can cancel it, and analytics for the "lorlevex" module are cleared on create.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyHonorBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import api3.LorlevexApiRequests;
import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import lorlevex.adapter.MyHonorAdapter;

import java.util.List;

import okhttp3.Response;

/**
 * Paged list of the user's honours for one class; tapping an item opens its certificate in
 * LorlevexHonorInfoActivity.
 */
public class LorlevexMyHonorListActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    /**
     * Zero-based; refresh sets it to 0 and load-more increments it before requesting, so the
     * callback sees the page that was asked for.
     */
    private int pageIndex = 0;//翻页页码
    private int pageSize = 10;
    private String title;
    private String classId;
    /**
     * One slot only: each requestHonors overwrites it, so onDestroy cancels just the latest
     * request.
     */
    private String[] taskHandles = new String[1];//保存请求handler的缓存集合

    /**
     * Created lazily by the first setHonorData call rather than in initView.
     */
    private MyHonorAdapter adapter;

    private void initView() {

        // Note the capitalised "Title" key; a null or empty title falls back to "我的证书" in the
        // toolbar.
        title = getIntent().getStringExtra("Title");
        classId = getIntent().getStringExtra("classId");

        setToolbarTitle(TextUtils.isEmpty(title) ? "我的证书" : title);

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        recyclerView.T(new a_2.d_2<LorlevexMyHonorBean.LorlevexHonorBean>() {
            @Override
            public void onItemClick(View view, int position, LorlevexMyHonorBean.LorlevexHonorBean item) {
                // NC_PERFECT gives name + "优秀学员证书" and NC_CERT gives name + "结业证书"; any other type
                // sends an empty title.
                String title = "";
                if ("NC_PERFECT".equals(item.certificateType)) {
                    title = item.name + "优秀学员证书";
                } else if ("NC_CERT".equals(item.certificateType)) {
                    title = item.name + "结业证书";
                }
                Intent intent = new Intent(mActivity, LorlevexHonorInfoActivity.class);
                intent.putExtra("pic", item.certUrl);
                intent.putExtra("title", title);
                // The item's completionId travels under the "tbtpId" key, and its own id under
                // "id".
                intent.putExtra("tbtpId", item.completionId);
                intent.putExtra("id", item.id);
                startActivity(intent);
            }
        });
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                requestHonors(true);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                requestHonors(false);
            }
        });
    }


    /**
     * A refresh replaces the adapter's data and a load-more appends to it. A null list stands for
     * an empty or failed response: a refresh passes null to setDatas, a load-more keeps the loaded
     * data, and load-more stays enabled.
     */
    public void setHonorData(List<LorlevexMyHonorBean.LorlevexHonorBean> list, boolean isRefresh) {
        if (adapter == null) {
            adapter = new MyHonorAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (list != null) {
            if (isRefresh) {
                adapter.setDatas(list);
            } else {
                adapter.addDatas(list);
            }
            // The threshold matches the 20 requested per page: a page of 20 leaves paging open,
            // while a page of 7 marks the list as having no more.
            if (list.size() < 20) {
                recyclerView.setNoMore(true);
                recyclerView.L(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.L(true);
            }
            adapter.notifyDataSetChanged();

        } else {
            if (isRefresh) {
                adapter.setDatas(list);
            }
            recyclerView.setNoMore(false);
            recyclerView.L(true);
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_schedule);
        initView();
        initData();

        AnalyticsReporter.clearModuleVisit("lorlevex");

        if (recyclerView != null && !recyclerView.u()) {
            recyclerView.A();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with clearModuleVisit("lorlevex") in onCreate.
        AnalyticsReporter.reportModuleVisitById(this, "灯塔干部网上学习-我的荣誉", "lorlevex");
        // Runs before super.onDestroy so that a pending response is cancelled rather than
        // delivered to a destroyed screen.
        RequestHelper.cancelRequests(taskHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void requestHonors(final boolean isRefresh) {
        // Sends classId, the current pageIndex and a fixed page size of 20, and stores the
        // returned handle for cancellation.
        taskHandles[0] = LorlevexApiRequests.queryCompletionByUser(classId, pageIndex, 20, new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class) {
            @Override
            public void onSuccess(Response response, LorlevexMyHonorBean lorlevexMyHonorBean) {
                try {
                    List<LorlevexMyHonorBean.LorlevexHonorBean> data = null;
                    data = lorlevexMyHonorBean.datalist;

                    // Null and empty pages are handled alike: setHonorData(null) clears the list
                    // on a refresh, keeps the loaded rows on a load-more, and leaves load-more
                    // enabled.
                    if (data == null || data != null && data.isEmpty()) {
                        recyclerView.setNoMore(false);
                        recyclerView.L(true);
                        setHonorData(null, isRefresh);
                        return;
                    }
                    // The page index does not change how data is delivered; isRefresh alone
                    // decides between replacing and appending.
                    if (pageIndex == 0) {
                        setHonorData(lorlevexMyHonorBean.datalist, isRefresh);
                    } else {
                        setHonorData(lorlevexMyHonorBean.datalist, isRefresh);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setHonorData(null, isRefresh);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onError(int code, String msg) {
                setHonorData(null, isRefresh);
            }
        });

    }
}
