/*
 * Lists exams with their start and end times, name, duration and question counts. It then chooses
 * a status area for each row from the status code and from whether the user has taken the exam.
 * Taken exams in status 1 or 2 show a score chart against the pass mark, and taps on it go to an
 * optional listener. Untaken exams show a colored chip reading in progress, expired or not
 * started.
 */
package app.adapter3;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.brisanix.fragment.ExamListFragment;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.widget.ExamCircleChart;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 考试列表适配器
 */
public class ExamListAdapter extends BaseRecyclerAdapter<ExamListReply.DataBean> {
    private ExamListFragment actionHandler;
    /**
     * Optional; while it is null, taps on the score chart do nothing.
     */
    private OnExamClickListener listener;

    public ExamListAdapter(ExamListFragment actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_online_exam;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final ExamListReply.DataBean bean) {
        ExamCircleChart chartShow = (ExamCircleChart) getView(holder, R.id.chart_show);
        RelativeLayout rlShowChart = (RelativeLayout) getView(holder, R.id.rl_chart_show);
        TextView tvexamagain = (TextView) getView(holder, R.id.tv_exam_again);
        TextView chartOther = (TextView) getView(holder, R.id.chart_other);
        TextView tvBeginTime = (TextView) getView(holder, R.id.tv_time);
        TextView tvEndTime = (TextView) getView(holder, R.id.tv_hour);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTotalTime = (TextView) getView(holder, R.id.tv_total_time);
        TextView tvSingleNum = (TextView) getView(holder, R.id.tv_single_num);
        TextView tvMultiNum = (TextView) getView(holder, R.id.tv_multi_num);
        TextView tvJudgeNum = (TextView) getView(holder, R.id.tv_judge_num);
        // A null item returns after the views are looked up, leaving the row's content as it was
        // last bound.
        if (bean == null) return;
        tvBeginTime.setText(String.format("开始时间%s", DateUtil.formatDate(bean.startTime)));
        tvEndTime.setText(String.format("结束时间%s", DateUtil.formatDate(bean.endTime)));
        tvTitle.setText(TextUtils.isEmpty(bean.examName) ? "" : bean.examName);
        // examLength is printed through %s and followed by the minutes suffix.
        tvTotalTime.setText(String.format("%s分钟", bean.examLength));
        // Single-choice, multiple-choice and judgement question counts, shown as plain numbers.
        tvSingleNum.setText(String.valueOf(bean.scount));
        tvMultiNum.setText(String.valueOf(bean.mcount));
        tvJudgeNum.setText(String.valueOf(bean.jcount));
        // Status "1" is the state the chip labels as in progress and "2" the expired state; any
        // other value, null included, counts as not started.
        if ("1".equals(bean.status)) {
            // isExam 1 means the user has a result: the chip is hidden and the chart shows
            // userScore against passScore.
            if (1 == bean.isExam) {
                if ("1".equals(bean.isPass)) {
                    tvexamagain.setText("通过");
                } else {
                    tvexamagain.setText("未通过");
                }
                chartOther.setVisibility(View.GONE);
                rlShowChart.setVisibility(View.VISIBLE);
                chartShow.setProgress(bean.userScore);
                chartShow.setPassScore(bean.passScore);
                // The pass or fail text above is set, but the view is made INVISIBLE, so it keeps
                // its space without showing.
                tvexamagain.setVisibility(View.INVISIBLE);
                rlShowChart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so setListener may be called after
                        // binding.
                        if (listener != null) {
                            listener.onItemClick(bean);
                        }
                    }
                });
            } else {
                chartOther.setVisibility(View.VISIBLE);
                rlShowChart.setVisibility(View.GONE);
                // The single-argument setTextAppearance needs API level 23 or later.
                chartOther.setTextAppearance(R.style.TextStyle_White_Normal);
                chartOther.setText("正在\n进行");
                chartOther.setBackgroundResource(R.drawable.dyjy_exam_red_shape);

            }
        } else if ("2".equals(bean.status)) {
            // A taken exam shows the same score chart as in status 1; only the untaken chip
            // differs.
            if (1 == bean.isExam) {
                if ("1".equals(bean.isPass)) {
                    tvexamagain.setText("通过");
                } else {
                    tvexamagain.setText("未通过");
                }
                chartOther.setVisibility(View.GONE);
                rlShowChart.setVisibility(View.VISIBLE);
                chartShow.setProgress(bean.userScore);
                chartShow.setPassScore(bean.passScore);
                tvexamagain.setVisibility(View.INVISIBLE);
                rlShowChart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(bean);
                        }
                    }
                });
            } else {
                chartOther.setVisibility(View.VISIBLE);
                rlShowChart.setVisibility(View.GONE);
                chartOther.setTextAppearance(R.style.TextStyle_BlackLight_Normal);
                chartOther.setText("已过期");
                chartOther.setBackgroundResource(R.drawable.dyjy_exam_gray_shape);

            }
        } else {
            // Not-started exams show the green chip whatever isExam holds.
            chartOther.setVisibility(View.VISIBLE);
            rlShowChart.setVisibility(View.GONE);
            chartOther.setTextAppearance(R.style.TextStyle_White_Normal);
            chartOther.setText("未开始");
            chartOther.setBackgroundResource(R.drawable.dyjy_exam_green_shape);
        }


    }

    public void setListener(OnExamClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bound item when the score chart of a taken exam is tapped.
     */
    public interface OnExamClickListener {
        void onItemClick(ExamListReply.DataBean item);
    }

}
