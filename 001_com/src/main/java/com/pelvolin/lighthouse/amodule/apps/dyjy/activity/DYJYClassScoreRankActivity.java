/*
 * Lists a class's credit ranking page by page, with pull-to-refresh and load-more. classId comes
 * from the intent and goes into each ClassApi.classScoreRank call, along with pageIndex and a page
 * size of 20. onRefresh resets pageIndex to 1 and loads with type 0, and onLoadMore loads with
 * type 1. updateList creates the adapter on the first reply and refreshes or appends. The reply
 * carries no total, so the end of the list is found from the size of each page.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.api.ClassApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.dyjy.adapter.ClassScoreRankAdapter;
import com.pelvolin.lighthouse.http.apps.common.CourseResourceListReply;
import com.pelvolin.lighthouse.http.apps.dyjy.ClassScoreRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class DYJYClassScoreRankActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private ClassScoreRankAdapter adapter;

    private int pageIndex = 1;
    private String classId;
    private String[] requests = new String[1];
    private ArrayList<CourseResourceListReply.DataBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_score_rank);
        setToolbarTitle("学分排行");

        // Read from the "classId" extra; it is null when absent and is passed unchanged to every
        // page request.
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
                // setNoMore(false) clears the end state set by a short page.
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
        // Sends pageIndex with a page size of 20; the stop test in onSuccess relies on that same
        // 20.
        requests[0] = ClassApi.classScoreRank(pageIndex, 20
                , "2256507284410368"
                , classId, new HttpResponseCallback<ClassScoreRankReply>(ClassScoreRankReply.class) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // On error, updateList receives null so that the refresh-or-append path
                        // still runs.
                        updateList(null, type == 0);
                    }

                    @Override
                    public void onSuccess(Response response, ClassScoreRankReply reply) {
                        updateList(reply.list, type == 0);

                        // This reply has no total count, so the stop test compares the size of
                        // the page just received with the page size. pageIndex advances only
                        // while a full page arrives.
                        if (reply.list.size() < 20) {
                            // Example: with 27 ranked users, page 1 returns 20 and pageIndex
                            // becomes 2, then page 2 returns 7 and loading stops. With exactly 20
                            // users, one more request returns 0 before loading stops.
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

    public void updateList(List<ClassScoreRankReply.ListBean> datas, boolean isRefresh) {

        // Created on the first reply, with a click listener that does nothing.
        if (adapter == null) {
            adapter = new ClassScoreRankAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<ClassScoreRankReply.ListBean>() {
                @Override
                public void onItemClick(View v, int position, ClassScoreRankReply.ListBean model) {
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
