/*
 * Binds weekly-report rows, showing the week, the plan count and three timestamps. It chooses the
 * state label, its colour and which action buttons appear from the item's status code (1, 2 or 3)
 * and editable code (0, 1 or 2). It then hides delete and the bottom bar for reports whose teamId
 * differs from the current role's team, read from the PELRIREXModel singleton. Clicks on delete,
 * edit, second edit and publish all go to one OnItemClickListener with the clicked view, the
 * position and the item, so the listener tells the actions apart by view.
 */
package app.jobplan;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklyReportBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import listener.OnItemClickListener;

public class WeeklyReportAdapter extends BaseRecyclerAdapter<WeeklyReportBean.DataBean> {

    /**
     * May be null; in that case no click handlers are attached to the row buttons.
     */
    private OnItemClickListener<WeeklyReportBean.DataBean> listener;

    public WeeklyReportAdapter(OnItemClickListener<WeeklyReportBean.DataBean> listener) {
        this.listener = listener;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final WeeklyReportBean.DataBean entity) {
        final TextView editTV = getView(holder, R.id.tv_edit);
        final TextView edit2TV = getView(holder, R.id.tv_edit2);
        final TextView publishTV = getView(holder, R.id.tv_publish);
        final TextView delTV = getView(holder, R.id.tv_del);
        TextView weekTimeTV = getView(holder, R.id.tv_week_time);
        TextView jobNumTV = getView(holder, R.id.tv_job_num);
        TextView stateTV = getView(holder, R.id.tv_state);
        TextView createTimeTV = getView(holder, R.id.tv_cretae_time);
        TextView planTimeTV = getView(holder, R.id.tv_plan_time);
        TextView finshTimeTV = getView(holder, R.id.tv_finsh_time);
        View llBottom = getView(holder, R.id.ll_bottom);
        View bottom_spil = getView(holder, R.id.bottom_spil);

        weekTimeTV.setText(entity.weekTime);
        jobNumTV.setText(entity.workPlanCount);
        // Reset on each bind because rows are recycled and later branches may set the bar to GONE;
        // without this, a row that once hid its bar would stay hidden.
        llBottom.setVisibility(View.VISIBLE);
        // Status 1 is the unpublished-plan state, shown in red with publish, delete and the
        // divider visible. Editable 0 hides only the edit button, so publish and delete remain.
        // Editable 1 shows it as plain edit, and editable 2 shows it as edit of completion status.
        if (entity.status == 1) {
            stateTV.setText("未发布工作计划");
            stateTV.setTextColor(Color.parseColor("#F34545"));
            publishTV.setVisibility(View.VISIBLE);
            delTV.setVisibility(View.VISIBLE);
            bottom_spil.setVisibility(View.VISIBLE);
            if (entity.editable == 0) {
                editTV.setVisibility(View.GONE);
            } else if (entity.editable == 1) {
                editTV.setVisibility(View.VISIBLE);
                editTV.setText("编辑");
            } else if (entity.editable == 2) {
                editTV.setVisibility(View.VISIBLE);
                editTV.setText("编辑完成情况");
            }
        } else if (entity.status == 2) {
            stateTV.setText("已完成");
            stateTV.setTextColor(Color.parseColor("#78C978"));
            publishTV.setVisibility(View.GONE);
            delTV.setVisibility(View.GONE);
            bottom_spil.setVisibility(View.GONE);
            if (entity.editable == 0) {
                llBottom.setVisibility(View.GONE);
                editTV.setVisibility(View.GONE);
            } else if (entity.editable == 1) {
                editTV.setVisibility(View.VISIBLE);
                editTV.setText("编辑");
            } else if (entity.editable == 2) {
                editTV.setVisibility(View.VISIBLE);
                editTV.setText("编辑完成情况");
            }
        } else if (entity.status == 3) {
            stateTV.setText("已发布工作计划");
            stateTV.setTextColor(Color.parseColor("#FFA041"));
            publishTV.setVisibility(View.GONE);
            delTV.setVisibility(View.GONE);
            bottom_spil.setVisibility(View.GONE);

            if (entity.editable == 0) {
                llBottom.setVisibility(View.GONE);
                editTV.setVisibility(View.GONE);
            } else if (entity.editable == 1) {
                editTV.setVisibility(View.VISIBLE);
                editTV.setText("编辑");
            } else if (entity.editable == 2) {
                editTV.setVisibility(View.VISIBLE);
                editTV.setText("编辑完成情况");
            }
        } else {
            stateTV.setText("");
        }
        //非本团队的周报隐藏删除及底部操作栏
        if(!PELRIREXModel.getInstance().getRoleBean().teamId.equals(entity.teamId)){
            delTV.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing time shows as "--".
        createTimeTV.setText(TextUtils.isEmpty(entity.createDatetime) ? "--" : entity.createDatetime);
        planTimeTV.setText(TextUtils.isEmpty(entity.releaseWorkPlanTime) ? "--" : entity.releaseWorkPlanTime);
        finshTimeTV.setText(TextUtils.isEmpty(entity.releaseTime) ? "--" : entity.releaseTime);

        if (listener != null) {
            delTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(delTV, position, entity);
                }
            });
            editTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(editTV, position, entity);
                }
            });
            // The second edit button gets a handler here, although no status branch changes its
            // visibility; the layout decides whether it shows.
            edit2TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(edit2TV, position, entity);
                }
            });
            publishTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(publishTV, position, entity);
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.appoint_item_m_weeklyrepory;
    }

}
