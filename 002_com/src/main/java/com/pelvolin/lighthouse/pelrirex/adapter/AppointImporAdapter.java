/*
 * Binds important-issue rows, one per ImportantissuesBean.DatalistBean, showing question text,
 * audit unit, last fill time, progress and a status badge. Every text field treats null, empty, or
 * the literal string "null" as blank. Such a field is explicitly set to "" instead of being
 * skipped, so a recycled holder never keeps the previous row's text. The status picks only the
 * badge background, and the badge text is always status_dict.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.ImportantissuesBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AppointImporAdapter extends BaseRecyclerAdapter<ImportantissuesBean.DatalistBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_help_imquestion;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ImportantissuesBean.DatalistBean data) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_type = getView(holder, R.id.tv_type);
        TextView tv_update = getView(holder, R.id.tv_update);
        TextView tv_state = getView(holder, R.id.tv_state);
        TextView tv_progress = getView(holder, R.id.tv_progress);
        ProgressBar progressBar = getView(holder, R.id.progressBar);
        // The literal "null" check matters because a server value of "null" would otherwise be
        // shown as the word itself.
        if (!TextUtils.isEmpty(data.questionContent) && !"null".equals(data.questionContent)) {
            tv_title.setText(data.questionContent);
        } else {
            tv_title.setText("");
        }
        if (!TextUtils.isEmpty(data.auditUnit) && !"null".equals(data.auditUnit)) {
            tv_type.setText(data.auditUnit);
        } else {
            tv_type.setText("");
        }
        if (!TextUtils.isEmpty(data.lastFillTime) && !"null".equals(data.lastFillTime)) {
            tv_update.setText(data.lastFillTime);
        } else {
            tv_update.setText("");
        }
        // 未完成 is shown in colorPrimary and any other progress in green. With no progress, the text
        // is cleared.
        if (!TextUtils.isEmpty(data.progress) && !"null".equals(data.progress)) {
            tv_progress.setText("" + data.progress);
            if ("未完成".equals(data.progress)) {
                tv_progress.setTextColor(holder.itemView.getResources().getColor(R.color.colorPrimary));
            } else {
                tv_progress.setTextColor(holder.itemView.getResources().getColor(R.color.green));
            }
        } else {
            tv_progress.setText("");
        }

        // With a blank status the badge is left untouched, so it keeps whatever text and
        // background the recycled holder last had.
        if (!TextUtils.isEmpty(data.status) && !"null".equals(data.status)) {
            // NOPROGRESS also clears tv_update, overriding the lastFillTime written above, so such
            // rows show no update time.
            if ("NOPROGRESS".equals(data.status)) {
                tv_state.setText("" + data.status_dict);
                tv_state.setBackgroundResource(R.drawable.bg_exam_opration_shape);
                tv_update.setText("");

            }
            if ("DRAFT".equals(data.status)) {
                //"草稿"
                tv_state.setText("" + data.status_dict);
                tv_state.setBackgroundResource(R.drawable.bg_exam_opration_shape);
            }
            if ("ING".equals(data.status)) {
                //审批中
                tv_state.setText("" + data.status_dict);
                tv_state.setBackgroundResource(R.drawable.appoint_shape_orange);
            }
            if ("BACK".equals(data.status)) {
                //被退回
                tv_state.setText("" + data.status_dict);
                tv_state.setBackgroundResource(R.drawable.bg_exam_opration_shape);
            }
            if ("FINISH".equals(data.status)) {
                //审批完成
                tv_state.setText("" + data.status_dict);
                tv_state.setBackgroundResource(R.drawable.appoint_shape_green);
            }
            if ("NOT_AUDIT".equals(data.status)) {
                //不需要审批
                tv_state.setText("" + data.status_dict);
                tv_state.setBackgroundResource(R.drawable.appoint_shape_green);
            }


            // This runs whether or not status matched one of the known values, so an unrecognised
            // status still shows status_dict, on the background left from the holder's previous
            // row.
            tv_state.setText("" + data.status_dict);
        }
    }
}
