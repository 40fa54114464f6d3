/*
 * Shows the current user's honors in pages of 10, titled by the "Title" extra or, when that is
 * empty, a default title. Refresh resets pageNum to 0 and load-more increments it before loadData
 * posts the session user id as peopleId. Both reply paths go through showList, which creates the
 * adapter on first use. In every branch, showList also sets the no-more state and passes a flag to
 * the list, so a full page or a failure leaves load-more enabled.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.core.statistics.StatisticsAgent;
import com.pelvolin.lighthouse.course.adapter.DtdktMyHonorListAdapter;
import com.pelvolin.lighthouse.dtdkt.http.MVPJsonReplyHandler;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktMyHonorBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DtdktMyHonorListActivity extends BaseActivity {

    ZRecyclerView recyclerView;

    private DtdktMyHonorListAdapter adapter;

    private String title;
    /**
     * Zero-based page index. showList steps it back after a failed load-more so that the same page
     * is requested again.
     */
    int pageNum = 0;

    private int pageSize = 10;

    private String[] requestHandles = new String[1];

    private void initView() {
        title = getIntent().getStringExtra("Title");
        setToolbarTitle(TextUtils.isEmpty(title) ? "我的荣誉" : title);

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new ZRecyclerView.c() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData(false);
            }
        });

        recyclerView.h();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);

        initView();
        initData();
        StatisticsAgent.onModuleStart("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onModuleEnd(DtdktMyHonorListActivity.this, "灯塔大课堂-我的荣誉", "dtdkt");
        RequestCanceller.cancel(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop()

    {
        super.onStop();
        recyclerView.k();
    }

    private void initData() {
    }


    /**
     * Sends the session user id as peopleId, with paging in the query string, e.g. pageNum 1 gives
     * pagenum=1&pagesize=10. loadNew is captured so that the reply is applied in the mode it was
     * requested in.
     */
    private void loadData(final boolean loadNew) {
        Map<String, String> reqBean = new HashMap<>();
        reqBean.put("peopleId", UserSession.getUserId());

        String url = "http://course.example/peopleRank/getHonor?pagenum=" + pageNum + "&pagesize=" + pageSize;

        requestHandles[0] = HttpHeaderUtil.postJson(url, reqBean, new MVPJsonReplyHandler<DtdktMyHonorBean>(DtdktMyHonorBean.class) {
            @Override
            public void onReceiveSuccess(DtdktMyHonorBean reply) {
                List<DtdktMyHonorBean.DtdktHonorBean> rows = reply.data;
                showList(rows, loadNew);
            }

            @Override
            public void onReceiveFail(String s, String s1) {
                showList(null, loadNew);
            }
        });
    }

    public void showList(List<DtdktMyHonorBean.DtdktHonorBean> rows, boolean loadNew) {
        if (adapter == null) {
            adapter = new DtdktMyHonorListAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (rows != null) {

            if (loadNew) {
                adapter.setDatas(rows);
            } else {
                adapter.addDatas(rows);
            }

            // With pageSize 10, a reply of 3 rows marks the last page. A reply of 10 rows clears
            // no-more so another page can be loaded.
            if (rows.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.c(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.c(true);
            }
            adapter.notifyDataSetChanged();

        } else {
            // A failed refresh replaces the list with null data; a failed load-more keeps the list
            // and steps the page back. Loading stays enabled, so scrolling can retry.
            if (loadNew) {
                adapter.setDatas(rows);
            } else {
                pageNum--;
            }
            recyclerView.setNoMore(false);
            recyclerView.c(true);
            adapter.notifyDataSetChanged();
        }
    }
}
