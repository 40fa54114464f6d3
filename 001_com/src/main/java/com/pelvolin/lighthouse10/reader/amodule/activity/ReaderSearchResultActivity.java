/*
 * Shows paged search results for a keyword and search type passed in the launching bundle, and
 * records each search in a local session history. onCreate checks the keyword, then initRes wires
 * up the list and its load-more callback before initData saves the history entry and sends the
 * first request. Every request, first or load-more, goes through requestSearch. It sends the
 * current pageIndex and, on success, appends the rows and either advances pageIndex or marks the
 * list as finished. Tapping a row opens the listening web page for that resource's id.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.http.entity.ReadeSearchReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

import reader.ui.ResourceListAdapter;

import com.pelvolin.frame.util.ToastUtil;

import app.content.ReaderApi;

import app.content.ListeningLauncher;

import app.model3.TimedName;

import db.DatabaseManager;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

public class ReaderSearchResultActivity extends BaseActivity {
    private String searchKeyword;
    private int searchType;
    /**
     * Page number sent with each search, held as a string; it starts at "1" and changes only after
     * a successful reply that reports a further page.
     */
    private String pageIndex = "1";
    private ZRecyclerView recyclerView;
    private ResourceListAdapter resultAdapter;
    /**
     * Holds only the id of the most recent search request, and onDestroy cancels that one; earlier
     * page requests are not kept.
     */
    private String requestId;

    private void initData() {
        // The history entry pairs the keyword with the current time in epoch milliseconds; it is
        // inserted before the first request, so the search is recorded even if that request fails.
        TimedName session = new TimedName();
        session.setName(searchKeyword);
        session.setTime(System.currentTimeMillis());
        DatabaseManager.getSessionHolder().insert(session);
        requestSearch();
    }

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.recyclerview);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty_n, null));
        recyclerView.K(false);
        recyclerView.L(false);
        recyclerView.r(new com.zcolin.gui.zrecyclerview.d_2(mActivity, 0, 2, getResources().getColor(R.color.bg_color)));
        // Pull-to-refresh does nothing here; only load-more sends a request, using the current
        // pageIndex.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                requestSearch();
            }
        });
    }

    private void showResults(ArrayList<ReaderResourceInfo> list) {
        // The adapter is created on the first result page only, and later pages reuse it.
        if (resultAdapter == null) {
            resultAdapter = new ResourceListAdapter(0);
            recyclerView.setAdapter(resultAdapter);
            resultAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View view, int position, ReaderResourceInfo info) {
                    ListeningLauncher.openListeningWeb(ReaderSearchResultActivity.this, "" + info.id);
                }
            });
        }
        // Rows are appended, not replaced, so each load-more page extends the list.
        resultAdapter.addDatas(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_search_result);
        setToolbarTitle("搜索结果");
        searchKeyword = mBundle.getString("data");
        searchType = mBundle.getInt("type");
        // With no keyword there is nothing to search, so the screen closes before any list setup
        // or history insert.
        if (searchKeyword == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        initRes();
        initData();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequest(requestId);
        super.onDestroy();
    }

    private void requestSearch() {
        requestId = ReaderApi.searchResources(searchType, searchKeyword, pageIndex, new ZResponse<ReadeSearchReply>(ReadeSearchReply.class, mActivity, "正在查询...") {
            @Override
            public void onSuccess(Response call, ReadeSearchReply bean) {
                ReadeSearchReply.SearchData searchData = bean.data;
                // A reply without data leaves pageIndex unchanged, so the next load-more asks for
                // the same page again.
                if (searchData == null) {
                    ToastUtil.toastShort("搜索结果为空");
                    return;
                }
                // The empty-result notice is shown for the first page only; an empty later page
                // still goes to showResults without a message.
                if ("1".equals(pageIndex)) {
                    ArrayList<ReaderResourceInfo> list = searchData.list_data;
                    if (list == null || list.size() == 0) {
                        ToastUtil.toastShort("搜索结果为空");
                    }
                }
                showResults(searchData.list_data);
                int next_page = searchData.next_page;
                // A next_page of -1 ends paging; otherwise the next request asks for next_page +
                // 1, e.g. next_page 1 sets pageIndex to "2".
                if (next_page == -1) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex = String.valueOf(next_page + 1);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and failure, so W is reached whatever the outcome.
                recyclerView.W();
            }
        });
    }
}
