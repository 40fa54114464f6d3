/*
 * Lists notices from one fixed channel in a ZRecyclerView and fills a NewsListAdapter. loadPage
 * builds the request URL from the page field and gives the load way to FollowListCallback.
 * FollowRefreshListener is attached to the list. showNewsList builds the adapter on first use and
 * then either replaces the rows or adds to them.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.feature.ui.main.adapter.NewsListAdapter;
import com.pelvolin.lighthouse.master.entity.FollowBean;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class FollowActivity extends BaseActivity {
    /**
     * Page number kept as text and put straight into the URL; loadPage does not change it.
     */
    String       page = "1";
    ZRecyclerView recyclerView;
    private NewsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        setToolbarTitle("通知公告");
        initRecyclerView();
        recyclerView.h();
    }

    private void initRecyclerView() {
        recyclerView = getView(R.id.recyclerview);
        recyclerView.a(true);
        recyclerView.b(true);
        recyclerView.a(new FollowRefreshListener(this));
    }

    public void loadPage(final int loadWay) {
        // The channel id is fixed in the URL; only page varies.
        final String url = "https://app.portal.example/app/channelpage.jspx?page=" + page + "&channelId=797261";
        HttpHeaderUtil.get(url, new FollowListCallback(this, FollowBean.class, loadWay));
    }

    public void showNewsList(List<NewsBean> datas, boolean isAppend) {
        // Created on the first result, so the adapter is set and the item click listener attached
        // only once.
        if (adapter == null) {
            adapter = new NewsListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new FollowItemClickListener(this));
        }
        // true adds the rows after the existing ones; false replaces the whole list.
        if (isAppend) {
            adapter.addDatas(datas);
        } else {
            adapter.setDatas(datas);
        }
    }

}
