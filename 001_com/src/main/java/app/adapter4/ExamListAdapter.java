/*
 * Binds exam rows for ExamListFragment. Each row shows its start and end dates, title, duration
 * and question counts, then picks a status view. For examFlag "2" it shows a score chart with the
 * pass score; while attempts remain and now is before the end bound, it also shows a retake count
 * whose tap calls openExamDetail. For any other flag it shows a text badge: running, expired or
 * not started, decided by where now falls between the start and end bounds.
 */
package app.adapter4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.widget.ExamCircleChart;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamListReply;

import app.selrilio.home.ExamListFragment;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;

public class ExamListAdapter extends com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<ExamListReply.DataBean> {

    /**
     * This is the host fragment, asked to open an exam's detail when a row with a retake left is
     * tapped.
     */
    private ExamListFragment controller;

    public ExamListAdapter(ExamListFragment controller) {
        this.controller = controller;
    }

    @Override
    public void setUpData(com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holder, final int position, int type, final ExamListReply.DataBean bean) {

        ExamCircleChart chartShow = getView(holder, R.id.chart_show);
        RelativeLayout rlChartShow = getView(holder, R.id.rl_chart_show);
        TextView tvExamAgain = getView(holder, R.id.tv_exam_again);
        TextView chartOther = getView(holder, R.id.chart_other);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvHour = getView(holder, R.id.tv_hour);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTotalTime = getView(holder, R.id.tv_total_time);
        TextView tvSingleNum = getView(holder, R.id.tv_single_num);
        TextView tvMultiNum = getView(holder, R.id.tv_multi_num);

        tvTime.setText(String.format("开始时间 %s", DateUtil.formatDate(bean.startTime)));
        tvHour.setText(String.format("结束时间 %s", DateUtil.formatDate(bean.endTime)));
        tvTitle.setText(bean.unifiedName);
        tvTotalTime.setText(String.format("%s分钟", bean.examLength));
        tvSingleNum.setText(String.valueOf(bean.radioCount));
        tvMultiNum.setText(String.valueOf(bean.checkboxCount));

        long now_time = System.currentTimeMillis();

        // The start bound is built with 0, 0, 0 and the end bound with 23, 59, 59. Every status
        // check below compares the current time against these two values.
        final long s_time = CalendarUtil.getCalendar(bean.startTime, 0, 0, 0).getTimeInMillis();
        final long e_time = CalendarUtil.getCalendar(bean.endTime, 23, 59, 59).getTimeInMillis();
        if ("2".equals(bean.examFlag)) {
            // Scored rows hide the text badge and show the chart; the other branch does the
            // reverse.
            chartOther.setVisibility(View.GONE);
            rlChartShow.setVisibility(View.VISIBLE);
            chartShow.setProgress(bean.userScore);
            chartShow.setPassScore(bean.passScore);
            // p is the number of attempts left. For example, examNum 3 and examNo 1 give p = 2,
            // shown as 剩余2次; a p of 0 or less hides the retake label.
            int p = bean.examNum - bean.examNo;
            if (p > 0 && now_time < e_time) {
                tvExamAgain.setVisibility(View.VISIBLE);
                tvExamAgain.setText(String.format("剩余%d次", p));
                rlChartShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.openExamDetail(bean, 1);
                    }
                });
            } else {
                tvExamAgain.setVisibility(View.GONE);
                // Rows are recycled, so the click listener is cleared explicitly; otherwise one
                // set by an earlier bind would remain.
                rlChartShow.setOnClickListener(null);
            }
        } else {
            // The order of these checks matters. A time exactly equal to e_time counts as expired,
            // and a time exactly equal to s_time counts as running.
            if (now_time >= s_time && now_time < e_time) {
                chartOther.setVisibility(View.VISIBLE);
                rlChartShow.setVisibility(View.GONE);
                // Each branch sets text style, text and background together, so a recycled row
                // never keeps the previous state's look.
                chartOther.setTextAppearance(R.style.TextStyle_White_Normal);
                // examFlag "1" shows 考试中; any other flag except "2" shows the two-line 正在\n进行
                // text.
                chartOther.setText("1".equals(bean.examFlag) ? "考试中" : "正在\n进行");
                chartOther.setBackgroundResource(R.drawable.dyjy_exam_red_shape);
            } else if (now_time >= e_time) {
//已过期
                chartOther.setVisibility(View.VISIBLE);
                rlChartShow.setVisibility(View.GONE);
                chartOther.setTextAppearance(R.style.TextStyle_BlackLight_Normal);
                chartOther.setText("已过期");
                chartOther.setBackgroundResource(R.drawable.dyjy_exam_gray_shape);
            } else {
//未开始
                chartOther.setVisibility(View.VISIBLE);
                rlChartShow.setVisibility(View.GONE);
                chartOther.setTextAppearance(R.style.TextStyle_White_Normal);
                chartOther.setText("未开始");
                chartOther.setBackgroundResource(R.drawable.dyjy_exam_green_shape);

            }
        }

    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycler_item_dyjy_exam;
    }
}
