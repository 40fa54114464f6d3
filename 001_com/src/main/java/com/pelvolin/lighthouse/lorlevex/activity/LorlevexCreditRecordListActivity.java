/*
 * Lists the user's study-hour records as pages of 20 items. initView sets the title from the Title
 * extra and attaches RecordRefreshListener. requestRecords passes recordType and pageIndex to
 * LorlevexApi with a RecordCallback that carries showClear. showRecords fills the adapter, which
 * takes recordType before it is attached. onResume reloads only for recordType "1", and onDestroy
 * cancels the single pending request.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.statistics.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.study.adapter.CreditRecordAdapter;
import com.pelvolin.lighthouse.study.api.LorlevexApi;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class LorlevexCreditRecordListActivity extends BaseActivity {

    ZRecyclerView recyclerView;
    CreditRecordAdapter adapter;
    String title;
    int pageIndex = 0;
    private int pageSize = 20;
    private String[] requestIds = new String[1];
    String recordType = "";

    private void initView() {
        // A missing or empty Title falls back to the default heading.
        title = getIntent().getStringExtra("Title");
        setToolbarTitle(TextUtils.isEmpty(title) ? "学时统计" : title);
        recyclerView = findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.c(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new RecordRefreshListener(this));
        recyclerView.h();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_recyclerview_gray_bg);
        initView();

        StatisticsAgent.onPageStart("lorlevex");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onPageEnd(this, "灯塔干部网上学习-课程表", "lorlevex");
        RequestCanceller.cancel(requestIds);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recyclerView != null) {
            if (!recyclerView.b()) {
                // The reload runs only when recordType is "1" and the recycler's b() check is
                // false. With the default empty recordType the branch is skipped. equals is safe
                // here because recordType starts as "" rather than null.
                if (recordType.equals("1")) {
                    recyclerView.h();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /**
     * Asks for 20 items per page, matching the pageSize that showRecords compares against.
     */
    private void requestRecords(boolean showClear) {
        requestIds[0] = LorlevexApi.requestCreditRecords(recordType, pageIndex, 20,
                new RecordCallback(this, LorlevexCreditRecord.class, showClear));
    }

    /**
     * The adapter is built on the first page and given recordType before it is attached, so a
     * later change to recordType does not reach an existing adapter.
     */
    public void showRecords(List<LorlevexCreditRecord.DtdktClassHourBean> data, boolean showClear) {
        if (adapter == null) {
            adapter = new CreditRecordAdapter();
            adapter.setRecordType(recordType);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecordItemClickListener(this));
        }
        if (data != null) {
            if (showClear) {
                adapter.setDatas(data);
            } else {
                adapter.addDatas(data);
            }

            // A reply shorter than a full page, including an empty one, ends the list.
            if (data.size() < pageSize) {
                recyclerView.a(true, 20, adapter.getDatas());
                recyclerView.c(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.c(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A null reply keeps loading open and passes null to setDatas, unlike a short page,
            // which ends the list.
            recyclerView.setNoMore(false);
            recyclerView.c(true);
            adapter.setDatas(data);
            adapter.notifyDataSetChanged();

        }
    }
}
