/*
 * Lists the progress reports of one supervised question: submit time, progress text coloured by
 * completion, a status label, and an edit button that opens ProgressReportActivity in edit mode.
 * Whether the edit button shows depends on the question status passed to the constructor, the
 * current role from PELRIREXModel, and each item's progress and status.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.ProgressReportActivity;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseProgressBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ZDFPQuestionProgressAdapter extends BaseRecyclerAdapter<SuperviseProgressBean.DatalistBean> {
    /**
     * Status of the whole question, fixed for the adapter's life. The value "FINISH" hides the
     * edit button on every row.
     */
    private String qStatus;

    public ZDFPQuestionProgressAdapter(String qStatus) {
        this.qStatus = qStatus;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_quest_progress;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final SuperviseProgressBean.DatalistBean data) {
        TextView tv_time = getView(holder, R.id.tv_time);
        tv_time.setText(data.submitTime);

        TextView tv_edit = getView(holder, R.id.tv_edit);
        TextView tv_progress = getView(holder, R.id.tv_progress);
        // With empty or "null" progress the text is cleared, so a recycled row shows no old value.
        if(!TextUtils.isEmpty(data.progress) && !"null".equals(data.progress)){
            tv_progress.setText(""+data.progress);
            // Progress "未完成" (not completed) gets the primary colour; any other non-empty value
            // gets green.
            if("未完成".equals(data.progress)){
                tv_progress.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
            }else{
                tv_progress.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green));
            }
        } else {
            tv_progress.setText("");
        }


        // Only village or first-secretary roles can see the edit button, and only on a non-draft
        // report still marked "未完成" in an unfinished question. A null progress counts as not
        // "未完成", so its button is hidden.
        if(PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()){
            if("FINISH".equals(qStatus)|| !"未完成".equals(data.progress) || "DRAFT".equals(data.status)){
                tv_edit.setVisibility(View.GONE);
            }else{
                tv_edit.setVisibility(View.VISIBLE);
            }

        }else{
            tv_edit.setVisibility(View.GONE);
        }

        TextView tv_status = getView(holder, R.id.tv_status);
        // Drafts show "草稿"; other reports join auditUnitStatus_dict and auditUnit with a hyphen,
        // so a null field appears as the text "null".
        if("DRAFT".equals(data.status)){
            tv_status.setText("草稿");
        }else{
            tv_status.setText(data.auditUnitStatus_dict + "-" + data.auditUnit);
        }
        // The listener is attached on every bind but can only be clicked while the button is
        // visible. It passes the report id with isEdit set to true.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(holder.viewParent.getContext(), ProgressReportActivity.class);
                intent.putExtra("id", data.id);//进展反馈ID
                intent.putExtra("isEdit", true);
                holder.viewParent.getContext().startActivity(intent);
            }
        });
    }
}
