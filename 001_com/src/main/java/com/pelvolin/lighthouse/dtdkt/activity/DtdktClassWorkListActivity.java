/*
 * Lists class assignments in a pull-to-refresh list. initRecyclerView sets up the list with an
 * empty view and a WorkListRefreshListener built with this activity. loadWorks puts pageNum and
 * pageSize into the query string and posts an empty DtdktPersonalRankListApply as JSON, keeping
 * the handle for onDestroy. showWorks creates the ClassWorkAdapter on first delivery and replaces
 * or appends assignments. A short batch sets the list's no-more state.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassWorkListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalRankListApply;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 课堂作业列表
 */
public class DtdktClassWorkListActivity extends BaseActivity {
    ZRecyclerView recyclerView;
    /**
     * Sent as the pagenum query parameter, starting at 0.
     */
    int pageNum = 0;
    /**
     * Sent as pagesize and compared with each batch to detect the last page.
     */
    private int pageSize = 10;
    private String[] requestTasks = new String[1];
    private com.pelvolin.lighthouse.course.adapter.ClassWorkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initRecyclerView();
        initData();
        StatisticsAgent.onPageStart("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onPageEnd(this, "灯塔大课堂-课程表", "dtdkt");
        RequestCanceller.cancel(requestTasks);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }


    private void initRecyclerView() {
        setTitleText("课堂作业");
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.a(new WorkListRefreshListener(this));
        recyclerView.h();
    }

    private void initData() {

    }

    private void loadWorks(final boolean isLoadMore) {
        // With the starting values the URL ends in pagenum=0&pagesize=10.
        String url = "http://course.example/assignment/findAssignmentPage?pagenum=" + pageNum + "&pagesize=" + pageSize;

        // The JSON body is a freshly constructed DtdktPersonalRankListApply, and no fields are set
        // on it here.
        DtdktPersonalRankListApply model = new DtdktPersonalRankListApply();
        requestTasks[0] = HttpHeaderUtil.postJson(url, model, new WorkListCallback(this, DtdktClassWorkListReply.class, isLoadMore));
    }

    public void showWorks(List<DtdktClassWorkListReply.DataBean> renews, boolean isLoadMore) {
        // Built once on the first result, together with the WorkListItemListener that handles item
        // clicks.
        if (adapter == null) {
            adapter = new com.pelvolin.lighthouse.course.adapter.ClassWorkAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new WorkListItemListener(this));
        }

        if (renews != null) {
            // isLoadMore appends the batch, and otherwise the batch replaces what the adapter
            // holds.
            if (isLoadMore) {
                adapter.addDatas(renews);
            } else {
                adapter.setDatas(renews);
            }

            //设置是否可以下拉刷新
            if (renews.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.c(false);//假如没有数据则不能再加载更多
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.addDatas(renews);
            adapter.notifyDataSetChanged();
        }
    }
}
