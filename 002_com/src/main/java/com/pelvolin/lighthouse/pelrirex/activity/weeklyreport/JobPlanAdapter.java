/*
 * Binds each work plan entry to one row: the entry's content as the title, the person, and the
 * completion status, completion note and attachment count taken through the entry's getters.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.JobPlanReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class JobPlanAdapter extends BaseRecyclerAdapter<JobPlanReply.JobPlanBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_job_plan;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, JobPlanReply.JobPlanBean data) {
        TextView tv_title         = getView(holder, R.id.tv_title);
        TextView tv_name          = getView(holder, R.id.tv_name);
        TextView tv_job_finish    = getView(holder, R.id.tv_job_finish);
        TextView tv_note          = getView(holder, R.id.tv_note);
        TextView tv_file_count    = getView(holder, R.id.tv_file_count);


        tv_title.setText(data.content);
        tv_name.setText(data.person);
        tv_job_finish.setText(data.getCompletionStatus());
        tv_note.setText(data.getCompletionStatement());
        tv_file_count.setText(data.getAttachmentCount());


    }
}
