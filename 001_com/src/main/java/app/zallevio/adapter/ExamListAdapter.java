/*
 * Binds exam entries: start and end dates, title, length, and single-choice and multiple-choice
 * counts, followed by a status area. Exams with examFlag "2" show the user's score on a circle
 * chart. When attempts remain and the end has not passed, they also show a retake count whose tap
 * calls the fragment's openExamDetail(bean, 1). Every other exam shows a text badge chosen by
 * comparing the current time with start and end values derived from the exam's dates.
 */
package app.zallevio.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.widget.ExamCircleChart;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;
import dyjy.classes.ExamListFragment;

/**
 * 描述: 考试列表adapter
 */
public class ExamListAdapter extends BaseRecyclerAdapter<ExamListReply.DataBean> {

    /**
     * Receives the retake tap from rows whose exam is marked "2".
     */
    private ExamListFragment examActionHandler;

    public ExamListAdapter(ExamListFragment examActionHandler) {
        this.examActionHandler = examActionHandler;
    }

    @Override
    public void setUpData(CommonHolder viewHolder, int position, int viewType, ExamListReply.DataBean bean) {
        ExamCircleChart chart_show = getView(viewHolder, R.id.chart_show);//圆形进度条
        RelativeLayout rl_chart_show = getView(viewHolder, R.id.rl_chart_show);//圆形进度条
        TextView tv_exam_again = getView(viewHolder, R.id.tv_exam_again);//剩余考试次数
        TextView chart_other = getView(viewHolder, R.id.chart_other);//其他考试状态
        TextView tv_time = getView(viewHolder, R.id.tv_time);//开始时间
        TextView tv_hour = getView(viewHolder, R.id.tv_hour);//结束时间
        TextView tv_title = getView(viewHolder, R.id.tv_title);//题目
        TextView tv_total_time = getView(viewHolder, R.id.tv_total_time);//总时间
        TextView tv_single_num = getView(viewHolder, R.id.tv_single_num);//单选
        TextView tv_multi_num = getView(viewHolder, R.id.tv_multi_num);//多选

        tv_time.setText(String.format("开始时间 %s", DateUtil.formatTime(bean.startTime)));//开始时间
        tv_hour.setText(String.format("结束时间 %s", DateUtil.formatTime(bean.endTime)));//结束时间

        tv_title.setText(bean.unifiedName);//题目
        tv_total_time.setText(String.format("%s分钟", bean.examLength));//考试时间
        tv_single_num.setText(String.valueOf(bean.radioCount));//单选题数量
        tv_multi_num.setText(String.valueOf(bean.checkboxCount));//多选题数量

        //当前日期Timemills
        long nowMills = System.currentTimeMillis();

        //开始日期Timemills
        long startTime = CalendarUtil.getCalendar(bean.startTime, 0, 0, 0).getTimeInMillis();//后台时间日期开始

        //结束日期Timemills
        long endTime = CalendarUtil.getCalendar(bean.endTime, 23, 59, 59).getTimeInMillis();//后台时间日期结束

        if ("2".equals(bean.examFlag)){
            chart_other.setVisibility(View.GONE);
            rl_chart_show.setVisibility(View.VISIBLE);
            chart_show.setProgress(bean.userScore);
            chart_show.setPassScore(bean.passScore);

            //剩余考试次数
            int rempy = bean.examNum - bean.examNo;//没考试次数

            // A retake needs both attempts left and a current time before the end. Otherwise the
            // count is hidden and the chart's click listener is cleared, so a recycled row loses
            // any earlier retake action.
            if (rempy>0&&nowMills<endTime){

                tv_exam_again.setVisibility(View.VISIBLE);//剩余次数
                tv_exam_again.setText(String.format("剩余%d次",rempy));//剩余次数

                rl_chart_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        examActionHandler.openExamDetail(bean, 1);
                    }
                });
            }else {

                tv_exam_again.setVisibility(View.GONE);//剩余次数
                rl_chart_show.setOnClickListener(null);

            }

        }else {

            // For exams not marked "2": inside the window shows a red badge, "考试中" when examFlag
            // is "1" and "正在\n进行" otherwise. At or after the end shows a gray "已过期". Before the
            // start shows a green "未开始".
            if (nowMills>=startTime&&nowMills<endTime){
                chart_other.setVisibility(View.VISIBLE);
                rl_chart_show.setVisibility(View.GONE);
                chart_other.setTextAppearance(R.style.TextStyle_White_Normal);
                chart_other.setText("1".equals(bean.examFlag) ?"考试中":"正在\n进行");
                chart_other.setBackgroundResource(R.drawable.dyjy_exam_red_shape);

            }else if (nowMills>=endTime){
                chart_other.setVisibility(View.VISIBLE);
                rl_chart_show.setVisibility(View.GONE);
                chart_other.setTextAppearance(R.style.TextStyle_BlackLight_Normal);
                chart_other.setText("已过期");
                chart_other.setBackgroundResource(R.drawable.dyjy_exam_gray_shape);
            }else {
                chart_other.setVisibility(View.VISIBLE);
                rl_chart_show.setVisibility(View.GONE);
                chart_other.setTextAppearance(R.style.TextStyle_White_Normal);
                chart_other.setText("未开始");
                chart_other.setBackgroundResource(R.drawable.dyjy_exam_green_shape);
            }

        }

    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_exam;
    }
}
