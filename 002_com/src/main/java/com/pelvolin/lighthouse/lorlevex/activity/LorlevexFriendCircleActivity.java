/*
 * Shows a paged list of posts, with pull to refresh and scroll to load more. Refresh resets mPage
 * to 0 and load-more advances it, and both go through requestNotesResources. That method cancels
 * any request still in flight before posting for the page named in the query string. Results land
 * in setDataToRecyclerView, which creates the adapter on first use, replaces or appends items and
 * sets the no-more state. The success callback then sets that state again from the reply's page
 * counts. Browse analytics for the module start in onCreate and end in onDestroy.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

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
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexFriendCircleListAdapter;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexFriendCircleListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexPersonalRankListApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class LorlevexFriendCircleActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    private LorlevexFriendCircleListAdapter dtdktFriendCircleListAdapter;

    /**
     * Zero-based page index shared by both pull callbacks; it is read when the request URL is
     * built.
     */
    private int mPage     = 0; // 默认从第0页开始获取数据
    /**
     * Sent as the page size and compared with each returned list's length to decide whether more
     * pages exist.
     */
    private int mPageSize = 10;

    /**
     * Tag of the single request in flight; it is cancelled before each new request and in
     * onDestroy.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_schedule);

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
        // Triggers the first load through the refresh callback, so page 0 is requested with
        // isClear true.
        zRecyclerView.refreshWithPull();
    }


    private void requestNotesResources(final boolean isClear) {
        // Paging travels in the query string; the JSON body is a newly created apply object with
        // no fields set here.
        String url = HttpUrlLorlevex.FIND_POST_PAGE + "?pagenum=" + mPage + "&pagesize=" + mPageSize;
        LorlevexPersonalRankListApply lorlevexPersonalRankListApply = new LorlevexPersonalRankListApply();
        // Cancelling the previous request keeps a slow earlier page from landing after a newer
        // one.
        ZHttp.cancelRequest(requestTag);
        requestTag[0] = HttpHeaderUtil.postJson(url, lorlevexPersonalRankListApply, new ZResponse<LorlevexFriendCircleListReply>(LorlevexFriendCircleListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexFriendCircleListReply resObj) {
                if (mPage == 0) {
                    setDataToRecyclerView(resObj.data, isClear);
                } else {
                    setDataToRecyclerView(resObj.data, isClear);
                }
                // Overrides the size-based decision made in setDataToRecyclerView; for example,
                // totalpages 3 with pagenum 2 marks the last page.
                if (resObj.totalpages - 1 == resObj.pagenum) {
                    zRecyclerView.setNoMore(true);
                } else {
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator whether the request succeeded or failed.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                // On a refresh, null sends setDataToRecyclerView to its reset branch; a failed
                // load-more keeps the items and steps mPage back.
                if (isClear) {
                    setDataToRecyclerView(null, isClear);
                } else {
                    mPage--;
                }
            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears any indicator still running when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Closes the analytics browse session opened in onCreate, then cancels any pending
        // request.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * The adapter is created on the first result or failed refresh; its click listener opens the
     * detail screen with the item's id under "Id".
     */
    public void setDataToRecyclerView(List<LorlevexFriendCircleListReply.DataBean> resObj, boolean isClear) {

        if (dtdktFriendCircleListAdapter == null) {
            dtdktFriendCircleListAdapter = new LorlevexFriendCircleListAdapter();
            zRecyclerView.setAdapter(dtdktFriendCircleListAdapter);
            dtdktFriendCircleListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexFriendCircleListReply.DataBean>() {
                        @Override
                        public void onItemClick(View covertView, int posotion, LorlevexFriendCircleListReply.DataBean obj) {
                            Intent intent = new Intent(mActivity, LorlevexFriendCircleDetailByIdActivity.class);
                            intent.putExtra("Id", obj.id);
                            startActivity(intent);
                        }
                    }
            );
        }
        if (resObj != null) {
            if (isClear) {
                dtdktFriendCircleListAdapter.setDatas(resObj);
            } else {
                dtdktFriendCircleListAdapter.addDatas(resObj);
            }
            // A short page, with fewer than mPageSize items, marks the end and also hides the
            // no-more footer; a full page leaves loading enabled.
            if (resObj.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            } else {
                zRecyclerView.setNoMore(false);
            }
            dtdktFriendCircleListAdapter.notifyDataSetChanged();
        } else {
            // Reached from a failed refresh, which passes null; the adapter receives it and is
            // redrawn.
            dtdktFriendCircleListAdapter.setDatas(resObj);
            dtdktFriendCircleListAdapter.notifyDataSetChanged();
        }
    }
}
