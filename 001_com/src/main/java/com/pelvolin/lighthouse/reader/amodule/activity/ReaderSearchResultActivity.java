/*
 * Runs one keyword search and lists the results. The keyword and type come from the bundle, and
 * the keyword is stored as search history with the current time. Then the search request starts
 * from row "1". A missing keyword shows a toast and closes the screen before anything is stored.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.db.DbManager;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.entity.SearchHistory;
import com.pelvolin.lighthouse.reader.http.entity.ReadeSearchReply;
import com.pelvolin.lighthouse.readmodule.api.ReaderApi;
import com.pelvolin.lighthouse.readmodule.ui.adapter.ReaderSearchAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

public class ReaderSearchResultActivity extends BaseActivity {
    private String data;

    ZRecyclerView mZRecyclerView;
    private ReaderSearchAdapter adapter;

    private int type;
    private String id;
    /**
     * Row to request from, kept as a string and starting at "1".
     */
    String startRow = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_search_result);
        setActionBarTitle("搜索结果");
        data = mBundle.getString("data");
        type = mBundle.getInt("type");
        if (data == null) {
            ToastUtil.toast("数据传递错误！");
            finish();
            return;
        }
        initUI();
        insertSearchHistory();
    }

    private void initUI() {

        mZRecyclerView = (ZRecyclerView) getView(R.id.recyclerview);
        mZRecyclerView.b(false);
        mZRecyclerView.c(false);
        mZRecyclerView.a(new com.zcolin.gui.zrecyclerview.g(mActivity, 0, 2,
                                                                      getResources().getColor(R.color.bg_color)));
        mZRecyclerView.a(new LoadMoreListener(this));
    }

    /**
     * Each call replaces id, so onDestroy cancels only the latest search request.
     */
    final void type() {
        id = ReaderApi.search(type, data, startRow,
                                                   new SearchCallback(this, ReadeSearchReply.class, mActivity, "正在查询……"));
    }

    private void insertSearchHistory() {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setKeyword(data);
        searchHistory.setTime(System.currentTimeMillis());
        // History is written before the search starts, so the keyword is kept even if the search
        // fails.
        DbManager.getInstance().insertOrReplace(searchHistory);
        type();
    }

    @Override
    protected void onDestroy() {
        HttpManager.cancelRequest(id);
        super.onDestroy();
    }

    /**
     * The adapter is created and attached on the first call only; later calls hand results to that
     * same adapter.
     */
    private void showSearchResult(ArrayList<ReaderResourceInfo> results) {
        if (adapter == null) {
            adapter = new ReaderSearchAdapter(0);
            mZRecyclerView.setAdapter(adapter);
            adapter.a(new ResultClickListener(this));
        }
        adapter.a(results);
    }
}
