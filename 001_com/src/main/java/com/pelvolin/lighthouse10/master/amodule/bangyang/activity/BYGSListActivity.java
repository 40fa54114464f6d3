/*
 * Shows a paged list of news items for one channel, with pull-to-refresh and load-more. The
 * channel id comes from the launching intent. A refresh resets the page to "1" and replaces the
 * adapter's items. A load-more appends the next page, whose number the server returned as
 * next_page on the previous success; "-1" marks the last page. Tapping an item opens
 * NewsDetailActivity with that NewsBean. The tag of the latest request is kept so that onDestroy
 * can cancel it.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.adapter.NewsItemAdapter;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import config2.ApiConfig;
import okhttp3.Response;

/**
 * 榜样故事列表
 */
public class BYGSListActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private NewsItemAdapter adapter;
    private String channelId;
    /**
     * Page number sent with the next request, kept as text. It starts at "1" and takes the
     * server's next_page after each success, except when that value is "-1".
     */
    private String page = "1";

    /**
     * One slot only, so each loadList call overwrites the previous tag and onDestroy cancels just
     * the most recent request.
     */
    private String[] cancelTags = new String[1];

    private void initRes() {
        recyclerView = getView(R.id.pullRecyclerView);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);

        recyclerView.setIsProceeConflict(true);
        recyclerView.I(true, 2);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Reset before loading so a refresh fetches the first page no matter how far
                // load-more had advanced.
                page = "1";
                recyclerView.setNoMore(false);
                // loadType 0 means refresh, so the results replace the list; 1 means load-more, so
                // they are appended.
                loadList(0);
            }

            @Override
            public void onLoadMore() {
                loadList(1);
            }
        });
        recyclerView.A();
    }

    private void openNewsDetail(Activity activity, NewsBean listBean) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        // The detail screen receives the fixed "city" value "fxby" together with the bean under
        // "data".
        intent.putExtra("city","fxby");
        intent.putExtra("data", listBean);
        activity.startActivity(intent);
    }

    public void loadList(final int loadType) {
        NewsListChannelDataApply apply = new NewsListChannelDataApply();
        // Without a "channelId" extra, the request keeps whatever default channelId the apply
        // object holds.
        if (channelId != null) {
            apply.channelId = channelId;
        }
        apply.page = page + "";
        cancelTags[0] = HttpHeaderUtil.get(ApiConfig.channelPageListUrl, apply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
            @Override
            public void onSuccess(Response response, NewsListSiteDataReply newsListDataReply) {
                // This runs before the last-page check below, so showList has created the adapter
                // by the time adapter.getDatas() is read.
                showList(newsListDataReply.list_data, loadType == 0);

                // Example: with next_page "3", page becomes "3" and the next load-more asks for
                // page 3; with "-1", page stays unchanged and the list is marked as having no
                // more.
                if ("-1".equals(newsListDataReply.next_page)) {
                    recyclerView.S(true, 5, adapter.getDatas());
                } else {
                    page = newsListDataReply.next_page;
                }
            }

            @Override
            public void onError(int errorCode, String retMsg) {
                super.onError(errorCode, retMsg);
                // Passing null still goes through showList, so the adapter is created even when
                // the very first load fails.
                showList(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    public void showList(List<NewsBean> newsListBeans, boolean isrefresh) {
        // The adapter and its click listener are created lazily on the first response, successful
        // or failed.
        if (adapter == null) {
            adapter = new NewsItemAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<NewsBean>() {
                @Override
                public void onItemClick(View v, int position, NewsBean data) {
                    openNewsDetail(mActivity, data);
                }
            });
        }
        if (isrefresh) {
            adapter.setDatas(newsListBeans);
        } else {
            adapter.addDatas(newsListBeans);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_only_recyclerview);
        channelId = getIntent().getStringExtra("channelId");
        String channelName = getIntent().getStringExtra("channelName");
        // Falls back to the fixed title when no channel name was passed.
        setToolbarTitle(TextUtils.isEmpty(channelName) ? "榜样故事" : channelName);
        initRes();
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so a late response does not reach views that are being
        // torn down.
        RequestHelper.cancelRequests(cancelTags);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }
}
