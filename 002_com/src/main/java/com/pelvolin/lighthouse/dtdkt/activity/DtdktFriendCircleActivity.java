/*
 * Shows a paged list of discussion posts in a pull-to-refresh list. A refresh resets mPage to 0
 * and replaces the rows, and a load-more raises mPage and appends. Each request posts an empty
 * DtdktPersonalRankListApply body, with the page number and page size in the query string. The
 * request tag is kept so onDestroy can cancel it. Tapping a row opens the post detail screen with
 * the row's id.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktFriendCircleListAdapter;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalRankListApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 交流园地
 */
public class DtdktFriendCircleActivity extends BaseActivity {

    private DtdktFriendCircleListAdapter dtdktFriendCircleListAdapter;
    private ZRecyclerView                zRecyclerView;
    /**
     * Zero-based page index sent as pagenum. Both listener callbacks change it before the request
     * is built.
     */
    private int    mPage     = 0;
    private int    mPageSize = 10;
    /**
     * Holds only the latest request tag, because each call overwrites slot 0. That means onDestroy
     * cancels only the most recent request.
     */
    private String[] requestTag          = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initView();
        initListener();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtdkt");
    }


    private void initListener() {
    }

    private void initView() {
        setToolbarTitle("交流园地");
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // onRefresh and onLoadMore both reach requestNotesResources. The isClear flag tells it
        // whether to replace the rows or append them.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                requestNotesResources(true);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                requestNotesResources(false);
            }
        });

        zRecyclerView.refreshWithPull();
    }

    private void requestNotesResources(final boolean isClear) {
        // For example, the second load-more after a refresh requests "?pagenum=2&pagesize=10".
        String url = HttpUrlDtdkt.FIND_POST_PAGE + "?pagenum=" + mPage + "&pagesize=" + mPageSize;

        DtdktPersonalRankListApply dtdktPersonalRankListApply = new DtdktPersonalRankListApply();
        requestTag[0] = HttpHeaderUtil.postJson(url, dtdktPersonalRankListApply, new ZResponse<DtdktFriendCircleListReply>(DtdktFriendCircleListReply.class) {

            @Override
            public void onSuccess(Response response, DtdktFriendCircleListReply resObj) {

                if (mPage == 0) {
                    setDataToRecyclerView(resObj.data, isClear);
                } else {
                    setDataToRecyclerView(resObj.data, isClear);
                }
                // This runs after setDataToRecyclerView and also treats a short or missing page as
                // the end. With totalpages 3, pagenum 2 is the last page.
                if (resObj.totalpages - 1 <= resObj.pagenum || resObj.data == null || resObj.data.size() < mPageSize) {
                    zRecyclerView.setNoMore(true);
                } else {
                    zRecyclerView.setNoMore(false);
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so the pull or load indicator ends either way.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // An error passes null, which skips the no-more logic; only a refresh hands null
                // to setDatas. A failed load-more steps the page back so it is requested again.
                if (!isClear) {
                    mPage--;
                }
                setDataToRecyclerView(null, isClear);
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Ends the pull or load state when the screen stops, even if a request is still open.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels the last request so its callbacks do not reach a destroyed screen.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Takes one page, or null after an error, and applies it to the list. onSuccess then sets the
     * no-more state again using totalpages, so that later decision wins.
     */
    public void setDataToRecyclerView(List<DtdktFriendCircleListReply.DataBean> list, boolean isClear) {
        // The adapter is made on the first call, so the click listener is set only once.
        if (dtdktFriendCircleListAdapter == null) {
            dtdktFriendCircleListAdapter = new DtdktFriendCircleListAdapter();
            zRecyclerView.setAdapter(dtdktFriendCircleListAdapter);
            dtdktFriendCircleListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DtdktFriendCircleListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, DtdktFriendCircleListReply.DataBean data) {

                    Intent dtdktFriendCircleDetailByIdIntent = new Intent(mActivity, DtdktFriendCircleDetailByIdActivity.class);
                    dtdktFriendCircleDetailByIdIntent.putExtra("Id", data.id);
                    startActivity(dtdktFriendCircleDetailByIdIntent);
                }
            });
        }

        if (list != null) {
            if (isClear) {
                dtdktFriendCircleListAdapter.setDatas(list);
            } else {
                dtdktFriendCircleListAdapter.addDatas(list);
            }
            // A short page means nothing follows, and the footer text for that state is hidden.
            // For example, 7 items with a page size of 10 set no-more.
            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            } else {
                zRecyclerView.setNoMore(false);
            }
            dtdktFriendCircleListAdapter.notifyDataSetChanged();

        } else {
            // A failed load-more keeps the shown rows and steps the page back.
            if (isClear) {
                dtdktFriendCircleListAdapter.setDatas(list);
            } else {
                mPage--;
            }
            dtdktFriendCircleListAdapter.notifyDataSetChanged();
        }
    }

}
