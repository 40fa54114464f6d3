/*
 * Shows the work plans under one weekly report, whose id comes from the id extra, in pages of 20.
 * Each reply refreshes the header with the team name, week and plan count, and passes the rows to
 * setDataToRecyclerView, which creates the adapter on its first call. mPage drives both the
 * request and whether a reply replaces or appends rows, so it may only change after the rows are
 * placed. Tapping a row opens WorkPlanDetailActivity with that plan's id.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.activity.WorkPlanDetailActivity;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.JobPlanReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class JobPlanListActvity extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    /**
     * Zero-based page for the next request; it also decides between replace and append in
     * setDataToRecyclerView.
     */
    private int mPage  = 0;
    private String weeklyId;

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_count;

    /**
     * Null until the first reply or error reaches setDataToRecyclerView.
     */
    private JobPlanAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_jobplan_list);
        setToolbarTitle("工作计划");
        findView();

    }

    private void findView() {
        weeklyId = getIntent().getStringExtra("id");

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_count = (TextView) findViewById(R.id.tv_count);

        zRecyclerView = (ZRecyclerView) findViewById(R.id.recyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<JobPlanReply.JobPlanBean>() {
            @Override
            public void onItemClick(View covertView, int position, JobPlanReply.JobPlanBean data) {
                Intent intent = new Intent(JobPlanListActvity.this,WorkPlanDetailActivity.class);
                intent.putExtra("id",data.id);
                startActivity(intent);
            }
        });
        // Refresh resets to page 0 and re-enables load-more; load-more requests whatever page
        // mPage currently holds.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requesDatas(0);
            }

            public void onLoadMore() {
                requesDatas(1);
            }

        });
        // Loads the first page right after the views are set up.
        zRecyclerView.refreshWithPull();
    }

    public void requesDatas(final int type) {
        // The header is overwritten by every reply, including load-more pages.
        PELRIREXApiMgr.getJobPlanList(mPage, 20, weeklyId, new ZResponse<JobPlanReply>(JobPlanReply.class) {
                    @Override
                    public void onSuccess(Response response, JobPlanReply resObj) {
                        try {
                            tv_title.setText(resObj.data.teamName);
                            tv_time.setText(resObj.data.weekTime);
                            // Appends the unit suffix to the count, so a count of 5 is shown as
                            // 5项.
                            tv_count.setText(resObj.data.weekWorkSize + "项");
                            // Must run before the count check below, because on the first reply it
                            // is what creates mAdapter.
                            setDataToRecyclerView(resObj.data.workPlanList, type == 0);
                            // Example with 30 plans: the first reply holds 20, so mPage becomes 1;
                            // the second adds 10, the count reaches 30, load-more stops and mPage
                            // stays 1. Nothing here turns load-more back on; only onRefresh does.
                            if (mAdapter.getItemCount() >= resObj.totalelements && mAdapter.getItemCount() != 0) {
                                zRecyclerView.setNoMore(true);
                            } else {
                                mPage++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // On failure a null list still goes through setDataToRecyclerView, so the
                        // adapter exists even when the first request fails.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Ends the pull or load animation whether the request succeeded or failed.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                }
        );
    }

    /**
     * Creates and attaches the adapter on first use. Replace versus append is chosen by mPage: it
     * is 0 for the first page and after a refresh, so those replies replace the rows and later
     * pages append.
     */
    public void setDataToRecyclerView(List<JobPlanReply.JobPlanBean> list, boolean isClear) {
        if (mAdapter == null) {
            mAdapter = new JobPlanAdapter();
            zRecyclerView.setAdapter(mAdapter);
        }
        if (mPage == 0) {
            mAdapter.setDatas(list);
        } else {
            mAdapter.addDatas(list);
        }
    }
}
