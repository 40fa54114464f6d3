/*
 * Shows one branch exam, counts down its time limit and submits the answers, either when the user
 * confirms or when the countdown runs out. The extras "id", "stateFlag" and "examLength" set up
 * the screen. requestExamResources loads the questions into the adapter, records the start time
 * and, for an open exam, starts MyCountDownTimer. submitExam sends the loaded reply together with
 * the start and end times, then shows the score breakdown in a dialog that cannot be cancelled;
 * confirming it closes the activity. The timer and both HTTP request tags belong to this activity
 * and are released in onDestroy.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixExamDetailAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamSubmitReply;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistoryDao;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * <p>
 * 支部考试
 * </p>
 */
public class NewBrisaNixExamDetailActivity extends BaseActivity {

    private ZRecyclerView zRecyclerView;
    private TextView tvCommitAnswer;
    private TextView tvCountTime;
    private NewBrisaNixExamDetailAdapter mRecyclerViewAdapter;
    /**
     * Wall-clock time in milliseconds at which the exam detail arrived; submitExam formats it as
     * the exam start time.
     */
    private long startTime;
    // 1：可交卷 2：已交卷 3：已过期
    private int stateFlag = 0;
    /**
     * Slot 0 holds the detail request and slot 1 the submit request, so onDestroy can cancel
     * whichever is still pending.
     */
    private String[] requestTag = new String[2];
    private CountDownTimer timer;
    private String examId = "-1";
    private int examLength;
    private long millisUntilFinishedTime;
    private ExamDetailReply examDetailReply;
    /**
     * Stays "0" when the countdown ends and triggers submitExam, and becomes "1" when the user
     * confirms the submit dialog, so the server can tell the two kinds of submission apart.
     */
    private String examflag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_answer_system);
        setToolbarTitle("学习测试");

        examId = mBundle.getString("id");
        stateFlag = mBundle.getInt("stateFlag");
        examLength = mBundle.getInt("examLength");

        // The activity closes before any view or request is set up when the passed id is the "-1"
        // marker.
        if ("-1".equals(examId)) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        if (timer != null)
            timer.cancel();
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        tvCommitAnswer = (TextView) getView(R.id.tv_commit_answer);

        tvCountTime = (TextView) getView(R.id.tv_count_time);

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setIsRefreshEnabled(false);

        // The submit button only gets a click listener for state 1; states 2 and 3 show a fixed
        // label with "00:00", and any other value leaves the button inert.
        if (stateFlag == 1) {
            tvCommitAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZAlert.instance(mActivity)
                            .setMessage("确定要交卷么?")
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    examflag="1";
                                    submitExam();
                                    return true;
                                }
                            })
                            .show();


                }
            });
        } else if (stateFlag == 2) {
            tvCommitAnswer.setText("已交卷");
            tvCountTime.setText("00:00");
        } else if (stateFlag == 3) {
            tvCommitAnswer.setText("已过期");
            tvCountTime.setText("00:00");
        }

        requestExamResources();
    }

    public void requestExamResources() {
        requestTag[0] =
                NewBrisaNixApiMgr.getExamDetail(examId,
                        new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity, "正在加载……") {
                            @Override
                            public void onSuccess(Response response, ExamDetailReply resObj) {
                                if (resObj.code != 200) {
                                    ToastUtil.toastShort(resObj.getErrorMessage());
                                } else {

                                    // The whole reply is kept because submitExam sends it back and
                                    // treats a null value as "not loaded yet".
                                    examDetailReply = resObj;
                                    setDataToRecyclerView(resObj.data);


                                    // 开始倒计时
                                    timer = new MyCountDownTimer(examLength * 60 * 1000, 1000);
                                    // The timer length is examLength minutes converted to
                                    // milliseconds with one tick per second, e.g. 30 gives
                                    // 1,800,000 ms; the start time is taken here so the exam is
                                    // timed from when the questions arrive.
                                    startTime = System.currentTimeMillis();
                                    // For closed exams the timer is created but never started, so
                                    // onFinish cannot submit them.
                                    if (stateFlag == 1)
                                        timer.start();
                                }
                            }

                            @Override
                            public void onError(int code, String error) {
                                super.onError(code, error);
                                // A failed load passes null to the adapter and creates no timer.
                                setDataToRecyclerView(null);
                            }

                            @Override
                            public void onFinished() {
                                super.onFinished();
                                // Ends the list's loading state whether the request succeeded or
                                // failed.
                                zRecyclerView.setPullLoadMoreCompleted();
                            }
                        });
    }

    public void setDataToRecyclerView(List<ExamDetailReply.DataBean> list) {
        // The adapter is created once, on the first result, with the current stateFlag and is
        // reused after that.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixExamDetailAdapter(stateFlag);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        mRecyclerViewAdapter.setDatas(list);
    }

    // 提交
    public void submitExam() {

        // Submitting is ignored until the detail has loaded and whenever the exam is not open,
        // which also covers a timer that fires late.
        if (examDetailReply == null) {
            return;
        }
        if (stateFlag != 1) {
            return;
        }

        String startTimeStr = CalendarUtil.getDateTime(startTime, "yyyy-MM-dd HH:mm:ss");
        String endTimeStr = CalendarUtil.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        // End time is the moment of submission; both times use the "yyyy-MM-dd HH:mm:ss" format.
        requestTag[1] = NewBrisaNixApiMgr.submitExam(examDetailReply, examId,examflag, startTimeStr, endTimeStr, new ZResponse<ExamSubmitReply>(ExamSubmitReply.class, mActivity, "正在提交……") {
            @Override
            public void onSuccess(Response response, ExamSubmitReply resObj) {
                // RESULT_OK is set before the reply code is checked, so the caller gets it even
                // when the server rejects the answers.
                mActivity.setResult(RESULT_OK);
                // Cancelling and clearing the timer stops onFinish from sending a second
                // submission after a manual one.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                if (resObj.code == 200) {

                    String strPass;
                    // A passFlag of 0 means failed and any other value means passed; the message
                    // then lists the single-choice, multiple-choice, judgement and total scores,
                    // one per line.
                    if (resObj.data.passFlag == 0)
                        strPass = "未通过考试";
                    else
                        strPass = "已通过考试";
                    String radioBoxScore = "单选：" + resObj.data.sscore + "分";
                    String checkBoxScore = "多选：" + resObj.data.mscore + "分";
                    String judgeScore = "判断：" + resObj.data.jscore + "分";
                    String totalScore = "总分：" + resObj.data.userScore + "分";
                    String str = strPass + "\n" +
                            radioBoxScore + "\n" +
                            checkBoxScore + "\n" +
                            judgeScore + "\n" +
                            totalScore + "\n";
                    // The dialog cannot be dismissed, so the only way out is its confirm button,
                    // which finishes the activity.
                    ZAlert.instance(mActivity)
                            .setIsCancelAble(false)
                            .setMessage(str)
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    mActivity.finish();
                                    return true;
                                }
                            })
                            .show();

                } else {
                    ToastUtil.toastShort("Error : " + resObj.code);
                }

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    /**
     * 获取每道题用户选择的选项id
     */
    private ArrayList<String> getSelectedOptionIds() {
        ArrayList<String> list = new ArrayList<>();
        // Requires the adapter to exist, which means setDataToRecyclerView has run; the result has
        // one optionId per question, in list order.
        List<ExamDetailReply.DataBean> listData = mRecyclerViewAdapter.getDatas();

        for (ExamDetailReply.DataBean subjectBean : listData) {
            list.add(subjectBean.optionId);
        }
        return list;
    }

    /**
     * 倒计时
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long minute;
            long second;
            // Minutes are not wrapped at 60. For example, 125,400 ms gives 2 minutes and 125 % 60
            // = 5 seconds, shown as "02:05", while 90 minutes shows as "90:00".
            minute = millisUntilFinished / (1000 * 60);
            second = millisUntilFinished / 1000 % 60;
            String strTime = String.format(Locale.CHINA, "%1$02d:%2$02d", minute, second);
            tvCountTime.setText(strTime);
            millisUntilFinishedTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            tvCountTime.setText("00:00");
            // Time running out submits automatically with examflag still "0"; submitExam's guards
            // make this do nothing when the detail never loaded.
            submitExam();
            ToastUtil.toastLong("考试结束");
        }
    }

    public ExamHistory getExamHistory() {
        try {
            // Looks up the locally stored history row that matches both this exam id and the
            // current user name, limited to one row.
            QueryBuilder<ExamHistory> builder = DaoManager.getDaoHelper().getQueryBuilder(ExamHistory.class);
            builder.where(ExamHistoryDao.Properties.Id.eq(examId));
            builder.where(ExamHistoryDao.Properties.UserId.eq(UserMgr.getUserName()));
            builder.limit(1);
            List<ExamHistory> list = DaoManager.getDaoHelper().queryObjects(builder);
            // Returns null both when no row matches and when the query throws.
            if (list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

}
