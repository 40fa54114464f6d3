/*
 * Shows a work-plan list screen whose rows come from a fixed four-element list set once in
 * findView, with no network request or paging. onCreate sets the layout and title. Then findView
 * reads the "id" extra into planId, looks up the header views, registers the row click and
 * attaches the adapter with its data.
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

import java.util.Arrays;
import java.util.List;

import app.jobplan.AppointJobPlanAdapter;

public class MJobPlanListActvity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private TextView      titleView, timeView, countView;
    private String        planId;
    private int           pageIndex = 0;
    private AppointJobPlanAdapter adapter;

    private void findView() {
        planId = getIntent().getStringExtra("id");
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        countView = (TextView) findViewById(R.id.tv_count);
        recyclerView = (ZRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<Object>() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // Items arrive typed as Object, so only JobPlanBean rows open
                // WorkPlanDetailActivity with their id; a row of any other element type is
                // ignored.
                if (!(item instanceof JobPlanReply.JobPlanBean)) {
                    return;
                }
                JobPlanReply.JobPlanBean bean = (JobPlanReply.JobPlanBean) item;
                Intent intent = new Intent(MJobPlanListActvity.this, WorkPlanDetailActivity.class);
                intent.putExtra("id", bean.id);
                startActivity(intent);
            }
        });
        // Arrays.asList gives a fixed-size list of four String elements. None of them is a
        // JobPlanBean, so tapping these rows returns early in the click handler above.
        List list= Arrays.asList("","","","");
        adapter = new AppointJobPlanAdapter();
        adapter.setDatas(list);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_m_jobplan_list);
        setToolbarTitle("工作计划");

        findView();
    }


}
