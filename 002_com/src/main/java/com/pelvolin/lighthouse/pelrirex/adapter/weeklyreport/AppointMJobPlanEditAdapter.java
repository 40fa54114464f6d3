/*
 * Shows the same job-plan rows and actions as AppointMJobPlanAdapter, using the same item layout
 * but its own JobPlanInterface type. The difference is in editing: the AddJobPlanBody sent after
 * the dialog carries only the new content and person plus the plan id and weeklyId, leaving every
 * other body field at its default. Completion edits and confirmed deletions pass just the item id
 * to the callback.
 */
package com.pelvolin.lighthouse.pelrirex.adapter.weeklyreport;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.widget.TipsDialog;
import com.pelvolin.lighthouse.pelrirex.http.entity.AddJobPlanBody;
import com.pelvolin.lighthouse.pelrirex.http.entity.JobPlanReply;
import com.pelvolin.lighthouse.pelrirex.widget.AddJobPlanDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AppointMJobPlanEditAdapter extends BaseRecyclerAdapter<JobPlanReply.JobPlanBean> {

    /**
     * Must be non-null, since every click listener calls it directly.
     */
    private JobPlanInterface jobPlanInterface;

    public AppointMJobPlanEditAdapter(JobPlanInterface jobPlanInterface) {
        this.jobPlanInterface = jobPlanInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Shares this layout with AppointMJobPlanAdapter, so both depend on the same view ids.
        return R.layout.item_appoint_m_job_plan;
    }


    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final JobPlanReply.JobPlanBean data) {
        final TextView tvEditFinish = getView(holder, R.id.tv_edit_finish);
        final TextView tvDditJobplan = getView(holder, R.id.tv_edit_jobplan);
        final TextView tvDel = getView(holder, R.id.tv_del);


        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_name = getView(holder, R.id.tv_name);
        TextView tv_job_finish = getView(holder, R.id.tv_job_finish);
        TextView tv_note = getView(holder, R.id.tv_note);
        TextView tv_file_count = getView(holder, R.id.tv_file_count);

        tv_title.setText(data.content);
        tv_name.setText(data.person);
        tv_job_finish.setText(data.getCompletionStatus());
        tv_note.setText(data.getCompletionStatement());
        tv_file_count.setText(data.getAttachmentCount());
        tvEditFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jobPlanInterface.editFinish(data.id);
            }
        });
        tvDditJobplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens titled "编辑工作计划" (edit work plan) and prefilled with the item's
                // current content and person.
                new AddJobPlanDialog(holder.itemView.getContext(), "编辑工作计划", data.content, data.person, new AddJobPlanDialog.Submit() {
                    @Override
                    public void okClick(String content, String toName, AddJobPlanDialog dialog) {
                        // The body carries only these four fields, with weeklyId sent under the
                        // name temporaryId; nothing else from the item is copied.
                        AddJobPlanBody addJobPlanBody = new AddJobPlanBody();
                        addJobPlanBody.content = content;
                        addJobPlanBody.person = toName;
                        addJobPlanBody.temporaryId = data.weeklyId;
                        addJobPlanBody.id = data.id;
                        // The dialog is passed along and not dismissed here, so closing it is up
                        // to the callback.
                        jobPlanInterface.editJobPlan(addJobPlanBody,dialog);
                    }
                }).show();
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TipsDialog.instance(holder.itemView.getContext()).setContent("确定要删除该工作计划吗？").setIngerface(new TipsDialog.OnClickIngerface() {
                    @Override
                    public void okClick() {
                        // Runs only after the user confirms in the tips dialog.
                        jobPlanInterface.delJobPlan(data.id);
                    }
                }).show();
            }
        });





    }

    /**
     * Callbacks for the row actions; the adapter supplies only ids, or the edit body plus its
     * dialog.
     */
    public interface JobPlanInterface {
        void delJobPlan(String id);

        void editJobPlan(AddJobPlanBody jobPlan,AddJobPlanDialog addJobPlanDialog);
        void editFinish(String id);
    }


}
