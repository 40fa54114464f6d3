/*
 * Binds supervision progress entries into item_quest_progress rows that show the submit time,
 * progress text, audit status and an edit button. The status passed to the constructor belongs to
 * the whole task. Together with the user's role from PELRIREXModel and each entry's own progress
 * and status, it decides whether the edit button shows. Tapping edit opens ProgressReportActivity
 * in edit mode for that entry's id.
 */
package app.appoint.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.activity.ProgressReportActivity;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseProgressBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 当前进度
 */

public class ProgressReportAdapter extends BaseRecyclerAdapter<SuperviseProgressBean.DatalistBean> {

    public ProgressReportAdapter(String status) {
        this.status = status;
    }

    /**
     * Task-level status; the value FINISH hides every edit button.
     */
    private String status;

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final SuperviseProgressBean.DatalistBean datalistBean) {
        TextView time = getView(holder, R.id.tv_time);
        time.setText(datalistBean.submitTime);
        TextView edit = getView(holder, R.id.tv_edit);
        TextView progress = getView(holder, R.id.tv_progress);
        // A blank or "null" progress clears the text, so a recycled row shows no old value.
        // "未完成" is shown in the primary colour and any other value in green.
        if(!TextUtils.isEmpty(datalistBean.progress) && !"null".equals(datalistBean.progress)){
            progress.setText("" + datalistBean.progress);
            if("未完成".equals(datalistBean.progress)){
                progress.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
            }else{
                progress.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green));
            }
        } else {
            progress.setText("");
        }
        // Edit shows only for village or first-secretary users, and only when the task is not
        // FINISH, the entry's progress is exactly 未完成 and the entry is not DRAFT. For example, a
        // village user sees edit on a non-draft 未完成 entry of an open task, but not on the same
        // entry once the task is FINISH.
        if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            if ("FINISH".equals(status) || !"未完成".equals(datalistBean.progress) || "DRAFT".equals(datalistBean.status)) {
                edit.setVisibility(View.GONE);
            } else {
                edit.setVisibility(View.VISIBLE);
            }
        } else {
            edit.setVisibility(View.GONE);
        }
        // Draft entries read 草稿, and any other entry shows its audit unit status label, a hyphen
        // and its audit unit. From here on this local shadows the status field, which is why the
        // task status is read above.
        TextView status = getView(holder, R.id.tv_status);
        if ("DRAFT".equals(datalistBean.status)) {
            status.setText("草稿");
        } else {
            status.setText(datalistBean.auditUnitStatus_dict + "-" + datalistBean.auditUnit);
        }
        // The listener is set even while edit is hidden. The extras id and isEdit=true tell
        // ProgressReportActivity which entry to open for editing.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(holder.viewParent.getContext(), ProgressReportActivity.class);
                intent.putExtra("id", datalistBean.id);
                intent.putExtra("isEdit", true);
                holder.viewParent.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_quest_progress;
    }
}
