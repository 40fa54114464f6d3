/*
 * Lists a class's announcements page by page, with pull-to-refresh and load-more. classId comes
 * from the intent and goes into every ClassApi.classAnnounceList call. onRefresh resets pageIndex
 * to 1 and loads with type 0, and onLoadMore loads with type 1. updateList creates the adapter on
 * the first reply and then refreshes or appends. Tapping an item opens
 * DYJYClassAnnouncementDetailActivity with that item's classAnnounceId.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.api.ClassApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.dyjy.adapter.ClassAnnouncementAdapter;
import com.pelvolin.lighthouse.http.apps.dyjy.ClassAnncounceListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import okhttp3.Response;

public class DYJYClassAnnouncementListActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private ClassAnnouncementAdapter adapter;
    private int pageIndex = 1;
    /**
     * Read from the "classId" extra in onCreate; it is null when the extra is absent and is passed
     * as-is to each page request.
     */
    private String classId;

    private String[] requests = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the course-rank layout, which provides the pullLoadMoreRecyclerView looked up in
        // initViews.
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("通知公告");

        classId = getIntent().getStringExtra("classId");

        initViews();
    }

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
        // Sends the current pageIndex with 20 per page, plus the fixed numeric string and classId.
        requests[0] = ClassApi.classAnnounceList(pageIndex, 20
                , "2256507284410368", classId, new HttpResponseCallback<ClassAnncounceListReply>(ClassAnncounceListReply.class) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // On error, updateList receives null so that the refresh-or-append path
                        // still runs.
                        updateList(null, type == 0);
                    }

                    @Override
                    public void onSuccess(Response response, ClassAnncounceListReply reply) {
                        updateList(reply.data, type == 0);

                        // When adapter.a() is at least reply.count, setNoMore(true) is called and
                        // pageIndex stays; otherwise pageIndex advances for the next onLoadMore.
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

    public void updateList(List<ClassAnncounceListReply.DataBean> datas, boolean isRefresh) {

        // Created on the first reply so it exists before onSuccess reads adapter.a(). The click
        // listener passes the item's id under "classannounceId", which the detail screen requires
        // or it finishes.
        if (adapter == null) {
            adapter = new ClassAnnouncementAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<ClassAnncounceListReply.DataBean>() {
                @Override
                public void onItemClick(View v, int position, ClassAnncounceListReply.DataBean model) {
                    ActivityUtil.startActivity(activity, DYJYClassAnnouncementDetailActivity.class,
                                    "classannounceId", model.classAnnounceId);
                }
            });
        }
        // A refresh routes datas to adapter.b and a load-more to adapter.a.
        if (isRefresh) {
            adapter.b(datas);
        } else {
            adapter.a(datas);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the latest page request by its stored id.
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.h();
    }
}
