/*
 * Shows a paged news list in a pull-to-refresh ZRecyclerView, with paging driven by a token the
 * server returns. Refresh resets the token to "1" and load-more reuses the stored one, and both go
 * through loadNews. Each reply is handed to updateList, which replaces the list for the first page
 * and appends otherwise. The server's next_page value becomes the next token, and "-1" marks the
 * end. The adapter is created on the first reply, not in onCreate, so nextPage and adapter are the
 * state the callbacks share.
 */
package com.pelvolin.lighthouse10.master.amodule.rqgs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.ZCFGKNewsReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import adapters.NewsItemAdapter;
import app.launch.NewsListApi;
import app.navigation.NewsNavigator;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import okhttp3.Response;

public class RQGSActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private NewsItemAdapter adapter;
    /**
     * Page token sent with the next request; "1" means the first page, and it is replaced by the
     * server's next_page after each successful reply that is not "-1".
     */
    private String nextPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rqgs);
        setToolbarTitle("任前公示");

        initData();
    }

    private void initData() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        // Refresh resets the token and clears the no-more state before loading, so a list that
        // already reached its end can page again; load-more just sends whatever token is stored.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                nextPage = "1";
                recyclerView.setNoMore(false);
                loadNews();
            }

            @Override
            public void onLoadMore() {
                loadNews();
            }
        });
        recyclerView.A();
    }

    private void loadNews() {
        // Worked out before the request so the reply is applied to the page that was asked for,
        // even though nextPage is changed by the success callback; e.g. token "1" gives a reply
        // that replaces the list.
        final boolean isFirstPage = "1".equals(nextPage);
        NewsListApi.fetchNewsList(nextPage, new ZResponse<ZCFGKNewsReply>(ZCFGKNewsReply.class) {
            @Override
            public void onError(int id, String errMsg) {
                super.onError(id, errMsg);
                // A failure still goes through updateList with null data and the same page flag,
                // so the adapter is created even when the first load fails.
                updateList(null, isFirstPage);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onSuccess(Response response, ZCFGKNewsReply result) {
                // The list is updated before the paging check, so adapter is already non-null when
                // adapter.getDatas() is read below.
                updateList(result.list_data, isFirstPage);

                // "-1" 表示没有下一页
                if ("-1".equals(result.next_page)) {
                    recyclerView.S(true, 10, adapter.getDatas());
                } else {
                    nextPage = result.next_page;
                }
            }
        });
    }

    /**
     * Runs from both success and error callbacks; the first call builds the adapter and wires item
     * clicks to open the tapped NewsBean through NewsNavigator.
     */
    private void updateList(List<NewsBean> dataList, boolean isFirstPage) {
        if (adapter == null) {
            adapter = new NewsItemAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<NewsBean>() {
                @Override
                public void onItemClick(View itemView, int position, NewsBean obj) {
                    NewsNavigator.openNewsByOperationCopy(mActivity, obj);
                }
            });
        }

        // Page one replaces the adapter data and later pages are appended, so a refresh discards
        // earlier pages.
        if (isFirstPage) {
            adapter.setDatas(dataList);
        } else {
            adapter.addDatas(dataList);
        }
    }
}
