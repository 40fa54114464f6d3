/*
 * Adapter over plain strings that inflates item_appoint_job_plan for each row but binds nothing,
 * so every row shows the layout as inflated.
 */
package com.pelvolin.lighthouse.pelrirex.adapter.weeklyreport;

import com.pelvolin.lighthouse.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MJobPlanAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_job_plan;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, String data) {

    }
}
