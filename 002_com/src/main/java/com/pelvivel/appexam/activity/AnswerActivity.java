/*
 * Runs one exam sitting on screen. The paper is fetched through ExamPresenter, and a dialog
 * describes it. Confirming that dialog records a start time with the server, then shows the first
 * question in R.id.container as an ExamItemFragment while a count-up timer displays elapsed time
 * and watches the paper's duration. Submitting needs a selected option on every question; it
 * builds per-question answer lists, posts them, merges the returned correctness into the loaded
 * questions and opens ExamResultsActivity, whose result decides whether to exit, review or reload.
 * The field datas is set only in onQuestionsSuccess, and the navigation, answer-check and submit
 * methods read it, so they expect a loaded paper.
 */
package com.pelvivel.appexam.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appexam.R;
import com.pelvivel.appexam.fragment.ExamItemFragment;
import com.pelvivel.appexam.listerner.PrevNextListener;
import com.pelvivel.appexam.utils.CountUpTimer;
import com.pelvivel.biz2.bean.exam.ExamSubmitYwu;
import com.pelvivel.biz2.bean.exam.ExamYwu1;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.exam.ExamPresenter;
import com.pelvivel.biz2.view.exam.ExamView;
import com.pelvivel.biz2.view.exam.StartTimeView;
import com.pelvivel.biz2.view.exam.SubmitExamView;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.GsonBuilder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class AnswerActivity extends SlbBase implements PrevNextListener, ExamView, SubmitExamView, StartTimeView {

    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;

    private ExamPresenter examPresenter;

    /**
     * Values compared against typeExam; an empty typeExam together with type "exam" selects the
     * standard paper flow that fetches and submits through the presenter.
     */
    public static final String JYKS = "FINAL_TEST";
    public static final String STCS = "QUIZ";

    private String title = "随堂测试";
    private boolean isReview = false;
    /**
     * Set from the launching intent; when true for type "exam", requestExamList loads nothing and
     * the back button simply finishes.
     */
    private boolean isNetReview = false;
    private boolean referenceAnswer = false;


    private String type;

    private String typeExam;


    /**
     * Cleared before each use and filled with the values that ExamResultsActivity receives under
     * the "data" extra.
     */
    private String[] requestTag = new String[2];

    private ExamYwu1.DataBean datas = null;
    private String classId;
    private String courseId;
    /**
     * Question count of the loaded paper; it is passed to every ExamItemFragment and reported to
     * the results screen as "total".
     */
    private int total = 1;
    /**
     * Last time text shown by the timer; it becomes the "time" value on the results screen.
     */
    private String costTime = "";

    /**
     * Number of ticks seen since startCountUp reset it to 0; it is compared with timelong * 60,
     * treating each tick as one second.
     */
    private long timeInMil = 0;

    /**
     * Paper duration in minutes from paperDuration, or -1 when the paper has none; -1 gives a
     * limit of -60, which the counter starting at 0 can never equal, so no time-up dialog appears.
     */
    private long timelong = -1;
    private String StartTime = "";
    private String EndtTime = "";
    private String mExamId;
    public String score = "";
    public String timedata = "";

    private CountUpTimer countUpTimer = new CountUpTimer(new CountUpTimer.TickCallback() {

        @Override
        public void onTick(String time, long timeInMillis) {
            // With a 30-minute paper the limit is 30 * 60 = 1800, so on the tick where the counter
            // reaches 1800 the dialog opens and the timer stops instead of updating the label.
            if (timeInMil == timelong * 60) {
                try {
                    new XPopup.Builder(AnswerActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asConfirm("提示", "考试时间已结束，请交卷",
                            "取消", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Only the standard paper (type "exam", empty typeExam) is
                                    // submitted from here; the dialog cannot be dismissed by touch
                                    // or back, so the user must pick a button.
                                    if ("exam".equals(type) && TextUtils.isEmpty(typeExam)) {
                                        saveAnswerToServer();
                                    } else if ("exam".equals(type)) {
                                        if (typeExam.equals(JYKS)) {
                                        }
                                    }
                                }

                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, true).show();
                    // Stopping here, before any button is pressed, keeps later ticks from opening
                    // the dialog again.
                    stopCountUp();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    tvRight.setText("  " + time);
                    costTime = time;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Incremented after the check, so the first tick compares 0 and the label shows time
            // from the very first tick.
            timeInMil = timeInMil + 1;
        }
    }, 1000);
    Bundle bundle = new Bundle();
    private boolean hasAnswer = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_answer;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        ivLeft = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);

        examPresenter = new ExamPresenter();
        examPresenter.onCreate(this);
        examPresenter.setSubmitExamView(this);
        examPresenter.setStartTimeView(this);

        // A second Bundle declared here shadows the field; only the launch extras are read from
        // it.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title", "学习测试");
        type = bundle.getString("type");
        typeExam = bundle.getString("type_exam");
        mExamId = bundle.getString("examId");
        isReview = bundle.getBoolean("isReview", false);
        isNetReview = bundle.getBoolean("isNetReview", false);

        tvTitle.setText(title);
        // Runs before the timer icon is set up; the fetch is asynchronous and answers through
        // onQuestionsSuccess, onQuestionsNodata or onQuestionsFail.
        requestExamList(type);
        UU_KEY = UUID.randomUUID().toString()+"";

        Drawable drawable = getResources().getDrawable(
                R.mipmap.icon_timer);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        tvRight.setCompoundDrawables(drawable, null, null, null);
        onToolBarLeftBtnClick();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from the results screen in review mode, the title changes and the right
        // label shows the time text handed back by that screen.
        if (isReview || isNetReview) {
            tvTitle.setText("回看试题");
            tvRight.setText(timedata);
        }

    }

    public String getdate() {

        // Pattern keeps three spaces between date and time; the string is stored as StartTime when
        // counting starts.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String dateStr = formatter.format(curDate);
        return dateStr;
    }

    public void requestExamList(String type) {
        // A network review of an exam loads nothing, so datas stays null for this screen.
        if ("exam".equals(type) && isNetReview) {
            return;
        }
        if ("exam".equals(type) && TextUtils.isEmpty(typeExam)) {
            getCompetition();
        } else if ("exam".equals(type)) {
            if (typeExam.equals(JYKS)) {
            }
        }
    }

    public ExamYwu1.DataBean getDatas() {
        return datas;
    }

    /*获取试题*/
    private void getCompetition() {
        // Without an exam id or presenter no request is made; without a stored "userInfo" entry
        // the request is silently skipped too, and the screen waits with no questions.
        if (examPresenter == null || TextUtils.isEmpty(mExamId)) return;

        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if(fgrxxBean != null) {
            examPresenter.getQuestions("/grzq/api/v1/inter/examPaperInfo/queryDetails", mExamId, fgrxxBean.getResult().getIdCardHash());
        }
    }

    public void startCountUp() {
        // Guarded so that a second start while running neither resets the tick counter nor
        // overwrites StartTime.
        if (!countUpTimer.isStart()) {
            timeInMil = 0;
            countUpTimer.start();
            StartTime = getdate();
        }
    }

    /**
     * Walks the questions from last to first and returns false at the first one with no selected
     * option; an empty paper also counts as not answered.
     */
    public boolean isAllAnswered() {


        if (datas.questionList.size() < 1) {
            return false;
        }
        boolean isSelectAll = true;
        for (int i = datas.questionList.size() - 1; i >= 0; i--) {
            ExamYwu1.QuestionBean bean = datas.questionList.get(i);
            List<ExamYwu1.OptionBean> option = bean.paperQuestionOptionList;
            boolean isSelect = false;
            for (ExamYwu1.OptionBean op : option) {
                if (op.isSelect == true) {
                    isSelect = true;
                    break;
                }
            }
            if (isSelect == false) {
                return false;
            }
        }

        return isSelectAll;
    }

    /*前一题*/
    @Override
    public void onPrev(int curPos) {
        int tmpPos = 0;
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tvRight.getWindowToken(), 0);
        } catch (Exception e) {

        }
        // Clamped at 0, though position 0 is caught below and only shows a toast.
        tmpPos = curPos - 1 >= 0 ? curPos - 1 : 0;
        if (curPos == 0) {

            ToastUtils.showLong("已经是第一题");
        } else {
            // commitAllowingStateLoss lets the swap run even if the activity state has already
            // been saved, at the cost that the change may be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, ExamItemFragment.newInstance(tmpPos, total, type, typeExam)).commitAllowingStateLoss();

        }

    }

    /*后一题*/
    @Override
    public void onNext(int curPos) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tvRight.getWindowToken(), 0);
        } catch (Exception e) {

        }
        // Clamped to the last index; for a 5-question paper, curPos 2 gives 3, and curPos 4 hits
        // the toast branch below.
        int tmpPos = curPos + 1 >= datas.questionList.size() ? datas.questionList.size() - 1 : curPos + 1;
        if (curPos == datas.questionList.size() - 1) {
            ToastUtils.showLong("已经是最后一题");
        } else {

            getSupportFragmentManager().beginTransaction().replace(R.id.container, ExamItemFragment.newInstance(tmpPos, total, type, typeExam)).commitAllowingStateLoss();
        }


    }

    public ExamYwu1.QuestionBean getData(int curPos) {
        // Returns null for any position outside the loaded list instead of throwing.
        if (curPos >= 0 && curPos < datas.questionList.size()) {
            return datas.questionList.get(curPos);
        }
        return null;
    }

    public void onCurent(int curPos) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ExamItemFragment.newInstance(curPos, total, type, typeExam)).commitAllowingStateLoss();
    }

    /*交卷*/
    public void examCount() {
        // Checked before the dialog, so an incomplete paper never reaches the submit path or stops
        // the timer.
        if (!isAllAnswered()) {
            ToastUtils.showLong("您需完成全部题目才可交卷");
            return;
        }
        new XPopup.Builder(this).dismissOnTouchOutside(false).asConfirm("提示", "您是否交卷？",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The timer stops on confirmation whatever the exam type, so costTime
                        // holds the time shown at that moment.
                        stopCountUp();
                        if ("exam".equals(type) && TextUtils.isEmpty(typeExam)) {
                            saveAnswerToServer();
                        } else if ("exam".equals(type)) {
                            if (typeExam.equals(JYKS)) {
                            }
                        }
                    }
                }).show();
    }

    private String UU_KEY;

    /*标准考试提交*/
    private void saveAnswerToServer() {

        // 将rightAnswerList赋值
        new GsonBuilder().disableHtmlEscaping().create();
        for (ExamYwu1.QuestionBean question : datas.questionList) {

            // Question type "4" takes its answer from the first option's text, one entry per line:
            // "a\nb" becomes ["a", "b"]; if that text is empty, the question's existing
            // rightAnswerList is kept.
            if (question.questionType.equals("4")) {
                if (!TextUtils.isEmpty(question.paperQuestionOptionList.get(0).text)) {
                    String[] text = question.paperQuestionOptionList.get(0).text.split("\n");
                    question.rightAnswerList = Arrays.asList(text);
                }
                continue;
            }

            // Other types send the ids of the selected options in list order, so a multiple choice
            // with options 1 and 3 selected sends their two ids.
            ArrayList<String> ids = new ArrayList<>();
            for (ExamYwu1.OptionBean option : question.paperQuestionOptionList) {
                if (option.isSelect) {
                    ids.add(option.id);
                }
            }
            question.rightAnswerList = ids;

        }

        ArrayList<ExamYwu1.QuestionBean> questionBeanArrayList = new ArrayList<>();
        // Only id and the answer list are copied into new beans, so the request carries no option
        // data or other question fields.
        for (ExamYwu1.QuestionBean question : datas.questionList) {
            ExamYwu1.QuestionBean bean = new ExamYwu1.QuestionBean();
            bean.id = question.id;
            bean.rightAnswerList = question.rightAnswerList;
            questionBeanArrayList.add(bean);
        }
        examPresenter.submitExam("/grzq/api/v1/inter/examPaperInfo/submitScore", mExamId, AppModel.Companion.getIdCardHash(),AppModel.Companion.getBranchId(),questionBeanArrayList);
    }

    /**
     * The error count arrives precomputed; bundle is cleared first so values from an earlier
     * result never leak into this one.
     */
    protected void startExamResult(String userScore, String rightNum, String errorNum, String time) {
        bundle.clear();
        bundle.putString("userScore", userScore);
        bundle.putString("total", total + "");
        bundle.putString("right", rightNum);
        bundle.putString("error", errorNum);
        bundle.putString("time", time);
        bundle.putString("type", type);
        bundle.putString("typeExam", typeExam);

        startExamResultAct();
    }


    private void startExamResultAct() {
        Intent intent = new Intent(this, ExamResultsActivity.class);
        // In review mode an extra isWin of 0 is added to the same bundle, which still holds the
        // last result's values.
        if (isReview) {
            bundle.putInt("isWin", 0);
        }
        intent.putExtra("data", bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private static final int REQUEST_CODE = 6767;

    @Override
    protected void onActResult(int requestCode, int resultCode, Intent data) {
        super.onActResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the results screen started with REQUEST_CODE is handled; any other
        // result leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                isReview = data.getBooleanExtra("isReview", false);
                boolean exit = data.getBooleanExtra("exit", false);

                score = data.getStringExtra("score");//获取分数
                timedata = data.getStringExtra("timedata");//获取时间
                referenceAnswer = data.getBooleanExtra("reference_answer", true);
                // This local type shadows the field, so the checks below use the type returned by
                // the results screen, not the launch type.
                String type = data.getStringExtra("type");
                // An exit request is passed back to whoever opened this screen with its own exit
                // flag, so the chain of screens can close together.
                if (exit) {
                    Intent dataExit = new Intent();
                    dataExit.putExtra("exit", true);
                    setResult(RESULT_OK, dataExit);
                    finish();
                } else {
                    if (isReview) {
                        // Review of an "exam" reshows the first question while hasAnswer is false;
                        // an "imitate" review always does.
                        if ("exam".equals(type) && !hasAnswer) {
                            getReviewAnswer();
                        } else if ("imitate".equals(type)) {
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, ExamItemFragment.newInstance(0, total, type, typeExam)).commitAllowingStateLoss();
                        }
                    } else {
                        // Any other type reloads the paper from the server, which restarts the
                        // intro dialog and start-time flow; the two listed types skip the reload.
                        if (!("ggts-mndt".equals(type) || "qwdt".equals(type))) {         /*类型是公共课模拟的答题时，不在重新获取答案*/
                            getCompetition();
                        }
                    }
                }
            }
        }
    }

    private void getReviewAnswer() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ExamItemFragment.newInstance(0, total, type, typeExam)).commitAllowingStateLoss();
    }

    public boolean getIsReview() {
        return isReview;
    }

    public String getScore() {
        return score;
    }

    public boolean getReferenceAnswer() {
        return referenceAnswer;
    }

    @Override
    public void onBackPressed() {
        onBackBtnClick();
    }

    private void showFinishDialog() {
        // Only type "exam" asks before closing; other types finish at once.
        if ("exam".equals(type)) {
            new XPopup.Builder(this).dismissOnTouchOutside(false).asConfirm("提示", "您是否退出答题", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            }).show();
        } else {
            finish();
        }

    }

    protected void onToolBarLeftBtnClick() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackBtnClick();
            }
        });
    }

    /**
     * Order matters: a network review just closes, a local review goes back to the results screen,
     * and only a live sitting asks for confirmation.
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
     * Used for fetch and submit failures; confirming always closes the screen.
     */
    private void showExitDialog(String msg) {
        new XPopup.Builder(this).dismissOnTouchOutside(false).asConfirm("提示", msg,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }).show();
    }

    public void stopCountUp() {
        countUpTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before teardown so ticks stop touching views of a destroyed activity.
        stopCountUp();
        super.onDestroy();
    }


    /*获取试题成功*/
    @Override
    public void onQuestionsSuccess(ExamYwu1.DataBean bean) {
        try {
            ExamYwu1.DataBean data = bean;
            // total is set even for an empty paper, in which case no dialog shows and datas still
            // receives the empty data.
            total = data.questionList.size();
            if (data.questionList.size() > 0) {
                // A blank fragment replaces any previous question while the intro dialog is up,
                // which matters when the paper is reloaded after a result.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).commitAllowingStateLoss();

                tvRight.setText("");
                int num = (int) Math.ceil(data.passScore); //合格分

                String dtitle = "";
                String time = "--";
                if (data.paperDuration != null && !"".equals(data.paperDuration)) {
                    time = data.paperDuration + "";
                }
                // paperDemand 0 means no pass rule, 1 means a number of correct answers, and any
                // other value means a pass score; paperDemandCount holds the count or score.
                if (data.paperDemand == 0) {           //无通过要求
                    if (data.paperDuration != null && !"".equals(data.paperDuration)) {
                        dtitle = "本次测试共有" + data.totalNum + "题，总分" + data.totalScore + "分，测试时长" + time + "分钟，本次测试无通过要求。";
                    } else {
                        dtitle = "本次测试共有" + data.totalNum + "题，总分" + data.totalScore + "分，测试时长无要求。本次测试无通过要求。";
                    }
                } else if (data.paperDemand == 1) {       //答对题数
                    dtitle = "本次测试共有" + data.totalNum + "题，测试时长" + time + "分钟，答对" + data.paperDemandCount + "题合格。";
                } else {
                    dtitle = "本次测试共有" + data.totalNum + "题，总分" + data.totalScore + "分，测试时长" + time + "分钟，得分" + data.paperDemandCount + "合格。";
                }

                if (data.paperDuration != null && !"".equals(data.paperDuration)) {
                    // intValue drops any fraction, so a duration of 45.5 minutes becomes a limit
                    // of 45.
                    timelong = data.paperDuration.intValue();
                } else {
                    timelong = -1;
                }
                // The built text is passed as the format string with total and the rounded pass
                // score as arguments.
                String dtitle1 = String.format(dtitle, total, num);
                //提示弹框
                new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asConfirm("提示", dtitle1,  new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Both outcomes of this request show question 0 and start the timer, so
                        // the sitting begins even if recording the start time fails.
                        examPresenter.setStartTime("/grzq/api/v1/inter/examPaperInfo/setStartTime", mExamId, AppModel.Companion.getIdCardHash(),AppModel.Companion.getBranchId());
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling the intro dialog closes the screen without starting the exam.
                        finish();
                    }
                }).show();
            }
            datas = data;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the dialog ends in an error popup whose confirm button
            // closes the screen.
            new XPopup.Builder(this).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asConfirm("提示", "出错了,请稍后再试。", "","确定",
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    }, null, true).show();
        }
    }

    @Override
    public void onQuestionsNodata(String bean) {
        showExitDialog("暂无数据");
    }

    @Override
    public void onQuestionsFail(String msg) {
        showExitDialog(msg);
    }

    @Override
    public void onSubmitSuccess(ExamSubmitYwu.DataBean bean) {
        if (bean != null && bean != null) {
            // 更新每题对错
            for (int i = 0; i < bean.questionList.size(); i++) {
                for (ExamYwu1.QuestionBean p : datas.questionList) {
                    String id = bean.questionList.get(i).id;
                    if (p.id.equals(id)) {
                        p.isRight = bean.questionList.get(i).isRight;
                    }
                }
            }
        }

        try {
            // Wrong answers are derived as totalNum minus rightNum, for example 10 and 7 give "3";
            // an exception here is only logged, so the results screen does not open.
            startExamResult(bean.score, "" + bean.rightNum, "" + (bean.totalNum - bean.rightNum), costTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitNodata(String bean) {
    }

    @Override
    public void onSubmitFail(String msg) {
        showExitDialog(msg);
    }

    @Override
    public void onStartTimeSuccess(String bean) {
        // The exam starts only after this callback; the fragment for index 0 is shown, then
        // counting begins from zero.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ExamItemFragment.newInstance(0, total, type, typeExam)).commitAllowingStateLoss();
        startCountUp();
    }

    @Override
    public void onStartTimeNodata(String bean) {
    }

    @Override
    public void onStartTimeFail(String msg) {
        // Handled exactly as success, so a failed start-time request does not block the exam.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ExamItemFragment.newInstance(0, total, type, typeExam)).commitAllowingStateLoss();
        startCountUp();
    }
}
