/*
 * Runs an exam screen: it reads title, type, exam id and review flag from the "data" bundle and
 * shows one question at a time by replacing the fragment in R.id.container with
 * ExamQuestionFragment instances. Those fragments pull question data back through getQuestion and
 * getQuestionCount, which read examBean, and move between questions through onPreviousQuestion and
 * onNextQuestion. loadExam stores examBean and, when rest is above 60, either checks the start
 * record (type "exam") or starts the one-second timer. Back goes to the results screen in review
 * mode and otherwise to an exit confirmation. The results screen answers under request code 6767
 * with exit, isReview and type flags that decide whether to finish, review or reload.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.ZReplyHandler;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.timer.RepeatTimer;
import com.pelvolin.lighthouse.learning.fragment.ExamQuestionFragment;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.zcolin.gui.ZConfirm;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.launch.UserSession;
import app.util.PageStatistics;

/**
 * 考试答题
 */
@ActivityParam(isImmerse = false)
public class LorlevexExamActivity extends BaseActivity implements ExamQuestionFragment.OnQuestionChangeListener {

    /**
     * Default only; onCreate replaces it with the bundle's "title" value.
     */
    private String        title     = "随堂测试";
    String                examType;
    private String        examId;
    private boolean       isReview  = false;
    /**
     * loadExam and loadExamRecord both store their id in slot 0, so it holds the most recent
     * request; onDestroy cancels the array.
     */
    private String[]      requestIds   = new String[2];
    /**
     * Null until loadExam gets a reply with a question list; the question callbacks treat null as
     * no questions.
     */
    LorlevexExamBeanBase.DataBean examBean    = null;
    /**
     * Passed as the second argument to every ExamQuestionFragment.newInstance call and updated
     * from a clicked view's tag.
     */
    int                   currentIndex = 1;
    String                extra        = "";
    // ticks once per second
    private RepeatTimer countDownTimer = new RepeatTimer(new Runnable() {
        @Override
        public void run() {
        }
    }, 1000L);
    /**
     * Handed to the results screen; in the shown code only isWin is written to it, set to 0 in
     * review mode.
     */
    Bundle resultBundle = new Bundle();
    /**
     * A fresh random id per activity instance, opened in onCreate and closed in onDestroy.
     */
    private String        sessionId;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view's tag must hold an Integer; a missing tag makes the unboxing throw
            // a NullPointerException.
            int position = (int) view.getTag();
            currentIndex = position;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Jumps to the first question (display order 0) for the clicked index.
            fragmentTransaction.replace(R.id.container, ExamQuestionFragment.newInstance(0, currentIndex, examType));
            fragmentTransaction.commit();
        }
    };

    @Override
    protected void onToolBarLeftBtnClick() {
        handleBack();
    }

    /**
     * Shared by the toolbar back button and the device back key.
     */
    public void handleBack() {
        if (isReview) {
            openResults();
        } else {
            confirmExit();
        }
    }

    /**
     * Shows the first question for currentIndex.
     */
    private void showQuestionFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ExamQuestionFragment fragment = ExamQuestionFragment.newInstance(0, currentIndex, examType);
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    private void confirmExit() {
        // Only the "exam" type asks before leaving; every other type finishes at once.
        if ("exam".equals(examType)) {
            ZConfirm alertDialog = new ZConfirm(mActivity);
            alertDialog.setMessage("您是否退出答题?");
            alertDialog.setOKBtnText("确定");
            alertDialog.addSubmitListener(new MessageDialogListener(this));
            alertDialog.show();
        } else {
            finish();
        }
    }

    public void startTimer() {
        // The guard keeps repeated calls from loadExam and loadExamRecord from restarting a
        // running timer.
        if (!countDownTimer.isRunning()) {
            countDownTimer.start();
        }
    }

    public void handleEvent(String pick) {
        // Only this type value checks the start record at creation; other types wait for loadExam.
        if ("ggts-mndt".equals(pick)) {
            loadExamRecord();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6767 is the request code openResults uses for the results screen.
        if (resultCode == RESULT_OK && requestCode == 6767) {
            isReview = data.getBooleanExtra("isReview", false);
            boolean isExit = data.getBooleanExtra("exit", false);
            String type = data.getStringExtra("type");
            // An exit flag finishes this screen as well, ignoring the other flags.
            if (isExit) {
                finish();
                return;
            }
            // Review with type "exam" shows the first question unless hasShownFragment is set;
            // type "imitate" reopens at currentIndex with the returned type; either way the exam
            // is not reloaded.
            if (isReview) {
                if ("exam".equals(type) && !hasShownFragment) {
                    showQuestionFragment();
                } else if ("imitate".equals(type)) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    ExamQuestionFragment fragment = ExamQuestionFragment.newInstance(0, currentIndex, type);
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                }
                return;
            }
            // Neither exit nor review, as the results screen's retry paths send, reloads the exam.
            loadExam();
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
        // Assumes the "data" bundle exists; missing keys give null strings and a false review
        // flag.
        Bundle bundle = getIntent().getBundleExtra("data");
        title = bundle.getString("title");
        examType = bundle.getString("type");
        examId = bundle.getString("ExamId");
        isReview = bundle.getBoolean("isReview", false);
        setToolbarTitle(title);
        handleEvent(examType);
        sessionId = UUID.randomUUID().toString();
        PageStatistics.startSession(sessionId);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // size first.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_timer);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getToolbarRightView().setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void onDestroy() {
        // The "" prefixes turn a null user name, phone or type into the text "null" rather than a
        // null value.
        Map map = new HashMap();
        map.put("user", "" + UserSession.getUserName());
        map.put("phone", "" + UserSession.getPhone());
        map.put("type", "" + examType);
        // Requests are cancelled and the timer stopped before the statistics session is closed.
        RequestCanceller.cancel(requestIds);
        countDownTimer.stop();
        PageStatistics.endSession(this, sessionId, "exam_" + examType, map);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatistics.onPageEnd(examType);
        PageStatistics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(examType);
        PageStatistics.onResume(this);

    }

    private void loadExamRecord() {
        requestIds[0] = LorlevexApiMgr.verfiyStartRecord(new ZReplyHandler<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(LorlevexExamBeanBase bean) {
                // A non-null time starts the timer; otherwise the reply's status text is shown in
                // a dialog.
                if (null != bean.data && bean.data.time != null) {
                    startTimer();
                } else if (null != bean.data) {
                    showMessage(bean.data.status);
                }
            }
        });
    }


    private void loadExam() {
        requestIds[0] = LorlevexApiMgr.getExam(examId, new ZReplyHandler<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(LorlevexExamBeanBase bean) {
                // A reply counts as an exam only when it has a question list; otherwise its status
                // is shown.
                if (null != bean.data && bean.data.listQuestion != null) {
                    examBean = bean.data;
                    // rest must be strictly above 60: 61 goes on, 60 shows the expiry message.
                    if (bean.data.rest > 60) {
                        if ("exam".equals(examType)) {
                            loadExamRecord();
                        } else {
                            startTimer();
                        }
                    } else {
                        showMessage("答题时间已超过有效期。");
                    }
                } else if (null != bean.data) {
                    showMessage(bean.data.status);
                }
            }
        });
    }

    private void openResults() {
        Intent intent = new Intent(this, LorlevexExamResultsActivity.class);
        // Review mode forces isWin to 0 in the bundle sent to the results screen.
        if (isReview) {
            resultBundle.putInt("isWin", 0);
        }
        intent.putExtra("data", resultBundle);
        startActivityForResult(intent, 6767);
    }

    private void showMessage(String message) {
        com.zcolin.gui.ZAlert dialog = com.zcolin.gui.ZAlert.instance(mActivity);
        // The "" prefix shows a null message as the text "null".
        dialog.setMessage("" + message);
        dialog.addSubmitListener(new MessageDialogListener(this));
        dialog.setBtnText("确定");
        dialog.show();
    }

    @Override
    public void onPreviousQuestion(int position) {
        // Display order is one back, clamped at 0; position 3 gives 2, while position 0 only shows
        // a toast.
        int displayOrder = position - 1 < 0 ? 0 : position - 1;
        if (position == 0) {
            ToastUtil.toastShort("已经是第一题");
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ExamQuestionFragment instance = ExamQuestionFragment.newInstance(displayOrder, currentIndex, examType);
            transaction.replace(R.id.container, instance);
            transaction.commit();
        }
    }


    @Override
    public void onNextQuestion(int position) {
        // Does nothing until an exam has loaded.
        if (examBean == null) {
            return;
        }
        // Display order is one ahead, clamped to the last index; with 5 questions, position 2
        // gives 3 and position 4 only shows a toast.
        int displayOrder = position + 1 >= examBean.listQuestion.size() ? examBean.listQuestion.size() - 1 : position + 1;
        if (position == examBean.listQuestion.size() - 1) {
            ToastUtil.toastShort("已经是最后一题");
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ExamQuestionFragment instance = ExamQuestionFragment.newInstance(displayOrder, currentIndex, examType);
            transaction.replace(R.id.container, instance);
            transaction.commit();
        }
    }

    private boolean hasShownFragment = false;

    @Override
    public LorlevexExamBeanBase.NetsudyExOptionBean getQuestion(int index) {
        // Returns null for an unloaded exam or an index outside 0 to size - 1.
        return examBean == null || index < 0 || index >= examBean.listQuestion.size() ? null : examBean.listQuestion.get(index);
    }

    @Override
    public int getQuestionCount() {
        return examBean == null ? 0 : examBean.listQuestion.size();
    }
}
