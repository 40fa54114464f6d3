/*
 * Lists the signed-in person's honors in pages of 10, with pull-to-refresh and load-more. initView
 * sets the title from the Title extra or a default, then registers callbacks: refresh resets page
 * to 0, load-more increments it first, and both call requestHonors. requestHonors posts the person
 * id as JSON with the page in the query string, and every outcome goes into showHonors. showHonors
 * creates the adapter lazily, replaces or appends rows, and decides whether more pages may exist.
 * A failed load-more is undone by decrementing page inside showHonors.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktMyHonorBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.study.adapter.HonorListAdapter;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import app.launch.UserSession;
import okhttp3.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DtdktMyHonorListActivity extends BaseActivity {
    private String title;
    private ZRecyclerView recyclerView;
    private HonorListAdapter adapter;

    /**
     * Zero-based page index. Load-more advances it before the request, so the URL already carries
     * the next page, and showHonors steps it back when that page yields nothing.
     */
    private int page = 0;
    private int pageSize = 10;

    private void initView() {
        title = getIntent().getStringExtra("Title");
        if (TextUtils.isEmpty(title)) {
            title = "我的荣誉";
        }
        setToolbarTitle(title);

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                page++;
                requestHonors(false);
            }

            @Override
            public void onRefresh() {
                page = 0;
                requestHonors(true);
            }
        });
        recyclerView.A();
    }

    private String[] requestCalls = new String[1];

    private void requestHonors(final boolean refresh) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("peopleId", UserSession.getPeopleId());

        // Paging goes in the query string while the body carries only peopleId. For example, page
        // 2 with size 10 appends ?pagenum=2&pagesize=10 to GET_MY_HONOR.
        String url = HttpUrlDtdkt.GET_MY_HONOR + "?pagenum=" + page + "&pagesize=" + pageSize;
        requestCalls[0] = HttpHeaderUtil.postJson(url, params, new ZResponse<DtdktMyHonorBean>(DtdktMyHonorBean.class) {
            @Override
            public void onSuccess(Response response, DtdktMyHonorBean result) {
                try {
                    List<DtdktMyHonorBean.DtdktHonorBean> h = result.data;
                    // A null or empty page is handled like a failure. showHonors(null) clears the
                    // list on refresh, rolls the page back on load-more, and load-more stays enabled.
                    if (h == null || (h != null && h.isEmpty())) {
                        recyclerView.setNoMore(false);
                        recyclerView.L(true);
                        showHonors(null, refresh);
                        return;
                    }

                    if (page == 0) {
                        showHonors(result.data, refresh);
                    } else {
                        showHonors(result.data, refresh);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showHonors(null, refresh);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            // The base onError is not called here. The failure only feeds null into showHonors
            // with the current refresh flag.
            @Override
            public void onError(int errorNo, String strMsg) {
                showHonors(null, refresh);
            }
        });
    }

    public void showHonors(List<DtdktMyHonorBean.DtdktHonorBean> honors, boolean refresh) {
        if (adapter == null) {
            adapter = new HonorListAdapter();
            recyclerView.setAdapter(adapter);
        }

        if (honors != null) {
            if (refresh) {
                adapter.setDatas(honors);
            } else {
                adapter.addDatas(honors);
            }

            // A short page means nothing more is left. With pageSize 10, a page of 4 rows sets
            // no-more and calls L(false). Exactly 10 rows keeps load-more on, and if the next page
            // then comes back empty, the null path rolls page back.
            if (honors.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.L(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.L(true);
            }

            adapter.notifyDataSetChanged();
        } else {
            // Null replaces the adapter contents on refresh; on load-more it rolls the page back.
            if (refresh) {
                adapter.setDatas(honors);
            } else {
                page--;
            }
            recyclerView.setNoMore(false);
            recyclerView.L(true);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);

        initView();
        initData();

        // clearModuleVisit here and reportModuleVisitById in onDestroy use the same module key,
        // dtdkt, so the two calls bracket this screen's lifetime.
        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    @Override
    public void onDestroy() {

        AnalyticsReporter.reportModuleVisitById(this,"灯塔大课堂-我的荣誉","dtdkt");

        RequestHelper.cancelRequests(requestCalls);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void initData() {

    }
}
