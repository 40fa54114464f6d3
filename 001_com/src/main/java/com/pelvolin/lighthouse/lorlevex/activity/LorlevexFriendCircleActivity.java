/*
 * Shows a paged list of posts. Pull-to-refresh resets pageNum to 0 and replaces the list;
 * load-more asks for the page after the last one that loaded and appends it. requestPosts posts a
 * JSON body, puts the page and size in the URL query, and on a reply with data records that page
 * as loaded before passing the list to showPosts. The adapter is created on the first reply, and a
 * page shorter than pageSize ends paging.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.ZReplyHandler;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.analytics.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.learning.adapter.IchPostListAdapter;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexFriendCircleListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexPersonalRankListApply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 交流园地
 */
public class LorlevexFriendCircleActivity extends BaseActivity {

    ZRecyclerView                               listView;
    /**
     * The page to request next; onRefresh sets it to 0 and onLoadMore to loadedPage + 1.
     */
    int                                         pageNum  = 0;
    private int                                 pageSize = 10;
    private IchPostListAdapter adapter;
    private String[]                            requestIds    = new String[1];
    /**
     * Moves only when a reply with data arrives, so a failed load-more asks for the same page
     * again: with pages 0 and 1 loaded it asks for 2, and keeps asking for 2 until that succeeds.
     */
    private int                                 loadedPage    = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_schedule);
        initViews();
        loadPosts();
        StatisticsAgent.onPageStart("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onPageEnd(this, "灯塔大课堂-课程表", "dtdkt");
        RequestCanceller.cancel(requestIds);
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        super.onStop();
        listView.k();
    }

    private void initViews() {
        setToolbarTitle("交流园地");
        listView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        listView.setIsProceeConflict(true);
        listView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        listView.a(new ZRecyclerView.QRecyclerRefreshListener() {
            @Override
            public void onRefresh() {
                // Also re-enables paging, since a short earlier page may have turned it off.
                pageNum = 0;
                listView.setNoMore(false);
                requestPosts(true);
            }

            @Override
            public void onLoadMore() {
                // The page number is set to the one after the last loaded page before the request,
                // and the URL is built from it.
                pageNum = loadedPage + 1;
                requestPosts(false);
            }
        });
        listView.h();
    }

    private void loadPosts() {
    }

    private void requestPosts(final boolean clearFirst) {
        String url = "https://study.example/web/post/findPostPage?pagenum="+pageNum+"&pagesize="+pageSize;
        LorlevexPersonalRankListApply apply = new LorlevexPersonalRankListApply();
        // Captured now because a later refresh or load-more can change pageNum before this reply
        // arrives.
        final int requestedPage = pageNum;
        requestIds[0] = HttpHeaderUtil.postJson(url, apply, new ZReplyHandler<LorlevexFriendCircleListReply>(LorlevexFriendCircleListReply.class) {
            @Override
            public void onSuccess(LorlevexFriendCircleListReply bean) {
                super.onSuccess(bean);
                if (null != bean.data) {
                    // Records the page this reply answers, not the current pageNum.
                    loadedPage = requestedPage;
                    List<LorlevexFriendCircleListReply.DataBean> postList = bean.data.list;
                    showPosts(postList,clearFirst);
                }
            }
        });
    }

    public void showPosts(List<LorlevexFriendCircleListReply.DataBean> list,boolean isRefresh) {
        // Created on the first reply and reused afterwards.
        if (adapter == null) {
            adapter = new IchPostListAdapter();
            listView.setAdapter(adapter);
            adapter.setOnReplyHandler(new IchPostListAdapter.OnReplyHandler() {
                @Override
                public void onDataResult(String postId, String type, String adds) {
                }
            });
        }
        if(null !=list) {
                    // Refresh replaces the rows and load-more appends them.
                    if (isRefresh) {
                        adapter.setDatas(list);
                    } else {
                        adapter.addDatas(list);
                    }
                    // Fewer rows than pageSize, e.g. 7 of 10, stops paging; a full page of 10
                    // keeps load-more on even if it was the last page.
                    if(list.size()<pageSize){
                        listView.setNoMore(true);
                        listView.c(false);
                    }else{
                        listView.setNoMore(false);
                    }
                    adapter.d();
                }else{
                    adapter.setDatas(list);
                    adapter.d();
                }
    }

}
