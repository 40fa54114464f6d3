/*
 * Runs one exam session: it loads questions for a course quiz, a final test, or a read-only replay
 * of the last unified exam, shows one question at a time through ExamItemFragment2, times the
 * attempt, submits the answers, and hands the score to DywlxyExamResultsActivity. onCreate reads
 * the launch bundle and requestExamList picks a loader by examType, typeExam and isNetReview. Each
 * loader fills examData and questionCount, which the question fragments and the submit methods
 * read later. The count-up timer starts only after the start dialog is confirmed, and the results
 * screen reports back through request code 6767 so the activity can exit, replay answers or reload
 * the quiz.
 */
package com.pelvolin.lighthouse10.dywlxy.ui.exam;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyExamBeanBase;
import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyExamOptionsBean;
import com.zcolin.gui.a_2;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import app.launch.UserSession;
import app.ranking.ClockTicker;
import app.dialog2.ExamStartDialog;
import app.http.RequestHelper;
import app.util.PageStatistics;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import exam.ExamApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;

@ActivityParam(isImmerse = false)
public class DywlxyAnswerActivity extends BaseActivity implements ExamItemFragment2.NavigationListener {
    /**
     * Extras for the results screen, rebuilt by startExamResult after each submit and reused when
     * leaving review mode, so it still holds the last submitted result.
     */
    Bundle resultBundle;
    /**
     * Built in the constructor with an interval argument of 1000; each callback updates the
     * toolbar clock or, once the limit is reached, forces submission.
     */
    ClockTicker timer;
    //所有题目数据
    private DywlxyExamBeanBase.DataBean examData;
    /**
     * Every loader stores its request handle in slot 0, overwriting any earlier one; onDestroy
     * cancels whatever the array holds.
     */
    private String[] requestCalls;
    private int questionCount;//总题目数
    /**
     * Number of timer callbacks seen so far; it starts at 0 and is compared with timeLimit times
     * 60 before it is incremented.
     */
    private long tickCount;
    /**
     * Exam length from the server, used as a minute count. The default of -1 (the quiz path never
     * changes it) makes the target -60, which tickCount never reaches, so only the final test is
     * force-submitted.
     */
    private long timeLimit;

    private String uuid;//统计
    private String title;//标题
    private String examId;
    private String examType;
    private String typeExam;
    private boolean isReview; //是否是回看试题
    private boolean isNetReview; //是否是网界回看试题
    private boolean referenceAnswer;//网界答题是否可以查看参考答案
    private String startTime;
    private String submitTime;
    public String score;
    private String elapsedTime;//答题用时
    private String courseId;
    private String classId;
    private boolean answerReviewed;


    public DywlxyAnswerActivity() {
        super();

        title = "随堂测试";
        elapsedTime = "";
        isReview = false;
        isNetReview = false;
        referenceAnswer = false;

        examData = null;
        requestCalls = new String[2];
        questionCount = 1;
        timeLimit = -1;
        submitTime = "";
        startTime = "";
        tickCount = 0;
        resultBundle = new Bundle();
        answerReviewed = false;
        score = "";
        timer = new ClockTicker(new ClockTicker.TickListener() {
            @Override
            public void onTick(String time_string, long milliseconds) {
                // Worked case: with examLength 30 the target is 1800, so the time-up dialog
                // appears on the 1801st callback, when tickCount has counted 0 through 1800.
                if (tickCount == (timeLimit * 60)) {
                    try {
                        new a_2(mActivity).g("考试时间已结束，请交卷")
                                .f("交卷")
                                .d(new c_2.c_3() {
                                    @Override
                                    public boolean submit() {
                                        // Same routing as examCount: an empty typeExam means the
                                        // course quiz, FINAL_TEST means the final test; any other
                                        // combination closes the dialog without submitting.
                                        if ("exam".equals(examType) && TextUtils.isEmpty(typeExam)) {
                                            saveAnswerToServer();
                                        } else if ("exam".equals(examType) && "FINAL_TEST".equals(typeExam)) {
                                            submitFinalTest();
                                        }
                                        return true;
                                    }
                                }).setIsCancelAble(false).show();

                        // Runs right after show(), without waiting for the user, so the clock
                        // freezes at the limit while the dialog is open.
                        stopCountUp();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        setToolbarRightBtnText("  " + time_string);
                        // Kept as the formatted string, because this is the value passed as the
                        // time spent once a submission succeeds.
                        elapsedTime = time_string;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                tickCount++;
            }
        }, 1000);
    }

    /**
     * Returns null for an out-of-range index instead of throwing; examData must already be loaded.
     */
    public DywlxyExamBeanBase.DywlxyExOptionBean getExamination(int index) {
        if (index >= 0 && index < examData.examinationsList.size()) {
            return examData.examinationsList.get(index);
        }
        return null;
    }

    public DywlxyExamBeanBase.DataBean getExamData() {
        return examData;
    }

    public boolean getIsReview() {
        return isReview;
    }

    public boolean getReferenceAnswer() {
        return referenceAnswer;
    }

    public String getScore() {
        return score;
    }

    @Override
    public void onBackPressed() {
        onBackBtnClick();
    }

    /**
     * Priority matters: a net replay only closes, a local review goes back to the results screen
     * using the saved resultBundle, and a live attempt asks for confirmation first.
     */
    public void onBackBtnClick() {
        if (isNetReview) {
            finish();
        } else if (isReview) {
            startExamResultAct();
        } else {
            showFinishDialog();
        }
    }

    /**
     * Replaces the visible question with the one at the given position, passing the same count and
     * type values that the other navigation paths use.
     */
    public void onCurent(int current_position) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ExamItemFragment2.newInstance(
                        current_position, questionCount, examType, typeExam))
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);

        // The launching intent must carry a bundle under "data"; without it the bundle is null and
        // the reads below throw.
        Bundle bundle = getIntent().getBundleExtra("data");
        title = bundle.getString("title", "随堂测试");

        examType = bundle.getString("type");
        typeExam = bundle.getString("type_exam");
        courseId = bundle.getString("courseId");
        classId = bundle.getString("classId");
        examId = bundle.getString("examId");
        isReview = bundle.getBoolean("isReview", false);
        isNetReview = bundle.getBoolean("isNetReview", false);

        setToolbarTitle(title);
        // The exam type and the review flags are read before this call because requestExamList
        // uses them to choose the loader.
        requestExamList(examType);

        uuid = UUID.randomUUID().toString();
        PageStatistics.onSessionStart(uuid);

        Drawable drawable = getResources().getDrawable(R.drawable.icon_timer);
        // setCompoundDrawables draws nothing unless bounds are set, so the timer icon is given its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getToolBarRightBtn().setCompoundDrawables(drawable, null, null, null);  //设置右侧位置

        ActivityUtil.addActivityToList(this);
    }


    @Override
    protected void onDestroy() {
        // Session properties sent with the analytics end event; the empty-string concatenation
        // turns null values into the text "null" instead of failing.
        Map<String, String> props = new HashMap<String, String>();
        props.put("user", "" + UserSession.getUser());
        props.put("phone", "" + UserSession.getPhone());
        props.put("type", "" + examType);
        // Requests are cancelled and the timer is stopped before the activity goes away, so no
        // response callback or tick touches a destroyed screen.
        RequestHelper.cancelRequests(requestCalls);
        stopCountUp();
        PageStatistics.onSessionEnd(this, uuid, "exam_" + examType, props);

        super.onDestroy();
    }

    @Override
    public void onNext(int current_position) {
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getToolBarTitleView().getWindowToken(), 0);
        } catch (Exception e) {

        }

        // The clamp keeps next_pos inside the list. Example with 10 questions: position 3 moves to
        // 4, while position 9 fails the check below and only shows the "already the last question"
        // toast.
        int next_pos = current_position + 1;
        if (next_pos >= examData.examinationsList.size()) {
            next_pos = examData.examinationsList.size() - 1;
        }

        if (current_position == examData.examinationsList.size() - 1) {
            ToastUtil.toastShort("已经是最后一题");
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ExamItemFragment2.newInstance(
                            next_pos, questionCount, examType, typeExam))
                    .commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        PageStatistics.onPageEnd(examType);
        PageStatistics.onPause(this);
    }

    @Override
    public void onPrev(int current_position) {
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getToolBarTitleView().getWindowToken(), 0);
        } catch (Exception e) {

        }

        // Mirror of onNext: position 5 goes to 4, and position 0 shows the "already the first
        // question" toast without touching the fragment.
        int prev_pos = current_position - 1;
        if (prev_pos < 0) {
            prev_pos = 0;
        }

        if (current_position == 0) {
            ToastUtil.toastShort("已经是第一题");
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ExamItemFragment2.newInstance(
                            prev_pos, questionCount, examType, typeExam))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Replay and review modes reuse this screen, so the title changes and the timer text is
        // cleared on every resume.
        if (isReview || isNetReview) {
            setToolbarTitle("回看试题");
            setToolbarRightBtnText("");
        }

        PageStatistics.onPageStart(examType);
        PageStatistics.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Answer from DywlxyExamResultsActivity, which startExamResultAct opens with this
                // request code.
                case 6767:
                    isReview = data.getBooleanExtra("isReview", false);
                    boolean exit = data.getBooleanExtra("exit", false);
                    score = data.getStringExtra("score");
                    // Defaults to true when the results screen sends no value, so reference
                    // answers are shown unless they are explicitly turned off.
                    referenceAnswer = data.getBooleanExtra("reference_answer", true);
                    String type = data.getStringExtra("type");

                    // An exit request is passed on to whoever launched this activity with the same
                    // extra, so the whole exam flow closes together.
                    if (exit) {
                        Intent intent = new Intent();
                        intent.putExtra("exit", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        if (isReview) {
                            // Reviewing an "exam" replays the answered questions from the first
                            // one; the answerReviewed flag blocks this branch once it is set.
                            if ("exam".equals(type) && !answerReviewed) {
                                getReviewAnswer(); // 回看跳转去ExamItemFragment2回看答题情况
                            } else if ("imitate".equals(type)) {
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.container, ExamItemFragment2.newInstance(
                                                0, questionCount, type, typeExam))
                                        .commit();
                            }
                        } else {
                            // Not in review: these two types are left as they are, and every other
                            // type fetches the quiz again, which restarts the attempt with a new
                            // start dialog.
                            if ("ggts-mndt".equals(type) || "qwdt".equals(type)) {

                            } else {
                                getCompetition();
                            }
                        }
                    }
                    break;
            }
        }
    }

    //获取回看试题
    private void getReviewAnswer() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ExamItemFragment2.newInstance(
                        0, questionCount, examType, typeExam))
                .commit();
    }

    public void requestExamList(String exam_type) {
        // The net replay check comes first, so it wins over both the quiz and the final-test
        // routes whatever typeExam holds. Types other than "exam" start no load.
        if ("exam".equals(exam_type) && isNetReview) {  // 回看网界答题情况
            loadReviewExam();
        } else if ("exam".equals(exam_type) && TextUtils.isEmpty(typeExam)) {
            getCompetition();   // 随堂测试
        } else if ("exam".equals(exam_type) && "FINAL_TEST".equals(typeExam)) { // 结业考试
            String exam_id = examId;
            loadExamById(exam_id);
        }
    }

    //在线考试  回看试题
    private void loadReviewExam() {
        requestCalls[0] = ExamApi.getLastExamRecord(examId, new ZResponse<DywlxyExamBeanBase>(DywlxyExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, DywlxyExamBeanBase t) {
                try {
                    if (t.data != null) {
                        // Copies the user's last record onto the unified question list by matching
                        // question id to unifiedItemId. This is a nested scan over both lists, so
                        // each question is compared with every record entry.
                        for (int i = 0; i < t.data.unifiedExamDto.examinationsList.size(); i++) {
                            for (int j = 0; j < t.data.lastExamRecord.examUserDetailList.size(); j++) {
                                DywlxyExamBeanBase.DywlxyExOptionBean hdbb = t.data.unifiedExamDto.examinationsList.get(i);
                                DywlxyExamBeanBase.DywlxyExOptionBean hdbb2 = t.data.lastExamRecord.examUserDetailList.get(j);

                                if (hdbb.id.equals(hdbb2.unifiedItemId)) {
                                    hdbb.rightFlag = hdbb2.rightFlag;
                                    // Type "4" keeps the answer as free text in the first option.
                                    // Type "2" stores several option names separated by newlines,
                                    // so "A\nC" selects A and C. Any other type selects the single
                                    // option whose name equals optionsIds.
                                    if (hdbb.examType.equals("4")) {
                                        hdbb.optionsList.get(0).setText(hdbb2.optionsIds);
                                    } else if (hdbb.examType.equals("2")) {
                                        String[] strings = hdbb2.optionsIds.split("\\n");
                                        for (DywlxyExamOptionsBean bean : hdbb.optionsList) {
                                            for (String option : strings) {
                                                if (bean.getOptionName().equals(option)) {
                                                    bean.setSelect(true);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DywlxyExamOptionsBean bean : hdbb.optionsList) {
                                            if (bean.getOptionName().equals(hdbb2.optionsIds)) {
                                                bean.setSelect(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        score = t.data.lastExamRecord.userScore;//网界答题成绩
                        examData = t.data.unifiedExamDto;//更新题目数据
                        // The question count is taken from the merged list so the fragments page
                        // through exactly the replayed questions.
                        questionCount = examData.examinationsList.size();//更新题目总数

                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, ExamItemFragment2.newInstance(
                                        0, questionCount, examType, typeExam))
                                .commit();
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastShort(msg);
                showExitDialog(msg);
            }
        });
    }

    //随堂测试
    private void getCompetition() {
        requestCalls[0] = ExamApi.getExam(examId, new ZResponse<DywlxyExamBeanBase>(DywlxyExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, DywlxyExamBeanBase t) {
                try {
                    if (t.data != null) {
                        // Set before the emptiness check, so an empty quiz stores a count of 0 and
                        // shows no start dialog.
                        questionCount = t.data.examinationsList.size();

                        if (t.data.examinationsList.size() > 0) {
                            // An empty fragment replaces any question that is still shown while
                            // the start dialog waits, and the clock text is cleared.
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.container, new Fragment())
                                    .commit();
                            setToolbarRightBtnText("");
                            // The pass score is rounded up into a whole number of correct answers,
                            // so a passScore of 4.2 is shown as 5 questions to pass.
                            int passMark = (int) Math.ceil(t.data.passScore);

                            String msg = String.format("随堂测试共有%d道测试题，答对%d道合格，学习完本课程后将计入学时；若测试不合格，可重新开始随堂测试。确定开始答题？", questionCount, passMark);
                            ExamStartDialog.create(mActivity)
                                    .setMessage(msg)
                                    .setConfirmListener(new ExamStartDialog.OnConfirmListener2() {
                                        @Override
                                        public void onConfirm(ExamStartDialog dialog) {
                                            dialog.dismiss();
                                            getSupportFragmentManager().beginTransaction()
                                                    .replace(R.id.container, ExamItemFragment2.newInstance(
                                                            0, questionCount, examType, typeExam))
                                                    .commit();
                                            // The timer starts, and startTime is recorded, only
                                            // once the user confirms; declining closes the
                                            // activity.
                                            startCountUp();
                                        }
                                    })
                                    .setCancelListener(new ExamStartDialog.OnCancelListener() {
                                        @Override
                                        public void onCancel(ExamStartDialog dialog) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    })
                                    .show();
                        }

                        // Assigned after show() but inside the same callback, so examData is
                        // already set by the time the user can press confirm.
                        examData = t.data;
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastShort(msg);
                showExitDialog(msg);
            }
        });
    }

    //结业考试
    private void loadExamById(String exam_id) {
        // This load uses a progress dialog with the loading text, which the quiz load does not
        // use.
        requestCalls[0] = ExamApi.getExam(exam_id, new ZResponse<DywlxyExamBeanBase>(DywlxyExamBeanBase.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, DywlxyExamBeanBase t) {
                try {
                    if (t.data != null) {

                        if (t.data.examinationsList.size() > 0) {
                            examData = t.data;
                            // Attempts are used up when examedNum has reached examNum; the dialog
                            // offers only an exit, and examData is kept but no question is ever
                            // shown.
                            if (examData.examedNum >= examData.examNum) {
                                ExamStartDialog.create(mActivity)
                                        .setMessage("您的考试次数已用完，不能再次考试~\n")
                                        .showExitOnly()
                                        .setCancelListener(new ExamStartDialog.OnCancelListener() {
                                            @Override
                                            public void onCancel(ExamStartDialog dialog) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        })
                                        .show();
                            } else {
                                timeLimit = examData.examLength;

                                questionCount = examData.examinationsList.size();

                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.container, new Fragment())
                                        .commit();
                                setToolbarRightBtnText("");

                                long time = timeLimit;
                                String msg;
                                // A first attempt shows the attempt number as examedNum + 1. Later
                                // attempts instead show the best score and the attempts left,
                                // examNum - examedNum, so 3 allowed with 1 used shows 2.
                                if (examData.examedNum <= 0) {
                                    msg = String.format("结业考试共%d道单选题，%d道多选题，%d道判断题，%d道填空题，满分%s分，及格%s分，考试时间%d分钟。可考试次数%d次，当前第%d次考试。确定开始答题？", examData.singleChoiceNum, examData.multipleChoiceNum, examData.trueOrFalseNum, examData.fillInTheBlankNum, examData.totalScore, examData.passScore + "", time, examData.examNum, examData.examedNum + 1);
                                } else {

                                    // A best score equal to the pass score counts as passed; it
                                    // fails only when passScore is strictly higher.
                                    String yn = examData.passScore > examData.maxScore ? "未通过" : "通过";
                                    msg = String.format("已进行%d次考试，最高分数%s分（%s）。结业考试共%d道单选题，%d道多选题，%d道判断题，%d道填空题，满分%s分，及格%s分，考试时间%d分钟。可考试次数%d次， 确定开始答题？", examData.examedNum, examData.maxScore + "", yn, examData.singleChoiceNum, examData.multipleChoiceNum, examData.trueOrFalseNum, examData.fillInTheBlankNum, examData.totalScore, examData.passScore + "", time, examData.examNum - examData.examedNum);
                                }

                                ExamStartDialog.create(mActivity)
                                        .setMessage(msg)
                                        .setConfirmListener(new ExamStartDialog.OnConfirmListener2() {
                                            @Override
                                            public void onConfirm(ExamStartDialog dialog) {
                                                dialog.dismiss();
                                                getSupportFragmentManager().beginTransaction()
                                                        .replace(R.id.container, ExamItemFragment2.newInstance(
                                                                0, questionCount, examType, typeExam))
                                                        .commit();
                                                startCountUp();
                                            }
                                        })
                                        .setCancelListener(new ExamStartDialog.OnCancelListener() {
                                            @Override
                                            public void onCancel(ExamStartDialog dialog) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        })
                                        .show();
                            }
                        }


                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastShort(msg);
                showExitDialog(msg);
            }
        });
    }

    public void startCountUp() {
        // Guarded so that a second call neither restarts the ticker nor overwrites startTime,
        // which the server receives on submission.
        if (!timer.isRunning()) {
            timer.start();
            startTime = getdate();
        }
    }

    public void stopCountUp() {
        timer.stop();
    }

    protected void startExamResult(String score, String right, String error, String time) {
        // Cleared first so that a previous result's keys, such as isWin, do not carry over into
        // the new result.
        resultBundle.clear();

        resultBundle.putString("userScore", score);
        resultBundle.putString("total", questionCount + "");
        resultBundle.putString("right", right);
        resultBundle.putString("error", error);
        resultBundle.putString("time", time);
        resultBundle.putString("type", examType);
        resultBundle.putString("typeExam", typeExam);
        startExamResultAct();
    }

    public void examCount() {
        // Submission is refused until isAllAnswered passes; the timer keeps running while the
        // confirmation dialog is open and is stopped only when the user confirms.
        if (!isAllAnswered()) {
            ToastUtil.toastShort("您需完成全部题目才可交卷");
            return;
        }
        b_2.f(this).i("您是否交卷？")
                .j("确定")
                .e(new c_2.c_3() {
                    @Override
                    public boolean submit() {
                        stopCountUp();
                        if ("exam".equals(examType) && TextUtils.isEmpty(typeExam)) {
                            saveAnswerToServer();
                        } else if ("exam".equals(examType) && "FINAL_TEST".equals(typeExam)) {
                            submitFinalTest();
                        }
                        return true;
                    }
                }).show();
    }

    public String getdate() {
        // Produces a timestamp with three spaces between date and time; startTime and submitTime
        // both use this format when sent to ExamApi.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    private void submitFinalTest() {
        submitTime = getdate();
        // Submits the whole examData, holding the selections made in the fragments, together with
        // the recorded start and submit times.
        ExamApi.saveAnswer("FINAL_TEST", examId, examData, startTime, submitTime, new ZResponse<DywlxyExamBeanBase>(DywlxyExamBeanBase.class, this, "交卷中...") {
            @Override
            public void onSuccess(Response response, DywlxyExamBeanBase t) {
                // Marks each question right or wrong from the server's detail list, matched by
                // unifiedItemId, so a later review shows the graded state.
                if (t.data != null && t.data.examUserDetailList != null) {//按返回结果重新设置每题对错
                    for (int i = 0; i < t.data.examUserDetailList.size(); i++) {
                        for (DywlxyExamBeanBase.DywlxyExOptionBean hdbb : examData.examinationsList) {
                            String id = t.data.examUserDetailList.get(i).unifiedItemId;

                            if (hdbb.id.equals(id)) {
                                hdbb.rightFlag = t.data.examUserDetailList.get(i).rightFlag;
                            }
                        }
                    }
                }

                try {
                    if (t.data == null) {
                        showExitDialog("暂无数据！");
                        return;
                    }
                    // The score and the right and wrong counts come from the server, and the time
                    // spent is the last clock string the timer displayed.
                    startExamResult(t.data.userScore, t.data.rightNum, t.data.errNum, elapsedTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                showExitDialog(msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    //随堂测试
    private void saveAnswerToServer() {
        submitTime = getdate();
        // Quiz submission: the same flow as submitFinalTest, but sent as "QUIZ" together with the
        // course and class ids.
        ExamApi.saveAnswerForCourse("QUIZ", examId, courseId, classId, examData, startTime, submitTime, new ZResponse<DywlxyExamBeanBase>(DywlxyExamBeanBase.class, this, "交卷中...") {
            @Override
            public void onSuccess(Response response, DywlxyExamBeanBase t) {
                if (t.data != null && t.data.examUserDetailList != null) {//按返回结果重新设置每题对错
                    for (int i = 0; i < t.data.examUserDetailList.size(); i++) {
                        for (DywlxyExamBeanBase.DywlxyExOptionBean hdbb : examData.examinationsList) {
                            String id = t.data.examUserDetailList.get(i).unifiedItemId;

                            if (hdbb.id.equals(id)) {
                                hdbb.rightFlag = t.data.examUserDetailList.get(i).rightFlag;
                            }
                        }
                    }
                }

                try {
                    if (t.data == null) {
                        showExitDialog("暂无数据！");
                        return;
                    }
                    startExamResult(t.data.userScore, t.data.rightNum, t.data.errNum, elapsedTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                showExitDialog(msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    public boolean isAllAnswered() {
        boolean ret = true;
        // An empty list counts as not answered. Otherwise every question needs at least one option
        // with its select flag set, and the scan stops at the first question that has none.
        if (examData.examinationsList.size() < 1) {
            return false;
        }
        for (int i = examData.examinationsList.size() - 1; i >= 0; i--) {
            boolean exist = false;

            for (DywlxyExamOptionsBean ESelectBean : examData.examinationsList.get(i).optionsList) {
                if (ESelectBean.isSelect()) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                ret = false;
                break;
            }
        }

        return ret;
    }


    @Override
    protected void onToolBarLeftBtnClick() {
        onBackBtnClick();
    }

    private void showFinishDialog() {
        // Only "exam" sessions ask before leaving; any other type closes at once.
        if ("exam".equals(examType)) {
            new b_2(mActivity).i("您是否退出答题?")
                    .j("确定")
                    .e(new c_2.c_3() {
                        @Override
                        public boolean submit() {
                            finish();
                            return true;
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    private void startExamResultAct() {
        Intent intent = new Intent(this, DywlxyExamResultsActivity.class);
        // Review mode adds isWin 0 to the saved bundle before opening the results screen.
        if (isReview) {
            resultBundle.putInt("isWin", 0);
        }
        intent.putExtra("data", resultBundle);
        startActivityForResult(intent, 6767);
    }

    private void showExitDialog(String msg) {
        // Shown for load and submit errors with the message text; its button always finishes the
        // activity.
        a_2.e(mActivity).g("" + msg)
                .d(new c_2.c_3() {
                    @Override
                    public boolean submit() {
                        finish();
                        return true;
                    }
                })
                .f("确定").show();
    }


}
