/*
 * Renders each statistics record into an item_statistics_list row: the name with its real head
 * count, the team name, the resettlement housing completion time, the address and the state label.
 * Each field is blanked when the record is null, the field is null, or the field holds the literal
 * text "null", so a recycled row keeps no text from an earlier record.
 */
package com.pelvolin.lighthouse.pelrirex.activity.statistics;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.StatisticsBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class StatisticsListAdapter extends BaseRecyclerAdapter<StatisticsBean.DatalistBean> {

    private boolean isShowLabel;
    private OnCancelListener onCancelListener;

    public StatisticsListAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_statistics_list;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, StatisticsBean.DatalistBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvunit = getView(holder, R.id.unit);
        TextView tvState = getView(holder, R.id.tv_state);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tv_address = get(holder, R.id.tv_address);
        if (data != null && data.name != null && !"null".equals(data.name)) {
            // Example: a name of "X" with realNumber 12 shows "X(12人)".
            tvTitle.setText(data.name+"("+data.realNumber +"人)");
        } else {
            tvTitle.setText("");
        }
        if (data != null && data.teamName != null && !"null".equals(data.teamName)) {
            tvunit.setText(data.teamName);
        } else {
            tvunit.setText("");
        }

        if (data != null && data.completionTime != null && !"null".equals(data.completionTime)) {
            // The label prefix is added only when a time exists, so a missing time leaves the view
            // completely empty.
            tvTime.setText("安置房建成时间："+data.completionTime);
        } else {
            tvTime.setText("");
        }
        if (data != null && data.address != null && !"null".equals(data.address)) {
            tv_address.setText(data.address);
        } else {
            tv_address.setText("");
        }
        if (data != null && data.state_dict != null && !"null".equals(data.state_dict)) {
            tvState.setText(data.state_dict);
        } else {
            tvState.setText("");
        }
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface OnCancelListener {
        void onCancel(SuperviseListBean.DatalistBean bean);
    }
}
