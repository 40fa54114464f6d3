/*
 * Runs the screen for one course exam. It reads the exam id and state from the launch bundle,
 * loads any local record for this exam and user, sets the submit button and timer label by state,
 * and requests the exam detail. While the exam is ongoing, a countdown shows minutes and seconds,
 * records the time left, and at zero shows a message that the paper will be handed in
 * automatically. submitExam sends the loaded detail, and showSubmitResult shows either the verdict
 * and score or a retry prompt. On destroy the timer and both pending requests are cancelled, and
 * local answers with the remaining time can be written to the database.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.data.db.DbManager;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistoryDao;
import com.pelvolin.lighthouse.course.ui.adapter.ExamSubjectAdapter;
import com.pelvolin.lighthouse.course.http.HttpRequests;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseExamSubmitReply;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamDetailReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GBXXCourseExamDetailActivity extends BaseActivity {

    /**
     * Slot 0 holds the detail request and slot 1 the submit request; onDestroy cancels both
     * together.
     */
    private String[] requestHandles = new String[2];

    ZRecyclerView recyclerView;
    private TextView commitButton;
    private TextView countTimeView;
    /**
     * Updated on every countdown tick; saveLocalAnswers stores it as the remaining time.
     */
    private long remainingMillis;
    ExamSubjectAdapter subjectAdapter;
    CountDownTimer timer;
    ExamDetailReply examDetail;
    ExamHistory examHistory;

    /**
     * Exam state from the launch bundle: 1 ongoing, 2 submitted, 3 expired. Only 1 allows
     * submitting.
     */
    int stateFlag = 0;  // 1是正在考试 2已完成 3已到期
    int stateOngoing = 1;
    int stateSubmitted = 2;

    long examId = -1;
    long courseId;

    boolean saveOnDestroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_answer_system);
        setToolbarTitle("我的考试");
        examId = mBundle.getLong("id");
        stateFlag = mBundle.getInt("stateFlag");
        // Stops at once when the id is still -1, so no query or request runs with it.
        if (examId == -1) {
            ToastUtil.show("数据传递错误!");
            finish();
            return;
        }
        loadExamHistory();
        initViews();
    }

    /**
     * Loads the local record for this exam and user first. When the exam is not ongoing, the
     * loaded record, if any, is written back through update.
     */
    private void loadExamHistory() {
        examHistory = queryExamHistory();
        if (stateFlag != stateOngoing) {
            saveExamHistory();
        }
    }

    private void initViews() {
        recyclerView = getView(R.id.zrecyclerview);
        commitButton = getView(R.id.tv_commit_answer);
        countTimeView = getView(R.id.tv_count_time);
        countTimeView.setText("");
        recyclerView.setIsProceeConflict(true);
        recyclerView.b(false);
        // Only an ongoing exam gets a submit listener. Submitted and expired exams show a fixed
        // label and 00:00, and any other flag leaves the button untouched. The detail is requested
        // in every case.
        if (stateFlag == stateOngoing) {
            commitButton.setOnClickListener(new CommitClickListener(this));
        } else if (stateFlag == stateSubmitted) {
            commitButton.setText("已交卷");
            countTimeView.setText("00:00");
        } else if (stateFlag == 3) {
            commitButton.setText("已过期");
            countTimeView.setText("00:00");
        }
        requestExamDetail();

    }

    @SuppressLint("HandlerLeak")
    class ExamCountDownTimer extends CountDownTimer {

        ExamCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Splits the time left into whole minutes and seconds: 754000 ms gives 12 and 34, shown as
         * 12:34. Minutes are not wrapped, so 3700000 ms shows 61:40.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            long m = millisUntilFinished / 1000 / 60;
            long s = millisUntilFinished / 1000 % 60;
            String timeString = String.format(Locale.CHINA, "%1$02d:%2$02d", m, s);
            countTimeView.setText(timeString);
            remainingMillis = millisUntilFinished;
        }

        /**
         * At zero the label is pinned to 00:00 and the automatic hand-in message is shown, with a
         * TimeUpListener holding this timer.
         */
        @Override
        public void onFinish() {
            countTimeView.setText("00:00");
            com.zcolin.gui.e baseDialog = com.zcolin.gui.a_2.a(mActivity);
            baseDialog.a(false);
            com.zcolin.gui.a_2 aDialog = (com.zcolin.gui.a_2) baseDialog;
            aDialog.b("已到达考试结束时间，系统将自动进行交卷。");
            aDialog.a(new TimeUpListener(this));
            aDialog.show();
        }
    }

    /**
     * Looks up at most one record that matches both the exam id and the current user id. An empty
     * result or any exception yields null, and the exception is printed.
     */
    public ExamHistory queryExamHistory() {
        try {
            org.greenrobot.greendao.query.QueryBuilder qb = DbManager.getInstance().queryBuilder(ExamHistory.class);
            qb.where(ExamHistoryDao.Properties.ExamId.eq(examId), new org.greenrobot.greendao.query.WhereCondition[0]);
            qb.where(ExamHistoryDao.Properties.UserId.eq(UserSession.getUserId()), new org.greenrobot.greendao.query.WhereCondition[0]);
            qb.limit(1);
            List<ExamHistory> mList = DbManager.getInstance().list(qb);
            if (mList.size() > 0) {
                return mList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveExamHistory() {
        if (examHistory != null)
            DbManager.getInstance().update(examHistory);
    }

    /**
     * Builds a fresh record instead of changing examHistory. It stores the ids, the course id, the
     * last remaining time and the chosen option ids as a Gson string, and returns what
     * insertOrReplace reports. collectOptionIds reads subjectAdapter, so this only works after
     * setSubjects has run.
     */
    public boolean saveLocalAnswers() {
        ExamHistory examHistory = new ExamHistory();
        examHistory.setExamId(examId);
        examHistory.setUserId(UserSession.getUserId());
        examHistory.setCourseId(courseId);
        examHistory.setRemainingTime(remainingMillis);
        List<String> answers = collectOptionIds();
        examHistory.setAnswers(GsonUtil.beanToString(answers));
        return DbManager.getInstance().insertOrReplace(examHistory);
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    @Override
    public void onDestroy() {
        // The timer is stopped first so no tick or finish callback touches views during teardown.
        // Both request slots are cancelled before the optional local save.
        cancelTimer();
        RequestCanceller.cancel(requestHandles);
        if (saveOnDestroy) {
            saveLocalAnswers();
        }
        super.onDestroy();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Treats empty text, null or the text null as 0, then truncates to at most one digit after the
     * point without rounding: 85.67 becomes 85.6, and 85. drops the point to give 85.
     */
    private String formatScore(String score) {
        if (TextUtils.isEmpty(score) || "null".equals(score)) {
            score = "0";
        }
        if (score.contains(".")) {
            if (score.length() - score.indexOf(".") > 1) {
                score = score.substring(0, score.indexOf(".") + 2);
            } else {
                score = score.substring(0, score.indexOf("."));
            }
        }
        return score;
    }

    /**
     * The handle is kept in slot 0 so onDestroy can cancel it. The callback gets this activity,
     * the reply class and a loading message.
     */
    public void requestExamDetail() {
        requestHandles[0] = HttpRequests.queryExamDetail(examId + "",
                new ExamDetailCallback(this, ExamDetailReply.class, mActivity, "正在加载……"));
    }

    /**
     * Creates the adapter once, with the state flag as it is at that moment, and passes every
     * later list to that same adapter.
     */
    public void setSubjects(List<ExamDetailReply.SubjectBean> subjects) {
        if (subjectAdapter == null) {
            subjectAdapter = new ExamSubjectAdapter(stateFlag);
            recyclerView.setAdapter(subjectAdapter);
        }
        subjectAdapter.b(subjects);
    }

    /**
     * Does nothing until the detail has loaded, or when the exam is not ongoing. Otherwise it
     * writes the exam id into unifiedId on the loaded detail and sends that detail as the answers.
     */
    public void submitExam() {
        if (examDetail == null || stateFlag != stateOngoing) {
            return;
        }
        examDetail.unifiedId = examId;
        requestHandles[1] = HttpRequests.submitExamAnswers(examDetail,
                new SubmitReplyCallback(this, CourseExamSubmitReply.class, mActivity, "正在提交……"));
    }

    /**
     * Adds one entry per subject in the adapter's list, in that order, each the subject's
     * optionIds string as it stands.
     */
    private ArrayList<String> collectOptionIds() {
        ArrayList<String> optionIds = new ArrayList<>();
        List<ExamDetailReply.SubjectBean> items = subjectAdapter.f();
        for (ExamDetailReply.SubjectBean item : items) {
            optionIds.add(item.optionIds);
        }
        return optionIds;
    }

    /**
     * A result counts only when passFlag and score are both non-empty. Then the timer stops and
     * the message joins the verdict and the formatted score; passFlag must be exactly 1 to pass,
     * so passFlag 1 with score 92.57 shows a pass with 92.5. Any other result, including null,
     * offers retry and cancel instead.
     */
    private void showSubmitResult(CourseExamSubmitReply result) {
        if (result != null && !TextUtils.isEmpty(result.passFlag)
                && !TextUtils.isEmpty(result.score)) {
            cancelTimer();
            String sPass = "1".equals(result.passFlag) ? "考试通过！" : "考试不通过！";
            String score = "考试成绩：" + formatScore(result.score);
            String message = sPass + score;
            com.zcolin.gui.e baseDialog = com.zcolin.gui.a_2.a(mActivity);
            baseDialog.a(false);
            com.zcolin.gui.a_2 dialog = (com.zcolin.gui.a_2) baseDialog;
            dialog.b(message);
            dialog.a(new SubmitResultListener(this, result));
            dialog.show();
        } else {
            com.zcolin.gui.d dialog = com.zcolin.gui.d.a(mActivity);
            dialog.c("重试");
            dialog.a("取消");
            dialog.b("手机网络异常，是否重试？");
            dialog.a(true);
            dialog.a(new RetryListener(this));
            dialog.show();
        }
    }
}
