/*
 * Binds exam entries into cards and picks one of four states per row from examFlag and the current
 * clock: taken, in progress, expired, or not yet started. Taken exams show a score chart against
 * the pass mark and, while attempts and time remain, let a tap on the chart ask the owning
 * fragment to open the exam again. The other states show a coloured text badge instead.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.widget.ExamCircleChart;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYExamListFragment;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DYJYExamListAdapter extends BaseRecyclerAdapter<ExamListReply.DataBean> {
    private DYJYExamListFragment fragment;

    public DYJYExamListAdapter(DYJYExamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_exam;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final ExamListReply.DataBean data) {
        ExamCircleChart chartShow = getView(holder, R.id.chart_show);
        RelativeLayout rlCharShow = getView(holder, R.id.rl_chart_show);
        TextView tvExamAgain = getView(holder, R.id.tv_exam_again);
        TextView tvOther = getView(holder, R.id.chart_other);
        TextView tvStartTime = getView(holder, R.id.tv_time);
        TextView tvEndTime = getView(holder, R.id.tv_hour);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTotaTime = getView(holder, R.id.tv_total_time);
        TextView tvSingleNumber = getView(holder, R.id.tv_single_num);
        TextView tvMultiNumber = getView(holder, R.id.tv_multi_num);

        tvStartTime.setText(String.format("开始时间 %s", CalendarUtil.getDate(data.startTime)));
        tvEndTime.setText(String.format("结束时间 %s", CalendarUtil.getDate(data.endTime)));
        tvTitle.setText(data.unifiedName);
        tvTotaTime.setText(String.format("%s分钟", data.examLength));
        tvSingleNumber.setText(String.valueOf(data.radioCount));
        tvMultiNumber.setText(String.valueOf(data.checkboxCount));

        long curTime = System.currentTimeMillis();
        // The window runs from 00:00:00 on the start date to 23:59:59 on the end date, so an exam
        // ending on a given day stays open for all of that day.
        long startTime = CalendarUtil.getCalendarWithTime(data.startTime, 0, 0, 0).getTimeInMillis();
        long endTime = CalendarUtil.getCalendarWithTime(data.endTime, 23, 59, 59).getTimeInMillis();

        // A taken exam is handled before the clock checks, so it never shows a badge even while
        // its window is open.
        if ("2".equals(data.examFlag)) {  //  2.已考试
            tvOther.setVisibility(View.GONE);
            rlCharShow.setVisibility(View.VISIBLE);
            chartShow.setProgress(data.userScore);  //成绩
            chartShow.setPassScore(data.passScore);   //及格分

            // Remaining attempts are allowed count minus attempts used; e.g. examNum 3 and examNo
            // 1 show "剩余2次", and the retake tap exists only while that is positive and the window
            // has not closed.
            int lastNum = data.examNum - data.examNo;  //剩余考试次数
            if (lastNum > 0 && curTime < endTime) {
                tvExamAgain.setVisibility(View.VISIBLE);
                tvExamAgain.setText(String.format("剩余%d次", lastNum));
                rlCharShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.startExamListDetail(data, 1);
                    }
                });
            } else {
                tvExamAgain.setVisibility(View.GONE);
                // Clearing the listener matters because a recycled row may still carry a retake
                // listener from another exam.
                rlCharShow.setOnClickListener(null);
            }
        } else if (curTime >= startTime && curTime < endTime) {   //考试
            tvOther.setVisibility(View.VISIBLE);
            rlCharShow.setVisibility(View.GONE);
            // Below API 23 the Context overload of setTextAppearance is used, since the
            // single-argument form is absent there.
            if (Build.VERSION.SDK_INT < 23) {
                tvOther.setTextAppearance(holder.itemView.getContext(), R.style.TextStyle_White_Normal);
            } else {
                tvOther.setTextAppearance(R.style.TextStyle_White_Normal);
            }
            // Inside the window, examFlag "1" picks one badge text and any other value the
            // two-line alternative.
            tvOther.setText("1".equals(data.examFlag) ? "考试中" : "正在\n进行");
            tvOther.setBackgroundResource(R.drawable.dyjy_exam_red_shape);
        } else if (curTime >= endTime) {   //过期
            tvOther.setVisibility(View.VISIBLE);
            rlCharShow.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT < 23) {
                tvOther.setTextAppearance(holder.itemView.getContext(), R.style.TextStyle_BlackLight_Normal);
            } else {
                tvOther.setTextAppearance(R.style.TextStyle_BlackLight_Normal);
            }
            tvOther.setText("已过期");
            tvOther.setBackgroundResource(R.drawable.dyjy_exam_gray_shape);
        } else {   //未开始
            tvOther.setVisibility(View.VISIBLE);
            rlCharShow.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT < 23) {
                tvOther.setTextAppearance(holder.itemView.getContext(), R.style.TextStyle_White_Normal);
            } else {
                tvOther.setTextAppearance(R.style.TextStyle_White_Normal);
            }
            tvOther.setText("未开始");
            tvOther.setBackgroundResource(R.drawable.dyjy_exam_green_shape);
        }
    }
}
