/*
 * Searches books or magazines by keyword and lists the results page by page in a ZRecyclerView.
 * onCreate reads the keyword and type, stores the keyword with the current time in
 * ReaderSearchHistory, and requests the first page. Each reply is appended to one lazily created
 * adapter and moves the nextPage cursor forward, and loading more requests the next page. Tapping
 * a result opens ReaderPageActivity.
 */
package com.pelvolin.lighthouse.amodule.apps.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.api.BookanApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.reader.adapter.MagazineAdapter;
import com.pelvolin.lighthouse.db.DbHelper;
import com.pelvolin.lighthouse.db.entity.ReaderSearchHistory;
import com.pelvolin.lighthouse.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.http.master.entity.ReadeSearchReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 刊物、图书搜索结果展示页面
 */
public class ReaderSearchResultActivity extends BaseActivity {
    private ZRecyclerView  recyclerView;
    private MagazineAdapter adapter;
    private int     searchType;
    private String  keyword;
    /**
     * A page cursor sent with each request. It starts at "1" and is replaced by the reply's
     * next_page; for example, a reply of "2" makes the next load request "2".
     */
    private String nextPage = "1";
    /**
     * Holds only the most recent request, which is the one onDestroy cancels.
     */
    private String requestId;

    /**
     * desc：显示查询结果
     */
    private void showResults(ArrayList<ReaderResourceInfo> data) {
        // The adapter and its click listener are created on the first reply; later pages are
        // appended to it.
        if (adapter == null) {
            adapter = new MagazineAdapter(0);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View view, int position, ReaderResourceInfo data) {
                    Intent intent = new Intent(mActivity, ReaderPageActivity.class);
                    intent.putExtra("resourceInfo", data);
                    startActivity(intent);
                }
            });
        }
        adapter.addData(data);
    }

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) getView(R.id.recycler_view);
        recyclerView.c(false);
        recyclerView.d(false);
        recyclerView.a(new ZRecycleViewDivider(mActivity, 0, 2, getResources().getColor(R.color.bg_color)));
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadResults();
            }
        });
    }

    /**
     * desc：保存查询记录到数据库，根据关键字查询结果
     */
    private void saveSearchHistory() {
        ReaderSearchHistory history = new ReaderSearchHistory();
        history.setKeyword(keyword);
        // The timestamp is the field ReaderSearchActivity orders history by.
        history.setTimestamp(System.currentTimeMillis());
        DbHelper.getInstance().insertOrReplace(history);
        // The first page request is made only after the keyword is stored.
        loadResults();
    }

    private void loadResults() {
        requestId = BookanApi.searchResources(searchType, keyword, nextPage, new HttpResponseCallback<ReadeSearchReply>(ReadeSearchReply.class, mActivity, "正在查询……") {
            @Override
            public void onSuccess(Response response, ReadeSearchReply result) {
                //若第一页就请求到空的数据，则提示结果为空
                if ("1".equals(nextPage) && (result.list_data == null || result.list_data.size() == 0)) {
                    ToastUtil.toastShort("搜索结果为空");
                }
                showResults(result.list_data);
                // A next_page of "-1" ends paging and leaves nextPage unchanged.
                if ("-1".equals(result.next_page)) {
                    recyclerView.setNoMore(true);
                } else {
                    nextPage = result.next_page;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and failure.
                recyclerView.h();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_search_result);
        setToolbarTitle("搜索结果");

        keyword = mBundle.getString("data");
        searchType = mBundle.getInt("type");
        // Only a missing keyword is rejected; a missing type reads as 0.
        if (keyword == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
        } else {
            initRecyclerView();
            saveSearchHistory();
        }
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestId);
        super.onDestroy();
    }
}
