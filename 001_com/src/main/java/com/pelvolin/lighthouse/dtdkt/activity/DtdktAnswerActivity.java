/*
 * Runs a question-answering session. For type "exam", onCreate loads the exam by id. Questions are
 * then shown one at a time by replacing the container with a QuestionFragment at a given index,
 * and the fragment moves between questions through the Navigator callbacks. Answers live as
 * selected flags on the options inside examBean; buildAnswers turns them into comma-joined option
 * names for submitExam, which also sends the elapsed time parsed from useTimeText. Results are
 * packed into resultBundle and sent to the results activity under request code 6767, whose reply
 * decides whether to finish, review or reload. A page-statistics session opens in onCreate and
 * closes in onDestroy.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.analytics.page.PageStatistics;
import com.pelvolin.lighthouse.classroom.fragment.QuestionFragment;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamChoiceOptionsBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamOptionsBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamResultBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamResultPostApply;
import com.pelvolin.lighthouse.util.timer.CountdownTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 灯塔答题Activity
 */
@ActivityParam(isImmerse = false)
public class DtdktAnswerActivity extends BaseActivity implements QuestionFragment.Navigator {
    /**
     * Read from the "ExamId" key of the launch bundle, and used as the last path segment of the
     * exam URL.
     */
    String examId;
    /**
     * Compared against "exam" and "imitate". Only "exam" loads questions on create and asks for
     * confirmation before exit.
     */
    String type;
    private String defaultTitle = "模拟自测";
    /**
     * Starts from the launch bundle and is overwritten by each reply from the results activity.
     */
    private boolean isReview = false;
    /**
     * A random UUID per screen. The same id must reach both startSession and endSession so the two
     * calls pair up.
     */
    private String sessionId;
    /**
     * Null until the exam reply arrives. isAllAnswered, showNext, buildAnswers and showResult read
     * examBean.data without a null check, so they must run only after loading.
     */
    DtdktExamBean examBean = null;
    // display mode passed to every question fragment
    int mode = 1;
    private int countdownState = 0;
    /**
     * Must hold "h:mm:ss"-style text with two colons before submitExam runs, because parseDuration
     * splits it on the first two colons.
     */
    String useTimeText = "";
    /**
     * Ticks every 1000 ms through CountdownCallback. startTimer and stopTimer control it.
     */
    private CountdownTimer timer = new CountdownTimer(new CountdownCallback(this), 1000L);
    // exam results, to be sent to the result activity
    Bundle resultBundle = new Bundle();
    private View.OnClickListener clickListener = new AnswerClickListener(this);
    /**
     * When true, an exam review reply does not jump back to the first question.
     */
    private boolean resultShown = false;

    /**
     * load the exam content based on its id
     */
    private void loadExam() {
        // The exam id is appended as a path segment, and ExamCallback receives the parsed
        // DtdktExamBean.
        String url = "http://lecture.example/questionBank/queryByExam/" + examId;
        HttpHeaderUtil.get(url, new ExamCallback(this, DtdktExamBean.class));
    }

    /**
     * show the first question
     */
    private void showFirstQuestion() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replaces whatever is in the container with question 0, in the current mode and type.
        ft.b(R.id.container, QuestionFragment.newInstance(0, mode, type));
        ft.b();
    }

    /**
     * build all click answers
     */
    private List<DtdktExamChoiceOptionsBean> buildAnswers() {
        // Builds one entry per question in exam order, including unanswered ones, which get an
        // empty answer string.
        List<DtdktExamChoiceOptionsBean> questionList = new ArrayList<>();
        for(int i=0;i<examBean.data.size();i++){
            DtdktExamBean.DataBean item = examBean.data.get(i);
            List<DtdktExamOptionsBean> options = item.allOptions;
            DtdktExamChoiceOptionsBean answer = new DtdktExamChoiceOptionsBean();
            String ans = "";
            for (DtdktExamOptionsBean o : options) {
                if (o.isSelect()) {
                    // Example: if options A and C are selected, this builds "A,C,", and the
                    // trailing comma is removed below.
                    ans += o.getOptionName() + ",";
                }
            }
            // remove ending commas
            if (!TextUtils.isEmpty(ans)) {
                // The loop strips every trailing comma. An empty answer skips the check and stays
                // empty.
                while (ans.endsWith(",")) {
                    ans = ans.substring(0, ans.length() - 1);
                }
            }
            answer.setAnswer(ans);
            answer.setId(item.id);
            questionList.add(answer);
        }
        return questionList;
    }

    /**
     * submit the answers of the test/exam
     */
    final void submitExam() {
        DtdktExamResultPostApply reply = new DtdktExamResultPostApply();
        reply.userId = UserSession.getUserId();
        reply.examId = examId;
        // Example: "01:02:03" becomes 1*3600 + 2*60 + 3 = 3723 seconds.
        reply.useTime = parseDuration(useTimeText);
        reply.questionList = buildAnswers();

        String url = "http://lecture.example/examination/postExamination";
        HttpHeaderUtil.postJson(url, reply, new SubmitCallback(this, DtdktExamResultBean.class));
    }

    /**
     * confirm exiting, when answering an exam
     */
    private void confirmExit() {
        // Only the exam type asks before leaving. Any other type closes at once.
        if ("exam".equals(type)) {
            com.zcolin.gui.d dialog = new com.zcolin.gui.d(context);
            dialog.b("您是否退出答题?");
            dialog.c("确定");
            dialog.a(new ConfirmExitListener(this));
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * open the result activity
     */
    private void openResults() {
        Intent i = new Intent(this, DtdktExamResultsActivity.class);
        // In review mode, the win flag sent is forced to 0, overriding the value showResult
        // stored.
        if (isReview) {
            resultBundle.putInt("isWin", 0);
        }
        i.putExtra("data", resultBundle);
        // onActivityResult checks for 6767 to handle the reply from the results page.
        startActivityForResult(i, 6767);
    }

    @Override
    protected void onBackAction() {
        handleBack();
    }

    /**
     * confirm submitting the exam
     */
    public void confirmSubmit() {
        // Submission is blocked, with a toast, until every question has at least one selected
        // option.
        if (!isAllAnswered()) {
            ToastUtil.toastShort("您需完成全部题目才可交卷");
            return;
        }
        com.zcolin.gui.d dialog = com.zcolin.gui.d.a(this);
        dialog.b("您是否交卷？");
        dialog.c("确定");
        dialog.a(new ConfirmSubmitListener(this));
        dialog.show();
    }

    /**
     * get the exam details
     */
    public DtdktExamBean getExamBean() {
        return examBean;
    }

    /**
     * if reviewing the exam/test
     */
    public boolean isReviewMode() {
        return isReview;
    }

    /**
     * determines if all questions were answered
     */
    public boolean isAllAnswered() {
        // An exam with no questions counts as not fully answered.
        if(examBean.data.size()<1){
            return false;
        }
        // Walks from the last question back to the first, and returns false at the first question
        // with no selected option.
        for (int i=examBean.data.size()-1;i>=0;i--) {
            DtdktExamBean.DataBean item = examBean.data.get(i);
            boolean answered = false;
            for (DtdktExamOptionsBean o : item.allOptions) {
                if (o.isSelect()) {
                    answered = true;
                    break;
                }
            }
            if (!answered) {
                return false;
            }
        }
        return true;
    }

    /**
     * handle back action
     */
    public void handleBack() {
        // In review, back returns to the results page instead of leaving the exam.
        if (isReview) {
            openResults();
        } else {
            confirmExit();
        }
    }

    /**
     * start the timer
     */
    public void startTimer() {
        // The check keeps repeated calls from restarting a timer that is already running.
        if (!timer.isRunning()) {
            timer.start();
        }
    }

    /**
     * stop the timer
     */
    public void stopTimer() {
        timer.stop();
    }

    /**
     * get a question using its index
     */
    public DtdktExamBean.DataBean getQuestion(int position) {
        // An out-of-range index gives null instead of throwing.
        if (position < 0 || position >= examBean.data.size()) {
            return null;
        }
        return examBean.data.get(position);
    }

    /**
     * show a question using its index
     */
    public void showQuestion(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.b(R.id.container, QuestionFragment.newInstance(position, mode, type));
        ft.b();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && 6767 == requestCode) {
            // The reply overwrites isReview, so later back presses follow the mode the results
            // page chose.
            isReview = data.getBooleanExtra("isReview", false);
            boolean exit = data.getBooleanExtra("exit", false);
            // This local type shadows the field, so the branches below act on the type sent back
            // by the results page.
            String type = data.getStringExtra("type");
            if (exit) {
                finish();
                return;
            } else if (isReview) {
                // For exams, review restarts at question 0 unless the result was already shown.
                // For "imitate", it always restarts at question 0.
                if ("exam".equals(type) && !resultShown) {
                    showFirstQuestion();
                } else if ("imitate".equals(type)) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.b(R.id.container, QuestionFragment.newInstance(0, mode, type));
                    ft.b();
                }
            } else {
                // When the reply asks neither to exit nor to review, the exam is fetched from the
                // server again.
                loadExam();
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // The launch intent must carry a "data" bundle with type, ExamId and, optionally,
        // isReview.
        Bundle bundle = getIntent().getBundleExtra("data");
        type = bundle.getString("type");
        examId = bundle.getString("ExamId");
        isReview = bundle.getBoolean("isReview", false);
        setTitle(defaultTitle);
        // Only the exam type starts loading questions here.
        loadIfExam(type);
        sessionId = UUID.randomUUID().toString();
        PageStatistics.startSession(sessionId);
        Drawable img = getResources().getDrawable(R.drawable.icon_timer);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size first. Without this, the timer icon would not show beside the title.
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        getTitleView().setCompoundDrawables(img, null, null, null);
    }

    @Override
    protected void onDestroy() {
        Map<String, String> info = new HashMap<>();
        // Appending "" turns a null user name, phone or type into the text "null" instead of a
        // null map value.
        info.put("user", UserSession.getUserName() + "");
        info.put("phone", UserSession.getPhone() + "");
        info.put("type", type + "");
        PageStatistics.endSession(this, sessionId, "exam_" + type, info);
        // The timer is stopped so it does not keep ticking after the screen is gone.
        stopTimer();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page named by type, pairing with startPage in onResume.
        PageStatistics.endPage(type);
        PageStatistics.pauseActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.startPage(type);
        PageStatistics.resumeActivity(this);
    }

    /**
     * parse the given time text (hours:minutes:seconds) into duration in seconds
     */
    private long parseDuration(String useTime) {
        // Example: for "1:05:30", index1 is 1 and index2 is 4, so the result is 1*3600 + 5*60 + 30
        // = 5430.
        int index1 = useTime.indexOf(":");
        int index2 = useTime.indexOf(":", index1 + 1);
        int hours = Integer.parseInt(useTime.substring(0, index1));
        int minutes = Integer.parseInt(useTime.substring(index1 + 1, index2));
        int seconds = Integer.parseInt(useTime.substring(index2 + 1));
        // The sum is computed as an int and then widened to long on return.
        return hours * 60 * 60 + minutes * 60 + seconds;
    }

    /**
     * show given message
     */
    private void showMessage(String msg) {
        com.zcolin.gui.a_2 dialog = com.zcolin.gui.a_2.a(context);
        // Prefixing "" shows a null message as "null" rather than passing null.
        dialog.b("" + msg);
        dialog.a(new MessageDialogListener(this));
        dialog.a("确定");
        dialog.show();
    }

    @Override
    public void showPrevious(int position) {
        // Example: position 3 shows question 2. Position 0 returns below with a "first question"
        // toast, and the view does not change.
        int index = position - 1;
        if (index < 0) {
            index = 0;
        }
        if (position == 0) {
            ToastUtil.toastShort("已经是第一题");
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.b(R.id.container, QuestionFragment.newInstance(index, mode, type));
        ft.b();
    }

    public void loadIfExam(String type) {
        if ("exam".equals(type)) {
            loadExam();
        }
    }

    @Override
    public void showNext(int position) {
        // Example with 5 questions: position 2 shows question 3, while position 4 is the last, so
        // a toast is shown and the view does not change.
        int index = position + 1;
        if (index >= examBean.data.size()) {
            index = examBean.data.size() - 1;
        }
        if (position == (examBean.data.size() - 1)) {
            ToastUtil.toastShort("已经是最后一题");
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.b(R.id.container, QuestionFragment.newInstance(index, mode, type));
        ft.b();
    }

    /**
     * show the exam result
     */
    protected void showResult(int right, int score, String duration, String percent, boolean isFull, String resultId) {
        // The bundle is cleared first, so keys from an earlier result, such as the review isWin
        // override, do not carry over.
        resultBundle.clear();
        resultBundle.putInt("right", right);
        resultBundle.putInt("total", examBean.data.size());
        resultBundle.putInt("score", score);
        // Exams are sent as type "2", and every other type as "1".
        resultBundle.putString("type", "exam".equals(type) ? "2" : "1");
        resultBundle.putString("time", "" + duration);
        resultBundle.putString("percent", "" + percent);
        // isWin is 1 for a full score and 0 otherwise.
        resultBundle.putInt("isWin", Integer.valueOf(isFull ? "1" : "0"));
        resultBundle.putString("id", "" + resultId);
        openResults();
    }
}
