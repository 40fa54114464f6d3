/*
 * Binds a user's course records in one of three row layouts. The layout is chosen from the
 * adapter-wide studyStatus and studyType, not from each item: in-progress video is type 0,
 * finished video is type 1, and every other combination is type 2. Types 0 and 2 offer an exam
 * entry and a delete check, while type 1 shows either a finish date or the current progress. Exam
 * taps call onPlay with the item and delete taps call onDelete with the position, both on the
 * LorlevexMyCourseListAdapter listener. Every row shares one view type, so changing the fields
 * through the setters affects rows only as they are bound again.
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

public class LorlevexMyCourseAdapter extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {
    /**
     * Uses the listener type declared in LorlevexMyCourseListAdapter, not the one nested in this
     * class, so setOnPlayClickListener accepts only that type.
     */
    private LorlevexMyCourseListAdapter.OnPlayClickListener onPlayClickListener;
    /**
     * These two values are shared by every row. They must be non-null because getItemViewType and
     * the type-2 branch call equals on them.
     */
    private String studyStatus;
    private String studyType;

    /**
     * Fixes the initial layout choice for all rows.
     */
    public LorlevexMyCourseAdapter(String studyStatus, String studyType) {
        this.studyStatus = studyStatus;
        this.studyType = studyType;
    }


    /**
     * Stores the value only. Rows already bound keep their layout until they are bound again.
     */
    public void setStudyStatus(String studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The default case uses the type-0 layout for any other value.
        switch (viewType) {
            case 0:
                return R.layout.recycler_item_lorlevex_my_course_list;
            case 1:
                return R.layout.recycler_item_lorlevex_course_bycategory_list;
            case 2:
                return R.layout.item_lorlevex_course_image;
            default:
                return R.layout.recycler_item_lorlevex_my_course_list;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same type is returned for every position. For example ("1", "VIDEO") gives 0, ("2",
        // "VIDEO") gives 1, and ("1", "AUDIO") or ("2", "AUDIO") gives 2.
        if (studyStatus.equals("1") && studyType.equals("VIDEO")) {
            return 0;
        } else if (studyStatus.equals("2") && studyType.equals("VIDEO")) {
            return 1;
        } else {
            return 2;
        }
    }



    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final LorlevexCreditRecord.DtdktClassHourBean data) {

        // Type 0 shows progress and a start, continue or finished label chosen from the item's own
        // studyStatus.
        if (viewType == 0) {
            ImageView ivCover = getView(holder, R.id.iv_cover);
            TextView tvTitle = getView(holder, R.id.tv_title);
            TextView tvTeacher = getView(holder, R.id.tv_teacher);
            TextView tvStudyPro = getView(holder, R.id.tv_study_progress);
            TextView tvStydyStatus = getView(holder, R.id.tv_study_status);

            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.courseCover, ivCover, R.drawable.lorlevex_placeholder);
            tvTitle.setText(data.name);
            tvTeacher.setText("授课教师:" + (StringUtil.isEmpty(data.teacher) ? "暂无信息" : data.teacher));
            // "2" means finished and "0" or "3" means start. "1" means continue, and null or any
            // other value falls to the last branch, which also shows finished at 100%.
            if (data.studyStatus != null && data.studyStatus.equals("2")) {
                tvStydyStatus.setText("已学完");
                tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_no);
                tvStudyPro.setText("已学习:" + "100%");
            } else {
                // The percentage is shown as the item supplies it, with no formatting here.
                tvStudyPro.setText("已学习:" + data.percentage);
                if (data.studyStatus != null && (data.studyStatus.equals("0") || data.studyStatus.equals("3"))) {
                    tvStydyStatus.setText("开始学习");
                    tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_yes);
                } else if (data.studyStatus != null && data.studyStatus.equals("1")) {
                    tvStydyStatus.setText("继续学习");
                    tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_pro);
                } else {
                    tvStydyStatus.setText("已学完");
                    tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_no);
                    tvStudyPro.setText("已学习:" + "100%");
                }
            }


            TextView ivCollectCheck = getView(holder, R.id.iv_collect_check);
            ivCollectCheck.setText("删除");
            // Set in both branches so a recycled row shows the current item's delete state.
            boolean editFlag = data.toDelete;
            if (editFlag) {
                ivCollectCheck.setVisibility(View.VISIBLE);
            } else {
                ivCollectCheck.setVisibility(View.GONE);
            }

            TextView examCheck = getView(holder, R.id.tv_study_exam);
            // The exam entry appears only when examFlag is "0", and examFlag must be non-null.
            if (data.examFlag.equals("0")) {
                examCheck.setVisibility(View.VISIBLE);
            } else {
                examCheck.setVisibility(View.GONE);
            }
            examCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status is checked when the tap happens. A status of "8" shows an offline
                    // toast instead of calling the listener, and status must be non-null.
                    if (data.status.equals("8")) {
                        Toast.makeText(holder.itemView.getContext(), "课程已下线", Toast.LENGTH_SHORT).show();
                    } else {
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

        } else if (viewType == 1) {

            ImageView ivCover = getView(holder, R.id.iv_cover);
            TextView tvTitle = getView(holder, R.id.tv_title);
            TextView tvTeacher = getView(holder, R.id.tv_teacher);
            TextView tvStudyPro = getView(holder, R.id.tv_study_progress);
            TextView tvStydyStatus = getView(holder, R.id.tv_study_status);

            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.courseCover, ivCover, R.drawable.net_course_pic);
            tvTitle.setText(data.name);
            tvTeacher.setText("授课教师:" + (StringUtil.isEmpty(data.teacher) ? "暂无信息" : data.teacher));

            // A null studyStatus is not finished. If neither condition holds, the progress and status
            // views show the course's own progress and status.
            if ("2".equals(data.studyStatus) || data.recordStatus == 1) {
                if (data.finishDate.length() > 11) {
                    tvStudyPro.setText("完成时间:" + data.finishDate.substring(0, 10));
                } else {
                    tvStudyPro.setText("完成时间:" + data.finishDate);
                }
                tvStydyStatus.setText("已学完");
                tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_no);

            } else {
                tvStudyPro.setText("已学习:" + data.percentage);
                // Only "1" shows continue, and null or any other value shows start.
                if ("1".equals(data.studyStatus)) {
                    tvStydyStatus.setText("继续学习");
                    tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_pro);
                } else {
                    tvStydyStatus.setText("开始学习");
                    tvStydyStatus.setBackgroundResource(R.drawable.lorlevex_study_yes);
                }
            }
        } else {

            ImageView ivCover = getView(holder, R.id.iv_cover);
            TextView tv_title = getView(holder, R.id.tv_title);
            TextView tv_teacher = getView(holder, R.id.tv_teacher);
            TextView tv_hour = getView(holder, R.id.tv_hour);
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.courseCover, ivCover, R.drawable.net_course_pic);
            tv_title.setText(data.name);
            tv_teacher.setText("授课教师:" + (StringUtil.isEmpty(data.teacher) ? "暂无信息" : data.teacher));

            tv_hour.setText("学时:" + data.creditHour);

            TextView examCheck = getView(holder, R.id.tv_study_exam);
            // This check reads the adapter-wide studyStatus, not the item's. Under "2" the exam
            // entry is hidden whatever examFlag holds.
            if (studyStatus.equals("2")) {
                //已学完的课程不显示考试
                examCheck.setVisibility(View.GONE);
            } else {
                if (data.examFlag.equals("0")) {
                    examCheck.setVisibility(View.VISIBLE);
                } else {
                    examCheck.setVisibility(View.GONE);
                }
            }

            examCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.status.equals("8")) {
                        Toast.makeText(holder.itemView.getContext(), "课程已下线", Toast.LENGTH_SHORT).show();
                    } else {
                        examItem(data);
                    }
                }
            });

            TextView ivCollectCheck = getView(holder, R.id.iv_collect_check);
            // The delete check is offered only when the adapter-wide studyStatus is "1". Even then
            // it shows only for items with toDelete set, and in every other case it stays hidden.
            if (studyStatus.equals("1")) {
                ivCollectCheck.setText("删除");
                boolean editFlag = data.toDelete;
                if (editFlag) {
                    ivCollectCheck.setVisibility(View.VISIBLE);
                } else {
                    ivCollectCheck.setVisibility(View.GONE);
                }
                ivCollectCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkItem(position);
                    }
                });
            } else {
                ivCollectCheck.setVisibility(View.GONE);
            }

        }

    }


    public void setOnPlayClickListener(LorlevexMyCourseListAdapter.OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    /**
     * No null check, so the listener must be set before a delete check is tapped.
     */
    public void checkItem(int position) {
        onPlayClickListener.onDelete(position);
    }

    /**
     * Reached only from the exam entries of types 0 and 2 after the offline check, and it also
     * requires a listener to be set.
     */
    public void examItem(LorlevexCreditRecord.DtdktClassHourBean item) {
        onPlayClickListener.onPlay(item);
    }

    /**
     * This is not the type of the onPlayClickListener field above, which is
     * LorlevexMyCourseListAdapter.OnPlayClickListener.
     */
    public interface OnPlayClickListener {
        void onPlay(LorlevexCreditRecord.DtdktClassHourBean item);

        void onDelete(int position);
    }
}
