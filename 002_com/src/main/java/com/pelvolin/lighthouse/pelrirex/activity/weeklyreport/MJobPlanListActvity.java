/*
 * Sets up a work plan list screen whose ZRecyclerView is filled at creation with four empty
 * strings through MJobPlanAdapter, so it shows four rows without any network request. The header
 * views are looked up and the weekly id is read from the id extra. Row taps open
 * WorkPlanDetailActivity, but only for items that are JobPlanReply.JobPlanBean instances.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.activity.WorkPlanDetailActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.weeklyreport.MJobPlanAdapter;
import com.pelvolin.lighthouse.pelrirex.http.entity.JobPlanReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.Arrays;
import java.util.List;

public class MJobPlanListActvity extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    private int mPage  = 0;
    private String weeklyId;

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_count;

    private MJobPlanAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_m_jobplan_list);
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
        // The listener takes Object because this adapter's items are strings; any item that is not
        // a JobPlanBean returns early, so tapping one of the four string rows does nothing.
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View covertView, int position, Object item) {
                if (!(item instanceof JobPlanReply.JobPlanBean)) {
                    return;
                }
                JobPlanReply.JobPlanBean data = (JobPlanReply.JobPlanBean) item;
                Intent intent = new Intent(MJobPlanListActvity.this,WorkPlanDetailActivity.class);
                intent.putExtra("id",data.id);
                startActivity(intent);
            }
        });

        // Arrays.asList gives a fixed-size list of four entries, which sets the row count to four.
        List<String> temp = Arrays.asList("","","","");
        mAdapter = new MJobPlanAdapter();
        mAdapter.setDatas(temp);
        zRecyclerView.setAdapter(mAdapter);
    }
}
