/*
 * Lets the user pick a provincial-level party committee from a searchable list and hands the
 * choice back to the caller. onCreate builds the list and wires the listeners. The list's refresh
 * callback runs loadProvinces, which sends the current keyword to the province API and fills the
 * adapter. Tapping a row returns that row's bean with RESULT_OK and closes the screen.
 */
package com.pelvolin.lighthouse10.fpmembers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.base.BaseItemClickListener;
import com.pelvolin.lighthouse10.fpmembers.http.entity.FPMProvinceReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import fpmapi.FpartyMemberApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import app.adapter2.ProvinceAdapter;
import okhttp3.Response;
import com.pelvolin.frame.util.KeyBoardUtil;

/**
 * 选择所属省部级党委
 */
public class SelPartyCommitteeActivity extends BaseActivity {
    private EditText      searchEditText;
    private TextView      searchTextView;
    private ZRecyclerView recyclerView;
    private ProvinceAdapter  adapter;

    /**
     * Search text sent with each province request; it stays null until the search button is first
     * tapped, and each later tap replaces it.
     */
    private String   keyword;
    /**
     * Holds the tag of the most recent province request so onDestroy can cancel it; each load
     * overwrites this single slot, so only the latest request is tracked.
     */
    private String[] requestTags = new String[1];


    private void initView() {
        searchEditText = getView(R.id.edt_search);
        searchTextView = getView(R.id.tv_search);

        recyclerView = getView(R.id.zrecyclerview);
        adapter = new ProvinceAdapter();

        // Starts with an empty list so the adapter holds a non-null list before the first response
        // arrives.
        adapter.setDatas(new ArrayList<FPMProvinceReply.FPMProvinceBean>());
        recyclerView.setAdapter(adapter);
        recyclerView.J(false);
        recyclerView.G(LayoutInflater.from(this).inflate(R.layout.view_fpartymembers_empty, null));

        recyclerView.setIsProceeConflict(true);
        // Refresh reloads the provinces with the current keyword; load-more does nothing, since
        // each response replaces the whole list rather than adding a page.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                loadProvinces();
            }

            @Override
            public void onLoadMore() {
            }
        });

        recyclerView.A();
    }

    private void setListeners() {
        searchTextView.setOnClickListener(new View.OnClickListener() {//搜索
            @Override
            public void onClick(View v) {
                KeyBoardUtil.closeKeybord(SelPartyCommitteeActivity.this, v);
                // The keyword is captured on tap, after the keyboard is hidden, so later edits in
                // the box have no effect until the next tap.
                keyword = searchEditText.getText().toString();
                recyclerView.A();
            }
        });
        adapter.setOnItemClickListener(new BaseItemClickListener<FPMProvinceReply.FPMProvinceBean>() {
            @Override
            public void onItemClick(View view, int position, FPMProvinceReply.FPMProvinceBean data) {
                // The picked bean goes back under the key "bean" with RESULT_OK, and the caller
                // reads it from the result intent.
                Intent intent = new Intent();
                intent.putExtra("bean", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fpartymember_selpartycommittee);
        setToolbarTitle("选择所属省部级党委");

        initView();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancels the request whose tag was stored last, if it is still running, before the
        // activity is torn down.
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    /**
     * 加载省
     */
    public void loadProvinces() {
        requestTags[0] = FpartyMemberApi.getProvinceList(keyword, new ZResponse<FPMProvinceReply>(FPMProvinceReply.class) {
            @Override
            public void onSuccess(Response call, FPMProvinceReply response) {
                // A reply with no data or no list leaves the rows already shown in place instead
                // of clearing them.
                if (response.data != null && response.data.list != null) {
                    adapter.setDatas(response.data.list);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

}
