/*
 * Binds exam summary cards with start and end dates, length and question counts, then chooses
 * between a score chart and a status badge. When examFlag is "2" the chart shows the user's score
 * against the pass score, and a retake through the fragment's startExamListDetail is offered while
 * attempts remain (examNum minus examNo above 0) and the end has not passed. For other flags a
 * badge compares the current time with the exam window: in progress, expired, or not started.
 * Visibility and click listeners are set in every branch because recycled rows would otherwise
 * keep the previous exam's state.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.widget.ExamCircleChart;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.GBXXExamListFragment;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class GBXXExamListAdapter extends BaseRecyclerAdapter<ExamListReply.DataBean> {
    /**
     * The hosting fragment handles the retake tap, so this adapter only decides when that tap is
     * allowed.
     */
    private GBXXExamListFragment fragment;

    public GBXXExamListAdapter(GBXXExamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_exam;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final ExamListReply.DataBean data) {
        final ExamCircleChart chartShow = getView(holder, R.id.chart_show);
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
        // The window is built with 0,0,0 for the start and 23,59,59 for the end, so comparisons
        // below run against those two instants and not the raw date values.
        long startTime = CalendarUtil.getCalendarWithTime(data.startTime, 0, 0, 0).getTimeInMillis();
        long endTime = CalendarUtil.getCalendarWithTime(data.endTime, 23, 59, 59).getTimeInMillis();

        if ("2".equals(data.examFlag)) {
            tvOther.setVisibility(View.GONE);
            rlCharShow.setVisibility(View.VISIBLE);
            chartShow.setProgress(data.userScore);
            chartShow.setPassScore(data.passScore);
            // Attempts left is the allowed count minus the attempts used: examNum 3 and examNo 1
            // give 2, shown as "剩余2次".
            int testAgainNumber = data.examNum - data.examNo;
            if (testAgainNumber > 0) {
                // Once the end instant is reached no retake is offered even with attempts left,
                // and the listener is cleared so a recycled row cannot start one.
                if (curTime >= endTime) {
                    tvExamAgain.setVisibility(View.GONE);
                    rlCharShow.setOnClickListener(null);
                } else {
                    tvExamAgain.setVisibility(View.VISIBLE);
                    tvExamAgain.setText(String.format("剩余%d次", testAgainNumber));
                    rlCharShow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The 1 passed here is the mode used for a retake.
                            fragment.startExamListDetail(data, 1);
                        }
                    });
                }
            } else {
                tvExamAgain.setVisibility(View.GONE);
                rlCharShow.setOnClickListener(null);
            }
        } else {
            // The start is inclusive and the end exclusive, so curTime equal to endTime falls into
            // the expired branch.
            if (curTime >= startTime && curTime < endTime) {
                tvOther.setVisibility(View.VISIBLE);
                rlCharShow.setVisibility(View.GONE);
                // setTextAppearance(int) exists only from API 23; older versions need the overload
                // that takes a Context.
                if (Build.VERSION.SDK_INT < 23) {
                    tvOther.setTextAppearance(holder.itemView.getContext(), R.style.TextStyle_White_Normal);
                } else {
                    tvOther.setTextAppearance(R.style.TextStyle_White_Normal);
                }
                // examFlag "1" shows "考试中"; any other flag here shows "正在\n进行" on two lines.
                tvOther.setText("1".equals(data.examFlag) ? "考试中" : "正在\n进行");
                tvOther.setBackgroundResource(R.drawable.dyjy_exam_red_shape);
            } else if (curTime >= endTime) {
                tvOther.setVisibility(View.VISIBLE);
                rlCharShow.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT < 23) {
                    tvOther.setTextAppearance(holder.itemView.getContext(), R.style.TextStyle_BlackLight_Normal);
                } else {
                    tvOther.setTextAppearance(R.style.TextStyle_BlackLight_Normal);
                }
                tvOther.setText("已过期");
                tvOther.setBackgroundResource(R.drawable.dyjy_exam_gray_shape);
            } else {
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
}
