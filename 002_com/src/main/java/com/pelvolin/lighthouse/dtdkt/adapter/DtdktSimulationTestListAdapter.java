/*
 * Binds each mock exam to a row with its name, creation time, an answered flag, and a start button
 * whose clicks pass the exam id to an optional OnStartExamClickListener. The flag label is reset
 * on every bind from a value cached on the view, so a recycled row never keeps another exam's
 * state.
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSimulationTestListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/***
 * 模拟考试列表
 */
public class DtdktSimulationTestListAdapter extends BaseRecyclerAdapter<DtdktSimulationTestListReply.DataBean> {
    /**
     * Read when a start button is clicked, so it may be set before or after the list is bound.
     */
    private OnStartExamClickListener onStartExamClickListener;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_simulation_test;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final DtdktSimulationTestListReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvStartExam = getView(holder, R.id.tv_start);
        TextView tvExamFlag = getView(holder, R.id.tv_exam_flag);

        tvTitle.setText(TextUtils.isEmpty(data.examName) ? "" : data.examName);
        tvTime.setText((!TextUtils.isEmpty(data.createDatetime)) ? data.createDatetime : "");

        tvStartExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStartExamClickListener != null) {
                    onStartExamClickListener.onStart(data.id);
                }
            }
        });
        // Only "1" changes the label. Any other value, null included, restores the label the
        // layout gave tv_exam_flag.
        Object defaultFlag = tvExamFlag.getTag(R.id.tv_exam_flag);
        // A view's first bind reaches this point before any setText on the flag, so the text
        // cached under the tv_exam_flag key is the layout's own. Later binds of the same recycled
        // view reuse that cached text.
        if (defaultFlag == null) {
            defaultFlag = tvExamFlag.getText().toString();
            tvExamFlag.setTag(R.id.tv_exam_flag, defaultFlag);
        }
        if ("1".equals(data.examFlag)) {
            tvExamFlag.setText("已答题");
        } else {
            tvExamFlag.setText((CharSequence) defaultFlag);
        }
    }

    public void setOnStartExamClickListener(OnStartExamClickListener onStartExamClickListener) {
        this.onStartExamClickListener = onStartExamClickListener;
    }

    public interface OnStartExamClickListener {
        void onStart(String examId);
    }
}
