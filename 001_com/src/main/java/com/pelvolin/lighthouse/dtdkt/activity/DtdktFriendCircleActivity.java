/*
 * Shows a paged list of posts from the course server and opens a post's detail screen when a row
 * is tapped. The list's refresh callback resets pageNum to 0, and its load-more callback
 * increments it; both then call loadData. loadData's reply handler passes the rows, or null on
 * failure, to showList. showList creates the adapter on its first call and then either replaces or
 * appends rows. The latest request handle is kept in requestHandles so that onDestroy can cancel
 * it.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.JRecyclerViewAdapter;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.core.statistics.StatisticsAgent;
import com.pelvolin.lighthouse.course.adapter.DtdktFriendCircleListAdapter;
import com.pelvolin.lighthouse.dtdkt.http.MVPJsonReplyHandler;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalRankListApply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class DtdktFriendCircleActivity extends BaseActivity {

    ZRecyclerView recyclerView;
    /**
     * Zero-based page index sent as pagenum. showList decrements it after a failed load-more, so
     * the next load-more asks for the same page again.
     */
    int           pageNum = 0;

    private DtdktFriendCircleListAdapter adapter;

    /**
     * Page length sent as pagesize. showList treats a reply shorter than this as the last page.
     */
    private int pageSize = 10;

    /**
     * Only slot 0 is used, and each loadData call overwrites it, so onDestroy cancels just the
     * most recent request.
     */
    private String[] requestHandles = new String[1];

    private void initView() {
        setToolbarTitle("交流园地");

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new ZRecyclerView.c() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData(false);
            }
        });

        recyclerView.h();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);

        initView();
        initData();
        StatisticsAgent.onModuleStart("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onModuleEnd(DtdktFriendCircleActivity.this, "灯塔大课堂-课程表", "dtdkt");
        RequestCanceller.cancel(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    private void initData() {
    }


    /**
     * loadNew is true for a refresh and false for a load-more. The anonymous handler captures it,
     * so the reply is applied in the mode it was requested in. Paging travels in the query string,
     * e.g. page 2 gives pagenum=2&pagesize=10. The body is a newly constructed
     * DtdktPersonalRankListApply.
     */
    private void loadData(final boolean loadNew) {
        String url = "http://course.example/web/post/findPostPage?pagenum=" + pageNum + "&pagesize=" + pageSize;

        DtdktPersonalRankListApply reqBean = new DtdktPersonalRankListApply();

        requestHandles[0] = HttpHeaderUtil.postJson(url, reqBean, new MVPJsonReplyHandler<DtdktFriendCircleListReply>(DtdktFriendCircleListReply.class) {
            @Override
            public void onReceiveSuccess(DtdktFriendCircleListReply reply) {
                List<DtdktFriendCircleListReply.DataBean> rows = reply.getData();
                showList(rows, loadNew);
            }

            @Override
            public void onReceiveFail(String s, String s1) {
                showList(null, loadNew);
            }
        });
    }

    /**
     * Runs on every reply, successful or failed. The adapter and its click listener are created
     * only once, on the first call, so later calls reuse them.
     */
    public void showList(List<DtdktFriendCircleListReply.DataBean> rows, boolean loadNew) {
        if (adapter == null) {
            adapter = new DtdktFriendCircleListAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new JRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(JRecyclerViewAdapter adapter, View viewHolder, int position) {
                    Intent intent = new Intent(mActivity, DtdktFriendCircleDetailByIdActivity.class);
                    // The tapped row is read back from the adapter's items by position. Its id is
                    // passed as the string extra "Id", which the detail screen reads as its
                    // postId.
                    DtdktFriendCircleListReply.DataBean bean = (DtdktFriendCircleListReply.DataBean) adapter.getItems().get(position);
                    intent.putExtra("Id", bean.getId() + "");
                    startActivity(intent);
                }
            });
        }
        if (rows != null) {

            if (loadNew) {
                adapter.setDatas(rows);
            } else {
                adapter.addDatas(rows);
            }

            // With pageSize 10, a reply of 7 rows ends the list, while exactly 10 rows keeps
            // load-more enabled even if the next page turns out to be empty.
            if (rows.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.c(false);
            } else {
                recyclerView.setNoMore(false);
            }
            adapter.notifyDataSetChanged();

        } else {
            // A failed refresh replaces the whole list with null data; a failed load-more keeps the
            // shown rows and steps the page back so the same page is asked for again.
            if (loadNew) {
                adapter.setDatas(rows);
            } else {
                pageNum--;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
