/*
 * Binds one course row of a personal archive list and turns taps into a course addition, a removal
 * request or an exam start. The constructor flags choose the add/remove icon: with isSelf true the
 * icon removes and is hidden when studyStatusFlag is "1", otherwise it follows each row's
 * studyStatus. Tapping add on a "-1" row calls GBXXApiMgr.addCustCourse, marks the row "0" and
 * rebinds it. Removal and exam taps are only forwarded, with a position, to listeners set through
 * the two setters. The exam button and the score text depend on examFlag, finishStatus and
 * studyStatus.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.biz.GBXXUrlMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

public class GBXXPersonalArchivesAdapter extends BaseRecyclerAdapter<PersonalArchivesListReply.DataBean> {

    /**
     * Only compared with "1": in the isSelf list that value hides the add/remove icon on every
     * row.
     */
    private String   studyStatusFlag;
    private boolean  isSelf;
    private OnExamClickListener  onExamClickListener;//考试
    private OnExamRemoveListener onExamRemoveListener;//移除

    public GBXXPersonalArchivesAdapter(boolean isSelf, String studyStatusFlag) {
        this.isSelf = isSelf;
        this.studyStatusFlag = studyStatusFlag;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_gbxx_main_filter_list;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final PersonalArchivesListReply.DataBean data) {
        final ImageView imageView = getView(holder, R.id.imageView);
        TextView        tvTitle   = getView(holder, R.id.tv_title);
        TextView        tvJoin    = getView(holder, R.id.tv_class_hour);
        TextView        tvTime    = getView(holder, R.id.tv_time);
        ImageView       imageAdd  = getView(holder, R.id.iv_add);
        TextView        imageExam = getView(holder, R.id.iv_exam);
        TextView        tvScore   = getView(holder, R.id.tv_class_score);
        if (isSelf) {//自己的加号就是移除
            if ("1".equals(studyStatusFlag)) {
                imageAdd.setVisibility(View.INVISIBLE);
            } else {
                imageAdd.setVisibility(View.VISIBLE);
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_del);
            }
        } else {
            // A "-1" row gets the plain add icon and any other status the _s variant; this is the
            // icon that changes after a successful add sets the status to "0".
            if ("-1".equals(data.studyStatus)) {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add);
            } else {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add_s);
            }
        }

        ImageLoaderUtils.displayImage(holder.itemView.getContext(), GBXXUrlMgr.getFullImageUrl(data.screenshotPath), imageView,
                                      R.drawable.listnews_placeholder);
        tvTitle.setText(data.courseName);

        // A zero startTime or courseHour sets null text rather than a zero date or "0学时", which
        // also empties text left over in a recycled row.
        tvTime.setText(data.startTime == 0 ? null : CalendarUtil.getDate(data.startTime));
        tvJoin.setText(data.courseHour != 0 ? data.courseHour + "学时" : null);

        imageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the row's context to be an Activity; any other context throws
                // ClassCastException here.
                Activity activity = (Activity) holder.itemView.getContext();

                // Adding happens only outside the isSelf list and only for rows whose studyStatus
                // is "-1"; other rows outside that list ignore the tap.
                if ("-1".equals(data.studyStatus) && !isSelf) {
                    GBXXApiMgr.addCustCourse(data.courseId, new ZResponse<CommonReplyState85>(CommonReplyState85.class, activity, "正在添加……") {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 resObj) {
                            // Changing the bound item and rebinding it at its current adapter
                            // position switches the icon without reloading the list;
                            // setResult(RESULT_OK) lets whoever started the activity see that
                            // courses changed.
                            data.studyStatus = "0";
                            notifyItemChanged(holder.getAdapterPosition());
                            if (activity != null) {
                                activity.setResult(Activity.RESULT_OK);
                            }

                        }
                    });
                } else if (isSelf) {
                    if (onExamRemoveListener != null) {
                        // Passes the position captured when this row was bound; the listener does
                        // the actual removal.
                        onExamRemoveListener.onExamRemove(position);
                    }
                }
            }
        });

        // Hidden first so a recycled row that showed a score does not keep it when this item has
        // none.
        tvScore.setVisibility(View.GONE);
        if ("1".equals(data.examFlag)) {//有考试
            if ("1".equals(data.finishStatus)) {//考试结束
                imageExam.setVisibility(View.GONE);
            } else {
                imageExam.setVisibility(View.VISIBLE);
                // The position is stored as the view's tag and read back on click, so the listener
                // gets the position from the latest bind of this view.
                imageExam.setTag(position);
                imageExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onExamClickListener != null) {
                            int p = (int) view.getTag();
                            onExamClickListener.onExamClick(p);
                        }
                    }
                });
            }

            // The score shows only when studyStatus is "2", finishStatus is "1" and score text
            // exists, e.g. "87.56" is shown as " | 考试成绩：87.5".
            if ("2".equals(data.studyStatus) && "1".equals(data.finishStatus) && !TextUtils.isEmpty(data.score)) {
                tvScore.setVisibility(View.VISIBLE);
                tvScore.setText(" | 考试成绩：" + formatScore(data.score));
            }
        } else {
            imageExam.setVisibility(View.GONE);
        }
    }

    /**
     * Cuts the score, without rounding, to at most one decimal digit: "12.345" has its dot at
     * index 2 and length 6, 6 - 2 > 1, so it becomes "12.3"; "12." gives 3 - 2 = 1 and becomes
     * "12". Empty text or the text "null" becomes "0", and text without a dot is returned
     * unchanged.
     */
    private String formatScore(String score) {
        if (TextUtils.isEmpty(score) || "null".equals(score)) {
            score = "0";
        }
        if (score.contains(".")) {//如果是.后面只保留一位，如果一位都没有了就去掉
            if (score.length() - score.indexOf(".") > 1) {
                score = score.substring(0, score.indexOf(".") + 2);
            } else {
                score = score.substring(0, score.indexOf("."));
            }
        }

        return score;
    }

    public void setOnExamClickListener(OnExamClickListener onExamClickListener) {
        this.onExamClickListener = onExamClickListener;
    }

    public void setOnExamRemoveListener(OnExamRemoveListener onExamRemoveListener) {
        this.onExamRemoveListener = onExamRemoveListener;
    }

    /**
     * Implemented by the screen that owns the list; it receives the adapter position of the row
     * whose exam button was tapped.
     */
    public interface OnExamClickListener {
        void onExamClick(int position);
    }

    public interface OnExamRemoveListener {
        void onExamRemove(int position);
    }
}
