/*
 * Shows an exam paper, runs its countdown and submits the answers. onCreate reads the exam id, the
 * state flag and a user-relation version from the extras; initHistory then loads this user's
 * stored ExamHistory for the exam and deletes it unless the exam is in progress. initViews wires
 * the submit button only for state 1, labels the other states, and calls requestDetail. A valid
 * paper is shown through the adapter and, in state 1, starts an ExamCountdownTimer whose end
 * submits automatically. After a successful submission the screen finishes, and onDestroy stores a
 * new history record of the chosen answers.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.RHttpCallBack;
import com.pelvolin.lighthouse.data.db.DbManager;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistoryDao;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamSubmitReply;
import com.pelvolin.lighthouse.education.adapter.ExamSubjectAdapter;
import com.pelvolin.lighthouse.education.api.ApiRequests;
import com.pelvolin.lighthouse.user.session.UserSession;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 考试答题页面
 */
public class DYJYExamDetailActivity extends BaseActivity {
    ZRecyclerView       recyclerView;
    ExamDetailReply     examDetail;
    CountDownTimer      countDownTimer;
    ExamHistory examHistory;
    /**
     * Slot 0 holds the paper request and slot 1 the submission; both are cancelled in onDestroy.
     */
    private String[] requests = new String[2];
    private TextView commitButton;
    private TextView countTimeView;
    private ExamSubjectAdapter adapter;
    long startTime;
    /**
     * Updated on every tick so that saveHistoryRecord can store how much exam time was left.
     */
    private long remainingMillis;
    boolean submitted;
    private int userRelVersion;
    int         state = 0;//考试状态 1 进行中 2 已交卷 3 已过期
    private long        id    = -1;

    /**
     * Deletes the history row found by queryHistory and does nothing when none was found.
     */
    public void saveHistory() {
        if (examHistory != null) {
            DbManager.getInstance().delete(examHistory);
        }
    }

    public ExamHistory queryHistory() {
        ExamHistory examHistory = null;
        // Matches on both the exam id and the current user id; any exception is printed and, like
        // an empty result, yields null.
        try {
            QueryBuilder<ExamHistory> query = DbManager.getInstance().queryBuilder(ExamHistory.class);
            query.where(ExamHistoryDao.Properties.id.a(id), new WhereCondition[0]);
            query.where(ExamHistoryDao.Properties.userId.a(UserSession.getUserId()), new WhereCondition[0]);
            query.a(1);
            List<ExamHistory> objs = DbManager.getInstance().list(query);
            if (objs.size() > 0) { examHistory = objs.get(0); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return examHistory;
    }

    @SuppressLint("HandlerLeak")
    class ExamCountdownTimer extends CountDownTimer {
        ExamCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countTimeView.setText("00:00");
            // submitAnswers ignores this call unless the paper is loaded and the state is 1.
            submitAnswers();//考试结束回调
            ToastUtil.toastLong("考试结束");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // E.g. 125000 ms left gives minute 2 and second 5, shown as "02:05"; minutes are not
            // capped, so 100 minutes shows as "100:00".
            long minute = millisUntilFinished / (1000 * 60);
            long second = (millisUntilFinished / 1000) % 60;
            String text = String.format(Locale.CHINA, "%1$02d:%2$02d", minute, second);
            countTimeView.setText(text);
            remainingMillis = millisUntilFinished;
        }
    }

    private void initViews() {
        recyclerView = getView(R.id.zrecyclerview);
        commitButton = getView(R.id.tv_commit_answer);
        countTimeView = getView(R.id.tv_count_time);
        recyclerView.setIsProceeConflict(true);
        recyclerView.b(false);
        if (state == 1) {
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitAnswers();//点击提交回调
                }
            });
        } else if (state == 2) {
            commitButton.setText("已交卷");
            countTimeView.setText("00:00");
        } else if (state == 3) {
            commitButton.setText("已过期");
            countTimeView.setText("00:00");
        }
        requestDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_answer_system);
        setToolbarTitle("我的考试");
        Bundle bundle = extras;
        id = bundle.getLong("id");
        state = bundle.getInt("stateFlag");
        userRelVersion = bundle.getInt("versionUnifiedUserRel");
        if (id == -1) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        initHistory();
        initViews();
    }

    private void initHistory() {
        examHistory = queryHistory();
        // Only an in-progress exam keeps its stored history; for a submitted or expired exam it is
        // deleted right away.
        if (state != 1) { saveHistory(); }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            // The timer is stopped first so its onFinish cannot start a submission while the
            // screen is torn down.
            countDownTimer.cancel();
        }
        RequestCanceller.cancel(requests);
        // Saves only after a successful submission; collectOptionIds needs the adapter, which
        // exists because a submission requires a loaded paper and showSubjects creates the adapter
        // when one arrives.
        if (submitted) {
            saveHistoryRecord();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /*
     * 获取试卷
     */
    public void requestDetail() {
        requests[0] = ApiRequests.requestExamDetail(id, userRelVersion, new RHttpCallBack<ExamDetailReply>(ExamDetailReply.class, activity, "正在加载……") {
            @Override
            public void callBack(ExamDetailReply data, String arg) {
                if (isFinishing() || data == null) { return; }
                if (data.validate()) {
                    examDetail = data;
                    // The moment the paper arrives counts as the exam start; it is later stored in
                    // the history and sent as the submit time.
                    startTime = System.currentTimeMillis();
                    showSubjects(data.subject);
                    if (state == 1) {
                        // examLength is in minutes, e.g. 90 gives 90 * 60 * 1000 = 5400000 ms,
                        // ticking once per second.
                        countDownTimer = new ExamCountdownTimer(data.examLength * 60 * 1000, 1000);
                        countDownTimer.start();
                    }
                } else {
                    ToastUtil.toastShort(data.msg);
                    finish();
                }
            }
        });
    }

    /**
     * 显示考试试题
     */
    public void showSubjects(List<ExamDetailReply.SubjectBean> subjects) {
        if (adapter == null) {
            // The adapter is built with the exam state, and later calls append subjects to it.
            adapter = new ExamSubjectAdapter(state);
            recyclerView.setAdapter(adapter);
        }
        adapter.addData(subjects);
    }


    public boolean saveHistoryRecord() {
        ExamHistory his = new ExamHistory();
        his.setId(id);
        his.setUserId(UserSession.getUserId());
        his.setStartTime(startTime);
        his.setRemainingTime(remainingMillis);
        // Answers are stored as a JSON list holding each subject's optionIds, in adapter order.
        his.setAnswerJson(GsonUtil.beanToString(collectOptionIds()));
        return DbManager.getInstance().insert(his);
    }

    private ArrayList<String> collectOptionIds() {
        ArrayList<String> answerList = new ArrayList<>();
        for (ExamDetailReply.SubjectBean subject : adapter.getData()) {
            answerList.add(subject.optionIds);
        }
        return answerList;
    }

    /**
     * 提交试卷
     */
    public void submitAnswers() {
        if (examDetail == null || state != 1) { return; }
        // The pattern appends a literal Z, and the value formatted is the start time, not the
        // moment of submission.
        String submitTime = DateUtil.format(startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        requests[1] = ApiRequests.submitExam(examDetail, submitTime, new RHttpCallBack<ExamSubmitReply>(ExamSubmitReply.class, activity, "正在提交……") {
            @Override
            public void callBack(ExamSubmitReply data, String arg) {
                if (isFinishing() || data == null) { return; }
                if (data.validate()) {
                    ToastUtil.toastLong("交卷成功！");
                    // Setting submitted makes onDestroy write the history record once finish has
                    // run.
                    submitted = true;
                    finish();
                } else {
                    ToastUtil.toastShort(data.msg);
                }
            }
        });
    }
}
