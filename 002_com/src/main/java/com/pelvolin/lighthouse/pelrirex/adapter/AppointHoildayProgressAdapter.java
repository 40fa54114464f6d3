/*
 * Binds the approval steps of one process, one row per ApprovedProBean, showing the task name with
 * an outcome suffix, the creation time and the reviewer's opinion.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXApprovedProReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AppointHoildayProgressAdapter extends BaseRecyclerAdapter<PELRIREXApprovedProReply.ApprovedProBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_holiday_progress;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXApprovedProReply.ApprovedProBean data) {
        TextView bottom = getView(holder, R.id.bottom);
        ImageView ivIcon = getView(holder, R.id.iv_icon);
        TextView tvState = getView(holder, R.id.tv_state);
        TextView tvTime = getView(holder, R.id.tv_tiem);
        TextView tv_Name = getView(holder, R.id.tv_name);
        TextView tvBj = getView(holder, R.id.tv_bj);

        // The suffix comes from operations: "submit_0" appends "-不通过", "submit_1" "-通过",
        // "submit_3" "-办结". Any other value leaves the task name bare, so "submit_2" shows just
        // taskName. operations must be non-null because equals is called on it.
        String status = "";
        if (data.operations.equals("submit_0")) {
            status = "-不通过";
        }
        if (data.operations.equals("submit_1")) {
            status = "-通过";
        }
        if (data.operations.equals("submit_3")) {
            status = "-办结";
        }


        tvState.setText(data.taskName + status);
        tvTime.setText(data.createDatetime);
        tv_Name.setText(data.opinion);
    }
}
