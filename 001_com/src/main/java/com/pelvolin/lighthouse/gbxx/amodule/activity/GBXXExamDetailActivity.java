/*
 * Shows an exam's questions and submits the answers. onCreate reads the exam id and stateFlag,
 * loads any stored ExamHistory for this exam and user, and requests the exam detail, whose
 * questions fill the adapter. In answering mode, the commit button calls submitExam. needSave then
 * makes onDestroy store the chosen options, the begin time and the remaining milliseconds in the
 * local database, until a submit returns code 200. ExamCountDownTimer shows mm:ss on each tick,
 * records the remaining time and submits when it ends.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.CustomCallBack;
import com.pelvolin.lighthouse.core.db.DbManager;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistoryDao;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamSubmitReply;
import com.pelvolin.lighthouse.module.http.HttpRequests;
import com.pelvolin.lighthouse.module.ui.adapter.ExamSubjectAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GBXXExamDetailActivity extends BaseActivity {

    ZRecyclerView recyclerView;
    private TextView tvCommit, tvCountTime;
    private ExamSubjectAdapter adapter;
    /**
     * -1 means no id was passed; onCreate then shows a toast and finishes.
     */
    private long examId = -1;
    CountDownTimer countDownTimer;

    long beginTime;  //作答开始时间,考完填入提交试卷接口中
    /**
     * Updated on every countdown tick and written by saveLocalRecord; it stays 0 until a tick has
     * run.
     */
    private long remainingMillis;  //剩余毫秒数

    private String[] requestTasks = new String[2];
    ExamDetailReply examDetail;
    ExamHistory history;
    boolean needSave;  //退出前是否需要保存
    int stateFlag = 0;  //答题状态,1答题,2已交卷,3已过期


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_answer_system);
        setToolbarTitle("我的考试");

        examId = extras.getLong("id", -1);
        stateFlag = extras.getInt("stateFlag");

        if (examId == -1) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initHistory();
        initView();
    }

    /**
     * 从历史记录中获取实例
     */
    private void initHistory() {
        // Outside answering mode, a history record that was found is saved back. A null result is
        // skipped inside saveHistory.
        history = queryHistory();
        if (stateFlag != 1)
            saveHistory();
    }

    /**
     * 保存作答记录
     */
    public boolean saveLocalRecord() {
        // The record is keyed by examId, so insertOrReplace overwrites any earlier record for the
        // same exam. This local variable hides the history field.
        ExamHistory history = new ExamHistory();   //退出前保存已选答题数据
        history.setId(examId);  //填入任务id
        history.setUserId(UserSession.getUserId());  //用户id
        history.setBeginTime(beginTime);  //作答开始时间
        history.setRemainingTime(remainingMillis);  //剩余毫秒数
        // Stores a JSON list with one optionIds string per question, in adapter order. The adapter
        // must exist, which holds because needSave is only set after showSubjects has created it.
        history.setAnswerJson(GsonUtil.beanToString(collectOptionIds()));  //把数据记录为json字符串
        return DbManager.getInstance().insertOrReplace(history);
    }

    public void requestExamDetail() {
        requestTasks[0] = HttpRequests.requestExamDetail(examId,
                new CustomCallBack<ExamDetailReply>(ExamDetailReply.class, context, "正在加载……") {
                    @Override
                    protected void onSuccess(ExamDetailReply reply, String jsonString) {
                        examDetail = reply;

                        // A null or empty question list leaves the adapter unset and needSave
                        // false.
                        if (reply.subject != null && reply.subject.size() > 0)
                            showSubjects(reply.subject);
                    }
                });


    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first, so its onFinish cannot submit while the activity is being
        // torn down.
        if (countDownTimer != null)
            countDownTimer.cancel();

        RequestCanceller.cancel(requestTasks);

        if (needSave)
            saveLocalRecord();

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    private void initView() {
        recyclerView = getView(R.id.zrecyclerview);
        tvCommit = getView(R.id.tv_commit_answer);
        tvCountTime = getView(R.id.tv_count_time);
        tvCountTime.setText("");
        recyclerView.setIsProceeConflict(true);
        recyclerView.b(false);
        if (stateFlag == 1) {  //答题状态
            tvCommit.setOnClickListener(new SubmitAnswerClickListener(this));
            // The begin time is taken when the view is built, before the exam detail has loaded.
            beginTime = System.currentTimeMillis();
        } else if (stateFlag == 2) {  //已交卷
            tvCommit.setText("已交卷");
            tvCountTime.setText("00:00");

        } else if (stateFlag == 3) {    //过期
            tvCommit.setText("已过期");
            tvCountTime.setText("00:00");
        }

        requestExamDetail();
    }

    /**
     * 显示试题，更新adapter
     */
    public void showSubjects(List<ExamDetailReply.SubjectBean> list) {
        if (adapter == null) {
            adapter = new ExamSubjectAdapter(stateFlag);
            recyclerView.setAdapter(adapter);
        }

        adapter.b(list);
        // needSave is set only in answering mode and only after the adapter holds questions.
        if (stateFlag == 1)
            needSave = true;
    }

    /**
     * 提交考试
     */
    public void submitExam() {
        // Without a loaded detail, or outside answering mode, nothing is sent. A timer finishing
        // in those cases therefore only updates the text and shows a toast.
        if (examDetail == null || stateFlag != 1) {
            return;
        }

        // The pattern puts a literal T between date and time and a literal Z at the end.
        String beginTimeStr = DateUtil.format(beginTime, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        requestTasks[1] = HttpRequests.submitExam(examDetail, beginTimeStr,
                new CustomCallBack<ExamSubmitReply>(ExamSubmitReply.class, context, "正在提交……") {
                    @Override
                    protected void onSuccess(ExamSubmitReply reply, String jsonString) {
                        ToastUtil.toastShort(reply.msg);
                        int result = reply.code;
                        // Only code 200 clears needSave and closes the screen. Any other code just
                        // shows the message, and the answers are still saved on exit.
                        if (result == 200) {
                            needSave = false;
                            finish();
                        }
                    }
                });


    }

    /**
     * 收集选项id，用于退出答题时的本地记录
     *
     * @return 答案ID数据
     */
    private ArrayList<String> collectOptionIds() {
        final List<ExamDetailReply.SubjectBean> subject = adapter.f();
        ArrayList<String> optionIds = new ArrayList<>();
        for (ExamDetailReply.SubjectBean sb : subject) {
            optionIds.add(sb.optionIds);
        }
        return optionIds;
    }

    /**
     * 保存考试历史记录
     */
    public void saveHistory() {
        if (history != null)
            DbManager.getInstance().save(history);
    }

    /**
     * 查询考试历史记录
     */
    public ExamHistory queryHistory() {
        try {
            QueryBuilder<ExamHistory> builder = DbManager.getInstance().queryBuilder(ExamHistory.class);
            builder.where(ExamHistoryDao.Properties.id.a(examId));
            builder.where(ExamHistoryDao.Properties.userId.a(UserSession.getUserId()));
            builder.a(1);
            List<ExamHistory> histories = DbManager.getInstance().list(builder);

            // Returns the first match, or null when there is none or the query throws.
            ExamHistory history = null;
            if (histories.size() > 0)
                history = histories.get(0);
            return history;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("HandlerLeak")
    class ExamCountDownTimer extends CountDownTimer {
        ExamCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // 125000 ms gives 2 minutes and 5 seconds, shown as "02:05". Past 99 minutes the
            // minutes field grows to three digits.
            final long minutes = millisUntilFinished / 60000;
            final long seconds = (millisUntilFinished / 1000) % 60;
            final String timeText = String.format(Locale.CHINA, "%1$02d:%2$02d", minutes, seconds);
            tvCountTime.setText(timeText);
            remainingMillis = millisUntilFinished;  //记录作答中退出程序时剩余的毫秒数
        }

        @Override
        public void onFinish() {
            // submitExam only sends when the detail has loaded and the exam is still in answering
            // mode.
            tvCountTime.setText("00:00");
            submitExam();  //考试倒计时结束自动提交
            ToastUtil.toastShort("考试结束");
        }
    }

}
