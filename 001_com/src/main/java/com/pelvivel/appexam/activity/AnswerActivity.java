/*
 * Runs one exam paper: it reads the paper id and mode from the launch extras, loads the questions
 * through ExamPresenter, and shows a rules dialog. Confirming that dialog records a start time on
 * the server, and then ExamItemFragment pages show one question at a time while CountUpTimer
 * counts elapsed seconds. Paging goes through onNext and onPrev, and the getters expose the loaded
 * paper and the review flags, so datas must be loaded before any question page appears. Submitting
 * turns each question into an id plus its answers and posts the list. It then merges the returned
 * correctness flags into datas and opens ExamResultsActivity, whose result decides whether to
 * exit, review or reload.
 */
package com.pelvivel.appexam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 *  Desc: 答题
 *
 */
public class AnswerActivity extends SlbBase implements PrevNextListener
        , ExamView
        , SubmitExamView
        , StartTimeView {
    private String title = "随堂测试";
    private String type;//有exam(在线考试)、imitate(模拟考试)等
    private String typeExam;//有QUIZ(前端测试)和FINAL_TEST(远程考试)
    private String courseId;
    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private boolean isReview = false;
    private boolean isNetReview = false;
    private boolean referenceAnswer = false;//是否显示参考答案
    /**
     * Request code for ExamResultsActivity; onActResult only acts on results that carry it.
     */
    private static final int REQUEST_CODE = 6767;
    private String[] requestTag = new String[2];
    private String UU_KEY;
    public static final String STCS = "QUIZ";
    public static final String JYKS = "FINAL_TEST";
    private ExamPresenter examPresenter;
    /**
     * Paper loaded in onQuestionsSuccess. getData, onNext, onPrev, isAllAnswered and
     * saveAnswerToServer dereference it, so they need a successful load first.
     */
    private ExamYwu1.DataBean datas = null;
    private String mExamId;//考试试卷id
    private String classId;//班级id
    /**
     * Question count passed to every ExamItemFragment and to the result bundle; it is replaced by
     * the list size on load.
     */
    private int total = 1;

    /**
     * Last formatted elapsed time shown in the toolbar; startExamResult sends it as the "time"
     * value.
     */
    private String costTime = "";
    /**
     * Ticks since the timer started, one per 1000 ms period, so it approximates elapsed seconds.
     */
    private long timeInMil = 0;
    /**
     * Paper duration in minutes, or -1 when the paper has none. With -1 the limit check compares
     * against -60, which the non-negative tick count never reaches, so the timer has no limit.
     */
    private long timelong = -1;
    private String StartTime = "";
    private String EndtTime = "";
    public String score = "";
    public String timedata = "";

    private CountUpTimer countUpTimer = new CountUpTimer(new CountUpTimer.TickCallback() {
        @Override
        public void onTick(String time, long timeInMillis) {
            // Example: paperDuration 30 gives timelong 30, so at tick 1800 the time-up dialog
            // appears instead of the label update.
            if (timeInMil == timelong * 60) {
                try {
                    // The dialog ignores outside touches and back presses, so the user must choose
                    // cancel or confirm.
                    new com.lxj.xpopup.XPopup.Builder(AnswerActivity.this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asConfirm("提示", "考试时间已结束，请交卷", "取消", "确定", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Only an "exam" with no typeExam submits from here, the same
                                    // rule examCount uses.
                                    if ("exam".equals(type) && TextUtils.isEmpty(typeExam)) {
                                        saveAnswerToServer();
                                    } else if ("exam".equals(type)) {
                                        if (JYKS.equals(typeExam)) {   //远程考试
                                        }
                                    }
                                }
                            }, new com.lxj.xpopup.interfaces.OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, true).show();
                    // Stopping the timer keeps the dialog from coming back on later ticks; after a
                    // cancel the exam goes on with the timer stopped.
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
            // The counter is incremented after the check, so the first tick compares against 0.
            timeInMil++;
        }
    }, 1000);

    /**
     * Shared with startExamResultAct: startExamResult fills it, and the review path adds isWin
     * before it is sent.
     */
    Bundle bundle = new Bundle();
    /**
     * Read only in onActResult, where false lets an "exam" review reopen the first question.
     */
    private boolean hasAnswer = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_answer;
    }

    public ExamYwu1.DataBean getDatas() {
        return datas;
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
    protected void setup(@Nullable Bundle paramBundle) {
        super.setup(paramBundle);
        ivLeft = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);

        // The presenter takes this activity as its question, submit and start-time view, so the
        // callbacks below arrive here.
        examPresenter = new ExamPresenter();
        examPresenter.onCreate(this);
        examPresenter.setSubmitExamView(this);
        examPresenter.setStartTimeView(this);

        Bundle bundle = getIntent().getExtras();
        // The title extra falls back to 学习测试 when absent, replacing the field default.
        title = bundle.getString("title", "学习测试");
        type = bundle.getString("type");
        typeExam = bundle.getString("type_exam");
        mExamId = bundle.getString("examId");
        isReview = bundle.getBoolean("isReview", false);
        isNetReview = bundle.getBoolean("isNetReview", false);
        tvTitle.setText(title);
        // This must come after the extras are read, because requestExamList and getCompetition
        // read type, typeExam and mExamId.
        requestExamList(type);
        UU_KEY = UUID.randomUUID().toString();
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_timer);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvRight.setCompoundDrawables(drawable, null, null, null);
        onToolBarLeftBtnClick();
    }

    @Override
    protected void onActResult(int requestCode, int resultCode, Intent data) {
        super.onActResult(requestCode, resultCode, data);
        // Only an OK result from the results page is handled; "exit" passes an exit result up to
        // this activity's caller.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                isReview = data.getBooleanExtra("isReview", false);
                boolean exit = data.getBooleanExtra("exit", false);//退出
                score = data.getStringExtra("score");
                timedata = data.getStringExtra("timedata");
                referenceAnswer = data.getBooleanExtra("reference_answer", true);
                String aType = data.getStringExtra("type");
                if (exit) {
                    Intent intent = new Intent();
                    intent.putExtra("exit", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // In review, "exam" reopens question 0 unless hasAnswer is set, and "imitate"
                    // reopens question 0 with the returned type.
                    if (isReview) {//回顾试题
                        if ("exam".equals(aType) && !hasAnswer) {
                            getReviewAnswer();
                        } else if ("imitate".equals(aType)) {//模拟考试
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.container, ExamItemFragment.newInstance(0, total, aType, typeExam))
                                    .commit();
                        }
                    } else {//继续答题
                        // These two types do nothing here; any other type reloads the paper, which
                        // runs the whole load and rules-dialog flow again.
                        if("ggts-mndt".equals(aType) || "qwdt".equals(aType)){
                        }
                        else{
                            getCompetition();
                        }
                    }
                }
            }
        }
    }

    /**
     * 开始计时
     */
    public void startCountUp() {
        // The guard keeps a second call from resetting the tick count and StartTime while the
        // timer runs.
        if (!countUpTimer.isStart()) {
            timeInMil = 0;
            countUpTimer.start();
            StartTime = getdate();
        }
    }

    public String getdate() {
        // The pattern puts three spaces between date and time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * 取消计时
     */
    public void stopCountUp() {
        countUpTimer.cancel();
    }

    protected void onToolBarLeftBtnClick() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackBtnClick();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackBtnClick();
    }

    /**
     * 返回事件
     */
    public void onBackBtnClick() {
        // Checks go in order: a network review just closes, a local review returns to the results
        // page, and otherwise the exit dialog is shown.
        if (isNetReview) {
            finish();
        } else if (isReview) {
            startExamResultAct();
        } else {
            showFinishDialog();
        }
    }

    /**
     * 跳转到结果页
     */
    private void startExamResultAct() {
        Intent intent = new Intent(this, ExamResultsActivity.class);
        // In review the bundle still holds the last submission's values, with isWin forced to 0.
        if (isReview) {
            bundle.putInt("isWin", 0);
        }
        intent.putExtra("data", bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    public void examCount() {
        // Submission is blocked until isAllAnswered passes.
        if (!isAllAnswered()) {
            ToastUtils.showLong("您需完成全部题目才可交卷");
            return;
        }
        new com.lxj.xpopup.XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asConfirm("提示", "您是否交卷？", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The timer stops before submitting, so costTime keeps the time that
                        // startExamResult will send.
                        stopCountUp();
                        if ("exam".equals(type) && TextUtils.isEmpty(typeExam)) {
                            saveAnswerToServer();
                        } else if ("exam".equals(type)) {
                            if (JYKS.equals(typeExam)) {   //远程考试
                            }
                        }
                    }
                }).show();
    }

    /**
     * 获取考试列表
     */
    public void requestExamList(String examType) {
        // A network review loads nothing here; only an "exam" with an empty typeExam requests
        // questions.
        if ("exam".equals(examType) && isNetReview) {
        } else if ("exam".equals(examType) && TextUtils.isEmpty(typeExam)) {    //在线考试
            getCompetition();
        } else if ("exam".equals(examType)) {
            if (JYKS.equals(typeExam)) { //远程考试
            }
        }
    }

    /**
     * 有题目数据和标题之后判断取哪一道题的数据
     */

    public void onCurent(int curent) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ExamItemFragment.newInstance(curent, total, type, typeExam))
                .commit();
    }

    /**
     * 根据位置获取测试数据
     *
     * @param position 位置
     * @return 返回测试数据
     */
    public ExamYwu1.QuestionBean getData(int position) {
        // Returns null outside the list; with 10 questions, position 10 or -1 gives null.
        return (position >= 0 && position < datas.questionList.size()) ? datas.questionList.get(position) : null;
    }

    @Override
    public void onQuestionsSuccess(@Nullable ExamYwu1.DataBean data) {
        try {
            // total is set before the size check, and null data throws here and falls into the
            // catch.
            total = data.questionList.size();
            if (data.questionList.size() > 0) {     //有题目数据，才让进入答题页
                //先清空原先的fragment，然后重新设置
                Fragment fragment = new Fragment();
                // An empty Fragment replaces any question page left from an earlier load, for
                // example when onActResult reloads.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, fragment)
                        .commit();
                tvRight.setText("");
                // Rounds up, so 59.5 becomes 60; it is used only as a format argument.
                int passScore = (int) Math.ceil(data.passScore);       //进1法
                String paperDuration = data.paperDuration == null || "".equals(data.paperDuration) ? "--" : data.paperDuration + "";
                String title;
                // paperDemand 0 means no pass requirement, 1 means a count of correct answers, and
                // any other value means a pass score.
                if (data.paperDemand == 0) {    //无通过要求
                    if (data.paperDuration != null && !"".equals(data.paperDuration)) {
                        title = "本次测试共有" + data.totalNum + "题，总分" + data.totalScore + "分，" +
                                "测试时长" + paperDuration + "分钟，" +
                                "本次测试无通过要求。";
                    } else {
                        title = "本次测试共有" + data.totalNum + "题，总分" + data.totalScore + "分，" +
                                "测试时长无要求。" +
                                "本次测试无通过要求。";
                    }
                } else if (data.paperDemand == 1) { //答对几题
                    title = "本次测试共有" + data.totalNum + "题，" +
                            "测试时长" + paperDuration + "分钟，" +
                            "答对" + data.paperDemandCount + "题合格。";
                } else {    //得分几分
                    title = "本次测试共有" + data.totalNum + "题，总分" + data.totalScore + "分，" +
                            "测试时长" + paperDuration + "分钟，" +
                            "得分" + data.paperDemandCount + "合格。";
                }

                // Duration in minutes feeds the countdown limit checked in onTick.
                if (data.paperDuration == null || "".equals(data.paperDuration)) {
                    timelong = -1;
                } else {
                    timelong = data.paperDuration;
                }
                // The title built above has no format specifiers of its own, so total and
                // passScore do not appear in the message.
                String message = String.format(title, total, passScore);
                new com.lxj.xpopup.XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asConfirm("提示", message, new com.lxj.xpopup.interfaces.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Both the success and the failure callback for this call open
                                // question 0 and start the timer.
                                examPresenter.setStartTime(
                                        "/gwapi/ezb/api/v1/inter/examPaperInfo/setStartTime",
                                        mExamId,
                                        AppModel.Companion.getIdCardHash(),
                                        AppModel.Companion.getBranchId()
                                );
                            }
                        }, new com.lxj.xpopup.interfaces.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // Cancelling the rules dialog closes the activity.
                                finish();
                            }
                        }).show();
            }
            // datas is assigned even for an empty list; that case shows no dialog and no question.
            // The dialog confirm runs later, so datas is set by then.
            this.datas = data;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during setup, including null data, ends in a dialog that closes the
            // activity.
            new com.lxj.xpopup.XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .asConfirm("提示", "出错了,请稍后再试。"
                            , "", "确定", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    }, null, true).show();

        }
    }

    @Override
    public void onQuestionsFail(@Nullable String message) {
        showExitDialog(message);
    }

    @Override
    public void onQuestionsNodata(@Nullable String message) {
        // The server message is replaced with a fixed no-data text.
        showExitDialog("暂无数据");
    }

    /**
     * 退出对话窗
     */
    private void showExitDialog(String message) {
        new com.lxj.xpopup.XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asConfirm("提示", message, new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Review mode shows the elapsed time returned by the results page instead of a running
        // timer.
        if (isReview || isNetReview) {
            tvTitle.setText("回看试题");
            tvRight.setText(timedata);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so no tick touches destroyed views.
        stopCountUp();
        super.onDestroy();
    }

    /**
     * 显示退出弹框
     */
    private void showFinishDialog() {
        // Only "exam" asks before leaving; other types close at once.
        if ("exam".equals(type)) {
            new com.lxj.xpopup.XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asConfirm("提示", "您是否退出答题", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    private void getCompetition() {
        // Needs the presenter and an exam id. The user comes from MMKV under "userInfo", and if it
        // is absent no request is made and nothing is shown.
        if (examPresenter != null && !TextUtils.isEmpty(mExamId)) {
            FgrxxBean userInfo =
                    MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
            if (userInfo != null) { //用当前用户判断
                examPresenter.getQuestions(
                        "/gwapi/ezb/api/v1/inter/examPaperInfo/queryDetails",
                        mExamId,
                        userInfo.getResult().getIdCardHash()
                );
            }
        }
    }

    @Override
    public void onNext(final int position) {
        //在点击下一题和上一题时隐藏键盘。
        try {
            // Hides the keyboard a fill-in answer may have opened; failures are ignored.
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tvRight.getWindowToken(), 0);
        } catch (Exception e) {
        }

        Fragment fragment;
        // Example with 5 questions: position 3 gives cur 4, and position 4 hits the last-question
        // toast below before cur is used.
        int cur = position + 1;
        //取当前的题目position+1-->防止指针越界
        if (cur >= datas.questionList.size()) {//非法值，更新为最大值
            cur = datas.questionList.size() - 1;
        }

        if (position == datas.questionList.size() - 1) {
            ToastUtils.showLong("已经是最后一题");
            return;
        }
        fragment = ExamItemFragment.newInstance(cur, total, type, typeExam);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onPrev(int position) {
        try {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tvRight.getWindowToken(), 0);
        } catch (Exception e) {
        }
        Fragment fragment;
        int cur = position - 1;//取前一道题目
        //先判断是否到底
        if (position == 0) {
            ToastUtils.showLong("已经是第一题");
            return;
        }
        if (cur < 0) {//非法值，更新为0
            cur = 0;
        }
        fragment = ExamItemFragment.newInstance(cur, total, type, typeExam);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * 查看回顾答题情况
     */
    private void getReviewAnswer() {
        // Review always starts again at question 0.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, ExamItemFragment.newInstance(0, total, type, typeExam))
                .commit();
    }

    /**
     * 保存答案到服务器
     */
    private void saveAnswerToServer() {
        new GsonBuilder().disableHtmlEscaping().create();
        // rightAnswerList is overwritten on datas' own questions, so after submitting it holds the
        // user's answers, not the paper's.
        for (ExamYwu1.QuestionBean b : datas.questionList) {
            // Type "4" is a fill-in question. Its answer is the first option's text, split on
            // newlines, so "a\nb" becomes ["a", "b"]. Empty text gives an empty list.
            if (b.questionType.equals("4")) {
                if (!TextUtils.isEmpty(b.paperQuestionOptionList.get(0).text)) { //填空题答案
                    b.rightAnswerList = Arrays.asList(b.paperQuestionOptionList.get(0).text.split("\n"));
                } else {
                    b.rightAnswerList = new ArrayList<>();
                }
            } else {
                List<String> s = new ArrayList<>();  //非填空题
                // Non-fill questions send the ids of all selected options, so a multiple choice
                // can send several ids and an unanswered one sends an empty list.
                for (ExamYwu1.OptionBean bean : b.paperQuestionOptionList) {
                    if (bean.isSelect) {   //做过的题
                        s.add(bean.id);
                    }
                }
                //rightAnswerList 改为所选选项的 id
                b.rightAnswerList = s;
            }
        }
        //因为字段过于多了，只需要将id和选择的答案传到后台就行了
        List<ExamYwu1.QuestionBean> newQuestionList = new ArrayList<>();
        // Only id and rightAnswerList are copied into fresh beans, so the posted list carries
        // nothing else per question.
        for (ExamYwu1.QuestionBean b : datas.questionList) {
            ExamYwu1.QuestionBean bean = new ExamYwu1.QuestionBean();
            bean.id = b.id;
            bean.rightAnswerList = b.rightAnswerList;
            newQuestionList.add(bean);
        }
        // The submission is keyed by exam id, with the id-card hash and branch id from AppModel;
        // the question load used the hash from the stored userInfo.
        examPresenter.submitExam(
                "/gwapi/ezb/api/v1/inter/examPaperInfo/submitScore",
                mExamId,
                AppModel.Companion.getIdCardHash(),
                AppModel.Companion.getBranchId(),
                newQuestionList
        );
    }

    /**
     * 判断是否回答全部题目
     */
    public boolean isAllAnswered() {
        int size = datas.questionList.size();
        // An empty paper counts as not answered, so it can never be submitted.
        if (size < 1) return false;
        for (int i = datas.questionList.size() - 1; i >= 0; i--) {
            boolean isSelected = false;
            // Every question type, fill-in type "4" included, needs at least one option flagged
            // isSelect.
            for (ExamYwu1.OptionBean b : datas.questionList.get(i).paperQuestionOptionList) {
                if (b.isSelect) {
                    isSelected = true;
                    break;
                }
            }
            if (!isSelected) return false;
        }
        return true;
    }

    /**
     * 跳转到结果页
     */
    protected void startExamResult(String userScore, String right, String error, String time) {
        // Clearing first removes isWin and any values from an earlier submission.
        bundle.clear();
        bundle.putString("userScore", userScore);
        bundle.putString("total", total + "");
        bundle.putString("right", right);
        bundle.putString("error", error);
        bundle.putString("time", time);
        bundle.putString("type", type);
        bundle.putString("typeExam", typeExam);
        startExamResultAct();
    }

    @Override
    public void onSubmitSuccess(@Nullable ExamSubmitYwu.DataBean data) {
        if (data != null) {
            // Matches returned questions to local ones by id with a nested loop; local questions
            // that are not returned keep their old isRight.
            for (int i = 0; i < data.questionList.size(); i++) {
                for (ExamYwu1.QuestionBean b : datas.questionList) {
                    if (b.id.equals(data.questionList.get(i).id)) {
                        b.isRight = data.questionList.get(i).isRight;
                    }
                }
            }
        }
        //跳转到结果界面
        try {
            // Example: totalNum 10 and rightNum 7 send right "7" and error "3". Any exception is
            // only printed, and the results page then does not open.
            startExamResult(data.score, data.rightNum + "", data.totalNum - data.rightNum + "", costTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitFail(@Nullable String message) {
        // A failed submit shows the message in a dialog that closes the activity.
        showExitDialog(message);
    }

    @Override
    public void onSubmitNodata(@Nullable String message) {

    }

    @Override
    public void onStartTimeSuccess(@Nullable String message) {
        // Success and failure act the same, so the exam starts even if the start time was not
        // recorded.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, ExamItemFragment.newInstance(0, total, type, typeExam))
                .commit();
        startCountUp();
    }

    @Override
    public void onStartTimeFail(@Nullable String message) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, ExamItemFragment.newInstance(0, total, type, typeExam))
                .commit();
        startCountUp();
    }

    @Override
    public void onStartTimeNodata(@Nullable String message) {

    }
}
