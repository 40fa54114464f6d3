/*
 * Lists notice items of one fixed channel in a ZRecyclerView with pull-to-refresh and load-more,
 * and opens a tapped item through NewsSkipUtil. Paging is tracked by mPage, a page number kept as
 * a string: refresh resets it to "1", each success replaces it with the server's next_page, and a
 * next_page of "-1" ends loading. getDataFromServer requests the current page, and
 * setDataToRecyclerView replaces the items for a refresh or appends them for a load-more.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.FollowAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.entity.FollowBean;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 关注页面
 */

public class FollowActivity extends BaseActivity {

    private ZRecyclerView recyclerview;
    private FollowAdapter adapter;
    /**
     * Page value for the next request; the server's next_page string replaces it as-is.
     */
    private String mPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        setToolbarTitle("通知公告");
        initView();
        // Called after initView, so the pull listener that performs the load is already in place.
        recyclerview.refreshWithPull();
    }

    private void initView() {

        recyclerview = (ZRecyclerView) getView(R.id.recyclerview);
        recyclerview.setIsLoadMoreEnabled(true);
        recyclerview.setIsRefreshEnabled(true);
        recyclerview.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = "1";
                // Turns load-more back on after an earlier "-1" next_page switched it off.
                recyclerview.setNoMore(false);
                // Type 0 makes setDataToRecyclerView replace the list; type 1 appends to it.
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
    }

    public void getDataFromServer(final int type) {
        // With mPage "3" the query ends in "?page=3&channelId=797261".
        String url = HttpUrlMaster.NEW_SPECIALSUBJECTLIST + "?page=" + mPage + "&channelId=" + "797261";
        HttpHeaderUtil.get(url, new ZResponse<FollowBean>(FollowBean.class) {

            @Override
            public void onSuccess(Response response, FollowBean resObj) {
                // Items are shown before next_page is checked, so the items on the last page still
                // appear.
                setDataToRecyclerView(resObj.list_data, type == 0);
                if ("-1".equals(resObj.next_page)) {
                    recyclerview.setNoMore(true);//没有更多的数据了
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // A failed refresh replaces the list with null data and a failed load-more appends
                // null; mPage is unchanged, so a retry asks for the same page.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator after either outcome.
                recyclerview.setPullLoadMoreCompleted();
            }
        });
    }



    public void setDataToRecyclerView(List<NewsBean> data, boolean isClear) {
        // The adapter is created on the first result, so the list has no adapter until the first
        // reply.
        if (adapter == null) {
            adapter = new FollowAdapter();
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean newsBean) {
                    // Items whose id is "-10001" are not opened on tap.
                    if (!"-10001".equals(newsBean.id)) {
                        NewsSkipUtil.skip(mActivity, newsBean);
                    }
                }
            });
        }

        if (isClear) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }
}
