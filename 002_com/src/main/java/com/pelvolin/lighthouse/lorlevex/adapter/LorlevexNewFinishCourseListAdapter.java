/*
 * Binds course records to rows with cover, title and teacher, and gives completed records a finish
 * date and a finished badge. The layout's own progress text and badge look are kept as view tags
 * on first bind. Rows recycled from completed records can then be put back for unfinished ones.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexNewFinishCourseListAdapter extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {
    private int regiserState;
    private String classId;
    public LorlevexNewFinishCourseListAdapter(String classId){
        this.classId = classId;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_course_bycategory_list;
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
        tvTeacher.setText("主讲人:"+ (StringUtil.isEmpty(data.teacher)?"暂无":data.teacher) );
        // Only completed records, with status "2" or recordStatus 1, set the date and badge text.
        // Other rows show those views as the layout first set them.
        if (tvStydyStatus.getTag(R.id.tv_study_status) == null) {
            // Saved before any setText, so the tags hold the layout's own text and background
            // rather than a previous record's; checking the badge tag makes this happen once per
            // view.
            tvStudyPro.setTag(R.id.tv_study_progress, tvStudyPro.getText());
            tvStydyStatus.setTag(R.id.tv_study_status, new Object[]{tvStydyStatus.getText(), tvStydyStatus.getBackground()});
        }
        if("2".equals(data.studyStatus) || data.recordStatus == 1){
            // finishDate must be non-null here. A value longer than 11 characters keeps its first
            // 10, so a 19-character value shows 10, and one of 11 or fewer is shown whole.
            if(data.finishDate.length() > 11){
                tvStudyPro.setText("完成时间:"+data.finishDate.substring(0,10));
            }else{
                tvStudyPro.setText("完成时间:"+data.finishDate);
            }

            tvStydyStatus.setText("已学完");
            tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_no);
        }else{
            tvStudyPro.setText((CharSequence) tvStudyPro.getTag(R.id.tv_study_progress));
            // Holds the badge's layout text at index 0 and its background at index 1, as stored
            // above.
            Object[] statusDefaults = (Object[]) tvStydyStatus.getTag(R.id.tv_study_status);
            tvStydyStatus.setText((CharSequence) statusDefaults[0]);
            tvStydyStatus.setBackground((Drawable) statusDefaults[1]);
        }



    }
}
