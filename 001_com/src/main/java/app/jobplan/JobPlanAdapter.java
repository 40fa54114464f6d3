/*
 * Binds job-plan rows and turns three row buttons into calls on a JobPlanActionListener given at
 * construction: finish passes the plan id, delete passes it after a confirmation dialog, and edit
 * opens an AddJobPlanDialog prefilled with the plan's content and person. When that dialog
 * confirms, SubmitCallback builds an AddJobPlanBody from the new content and person plus every
 * other field copied from the bound item, and hands it to onSubmit together with the dialog. The
 * nested listener and callback reach the item and the adapter's listener through explicit
 * references to the objects that created them.
 */
package app.jobplan;

import android.view.View;
import android.widget.TextView;

import appoint.dialog.AddJobPlanDialog;
import com.zcolin.gui.ConfirmDialog2;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.AddJobPlanBody;
import com.pelvolin.lighthouse.pelrirex.http.entity.JobPlanReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class JobPlanAdapter extends BaseRecyclerAdapter<JobPlanReply.JobPlanBean> {

    /**
     * Callbacks for the three row actions; finish and delete carry only the plan id, while submit
     * carries the complete edited body.
     */
    public interface JobPlanActionListener{
        void onFinish(String id);
        void onSubmit(AddJobPlanBody addJobPlanBody, AddJobPlanDialog dialog);
        void onDelete(String id);
    }

    /**
     * Called directly on each click with no null check, so it must be non-null before any row
     * button is pressed.
     */
    private JobPlanActionListener listener;
    public JobPlanAdapter(JobPlanActionListener listener){
        this.listener = listener;
    }

    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final JobPlanReply.JobPlanBean item) {
        TextView editFinish = getView(holder, R.id.tv_edit_finish);
        TextView editJobPlan = getView(holder, R.id.tv_edit_jobplan);
        TextView delJobPlan = getView(holder, R.id.tv_del);
        TextView title = getView(holder, R.id.tv_title);
        TextView name = getView(holder, R.id.tv_name);
        TextView jobFinish = getView(holder, R.id.tv_job_finish);
        TextView note = getView(holder, R.id.tv_note);
        TextView fileCount = getView(holder, R.id.tv_file_count);
        title.setText(item.content);
        name.setText(item.person);
        jobFinish.setText(item.getCompletionStatus());
        note.setText(item.getCompletionStatement());
        fileCount.setText(item.getAttachmentCount());
        // New listeners are created on every bind and capture the current item, so a recycled row
        // always reports the id of the plan it now shows.
        editFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFinish(item.id);
            }
        });

        // The captured holder supplies the dialog's context, and the captured item supplies both
        // the prefill values and the fields copied on submit.
        editJobPlan.setOnClickListener(new EditClickListener(this, holder, item));

        delJobPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation uses the row's own context; only the onConfirm callback calls
                // onDelete, so nothing is deleted until the user confirms.
                ConfirmDialog2.create(holder.itemView.getContext())
                        .setMessage("确定要删除该工作计划吗？")
                        .setCallback(new ConfirmDialog2.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                listener.onDelete(item.id);
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_appoint_m_job_plan;
    }

    class EditClickListener implements View.OnClickListener{

        final JobPlanAdapter adapter;
        final BaseRecyclerAdapter.CommonHolder holder;
        final JobPlanReply.JobPlanBean item;

        EditClickListener(JobPlanAdapter adapter, BaseRecyclerAdapter.CommonHolder holder, JobPlanReply.JobPlanBean item){
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // The dialog title reads "edit work plan"; only content and person are editable here,
            // and all other plan fields pass through unchanged.
            String title = "编辑工作计划";
            String userName = item.person;
            AddJobPlanDialog dialog = new AddJobPlanDialog(holder.itemView.getContext(),
                                                           title,
                                                           item.content,
                                                           userName,
                                                           new SubmitCallback(this));
            dialog.show();
        }

        class SubmitCallback implements AddJobPlanDialog.JobPlanListener{

            final EditClickListener clickListener;

            SubmitCallback(EditClickListener clickListener){
                this.clickListener = clickListener;
            }

            @Override
            public void onConfirm(String content, String person, AddJobPlanDialog dialog) {
                AddJobPlanBody addJobPlanBody = new AddJobPlanBody();
                addJobPlanBody.content = content;
                addJobPlanBody.person = person;

                // Reads the item captured when the edit button was clicked, so the body always
                // describes the row that opened this dialog.
                JobPlanReply.JobPlanBean item = clickListener.item;
                // The plan's weeklyId is sent as temporaryId, while id stays the plan's own id, so
                // the request targets the existing plan within its weekly report.
                addJobPlanBody.temporaryId = item.weeklyId;
                addJobPlanBody.id = item.id;
                addJobPlanBody.completionStatus = item.completionStatus;
                addJobPlanBody.completionStatement = item.completionStatement;
                addJobPlanBody.discoverProblems = item.discoverProblems;
                addJobPlanBody.problems = item.problems;
                addJobPlanBody.solution = item.solution;
                addJobPlanBody.remarks = item.remarks;
                addJobPlanBody.attachmentCount = item.attachmentCount;
                addJobPlanBody.appAttachments = item.appAttachments;
                addJobPlanBody.lastWeekWorkPlanId = item.lastWeekWorkPlanId;
                // The dialog is handed on together with the body; this callback never dismisses it
                // itself.
                clickListener.adapter.listener.onSubmit(addJobPlanBody, dialog);
            }
        }
    }
}
