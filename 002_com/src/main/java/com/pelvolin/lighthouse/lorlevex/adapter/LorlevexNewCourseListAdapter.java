/*
 * For each course record, studyStatus picks both the badge text and its background, and the
 * progress line shows either the record's percentage or 100%. A delete label appears only for
 * records flagged toDelete, and an exam entry only when examFlag is "0". Delete taps pass the
 * bound position to onDelete. Exam taps pass the record to onPlay unless the course status is "8",
 * which shows a toast instead.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Lists a class's courses with a study-status badge, a delete label and an exam entry, reporting
 * taps through LorlevexMyCourseListAdapter's listener.
 */
public class LorlevexNewCourseListAdapter extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {
    /**
     * checkItem and examItem call this without a null check, so it must be set before rows are
     * tapped.
     */
    private LorlevexMyCourseListAdapter.OnPlayClickListener onPlayClickListener ;
    private int regiserState;
    private String classId;
    public LorlevexNewCourseListAdapter(String classId){
        this.classId = classId;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_my_course_list;
    }

    public void setRegiserState(int regiserState){
        this.regiserState = regiserState;
    }
    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexCreditRecord.DtdktClassHourBean data) {
        ImageView ivCover = (ImageView) getView(holder,R.id.iv_cover);
        final TextView tvTitle = (TextView) getView(holder,R.id.tv_title);
        TextView tvTeacher = (TextView) getView(holder,R.id.tv_teacher);
        TextView tvStudyPro = (TextView) getView(holder,R.id.tv_study_progress);
        final TextView tvStydyStatus = (TextView) getView(holder,R.id.tv_study_status);
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(),data.courseCover,ivCover, R.drawable.lorlevex_placeholder);
        tvTitle.setText(data.name);
        tvTeacher.setText("主讲人:"+(StringUtil.isEmpty(data.teacher)?"暂无":data.teacher));
        //0代表未开始 1 学习中 2已完成
        if(data.studyStatus != null && data.studyStatus.equals("2")){
            tvStydyStatus.setText("已学完");
            tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_no);
            tvStudyPro.setText("已学习:"+100+"%");
        }else{
            // percentage is appended as it comes, with no % added here; the fallback branch below
            // overwrites this line with 100%.
            tvStudyPro.setText("已学习:"+data.percentage);
            if(data.studyStatus != null && (data.studyStatus.equals("0") || data.studyStatus.equals("3"))){
                tvStydyStatus.setText("开始学习");
                tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_yes);
            }else if(data.studyStatus != null && data.studyStatus.equals("1")){
                tvStydyStatus.setText("继续学习");
                tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_pro);
            }else{
                // Any studyStatus other than "0", "1" or "3", including null, lands here and is
                // shown as finished. For example, studyStatus "5" shows the finished badge and
                // 100%.
                tvStydyStatus.setText("已学完");
                tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_no);
                tvStudyPro.setText("已学习:"+100+"%");
            }

        }
        final TextView ivCollectCheck = (TextView) getView(holder,R.id.iv_collect_check);
        ivCollectCheck.setText("删除");
        if( data.toDelete) {
            ivCollectCheck.setVisibility(View.VISIBLE);
        } else {
            ivCollectCheck.setVisibility(View.GONE);
        }
        TextView examCheck = (TextView) getView(holder,R.id.tv_study_exam);
        // equals is called on the field itself, so every record must carry a non-null examFlag.
        if(data.examFlag.equals("0")){
            examCheck.setVisibility(View.VISIBLE);
        }else{
            examCheck.setVisibility(View.GONE);
        }
        examCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // status is read only when the exam entry is tapped, and must be non-null then.
                if(data.status.equals("8")){
                    Toast.makeText(holder.itemView.getContext(), "课程已下线", Toast.LENGTH_SHORT).show();
                }else{
                    examItem(data);
                }
            }
        });
        ivCollectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkItem(position);
            }
        });
    }

    /**
     * This takes the interface declared in LorlevexMyCourseListAdapter. The same-shaped interface
     * nested below is a different type and is not accepted here.
     */
    public void setOnPlayClickListener(LorlevexMyCourseListAdapter.OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    public void  checkItem(int position) {
        onPlayClickListener.onDelete(position);
    }

    /**
     * Exam taps reuse the listener's onPlay, so the listener decides what entering an exam does
     * for the record.
     */
    public void examItem(LorlevexCreditRecord.DtdktClassHourBean data){
        onPlayClickListener.onPlay(data);
    }

    public interface OnPlayClickListener{
        public void onPlay(LorlevexCreditRecord.DtdktClassHourBean data);
        public void onDelete(int  position);
    }
}
