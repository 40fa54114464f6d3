/*
 * Shows a paged news list in a pull-to-refresh recycler view and opens a detail screen when an
 * item is tapped. The string cursor nextPage is shared by the pull listener and loadNews: a
 * refresh resets it to "1", and each successful reply moves it to the server's next_page. loadNews
 * works out from the cursor whether a reply replaces the list or is appended to it. showNews
 * creates the adapter the first time any reply, success or error, comes back.
 */
package com.pelvolin.lighthouse.amodule.apps.rqgs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ObjectResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.RQGSApiMgr;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.zcfgk.adapter.ZCFGKAdapter;
import com.pelvolin.lighthouse.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.entity.NewsBean;
import com.pelvolin.lighthouse.http.master.entity.ZCFGKNewsReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import okhttp3.Response;

public class RQGSActivity extends BaseActivity {
    /**
     * Page cursor sent with each request. The value "1" marks a first-page load, which makes
     * showNews take its refresh branch.
     */
    private String                nextPage = "1";
    private ZCFGKAdapter          adapter;
    private ZRecyclerView        recyclerView;

    /**
     * A null list is passed here on error. The adapter and its click listener are still created,
     * so later code that reads the adapter never finds it null.
     */
    private void showNews(List<NewsBean> newsBeens, boolean refresh) {
        if (adapter == null) {
            adapter = new ZCFGKAdapter();
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View v, int position, NewsBean data) {
                    Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
            });
        }

        if (refresh) {
            adapter.b(newsBeens);
        } else {
            adapter.a(newsBeens);
        }
    }

    private void initRecyclerView() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.b(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The cursor is reset before loading so that loadNews sees "1" and treats the
                // reply as a refresh.
                nextPage = "1";
                recyclerView.setNoMore(false);
                loadNews();
            }

            @Override
            public void onLoadMore() {
                loadNews();
            }
        });
        recyclerView.f();
    }

    private void loadNews() {
        // Read once before the request because onSuccess may change nextPage. For example, with a
        // cursor of "1" this stays true even after the reply sets nextPage to "2".
        final boolean refresh = "1".equals(nextPage);
        RQGSApiMgr.requestNewsList(nextPage, new ObjectResponse<ZCFGKNewsReply>(ZCFGKNewsReply.class) {
            @Override
            public void onError(int errorState, String errorMsg) {
                super.onError(errorState, errorMsg);
                showNews(null, refresh);
            }

            @Override
            public void onSuccess(Response response, ZCFGKNewsReply zcfgkNewsReply) {
                // Runs before the next_page check because the branch below reads from the adapter,
                // which showNews makes sure exists.
                showNews(zcfgkNewsReply.list_data, refresh);

                // A next_page of "-1" ends paging. The cursor is left at its last value rather
                // than stored as "-1".
                if ("-1".equals(zcfgkNewsReply.next_page)) {
                    recyclerView.a(true, 10, adapter.d());
                } else {
                    nextPage = zcfgkNewsReply.next_page;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.h();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rqgs);
        setToolbarTitle("任前公示");

        initRecyclerView();
    }
}
