/*
 * Shows the work plans of one weekly report, identified by the "id" extra, as a list that can be
 * refreshed and extended in pages of 20. findView wires the row click and the refresh/load-more
 * callbacks, and each callback calls loadPlans. loadPlans requests the page at pageIndex, fills
 * the header texts and passes the items to showPlans. pageIndex is the state these methods share:
 * refresh resets it to 0, each successful page that does not reach the total advances it, and
 * showPlans uses it to choose between replacing and appending rows.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.weeklyreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.WorkPlanDetailActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.JobPlanReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.adapter5.JobPlanAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class JobPlanListActvity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private TextView      titleView, timeView, countView;
    private String        planId;
    /**
     * Zero-based page number for the next request; showPlans also reads it to tell the first page
     * from later ones.
     */
    private int           pageIndex = 0;
    private JobPlanAdapter adapter;

    private void findView() {
        planId = getIntent().getStringExtra("id");
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        countView = (TextView) findViewById(R.id.tv_count);
        recyclerView = (ZRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<JobPlanReply.JobPlanBean>() {
            @Override
            public void onItemClick(View view, int position, JobPlanReply.JobPlanBean bean) {
                Intent intent = new Intent(JobPlanListActvity.this, WorkPlanDetailActivity.class);
                intent.putExtra("id", bean.id);
                startActivity(intent);
            }
        });

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Resetting before loadPlans makes the request fetch page 0 and makes showPlans
                // replace the rows instead of appending them.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadPlans(0);
            }

            @Override
            public void onLoadMore() {
                loadPlans(1);
            }
        });

        recyclerView.A();
    }

    public void showPlans(List<JobPlanReply.JobPlanBean> list, boolean refresh) {
        if (adapter == null) {
            adapter = new JobPlanAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (pageIndex == 0) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_jobplan_list);
        setToolbarTitle("工作计划");

        findView();
    }

    public void loadPlans(final int loadMode) {
        PelrirexApiRequests.queryJobPlanList(pageIndex, 20, planId, new ZResponse<JobPlanReply>(JobPlanReply.class) {
            @Override
            public void onSuccess(Response call, JobPlanReply reply) {
                try {
                    titleView.setText(reply.data.teamName);
                    timeView.setText(reply.data.weekTime);
                    countView.setText(reply.data.weekWorkSize + "项");
                    showPlans(reply.data.workPlanList, loadMode == 0);
                    // With totalelements 45 and pages of 20, the counts go 20 and 40, and
                    // pageIndex advances to 1 and then 2. The third page brings the count to 45,
                    // which stops further paging. An empty list never counts as done, so pageIndex
                    // still advances.
                    if (adapter.getItemCount() >= reply.totalelements && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // Passes null so the adapter is still created and attached even when the first
                // request fails.
                showPlans(null, loadMode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
