/*
 * Runs one exam. The id, state flag and duration come from the extras; the questions are fetched
 * and listed, and the answers are submitted with a start and an end time. stateFlag sets up the
 * screen: 1 wires the commit button to submission, while 2 and 3 show a fixed label and a zero
 * countdown. Both requests keep their handles in requestTasks, so onDestroy can cancel them along
 * with any timer. The inner ExamCountDownTimer shows the remaining minutes and seconds on each
 * tick and submits when it runs out.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.brisanix.ui.adapter.ExamAnswerAdapter;
import com.pelvolin.lighthouse.newebranch.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ExamSubmitReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;
import java.util.Locale;

public class NewBrisaNixExamDetailActivity extends BaseActivity {
    /**
     * Request handles: index 0 holds the detail load and index 1 the submission.
     */
    private String[] requestTasks = new String[2];
    ZRecyclerView recyclerView;
    private TextView commitButton;
    private TextView countdownView;
    private int stateFlag = 0; //1未考  2已考 3已过期
    /**
     * "-1" means no id; onCreate finishes when the extras hold this value.
     */
    private String examId = "-1";
    /**
     * Answer payload passed to submitExam; it starts as "0".
     */
    String answerData = "0";

    //==========================计时代码段================================
    CountDownTimer countDownTimer;
    ExamDetailReply examDetail;   //试题Bean
    int examLength; //试卷时长
    long examStartTime; //试卷开始时间 时间戳
    private long remainingMillis;  //剩余时间
    //===========================end====================================
    private ExamAnswerAdapter answerAdapter;


    private void initViews() {
        recyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        commitButton = (TextView) getView(R.id.tv_commit_answer);
        countdownView = (TextView) getView(R.id.tv_count_time);

        recyclerView.setIsProceeConflict(true);
        recyclerView.b(false);

        // Any other flag value leaves the button without a listener and the labels unchanged.
        if (stateFlag == 1) {
            commitButton.setOnClickListener(new ExamSubmitClickListener(this));
        } else if (stateFlag == 2) {
            commitButton.setText("已交卷");
            countdownView.setText("00:00");
        } else if (stateFlag == 3) {
            commitButton.setText("已过期");
            countdownView.setText("00:00");
        }

        loadExamDetail();
    }

    public void loadExamDetail() {
        requestTasks[0] = BrisaNixApi.getExamDetail(examId, new ExamDetailCallback(this, ExamDetailReply.class, activity, "正在加载……"));
    }

    public void submitExam() {
        // Nothing is sent unless the detail has loaded and stateFlag is 1, so a timer finishing on
        // a taken or expired exam submits nothing.
        if (examDetail != null && stateFlag == 1) {
            // The start time comes from examStartTime and the end time from the current clock,
            // both formatted as "yyyy-MM-dd HH:mm:ss".
            String startTime = DateUtil.format(examStartTime, "yyyy-MM-dd HH:mm:ss");
            String endTime = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            requestTasks[1] = BrisaNixApi.submitExam(examDetail, examId, answerData, startTime, endTime, new ExamSubmitCallback(this, ExamSubmitReply.class, activity, "正在提交……"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_answer_system);
        setToolbarTitle("学习测试");

        examId = extras.getString("id");
        stateFlag = extras.getInt("stateFlag");
        examLength = extras.getInt("examLength");

        if ("-1".equals(examId)) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initViews();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        RequestCanceller.cancel(requestTasks);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }


    public void showQuestions(List<ExamDetailReply.DataBean> data) {
        // The adapter is built once with the state flag fixed at that moment; later calls only
        // replace its data.
        if (answerAdapter == null) {
            answerAdapter = new ExamAnswerAdapter(stateFlag);
            recyclerView.setAdapter(answerAdapter);
        }

        answerAdapter.setDatas(data);
    }


    /**
     * 倒计时内部类
     */
    @SuppressLint("HandlerLeak")
    class ExamCountDownTimer extends CountDownTimer {
        ExamCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {  //计时完毕后触发
            countdownView.setText("00:00");
            submitExam();
            ToastUtil.toastLong("考试结束");
        }

        @Override
        public void onTick(long millisUntilFinished) {  // 计时过程中触发
            // Whole minutes and leftover seconds: 125000 ms gives 2 and 5, shown as "02:05".
            // Minutes past 99 print with three or more digits.
            long min = millisUntilFinished / (1000 * 60);
            long secs = (millisUntilFinished / 1000) % 60;
            String timeString = String.format(Locale.CHINA, "%1$02d:%2$02d", min, secs);
            countdownView.setText(timeString);
            // Keeps the value from the latest tick, so it lags the real remaining time by up to
            // one interval.
            remainingMillis = millisUntilFinished;
        }
    }
}
