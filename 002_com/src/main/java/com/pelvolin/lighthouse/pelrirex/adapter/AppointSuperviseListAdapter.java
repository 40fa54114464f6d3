/*
 * Binds supervision task rows in one of two modes, fixed at construction. With the label flag off,
 * a row shows the title, the dispatching unit, a completion state colored green or primary, and
 * the end date. With the flag on, drafts get a red prefix on the title, the unit line names the
 * receiver, the state text is emptied and the cancel view forwards the item to the listener
 * registered through setOnCancelListener.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.ParseException;

/**
 * 督察考核 - 问题交办Adapter
 */
public class AppointSuperviseListAdapter extends BaseRecyclerAdapter<SuperviseListBean.DatalistBean> {

    /**
     * Set once in the constructor; selects which of the two binding branches runs for every row.
     */
    private boolean isShowLabel;
    /**
     * Read when a cancel view is clicked in label mode, not when the row is bound.
     */
    private OnCancelListener onCancelListener;

    public AppointSuperviseListAdapter(boolean isShowLabel) {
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
        TextView tv_cancel_super = (TextView) get(holder, R.id.tv_cancel_super);
        if (!isShowLabel) {
            tv_cancel_super.setVisibility(View.GONE);
            tvTitle.setText("" + data.title);

            // A null or literal "null" teamName leaves only the label. For example, teamName "X"
            // gives "派单单位：X".
            if (data != null && data.teamName != null && !"null".equals((data.teamName))) {

                tvunit.setText("派单单位：" + data.teamName);
            } else {
                tvunit.setText("派单单位：");
            }
            // A true complete picks the green color resource and false picks the primary color.
            // The text itself comes from completeName.
            if (data.complete) {
                tvState.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green));
            } else {
                tvState.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
            }
            tvState.setText("" + data.completeName);
            if (data != null && data.endTime != null && !"null".equals((data.endTime))) {
                try {
                    // The end date comes from DateUtils.stringTimeToDate. A ParseException prints
                    // the trace and leaves only the label.
                    tvTime.setText("办结日期：" + DateUtils.stringTimeToDate(data.endTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                    tvTime.setText("办结日期：");
                }
            }
        } else {
            //0草稿 1发布
            if (data.status.equals("0")) {
                // The prefix "[草稿] " is five characters long. The span covers indices 0 to 3, so
                // only the bracketed draft tag is red while the space and the title keep the
                // default color.
                SpannableStringBuilder style = new SpannableStringBuilder("[草稿] " + data.title);
                style.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(style);
                tv_cancel_super.setVisibility(View.GONE);
            } else {
                tv_cancel_super.setVisibility(View.GONE);
                if (data != null && data.title != null && !"null".equals((data.title))) {
                    tvTitle.setText("" + data.title);
                } else {
                    tvTitle.setText("");
                }
            }
            // In this mode the unit line names the receiving unit, falling back to the bare label
            // for null or literal "null".
            if (data != null && data.receiverName != null && !"null".equals((data.receiverName))) {
                tvunit.setText("接收单位：" + data.receiverName);
            } else {
                tvunit.setText("接收单位：");
            }
            if (data != null && data.endTime != null && !"null".equals((data.endTime))) {
                try {
                    tvTime.setText("办结日期：" + DateUtils.stringTimeToDate(data.endTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                    tvTime.setText("办结日期：");
                }
            } else {
                // Here a missing end date still rewrites the view with the bare label, so a
                // recycled row drops its old date.
                tvTime.setText("办结日期：");
            }
            // The state text is emptied in this mode so a recycled row does not keep a completion
            // label.
            tvState.setText("");
            // The listener field is read at click time, so a listener set after binding still
            // receives the click.
            tv_cancel_super.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelListener.onCancel(data);
                }
            });
        }


    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface OnCancelListener {
        void onCancel(SuperviseListBean.DatalistBean s);
    }
}
