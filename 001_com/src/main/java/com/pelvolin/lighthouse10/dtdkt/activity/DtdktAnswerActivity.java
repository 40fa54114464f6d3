/*
 * Runs an answering session for a set of questions: onCreate reads the type, exam id and review
 * flag from the "data" bundle, and only the "exam" type fetches questions, whose option JSON is
 * parsed into allOptions before a start dialog shows the count. Confirming shows question 0 as an
 * ExamItemFragment and starts the count-up ticker. onPrev and onNext, from PageNavigationListener,
 * plus the public getQuestion, isAllAnswered and examCount, all read the shared examData.
 * Submitting stops the ticker, posts the selected options with the elapsed seconds, and opens the
 * result screen with resultBundle under request code 6767; onActivityResult then finishes, replays
 * the questions for review, or fetches them again.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamBean;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamChoiceOptionsBean;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamOptionsBean;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamResultBean;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamResultPostApply;
import com.zcolin.gui.b_2;

import app.launch.UserSession;
import app.ranking.ClockTicker;
import exam.ExamItemFragment;
import app.util.PageStatistics;
import utils.JsonUtils;
import utils.ToastUtils;
import com.pelvolin.frame.http.response.ZResponse;
import dialog.StartExamDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;

/**
 * 答题模块
 */
public class DtdktAnswerActivity extends BaseActivity implements ExamItemFragment.PageNavigationListener {

    /**
     * Appended to the question query URL, sent back with the submitted answers and stored in the
     * result bundle as "id".
     */
    private String          examId;
    /**
     * Generated per activity instance in onCreate and passed to reportPageLeave in onDestroy.
     */
    private String          sessionId;//用于页面统计
    /**
     * Taken from the "type" extra; only "exam" loads questions and asks before leaving, and it
     * maps to result type "2" while any other value maps to "1".
     */
    private String          examType;
    private String          defaultTitle      = "模拟自测";
    /**
     * In review mode back navigation opens the result page instead of the quit dialog;
     * onActivityResult overwrites it from the result screen's reply.
     */
    private boolean         isReview          = false;
    /**
     * Null until getCompetition succeeds; onNext, getQuestion, isAllAnswered, buildAnswerList and
     * openResultPage dereference it, so they may only run after questions have loaded.
     */
    private DtdktExamBean     examData          = null;//答题页面所需数据

    /**
     * Starts at 1 and is set to the loaded question count; every ExamItemFragment receives it.
     */
    private int     questionCount     = 1;
    private int     answeredCount     = 0;
    /**
     * Holds "" until the first tick; saveAnswerToServer converts it with parseTimeToSeconds, which
     * needs an hours:minutes:seconds string.
     */
    private String  elapsedTime       = "";

    //记忆答题时间
    private ClockTicker countUpTimer = new ClockTicker(new ClockTicker.TickListener() {
        @Override
        public void onTick(String formatted, long elapsedMillis) {
            // Each tick both redraws the toolbar text next to the timer icon and keeps the latest
            // string for submission and the result page.
            setToolbarRightBtnText("  " + formatted);
            elapsedTime = formatted;
        }
    }, 1000L);

    /**
     * Reused across attempts; openResultPage clears and refills it, and startExamResultAct sends
     * it as the "data" extra.
     */
    Bundle  resultBundle = new Bundle();
    private View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the view with id exitReview triggers back handling; clicks from any other view
            // are ignored.
            if (v.getId() == R.id.exitReview) {
                onBackBtnClick();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);

        Intent getIntent = getIntent();
        // The launching intent must carry a "data" bundle, since its fields are read without a
        // null check.
        Bundle bundle = getIntent.getBundleExtra("data");
        examType = bundle.getString("type");
        examId = bundle.getString("ExamId");
        isReview = bundle.getBoolean("isReview",false);
        setToolbarTitle(defaultTitle);
        // For any type other than "exam" nothing is requested, so examData stays null.
        requestExamList(examType);

        // A fresh random id per screen instance ties the statistics session set here to the leave
        // report in onDestroy.
        sessionId = UUID.randomUUID().toString();
        PageStatistics.setSessionId(sessionId);

        Drawable drawable = getResources().getDrawable(R.drawable.icon_timer);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // intrinsic size first.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        getToolBarRightBtn().setCompoundDrawables(drawable,null,null,null);
        getToolBarRightBtn().setTextSize(12);
    }

    private boolean reviewShown = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 6767 is the request code startExamResultAct uses, so only replies from the result screen
        // are handled.
        if(resultCode == RESULT_OK && requestCode == 6767){
            isReview = data.getBooleanExtra("isReview", false);
            boolean isExit = data.getBooleanExtra("exit", false);
            String type=data.getStringExtra("type");
            if (isExit) {
                finish();
            } else {
                // With review on, "exam" replays from question 0 through getReviewAnswer and
                // "imitate" does the same with the reply's type; with review off the questions are
                // fetched again for a new attempt.
                if(isReview){
                    if("exam".equals(type)&&!reviewShown) {
                        getReviewAnswer();
                    }else if("imitate".equals(type)){
                        getSupportFragmentManager().m().u(R.id.container, ExamItemFragment.newInstance(0,questionCount,type)).k();
                    }
                }else {
                    getCompetition();
                }

            }
        }
    }

    private void getCompetition(){
        HttpHeaderUtil.get(HttpUrlDtdkt.EXAMINATION_QUERY_QUESTION +examId,new ZResponse<DtdktExamBean>(DtdktExamBean.class) {
            @Override
            public void onSuccess(Response call, DtdktExamBean bean) {
                try {
                    if (bean.data!=null && !bean.data.isEmpty()) {
                        int size=bean.data.size();
                        List<DtdktExamOptionsBean> allOptions;
                        // Each question's options arrive as a JSON string; parsing them into
                        // allOptions gives the list that selection, the completion check and
                        // answer building work on.
                        for (int i = 0; i < size; i++) {
                            allOptions = JsonUtils.fromJsonList(bean.data.get(i).options, DtdktExamOptionsBean.class);
                            bean.data.get(i).allOptions = allOptions;
                        }
                        questionCount=size;
                        if (bean.data.size() > 0) {
                            getSupportFragmentManager().m().u(R.id.container, new Fragment()).k();//设置一个新的页面
                            setToolbarRightBtnText("");
                            String dialogMessage=String.format("本期模拟自测共有%d道题，确定开始答题？",questionCount);
                            // Confirm shows question 0 and starts the ticker, so timing begins
                            // only after the user agrees; cancel closes the activity.
                            StartExamDialog.create(mActivity).setDialogMessage(dialogMessage).setConfirmListener(new StartExamDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(StartExamDialog dialog) {
                                    dialog.dismiss();
                                    //启动第一个fragment展示试题内容
                                    getSupportFragmentManager().m().u(R.id.container, ExamItemFragment.newInstance(0,questionCount,examType)).k();
                                    startCountUp();

                                }
                            }).setCancelListener(new StartExamDialog.OnCancelListener() {
                                @Override
                                public void onCancel(StartExamDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();


                        }
                        // Stored right after the dialog is shown but before any of its callbacks
                        // can run, so the first fragment already finds the data.
                        examData = bean;
                    } else {
                        ToastUtils.showShort("暂无数据！");
                    }
                } catch (Exception e) {
                    // A parsing failure is only logged; no toast appears and examData keeps its
                    // earlier value.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int error, String ex) {
                // A failed fetch shows the message as a toast and in a dialog whose confirm
                // finishes the activity.
                ToastUtils.showShort(ex);
                showExitDialog(ex);
            }


            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    private void getReviewAnswer() {
        // Review restarts at question 0 with the existing questionCount and examType and reuses
        // the loaded examData.
        getSupportFragmentManager().m().u(R.id.container, ExamItemFragment.newInstance(0,questionCount,examType)).k();
    }

    @Override
    public void onPrev(int currentPosition) {
        int nextPosition = currentPosition - 1;
        if (nextPosition < 0) {
            nextPosition = 0;
        }
        // Position 0 only shows a toast; otherwise position 3, for example, leads to question 2.
        if(currentPosition == 0){
            ToastUtils.showShort("已经是第一题");
            return;
        }
        getSupportFragmentManager().m().u(R.id.container, ExamItemFragment.newInstance(nextPosition,questionCount,examType)).k();
    }

    public void onCurent(int currentPosition) {
        // Rebuilds the fragment at the same position with the current count and type.
        getSupportFragmentManager().m().u(R.id.container, ExamItemFragment.newInstance(currentPosition,questionCount,examType)).k();
    }

    @Override
    public void onNext(int currentPosition) {
        int nextPosition = currentPosition + 1;
        // With 5 questions, position 2 moves to 3 while position 4 stays put with a toast.
        final int questionSize = examData.data.size();
        if (nextPosition >= questionSize) {
            nextPosition = questionSize - 1;
        }
        if(currentPosition == examData.data.size()-1){
            ToastUtils.showShort("已经是最后一题");
            return;
        }
        getSupportFragmentManager().m().u(R.id.container, ExamItemFragment.newInstance(nextPosition,questionCount,examType)).k();
    }

    public boolean getIsReview() {
        return isReview;
    }

    public DtdktExamBean.DataBean getQuestion(int position) {
        // Out-of-range positions give null instead of throwing, so callers must handle null.
        if (position >= 0 && position < examData.data.size()) {
            return examData.data.get(position);
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        onBackBtnClick();
    }

    /**
     * Both the system back key and the toolbar left button lead here.
     */
    public void onBackBtnClick() {
        if(isReview){
            startExamResultAct();
        }else {
            showFinishDialog();
        }
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackBtnClick();
    }

    //成绩界面
    private void startExamResultAct(){
        Intent intent = new Intent(this, DtdktExamResultsActivity.class);
        if(isReview){
            // A review pass always reports isWin 0, overwriting the value openResultPage stored.
            resultBundle.putInt("isWin",0);
        }
        intent.putExtra("data",resultBundle);
        // The result screen replies through onActivityResult with this same 6767 code.
        startActivityForResult(intent, 6767);
    }

    /**
     * 全部题目作答后，确认交卷并上传答案
     * */
    public void examCount() {

        // The submit confirmation is only offered once every question has at least one selected
        // option.
        if(!isAllAnswered()){
            ToastUtils.showShort("您需完成全部题目才可交卷");
            return;
        }
        b_2.f(this).i("您是否交卷？").j("确定").e(new com.zcolin.gui.c_2.c_3() {
            @Override
            public boolean submit() {
                // Stopping first freezes elapsedTime, so the seconds sent and the time shown on
                // the result page come from the same value.
                stopCountUp(); // 有可能统计还在进行
                saveAnswerToServer();
                return true;
            }
        }).show();
    }

    //每道题至少选中一个选项才算全部作答
    public boolean isAllAnswered() {
        // An empty list never counts as fully answered.
        if (examData.data.size() < 1) {
            return false;
        }
        for (int i = examData.data.size() - 1; i >= 0; i--) {
            boolean answered = false;
            // Relies on allOptions filled by getCompetition; one question with no selected option
            // makes the whole check false.
            for (DtdktExamOptionsBean o : examData.data.get(i).allOptions) {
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

    //上传答案到服务器
    private void saveAnswerToServer() {
        String url  = HttpUrlDtdkt.POST_EXAMINATION;
        DtdktExamResultPostApply replySelectResultSubmitApply;
        replySelectResultSubmitApply = new DtdktExamResultPostApply();
        replySelectResultSubmitApply.userId = UserSession.getUserId();
        replySelectResultSubmitApply.examId = examId;
        // The ticker string becomes seconds, for example "00:05:30" gives 330.
        replySelectResultSubmitApply.useTime = parseTimeToSeconds(elapsedTime);
        replySelectResultSubmitApply.questionList = buildAnswerList();

        HttpHeaderUtil.postJson(url, replySelectResultSubmitApply, new ZResponse<DtdktExamResultBean>(DtdktExamResultBean.class) {
            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onSuccess(Response call, DtdktExamResultBean bean) {

                // Only a reply carrying data opens the result page; errors show a toast and leave
                // the user on the questions.
                if (bean != null) {
                    try {
                        if (bean.data != null) {
                            // isPassed is true only when the server classed every question as
                            // right. For example, 10 questions with 10 right gives true, and 7
                            // right and 3 wrong gives false.
                            boolean isPassed = examData.data.size() == bean.data.rightCount;

                            // percent is passed empty and time is the raw ticker string.
                            openResultPage(bean.data.rightCount, bean.data.totalScore,  "" + elapsedTime,"", isPassed,examId);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int error, String ex) {
                ToastUtils.showShort(ex);
            }
        });
    }


    private void showExitDialog(String tip) {
        com.zcolin.gui.a_2.e(mActivity).g(tip + "").d(new com.zcolin.gui.c_2.c_3() {
            @Override
            public boolean submit() {
                finish();
                return true;
            }
        }).f("确定").show();
    }

    private void showFinishDialog() {
        if ("exam".equals(examType)) {
            new b_2(mActivity).i("您是否退出答题?").j("确定").e(new com.zcolin.gui.c_2.c_3() {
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

    public void requestExamList(String type) {
        if ("exam".equals(type)) {
            getCompetition();
        }
    }

    public void startCountUp() {
        if (!countUpTimer.isRunning()) {
            countUpTimer.start();
        }
    }

    public void stopCountUp() {
        countUpTimer.stop();
    }


    protected void openResultPage(int correct, int score, String time,String percent, boolean isWin, String id){
        // Clearing first drops keys from an earlier attempt, such as an old isWin.
        resultBundle.clear();
        resultBundle.putInt("right", correct);
        // total comes from the loaded question list, not from the server reply.
        resultBundle.putInt("total", examData.data.size());
        resultBundle.putInt("score", score);
        resultBundle.putString("type","exam".equals(examType) ? "2":"1");
        resultBundle.putString("time", time + "");
        resultBundle.putString("percent", percent + "");
        resultBundle.putInt("isWin",isWin ? 1:0);
        resultBundle.putString("id", id + "");
        startExamResultAct();
    }

    //将时间转化为秒
    private long parseTimeToSeconds(String time) {
        // Two colon positions split hours, minutes and seconds; for "01:02:03" the result is
        // 1*3600 + 2*60 + 3 = 3723.
        int firstIdx = time.indexOf(":");
        int lastIdx = time.indexOf(":", firstIdx+1);

        return Integer.parseInt(time.substring(0, firstIdx)) * 3600 // hour to seconds
                +
                Integer.parseInt(time.substring(firstIdx+1, lastIdx)) * 60   // minute to seconds
                +
                Integer.parseInt(time.substring(lastIdx+1)) ;
    }

    // 构造列表
    private List<DtdktExamChoiceOptionsBean> buildAnswerList() {

        List<DtdktExamChoiceOptionsBean> answerList = new ArrayList<>();

        for (int i = 0; i < examData.data.size(); ++i) {
            List<DtdktExamOptionsBean> options;
            DtdktExamBean.DataBean question = examData.data.get(i);
            options = question.allOptions;
            DtdktExamChoiceOptionsBean replySelectResultSubmitAnswer = new DtdktExamChoiceOptionsBean();
            // Selected option names are joined in option order with commas; with A and C selected,
            // "A,C," is trimmed to "A,C".
            String answerContent = "";
            for (DtdktExamOptionsBean o : options) {
                if (o.isSelect()) {
                    answerContent += o.getOptionName() + ",";
                }
            }
            if (!TextUtils.isEmpty(answerContent)) {
                // Strips every trailing comma; an unanswered question keeps "" and is still sent.
                while (answerContent.endsWith(",")) {
                    answerContent = answerContent.substring(0, answerContent.length() - 1);
                }
            }
            replySelectResultSubmitAnswer.setAnswer(answerContent);
            // One entry per question in list order, keyed by the question id.
            replySelectResultSubmitAnswer.setId(question.id);//考试题目id
            answerList.add(replySelectResultSubmitAnswer);
        }

        return answerList;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Page end and start are both keyed by examType, pairing each pause with the resume before
        // it.
        PageStatistics.onPageEnd(examType);
        PageStatistics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(examType);
        PageStatistics.onResume(this);
    }

    public DtdktExamBean getExamData() {
        return examData;
    }
    @Override
    protected void onDestroy() {
        //卸载时页面统计
        Map<String,String > maps = new HashMap<>();
        // String concatenation turns a null user name, phone or type into the text "null" instead
        // of failing.
        maps.put("user",""+ UserSession.getUserName());
        maps.put("phone",""+ UserSession.getPhone());
        maps.put("type",""+ examType);
        PageStatistics.reportPageLeave(this,sessionId,"exam_" + examType,maps);
        // Stopping the ticker here ends its toolbar updates once the activity is gone.
        stopCountUp();
        super.onDestroy();
    }

}
