/*
 * Lists simulation tests in recycler_item_dtdkt_simulation_test rows with name and creation time.
 * Tapping the start view reports the test's id through OnStartExamClickListener. A row whose
 * examFlag is "1" shows the answered label.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSimulationTestListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DtdktSimulationTestListAdapter extends BaseRecyclerAdapter<DtdktSimulationTestListReply.DataBean>{
    private OnStartExamClickListener onStartExamClickListener;
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_simulation_test;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, DtdktSimulationTestListReply.DataBean data) {
        TextView tvTitle = getView(holder,R.id.tv_title);
        TextView tvTime = getView(holder,R.id.tv_time);
        TextView tvStartExam = getView(holder,R.id.tv_start);
        TextView tvExamFlag=getView(holder,R.id.tv_exam_flag);
        tvTitle.setText(TextUtils.isEmpty(data.examName) ? "" : data.examName);
        tvTime.setText(!TextUtils.isEmpty(data.createDatetime) ? data.createDatetime : "");
        // The listener field is read at click time, so a listener set after binding still works.
        // With none set, the tap does nothing.
        tvStartExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStartExamClickListener != null) onStartExamClickListener.onStart(data.id);
            }
        });
        // The else branch clears the label so a recycled row does not keep a previous item's text.
        if("1".equals(data.examFlag))
        tvExamFlag.setText("已答题");
        else
        tvExamFlag.setText("");
    }

    /**
     * Replaces any earlier listener. Passing null turns the start taps off.
     */
    public void setOnStartExamClickListener(OnStartExamClickListener onStartExamClickListener) {
        this.onStartExamClickListener = onStartExamClickListener;
    }

    public interface OnStartExamClickListener{
        void onStart(String id);
    }
}
