/*
 * Recycler adapter over plain strings that inflates the appointment job-plan row layout but binds
 * no data, so every row shows only the layout's static content.
 */
package app.jobplan;

import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AppointJobPlanAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, String entity) {

    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_appoint_job_plan;
    }


}
