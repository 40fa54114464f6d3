/*
 * Binds sent supervision task rows: title, receiving unit, completion state and end date, with the
 * state colored by the complete flag.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.ParseException;

/**
 * 督察考核 - 问题交办Adapter
 */
public class AppointSuperviseSendListAdapter extends BaseRecyclerAdapter<SuperviseListBean.DatalistBean> {

    private boolean isShowLabel;

    public AppointSuperviseSendListAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_supervise_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final SuperviseListBean.DatalistBean data) {

        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvunit = (TextView) getView(holder, R.id.unit);
        TextView tvState = (TextView) getView(holder, R.id.tv_state);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        // The "" + prefix turns each value into a string for setText, so a null field shows as the
        // text "null".
        tvTitle.setText("" + data.title);
        tvunit.setText("接收单位：" + data.receiverName);
        tvState.setText("" + data.completeName);
        // A true complete picks the green color resource and false picks the primary color, the
        // same rule the list adapter uses in its unlabeled mode.
        if (data.complete) {
            tvState.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green));
        } else {
            tvState.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        }
        // On ParseException the trace is printed and the time view shows the label without a date.
        try {
            // The date text is whatever DateUtils.stringTimeToDate gives for endTime, placed after
            // the fixed 办结日期： label.
            tvTime.setText("办结日期：" + DateUtils.stringTimeToDate(data.endTime));
        } catch (ParseException e) {
            e.printStackTrace();
            tvTime.setText("办结日期：");
        }


    }
}
