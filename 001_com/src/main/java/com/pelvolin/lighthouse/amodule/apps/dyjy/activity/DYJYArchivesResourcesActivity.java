/*
 * Shows a paged list of course resources from BrisanixApi.courseResourceList, with pull-to-refresh
 * and load-more. initViews registers a listener: onRefresh resets pageIndex to 1 and calls
 * loadPage(0), and onLoadMore calls loadPage(1). Each reply, or each error with null data, goes
 * through updateList. updateList builds the adapter on the first reply and routes the data by
 * type. The request id is kept in requests so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.api.BrisanixApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.dyjy.adapter.ArchivesResourceAdapter;
import com.pelvolin.lighthouse.http.apps.common.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import okhttp3.Response;

public class DYJYArchivesResourcesActivity extends BaseActivity {

    private ArchivesResourceAdapter adapter;
    /**
     * Page number sent with the next request. It starts at 1, onRefresh resets it to 1, and it
     * advances only after a successful reply that does not meet the stop test in onSuccess.
     */
    private int pageIndex = 1;

    /**
     * Single slot holding the id of the latest request; each loadPage overwrites it, so onDestroy
     * cancels only the most recent one.
     */
    private String[] requests = new String[1];
    private ZRecyclerView recyclerView;


    private void initViews() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        //设置当touch事件自己无法解决时，将事件抛到不同Container里判断处理
        recyclerView.setIsProceeConflict(true);

        //绑定刷新和加载更多listener
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // pageIndex is reset before loadPage so the refresh asks for page 1;
                // setNoMore(false) clears an end state left by an earlier last page.
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
        recyclerView.f();
    }

    //type：0为刷新，1为加载更多
    public void loadPage(final int type) {
        // type is final so the callbacks can read it; onError still calls updateList with null so
        // the refresh-or-append path runs on failure too.
        requests[0] = BrisanixApi.courseResourceList(pageIndex, new HttpResponseCallback<CourseResourceListReply>(CourseResourceListReply.class) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                updateList(null, type == 0);
            }

            @Override
            public void onSuccess(Response response, CourseResourceListReply reply) {
                updateList(reply.data, type == 0);

                // Stop test: when adapter.a() is at least reply.count, setNoMore(true) is called
                // and pageIndex stays put; otherwise pageIndex advances so the next onLoadMore
                // asks for the following page.
                if (adapter.a() >= reply.count) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.h();
            }
        });
    }

    public void updateList(List<CourseResourceListReply.DataBean> datas, boolean isRefresh) {

        // The adapter is created on the first reply, success or error, so it already exists when
        // onSuccess reads adapter.a() right after this call.
        if (adapter == null) {
            adapter = new ArchivesResourceAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View v, int position, CourseResourceListReply.DataBean model) {
                }
            });
        }
        // A refresh (type 0) routes datas to adapter.b and a load-more (type 1) to adapter.a.
        if (isRefresh) {
            adapter.b(datas);
        } else {
            adapter.a(datas);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_archives_resources);
        setToolbarTitle("学习中的课程");

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels by the id that loadPage stored, before the base class tears down.
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        recyclerView.h();
        super.onStop();
    }
}
