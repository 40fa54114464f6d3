/*
 * Shows a paged list of study-time rankings, built the same way as the announcement list. A
 * refresh sets page back to 1 and replaces the rows; a load-more appends the current page. page
 * goes up only after a successful reply that has not yet reached bean.count, so the next load-more
 * asks for the following page.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.ClassApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.dyjy.adapter.TimeRankAdapter;
import com.pelvolin.lighthouse.http.apps.dyjy.TimeRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class DYJYTimeRankActivity extends BaseActivity {
    private ZRecyclerView    recyclerView;
    private TimeRankAdapter adapter;
    /**
     * The next page to request. It is set back to 1 on a refresh, and only onSuccess increases it.
     */
    private int             page           = 1;
    private String[]        requestHandles = new String[1];

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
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

    public void loadData(final int loadType) {
        // Each call overwrites the stored handle, so onDestroy cancels only the newest request.
        requestHandles[0] = ClassApi.getTimeRank(page, new HttpResponseCallback<TimeRankReply>(TimeRankReply.class) {
            @Override
            public void onError(int httpRetcode, String msg) {
                super.onError(httpRetcode, msg);
                // An error still reaches bindData, with null, so the adapter is created even when
                // the first load fails.
                bindData(null, loadType == 0);
            }

            @Override
            public void onSuccess(Response response, TimeRankReply bean) {
                bindData(bean.data, loadType == 0);
                // When adapter.a() is at least bean.count, setNoMore(true) is called and page
                // stays as it is; the refresh callback calls setNoMore(false) again. Otherwise
                // page moves on: for example, after page 2 succeeds, page becomes 3.
                if (adapter.a() >= bean.count) {
                    recyclerView.setNoMore(true);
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

    public void bindData(List<TimeRankReply.DataBean> contentList, boolean isClean) {
        if (adapter == null) {
            adapter = new TimeRankAdapter();
            recyclerView.setAdapter(adapter);
        }

        // isClean is true only for loadType 0, the refresh case, so only a refresh replaces the
        // rows.
        if (isClean) {
            adapter.b(contentList);
        } else {
            adapter.a(contentList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);

        setTitle("学时排行");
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
