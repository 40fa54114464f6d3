/*
 * Shows the user's tests as a paged list. initView reads the Title and Month extras, sets the
 * toolbar title and attaches MyTestRefreshListener. requestList asks LorlevexApi for page
 * pageIndex of pageSize 10 and hands MyTestCallback the showClear flag. showList then replaces or
 * appends a page and decides whether more pages remain. onDestroy cancels the single request slot
 * and closes the statistics page that onCreate opened.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.statistics.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.study.adapter.CreditMyTestAdapter;
import com.pelvolin.lighthouse.study.api.LorlevexApi;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditMyTestBeanReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class LorlevexCreditMyTestListActivity extends BaseActivity {
    ZRecyclerView recyclerView;
    private CreditMyTestAdapter adapter;
    int pageIndex = 0;
    private int pageSize = 10;
    private String month;
    private String title;
    private String[] requestIds = new String[1];

    private void initView() {
        title = getIntent().getStringExtra("Title");
        month = getIntent().getStringExtra("Month");
        // An empty or missing Title falls back to the default heading.
        setToolbarTitle(TextUtils.isEmpty(title) ? "学分统计" : title);
        recyclerView = findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.c(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new MyTestRefreshListener(this));
        recyclerView.h();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_schedule);
        initView();
        initData();

        StatisticsAgent.onPageStart("lorlevex");
    }

    private void initData() {

    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onPageEnd(this, "干部网上学些-课程表", "lorlevex");
        RequestCanceller.cancel(requestIds);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    private void requestList(boolean showClear) {
        // The request id overwrites slot 0, so onDestroy cancels only the latest request.
        requestIds[0] = LorlevexApi.requestMyTestList(pageIndex, pageSize, new MyTestCallback(this, LorlevexCreditMyTestBeanReply.class, showClear));
    }

    /**
     * A page shorter than pageSize ends paging: 7 items of 10 mark no more pages, while 10 items
     * keep loading open. A null page is passed to setDatas as it is, and loading stays open.
     */
    public void showList(List<LorlevexCreditMyTestBeanReply.LorlevexMytestBean> data, boolean showClear) {
        // The adapter is created and attached on the first call only.
        if (adapter == null) {
            adapter = new CreditMyTestAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (data != null) {
            if (showClear) {
                adapter.setDatas(data);
            } else {
                adapter.addDatas(data);
            }
            if (data.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.c(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.c(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.setDatas(data);
            recyclerView.setNoMore(false);
            recyclerView.c(true);
            adapter.notifyDataSetChanged();
        }
    }
}
