/*
 * Lists weekly reports, each with a week label, plan count, state label, three timestamps and a
 * bottom bar of edit, publish and delete actions. Row state comes from the item's status and
 * editable codes and from whether its teamId matches the current role's team in PELRIREXModel.
 * Clicks are not handled here: each is forwarded with the clicked view, position and item to the
 * OnItemChildClickListener, and the receiver tells actions apart by the view it is passed.
 */
package com.pelvolin.lighthouse.pelrirex.adapter.weeklyreport;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.interfaces.OnItemChildClickListener;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklyReportBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MWeeklyreportAdapter extends BaseRecyclerAdapter<WeeklyReportBean.DataBean> {

    /**
     * Optional; when null, no action view gets a click listener.
     */
    private OnItemChildClickListener<WeeklyReportBean.DataBean> onItemChildClickListener;

    public MWeeklyreportAdapter(OnItemChildClickListener<WeeklyReportBean.DataBean> onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.appoint_item_m_weeklyrepory;
    }


    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final WeeklyReportBean.DataBean data) {
        final TextView tvEdit = getView(holder, R.id.tv_edit);
        final TextView tvEdit2 = getView(holder, R.id.tv_edit2);
        final TextView tvPublish = getView(holder, R.id.tv_publish);
        final TextView tvDel = getView(holder, R.id.tv_del);
        TextView tvWeekTime = getView(holder, R.id.tv_week_time);
        TextView tvJobNum = getView(holder, R.id.tv_job_num);
        TextView tvState = getView(holder, R.id.tv_state);
        TextView tvCreateTime = getView(holder, R.id.tv_cretae_time);
        TextView tvPlanTime = getView(holder, R.id.tv_plan_time);
        TextView tvFinshTime = getView(holder, R.id.tv_finsh_time);
        View wfb = getView(holder, R.id.ll_bottom);
        View bottom_spil = getView(holder, R.id.bottom_spil);

        tvWeekTime.setText(data.weekTime);
        tvJobNum.setText(data.workPlanCount);
        // The bottom bar is made visible first because a recycled row may have hidden it; later
        // branches hide it again where needed.
        wfb.setVisibility(View.VISIBLE);
        //1=未发布 2=已完成 3=已发布
        if (data.status == 1) {
            tvState.setText("未发布工作计划");
            tvState.setTextColor(Color.parseColor("#F34545"));
            // Only unpublished reports show publish, delete and the bottom separator.
            tvPublish.setVisibility(View.VISIBLE);
            tvDel.setVisibility(View.VISIBLE);
            bottom_spil.setVisibility(View.VISIBLE);
            // An editable value of 0 hides the edit action, 1 labels it "编辑" (edit), and 2 labels
            // it "编辑完成情况" (edit completion); any other value leaves the edit view unchanged.
            if (data.editable == 0) {
                tvEdit.setVisibility(View.GONE);
            } else if (data.editable == 1) {
                tvEdit.setVisibility(View.VISIBLE);
                tvEdit.setText("编辑");
            } else if (data.editable == 2) {
                tvEdit.setVisibility(View.VISIBLE);
                tvEdit.setText("编辑完成情况");
            }

        } else if (data.status == 2) {
            tvState.setText("已完成");
            tvState.setTextColor(Color.parseColor("#78C978"));
            tvPublish.setVisibility(View.GONE);
            tvDel.setVisibility(View.GONE);
            bottom_spil.setVisibility(View.GONE);
            // For finished and published reports, editable 0 hides the whole bottom bar;
            // unpublished reports keep it for publish and delete.
            if (data.editable == 0) {
            wfb.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);
            } else if (data.editable == 1) {
                tvEdit.setVisibility(View.VISIBLE);
                tvEdit.setText("编辑");
            } else if (data.editable == 2) {
                tvEdit.setVisibility(View.VISIBLE);
                tvEdit.setText("编辑完成情况");
            }
        } else if (data.status == 3) {
            tvState.setText("已发布工作计划");
            tvState.setTextColor(Color.parseColor("#FFA041"));
            tvPublish.setVisibility(View.GONE);
            tvDel.setVisibility(View.GONE);
            bottom_spil.setVisibility(View.GONE);

            if (data.editable == 0) {
                wfb.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);
            } else if (data.editable == 1) {
                tvEdit.setVisibility(View.VISIBLE);
                tvEdit.setText("编辑");
            } else if (data.editable == 2) {
                tvEdit.setVisibility(View.VISIBLE);
                tvEdit.setText("编辑完成情况");
            }
        }else{
            // An unknown status only clears the label; colour and action visibility keep whatever
            // the view already had.
            tvState.setText("");
        }

        // Reports from another team never show delete or the bottom bar, whatever their status.
        // For example, status 1 with a foreign teamId shows the unpublished label but no actions.
        // The role bean and its teamId must be non-null here.
        if(!PELRIREXModel.getInstance().getRoleBean().teamId.equals(data.teamId)){
            tvDel.setVisibility(View.GONE);
            wfb.setVisibility(View.GONE);
        }
        // Missing or empty timestamps show "--" instead of a blank.
        tvCreateTime.setText(TextUtils.isEmpty(data.createDatetime)?"--":data.createDatetime);
        tvPlanTime.setText(TextUtils.isEmpty(data.releaseWorkPlanTime)?"--":data.releaseWorkPlanTime);
        tvFinshTime.setText(!TextUtils.isEmpty(data.releaseTime)?data.releaseTime:"--");

        // Position and data are captured when the row is bound, so each click reports the values
        // from that bind.
        if (onItemChildClickListener != null) {
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemChildClickListener.onItemChildClickListener(tvDel, position, data);
                }
            });

            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemChildClickListener.onItemChildClickListener(tvEdit, position, data);
                }
            });
                // tvEdit2 gets a listener here, but its visibility is never set in this method, so
                // it shows as the layout defines it.
                tvEdit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemChildClickListener.onItemChildClickListener(tvEdit2, position, data);
                }
            });

            tvPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemChildClickListener.onItemChildClickListener(tvPublish, position, data);
                }
            });
        }


    }
}
