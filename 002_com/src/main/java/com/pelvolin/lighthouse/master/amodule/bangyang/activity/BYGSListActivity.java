/*
 * Lists the story items of one channel in a two-column pull-to-refresh grid, fetched page by page
 * from the server, and opens a news detail screen when an item is tapped. Pull refresh and
 * load-more both go through getDataFromServer, which sends the page token held in mPage. Its
 * response either replaces or appends the adapter data and advances mPage, and onFinished ends the
 * loading indicator after success and after error. The adapter is created on the first response,
 * and the latest request is cancelled when the activity is destroyed.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.bangyang.adapter.BYGSListAdapter;
import com.pelvolin.lighthouse.master.amodule.bangyang.http.BYHttpUrl;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class BYGSListActivity extends BaseActivity {
    private ZRecyclerView          zRecyclerView;
    private BYGSListAdapter recyclerAdapter;
    /**
     * Server page token, sent as is. Refresh resets it to "1", and each successful response that
     * has more data stores next_page here.
     */
    private String mPage = "1";
    private String   channelId;
    private int      resourceType;
    private String   channelName;
    /**
     * One-element array holding the tag of the latest request only, so onDestroy can cancel it;
     * each new request overwrites the slot.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fxby_only_recyclerview);

        channelId = getIntent().getStringExtra("channelId");
        String channelName = getIntent().getStringExtra("channelName");
        setToolbarTitle(TextUtils.isEmpty(channelName)?"榜样故事":channelName);

        initRes();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator still showing when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setGridLayout(true, 2);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = "1";
                // Clears the no-more state so that load-more works again after the list had
                // reached its end.
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });

        // Triggers onRefresh, so the first page loads as soon as the screen is built.
        zRecyclerView.refreshWithPull();
    }

    /**
     * type 0 is a refresh whose results replace the list; type 1 is a load-more whose results are
     * appended.
     */
    public void getDataFromServer(final int type) {
        NewsListChannelDataApply dataApply = new NewsListChannelDataApply();
        if (null != channelId) {
            dataApply.channelId = channelId;
        }
        dataApply.page = mPage + "";

        requestTag[0] = HttpHeaderUtil.get(BYHttpUrl.NEW_SPECIALSUBJECTLIST, dataApply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
            @Override
            public void onSuccess(Response response, final NewsListSiteDataReply resObj) {
                setDataToRecyclerView(resObj.list_data, type == 0);
                // Trace: page "1" returns next_page "2", so the next load-more sends "2". When a
                // response returns "-1", mPage is kept and the list is marked as having no more.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true, 5, recyclerAdapter.getDatas());
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Sends a null list down the same replace-or-append path as a success, which also
                // creates the adapter if this is the first response.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates the adapter and its click handler on first use; isClear chooses between replacing
     * and appending the items.
     */
    public void setDataToRecyclerView(List<NewsBean> list, boolean isClear) {
        if (recyclerAdapter == null) {
            recyclerAdapter = new BYGSListAdapter(this);
            zRecyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, final int position, final NewsBean data) {
                    newsSkitDetail(mActivity,data);
                }
            });
        }

        if (isClear) {
            recyclerAdapter.setDatas(list);
        } else {
            recyclerAdapter.addDatas(list);

        }
    }

    private void newsSkitDetail(Activity activity, NewsBean newsBean) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        // The detail screen receives the fixed city value "fxby" and the tapped bean under "data".
        intent.putExtra("city", "fxby");
        intent.putExtra("data", newsBean);
        activity.startActivity(intent);
    }
}
