/*
 * Renders the online exam list. Each row shows an exam's start and end times, its name and length
 * in minutes, and the three counts scount, mcount and jcount. It then picks one of two badges from
 * the exam's status and whether the user has taken it. A taken exam, whether in progress or
 * expired, shows a score circle that forwards clicks to the listener set through setClickListener.
 * Any other exam shows a colored text label.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamListReply;
import com.pelvolin.lighthouse.common.widget.ExamCircleChart;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.DateUtil;
import brisanix.OnlineExamFragment;

public class ExamAdapter extends BaseRecyclerAdapter<ExamListReply.DataBean> {

    /**
     * Holds the owning fragment passed to the constructor.
     */
    private OnlineExamFragment callback;
    /**
     * Read when the score circle is clicked, not when the row is bound, so a listener set after
     * binding still gets clicks; while it is null, clicks do nothing.
     */
    private OnExamClickListener clickListener;

    public ExamAdapter(OnlineExamFragment context) {
        this.callback = context;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final ExamListReply.DataBean item) {
        ExamCircleChart chart_show = (ExamCircleChart) getView(holder, R.id.chart_show);
        RelativeLayout rl_chart_show = (RelativeLayout) getView(holder, R.id.rl_chart_show);
        TextView tv_exam_again = (TextView) getView(holder, R.id.tv_exam_again);
        TextView chart_other = (TextView) getView(holder, R.id.chart_other);
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);
        TextView tv_hour = (TextView) getView(holder, R.id.tv_hour);
        TextView tv_title = (TextView) getView(holder, R.id.tv_title);
        TextView tv_total_time = (TextView) getView(holder, R.id.tv_total_time);
        TextView tv_single_num = (TextView) getView(holder, R.id.tv_single_num);
        TextView tv_multi_num = (TextView) getView(holder, R.id.tv_multi_num);
        TextView tv_judge_num = (TextView) getView(holder, R.id.tv_judge_num);


        // The views are looked up before this check, so a null item leaves the recycled row
        // showing whatever its previous binding set.
        if (item == null) {
            return;
        }

        // The start and end labels prefix the formatted timestamps with 开始时间 (start time) and 结束时间
        // (end time).
        tv_time.setText(String.format("开始时间%s", DateUtil.format(item.startTime)));

        tv_hour.setText(String.format("结束时间%s", DateUtil.format(item.endTime)));

        tv_title.setText(TextUtils.isEmpty(item.examName) ? "" : item.examName);

        // examLength is printed followed by 分钟 (minutes), so 90 becomes 90分钟.
        tv_total_time.setText(String.format("%s分钟", item.examLength));

        tv_single_num.setText(String.valueOf(item.scount));

        tv_multi_num.setText(String.valueOf(item.mcount));

        tv_judge_num.setText(String.valueOf(item.jcount));


        //1进行中 、2已过期 、其他未开始
        if ("1".equals(item.status)) {
            // An isExam of 1 means the user has a score: the circle replaces the text badge and
            // draws userScore against passScore.
            if (1 == item.isExam) {
                if ("1".equals(item.isPass)) {
                    tv_exam_again.setText("通过");
                } else {
                    tv_exam_again.setText("未通过");
                }
                chart_other.setVisibility(View.GONE);
                rl_chart_show.setVisibility(View.VISIBLE);

                chart_show.setProgress(item.userScore);
                chart_show.setPassScore(item.passScore);
                // The pass or fail text is set but then made INVISIBLE, so it keeps its layout
                // space without being seen.
                tv_exam_again.setVisibility(View.INVISIBLE);

                // A fresh listener is attached on every bind so that a recycled row clicks through
                // to the item it now shows.
                rl_chart_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onExamClick(item);
                        }
                    }
                });
            } else {
                // Not yet taken while in progress: white text on the red shape, reading 正在 and 进行
                // on two lines.
                chart_other.setVisibility(View.VISIBLE);
                rl_chart_show.setVisibility(View.GONE);
                chart_other.setTextAppearance(R.style.TextStyle_White_Normal);
                chart_other.setText("正在\n进行");
                chart_other.setBackgroundResource(R.drawable.dyjy_exam_red_shape);
            }
        } else if ("2".equals(item.status)) {
            // Expired exams follow the same taken and not-taken split as in-progress ones; only
            // the label for the untaken case differs.
            if (1 == item.isExam) {
                if ("1".equals(item.isPass)) {
                    tv_exam_again.setText("通过");
                } else {
                    tv_exam_again.setText("未通过");
                }
                chart_other.setVisibility(View.GONE);
                rl_chart_show.setVisibility(View.VISIBLE);

                chart_show.setProgress(item.userScore);
                chart_show.setPassScore(item.passScore);
                tv_exam_again.setVisibility(View.INVISIBLE);

                rl_chart_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onExamClick(item);
                        }
                    }
                });
            } else {
                chart_other.setVisibility(View.VISIBLE);
                rl_chart_show.setVisibility(View.GONE);
                // Untaken and expired: light black text on the gray shape.
                chart_other.setTextAppearance(R.style.TextStyle_BlackLight_Normal);
                chart_other.setText("已过期");
                chart_other.setBackgroundResource(R.drawable.dyjy_exam_gray_shape);
            }
        } else {
            // Any status other than "1" or "2", including null, is treated as not started and gets
            // white text on the green shape.
            chart_other.setVisibility(View.VISIBLE);
            rl_chart_show.setVisibility(View.GONE);
            chart_other.setTextAppearance(R.style.TextStyle_White_Normal);
            chart_other.setText("未开始");
            chart_other.setBackgroundResource(R.drawable.dyjy_exam_green_shape);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_online_exam;
    }

    public void setClickListener(OnExamClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Callback that receives the bound exam item when its score circle is tapped.
     */
    public interface OnExamClickListener {
        void onExamClick(ExamListReply.DataBean bean);
    }

}
