/*
 * Runs one quiz or exam session, whose kind is chosen by type and typeExam from the "data" bundle.
 * loadExamByType picks a loader, and a successful load stores the first DataBean of the reply in
 * examData and shows QuestionFragment at index 0 with the current mode and type; the fragment then
 * moves between questions through the QuestionChangeListener callbacks. A TickTimer keeps the
 * elapsed seconds in timeUsed, and submitTime and answerTime are stamped at start and submit.
 * confirmSubmit sends the answers to the endpoint for the session kind and packs the reply into
 * resultBundle for NewExamResultsActivity. That activity's result, under request code 6767,
 * decides whether to exit, review or restart. examData, mode, isReview and loaded are shared by
 * all these paths.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.statistics.PageStatistics;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.GsonCallback;
import com.pelvolin.lighthouse.common.http.LoadDialogGsonCallback;
import com.pelvolin.lighthouse.core.timer.TickTimer;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.ExamNumebr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamOptionsBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamResultBean;
import com.pelvolin.lighthouse.study.api.LorlevexApi;
import com.pelvolin.lighthouse.study.fragment.QuestionFragment;
import com.pelvolin.lighthouse.user.session.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@ActivityParam(isImmerse = false)
public class LorlevexAnswerActivity extends BaseActivity implements QuestionFragment.QuestionChangeListener {
    /**
     * Shown as the page title when the intent bundle has no "title".
     */
    String title = "随堂测试";
    String type;
    String typeExam;
    private boolean isReview = false;
    private String sessionId;
    /**
     * Slot 0 holds the handle of the current question load and slot 1 that of submitExamAsync;
     * onDestroy cancels both.
     */
    private String[] requests = new String[2];
    String examId;

    /**
     * Null until a load succeeds; allQuestionsAnswered, prepareResult, getOptionBean and
     * showNextQuestion read examData.dataList without a null check, so they need a finished load.
     */
    LorlevexExamBeanBase.DataBean examData = null;
    /**
     * Passed to every QuestionFragment.newInstance call; it starts at 1 and is set to 0 after
     * submitImitate or submitExamReview returns questions.
     */
    int mode = 1;
    String pendingTag = "";

    /**
     * timeUsed holds the latest elapsed seconds from the timer; lastTime is set to the wall-clock
     * time once, on the first tick, while it is still -1.
     */
    long timeUsed = 0;
    long lastTime = -1;

    /**
     * submitTime is stamped when the timer starts and answerTime just before answers are sent;
     * both use getCurrentTimeString and go to the submit endpoints.
     */
    private String submitTime = "";
    private String answerTime = "";

    private TickTimer timer = new TickTimer(new TickTimer.TickListener() {
        @Override
        public void onTick(long useSeconds) {
            timeUsed = useSeconds;
            if (lastTime < 0) lastTime = System.currentTimeMillis();
        }
    }, 1000L);

    /**
     * Reused for every result screen; prepareResult clears it first so no keys carry over from an
     * earlier submit.
     */
    Bundle resultBundle = new Bundle();


    /**
     * Builds the result extras and opens the result screen at once. "type" is "2" for exam
     * sessions and "1" for all others; isWin is stored as an int, so true gives "1" and then 1.
     * The "" prefix turns a null time, percent or id into the text "null".
     */
    protected void prepareResult(int right, double score, String time, String percent, boolean isWin, String id) {
        resultBundle.clear();
        resultBundle.putInt("right", right);
        resultBundle.putInt("total", examData.dataList.size());


        resultBundle.putDouble("score", score);
        resultBundle.putString("type", "exam".equals(type) ? "2" : "1");
        resultBundle.putString("typeExam", typeExam);
        resultBundle.putString("time", "" + time);
        resultBundle.putString("percent", "" + percent);
        resultBundle.putInt("isWin",Integer.valueOf(isWin? "1":"0" ));
        resultBundle.putString("id", "" + id);

        openResultActivity();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only btn_submit is handled; clicks on other views do nothing.
            switch (v.getId()) {
                case R.id.btn_submit:
                    confirmSubmit();
                    break;
            }
        }
    };

    @Override
    protected void onBack() {
        // Routes the toolbar back action through the same handleBack path as the system back key.
        handleBack();
    }

    public void confirmSubmit() {
        //未答完题，显示提示信息
        if (!allQuestionsAnswered()) {
            ToastUtil.toastShort("您需完成全部题目才可交卷");
            return;
        }

        com.zcolin.gui.d dialog = com.zcolin.gui.d.a(this);
        dialog.b("您是否交卷？");
        dialog.c("确定");
        dialog.a(() -> {
            // The answers go to an endpoint chosen by type and typeExam. For example, type "exam"
            // with typeExam "ggts-mndt" goes to submitExamAsync when not reviewing, but during
            // review it matches none of the next names and reaches loadPaperDetail. Any type other
            // than test, imitate or exam, null included, ends in submitPractice.
            if ("test".equals(type)) {
                submitAnswers();
            } else if ("imitate".equals(type)) {
                //模拟问答
                submitImitate();
            } else if ("exam".equals(type)) {
                if ("ggts-mndt".equals(typeExam) && !isReview) {
                    //提交模拟试题
                    submitExamAsync();
                } else if ("ggts-zsdt".equals(typeExam) || "qwdt".equals(typeExam) || "pxks".equals(typeExam)) {
                    submitExamReview();
                } else {
                    loadPaperDetail();
                }
            } else {
                //练习状态， 主动交卷
                submitPractice();
            }
        });
        dialog.show();

    }

    public LorlevexExamBeanBase.DataBean getExamData() {
        return examData;
    }

    public boolean isReview() {
        return isReview;
    }

    /**
     * Builds a new formatter on each call and formats in the default locale and time zone, with
     * three spaces between the date and the time.
     */
    public String getCurrentTimeString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * An empty list counts as not answered. Questions are checked from last to first, and a
     * question counts as answered when any one of its options isSelect. For example, with three
     * questions and none selected in the second, the method returns false.
     */
    public boolean allQuestionsAnswered() {
        int total = examData.dataList.size();
        if (total < 1) return false;

        for (int i = examData.dataList.size() - 1; i >= 0; i--) {
            boolean answered = false;
            LorlevexExamBeanBase.NetsudyExOptionBean bean = examData.dataList.get(i);
            for (LorlevexExamOptionsBean optionsBean : bean.allOptions) {
                if (optionsBean.isSelect()) {
                    answered = true;
                    break;
                }
            }
            if (!answered) return false;
        }
        return true;
    }

    /**
     * While reviewing, back reopens the result screen instead of asking to leave.
     */
    public void handleBack() {
        if (isReview) {
            openResultActivity();
        } else {
            confirmExit();
        }
    }

    public void startTimer() {
        // The guard keeps a running timer going and keeps submitTime from being stamped again;
        // loaders call stopTimer first so that a reload restarts the timer and stamps a new
        // submitTime.
        if (!timer.isRunning()) {
            timer.start();
            submitTime = getCurrentTimeString();
        }
    }

    public void stopTimer() {
        timer.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 6767 is the request code used by openResultActivity.
                case 6767:
                    // The result screen overwrites isReview, so a return without the extra turns
                    // review off.
                    isReview = data.getBooleanExtra("isReview", false);
                    boolean exit = data.getBooleanExtra("exit", false);
                    // This local type shadows the field, so the strings below are matched against
                    // the type extra returned by the result screen.
                    String type = data.getStringExtra("type");
                    if (exit) {
                        //退出答题activity
                        this.finish();
                    } else if (isReview) {
                        // For an exam, the questions are shown again only when no loader has set
                        // loaded; imitate always replaces the fragment with question 0.
                        if ("exam".equals(type) && !loaded) {
                            showFragment();
                        }else if ("imitate".equals(type)) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.container, QuestionFragment.newInstance(0, mode, type));
                            ft.commit();
                        }
                    } else {
                        //重新开始
                        if ("ggts-mndt".equals(type)) {
                            loadGgtsMndtExam();
                        } else if ("qwdt".equals(type)) {
                            loadQwdtExam();
                        } else {
                            requestExamData();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Used for "pxks" exams: a successful reply opens the result screen directly, without loading
     * any questions; a failure shows the error message with a suffix.
     */
    private void getExamNumbers() {
        LorlevexApi.getExamNumbers(new GsonCallback<ExamNumebr>(ExamNumebr.class) {
            @Override
            public void onSuccess(int statusCode, ExamNumebr replyBean) {
                openResultActivity();
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
                ToastUtil.toastShort(throwable.getMessage() + ":推送试题失败");
            }
        });
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Needs a "data" bundle extra, since its keys are read with no null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        Bundle data = getIntent().getBundleExtra("data");

        title = data.getString("title", "随堂测试");
        type = data.getString("type");

        typeExam = data.getString("type_exam");
        examId = data.getString("ExamId");

        isReview = data.getBoolean("isReview", false);

        setTitle(title);
        // The load starts before sessionId is set, so the statistics session id is not yet set
        // when the request goes out.
        loadExamByType(type);
        sessionId = UUID.randomUUID().toString();
        PageStatistics.setSessionId(sessionId);

        Drawable drawable = getResources().getDrawable(R.drawable.icon_timer);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first, or nothing would be drawn.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getTitleView().setCompoundDrawables(drawable, null, null, null);

        ActivityUtil.addActivityToList(this);
    }

    @Override
    protected void onDestroy() {
        // Values are prefixed with "" so a null name, phone or type is recorded as the text
        // "null".
        Map<String, String> map = new HashMap<>();
        map.put("user", "" + UserSession.getUserName());
        map.put("phone", "" + UserSession.getPhone());
        map.put("type", "" + type);

        // Pending requests are cancelled and the timer is stopped before the page statistics end
        // and the activity is destroyed.
        RequestCanceller.cancel(requests);
        stopTimer();
        PageStatistics.endPage(this, sessionId, "exam_" + type, map);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pageEnd and pageStart use the same type key, so each pause closes the page that the
        // matching resume opened.
        PageStatistics.pageEnd(type);
        PageStatistics.activityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        PageStatistics.pageStart(type);
        PageStatistics.activityResumed(this);
    }

    /**
     * Shows a loading dialog while fetching. An empty or missing list opens a message dialog whose
     * callback finishes the activity. Otherwise loaded is set, the first DataBean becomes
     * examData, the timer restarts and question 0 is shown.
     */
    private void loadGgtsMndtExam() {
        requests[0] = LorlevexApi.getGgtsMndtExam(examId, new LoadDialogGsonCallback<LorlevexExamBeanBase>(LorlevexExamBeanBase.class, context, "正在加载。。。") {
            @Override
            public void onSuccess(int statusCode, LorlevexExamBeanBase replyBean) {
                stopTimer();

                if (replyBean == null || replyBean.dataList == null || replyBean.dataList.size() < 1) {
                    showMessageDialog("没有找到该栏目下的题目");
                } else {
                    loaded = true;
                    examData = replyBean.dataList.get(0);
                    startTimer();
                    showFragment();
                }
            }
        });
    }

    /**
     * Same flow as loadExamDetail, but against the category endpoint.
     */
    private void loadExamByCategory(String examId) {
        requests[0] = LorlevexApi.getExamByCategory(examId, new GsonCallback<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(int statusCode, LorlevexExamBeanBase replyBean) {
                stopTimer();

                if (replyBean == null || replyBean.dataList == null || replyBean.dataList.size() < 1) {
                    showMessageDialog("没有找到该栏目下的题目");
                } else {
                    loaded = true;
                    examData = replyBean.dataList.get(0);
                    startTimer();
                    showFragment();
                }
            }
        });
    }

    /**
     * Unlike the other loaders it neither sets loaded nor reports an empty reply; on success it
     * shows the fragment and only then starts the timer.
     */
    private void loadImitateExam(String examId) {
        requests[0] = LorlevexApi.getImitateExam(examId, new GsonCallback<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(int statusCode, LorlevexExamBeanBase replyBean) {
                if (replyBean != null && replyBean.dataList != null && replyBean.dataList.size() > 0) {
                    examData = replyBean.dataList.get(0);
                    showFragment();
                    startTimer();
                }
            }
        });
    }

    /**
     * In review mode isWin is forced to 0 after prepareResult has filled the bundle; the request
     * code 6767 sends the outcome back to onActivityResult.
     */
    private void openResultActivity() {
        Intent intent = new Intent(LorlevexAnswerActivity.this, NewExamResultsActivity.class);
        if (isReview) {
            resultBundle.putInt("isWin", 0);
        }
        intent.putExtra("data", resultBundle);
        startActivityForResult(intent, 6767);
    }

    final void submitAnswers() {
        // Stamped right before sending, so the request carries both the start and the submit time
        // along with timeUsed.
        answerTime = getCurrentTimeString();
        LorlevexApi.submitExam(examId, examData, timeUsed, submitTime, answerTime, new LoadDialogGsonCallback<LorlevexExamResultBean>(LorlevexExamResultBean.class, this, "交卷中...") {
            @Override
            public void onSuccess(int statusCode, LorlevexExamResultBean replyBean) {
                int winState = 0;
                String id = "";
                if (replyBean != null) {
                    winState = replyBean.isWin;
                    id = replyBean.id;
                    // isWin of 1 means a win; any other value, including the 0 default, does not.
                    prepareResult(replyBean.correctNum, replyBean.score, replyBean.exerciseTime, replyBean.percent, winState == 1,id);
                }
                // A null reply skips the result screen but still stops the timer.
                stopTimer();
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
                super.onFailure(statusCode, throwable);
            }
        });
    }

    /**
     * Same flow as submitAnswers, but against the practice endpoint.
     */
    final void submitPractice() {
        answerTime = getCurrentTimeString();
        LorlevexApi.submitPracticeAnswers(examId, examData, timeUsed, submitTime, answerTime, new LoadDialogGsonCallback<LorlevexExamResultBean>(LorlevexExamResultBean.class, this, "交卷中...") {
            @Override
            public void onSuccess(int statusCode, LorlevexExamResultBean replyBean) {
                int winState = 0;
                String id = "";
                if (replyBean != null) {
                    winState = replyBean.isWin;
                    id = replyBean.id;
                    prepareResult(replyBean.correctNum, replyBean.score, replyBean.exerciseTime, replyBean.percent, winState == 1,id);
                }
                stopTimer();
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
                super.onFailure(statusCode, throwable);
            }
        });
    }

    /**
     * The reply is a question set rather than a score: it replaces examData, mode switches to 0
     * and question 0 is shown again, while isReview stays unchanged.
     */
    final void submitImitate() {
        answerTime = getCurrentTimeString();
        LorlevexApi.submitImitateAnswers(examId, examData, timeUsed, submitTime, answerTime, new LoadDialogGsonCallback<LorlevexExamBeanBase>(LorlevexExamBeanBase.class, this, "交卷中...") {
            @Override
            public void onSuccess(int statusCode, LorlevexExamBeanBase replyBean) {

                if (replyBean != null && replyBean.dataList != null && replyBean.dataList.size() > 0) {
                    stopTimer();
                    examData = replyBean.dataList.get(0);

                    mode = 0;
                    showFragment();

                }
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
                super.onFailure(statusCode, throwable);
            }
        });
    }

    /**
     * Both callbacks are empty, so this ggts-zsdt entry point leaves examData as it is.
     */
    private void loadExamNumbersWithLoading() {
        LorlevexApi.getExamNumbersWithLoading(new LoadDialogGsonCallback<ExamNumebr>(ExamNumebr.class, context, "加载中。。。") {
            @Override
            public void onSuccess(int statusCode, ExamNumebr replyBean) {
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
            }
        });
    }


    /**
     * Set only by the loaders that check for an empty reply; onActivityResult reads it to decide
     * whether review of an exam must show the fragment again.
     */
    private boolean loaded = false;
    /**
     * Same flow as loadGgtsMndtExam, without the loading dialog.
     */
    private void loadExamDetail(String examId) {
        requests[0] = LorlevexApi.getExamDetail(examId, new GsonCallback<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(int statusCode, LorlevexExamBeanBase replyBean) {
                stopTimer();

                if (replyBean == null || replyBean.dataList == null || replyBean.dataList.size() < 1) {
                    showMessageDialog("没有找到该栏目下的题目");
                } else {
                    loaded = true;
                    examData = replyBean.dataList.get(0);
                    startTimer();
                    showFragment();
                }
            }
        });
    }

    final void loadPaperList() {
        LorlevexApi.getPaperList(new GsonCallback<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(int statusCode, BaseReplyBeanLorlevex replyBean) {
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
            }
        });

    }

    /**
     * Reached from confirmSubmit when no other exam branch matches; only a failure gives feedback,
     * as a toast.
     */
    final void loadPaperDetail() {
        LorlevexApi.getPaperDetail(new GsonCallback<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(int statusCode, BaseReplyBeanLorlevex replyBean) {
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
                ToastUtil.toastShort(throwable.getMessage());
            }
        });

    }

    /**
     * Always opens question 0, replacing whatever fragment is in the container.
     */
    private void showFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, QuestionFragment.newInstance(0, mode, type));
        ft.commit();
    }

    /**
     * After a successful reply, isReview becomes true, so a later back press goes to
     * openResultActivity instead of the exit prompt.
     */
    final void submitExamReview() {
        answerTime = getCurrentTimeString();
        LorlevexApi.submitExamReview(examId, examData,timeUsed, submitTime, answerTime, new LoadDialogGsonCallback<LorlevexExamBeanBase>(LorlevexExamBeanBase.class, this,"交卷中...") {
            @Override
            public void onSuccess(int statusCode, LorlevexExamBeanBase replyBean) {
                if (replyBean != null && replyBean.dataList != null && replyBean.dataList.size() > 0) {
                    stopTimer();
                    examData = replyBean.dataList.get(0);
                    isReview = true;
                    mode = 0;
                    showFragment();
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
                super.onFailure(statusCode, throwable);
            }
        });

    }

    final void submitExamAsync() {
        // Sends no timing values, unlike the other submits; storing the handle in requests[1] lets
        // onDestroy cancel it.
        requests[1] = LorlevexApi.submitExamAsync(examId, examData, new LoadDialogGsonCallback<LorlevexExamResultBean>(LorlevexExamResultBean.class, this, "交卷中...") {
            @Override
            public void onSuccess(int statusCode, LorlevexExamResultBean replyBean) {

                if (replyBean != null) {
                    int right = 0;
                    int winState = 0;
                    double score = 0.0;
                    String percent = "";
                    String time = "";
                    String id = "";
                    if (replyBean != null) {
                        right = replyBean.correctNum;
                        score = replyBean.score;
                        time = replyBean.exerciseTime;
                        percent = replyBean.percent;
                        winState = replyBean.isWin;
                        id = replyBean.id;
                    }
                    // The default values are all replaced, because this runs only with a non-null
                    // reply.
                    prepareResult(right, score, time, percent, winState == 1,id);
                    stopTimer();

                }
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
                super.onFailure(statusCode, throwable);

            }
        });

    }

    /**
     * Both callbacks of the count request are empty, so examData is left unchanged.
     */
    private void loadQwdtExam() {

        LorlevexApi.getQwdtNumbers(new GsonCallback<ExamNumebr>(ExamNumebr.class) {
            @Override
            public void onSuccess(int statusCode, ExamNumebr replyBean) {
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
            }
        });
    }

    /**
     * Resets isReview, so a restart from the result screen leaves review mode; the handle goes
     * into requests[0].
     */
    private void requestExamData() {
        requests[0] = LorlevexApi.getExam(examId, new GsonCallback<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(int statusCode, LorlevexExamBeanBase replyBean) {
                if (replyBean != null && replyBean.dataList != null && replyBean.dataList.size() > 0) {
                    isReview = false;
                    examData = replyBean.dataList.get(0);
                    showFragment();
                    startTimer();
                }
            }
        });
    }

    /**
     * Loads only when type is "exam"; any other type loads nothing here. For example, a null or
     * empty typeExam goes to requestExamData, and "pxks" goes to getExamNumbers, which opens
     * results directly.
     */
    public void loadExamByType(String type) {
        if ("exam".equals(type) && TextUtils.isEmpty(typeExam)) {
            requestExamData();
        } else if ("exam".equals(type) && "ggts-mndt".equals(typeExam)) {
            loadGgtsMndtExam();
        } else if ("exam".equals(type) && "ggts-zsdt".equals(typeExam)) {
            loadExamNumbersWithLoading();
        } else if ("exam".equals(type) && "qwdt".equals(typeExam)) {
            loadQwdtExam();
        } else if ("exam".equals(type) && "pxks".equals(typeExam)) {
            getExamNumbers();
        }
    }

    private void confirmExit() {
        // Only exam sessions ask before leaving; the other types finish at once.
        if ("exam".equals(type)) {
            com.zcolin.gui.d dialog = new com.zcolin.gui.d(this.context);
            dialog.b("您是否退出答题?");
            dialog.c("确定");
            dialog.a(() -> finish());
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * Returns null for an index out of range; with five questions, 5 or -1 give null and 4 gives
     * the last question.
     */
    public LorlevexExamBeanBase.NetsudyExOptionBean getOptionBean(int i) {
        if (i < 0 || i >= examData.dataList.size()) return null;
        return examData.dataList.get(i);
    }

    private void showMessageDialog(String msg) {
        // The "" prefix shows a null message as "null"; the callback lambda finishes the activity.
        com.zcolin.gui.a_2 dialog = com.zcolin.gui.a_2.a(context);
        dialog.b("" + msg);
        dialog.a(() -> finish());
        dialog.a("确定");
        dialog.show();
    }

    @Override
    public void showPreviousQuestion(int lastIndex) {
        // The clamp only affects negative input: lastIndex -1 gives -2, which is raised to 0, so
        // question 0 is shown. lastIndex 0 only shows a toast, and lastIndex 3 shows question 2.
        int i = lastIndex - 1;
        if (i < 0) i = 0;
        if (lastIndex == 0) {
            ToastUtil.toastShort("已经是第一题");
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, QuestionFragment.newInstance(i, mode, type));
        ft.commit();
    }

    @Override
    public void showNextQuestion(int nextIndex) {
        // With five questions, nextIndex 4 only shows a toast, 2 moves to question 3, and 7 gives
        // 8, which is clamped to 4 and shows the last question.
        int i = nextIndex + 1;
        if (i >= examData.dataList.size()) i = examData.dataList.size() - 1;
        if (nextIndex == examData.dataList.size() - 1) {
            ToastUtil.toastShort("已经是最后一题");
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, QuestionFragment.newInstance(i, mode, type));
        ft.commit();
    }

    /**
     * Jumps to any index with no bounds check; the caller must pass a valid question index.
     */
    public void showQuestion(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, QuestionFragment.newInstance(index, mode, type));
        ft.commit();
    }

}
