/*
 * Shows one exam's questions with a countdown, keeps unfinished answers in the local database and
 * submits the answers for scoring. onCreate reads the exam id and state from the extras, and
 * initView wires the submit button for that state before calling loadDetail. The detail callback
 * fills the list and, while the exam is in progress, restores the saved row for this exam and user
 * (start time, remaining time, chosen options) or starts a fresh timer. ExamCountDownTimer writes
 * remainTime on every tick, and onDestroy turns startTime, remainTime and the current choices into
 * a history row whenever needSave is set. A successful submit clears needSave and deletes that row
 * before showing the scores.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.ClassApi;
import com.pelvolin.lighthouse.biz.UserManager;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.dyjy.adapter.ExamSubjectAdapter;
import com.pelvolin.lighthouse.db.DbHelper;
import com.pelvolin.lighthouse.db.entity.DYJYExamHistory;
import com.pelvolin.lighthouse.db.entity.DYJYExamHistoryDao;
import com.pelvolin.lighthouse.http.apps.dyjy.ExamDetailReply;
import com.pelvolin.lighthouse.http.apps.dyjy.ExamSubmitReply;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 在线考试详情界面
 */
public class DYJYExamDetailActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private ExamSubjectAdapter adapter;
    private TextView countTimeView;
    private TextView commitView;
    private CountDownTimer timer;
    /**
     * Slot 0 holds the detail request and slot 1 the submit request; onDestroy passes both to
     * RequestCanceller.cancel.
     */
    private String[] requests = new String[2];

    private long  examId     = -1;
    /**
     * Milliseconds left as last reported by onTick; saveHistory stores it so a reopened exam
     * resumes from here.
     */
    private long  remainTime;
    /**
     * Epoch millis when the exam first began; it is kept from the history row on resume, so the
     * submitted start time never moves.
     */
    private long  startTime;
    private int   stateFlag  = 0;   //0: 正在考试；1：已交卷；2：已过期

    /**
     * Stays null until the detail request succeeds, and submitExam does nothing while it is null.
     */
    private ExamDetailReply examDetail;

    /**
     * Only true after a successful detail load in state 0, and cleared again after a successful
     * submit.
     */
    private boolean needSave;       //是否需要保存数据
    /**
     * Row found by queryHistory; deleteHistory removes only this loaded row.
     */
    private DYJYExamHistory historyEntity;

    private void initView() {
        recyclerView = (ZRecyclerView) findView(R.id.zrecyclerview);
        commitView = (TextView) findView(R.id.tv_commit_answer);
        countTimeView = (TextView) findView(R.id.tv_count_time);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setLoadMoreEnabled(false);

        loadDetail();

        // The submit listener exists only in state 0; the other states just label the button and
        // show a zero clock.
        if (stateFlag == 0) {
            commitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZAlert.instance(context)
                            .setMessage("确定要交卷么?")
                            .setSubmitListener(new ZDialog.OnSubmitListener() {
                                @Override
                                public boolean onSubmit() {
                                    submitExam();
                                    return true;
                                }
                            })
                            .show();

                }
            });
        } else if (stateFlag == 1) {
            commitView.setText("已交卷");
            countTimeView.setText("00:00");
        } else if (stateFlag == 2) {
            commitView.setText("已过期");
            countTimeView.setText("00:00");
        }
    }

    /**
     * One entry per subject in adapter order, each subject's optionIds string as it stands;
     * loadDetail restores them by the same index, so the order must match examinationList.
     */
    private ArrayList<String> getSelectedOptionIds() {
        ArrayList<String> opts = new ArrayList<>();

        for (ExamDetailReply.SubjectBean bean : adapter.getData()) {
            opts.add(bean.optionIds);
        }

        return opts;
    }

    /**
     * The adapter is built once with the stateFlag current at the first call; later calls only
     * replace its data.
     */
    public void showSubjects(List<ExamDetailReply.SubjectBean> infos) {
        if (adapter == null) {
            adapter = new ExamSubjectAdapter(stateFlag);
            recyclerView.setAdapter(adapter);
        }
        adapter.setData(infos);
    }

    //获得考试详情
    public void loadDetail() {
        // Slot 0 keeps this request's handle so onDestroy can cancel it.
        requests[0] = ClassApi.getExamDetail(examId, new HttpResponseCallback<ExamDetailReply>(ExamDetailReply.class) {
            @Override
            public void onSuccess(Response response, ExamDetailReply data) {
                examDetail = data;
                showSubjects(examDetail.examinationList);

                historyEntity = queryHistory();
                if (stateFlag == 0) {       //正在考试
                    if (historyEntity != null) {    //有上一次的考试答案 恢复选项
                        startTime = historyEntity.startTime;
                        // A resumed exam counts down from the saved remaining time, not the full
                        // length.
                        timer = new ExamCountDownTimer(historyEntity.remainTime, 1000);
                        String[] optionArr = (String[]) GsonUtil.stringToBean(historyEntity.optionIds, String[].class);
                        List<String> optionIds = optionArr == null ? null : Arrays.asList(optionArr);
                        // Saved answers are copied by index only when the counts match: 20 saved
                        // entries and 20 questions restore all 20, while 19 against 20 deletes the
                        // row instead.
                        if (examDetail.examinationList != null && optionIds != null && examDetail.examinationList.size() == optionIds.size()) {
                            for (int i = 0; i < examDetail.examinationList.size(); i++) {
                                examDetail.examinationList.get(i).optionIds = optionIds.get(i);
                            }
                        } else {//题目数量对不上了 删除
                            deleteHistory();
                        }
                    } else {
                        // examLength is in minutes and becomes milliseconds, e.g. 45 gives 45 × 60
                        // × 1000 = 2,700,000 ms; ticks come once per second.
                        timer = new ExamCountDownTimer(data.examLength * 60 * 1000, 1000);
                        startTime = System.currentTimeMillis();
                    }

                    timer.start();
                } else {//其他状态 考试已交卷或者已经过期 删除记录
                    // An exam that was already handed in or has expired keeps no saved answers.
                    deleteHistory();
                }

                //只记录正在考试的历史数据
                needSave = stateFlag == 0 ? true : false;
            }

            @Override
            public void onFailure(int errorCode, String ErrorMsg) {
                super.onFailure(errorCode, ErrorMsg);
                // The cast picks the list overload of showSubjects, so a failed load hands null to
                // the adapter.
                showSubjects((List<ExamDetailReply.SubjectBean>)null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void submitExam() {
        // Does nothing until the detail is loaded, and does nothing once the exam is handed in or
        // expired.
        if (examDetail == null || stateFlag > 0) {
            return;
        }

        // The start time is formatted with a literal 'T' between date and time and a literal 'Z'
        // at the end.
        String timeStr = DateUtil.format(startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        requests[1] = ClassApi.submitExam(examDetail, timeStr, new HttpResponseCallback<ExamSubmitReply>(ExamSubmitReply.class, context, "正在提交……") {
            @Override
            public void onSuccess(Response response, ExamSubmitReply data) {
                // needSave is cleared first so that onDestroy does not write the submitted answers
                // back to the database.
                needSave = false;
                deleteHistory();

                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                // A passFlag of "0" reads as failed; any other value, null included, reads as
                // passed.
                String result = "0".equals(data.passFlag) ? "未通过考试" : "已通过考试";
                String msg1 = "单选：" + data.radioScore + "分";
                String msg2 = "多选：" + data.checkBoxScore + "分";
                String msg3 = "判断：" + data.judgeScore + "分";
                String resultback = result + "\n" + msg1 + "\n" + msg2 + "\n" + msg3;
                // The dialog cannot be cancelled, so confirming it is the only way on, and that
                // closes the screen.
                ZAlert.instance(context)
                        .setCanCancel(false)
                        .setMessage(resultback)
                        .setSubmitListener(new ZDialog.OnSubmitListener() {
                            @Override
                            public boolean onSubmit() {
                                context.finish();
                                return true;
                            }
                        })
                        .show();

            }
        });
    }

    //保存答案
    public boolean saveHistory() {
        // The row's id is the exam id and its user is the current username, which is the pair
        // queryHistory later filters on; options are stored as a JSON array in adapter order.
        DYJYExamHistory e = new DYJYExamHistory();
        e.setId(examId);
        e.setUserId(UserManager.getInstance().username);
        e.setStartTime(startTime);
        e.setRemainTime(remainTime);
        e.setOptionIds(GsonUtil.beanToString(getSelectedOptionIds()));
        return DbHelper.getSession().save(e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_answer_system);

        setTitleText("我的考试");

        examId = extras.getLong("id");
        stateFlag = extras.getInt("stateFlag");

        // An id of -1 closes the screen straight away, so no view is set up and no request is
        // sent.
        if (examId == -1) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            initView();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the timer first means remainTime keeps the last tick's value, which saveHistory
        // then stores.
        if (timer != null) {
            timer.cancel();
        }

        // Both slots are passed, including one that stays null when no submit was ever sent.
        RequestCanceller.cancel(requests);

        if (needSave) {//是否保存做题历史
            saveHistory();
        }

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 查询上次考试的历史记录
     */
    public DYJYExamHistory queryHistory() {
        DYJYExamHistory h = null;
        try {
            QueryBuilder qb = DbHelper.getSession().queryBuilder(DYJYExamHistory.class);
            qb.where(DYJYExamHistoryDao.Properties.Id.eq(examId));
            qb.where(DYJYExamHistoryDao.Properties.UserId.eq(UserManager.getInstance().username));
            qb.limit(1);

            // At most one row, matched on both exam id and username; any exception is printed and
            // null comes back, which the caller treats as "no history".
            List<DYJYExamHistory> list = DbHelper.getSession().query(qb);
            h = list.size() > 0 ? list.get(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return h;
    }

    /**
     * 删除上次考试的记录
     */
    public void deleteHistory() {
        // With no loaded row (null) nothing is deleted.
        if (historyEntity != null) {
            DbHelper.getSession().delete(historyEntity);
        }
    }

    /**
     * 考试时间倒计时
     */
    @SuppressLint("HandlerLeak")
    class ExamCountDownTimer extends CountDownTimer {
        ExamCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countTimeView.setText("00:00");
            ToastUtil.toastLong("考试结束");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Minutes are not capped at 59: 125,000 ms gives 2 and 5, shown as "02:05", and 90
            // minutes left shows "90:00".
            long min = millisUntilFinished / (1000 * 60);
            long sec = millisUntilFinished / 1000 % 60;

            String text = String.format(Locale.CHINA, "%1$02d:%2$02d", min, sec);
            countTimeView.setText(text);

            remainTime = millisUntilFinished;
        }
    }
}
