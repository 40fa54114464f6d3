/*
 * Loads a set of quiz questions from the server according to the "type" in the launching intent's
 * "data" bundle, then shows them one at a time, each as a new AnswerFragment placed in
 * R.id.container. Each loader passes this activity to its callback. The fragment reaches the
 * questions through getSubjectList and getSubject and navigates through showNext and showPrevious.
 * submitPaper grades locally by comparing every option's selection with its isRight flag.
 * saveAnswersToServer sends the selected option letters for scoring instead. showResult packs the
 * numbers into resultBundle and opens the results screen with request code 6767, and
 * onActivityResult reads back whether to exit or start a review.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.analytics.stats.PageStatistics;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.http.entity.EXAMBean;
import com.pelvolin.lighthouse.competition.http.entity.ExamAnswerBean;
import com.pelvolin.lighthouse.competition.http.entity.ExamResultBean;
import com.pelvolin.lighthouse.competition.http.entity.ExamResultReply;
import com.pelvolin.lighthouse.quiz.fragment.AnswerFragment;
import com.pelvolin.lighthouse.quiz.http.HttpClient;
import com.pelvolin.lighthouse.quiz.util.CountdownTimer;
import com.pelvolin.lighthouse.quiz.util.RequestParams;
import com.pelvolin.lighthouse.user.session.UserSession;
import com.zcolin.gui.AlertDialog;
import com.zcolin.gui.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 答题页
 */
@ActivityParam(isImmerse = false)
public class AnswerActivity extends BaseActivity implements AnswerFragment.OnSubjectNavigateListener {

    private static final String TAG = AnswerActivity.class.getSimpleName();

    /**
     * Selects the loader in loadExamByType, the result "type" sent by showResult, whether leaving
     * asks for confirmation, and the statistics event name "exam_" + examType.
     */
    String examType;//"online","imitate","exam"
    private String chapterId;//章节Id
    /**
     * saveAnswersToServer reads the ids and questions from here and returns early while it is
     * still null.
     */
    EXAMBean.DataBean examData;

    private String title;//答题主题,(标题)
    private boolean isReview = false;//是否是回顾答题

    /**
     * Its size bounds navigation in showNext and showPrevious, supplies "total" in showResult, and
     * an empty list makes isAllAnswered return false.
     */
    List<EXAMBean.DataBean.SubjectInfoListBean> subjectList = new ArrayList<>();//题目列表

    //传给答题页面的显示模式
    int displayMode = 1;
    /**
     * Added once for each fully correct subject in submitPaper; for example 8 correct subjects at
     * 5 points give a rightScore of 40.
     */
    int scorePerSubject = 0;//每道题的分值
    String lastMessage = "";

    /**
     * Random per screen instance so that PageStatistics.startEvent in onCreate and endEvent in
     * onDestroy refer to the same session.
     */
    private String sessionId;//页面统计用唯一Id

    /**
     * The listener is given this activity. startTimer starts the timer only while it is not
     * running, and onDestroy stops it.
     */
    private CountdownTimer countdownTimer =
            new CountdownTimer(new AnswerTimerListener(this), 1000L);//倒计时控件

    /**
     * Reused for every result: showResult clears it first, and openResults may overwrite "isWin"
     * before sending it.
     */
    Bundle resultBundle = new Bundle();//答题结果传递

    private View.OnClickListener clickListener = new AnswerClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_answer);
        Intent from = getIntent();
        // The launcher must supply a "data" bundle holding "title", "type", "id" (used as
        // chapterId by the online loader) and optionally "isReview".
        Bundle bundle = from.getBundleExtra("data");
        title = bundle.getString("title");
        examType = bundle.getString("type");
        chapterId = bundle.getString("id");
        isReview = bundle.getBoolean("isReview", false);//是否是回顾答题

        setToolbarTitle(title);
        loadExamByType(examType);
        sessionId = UUID.randomUUID().toString();
        PageStatistics.startEvent(sessionId);

        // 设置计时图标
        Drawable icon = getResources().getDrawable(R.drawable.icon_timer);
        // setCompoundDrawables draws the drawable with its current bounds, so without setting them
        // to the intrinsic size the timer icon would be drawn with zero size.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        //在左边显示
        getToolbarRightButton().setCompoundDrawables(icon, null, null, null);
    }

    /**
     * 根据考试类型加载不同的题目
     */
    public void loadExamByType(String examType) {

        // Comparing with the constant first means a null type matches nothing instead of throwing,
        // and any unknown type loads no questions at all.
        if ("online".equals(examType)) {
            loadChapterSubjects();
        } else if ("imitate".equals(examType)) {
            loadRandomSubjects();
        } else if ("exam".equals(examType)) {
            loadGameSubjects();
        }

    }

    /*
     * 加载擂台题目
     * */
    private void loadGameSubjects() {
        // Unlike the other loaders, this one posts an empty RequestParams body rather than issuing
        // a plain request.
        HttpClient.post("https://quiz.example/quiz-api/game_info/getGameSubject",
                RequestParams.create(), new GameSubjectCallback(this, EXAMBean.class, this, "正在加载......"));
    }

    /**
     * 加载随机题目
     */
    private void loadRandomSubjects() {

        HttpClient.request("https://quiz.example/quiz-api/subject_info/randomList",
                new RandomSubjectCallback(this, EXAMBean.class, this, "正在加载......"));

    }

    /*
     * 加载章节题目
     * */
    private void loadChapterSubjects() {
        // chapterId is concatenated into the query unencoded, and a null chapterId is appended as
        // the text "null".
        HttpClient.request("https://quiz.example/quiz-api/subject_info/list?chapterId=" + chapterId,
                new ChapterSubjectCallback(this, EXAMBean.class, this, "正在加载......"));
    }

    /**
     * 从服务器加载回顾题目
     */
    private void loadReviewSubjects() {
        // The review reply is parsed as ExamAnswerBean, not EXAMBean, and the POST body is built
        // by LookBackParams from this activity.
        HttpClient.post("https://quiz.example/quiz-api/game_info/lookBackSubject", new LookBackParams(this),
                new LookBackCallback(this, ExamAnswerBean.class, this, "正在加载......"));
    }

    /**
     * 提交已经答完的试题，并从服务器加载答题结果
     */
    final void saveAnswersToServer() {
        if (examData == null) {
            LogUtil.log(TAG, " expect examData not null, when save Answer to server.");
            return;
        }
        ExamResultBean content = new ExamResultBean();
        try {
            content.setRoundOnlyId(examData.getRoundOnlyId());
            content.setRecordId(examData.getRecordId());
            // orderId is turned into a string by concatenation, for example 3 becomes "3".
            content.setOrderId(examData.getOrderId() + "");
            List<EXAMBean.DataBean.SubjectInfoListBean> subjects = examData.getSubjectInfoList();
            List<ExamResultBean.SubjectInfoListBean> answerList = new ArrayList<>(subjects.size());
            for (EXAMBean.DataBean.SubjectInfoListBean subject : subjects) {
                List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> options = subject.getOptionInfoList();
                StringBuilder sbAnswers = new StringBuilder();
                for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean op : options) {
                    // Selected option letters are joined with a trailing comma each, so options A
                    // and C selected build "A,C,".
                    if (op.isSelect()) {//被选中的选项，将字母合并，使用逗号分隔
                        sbAnswers.append(op.getOptionType()).append(",");
                    }
                }
                ExamResultBean.SubjectInfoListBean answer = new ExamResultBean.SubjectInfoListBean();
                answer.setId(subject.getId());//题目的id
                // Dropping the last character turns "A,C," into "A,C". A subject with nothing
                // selected makes substring throw, which the catch below handles.
                answer.setAnswer(sbAnswers.substring(0, sbAnswers.length() - 1));//去除最后一个逗号
                answerList.add(answer);
            }
            content.setSubjectInfoList(answerList);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("data error:" + e.getMessage());
        }

        // The reply is parsed as ExamResultReply and handed to CountScoreCallback together with
        // this activity.
        HttpClient.request("https://quiz.example/quiz-api/chapter_info/countScore",
                content, new CountScoreCallback(this, ExamResultReply.class, this, "正在加载......"));
    }

    /**
     * 显示结果，以及成绩
     */
    protected void showResult(int rightNumber, int rightScore, String useTime, String rate, String isWin, String id) {

        resultBundle.clear();
        resultBundle.putInt("right", rightNumber);
        resultBundle.putInt("total", subjectList.size());
        resultBundle.putInt("score", rightScore);
        // Exam results are marked "2" and every other type "1".
        resultBundle.putString("type", "exam".equals(examType) ? "2" : "1");
        resultBundle.putString("time", "" + useTime);
        resultBundle.putString("percent", "" + rate);
        // isWin must be a decimal integer string, for example "1" is stored as 1.
        resultBundle.putInt("isWin", Integer.valueOf(isWin));
        resultBundle.putString("id", "" + id);
        openResults();
    }

    /**
     * Read in onActivityResult: only while this is false does a review of an "exam" reload its
     * questions from the server.
     */
    boolean resultSaved = false;

    /**
     * 显示结果
     */
    private void openResults() {
        Intent results = new Intent(this, ExamResultsActivity.class);
        // A review never reports a win, whatever the server returned.
        if (isReview) {
            resultBundle.putInt("isWin", 0);
        }
        results.putExtra("data", resultBundle);
        // 6767 is the request code that onActivityResult checks for.
        startActivityForResult(results, 6767);
    }


    private void showExitDialog() {
        // Only "exam" asks before leaving. The online and imitate types finish immediately.
        if ("exam".equals(examType)) {//只有exam类型才有退出的提示
            AlertDialog dlg = new AlertDialog(activity);
            dlg.setMessage("您是否退出答题?");
            dlg.setOkText("确定");
            dlg.setSubmitListener(new ExitConfirmListener(this));
            dlg.show();
        } else {
            finish();
        }
    }

    /**
     * 统计答对的题数和得分，并询问是否交卷
     */
    public void submitPaper() {
        // Grading refuses to start until every question has at least one selected option.
        if (!isAllAnswered()) {
            ToastUtil.show("您需完成全部题目才可交卷");
            return;
        }

        int rightNumber = 0;
        int rightScore = 0;
        for (EXAMBean.DataBean.SubjectInfoListBean subject : subjectList) {
            boolean wrong = false;
            for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean op : subject.getOptionInfoList()) {
                // A subject counts as correct only if no selected option has isRight "0" and no
                // unselected option has isRight "1". For example, if A and C are right and only A
                // is selected, C is unselected with "1", so the subject is wrong. Options with any
                // other flag are ignored.
                if (op.isSelect() && "0".equals(op.getIsRight())) {//选择了错误选项
                    wrong = true;
                    break;
                } else if (!op.isSelect() && "1".equals(op.getIsRight())) {//没选择正确选项
                    wrong = true;
                    break;
                }
            }
            if (!wrong) {//答案都是正确的，累加总分
                rightNumber++;
                rightScore += scorePerSubject;
            }
        }
        // Nothing is submitted here: the counts go to SubmitWithScoreListener, which acts only if
        // the user confirms.
        AlertDialog dlg = AlertDialog.instance(this);
        dlg.setMessage("您是否交卷？");
        dlg.setOkText("确定");
        dlg.setSubmitListener(new SubmitWithScoreListener(this, rightNumber, rightScore));
        dlg.show();
    }


    /**
     * 询问是否交卷
     */
    public void confirmSubmit() {
        // Same completeness check as submitPaper, but without local grading; the confirm listener
        // only receives this activity.
        if (!isAllAnswered()) {
            ToastUtil.show("您需完成全部题目才可交卷");
            return;
        }

        AlertDialog dlg = AlertDialog.instance(this);
        dlg.setMessage("您是否交卷？");
        dlg.setOkText("确定");
        dlg.setSubmitListener(new SubmitConfirmListener(this));
        dlg.show();
    }


    /**
     * 检查所有的题目是否都被回答
     */
    public boolean isAllAnswered() {
        // An empty question list counts as unanswered, so nothing can be submitted before
        // questions load.
        if (subjectList.size() < 1) {
            return false;
        }
        // Walks from the last question to the first and stops at the first one with no selected
        // option.
        for (int index = subjectList.size() - 1; index >= 0; index--) {

            List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> options = subjectList.get(index).getOptionInfoList();

            boolean checked = false;
            for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean op : options) {
                if (op.isSelect()) {
                    checked = true;
                    break;
                }
            }
            if (!checked) {
                return false;
            }
        }
        return true;
    }


    /**
     * 处理用户答题时按返回键的问题，提醒或是放弃
     */
    public void handleBack() {
        // During a review, back reopens the results screen instead of the exit dialog.
        if (isReview) {
            openResults();
        } else {
            showExitDialog();
        }
    }

    public void startTimer() {
        if (!countdownTimer.isRunning()) {
            countdownTimer.start();
        }
    }

    public void stopTimer() {
        countdownTimer.stop();
    }


    public List<EXAMBean.DataBean.SubjectInfoListBean> getSubjectList() {
        return subjectList;
    }


    public EXAMBean.DataBean.SubjectInfoListBean getSubject(int index) {
        // Indexes outside the list return null rather than throwing, so callers must check for it.
        if (index >= 0 && index < subjectList.size()) {
            return subjectList.get(index);
        }
        return null;
    }

    public boolean isReview() {
        return isReview;
    }

    /**
     * 显示某一题
     */
    public void showSubject(int index) {

        FragmentTransaction ft = m().a();
        // A new fragment is created for every display; it receives only the index, display mode
        // and exam type.
        ft.b(R.id.container, AnswerFragment.newInstance(index, displayMode, examType));

        // Commit the transaction
        ft.b();
    }

    // 处理用户点击系统的返回按钮时的操作
    @Override
    public void onBackPressed() {
        handleBack();
    }


    @Override
    protected void onToolbarBackClick() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        Map<String, String> info = new HashMap<>();
        // Prefixing with "" makes a null user id or phone appear as the text "null".
        info.put("user", "" + UserSession.getUserId());
        info.put("phone", "" + UserSession.getPhone());
        info.put("type", "" + examType);
        PageStatistics.endEvent(this, sessionId, ("exam_" + examType), info);
        // The timer is stopped before super.onDestroy so that its listener stops receiving ticks
        // once the screen is torn down.
        stopTimer();
        super.onDestroy();
    }


    /**
     * 页面统计开始
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The exam type doubles as the page name, so each mode is counted as a separate page.
        PageStatistics.onPageStart(examType);
        PageStatistics.onResume(this);
    }

    /**
     * 页面统计结束
     */
    @Override
    protected void onPause() {
        super.onPause();
        PageStatistics.onPageEnd(examType);
        PageStatistics.onPause(this);
    }

    /*
     * 显示对话框消息
     * */
    private void showMessage(String message) {
        LoadingDialog dlg = LoadingDialog.instance(activity);
        // Prefixing with "" shows a null message as "null" instead of failing.
        dlg.setMessage("" + message);
        dlg.setSubmitListener(new MessageDialogListener(this));
        dlg.setOkText("确定");
        dlg.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the results screen is handled, and data is then read
        // without a null check.
        if (resultCode == RESULT_OK && requestCode == 6767) {
            // Overwriting isReview here also changes what handleBack does from now on.
            isReview = data.getBooleanExtra("isReview", false);//查看答题成绩是否跳转到回顾页面了
            boolean doExit = data.getBooleanExtra("exit", false);//查看成绩是否提供了退出的请求
            // An exit request takes precedence over a review request.
            if (doExit) {
                finish();
            } else if (isReview) {
                // An exam review reloads the answered questions from the server, an imitate review
                // restarts at question 0 with the local list, and an online review does nothing
                // here.
                if ("exam".equals(examType) && !resultSaved) {
                    loadReviewSubjects();//从服务器加载回顾题目
                } else if ("imitate".equals(examType)) {
                    FragmentTransaction ft = m().a();
                    ft.b(R.id.container, AnswerFragment.newInstance(0, displayMode, examType));
                    ft.b();
                }
            }
        }
    }

    @Override
    public void showNext(int currentIndex) {
        // With 5 questions, currentIndex 2 shows 3 and currentIndex 4 shows a toast. The clamp
        // only changes the result when currentIndex is already past the last question.
        int index = currentIndex + 1;

        // [2] 已经是最后一个了
        if (index >= subjectList.size()) {
            index = subjectList.size() - 1;
        }

        if (currentIndex == (subjectList.size() - 1)) {//最后一题
            ToastUtil.show("已经是最后一题");
            return;
        }

        FragmentTransaction ft = m().a();
        ft.b(R.id.container, AnswerFragment.newInstance(index, displayMode, examType));

        // Commit the transaction
        ft.b();

    }

    @Override
    public void showPrevious(int currentIndex) {

        // currentIndex 3 shows 2, and currentIndex 0 shows a toast. The clamp to 0 only matters
        // for negative indexes.
        int index = currentIndex - 1;

        // [1] 已经是第一个了
        if (index < 0) {
            index = 0;
        }
        if (currentIndex == 0) {//第一题了
            ToastUtil.show("已经是第一题");
            return;
        }

        FragmentTransaction ft = m().a();
        ft.b(R.id.container, AnswerFragment.newInstance(index, displayMode, examType));
        ft.b();
    }
}
