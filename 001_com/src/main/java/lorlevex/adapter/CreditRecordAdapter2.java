/*
 * Binds credit-record course items into one of three row layouts, chosen from the adapter-wide
 * mode and resourceType strings rather than from each item. Each item's study status codes pick
 * the status label, its background and the progress text, and item flags show or hide the exam and
 * delete buttons. Taps go to a CreditRecordAdapter3.CreditRecordListener: checkItem sends a delete
 * by position and openCourse sends the item to play. setListener must be called before any row can
 * be tapped.
 */
package lorlevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.StringUtil;

public class CreditRecordAdapter2 extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {

    /**
     * Dereferenced directly in checkItem and openCourse, so it must be set before any exam or
     * delete tap.
     */
    private CreditRecordAdapter3.CreditRecordListener listener;
    private String mode;     // 1可删除，2不可删除
    /**
     * Compared with "VIDEO" in getItemViewType; it and mode must both be non-null because equals
     * is called on them.
     */
    private String resourceType;


    public CreditRecordAdapter2(String mode, String resourceType) {
        this.mode = mode;
        this.resourceType = resourceType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Any view type other than 0, 1 or 2 falls back to the type-0 layout.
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
        // Only adapter fields are read, so every position gets the same type: mode "1" with
        // "VIDEO" gives 0, mode "2" with "VIDEO" gives 1, and any non-VIDEO resourceType gives 2
        // whatever the mode.
        if (mode.equals("1") && resourceType.equals("VIDEO")) {
            return 0;
        } else if (mode.equals("2") && resourceType.equals("VIDEO")) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int itemViewType, LorlevexCreditRecord.DtdktClassHourBean item) {

        if (itemViewType == 0) {
            ImageView iv_cover = getView(holder, R.id.iv_cover); //课程封面
            TextView tv_title = getView(holder, R.id.tv_title); //课程标题
            TextView tv_teacher = getView(holder, R.id.tv_teacher);  //老师
            TextView tv_study_progress = getView(holder, R.id.tv_study_progress);
            TextView tv_study_status = getView(holder, R.id.tv_study_status);

            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), item.courseCover, iv_cover, R.drawable.lorlevex_placeholder);
            tv_title.setText(item.name);
            tv_teacher.setText("授课教师:" + (StringUtil.isEmpty(item.teacher) ? "暂无信息" : item.teacher));

            // Status "2" gets the "已学完" label and forces the progress text to 100%, ignoring
            // item.percentage.
            if (item.studyStatus != null && item.studyStatus.equals("2")) {
                tv_study_status.setText("已学完");
                tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_no);
                tv_study_progress.setText("已学习:100%");

            } else {

                tv_study_progress.setText("已学习:" + item.percentage);

                // "0" and "3" share the start label and "1" gets the continue label; null or any
                // other code gets the same finished display as "2", replacing the progress text
                // set just above.
                if (item.studyStatus != null && (item.studyStatus.equals("0") || item.studyStatus.equals("3"))) {
                    tv_study_status.setText("开始学习");
                    tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_yes);
                } else if (item.studyStatus != null && item.studyStatus.equals("1")) {
                    tv_study_status.setText("继续学习");
                    tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_pro);
                } else {
                    tv_study_status.setText("已学完");
                    tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_no);
                    tv_study_progress.setText("已学习:100%");
                }
            }


            final TextView iv_collect_check = getView(holder, R.id.iv_collect_check);

            // Visibility follows item.toDelete on every bind, so delete mode is switched by
            // changing that flag and rebinding.
            iv_collect_check.setText("删除");

            if (item.toDelete) {
                iv_collect_check.setVisibility(View.VISIBLE);
            } else {
                iv_collect_check.setVisibility(View.GONE);
            }

            TextView tv_study_exam = getView(holder, R.id.tv_study_exam);   //考试
            // The exam button shows only when examFlag is "0"; examFlag must be non-null.
            if (item.examFlag.equals("0")) {
                tv_study_exam.setVisibility(View.VISIBLE);
            } else {
                tv_study_exam.setVisibility(View.GONE);
            }
            tv_study_exam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status "8" only shows a toast and never reaches the listener; any other
                    // status goes to onPlay through openCourse.
                    if (item.status.equals("8")) {
                        Toast.makeText(holder.itemView.getContext(), "课程已下线", Toast.LENGTH_SHORT).show();
                    } else {
                        openCourse(item);
                    }
                }
            });

            iv_collect_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured when this row was bound.
                    checkItem(position);
                }
            });
        } else if (itemViewType == 1) {
            ImageView iv_cover = getView(holder, R.id.iv_cover);
            TextView tv_title = getView(holder, R.id.tv_title);
            TextView tv_teacher = getView(holder, R.id.tv_teacher);
            TextView tv_study_progress = getView(holder, R.id.tv_study_progress);
            TextView tv_study_status = getView(holder, R.id.tv_study_status);

            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), item.courseCover, iv_cover, R.drawable.net_course_pic);
            tv_title.setText(item.name);
            tv_teacher.setText("授课教师:" + (StringUtil.isEmpty(item.teacher) ? "暂无信息" : item.teacher));

            //判断是否完成
            if (item.studyStatus.equals("2") || item.recordStatus == 1) {
                // finishDate must be non-null here. A value longer than 11 characters is cut to
                // its first 10, e.g. 19 characters keep indices 0 to 9; 11 characters or fewer are
                // shown whole.
                if (item.finishDate.length() > 11) {
                    tv_study_progress.setText("完成时间:" + item.finishDate.substring(0, 10));
                } else {
                    tv_study_progress.setText("完成时间:" + item.finishDate);
                }
                tv_study_status.setText("已学完");
                tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_no);
            } else {
                // Not finished: "1" gets the continue label and any other code gets the start
                // label. Unlike type 0, an unknown code is never shown as finished.
                tv_study_progress.setText("已学习:" + item.percentage);
                if (item.studyStatus.equals("1")) {
                    tv_study_status.setText("继续学习");
                    tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_pro);
                } else {
                    tv_study_status.setText("开始学习");
                    tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_yes);
                }
            }

        } else {
            ImageView iv_cover = getView(holder, R.id.iv_cover);
            TextView tv_title = getView(holder, R.id.tv_title);
            TextView tv_teacher = getView(holder, R.id.tv_teacher);
            TextView tv_hour = getView(holder, R.id.tv_hour);

            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), item.courseCover, iv_cover, R.drawable.net_course_pic);
            tv_title.setText(item.name);
            tv_teacher.setText("授课教师:" + (StringUtil.isEmpty(item.teacher) ? "暂无信息" : item.teacher));
            // This layout shows creditHour in place of a study-progress line.
            tv_hour.setText("学时:" + item.creditHour);

            TextView tv_study_exam = getView(holder, R.id.tv_study_exam);   //考试
            // Mode "2" hides the exam button whatever examFlag is; in other modes, examFlag "0"
            // shows it.
            if (mode.equals("2")) {
                tv_study_exam.setVisibility(View.GONE);
            } else {
                if (item.examFlag.equals("0")) {
                    tv_study_exam.setVisibility(View.VISIBLE);
                } else {
                    tv_study_exam.setVisibility(View.GONE);
                }
            }
            tv_study_exam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.status.equals("8")) {
                        Toast.makeText(holder.itemView.getContext(), "课程已下线", Toast.LENGTH_SHORT).show();
                    } else {
                        openCourse(item);
                    }
                }
            });

            final TextView iv_collect_check = getView(holder, R.id.iv_collect_check);
            // Only mode "1" shows the delete button for items flagged toDelete and wires it to
            // checkItem; any other mode hides it.
            if (mode.equals("1")) {  //可删除
                iv_collect_check.setText("删除");
                if (item.toDelete) {
                    iv_collect_check.setVisibility(View.VISIBLE);
                } else {
                    iv_collect_check.setVisibility(View.GONE);
                }
                iv_collect_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkItem(position);
                    }
                });
            } else {   //不可删除
                iv_collect_check.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards the bound position to listener.onDelete.
     */
    public void checkItem(int position) {
        listener.onDelete(position);
    }

    //开始考试
    public void openCourse(LorlevexCreditRecord.DtdktClassHourBean item) {
        // Passes the whole item to listener.onPlay; called from the exam button when status is not
        // "8".
        listener.onPlay(item);
    }

    public void setListener(CreditRecordAdapter3.CreditRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Neither this nor setResourceType notifies the adapter, so existing rows keep their layout
     * until they are rebound.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
