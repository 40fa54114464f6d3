/*
 * Shows an exam's questions, times the attempt with a countdown and submits the answers. onCreate
 * reads the exam id, state flag and length in minutes, then initRes wires the views and calls
 * loadExamDetail. A successful load stores the reply, hands the questions to the adapter and, in
 * state 1, starts the countdown. Submission comes either from a confirm dialog on the commit
 * button or from the countdown finishing; both go through submitExam, which sends only in state 1
 * once the detail has loaded. Request handles are kept so onDestroy can cancel both calls along
 * with the timer.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;

import adapter.ExamQuestionAdapter;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamSubmitReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;
import java.util.Locale;

import okhttp3.Response;

public class BJEBranchExamDetailActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private ExamQuestionAdapter adapter;
    private TextView commitButton;
    private TextView countTimeView;
    private CountDownTimer countDownTimer;
    /**
     * Exam length in minutes, converted to milliseconds when the timer is created.
     */
    private int examLength;
    /**
     * Last remaining milliseconds reported by onTick, not a wall-clock time.
     */
    private long startTime;
    /**
     * Wall-clock millis taken when the countdown starts; submitExam formats this value as the end
     * time text.
     */
    private long endTime;
    /**
     * Slot 0 holds the detail request and slot 1 the submit request; onDestroy cancels both.
     */
    private String[] requestHandles = new String[2];
    private ExamDetailReply examDetail;
    /**
     * 1 means the exam can be taken and submitted, while 2 and 3 show finished labels with a zero
     * clock; any other value only loads the questions.
     */
    private int stateFlag = 0;
    private String examId = "-1";
    /**
     * Stays "0" when the countdown forces the submission.
     */
    private String submitState = "0";    //1是主动交卷

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        commitButton = (TextView) getView(R.id.tv_commit_answer);
        countTimeView = (TextView) getView(R.id.tv_count_time);
        recyclerView.setIsProceeConflict(true);
        recyclerView.K(false);
        // Only state 1 gets a click handler; confirming the dialog marks the submission as manual
        // and returns true.
        if (stateFlag == 0x01) {
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.zcolin.gui.a_2.e(mActivity).g("确定要交卷么?").d(new com.zcolin.gui.c_2.c_3() {
                        @Override
                        public boolean submit() {
                            submitState = "1";
                            submitExam();
                            return true;
                        }
                    }).show();
                }
            });
        } else if (stateFlag == 0x02) {
            commitButton.setText("已交卷");
            countTimeView.setText("00:00");
        } else if (stateFlag == 0x03) {
            commitButton.setText("已过期");
            countTimeView.setText("00:00");
        }
        // Questions load in every state, so finished and expired exams still show their content.
        loadExamDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_answer_system);
        setToolbarTitle("学习测试");
        examId = mBundle.getString("id");
        stateFlag = mBundle.getInt("stateFlag");
        examLength = mBundle.getInt("examLength");
        // Only the literal "-1" is rejected here; any other id goes on to load the detail.
        if ("-1".equals(examId)) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            initRes();
        }

    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    public void showExamData(List<ExamDetailReply.DataBean> datas) {
        // The adapter is built once, with the state flag it has at that moment; later calls only
        // replace its data, and null is passed after a load error.
        if (adapter == null) {
            adapter = new ExamQuestionAdapter(stateFlag);
            recyclerView.setAdapter(adapter);
        }
        adapter.setDatas(datas);
    }

    public void submitExam() {
        // Calls made before the detail loads, or in any state other than 1, do nothing.
        if (examDetail != null && stateFlag == 1) {
            // Both timestamps use "yyyy-MM-dd HH:mm:ss"; the second one is the moment of
            // submission.
            String endTimeText = DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss");
            String submitTimeText = DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            requestHandles[1] = BrisaNixApi.submitExam(examDetail, examId, submitState, endTimeText, submitTimeText,
                    new ZResponse<ExamSubmitReply>(ExamSubmitReply.class, mActivity, "正在提交……") {
                        @Override
                        public void onSuccess(Response call, ExamSubmitReply reply) {
                            // Result OK is set on every successful response, even when the reply
                            // code is not 200.
                            mActivity.setResult(Activity.RESULT_OK);
                            // The timer is cancelled and cleared, so a manual submit stops the
                            // countdown and its onFinish cannot submit a second time.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            if (reply.code == 200) {
                                // A passFlag of 0 reads as failed and any other value as passed;
                                // the dialog lists the section scores and total, cannot be
                                // cancelled, and closes the page on confirm.
                                String result0 = reply.data.passFlag == 0 ? "未通过考试" : "已通过考试";
                                String result1 = "单选：" + reply.data.sscore + "分";
                                String result2 = "多选：" + reply.data.mscore + "分";
                                String result3 = "判断：" + reply.data.jscore + "分";
                                String result4 = "总分：" + reply.data.userScore + "分";
                                String result = result0 + "\n" + result1 + "\n" + result2 + "\n" + result3 + "\n" + result4 + "\n";
                                com.zcolin.gui.a_2.e(mActivity).setIsCancelAble(false).g(result).d(new com.zcolin.gui.c_2.c_3() {
                                    @Override
                                    public boolean submit() {
                                        mActivity.finish();
                                        return true;
                                    }
                                }).show();
                            } else {
                                ToastUtil.toastShort("Error : " + reply.code);
                            }
                        }

                        @Override
                        public void onError(int errorType, String details) {
                            super.onError(errorType, details);
                        }
                    });
        }
    }


    public void loadExamDetail() {
        requestHandles[0] = BrisaNixApi.getExamDetail(examId, new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response call, ExamDetailReply reply) {
                // Only code 200 stores the reply, and submitExam depends on examDetail being set
                // here.
                if (reply.code == 200) {
                    examDetail = reply;
                    showExamData(reply.data);
                    // The countdown uses int arithmetic: 30 minutes gives 30 * 60 * 1000 =
                    // 1,800,000 ms, and values above 35791 minutes overflow int. The timer starts
                    // only in state 1, the only state in which submitExam sends.
                    if (stateFlag == 0x01) {
                        countDownTimer = new ExamCountDownTimer(examLength * 60 * 1000, 1000);  //考试时间
                        endTime = System.currentTimeMillis();
                        countDownTimer.start();
                    }
                } else {
                    ToastUtil.toastShort(reply.getErrorMessage());
                }
            }

            @Override
            public void onError(int errorType, String details) {
                super.onError(errorType, details);
                // On failure the adapter is still created, with null data.
                showExamData(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    class ExamCountDownTimer extends CountDownTimer {
        ExamCountDownTimer(long millisInFuture, long interval) {
            super(millisInFuture, interval);
        }

        /**
         * When time runs out, the clock is cleared and the exam is submitted with whatever
         * submitState holds: "0" unless a manual submit was confirmed earlier.
         */
        @Override
        public void onFinish() {
            //如果时间到了,自动提交
            countTimeView.setText("00:00");
            submitExam();
            ToastUtil.toastLong("考试结束");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //每秒换一次UI
            long minutes = millisUntilFinished / 1000 / 60;
            long surPlusSeconds = millisUntilFinished / 1000 % 60;
            String text = String.format(Locale.CHINA, "%1$02d:%2$02d", minutes, surPlusSeconds);
            countTimeView.setText(text);
            startTime = millisUntilFinished;
        }
    }

}
