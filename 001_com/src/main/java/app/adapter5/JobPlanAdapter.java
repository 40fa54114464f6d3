/*
 * Fills each job plan row from one JobPlanReply.JobPlanBean: content and person go straight into
 * the title and name views, while completion status, completion statement and attachment count
 * come from the bean's getters.
 */
package app.adapter5;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.JobPlanReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class JobPlanAdapter extends BaseRecyclerAdapter<JobPlanReply.JobPlanBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_job_plan;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder helper, int position, int viewType, JobPlanReply.JobPlanBean jobPlanBean) {
        // Views are looked up on every bind because holders are reused across rows. All five texts
        // are set each time, so no stale row text remains.
        TextView tv_title = getView(helper, R.id.tv_title);
        TextView tv_name = getView(helper, R.id.tv_name);
        TextView tv_job_finish = getView(helper, R.id.tv_job_finish);
        TextView tv_note = getView(helper, R.id.tv_note);
        TextView tv_file_count = getView(helper, R.id.tv_file_count);
        tv_title.setText(jobPlanBean.content);
        tv_name.setText(jobPlanBean.person);
        tv_job_finish.setText(jobPlanBean.getCompletionStatus());
        tv_note.setText(jobPlanBean.getCompletionStatement());
        tv_file_count.setText(jobPlanBean.getAttachmentCount());
    }
}
