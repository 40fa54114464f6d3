/*
 * Lists provincial-level party committees for selection and returns the tapped one to the caller.
 * The list is loaded only through the pull-to-refresh listener: opening the screen and tapping
 * search both trigger a refresh, which calls getDates with the current search text. Tapping an
 * item returns that bean under the "bean" extra with RESULT_OK and closes the screen. Paging is
 * disabled, so each refresh replaces the whole list.
 */
package com.pelvolin.lighthouse.fpmembers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.OnMultiItemClickListener;
import com.pelvolin.lighthouse.fpmembers.adapter.SelPartyCommitteeAdapter;
import com.pelvolin.lighthouse.fpmembers.biz.FpartyMemberApiMgr;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMProvinceReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 选择党委
 */
public class SelPartyCommitteeActivity extends BaseActivity {
    private EditText                edtSearch;
    private TextView                tv_search;
    private ZRecyclerView           zRecyclerView;
    private SelPartyCommitteeAdapter mAdapter;
    /**
     * Holds the tag of the list request so onDestroy can cancel it.
     */
    private String[]                requestTag = new String[1];
    /**
     * Null until the first search tap, so the first load sends no search text.
     */
    private String                  searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fpartymember_selpartycommittee);
        setToolbarTitle("选择所属省部级党委");

        initView();
        setCLick();
    }

    private void initView() {
        edtSearch = getView(R.id.edt_search);
        tv_search = getView(R.id.tv_search);
        zRecyclerView = getView(R.id.zrecyclerview);
        mAdapter = new SelPartyCommitteeAdapter();
        // Starts with an empty list so the adapter has data before the first response arrives.
        mAdapter.setDatas(new ArrayList<FPMProvinceReply.FPMProvinceBean>());
        zRecyclerView.setAdapter(mAdapter);
        // Load-more is turned off, so onLoadMore below is left empty.
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_fpartymembers_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                getDates();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Triggers the first load through onRefresh.
        zRecyclerView.refreshWithPull();
    }

    private void setCLick() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.closeKeybord(SelPartyCommitteeActivity.this, v);
                // The text is captured only on the search tap, so typing alone does not change
                // what the next refresh sends.
                searchText = edtSearch.getText().toString();
                zRecyclerView.refreshWithPull();
            }
        });

        mAdapter.setOnItemClickListener(new OnMultiItemClickListener<FPMProvinceReply.FPMProvinceBean>() {
            @Override
            public void onMultiItemClick(View covertView, int pos, FPMProvinceReply.FPMProvinceBean data) {
                Intent intent = new Intent();
                // ReportActivity reads the "bean" extra for its request code 2000 result.
                intent.putExtra("bean", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * 省部级党委列表
     */
    public void getDates() {
        requestTag[0] = FpartyMemberApiMgr.proviceList(searchText, new ZResponse<FPMProvinceReply>(FPMProvinceReply.class) {
            @Override
            public void onSuccess(Response response, FPMProvinceReply resObj) {
                // The list is replaced only when the response carries both data and list;
                // otherwise the previous items stay shown.
                if (resObj.data != null && resObj.data.list != null) {
                    mAdapter.setDatas(resObj.data.list);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or failure, so the pull indicator always stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the callback cannot update the list after the screen
        // is gone.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
