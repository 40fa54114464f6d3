/*
 * Shows an exam's questions, runs its countdown and submits the answers. onCreate reads the exam
 * id, a state flag and the exam length from the bundle. initRes then binds the views and calls r0,
 * whose successful load stores the reply, fills the list through s0 and starts an
 * ExamCountdownTimer. t0 sends the submission and is reached from the confirmed submit button or
 * from the timer's onFinish. The request handles and the timer are shared state that onDestroy
 * releases.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamSubmitReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;
import java.util.Locale;

import app.adapter3.ExamQuestionAdapter;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class NewBrisaNixExamDetailActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private ExamQuestionAdapter questionAdapter;
    /**
     * Slot 0 holds the detail request from r0 and slot 1 the submit request from t0, so onDestroy
     * can cancel both.
     */
    private String[] requestHandles = new String[2];
    /**
     * With 1 the user can submit; 2 and 3 show the exam with the clock at 00:00. The adapter also
     * receives this value.
     */
    private int stateFlag = 0;
    private String examId = "-1";//考试id
    private String submitFlag = "0";//1主动提交
    private long startMillis;//考试开始的时间
    private long remainingMillis;//考试剩余的时间
    private CountDownTimer countdownTimer;
    private TextView submitButton;
    private TextView timeView;

    /**
     * Minutes; r0 turns it into milliseconds for the timer, e.g. 90 becomes 90 * 60 * 1000 =
     * 5,400,000.
     */
    private int examLength;

    private ExamDetailReply examDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_answer_system);
        setToolbarTitle("");
        examId = mBundle.getString("");
        stateFlag = mBundle.getInt("stateFlag");
        examLength = mBundle.getInt("examLength");//考试时长
        // Only the exact value "-1" is caught here; the activity then closes before any view or
        // request is set up.
        if ("-1".equals(examId)) {
            ToastUtil.toastShort("");
            finish();
            return;
        }
        initRes();
    }

    @Override
    public void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * 显示数据
     */
    public void s0(List<ExamDetailReply.DataBean> datas) {
        // The adapter is built once with the state flag and then reused, so later calls only swap
        // the data; s0(null) comes from r0's error path.
        if (questionAdapter == null) {
            questionAdapter = new ExamQuestionAdapter(stateFlag);
            recyclerView.setAdapter(questionAdapter);
        }
        questionAdapter.setDatas(datas);
    }

    public void t0() {
        // Nothing is sent until r0 has stored a successful reply, because the submission is built
        // from that object.
        if (examDetail == null) {
            return;
        }
        if (stateFlag == 1) {//提交
            // Start time is when r0 started the timer and end time is now, both as yyyy-MM-dd
            // HH:mm:ss strings.
            String startDate = DateUtil.format(startMillis, "yyyy-MM-dd HH:mm:ss");
            String endDate = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            requestHandles[1] = BranchRequests.submitExam(examDetail, examId, submitFlag, startDate, endDate,
                    new ZResponse<ExamSubmitReply>(ExamSubmitReply.class, mActivity, "正在提交……") {
                        @Override
                        public void onSuccess(Response response, ExamSubmitReply t) {
                            // The result is set before the code is checked, so the caller gets
                            // RESULT_OK even when the server code is not 200.
                            mActivity.setResult(RESULT_OK);
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                // Nulling the field stops onDestroy from cancelling it again and
                                // keeps the timer from calling t0 a second time.
                                countdownTimer = null;
                            }
                            // On code 200 the text is built from the pass flag and four scores,
                            // sscore, mscore, jscore and userScore, one per line.
                            if (t.code == 200) {
                                String str = "";
                                if (t.data.passFlag == 0) {
                                    str = "";
                                } else {
                                    str = "";
                                }
                                str += "\n" + "" + t.data.sscore + "";
                                str += "\n" + "" + t.data.mscore + "";
                                str += "\n" + "" + t.data.jscore + "";
                                str += "\n" + "" + t.data.userScore + "";
                                str += "\n" + "";
                                com.zcolin.gui.a_2.e(mActivity).setIsCancelAble(false)
                                        .g(str).d(new com.zcolin.gui.c_2.c_3() {
                                    @Override
                                    public boolean submit() {
                                        // The submit callback ends the activity, which returns to
                                        // the caller with the RESULT_OK set above.
                                        mActivity.finish();
                                        return true;
                                    }
                                }).show();
                            } else {
                                ToastUtil.toastShort("Error : " + t.code);
                            }

                        }

                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                        }
                    });
        }
    }

    public void r0() {
        requestHandles[0] = BranchRequests.getExamDetail(examId, new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, ExamDetailReply t) {
                if (t.code != 200) {
                    ToastUtil.toastShort(t.getErrorMessage());
                } else {
                    examDetail = t;
                    s0(t.data);
                    // The timer starts for every state flag; for flags other than 1, t0 sends
                    // nothing when it fires. An examLength of 0 gives a zero-length timer that
                    // finishes at once.
                    countdownTimer = new ExamCountdownTimer(examLength * 60 * 1000, 1000);
                    startMillis = System.currentTimeMillis();
                    countdownTimer.start();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                s0(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    private void initRes() {
        recyclerView = getView(R.id.zrecyclerview);
        submitButton = getView(R.id.tv_commit_answer);
        timeView = getView(R.id.tv_count_time);

        recyclerView.setIsProceeConflict(true);
        recyclerView.K(false);

        // Only state 1 gets a click handler; states 2 and 3 only set texts and put the clock at
        // 00:00.
        if (stateFlag == 1) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String content = "确定要交卷么?";
                    com.zcolin.gui.a_2.e(mActivity)
                            .g(content).d(new com.zcolin.gui.c_2.c_3() {
                        @Override
                        public boolean submit() {
                            // submitFlag is set before t0 runs, so this request carries "1", while
                            // a timeout submission keeps "0".
                            submitFlag = "1";
                            t0();
                            return true;
                        }
                    }).show();
                }
            });
        } else if (stateFlag == 2) {
            submitButton.setText("");
            timeView.setText("00:00");
        } else if (stateFlag == 3) {
            submitButton.setText("");
            timeView.setText("00:00");
        }

        r0();
    }

    @SuppressLint("HandlerLeak")
    class ExamCountdownTimer extends CountDownTimer {

        ExamCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            // The clock is zeroed first, then t0 submits with whatever submitFlag holds at that
            // moment.
            timeView.setText("00:00");
            t0();
            ToastUtil.toastLong("");
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole minutes and leftover seconds, e.g. 125,400 ms gives 125,400 / 60,000 = 2 min
            // and 125 % 60 = 5 sec.
            long min = millisUntilFinished / (60 * 1000);
            long sec = millisUntilFinished / 1000 % 60;
            String timeText = String.format(Locale.CHINA, "", min, sec);
            timeView.setText(timeText);
            remainingMillis = millisUntilFinished;
        }
    }
}
