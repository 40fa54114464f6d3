/*
 * Binds online exam items to RecyclerView rows through BaseRecyclerAdapter. setUpData first fills
 * the fixed fields, then uses the item's status string and isExam flag to choose between a score
 * chart and a coloured text badge. A taken exam (isExam 1) with status "1" or "2" shows the chart
 * with the user's score against the pass score. Tapping that chart hands the item to the listener
 * registered through setOnClickGoTODetaiListener. Otherwise the badge reads in progress (status
 * "1"), expired ("2") or not started (any other value).
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.widget.ExamCircleChart;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixOnlineExamListFragment;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DYJYExamListAdapter extends BaseRecyclerAdapter<ExamListReply.DataBean> {

    /**
     * Optional callback for chart taps. It stays null until setOnClickGoTODetaiListener is called,
     * and each tap checks it at click time, so the listener may be set before or after rows are
     * bound.
     */
    private OnClickGoTODetaiListener  onClickGoTODetaiListener;

    /**
     * Fragment passed to the constructor; setUpData does not read it.
     */
    private NewBrisaNixOnlineExamListFragment fragment;

    public DYJYExamListAdapter(NewBrisaNixOnlineExamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses this one layout whatever the view type, so all ids looked up in setUpData
        // must exist in it.
        return R.layout.recycler_item_online_exam;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final ExamListReply.DataBean data) {
        ExamCircleChart         chartShow  = (ExamCircleChart) getView(holder, R.id.chart_show);
        RelativeLayout          rlCharShow = (RelativeLayout) getView(holder, R.id.rl_chart_show);
        TextView                tvExamAgain        = (TextView) getView(holder,R.id.tv_exam_again);
        TextView                tvOther    = (TextView) getView(holder, R.id.chart_other);
        TextView                tvStartTime  = (TextView) getView(holder, R.id.tv_time);
        TextView                tvEndTime      = (TextView) getView(holder, R.id.tv_hour);
        TextView                tvTitle       = (TextView) getView(holder, R.id.tv_title);
        TextView tvTotaTime         = (TextView) getView(holder, R.id.tv_total_time);
        TextView tvSingleNumber      = (TextView) getView(holder, R.id.tv_single_num);
        TextView tvMultiNumber  = (TextView) getView(holder, R.id.tv_multi_num);
        TextView tvJudgeNum = (TextView) getView(holder, R.id.tv_judge_num);

        if (data == null) {
            return;
        }
        // Start and end timestamps are formatted by CalendarUtil.getDate and placed after fixed
        // labels. The exam length gets a minutes suffix, so 45 shows as "45分钟".
        tvStartTime.setText(String.format("开始时间%s",CalendarUtil.getDate(data.startTime)));
        tvEndTime.setText(String.format("结束时间%s",CalendarUtil.getDate(data.endTime)));
        tvTitle.setText(TextUtils.isEmpty(data.examName) ? "" : data.examName);
        tvTotaTime.setText(String.format("%s分钟", data.examLength));
        // String.valueOf makes the question counts text, because passing an int straight to
        // setText would be read as a string resource id.
        tvSingleNumber.setText(String.valueOf(data.scount));
        tvMultiNumber.setText(String.valueOf(data.mcount));
        tvJudgeNum.setText(String.valueOf(data.jcount));

        // Status "1": a taken exam shows the score chart, an untaken one shows the red in-progress
        // badge.
        if ("1".equals(data.status)) {
            // isExam 1 selects the chart. Both visibilities are set on every bind because rows are
            // recycled and may have shown the badge before.
            if (1 == data.isExam) {
                // isPass is compared as a string, so any value other than "1", including null,
                // gets the not-passed label.
                if ("1".equals(data.isPass)) {
                    tvExamAgain.setText("通过");
                } else {
                    tvExamAgain.setText("未通过");
                }
                tvOther.setVisibility(View.GONE);
                rlCharShow.setVisibility(View.VISIBLE);
                // The chart receives both the user's score and the pass score.
                chartShow.setProgress(data.userScore);
                chartShow.setPassScore(data.passScore);
                // INVISIBLE rather than GONE keeps the pass/fail label's space in the layout while
                // it is not shown.
                tvExamAgain.setVisibility(View.INVISIBLE);
                // A fresh listener is attached on each bind, so a tap reports the item currently
                // bound to this recycled row rather than an earlier one.
                rlCharShow.setOnClickListener(new  View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if (onClickGoTODetaiListener != null){
                            onClickGoTODetaiListener.goDetail(data);
                        }
                    }
                });

            } else {
                tvOther.setVisibility(View.VISIBLE);
                rlCharShow.setVisibility(View.GONE);
                // The single-argument setTextAppearance exists only from API 23 (M); older devices
                // need the overload that takes a Context.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    tvOther.setTextAppearance(holder.itemView
                            .getContext(), R.style.TextStyle_White_Normal);
                } else {
                    tvOther.setTextAppearance(R.style.TextStyle_White_Normal);
                }
                // White text on a red shape, with the label split over two lines by the line
                // break.
                tvOther.setText("正在\n进行");
                tvOther.setBackgroundResource(R.drawable.dyjy_exam_red_shape);
            }

        } else if ("2".equals(data.status)) {
            if (1 == data.isExam) {
                if ("1".equals(data.isPass)) {
                    tvExamAgain.setText("通过");
                } else {
                    tvExamAgain.setText("未通过");
                }
                tvOther.setVisibility(View.GONE);
                rlCharShow.setVisibility(View.VISIBLE);
                chartShow.setProgress(data.userScore);
                chartShow.setPassScore(data.passScore);
                tvExamAgain.setVisibility(View.INVISIBLE);
                rlCharShow.setOnClickListener(new  View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if (onClickGoTODetaiListener != null){
                            onClickGoTODetaiListener.goDetail(data);
                        }
                    }
                });
            } else {
                // Untaken exam with status "2": grey text style on a grey shape with the expired
                // label.
                tvOther.setVisibility(View.VISIBLE);
                rlCharShow.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    tvOther.setTextAppearance(holder.itemView
                            .getContext(), R.style.TextStyle_BlackLight_Normal);
                } else {
                    tvOther.setTextAppearance(R.style.TextStyle_BlackLight_Normal);
                }
                tvOther.setText("已过期");
                tvOther.setBackgroundResource(R.drawable.dyjy_exam_gray_shape);
            }
        } else {
            // Any other status, including null, since equals is called on the literals, shows the
            // green not-started badge without checking isExam.
            tvOther.setVisibility(View.VISIBLE);
            rlCharShow.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                tvOther.setTextAppearance(holder.itemView
                        .getContext(), R.style.TextStyle_White_Normal);
            } else {
                tvOther.setTextAppearance(R.style.TextStyle_White_Normal);
            }
            tvOther.setText("未开始");
            tvOther.setBackgroundResource(R.drawable.dyjy_exam_green_shape);
        }


    }
    /**
     * Replaces any earlier listener; passing null turns chart taps into no-ops.
     */
    public void setOnClickGoTODetaiListener (DYJYExamListAdapter.OnClickGoTODetaiListener onClickGoTODetaiListener){
        this.onClickGoTODetaiListener = onClickGoTODetaiListener;
    }
    /**
     * Callback that receives the bound item when its score chart is tapped.
     */
    public interface OnClickGoTODetaiListener {

        public void goDetail(ExamListReply.DataBean bean);

    }
}
