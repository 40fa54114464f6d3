/*
 * Renders exam list rows showing times, title, duration and question counts. Each row then shows
 * either a score chart or a status badge, chosen by the exam status and whether the user has sat
 * it. A chart click is forwarded to the listener registered through setOnClickGoTODetaiListener.
 * Every branch sets the visibility of both the badge and the chart, so recycled rows are fully
 * reset.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchOnlineExamListFragment;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamListReply;
import com.pelvolin.lighthouse.common.widget.ExamCircleChart;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 考试列表adapter
 */

public class DYJYExamListAdapter extends BaseRecyclerAdapter<ExamListReply.DataBean> {
    /**
     * This stays null until the setter is called; chart clicks are ignored while it is null.
     */
    private OnClickGoTODetaiListener onClickGoTODetaiListener;//跳转到详情
    private BJEBranchOnlineExamListFragment fragment;

    /**
     * The fragment is stored on the adapter for its lifetime.
     */
    public DYJYExamListAdapter(BJEBranchOnlineExamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_online_exam;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final ExamListReply.DataBean data) {
        ExamCircleChart chartShow = (ExamCircleChart) getView(holder, R.id.chart_show);//图表控件
        RelativeLayout rlCharShow = (RelativeLayout) getView(holder, R.id.rl_chart_show);//图表父控件
        TextView tvExamAgain = (TextView) getView(holder, R.id.tv_exam_again);//底部通过或不通过
        TextView tvOther = (TextView) getView(holder, R.id.chart_other);//是否在考试，考试是否结束
        TextView tvStartTime = (TextView) getView(holder, R.id.tv_time);//开始时间
        TextView tvEndTime = (TextView) getView(holder, R.id.tv_hour);//结束时间
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);//考试标题
        TextView tvTotaTime = (TextView) getView(holder, R.id.tv_total_time);//考试的总分钟
        TextView tvSingleNumber = (TextView) getView(holder, R.id.tv_single_num);//单选个数
        TextView tvMultiNumber = (TextView) getView(holder, R.id.tv_multi_num);//多选个数
        TextView tvJudgeNum = (TextView) getView(holder, R.id.tv_judge_num);//判断个数

        // The views are looked up before this check, so a null item only skips filling them and
        // leaves whatever the recycled row showed before.
        if (data == null) {
            return;
        }


        // Both timestamps go through CalendarUtil.getDate and are shown after a fixed label.
        tvStartTime.setText(String.format("开始时间%s", CalendarUtil.getDate(data.startTime)));
        tvEndTime.setText(String.format("结束时间%s", CalendarUtil.getDate(data.endTime)));
        tvTitle.setText(TextUtils.isEmpty(data.examName) ? "" : data.examName);
        // examLength is formatted with %s, so any type prints through its string form, followed by
        // the minutes unit.
        tvTotaTime.setText(String.format("%s分钟", data.examLength));
        tvSingleNumber.setText(String.valueOf(data.scount));
        tvMultiNumber.setText(String.valueOf(data.mcount));
        tvJudgeNum.setText(String.valueOf(data.jcount));

        // Status "1" means the exam is in progress. If the user has sat it, the score chart is
        // shown; if not, a red badge marks it as running.
        if ("1".equals(data.status)) {//进行中
            if (1 == data.isExam) {//已考过
                // Only an isPass value of exactly "1" counts as passed; null or any other value
                // shows the fail text.
                if ("1".equals(data.isPass)) {//通过
                    tvExamAgain.setText("通过");
                } else {
                    tvExamAgain.setText("未通过");
                }
                tvOther.setVisibility(View.GONE);
                rlCharShow.setVisibility(View.VISIBLE);
                // The chart receives both the user's score and the pass mark, so it can draw the
                // score against the threshold.
                chartShow.setProgress(data.userScore);//成绩进度
                chartShow.setPassScore(data.passScore);//及格分数
                // INVISIBLE keeps the label's space in the layout while it is hidden, unlike GONE.
                tvExamAgain.setVisibility(View.INVISIBLE);
                // The listener captures this row's data item, so a click opens the exam that was
                // bound here, even on a recycled view.
                rlCharShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onClickGoTODetaiListener) {
                            onClickGoTODetaiListener.goDetail(data);
                        }
                    }
                });//执行跳转
            } else {
                tvOther.setVisibility(View.VISIBLE);
                rlCharShow.setVisibility(View.GONE);
                // The setTextAppearance overload taking only a style id exists from API 23. Older
                // devices need the overload that also takes a Context.
                if (android.os.Build.VERSION.SDK_INT < 23) {
                    tvOther.setTextAppearance(holder.itemView.getContext(), R.style.TextStyle_White_Normal);
                } else {
                    tvOther.setTextAppearance(R.style.TextStyle_White_Normal);
                }
                // The newline splits the badge text over two lines to fit the round badge.
                tvOther.setText("正在\n进行");
                tvOther.setBackgroundResource(R.drawable.dyjy_exam_red_shape);
            }

        } else if ("2".equals(data.status)) {//过期
            if (1 == data.isExam) {//已考过
                if ("1".equals(data.isPass)) {//通过
                    tvExamAgain.setText("通过");
                } else {
                    tvExamAgain.setText("未通过");
                }
                tvOther.setVisibility(View.GONE);
                rlCharShow.setVisibility(View.VISIBLE);
                chartShow.setProgress(data.userScore);//成绩进度
                chartShow.setPassScore(data.passScore);//及格分数
                tvExamAgain.setVisibility(View.INVISIBLE);

                rlCharShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onClickGoTODetaiListener) {
                            onClickGoTODetaiListener.goDetail(data);
                        }
                    }
                });//执行跳转
            } else {
                tvOther.setVisibility(View.VISIBLE);
                rlCharShow.setVisibility(View.GONE);
                if (android.os.Build.VERSION.SDK_INT < 23) {
                    tvOther.setTextAppearance(holder.itemView.getContext(), R.style.TextStyle_BlackLight_Normal);
                } else {
                    tvOther.setTextAppearance(R.style.TextStyle_BlackLight_Normal);
                }
                tvOther.setText("已过期");
                tvOther.setBackgroundResource(R.drawable.dyjy_exam_gray_shape);
            }
        } else {//未开始

            // Any status other than "1" or "2", including null, falls here and is shown as not
            // started with a green badge. The isExam flag is ignored in this branch.
            tvOther.setVisibility(View.VISIBLE);
            rlCharShow.setVisibility(View.GONE);
            if (android.os.Build.VERSION.SDK_INT < 23) {
                tvOther.setTextAppearance(holder.itemView.getContext(), R.style.TextStyle_White_Normal);
            } else {
                tvOther.setTextAppearance(R.style.TextStyle_White_Normal);
            }
            tvOther.setText("未开始");
            tvOther.setBackgroundResource(R.drawable.dyjy_exam_green_shape);
        }

    }

    /**
     * Replaces any earlier listener; passing null turns off navigation from chart clicks.
     */
    public void setOnClickGoTODetaiListener(OnClickGoTODetaiListener onClickGoTODetaiListener) {
        this.onClickGoTODetaiListener = onClickGoTODetaiListener;

    }

    /**
     * Callback that receives the clicked exam item so the host can open its detail view.
     */
    public interface OnClickGoTODetaiListener {
        void goDetail(ExamListReply.DataBean item);

    }


}
