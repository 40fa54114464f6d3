/*
 * Shows a paged list of news titles from ApiUrls.NEWS_LIST for the fixed channel 797261, under the
 * title 通知公告. Pull-to-refresh resets the page cursor and replaces the list; load-more fetches the
 * cursor's page and appends to it. Each response carries next_page, which becomes the next cursor,
 * and "-1" stops further loading. Tapping an item opens it through NewsNavigator.
 */
package com.pelvolin.lighthouse10.master.amodule.main.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.entity.FollowBean;
import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.listing.NewsTitleAdapter;
import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import app.navigation.NewsNavigator;

import java.util.List;

import okhttp3.Response;

public class FollowActivity extends BaseActivity {
    private ZRecyclerView  recyclerView;
    private NewsTitleAdapter adapter;
    /**
     * Page cursor sent as the page query value. It starts at "1", is reset to "1" on refresh, and
     * otherwise takes the last next_page.
     */
    private String page = "1";


    private void initView() {
        recyclerView = getView(R.id.recyclerview);
        recyclerView.J(true);
        recyclerView.K(true);

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = "1";
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
    }

    /**
     * The adapter and its click listener are created only on the first call. clear true replaces
     * the items and false appends them.
     */
    public void showNews(List<NewsBean> newsList, final boolean clear) {
        if (adapter == null) {
            adapter = new NewsTitleAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<NewsBean>() {
                @Override
                public void onItemClick(final View view, final int position, final NewsBean model) {
                    // Items whose id is "-10001" are not opened.
                    if (!"-10001".equals(model.id)) {
                        NewsNavigator.openNewsByOperationCopy(mActivity, model);
                    }
                }
            });
        }

        if (clear) {
            adapter.setDatas(newsList);
        } else {
            adapter.addDatas(newsList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        setToolbarTitle("通知公告");
        // initView must run before the next line so that recyclerView is assigned.
        initView();
        recyclerView.A();
    }

    /**
     * type 0 replaces the list and 1 appends to it. Example: page "1" returns next_page "2", so
     * the next load-more asks for page=2; once next_page is "-1", no-more is set and page keeps
     * its last value.
     */
    public void loadPage(final int type) {
        HttpHeaderUtil.get(ApiUrls.NEWS_LIST + "?page=" + page + "&channelId=797261", new ZResponse<FollowBean>(FollowBean.class) {
            @Override
            public void onSuccess(final Response response, final FollowBean horizontalList) {
                showNews(horizontalList.list_data, type == 0);
                if ("-1".equals(horizontalList.next_page)) {
                    recyclerView.setNoMore(true);
                } else {
                    page = horizontalList.next_page;
                }
            }

            @Override
            public void onError(final int errorCode, final String errorMsg) {
                super.onError(errorCode, errorMsg);
                // On error, null is passed as the list, replacing it on refresh or appending on
                // load-more, as chosen by type.
                showNews(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
