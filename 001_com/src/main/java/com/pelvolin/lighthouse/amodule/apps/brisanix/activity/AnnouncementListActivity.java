/*
 * Shows a paged list of announcements. Pull-to-refresh sets page back to 1 and loads with loadType
 * 0; load-more asks for the current page with loadType 1. bindData replaces the rows on a refresh
 * and appends them on a load-more. page goes up only after a successful reply that has not yet
 * reached bean.count, so the next load-more asks for the following page. Tapping a row opens
 * AnnouncementDetailActivity and passes the row's announcementId under the key "id".
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.BrisanixApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.brisanix.adapter.AnnouncementAdapter;
import com.pelvolin.lighthouse.http.apps.brisanix.AnnouncementListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import okhttp3.Response;

public class AnnouncementListActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private AnnouncementAdapter adapter;
    /**
     * The next page to request, starting at 1. onRefresh sets it back to 1, and only onSuccess
     * increases it.
     */
    private int page = 1;
    private String[] requestHandles = new String[1];

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        // initRecyclerView sends no request itself; loadData runs only from these two callbacks.
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
        recyclerView.f();
    }

    /**
     * loadType 0 means a refresh and makes bindData replace the list; any other value appends.
     * Each call overwrites the stored handle, so onDestroy cancels only the latest request.
     */
    public void loadData(final int loadType) {
        requestHandles[0] = BrisanixApi.getAnnouncementList(page, new HttpResponseCallback<AnnouncementListReply>(AnnouncementListReply.class) {
            @Override
            public void onError(int httpRetcode, String msg) {
                super.onError(httpRetcode, msg);
                // An error still goes through bindData, with null, so the adapter and its click
                // listener exist even when the first load fails.
                bindData(null, loadType == 0);
            }

            @Override
            public void onSuccess(Response response, AnnouncementListReply bean) {
                bindData(bean.data, loadType == 0);
                // Once adapter.a() is at least bean.count, page is left as it is. Otherwise page
                // moves on: for example, after page 1 succeeds, page becomes 2 for the next
                // load-more.
                if (adapter.a() >= bean.count) {
                    recyclerView.a(true, 20, adapter.d());
                } else {
                    page++;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                recyclerView.h();
            }
        });
    }

    public void bindData(List<AnnouncementListReply.ListBean> contentList, boolean isClean) {
        // The adapter and its click listener are built once, on the first reply, whether it is a
        // success or an error.
        if (adapter == null) {
            adapter = new AnnouncementAdapter();
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<AnnouncementListReply.ListBean>() {
                @Override
                public void onItemClick(View v, int position, AnnouncementListReply.ListBean item) {
                    ActivityUtil.startActivity(activity, AnnouncementDetailActivity.class, "id", item.announcementId);
                }
            });
        }

        if (isClean) {
            adapter.b(contentList);
        } else {
            adapter.a(contentList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_announcementlist);
        setTitle("通知公告");
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.h();

    }

}
