/*
 * Shows paged search results for one keyword and resource type, received as the "data" and "type"
 * extras. On creation it saves the keyword with the current time into local search history, then
 * requests page "1". Each load-more request sends mPage, which is replaced by the server's
 * next_page until that value is "-1". Pages are appended to a single ResourceListAdapter; tapping
 * an item opens its library detail by id. The pending request tag is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.adapter.ResourceListAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse.reader.biz.StartLibraryUtil;
import com.pelvolin.lighthouse.reader.entity.ReaderSearchHistory;
import com.pelvolin.lighthouse.reader.http.entity.ReadeSearchReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 搜索结果界面
 */
public class ReaderSearchResultActivity extends BaseActivity {
    private ZRecyclerView      recyclerView;
    private ResourceListAdapter recyclerAdapter;
    private int                 resourceType;//资料类型（1:期刊；3:图书）
    private String              keyWord;//搜索关键词
    private String              requestTag;
    /**
     * The page number is a string starting at "1" and is advanced only from reply.next_page.
     */
    private String              mPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_search_result);
        setToolbarTitle("搜索结果");
        keyWord = mBundle.getString("data");
        resourceType = mBundle.getInt("type");
        // Without a keyword the screen toasts and finishes. The return keeps initRes and initData
        // from running with a null keyword.
        if (keyWord == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        initRes();
        initData();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.recyclerview);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty_n, null));
        // Pull-to-refresh is off, so only load-more triggers requests and onRefresh is left empty.
        recyclerView.setIsRefreshEnabled(false);
        recyclerView.setIsShowNoMore(false);
        recyclerView.addItemDecoration(new ZRecycleViewDivider(mActivity, 0, 2, getResources().getColor(R.color.bg_color)));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }

    private void initData() {
        ReaderSearchHistory searchHistory = new ReaderSearchHistory();
        searchHistory.setKey(keyWord);
        searchHistory.setTimestamp(System.currentTimeMillis());
        // Saved before the request is sent, so the keyword enters history even if the search fails
        // or returns nothing.
        DaoManager.getDaoHelper().insertOrReplaceObject(searchHistory);
        requestData();
    }

    private void requestData() {
        requestTag = ReaderApiMgr.requestSearch(resourceType, keyWord, mPage, new ZResponse<ReadeSearchReply>(ReadeSearchReply.class, mActivity, "正在查询...") {
            @Override
            public void onSuccess(Response response, ReadeSearchReply resultBean) {
                // The empty-result toast is limited to the first page, so an empty later page
                // stays silent.
                if ("1".equals(mPage)) {
                    if (resultBean.list_data == null || resultBean.list_data.size() == 0) {
                        ToastUtil.toastShort("搜索结果为空");
                    }
                }
                setUpAdapterData(resultBean.list_data);

                // "-1" marks the last page: loading stops and mPage keeps its old value.
                // Otherwise, for example, after page "1" the reply's "2" is sent on the next
                // load-more.
                if ("-1".equals(resultBean.next_page)) {
                    recyclerView.setNoMore(true);
                } else {
                    mPage = resultBean.next_page;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and failure, so the load-more indicator never stays
                // spinning.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void setUpAdapterData(ArrayList<ReaderResourceInfo> listData) {
        // The adapter is created on the first reply only; later replies reach addDatas, so pages
        // accumulate in one list.
        if (recyclerAdapter == null) {
            recyclerAdapter = new ResourceListAdapter(0);
            recyclerView.setAdapter(recyclerAdapter);

            recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View covertView, int position, ReaderResourceInfo data) {
                    StartLibraryUtil.startDtLibraryInfo(ReaderSearchResultActivity.this, data.id + "");
                }
            });
        }
        recyclerAdapter.addDatas(listData);
    }

}
