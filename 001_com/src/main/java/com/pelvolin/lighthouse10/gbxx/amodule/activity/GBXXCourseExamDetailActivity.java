/*
 * Loads one course exam by id, lists its questions and, when the launch state is 1, runs a
 * countdown and lets the user hand in answers. onCreate reads the id and state, initRecord fetches
 * any locally saved progress, and initRes wires the views and calls loadExamDetail. A successful
 * load either resumes the timer and answers from that saved row or starts a fresh countdown.
 * submitExam posts the answers, and showResult either offers a retry or reports pass and score
 * before finishing with RESULT_OK. If an answerable exam is left without a valid submit reply,
 * onDestroy writes the answers and remaining time to the local database.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.model.PageInfo;
import app.launch.UserSession;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import app.http.RequestHelper;
import app.adapter4.ExamQuestionAdapter;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;
import db.DatabaseManager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseExamSubmitReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.PersonalArchivesUpdate;
import com.greendao.gen.ExamHistoryDao;
import com.zcolin.gui.a_2;
import com.zcolin.gui.b_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 课程考试
 */
public class GBXXCourseExamDetailActivity extends BaseActivity {
    private TextView countTimeView;
    private ZRecyclerView recyclerView;
    private TextView answerButton;
    /**
     * Slot 0 holds the exam detail request and slot 1 the submit request, so onDestroy can cancel
     * both.
     */
    private String[] requests = new String[2];
    /**
     * Comes from the launch flag stateFlag: 1 allows answering with timer and submit, 2 and 3 only
     * show fixed labels, and any other value just loads the questions.
     */
    private int state = 0;
    private long examId = -1;

    /**
     * Wall-clock milliseconds when answering began, or the value restored from a saved row; it is
     * stored again by saveRecord.
     */
    private long startTime;
    /**
     * Refreshed on every tick so saveRecord can store how many milliseconds were left for a later
     * resume.
     */
    private long remainingTime;

    // true while an unfinished exam should be saved locally on destroy
    private boolean submitted;
    private ExamDetailReply examDetail;
    private ExamQuestionAdapter adapter;

    /**
     * loadExamDetail retries by itself from onFinished while retryCount is below maxRetry. With 1
     * and 2 that allows one automatic retry; after that, onError asks the user instead.
     */
    private int maxRetry = 2;
    private int retryCount = 1;
    private CountDownTimer timer;
    /**
     * Saved progress for this exam and the current user, or null when none was found.
     */
    private PageInfo record;

    /**
     * Empty or "null" becomes "0", and a decimal is cut to one digit, not rounded. For example,
     * "87.56" has its dot at 2 and length 5, so 5-2=3>1 keeps "87.5". "87." gives 3-2=1, so the
     * dot is dropped and "87" remains.
     */
    private String formatScore(String rawScore) {
        if (TextUtils.isEmpty(rawScore) || "null".equals(rawScore)) {
            rawScore = "0";
        }
        if (rawScore.contains(".")) {
            if (rawScore.length() - rawScore.indexOf(".") > 1) {
                rawScore = rawScore.substring(0, rawScore.indexOf(".") + 2);
            } else {
                rawScore = rawScore.substring(0, rawScore.indexOf("."));
            }
        }
        return rawScore;
    }

    /**
     * Index i of this list matches question i, which the resume code relies on when it writes
     * saved answers back by position.
     */
    private ArrayList<String> collectAnswers() {
        ArrayList<String> answers = new ArrayList<>();
        for (ExamDetailReply.SubjectBean bean : adapter.getDatas()) {
            answers.add(bean.optionIds);
        }
        return answers;
    }

    /**
     * The saved row is removed when the exam is not in answerable state 1, since only that state
     * resumes from it.
     */
    private void initRecord() {
        record = queryRecord();
        if (state != 1) {
            deleteRecord();
        }
    }

    /**
     * A null reply, or one missing passFlag or score, leaves the timer running and asks (in
     * Chinese) whether to retry after a network error; confirming calls submitExam again.
     * Otherwise the timer stops and the pass text plus score are shown.
     */
    private void showResult(final CourseExamSubmitReply result) {
        if (result == null || TextUtils.isEmpty(result.passFlag) || TextUtils.isEmpty(result.score)) {
            b_2.f(mActivity)
                    .j("重试")
                    .h("取消")
                    .i("手机网络异常，是否重试？")
                    .setIsCancelAble(true)
                    .e(new com.zcolin.gui.c_2.c_3() {
                        @Override
                        public boolean submit() {
                            submitExam();
                            return true;
                        }
                    })
                    .show();
            return;
        }
        cancelTimer();
        // Only "1" counts as a pass; any other non-empty flag is shown as a fail.
        String passText = "1".equals(result.passFlag) ? "考试通过！" : "考试不通过！";
        String scoreText = "考试成绩：" + formatScore(result.score);
        String confirmStr = passText + scoreText;
        a_2.e(mActivity)
                .setIsCancelAble(false)
                .g(confirmStr)
                .d(
                        new com.zcolin.gui.c_2.c_3() {
                            @Override
                            public boolean submit() {
                                if (result != null && "1".equals(result.passFlag)) {
                                    // On a pass, a PersonalArchivesUpdate carrying the exam id is
                                    // posted on the default EventBus before the activity closes
                                    // with the "Close" extra.
                                    PersonalArchivesUpdate event = new PersonalArchivesUpdate();
                                    event.dataId = examId + "";
                                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                                }

                                Intent data = new Intent();
                                data.putExtra("Close", true);
                                mActivity.setResult(RESULT_OK, data);
                                mActivity.finish();
                                return true;
                            }
                        })
                .show();
    }

    /**
     * Only state 1 gets a submit handler, and it asks for confirmation first. States 2 and 3 show
     * the "已交卷" and "已过期" labels with "00:00". Loading starts in every state.
     */
    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        answerButton = (TextView) getView(R.id.tv_commit_answer);
        countTimeView = (TextView) getView(R.id.tv_count_time);
        countTimeView.setText("");
        recyclerView.setIsProceeConflict(true);
        recyclerView.K(false);
        if (state == 1) {
            answerButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            b_2.f(mActivity)
                                    .i("确认立即交卷？")
                                    .j("确定")
                                    .h("取消")
                                    .e(
                                            new com.zcolin.gui.c_2.c_3() {
                                                @Override
                                                public boolean submit() {
                                                    submitExam();
                                                    return true;
                                                }
                                            })
                                    .show();
                        }
                    });
        } else if (state == 2) {
            answerButton.setText("已交卷");
            countTimeView.setText("00:00");
        } else if (state == 3) {
            answerButton.setText("已过期");
            countTimeView.setText("00:00");
        }
        loadExamDetail();
    }

    /**
     * Clearing the field makes repeated calls from showResult and onDestroy harmless.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Removes only the row that initRecord loaded into record.
     */
    public void deleteRecord() {
        if (record != null) {
            DatabaseManager.getSessionHolder().delete(record);
        }
    }

    /**
     * Filters by exam id and current user id and takes the first match; any exception is printed
     * and yields null, so the exam starts fresh.
     */
    public PageInfo queryRecord() {
        try {
            QueryBuilder queryBuilder = DatabaseManager.getSessionHolder().queryBuilder(PageInfo.class);
            queryBuilder.where(ExamHistoryDao.Properties.id.eq(examId));
            queryBuilder.where(ExamHistoryDao.Properties.userId.eq(UserSession.getUserId()));
            queryBuilder.limit(1);
            List objList = DatabaseManager.getSessionHolder().list(queryBuilder);
            return objList.size() > 0 ? (PageInfo) objList.get(0) : null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the exam id into size, the user id into title, the start time into offset, the
     * remaining milliseconds into updateTime and a JSON list of answers into url. The resume path
     * reads offset, updateTime and url back from these fields.
     */
    public boolean saveRecord() {
        PageInfo his = new PageInfo();
        his.setSize(examId);
        his.setTitle(UserSession.getUserId());
        his.setOffset(startTime);
        his.setUpdateTime(remainingTime);
        his.setUrl(GsonUtil.beanToString(collectAnswers()));
        return DatabaseManager.getSessionHolder().save(his);
    }

    /**
     * The adapter is created once with the current state; null items are passed here on load
     * errors.
     */
    public void showSubjects(List<ExamDetailReply.SubjectBean> items) {
        if (adapter == null) {
            adapter = new ExamQuestionAdapter(state);
            recyclerView.setAdapter(adapter);
        }
        adapter.setDatas(items);
    }

    @SuppressLint("HandlerLeak")
    class ExamCountDownTimer extends CountDownTimer {
        ExamCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countTimeView.setText("00:00");
            a_2.e(mActivity)
                    .setIsCancelAble(false)
                    .g("已到达考试结束时间，系统将自动进行交卷。")
                    .d(
                            new com.zcolin.gui.c_2.c_3() {
                                @Override
                                public boolean submit() {
                                    submitExam();
                                    return true;
                                }
                            })
                    .show();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 125,000 ms gives min 2 and sec 125 % 60 = 5, shown as "02:05". Minutes
            // are not wrapped into hours, so a 90-minute exam starts at "90:00".
            long min = millisUntilFinished / (1000 * 60);
            long sec = (millisUntilFinished / 1000) % 60;
            Locale localeFlag = Locale.CHINA;
            String dFmt = "%1$02d:%2$02d";
            String hms = String.format(localeFlag, dFmt, min, sec);
            countTimeView.setText(hms);
            remainingTime = millisUntilFinished;
        }
    }

    /**
     * Does nothing until the detail has loaded or outside state 1. A valid reply clears submitted
     * so onDestroy will not save, and deletes the resumed row. Network errors go to
     * showResult(null), which offers the retry.
     */
    public void submitExam() {
        if (examDetail == null || state != 1) return;
        examDetail.unifiedId = examId;
        requests[1] = GbxxApi.submitCourseExam(examDetail, new ZResponse<CourseExamSubmitReply>(CourseExamSubmitReply.class, mActivity,
                "正在提交……") {
            @Override
            public void onSuccess(Response response, CourseExamSubmitReply result) {
                if (result != null && !TextUtils.isEmpty(result.passFlag) && !TextUtils.isEmpty(result.score)) {
                    submitted = false;
                    deleteRecord();
                }
                showResult(result);
            }

            @Override
            public void onError(int statuCode, String errorMsg) {
                showResult(null);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_answer_system);
        setToolbarTitle("我的考试");
        // Both values come from the launch bundle; an id of -1 is treated as bad input and closes
        // the screen.
        examId = mBundle.getLong("id");
        state = mBundle.getInt("stateFlag");
        if (examId == -1) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        // initRecord must run before initRes, because initRes starts the load whose success reads
        // record.
        initRecord();
        initRes();
    }

    @Override
    public void onDestroy() {
        // The timer and requests are stopped first, then progress is saved only if submitted is
        // still true; remainingTime then holds the value from the last tick.
        cancelTimer();
        RequestHelper.cancelRequests(requests);
        if (submitted) {
            saveRecord();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    public void loadExamDetail() {
        requests[0] = GbxxApi.requestExamDetailById(examId + "", new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity, "加载中...") {
            public void onSuccess(Response response, ExamDetailReply result) {
                if (result == null) {
                    showSubjects(null);
                    return;
                }
                examDetail = result;
                showSubjects(result.examinationList);

                if (state == 1) {
                    // Resuming uses the saved remaining milliseconds as the new countdown. Saved
                    // answers are copied back only if their count equals the question count. With
                    // 10 saved answers and 12 questions, for example, the row is deleted and the
                    // questions stay blank, but the saved remaining time is still used.
                    if (record != null) {
                        // resume from the locally saved progress
                        startTime = record.offset;
                        timer = new ExamCountDownTimer(record.updateTime, 1000);

                        List<String> optionIds = GsonUtil.stringToList(record.url, String.class);
                        if (result.examinationList != null && optionIds != null && result.examinationList.size() == optionIds.size()) {
                            for (int i = 0; i < result.examinationList.size(); i++) {
                                result.examinationList.get(i).optionIds = optionIds.get(i);
                            }
                        } else {
                            deleteRecord();
                        }

                    } else {
                        // A fresh exam counts down examLength minutes, so 45 gives 45*60*1000 =
                        // 2,700,000 ms.
                        timer = new ExamCountDownTimer(result.examLength * 60 * 1000, 1000);
                        startTime = System.currentTimeMillis();
                    }
                    timer.start();
                }
                // Only a loaded exam in state 1 marks progress for saving on destroy.
                submitted = (state == 1);
            }

            public void onError(int statuCode, String errorMsg) {
                showSubjects(null);
                // This prompt appears only after the automatic retry in onFinished has been used
                // up.
                if (retryCount >= maxRetry) {
                    b_2.f(mActivity)
                            .j("重试")
                            .h("取消")
                            .i("手机网络异常，是否重试？")
                            .setIsCancelAble(true)
                            .e(new com.zcolin.gui.c_2.c_3() {
                                @Override
                                public boolean submit() {
                                    // A manual retry resets the counter, so one automatic retry is
                                    // available again.
                                    retryCount = 1;
                                    loadExamDetail();
                                    return true;
                                }
                            })
                            .d(new com.zcolin.gui.c_2.a_2() {
                                @Override
                                public boolean cancel() {
                                    // Cancelling the retry prompt closes the screen.
                                    finish();
                                    return false;
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Empty or null question data, including a successful reply with no questions,
                // triggers the automatic reload until retryCount reaches maxRetry.
                if (adapter.getDatas() == null || adapter.getDatas().isEmpty()) {
                    if (retryCount < maxRetry) {
                        retryCount++;
                        loadExamDetail();
                    } else {
                        recyclerView.W();
                    }
                } else {
                    recyclerView.W();
                }
            }
        });
    }
}
