/*
 * Runs the consolidation quiz screen. onCreate reads the type, exam id and review flag from the
 * "data" bundle, and for the "exam" type it requests the exam. Questions are shown one at a time
 * by replacing the QuestionFragment in R.id.container, and that fragment reads items back through
 * getQuestion and getQuestionCount, which are served from currentData. Back either opens the
 * results screen (review mode) or leaves, asking first for exams; the results screen's reply then
 * finishes, redisplays the first question or reloads the exam. A statistics session spans onCreate
 * to onDestroy.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.learning.question.QuestionFragment;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.zcolin.gui.ZConfirm;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.launch.UserSession;
import app.ranking.ClockTicker;
import app.util.PageStatistics;

/**
 * 干部学习
 * 巩固提升
 */
@ActivityParam(isImmerse = false)
public class LorlevexConsolidateActivity extends BaseActivity implements QuestionFragment.QuestionNavigator {

    private String   title     = "巩固提升";
    private String   examId;
    private boolean  isReview  = false;
    /**
     * Request handles cancelled in onDestroy; slot 0 holds the exam request made by loadExam.
     */
    private String[] requests  = new String[2];
    private String   sessionId;
    String   examType;
    /**
     * Loaded exam whose dataList backs navigation; while it is null, getQuestion returns null and
     * getQuestionCount returns 0.
     */
    LorlevexExamBeanBase.DataBean currentData  = null;
    /**
     * Mode value handed to every QuestionFragment this screen creates.
     */
    int      mode         = 1;
    private int unusedCount       = 0;
    String   emptyText    = "";
    /**
     * Ticks every 1000 ms through TimerTickHandler and is started only through startTimer.
     */
    private ClockTicker timer = new ClockTicker(new TimerTickHandler(this), 1000L);


    /**
     * Extras sent to the results screen under "data"; openResults sets "isWin" to 0 in review
     * mode.
     */
    Bundle resultBundle = new Bundle();

    private void loadExam() {
        // Each call overwrites slot 0, so onDestroy can cancel only the latest exam request.
        requests[0] = LorlevexApiMgr.getExam(examId, new ExamResponseCallback(this, LorlevexExamBeanBase.class));
    }


    private View.OnClickListener clickListener = new OptionClickListener(this);

    private boolean fragmentShown = false;

    private void showFirstQuestion() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Restarts at index 0 with the current mode and exam type.
        Fragment f = QuestionFragment.newInstance(0, mode, examType);
        ft.replace(R.id.container, f);
        ft.commit();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        // The toolbar button and onBackPressed both route here, so the two kinds of back behave
        // the same.
        handleBack_();
    }

    private void handleBack() {
        // Only the "exam" type asks for confirmation; what OK does is left to ExitConfirmListener,
        // and any other type finishes at once.
        if ("exam".equals(examType)) {

            ZConfirm alertDialog = new ZConfirm(mActivity);
            alertDialog.setMessage("您是否退出答题?");
            alertDialog.setOKBtnText("确定");
            alertDialog.addSubmitListener(new ExitConfirmListener(this));
            alertDialog.show();

        } else {
            finish();
        }
    }

    public void handleBack_() {
        // In review mode, back returns to the results screen instead of leaving this one.
        if (isReview) {
            openResults();
        } else {
            handleBack();
        }
    }


    private void openResults() {
        Intent intent = new Intent(this, LorlevexExamResultsActivity.class);
        if (isReview == true) {
            resultBundle.putInt("isWin", 0);
        }
        intent.putExtra("data", resultBundle);
        // The request code 0x1a6f is what onActivityResult matches to handle the results screen's
        // reply.
        startActivityForResult(intent, 0x1a6f);
    }

    public void startTimer() {
        // The isRunning check keeps repeated calls from starting the ticker a second time.
        if (!timer.isRunning()) {
            timer.start();
        }
    }

    private void showDialog(String msg) {
        com.zcolin.gui.ZAlert messageDialog = com.zcolin.gui.ZAlert.instance(mActivity);
        // Appending "" turns a null message into the text "null" rather than passing null.
        messageDialog.setMessage(msg + "");
        messageDialog.addSubmitListener(new MessageDialogListener(this));
        messageDialog.setBtnText("确定");
        messageDialog.show();
    }

    @Override
    public void showPrevious(int n) {
        // For example, n = 3 shows question 2, and n = 0 only toasts that this is the first
        // question; the clamp to 0 matters only for a negative n, which then shows question 0.
        int m = n - 1;
        if (m < 0) {
            m = 0;
        }
        if (n == 0) {
            ToastUtil.toastShort("已经是第一题");
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = QuestionFragment.newInstance(m, mode, examType);
        ft.replace(R.id.container, f);
        ft.commit();
    }


    public void loadIfExam(String type) {
        if ("exam".equals(type)) {
            loadExam();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to request 0x1a6f is handled; anything else is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != 0x1a6f) {
            return;
        }

        // isReview is overwritten here, which also changes what back does next.
        isReview = data.getBooleanExtra("isReview", false);
        boolean isFinish = data.getBooleanExtra("exit", false);
        String typeTmp = data.getStringExtra("type");
        // "exit" wins over review. In review, "exam" redisplays question 0 unless a fragment is
        // already shown, and "imitate" builds it with the returned type, not examType. Any other
        // OK reply reloads the exam.
        if (isFinish) {
            finish();
        } else if (isReview == true) {
            //直接进入第一题
            if ("exam".equals(typeTmp) && !fragmentShown) {
                showFirstQuestion();
            } else if ("imitate".equals(typeTmp)) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment f = QuestionFragment.newInstance(0, mode, typeTmp);
                ft.replace(R.id.container, f);
                ft.commit();
            }


        } else {
            loadExam();
        }


    }

    @Override
    public void showNext(int n) {
        // With 5 questions, n = 2 shows question 3 and n = 4 toasts that this is the last
        // question; an out-of-range n = 7 is clamped to 4 and shows the last question.
        int m = n + 1;
        if (m >= currentData.dataList.size()) {
            m = currentData.dataList.size() - 1;
        }

        if (n == currentData.dataList.size() - 1) {
            ToastUtil.toastShort("已经是最后一题");
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = QuestionFragment.newInstance(m, mode, examType);
        ft.replace(R.id.container, f);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        handleBack_();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // The bundle is expected to carry "type" and "ExamId"; "isReview" defaults to false.
        Bundle t = getIntent().getBundleExtra("data");
        examType = t.getString("type");
        examId = t.getString("ExamId");
        isReview = t.getBoolean("isReview", false);

        setToolbarTitle(title);

        loadIfExam(examType);

        // A fresh random id per instance pairs this session start with the matching end in
        // onDestroy.
        sessionId = UUID.randomUUID().toString();
        PageStatistics.startSession(sessionId);


        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size first; otherwise the icon would not be drawn.
        Drawable nav_up = getResources().getDrawable(R.drawable.icon_timer);
        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
        getToolbarRightView().setCompoundDrawables(nav_up, null, null, null);
    }


    @Override
    protected void onDestroy() {
        // Each value is concatenated with "", so a null user id, phone or type is recorded as the
        // text "null".
        Map<String, String> extras = new HashMap<>();
        extras.put("user", "" + UserSession.getUserId());
        extras.put("phone", "" + UserSession.getPhone());
        extras.put("type", "" + examType);
        RequestCanceller.cancel(requests);
        PageStatistics.endSession(this, sessionId, "exam_" + examType, extras);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatistics.onPageEnd(examType);
        PageStatistics.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(examType);
        PageStatistics.onActivityResume(this);
    }

    @Override
    public LorlevexExamBeanBase.NetsudyExOptionBean getQuestion(int index) {
        // Negative or too-large indexes and a missing exam give null instead of throwing.
        return currentData == null || index < 0 || index >= currentData.dataList.size() ? null : currentData.dataList.get(index);
    }

    @Override
    public int getQuestionCount() {
        return currentData == null ? 0 : currentData.dataList.size();
    }
}
