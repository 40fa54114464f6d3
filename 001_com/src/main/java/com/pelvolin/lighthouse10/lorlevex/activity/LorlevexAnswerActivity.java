/*
 * Runs a timed exam screen. onCreate reads the launch bundle, and requestExamList picks a loader
 * from examType and examSubType. Each loader fetches the questions, builds option beans for them
 * and asks the user to start, and confirming starts the counting timer. Question fragments move
 * through the list via onNext, onPrev and onCurent, and read shared state through getExamData,
 * getIsReview and getReferenceAnswer. Submitting by examCount or by the timer's limit calls a
 * subtype-specific save, fills resultBundle and opens NewExamResultsActivity with request code
 * 6767. onActivityResult then finishes, shows review pages or reloads an exam.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import lorlevex.ui.AnswerItemFragment;
import api3.LorlevexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.ExamNumebr;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexExamOptionsBean;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexExamResultBean;
import com.zcolin.gui.a_2;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;
import app.dialog3.StartExamDialog;
import app.http.RequestHelper;
import app.launch.UserSession;
import app.util.PageStatistics;
import app.ranking.ClockTicker;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;

import okhttp3.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Hosts a single exam session and implements AnswerItemFragment.PageNavigationListener, so
 * question fragments can ask it to change the shown question.
 */
@ActivityParam(isImmerse = false)
public class LorlevexAnswerActivity extends BaseActivity implements AnswerItemFragment.PageNavigationListener {
    /**
     * Used as the toolbar title and as the %s in the start prompt; onCreate overwrites it from the
     * bundle and keeps this text only when the key is missing.
     */
    private String                                title           = "随堂测试";
    /**
     * Every load and submit branch requires this to equal "exam"; any other value loads and
     * submits nothing.
     */
    private String                                examType;
    /**
     * Chooses the backend flow: empty, "ggts-mndt", "ggts-zsdt", "qwdt", "pxks" or "jyks", each
     * matched by exact string in requestExamList, examCount and the timer's limit handler.
     */
    private String                                examSubType;
    /**
     * Starts as the bundle's "ExamId"; the zsdt, qwdt, pxks and jyks loaders replace it with the
     * examId the server returns, so later submissions send the server's id.
     */
    private String                                examId;
    private String                                courseId;
    private String                                examStatus;
    /**
     * Slot 0 holds the handle of the latest question load and slot 1 the plain-exam submit; each
     * new request overwrites its slot, and onDestroy hands both to RequestHelper.cancel.
     */
    private String[]                              requestCalls    = new String[2];
    /**
     * Null until a load succeeds, so getQuestionAt, isAllAnswered, onNext, onPrev and
     * openResultPage depend on a finished load. Submissions send this object and several write
     * graded answers back into its questions.
     */
    private LorlevexExamBeanBase.DataBean         examData        = null;
    /**
     * Passed to every AnswerItemFragment.newInstance call; each loader sets it to the loaded
     * question count.
     */
    private int                                   questionCount   = 1;
    private String                                classId;
    private ClockTicker                           countUpTimer;
    /**
     * Last display text from the timer; it becomes the "time" string on the result page.
     */
    private String                                timeText        = "";
    /**
     * Tick count since startCountUp reset it to zero; it is sent as the elapsed value with each
     * submission and compared to the limit on each tick.
     */
    private long                                  time            = 0;
    private boolean                               isReview        = false;
    /**
     * Filled only from the result activity's "reference_answer" extra, which defaults to true when
     * absent.
     */
    private boolean                               referenceAnswer = false;
    private String                                sessionId;
    /**
     * Time limit taken from the server's longTime; it stays -1 until a loader stores it, and the
     * expiry check compares ticks against this value times 60.
     */
    private long                                  timerLong       = -1;
    /**
     * startTime is stamped by startCountUp and endTime by each submit method, both in getdate's
     * format.
     */
    private String                                startTime       = "";
    private String                                endTime         = "";
    /**
     * studyStatus and recordStatus come from the bundle (0 when missing) and are sent only by
     * saveAnswerToServer.
     */
    private int                                   studyStatus;
    private int                                   recordStatus;
    /**
     * Reused across results: openResultPage clears and refills it, and startExamResultAct may
     * still change its "isWin" before sending.
     */
    Bundle resultBundle = new Bundle();//考试结果传值bundle

    public LorlevexAnswerActivity() {
        // The timer is built with this listener and 1000L; each onTick shows the text in the
        // toolbar's right button, checks the limit, then counts the tick.
        countUpTimer = new ClockTicker(new ClockTicker.TickListener() {
            @Override
            public void onTick(String time, long num) {
                try {
                    // The leading space puts a gap between the text and the icon that onCreate
                    // places on the left of this button.
                    setToolbarRightBtnText(" " + time);
                    timeText = time;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The onTick parameter named time shadows the field, hence the qualified name. The
                // check runs before the increment below: with timerLong 30 it fires when the
                // counter already holds 1800, while timerLong -1 gives a target of -60, which the
                // counter starting at 0 does not reach.
                if (LorlevexAnswerActivity.this.time == timerLong * 60) {
                    try {
                        // When the limit is hit, a_2 receives the time-up text, the submit label
                        // and a c_2.c_3 whose submit() runs the same subtype dispatch as
                        // examCount, with setIsCancelAble(false) applied before show.
                        new a_2(LorlevexAnswerActivity.this.mActivity)
                                .g("考试时间已结束，请交卷").f("交卷").d(new c_2.c_3() {
                            @Override
                            public boolean submit() {
                                // An "exam" type with an empty subtype uses saveAnswerToServer; an
                                // unmatched subtype submits nothing but submit() still returns
                                // true.
                                if ("exam".equals(examType) && TextUtils.isEmpty(examSubType)) {
                                    saveAnswerToServer();
                                } else if ("exam".equals(examType) && "ggts-mndt".equals(examSubType)) {
                                    submitMndtExam();
                                } else if ("exam".equals(examType) && "ggts-zsdt"
                                        .equals(examSubType)) {
                                    submitZsdtExam();
                                } else if ("exam".equals(examType) && "qwdt".equals(examSubType)) {
                                    submitQwdtExam();
                                } else if ("exam".equals(examType) && "pxks".equals(examSubType)) {
                                    submitPxksExam();
                                } else if ("exam".equals(examType) && "jyks".equals(examSubType)) {
                                    submitJyksExam();
                                }
                                return true;
                            }

                        }).setIsCancelAble(false).show();
                        // Stopping the timer here ends further ticks, though the increment below
                        // still runs for this tick, so with timerLong 30 the submitted elapsed
                        // value is 1801.
                        stopCountUp();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Counted after the check so the first tick is compared as zero.
                LorlevexAnswerActivity.this.time++;
            }
        }, 1000L);
    }

    /**
     * ============================================================================================
     * -------------------------本地方法----------------------------------------------------------
     * ============================================================================================
     */

    private View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the view with id exitReview reacts; it follows the same path as the back key.
            if (v.getId() == R.id.exitReview) {
                onBackBtnClick();
            }
        }
    };

    /**
     * Checked in onActivityResult so the exam-type review branch calls getReviewAnswer only while
     * this is false.
     */
    private boolean reviewShown = false;
    /**
     * Opens review at question 0 with the current examType and questionCount, reusing the answered
     * examData.
     */
    private void getReviewAnswer() {
        getSupportFragmentManager().m().u(R.id.container, AnswerItemFragment.newInstance(0, questionCount,
                examType)).k();
    }

    /**
     * Stamps endTime, then sends examData, the tick count and both timestamps through
     * saveExamResult. On success the result page gets the response's msg but the rightCount and
     * totalScore stored on the local examData.
     */
    private void submitMndtExam() {
        endTime = getdate();
        LorlevexApiRequests.saveExamResult(examId, examData, time, startTime, endTime,
                new ZResponse<LorlevexExamResultBean>(LorlevexExamResultBean.class, this, "交卷中...") {
                    @Override
                    public void onSuccess(Response response, LorlevexExamResultBean beean) {
                        try {
                            // An exception here, such as a null beean.data, is printed and no
                            // result page opens.
                            openResultPage(beean.data.msg, examData.rightCount, examData.totalScore, "" + timeText, "", false, examId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Every submit failure in this method ends in showExitDialog, whose
                        // confirm finishes the activity.
                        ToastUtil.toastShort(message);
                        showExitDialog(message);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

    /**
     * Same flow as submitMndtExam but through saveInterestVerifyResult; counts and score again
     * come from the local examData.
     */
    private void submitQwdtExam() {
        endTime = getdate();
        LorlevexApiRequests.saveInterestVerifyResult(examId, examData, time, startTime, endTime,
                new ZResponse<LorlevexExamResultBean>(LorlevexExamResultBean.class, this, "交卷中...") {
                    @Override
                    public void onSuccess(Response response, LorlevexExamResultBean beean) {
                        try {

                            // The result page shows the server's msg with locally held counts.
                            openResultPage(beean.data.msg, examData.rightCount, examData.totalScore, "" + timeText, "", false, examId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.toastShort(message);
                        showExitDialog(message);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

    /**
     * Formal submission: the response's rightCount and totalScore go to the result page, and each
     * returned question's isRight and answer are copied back onto examData so review pages show
     * the grading.
     */
    private void submitZsdtExam() {
        endTime = getdate();
        LorlevexApiRequests.saveFormalExam(examId, examData, time, startTime, endTime,
                new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class, this, "交卷中...") {
                    @Override
                    public void onSuccess(Response response, LorlevexExamBeanBase beean) {
                        // Copies by position i, so the returned list is paired with
                        // examData.dataList index by index; with no returned data nothing is
                        // copied before the result page opens.
                        if (beean.data != null && beean.data.dataList != null) {
                            for (int i = 0; i < beean.data.dataList.size(); i++) {
                                examData.dataList.get(i).isright = beean.data.dataList.get(i).isRight;
                                examData.dataList.get(i).answer = beean.data.dataList.get(i).answer;
                            }
                        }
                        try {
                            openResultPage(beean.data.msg, beean.data.rightCount, beean.data.totalScore, "" + timeText, "", false, examId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.toastShort(message);
                        showExitDialog(message);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

    /**
     * Like submitZsdtExam but sent through saveJyExam together with classId.
     */
    private void submitJyksExam() {
        endTime = getdate();
        LorlevexApiRequests.saveJyExam(classId, examId, examData, time, startTime, endTime,
                new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class, this, "交卷中...") {
                    @Override
                    public void onSuccess(Response response, LorlevexExamBeanBase beean) {
                        if (beean.data != null && beean.data.dataList != null) {
                            for (int i = 0; i < beean.data.dataList.size(); i++) {
                                examData.dataList.get(i).isright = beean.data.dataList.get(i).isRight;
                                examData.dataList.get(i).answer = beean.data.dataList.get(i).answer;
                            }
                        }
                        try {

                            openResultPage(beean.data.msg, beean.data.rightCount, beean.data.totalScore, "" + timeText, "", false, examId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Unlike the other submit methods, a failure here shows only
                        // showExitDialog with no toast.
                        showExitDialog(message);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

    /**
     * Like submitZsdtExam but through saveFinalExam, with the same positional copy of isRight and
     * answer.
     */
    private void submitPxksExam() {
        endTime = getdate();
        LorlevexApiRequests.saveFinalExam(examId, examData, time, startTime, endTime,
                new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class, this, "交卷中...") {
                    @Override
                    public void onSuccess(Response response, LorlevexExamBeanBase beean) {
                        // A null data or list skips the copy, leaving questions ungraded in
                        // review.
                        if (beean.data != null && beean.data.dataList != null) {
                            for (int i = 0; i < beean.data.dataList.size(); i++) {
                                examData.dataList.get(i).isright = beean.data.dataList.get(i).isRight;
                                examData.dataList.get(i).answer = beean.data.dataList.get(i).answer;
                            }
                        }
                        try {
                            openResultPage(beean.data.msg, beean.data.rightCount, beean.data.totalScore, "" + timeText, "", false, examId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.toastShort(message);
                        showExitDialog(message);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

    /**
     * Only the "jyks" subtype changes the title; every other value keeps the bundle title set just
     * before this call.
     */
    private void updateTitleForType() {
        if (!TextUtils.isEmpty(examSubType)) {
            if (examSubType.equals("jyks")) {
                setToolbarTitle("结业考试");
            }
        }
    }

    /**
     * Shared by every onError handler; the "" prefix shows a null message as "null", and the
     * confirm action finishes the activity.
     */
    private void showExitDialog(String s) {
        a_2.e(mActivity).g("" + s).d(new c_2.c_3() {
            @Override
            public boolean submit() {
                finish();
                return true;
            }
        }).f("确定").show();
    }

    private void showFinishDialog() {
        // Exam sessions ask before leaving; any other examType finishes at once.
        if ("exam".equals(examType)) {
            new b_2(mActivity).i("您是否退出答题?").j("确定").e(new c_2.c_3() {
                @Override
                public boolean submit() {
                    finish();
                    return true;
                }
            }).show();
        } else {
            finish();
        }
    }

    /**
     * Sends resultBundle under "data" to NewExamResultsActivity; the result comes back through
     * onActivityResult.
     */
    private void startExamResultAct() {
        Intent intent = new Intent(this, NewExamResultsActivity.class);
        // When reopened from review, the stored "isWin" is overwritten with 0 before sending.
        if(isReview)
        {
            resultBundle.putInt("isWin",0);
        }
        intent.putExtra("data",resultBundle);
        // This request code must match the case in onActivityResult, or the returned choice is
        // ignored.
        startActivityForResult(intent, 6767);
    }



    /**
     * ============================================================================================
     * -------------------------公共方法----------------------------------------------------------
     * ============================================================================================
     */
    public LorlevexExamBeanBase.NetsudyExOptionBean getQuestionAt(int position) {
        // Returns null outside 0..size-1, for example position 5 in a five-question list.
        if (position >= 0 && position < examData.dataList.size()) {
            return examData.dataList.get(position);
        }
        return null;
    }

    /**
     * Fills resultBundle from a submission outcome and opens the result screen; percent is passed
     * as "" by every shown caller.
     */
    protected void openResultPage(String msg, int rightCount, double totalScore, String useTime, String percent, boolean isWin, String id) {
        // Clearing first drops keys left by an earlier result, such as a previous attempt's
        // values.
        resultBundle.clear();
        resultBundle.putInt("right", rightCount);
        // The total comes from the local question count, not from the server.
        resultBundle.putInt("total", examData.dataList.size());
        resultBundle.putDouble("score", totalScore);
        // The result screen receives "2" for exam sessions and "1" for any other type.
        resultBundle.putString("type", "exam".equals(examType) ? "2" : "1");
        resultBundle.putString("typeExam", examSubType);
        resultBundle.putString("time", "" + useTime);
        resultBundle.putString("percent", "" + percent);
        resultBundle.putInt("isWin", isWin ? 1 : 0);
        resultBundle.putString("id", "" + id);
        resultBundle.putString("msg", msg);
        startExamResultAct();
    }

    /**
     * Manual submit: an incomplete sheet only shows a toast; otherwise b_2 is given a c_2.c_3
     * whose submit() stops the timer before running the subtype dispatch.
     */
    public void examCount() {
        if (!isAllAnswered()) {
            ToastUtil.toastShort("您需完成全部题目才可交卷");
        } else {
            b_2.f(this).i("您是否交卷？").j("确定").e(new c_2.c_3() {
                @Override
                public boolean submit() {
                    // Stopping first freezes time and timeText before they are sent and shown.
                    stopCountUp();
                    if ("exam".equals(examType) && TextUtils.isEmpty(examSubType)) {
                        saveAnswerToServer();
                    } else if ("exam".equals(examType) && "ggts-mndt".equals(examSubType)) {
                        submitMndtExam();
                    } else if ("exam".equals(examType) && "ggts-zsdt".equals(examSubType)) {
                        submitZsdtExam();
                    } else if ("exam".equals(examType) && "qwdt".equals(examSubType)) {
                        submitQwdtExam();
                    } else if ("exam".equals(examType) && "pxks".equals(examSubType)) {
                        submitPxksExam();
                    } else if ("exam".equals(examType) && "jyks".equals(examSubType)) {
                        submitJyksExam();
                    }
                    return true;
                }
            }).show();

        }
    }

    /**
     * Formats the current moment with the default locale and time zone, three spaces separating
     * date and time; a new formatter per call avoids sharing SimpleDateFormat state.
     */
    public String getdate() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd   HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * Used by examCount to gate submission; a question counts as answered when any of its
     * allOptions reports isSelect().
     */
    public boolean isAllAnswered() {
        // An empty question list counts as unanswered, so such an exam cannot be submitted by
        // hand.
        if (examData.dataList.size() < 1) {
            return false;
        }
        boolean isSelected;
        // Walks from the last question backward and returns false at the first one with no
        // selected option.
        for (int i = examData.dataList.size() - 1; i >= 0; i--) {
            isSelected = false;
            // Type "4" questions carry one placeholder option, so their answered state rests on
            // that single option's isSelect().
            for (LorlevexExamOptionsBean item : examData.dataList.get(i).allOptions) {
                if (item.isSelect()) {
                    isSelected = true;
                    break;
                }
            }
            if (!isSelected) {
                return isSelected;
            }
        }
        return true;
    }


    /**
     * Handles the result screen's reply: exit the whole flow, show review pages, or load a new
     * attempt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies with any code other than RESULT_OK leave the screen as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6767:
                    isReview = data.getBooleanExtra("isReview", false);
                    boolean exit = data.getBooleanExtra("exit", false);
                    // When the extra is absent, reference answers are allowed.
                    referenceAnswer = data.getBooleanExtra("reference_answer", true);
                    String backExamType =data.getStringExtra("type");
                    // Exit is passed up to the caller as its own RESULT_OK with exit=true before
                    // finishing.
                    if (exit) {
                        Intent i = new Intent();
                        i.putExtra("exit", true);
                        setResult(RESULT_OK, i);
                        finish();
                    } else if (isReview) {
                        // Review for "exam" reuses examData and starts at question 0; the
                        // "imitate" branch passes the returned type to the fragment instead of
                        // examType.
                        if ("exam".equals(backExamType) && !reviewShown) {
                            getReviewAnswer();
                        } else if ("imitate".equals(backExamType)) {
                            getSupportFragmentManager().m().u(R.id.container, AnswerItemFragment.newInstance(0, questionCount,
                                    backExamType)).k();

                        }
                    } else {
                        // A retake reloads by the returned type: "ggts-mndt" and "qwdt" use their
                        // own loaders, and every other value, including pxks, ggts-zsdt and jyks,
                        // goes to getCompetition with the current examId.
                        if ("ggts-mndt".equals(backExamType))
                        {
                            loadMndtExam();
                        }
                        else if ("qwdt".equals(backExamType))
                        {
                            fetchQwdtExamId();
                        }
                        else{
                            getCompetition();
                        }

                    }


                    break;
            }
        }
    }

    /**
     * While reviewing, back reopens the result screen; otherwise it goes through the leave prompt.
     */
    public void onBackBtnClick() {
        if (isReview) {
            startExamResultAct();

        } else {
            showFinishDialog();
        }
    }

    /**
     * ============================================================================================
     * -------------------------继承类的方法--------------------------------------------------------
     * ============================================================================================
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // The launch intent must carry a "data" bundle; its string keys yield null and its int
        // keys 0 when absent.
        Bundle bundle = getIntent().getBundleExtra("data");
        title = bundle.getString("title", "随堂测试");
        classId = bundle.getString("classId");
        examType = bundle.getString("type");
        examSubType = bundle.getString("type_exam");
        examId = bundle.getString("ExamId");
        courseId = bundle.getString("courseId");
        examStatus = bundle.getString("examStatus");
        studyStatus = bundle.getInt("studyStatus");
        recordStatus = bundle.getInt("recordStatus");
        // A session can open directly in review mode, which changes how back behaves.
        isReview = bundle.getBoolean("isReview", false);
        // The bundle title is set first so updateTitleForType can override it for jyks.
        setToolbarTitle(title);
        updateTitleForType();
        // The load starts before the statistics event; each loader reports back asynchronously.
        requestExamList(examType);
        // A fresh id per activity instance pairs this startEvent with the endEvent in onDestroy.
        sessionId = UUID.randomUUID().toString();
        PageStatistics.startEvent(sessionId);
        // setCompoundDrawables uses the bounds already on the drawable, so they are set to its
        // intrinsic size first.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_timer);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getToolBarRightBtn().setCompoundDrawables(drawable, null, null, null);
        ActivityUtil.addActivityToList(this);

    }


    /**
     * 销毁网络请求用
     */
    @Override
    protected void onDestroy() {
        // The "" + prefix records a missing user, phone or type as "null" rather than failing.
        Map<String,String> map = new HashMap<>();
        map.put("user","" + UserSession.getUserName());
        map.put("phone","" + UserSession.getPhone());
        map.put("type","" + examType);
        // Cancels whatever load and submit handles are stored; slots never filled stay null.
        RequestHelper.cancel(requestCalls);
        // Stopping the timer stops tick callbacks into a destroyed activity's toolbar.
        stopCountUp();
        // The event name is built from the type, for example "exam_exam" for exam sessions.
        PageStatistics.endEvent(this,sessionId,"exam_" + examType,map);
        super.onDestroy();
    }

    @Override
    public void onNext(int curnt) {
        // For five questions, curnt 2 shows index 3 and curnt 4 only shows a toast. The clamp
        // matters only past the end: curnt 7 gives index 4, since the last-question test compares
        // curnt itself.
        int curent = curnt + 1;
        if (curent >= examData.dataList.size()) {
            curent = examData.dataList.size() - 1;
        }

        if (curnt == examData.dataList.size() - 1) {
            ToastUtil.toastShort("已经是最后一题");
            return;
        }

        // The same questionCount and examType go to every fragment.
        getSupportFragmentManager().m().u(R.id.container, AnswerItemFragment.newInstance(curent, questionCount,
                examType)).k();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page statistics use examType as the page name, matching onResume.
        PageStatistics.onPageEnd(examType);
        PageStatistics.onPause(this);
    }

    @Override
    public void onPrev(int curnt) {
        // curnt 3 shows index 2 and curnt 0 only shows a toast; a negative curnt is clamped to
        // index 0.
        int curent = curnt - 1;
        if (curent < 0) {
            curent = 0;
        }

        if (curnt == 0) {
            ToastUtil.toastShort("已经是第一题");
            return;
        }

        getSupportFragmentManager().m().u(R.id.container, AnswerItemFragment.newInstance(curent, questionCount,
                examType)).k();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause, with the same page name.
        PageStatistics.onPageStart(examType);
        PageStatistics.onResume(this);
    }



    /**
     * The type argument is compared to "exam" while the subtype comes from the field. zsdt, qwdt
     * and pxks first fetch an exam id, while empty, mndt and jyks load directly with the examId
     * field.
     */
    public void requestExamList(String type) {
        if ("exam".equals(type) && TextUtils.isEmpty(examSubType)) {
            getCompetition();
        } else if ("exam".equals(type) && "ggts-mndt".equals(examSubType)) {
            loadMndtExam();
        } else if ("exam".equals(type) && "ggts-zsdt".equals(examSubType)) {
            fetchZsdtExamId();
        } else if ("exam".equals(type) && "qwdt".equals(examSubType)) {
            fetchQwdtExamId();
        } else if ("exam".equals(type) && "pxks".equals(examSubType)) {
            fetchPxksExamId();
        } else if ("exam".equals(type) && "jyks".equals(examSubType)) {
            loadJyksExam(examId);
        }
    }

    /**
     * A running timer keeps its count; only a stopped one is reset to zero and gets a new
     * startTime.
     */
    public void startCountUp() {
        if (!countUpTimer.isRunning()) {
            time = 0;
            countUpTimer.start();
            startTime = getdate();
        }
    }

    /**
     * Loads the pxks question set for the id from fetchPxksExamId and prepares it like the other
     * loaders.
     */
    private void loadPracticeExam(String examId) {
        requestCalls[0] = LorlevexApiRequests.getFinalExam(examId, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase beean) {
                try {
                    if (beean.data != null) {
                        // The parameter shadows the field, so the server id is stored through the
                        // qualified name.
                        LorlevexAnswerActivity.this.examId = beean.data.examId;
                        timerLong = beean.data.longTime;
                        // Shuffled before options are built, so question order differs per load
                        // and the submission sends this order.
                        Collections.shuffle(beean.data.dataList);
                        for (LorlevexExamBeanBase.NetsudyExOptionBean item : beean.data.dataList) {
                            List<LorlevexExamOptionsBean> options = new ArrayList<>();
                            // Type "4" questions get one blank option; the rest get one bean per
                            // string from GsonUtil.stringToList, named by index, so two strings
                            // become options "0" and "1".
                            if (!item.type.equals("4")) {
                                ArrayList<String> ops = (ArrayList<String>) GsonUtil.stringToList(item.options, String.class);
                                for (int i = 0; i < ops.size(); i++) {
                                    LorlevexExamOptionsBean option = new LorlevexExamOptionsBean();
                                    option.setOptionName(i + "");
                                    option.setOptionContent(ops.get(i));
                                    options.add(option);
                                }
                            } else {
                                options.add(new LorlevexExamOptionsBean());
                            }
                            item.allOptions = options;
                        }
                        // Set to the list size whether or not the list is empty.
                        questionCount = beean.data.dataList.size();
                        if (beean.data.dataList.size() > 0) {
                            // The empty Fragment and blank timer text are set up before the
                            // prompt; the first AnswerItemFragment is passed for the container
                            // only after the user confirms.
                            getSupportFragmentManager().m().u(R.id.container, new Fragment()).k();
                            setToolbarRightBtnText("");
                            // The prompt shows the title and question count, for example 20
                            // questions.
                            String msg = String.format("本期%s共有%d道题，确定开始答题？", title, questionCount);
                            (StartExamDialog.create(mActivity)).setMessage(msg)
                                    .setOnYesClickListener(new StartExamDialog.YesClickListener() {
                                        @Override
                                        public void onYesClick(StartExamDialog dialog) {
                                            dialog.dismiss();
                                            getSupportFragmentManager().m().u(R.id.container, AnswerItemFragment
                                                    .newInstance(0, questionCount, examType)).k();
                                            // The timer starts only after confirmation, followed
                                            // by sendEndRecord for this subtype.
                                            startCountUp();
                                            sendEndRecord();
                                        }
                                    }).setOnNoClickListener(new StartExamDialog.NoClickListener() {
                                @Override
                                public void onNoClick(StartExamDialog dialog) {
                                    dialog.dismiss();
                                    // Declining the start leaves the screen.
                                    finish();
                                }
                            }).show();


                        }
                        // Assigned after the prompt is shown but before the user can confirm, so
                        // fragments created on confirm find it; an empty list is stored too, with
                        // no prompt.
                        examData = beean.data;
                    } else {
                        // A null data shows only a toast, leaving the screen without questions.
                        ToastUtil.toastShort("暂无数据！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.toastShort(message);
                showExitDialog(message);
            }
        });
    }

    /**
     * First step of the pxks flow: gets the current exam id, then hands it to loadPracticeExam.
     */
    private void fetchPxksExamId() {
        LorlevexApiRequests.getFinalExamNumber(new ZResponse<ExamNumebr>(ExamNumebr.class) {
            @Override
            public void onSuccess(Response response, ExamNumebr exambean) {
                // A missing response or data returns quietly, with no toast or exit.
                if (exambean == null || exambean.data == null) {
                    return;
                }
                try {
                    loadPracticeExam(exambean.data.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.toastShort(message);
                showExitDialog(message);
            }
        });
    }

    /**
     * Same preparation as loadPracticeExam but through getFormalExam, and confirmation calls
     * sendStartRecord instead.
     */
    private void loadZsdtExam(String examId) {
        requestCalls[0] = LorlevexApiRequests.getFormalExam(examId, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase beean) {
                try {
                    if (beean.data != null) {
                        LorlevexAnswerActivity.this.examId = beean.data.examId;
                        timerLong = beean.data.longTime;
                        // As in the other shuffling loaders, the order sent on submit follows this
                        // shuffle.
                        Collections.shuffle(beean.data.dataList);
                        for (LorlevexExamBeanBase.NetsudyExOptionBean item : beean.data.dataList) {
                            List<LorlevexExamOptionsBean> options = new ArrayList<>();
                            if (!item.type.equals("4")) {
                                ArrayList<String> ops = (ArrayList<String>) GsonUtil.stringToList(item.options, String.class);
                                for (int i = 0; i < ops.size(); i++) {
                                    LorlevexExamOptionsBean option = new LorlevexExamOptionsBean();
                                    option.setOptionName(i + "");
                                    option.setOptionContent(ops.get(i));
                                    options.add(option);
                                }
                            } else {
                                options.add(new LorlevexExamOptionsBean());
                            }
                            item.allOptions = options;
                        }
                        questionCount = beean.data.dataList.size();
                        if (beean.data.dataList.size() > 0) {
                            getSupportFragmentManager().m().u(R.id.container, new Fragment()).k();
                            setToolbarRightBtnText("");
                            String msg = String.format("本期%s共有%d道题，确定开始答题？", title, questionCount);
                            (StartExamDialog.create(mActivity)).setMessage(msg)
                                    .setOnYesClickListener(new StartExamDialog.YesClickListener() {
                                        @Override
                                        public void onYesClick(StartExamDialog dialog) {
                                            dialog.dismiss();
                                            getSupportFragmentManager().m().u(R.id.container, AnswerItemFragment
                                                    .newInstance(0, questionCount, examType)).k();
                                            startCountUp();
                                            // The formal flow reports a start through
                                            // startFormalRecord via sendStartRecord.
                                            sendStartRecord();
                                        }
                                    }).setOnNoClickListener(new StartExamDialog.NoClickListener() {
                                @Override
                                public void onNoClick(StartExamDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                        }
                        examData = beean.data;
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.toastShort(message);
                showExitDialog(message);
            }
        });
    }

    /**
     * First step of the zsdt flow; unlike the pxks and qwdt lookups it passes mActivity and a
     * loading text to ZResponse.
     */
    private void fetchZsdtExamId() {
        LorlevexApiRequests.getFormalExamNumber(new ZResponse<ExamNumebr>(ExamNumebr.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, ExamNumebr exambean) {
                if (exambean == null || exambean.data == null) {
                    return;
                }
                try {
                    loadZsdtExam(exambean.data.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.toastShort(message);
                showExitDialog(message);
            }
        });
    }

    /**
     * Loads the jyks set with the given id and prepares it like the others; confirmation only
     * starts the timer, with no record call.
     */
    private void loadJyksExam(String examId) {
        requestCalls[0] = LorlevexApiRequests.getJyksExam(examId, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase beean) {
                try {
                    if (beean.data != null) {
                        LorlevexAnswerActivity.this.examId = beean.data.examId;
                        timerLong = beean.data.longTime;
                        // Shuffled here too, so submitJyksExam's positional copy follows this
                        // order.
                        Collections.shuffle(beean.data.dataList);
                        for (LorlevexExamBeanBase.NetsudyExOptionBean item : beean.data.dataList) {
                            List<LorlevexExamOptionsBean> options = new ArrayList<>();
                            if (!item.type.equals("4")) {
                                ArrayList<String> ops = (ArrayList<String>) GsonUtil.stringToList(item.options, String.class);
                                for (int i = 0; i < ops.size(); i++) {
                                    LorlevexExamOptionsBean option = new LorlevexExamOptionsBean();
                                    option.setOptionName(i + "");
                                    option.setOptionContent(ops.get(i));
                                    options.add(option);
                                }
                            } else {
                                options.add(new LorlevexExamOptionsBean());
                            }
                            item.allOptions = options;
                        }
                        questionCount = beean.data.dataList.size();
                        if (beean.data.dataList.size() > 0) {
                            getSupportFragmentManager().m().u(R.id.container, new Fragment()).k();
                            setToolbarRightBtnText("");
                            String msg = String.format("本期%s共有%d道题，确定开始答题？", title, questionCount);
                            (StartExamDialog.create(mActivity)).setMessage(msg)
                                    .setOnYesClickListener(new StartExamDialog.YesClickListener() {
                                        @Override
                                        public void onYesClick(StartExamDialog dialog) {
                                            dialog.dismiss();
                                            getSupportFragmentManager().m().u(R.id.container, AnswerItemFragment
                                                    .newInstance(0, questionCount, examType)).k();
                                            startCountUp();
                                        }
                                    }).setOnNoClickListener(new StartExamDialog.NoClickListener() {
                                @Override
                                public void onNoClick(StartExamDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                        }
                        examData = beean.data;
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.toastShort(message);
                showExitDialog(message);
            }
        });
    }

    /**
     * Loads a qwdt exam. It reads examId and longTime after checking data.
     */
    private void loadQwdtExam(String examId) {
        // The handle replaces slot 0, so onDestroy cancels only this latest load.
        requestCalls[0] = LorlevexApiRequests.getInterestExam(examId, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase beean) {
                try {
                    if (beean.data != null) {
                        LorlevexAnswerActivity.this.examId = beean.data.examId;
                        timerLong = beean.data.longTime;
                        Collections.shuffle(beean.data.dataList);
                        for (LorlevexExamBeanBase.NetsudyExOptionBean item : beean.data.dataList) {
                            List<LorlevexExamOptionsBean> options = new ArrayList<>();
                            if (!item.type.equals("4")) {
                                ArrayList<String> ops = (ArrayList<String>) GsonUtil.stringToList(item.options, String.class);
                                for (int i = 0; i < ops.size(); i++) {
                                    LorlevexExamOptionsBean option = new LorlevexExamOptionsBean();
                                    option.setOptionName(i + "");
                                    option.setOptionContent(ops.get(i));
                                    options.add(option);
                                }
                            } else {
                                options.add(new LorlevexExamOptionsBean());
                            }
                            item.allOptions = options;
                        }
                        // questionCount is set here and reused by every later fragment change.
                        questionCount = beean.data.dataList.size();
                        if (beean.data.dataList.size() > 0) {
                            getSupportFragmentManager().m().u(R.id.container, new Fragment()).k();
                            setToolbarRightBtnText("");
                            String msg = String.format("本期%s共有%d道题，确定开始答题？", title, questionCount);
                            (StartExamDialog.create(mActivity)).setMessage(msg)
                                    .setOnYesClickListener(new StartExamDialog.YesClickListener() {
                                        @Override
                                        public void onYesClick(StartExamDialog dialog) {
                                            dialog.dismiss();
                                            getSupportFragmentManager().m().u(R.id.container, AnswerItemFragment
                                                    .newInstance(0, questionCount, examType)).k();
                                            startCountUp();
                                        }
                                    }).setOnNoClickListener(new StartExamDialog.NoClickListener() {
                                @Override
                                public void onNoClick(StartExamDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                        }
                        examData = beean.data;
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.toastShort(message);
                showExitDialog(message);
            }
        });
    }

    /**
     * First step of the qwdt flow: gets the id, then loadQwdtExam; also used for qwdt retakes.
     */
    private void fetchQwdtExamId() {
        LorlevexApiRequests.getInterestVerifyNumber(new ZResponse<ExamNumebr>(ExamNumebr.class) {
            @Override
            public void onSuccess(Response response, ExamNumebr exambean) {
                if (exambean == null || exambean.data == null) {
                    return;
                }
                try {
                    loadQwdtExam(exambean.data.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.toastShort(message);
                showExitDialog(message);
            }
        });
    }

    /**
     * Loads the mndt set with examId as is: it neither replaces examId nor shuffles, so questions
     * keep the server's order.
     */
    private void loadMndtExam() {
        requestCalls[0] = LorlevexApiRequests.getSimularExam(examId,
                new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class, mActivity, "加载中...") {
                    @Override
                    public void onSuccess(Response response, LorlevexExamBeanBase beean) {
                        try {
                            if (beean.data != null) {
                                timerLong = beean.data.longTime;
                                for (LorlevexExamBeanBase.NetsudyExOptionBean item : beean.data.dataList) {
                                    List<LorlevexExamOptionsBean> options = new ArrayList<>();
                                    if (!item.type.equals("4")) {
                                        ArrayList<String> ops = (ArrayList<String>) GsonUtil.stringToList(item.options, String.class);
                                        for (int i = 0; i < ops.size(); i++) {
                                            LorlevexExamOptionsBean option = new LorlevexExamOptionsBean();
                                            option.setOptionName(i + "");
                                            option.setOptionContent(ops.get(i));
                                            options.add(option);
                                        }
                                    } else {
                                        options.add(new LorlevexExamOptionsBean());
                                    }
                                    item.allOptions = options;
                                }
                                // questionCount follows the server list length.
                                questionCount = beean.data.dataList.size();
                                if (beean.data.dataList.size() > 0) {
                                    getSupportFragmentManager().m().u(R.id.container, new Fragment()).k();
                                    setToolbarRightBtnText("");
                                    String msg = String.format("本期%s共有%d道题，确定开始答题？", title, questionCount);
                                    (StartExamDialog.create(mActivity)).setMessage(msg)
                                            .setOnYesClickListener(new StartExamDialog.YesClickListener() {
                                                @Override
                                                public void onYesClick(StartExamDialog dialog) {
                                                    dialog.dismiss();
                                                    getSupportFragmentManager().m().u(R.id.container, AnswerItemFragment
                                                            .newInstance(0, questionCount, examType)).k();
                                                    startCountUp();
                                                }
                                            }).setOnNoClickListener(new StartExamDialog.NoClickListener() {
                                        @Override
                                        public void onNoClick(StartExamDialog dialog) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }).show();
                                }
                                examData = beean.data;
                            } else {
                                ToastUtil.toastShort("暂无数据！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.toastShort(message);
                        showExitDialog(message);
                    }
                });
    }

    /**
     * Fire-and-forget record request; its reply is ignored and no onError is overridden here.
     */
    private void sendStartRecord() {
        LorlevexApiRequests.startFormalRecord(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex data) {
            }
        });
    }

    /**
     * Calls startRecord, ignoring the reply; used only after confirming a pxks exam.
     */
    private void sendEndRecord() {
        LorlevexApiRequests.startRecord(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex data) {
            }
        });
    }

    /**
     * Loads the plain exam for examId; the prompt shows the server's msg instead of a formatted
     * count and the list is not shuffled. Also the fallback for retakes.
     */
    private void getCompetition() {
        requestCalls[0] = LorlevexApiRequests.getExamQuestions(examId, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase beean) {
                try {
                    if (beean.data != null) {
                        for (LorlevexExamBeanBase.NetsudyExOptionBean item : beean.data.dataList) {
                            List<LorlevexExamOptionsBean> options = new ArrayList<>();
                            if (!item.type.equals("4")) {
                                ArrayList<String> ops = (ArrayList<String>) GsonUtil.stringToList(item.options, String.class);
                                for (int i = 0; i < ops.size(); i++) {
                                    LorlevexExamOptionsBean option = new LorlevexExamOptionsBean();
                                    option.setOptionName(i + "");
                                    option.setOptionContent(ops.get(i));
                                    options.add(option);
                                }
                            } else {
                                options.add(new LorlevexExamOptionsBean());
                            }
                            item.allOptions = options;
                        }
                        questionCount = beean.data.dataList.size();
                        if (beean.data.dataList.size() > 0) {
                            getSupportFragmentManager().m().u(R.id.container, new Fragment()).k();
                            setToolbarRightBtnText("");
                            // The prompt text comes straight from the server.
                            String msg = beean.data.msg;
                            (StartExamDialog.create(mActivity)).setMessage(msg)
                                    .setOnYesClickListener(new StartExamDialog.YesClickListener() {
                                        @Override
                                        public void onYesClick(StartExamDialog dialog) {
                                            dialog.dismiss();
                                            getSupportFragmentManager().m().u(R.id.container, AnswerItemFragment
                                                    .newInstance(0, questionCount, examType)).k();
                                            startCountUp();
                                        }
                                    }).setOnNoClickListener(new StartExamDialog.NoClickListener() {
                                @Override
                                public void onNoClick(StartExamDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                        }
                        examData = beean.data;
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.toastShort(message);
                showExitDialog(message);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Plain-exam submission stored in slot 1, so onDestroy cancels it. It sends course and status
     * fields with examData and then merges the graded records back.
     */
    private void saveAnswerToServer() {
        requestCalls[1] = LorlevexApiRequests.submitExam(courseId, examStatus, studyStatus, recordStatus, examId, examData,
                new ZResponse<LorlevexExamResultBean>(LorlevexExamResultBean.class, this, "交卷中...") {
                    @Override
                    public void onSuccess(Response response, LorlevexExamResultBean beean) {
                        try {
                            // Questions are paired with records by equal content, not by position.
                            // A question with several matches keeps the last one, and one with no
                            // match keeps its own answer and correct.
                            for (LorlevexExamBeanBase.NetsudyExOptionBean item : examData.dataList) {
                                for (LorlevexExamResultBean.DataBean.OptionsResultBean correctItem : beean.data.examAnswerRecordList) {
                                    if (item.content.equals(correctItem.content)) {
                                        item.answer = correctItem.answer;
                                        item.correct = correctItem.correct;
                                    }
                                }
                            }
                            if (beean != null && beean.data != null) {
                                boolean win;  //全部题目均已判分
                                // Counts as won only when every question was graded: 10 questions
                                // with 7 right and 3 wrong gives true, 7 right and 2 wrong gives
                                // false.
                                win = examData.dataList.size() == beean.data.rightCount + beean.data.wrongCount;
                                openResultPage(beean.data.msg, beean.data.rightCount, beean.data.totalScore,
                                        "" + timeText, "", win, examId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.toastShort(message);
                        showExitDialog(message);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

    /**
     * Shared read of the loaded set; null before the first successful load.
     */
    public LorlevexExamBeanBase.DataBean getExamData() {
        return examData;
    }

    /**
     * Lets fragments know whether answers are shown in review mode.
     */
    public boolean getIsReview() {
        return isReview;
    }

    /**
     * Carries the result screen's reference-answer flag to the fragments.
     */
    public boolean getReferenceAnswer() {
        return referenceAnswer;
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through onBackBtnClick instead of the default finish.
        onBackBtnClick();
    }

    /**
     * Jumps straight to a position with no bounds check, unlike onNext and onPrev.
     */
    public void onCurent(int position) {
        getSupportFragmentManager().m().u(R.id.container, AnswerItemFragment.newInstance(position, questionCount,
                examType)).k();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        // The toolbar's left button follows the same back path as the system key.
        onBackBtnClick();
    }

    /**
     * Called on manual submit, on reaching the limit and in onDestroy; startCountUp can restart
     * the timer afterwards.
     */
    public void stopCountUp() {
        countUpTimer.stop();
    }
}
