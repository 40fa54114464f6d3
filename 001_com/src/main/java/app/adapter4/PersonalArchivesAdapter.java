/*
 * Binds personal course archive rows and reports taps to optional exam and study listeners set by
 * the host. The add icon depends on removeMode, listType and studyStatus, and its
 * ArchiveAddClickListener either adds the course or, in remove mode, passes the row position on.
 * Exam rows show a prompt until finished, and a finished row with studyStatus "2" and a score also
 * shows that score cut to one decimal place.
 */
package app.adapter4;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesListReply;

import api4.ApiUrls;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;

public class PersonalArchivesAdapter extends com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<PersonalArchivesListReply.DataBean> {

    private boolean removeMode;
    /**
     * This is read only in remove mode: "1" hides the icon, and any other value shows the delete
     * icon.
     */
    private String listType;
    /**
     * Either listener may stay null; the tap is then ignored.
     */
    private OnExamClickListener examListener;
    private OnStudyClickListener studyListener;

    public PersonalArchivesAdapter(boolean removeMod, String type) {
        this.removeMode = removeMod;
        this.listType = type;
    }

    public void setExamListener(OnExamClickListener listener) {
        examListener = listener;
    }

    public void setStudyListener(OnStudyClickListener listener) {
        studyListener = listener;
    }

    boolean isRemoveMode() {
        return removeMode;
    }

    OnStudyClickListener getStudyListener() {
        return studyListener;
    }

    /**
     * 格式化分数，保留一位小数
     */
    private String formatScore(String origin) {
        // Empty input, or the text "null", is treated as 0.
        if (TextUtils.isEmpty(origin) || "null".equals(origin)) {
            origin = "0";
        }
        if (origin.contains(".")) {
            // Keeps at most one digit after the point, cutting rather than rounding. For example,
            // "85.67" becomes "85.6", "85.5" stays as it is, and "85." becomes "85".
            if (origin.length() - origin.indexOf(".") > 1) {

                origin = origin.substring(0, origin.indexOf(".") + 2);
            } else {
                origin = origin.substring(0, origin.indexOf("."));

            }
        }
        return origin;

    }


    @Override
    public void setUpData(com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holder, final int position, int type, final PersonalArchivesListReply.DataBean bean) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvClassHour = getView(holder, R.id.tv_class_hour);
        TextView tvTime = getView(holder, R.id.tv_time);
        final ImageView ivAdd = getView(holder, R.id.iv_add);
        TextView ivExam = getView(holder, R.id.iv_exam);//考试提示
        TextView tvClassScore = getView(holder, R.id.tv_class_score);//课程的考试成绩

        if (removeMode) {
            if ("1".equals(listType)) {
                // INVISIBLE hides the icon but keeps its space in the row layout.
                ivAdd.setVisibility(View.INVISIBLE);
            } else {
                ivAdd.setVisibility(View.VISIBLE);
                ivAdd.setImageResource(R.drawable.icon_dyjy_course_del);

            }
        } else {
            // -1 可添加
            if ("-1".equals(bean.studyStatus)) {
                ivAdd.setImageResource(R.drawable.icon_dyjy_course_add);
            } else {
                ivAdd.setImageResource(R.drawable.icon_dyjy_course_add_s);
            }
        }
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), ApiUrls.getImageUrl(bean.screenshotPath), imageView, R.drawable.listnews_placeholder);
        tvTitle.setText(bean.courseName);
        //时间为0表示没有时间
        long time = bean.startTime;
        tvTime.setText(time == 0 ? null : DateUtil.formatDate(time));
        // A courseHour of 0 clears the text; for example, 3 shows as 3学时.
        tvClassHour.setText(bean.courseHour == 0 ? null : bean.courseHour + "学时");

        ivAdd.setOnClickListener(new ArchiveAddClickListener(this, holder, bean, position));
        // The score line is hidden by default and shown again only below, so a recycled row never
        // keeps an earlier score.
        tvClassScore.setVisibility(View.GONE);
        if ("1".equals(bean.examFlag)) {
            if ("1".equals(bean.finishStatus)) {
                ivExam.setVisibility(View.GONE);
            } else {
                ivExam.setVisibility(View.VISIBLE);
                // The position is stored as the view's tag and cast back to int inside the
                // listener.
                ivExam.setTag(position);
                ivExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (examListener != null) {
                            int position = (int) v.getTag();
                            examListener.onExamClick(position);
                        }
                    }
                });
            }

            if ("2".equals(bean.studyStatus) && "1".equals(bean.finishStatus) && !TextUtils.isEmpty(bean.score)) {
                //课程的考试成绩
                tvClassScore.setVisibility(View.VISIBLE);
                // For example, a score of "92.35" shows as " | 考试成绩：92.3".
                tvClassScore.setText(" | 考试成绩：" + formatScore(bean.score));
            }

        } else {

            // Rows without exam flag "1" never show the prompt or the score.
            ivExam.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycler_item_gbxx_main_filter_list;
    }

    /**
     * The host implements this to handle a tap on the exam prompt, receiving the row position.
     */
    public interface OnExamClickListener {

        void onExamClick(int position);
    }

    /**
     * Receives remove-mode icon taps, with the row position, from ArchiveAddClickListener.
     */
    public interface OnStudyClickListener {

        void onStudyClick(int position);
    }
}
