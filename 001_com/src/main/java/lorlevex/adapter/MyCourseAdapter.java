/*
 * Binds enrolled course records with a cover, teacher, progress text and a status label whose text
 * and background are chosen from studyStatus. Rows also have a delete label for beans flagged
 * toDelete and an exam label. Exam and delete taps go to the CreditRecordListener set through
 * setListener; checkItem and playCourse call it directly, so it must be set first. Every branch
 * writes the progress, status text and background, so recycled rows need no cached defaults.
 */
package lorlevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MyCourseAdapter extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {

    private String category;

    private CreditRecordAdapter3.CreditRecordListener listener;
    private int position;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_my_course_list;
    }

    public MyCourseAdapter(String category) {
        this.category = category;
    }


    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder viewHolder, final int position, int viewType, final LorlevexCreditRecord.DtdktClassHourBean bean) {
        final ImageView iv_cover = getView(viewHolder, R.id.iv_cover);
        final TextView tv_title = getView(viewHolder, R.id.tv_title);
        final TextView tv_teacher = getView(viewHolder, R.id.tv_teacher);
        final TextView tv_study_progress = getView(viewHolder, R.id.tv_study_progress);
        final TextView btn_study_status = getView(viewHolder, R.id.tv_study_status);

        ImageLoaderUtils.displayImage(viewHolder.viewParent.getContext(), bean.courseCover, iv_cover, R.drawable.lorlevex_placeholder);


        tv_title.setText(bean.name);
        // A teacher value that StringUtil treats as empty shows 暂无.
        tv_teacher.setText("主讲人:" + (StringUtil.isEmpty(bean.teacher) ? "暂无" : bean.teacher));
        // A null studyStatus skips this branch and every test below it, ending in the final else.
        // That else shows it as finished at 100%, as does an unknown code such as "5".
        if (bean.studyStatus != null && bean.studyStatus.equals("2")) {    //    0 未开始学习, 1学习中，2学习结束
            btn_study_status.setText("已学完");
            btn_study_status.setBackgroundResource(R.drawable.lorlevex_study_no);
            tv_study_progress.setText("已学习:100%");
        } else {
            // percentage is appended exactly as the bean holds it, with no formatting.
            tv_study_progress.setText("已学习:" + bean.percentage);  //    已学习:8%
            // Codes "0" and "3" both get the start label and its background.
            if (bean.studyStatus != null && (bean.studyStatus.equals("0") || bean.studyStatus.equals("3"))) {//0未学习，1学习中
                btn_study_status.setText("开始学习");
                btn_study_status.setBackgroundResource(R.drawable.lorlevex_study_yes);
            } else if (bean.studyStatus != null && bean.studyStatus.equals("1")) {//0未学习，1学习中
                btn_study_status.setText("继续学习");
                btn_study_status.setBackgroundResource(R.drawable.lorlevex_study_pro);
            } else {
                btn_study_status.setText("已学完");
                btn_study_status.setBackgroundResource(R.drawable.lorlevex_study_no);
                tv_study_progress.setText("已学习:100%");
            }
        }
        final TextView iv_collect_check = getView(viewHolder, R.id.iv_collect_check);
        iv_collect_check.setText("删除");
        if (bean.toDelete) {
            iv_collect_check.setVisibility(View.VISIBLE);
        } else {
            iv_collect_check.setVisibility(View.GONE);
        }


        final TextView tv_exam = getView(viewHolder, R.id.tv_study_exam);
        // The exam label is visible only when examFlag is "0".
        if (bean.examFlag.equals("0")) {
            tv_exam.setVisibility(View.VISIBLE);
        } else {
            tv_exam.setVisibility(View.GONE);
        }
        tv_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status of "8" shows a short toast instead of starting play; any other status
                // forwards the bean to onPlay.
                if (bean.status.equals("8")) {
                    Toast.makeText(viewHolder.itemView.getContext(), "课程已下线", Toast.LENGTH_SHORT).show();
                } else {
                    playCourse(bean);
                }

            }
        });

        // The position captured at bind time is the one passed to onDelete.
        iv_collect_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkItem(position);
            }
        });

    }

    public void checkItem(int position) {
        this.listener.onDelete(position);
    }

    public void playCourse(LorlevexCreditRecord.DtdktClassHourBean bean) {
        this.listener.onPlay(bean);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(CreditRecordAdapter3.CreditRecordListener listener) {
        this.listener = listener;
    }





}
