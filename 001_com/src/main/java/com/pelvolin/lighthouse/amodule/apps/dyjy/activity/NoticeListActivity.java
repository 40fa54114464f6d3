/*
 * Shows a paged notice list: pull-to-refresh restarts at page 1 and replaces the adapter's items,
 * and load-more appends the next page. The page number sent is the page field, not loadPage's
 * argument; that argument only decides whether the result replaces or extends the list. After each
 * success, page advances until adapter.a() reaches the server's count, and tapping an item opens
 * NoticeDetailActivity with the notice id.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.http.callback.HttpCallback;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.dyjy.adapter.NoticeListAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.HttpApi;
import com.pelvolin.lighthouse.http.apps.dyjy.NoticeListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import okhttp3.Response;

/**
 * 通知公告列表
 */

public class NoticeListActivity extends BaseActivity {

    private NoticeListAdapter adapter;
    private ZRecyclerView recyclerView;

    /**
     * Next page to request, starting at 1; it advances only after a successful load while
     * adapter.a() is still below the server's count.
     */
    private int page = 1;

    private String[] requestTasks = new String[1];

    private void initViews() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting page and the no-more flag before loading lets load-more work again
                // after an earlier end of list.
                page = 1;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
        recyclerView.e();
    }


    /**
     * pageNo is a mode flag: 0 for refresh, any other value for load-more.
     */
    public void loadPage(final int pageNo) {
        requestTasks[0] = HttpApi.requestNoticeList(page, new HttpCallback<NoticeListReply>(NoticeListReply.class) {

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                // An error still goes through showList with null, so the adapter is created.
                showList(null, pageNo == 0);
            }

            @Override
            public void onSuccess(Response response, NoticeListReply obj) {
                showList(obj.data, pageNo == 0);
                // showList runs first, which guarantees the adapter exists here. Once adapter.a()
                // reaches obj.count, page stays put; otherwise it advances, e.g. page 1 becomes 2
                // for the next load-more.
                if (adapter.a() >= obj.count) {
                    recyclerView.a(true, 20, adapter.e());
                } else {
                    page++;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.g();
            }
        });
    }

    public void showList(List<NoticeListReply.ListBean> data, boolean isFresh) {
        if (adapter == null) {
            adapter = new NoticeListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<NoticeListReply.ListBean>() {
                @Override
                public void onItemClick(View view, int position, NoticeListReply.ListBean bean) {
                    // Sends the announcement id under "id", the key NoticeDetailActivity reads.
                    ActivityUtil.startActivity(activity, NoticeDetailActivity.class, "id", bean
                            .announcementId);
                }
            });
        }

        // Refresh hands the data to b, load-more to a.
        if (isFresh) {
            adapter.b(data);
        } else {
            adapter.a(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brisanix_announcementlist);

        setToolbarTitle("通知公告");

        initViews();
    }

    @Override
    public void onDestroy() {
        HttpManager.cancel(requestTasks);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The same call as in each request's onFinished.
        recyclerView.g();
    }
}
