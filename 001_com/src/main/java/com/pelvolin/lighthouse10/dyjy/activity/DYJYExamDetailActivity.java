/*
 * Shows one exam's questions. While the exam is in progress (examState 1), it runs a countdown and
 * caches the answers in the local database so a later visit can resume. onCreate reads the id,
 * state and version from the bundle, looks up a cached record for this exam and user, and then
 * requests the exam detail. When the detail arrives, an in-progress exam either resumes its start
 * time, remaining time and answers from the cache, or starts a fresh timer of examLength minutes.
 * Submitting, either after confirming the dialog or when the timer runs out, sends the answers
 * with the start time, clears the cache, stops the timer and shows the scores. If answers are
 * still unsaved, onDestroy writes them back.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import api.StudyApi;

import app.zallevio.adapter.ChoiceSubjectAdapter;
import app.http.RequestHelper;
import app.launch.UserSession;
import app.model.PageInfo;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamSubmitReply;
import com.greendao.gen.ExamHistoryDao;
import com.zcolin.gui.a_2;
import com.zcolin.gui.c_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import dao.DaoQueryBuilder;

import db.DatabaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

/*
 * 考试详细信息页
 */
public class DYJYExamDetailActivity extends BaseActivity {
    private long                    examId         = -1;   //此考试ID
    private int                     examState      = 0;    //考试状态 1进行中 2答卷已提交 3已过期
    /**
     * Slot 0 holds the detail request and slot 1 the submit request; onDestroy cancels both.
     */
    private String[]                requestHandles = new String[2];
    private ZRecyclerView           recyclerView;
    private TextView                commitButton;
    private TextView                countTimeView;
    private CountDownTimer          countDownTimer;  //考试结束定时器
    private ExamDetailReply         examDetail;      //考试信息
    private boolean                 hasUnsavedAnswers;   //是否有未保存答案
    private long                    startTime;       //考试开始时间
    private long                    remainingTime;   //考试剩余时间
    private PageInfo                examRecord;      //缓存的考试记录
    private ChoiceSubjectAdapter    adapter;
    private int                     userRelVersion;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_answer_system);
        setToolbarTitle("我的考试");

        // -1 marks a missing id. A missing stateFlag becomes 0, which matches none of the states 1
        // to 3, so the button gets neither a listener nor a label.
        examId = mBundle.getLong("id", -1);
        examState = mBundle.getInt("stateFlag");
        userRelVersion = mBundle.getInt("versionUnifiedUserRel");
        if (examId == -1) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        // Runs before the detail request so the cached record is ready when the reply arrives.
        restoreRecord();
        initRes();
    }

    @Override public void onDestroy() {
        // The timer is cancelled first so it cannot tick or auto-submit during teardown. The save
        // happens last, using the remainingTime from the final tick.
        if (countDownTimer != null) countDownTimer.cancel();
        RequestHelper.cancelRequests(requestHandles);
        if (hasUnsavedAnswers) saveRecord();
        super.onDestroy();
    }

    @Override public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * 删除考试缓存内容
     */
    public void deleteRecord() {
        // Deletes the record read at startup, if there was one. The field is not cleared
        // afterwards.
        if (examRecord != null) {
            DatabaseManager.getSessionHolder().delete(examRecord);
        }
    }

    /**
     * 查询缓存的考试记录
     *
     * @return 缓存的考试记录，没有时为null
     */
    public PageInfo queryRecord() {
        // Any query failure is logged and treated as no cached record.
        try {
            DaoQueryBuilder<PageInfo> queryBuilder = DatabaseManager.getSessionHolder().queryBuilder(PageInfo.class);
            queryBuilder.where(ExamHistoryDao.Properties.id.eq(examId));
            queryBuilder.where(ExamHistoryDao.Properties.userId.eq(UserSession.getUserId()));
            queryBuilder.limit(1);

            List<PageInfo> courseBeens = DatabaseManager.getSessionHolder().list(queryBuilder);
            if (courseBeens.size() > 0) {
                return courseBeens.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存此考试信息到数据库
     */
    public boolean saveRecord() {
        // Each save builds a new entity: size holds the exam id, title the user id, offset the
        // start time, updateTime the remaining milliseconds and url a JSON list of answers. It
        // needs the adapter, which exists by the time hasUnsavedAnswers can be true.
        PageInfo entity = new PageInfo();
        entity.setSize(examId);
        entity.setTitle(UserSession.getUserId());
        entity.setOffset(startTime);
        entity.setUpdateTime(remainingTime);
        entity.setUrl(GsonUtil.beanToString(collectOptionIds()));

        return DatabaseManager.getSessionHolder().save(entity);
    }

    private void initRes() {
        recyclerView = getView(R.id.zrecyclerview);
        commitButton = getView(R.id.tv_commit_answer);
        countTimeView = getView(R.id.tv_count_time);

        recyclerView.setIsProceeConflict(true);
        recyclerView.K(false);

        // Only an exam in progress can be submitted. Submitted or expired exams show their label
        // and 00:00, and every state still loads the questions.
        if (examState == 1) {
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    a_2.e(mActivity)
                            .g("确定要交卷么?")
                            .d(new c_2.c_3() {
                                @Override public boolean submit() {
                                    submitExam();
                                    return true;
                                }
                            }).show();
                }
            });
        } else if (examState == 2) {
            commitButton.setText("已交卷");
            countTimeView.setText("00:00");
        } else if (examState == 3) {
            commitButton.setText("已过期");
            countTimeView.setText("00:00");
        }
        loadExamDetail();
    }

    public void showSubjects(List<ExamDetailReply.SubjectBean> subjects) {
        if (adapter == null) {
            // The adapter is created once with the exam state, and later calls only replace its
            // data.
            adapter = new ChoiceSubjectAdapter(examState);
            recyclerView.setAdapter(adapter);
        }
        adapter.setDatas(subjects);
    }

    public void loadExamDetail() {
        requestHandles[0] = StudyApi.getExamDetail(examId,userRelVersion,
                new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity, "加载中...") {
                    @Override public void onSuccess(Response response, ExamDetailReply reply) {
                        try {
                            // A true tranFlag counts as a failure: its message is shown, nothing
                            // is stored and no timer starts.
                            if (reply.tranFlag) {
                                ToastUtil.toastShort(reply.message);
                                return;
                            }
                            examDetail = reply;
                            showSubjects(reply.examinationList);
                            if (examState == 1) {
                                if (examRecord != null) { //此考试已经存在离线，则在做相应的处理
                                    startTime = examRecord.offset;  //恢复考试开始时间，剩余时间从上一次保存的时间开始算起
                                    // Resumes from the saved remaining milliseconds; for example,
                                    // 754000 first shows 12:34.
                                    countDownTimer = new ExamCountDownTimer(examRecord.updateTime, 1000);
                                    //还原作答答案
                                    final List<String> optionIds = GsonUtil.stringToList(examRecord.url, String.class);
                                    List<ExamDetailReply.SubjectBean> datas = reply.examinationList;

                                    // Cached answers are applied by index only when the counts
                                    // match. Otherwise the cache is deleted, but the timer still
                                    // resumes from it.
                                    if (datas == null || optionIds == null || datas.size() != optionIds.size()) {
                                        deleteRecord();//原来本地列表和详情数据不匹配，把本地删除
                                    } else {
                                        for (int i = 0; i < reply.examinationList.size(); i++) {
                                            reply.examinationList.get(i).optionIds = optionIds.get(i);
                                        }
                                    }
                                } else { //此考试在离线之中不存在
                                    // examLength is in minutes, so 45 gives 2,700,000 ms. The
                                    // start time is taken now, so the submitted start time
                                    // reflects this first visit.
                                    countDownTimer = new ExamCountDownTimer(reply.examLength * 60 * 1000, 1000);
                                    startTime = System.currentTimeMillis();
                                }
                                countDownTimer.start();
                            }
                            // Only an exam in progress is marked, so onDestroy caches answers only
                            // in that case.
                            hasUnsavedAnswers = examState == 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // On failure an empty list is shown, and no timer starts.
                        showSubjects(null);
                    }

                    @Override public void onFinished() {
                        super.onFinished();
                        recyclerView.W();
                    }
                });
    }

    /**
     * 交卷
     */
    public void submitExam() {
        // Without the loaded detail there is nothing to send, and only an exam in progress may be
        // submitted.
        if (examDetail == null || examState != 1) { //必须是进行中的考试才能提交
            return;
        }
        // The start time is sent in a pattern with literal T and Z separators.
        String startTimeStr = DateUtil.formatTime(startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        requestHandles[1] = StudyApi.submitExam(examDetail, startTimeStr, new ZResponse<ExamSubmitReply>(ExamSubmitReply.class, mActivity, "正在提交……") {
            @Override public void onSuccess(Response response, ExamSubmitReply reply) {
                try {
                    mActivity.setResult(Activity.RESULT_OK);
                    // Clearing the flag and deleting the cache keeps onDestroy from writing back
                    // answers that were already submitted.
                    hasUnsavedAnswers = false;
                    deleteRecord();
                    if (countDownTimer != null) {
                        // Cancelling the timer keeps onFinish from submitting a second time.
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    if (!reply.tranFlag) {
                        // passFlag "0" means failed, and any other value is shown as passed; the
                        // dialog also lists the single-choice, multiple-choice and true/false
                        // scores.
                        String examinationState = "0".equals(reply.passFlag) ? "未通过考试" : "已通过考试";
                        String choiceScore = "单选：" + reply.radioScore + "分";
                        String multipleChoiceScore = "多选：" + reply.checkBoxScore + "分";
                        String trueFalseScore = "判断：" + reply.judgeScore + "分";
                        String content = examinationState + "\n" + choiceScore + "\n" + multipleChoiceScore + "\n" + trueFalseScore;

                        // The result dialog cannot be dismissed; confirming it closes the screen.
                        a_2.e(mActivity).setIsCancelAble(false).g(content)
                                .d(new c_2.c_3() {
                                    @Override public boolean submit() {
                                        mActivity.finish();
                                        return true;
                                    }
                                }).show();
                    } else {
                        ToastUtil.toastShort(reply.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 收集各题答案
     */
    private ArrayList<String> collectOptionIds() {
        // One entry per question, in adapter order. Restoring depends on this order, because it
        // maps the entries back by index.
        ArrayList<String> answerIdList = new ArrayList<>();
        List<ExamDetailReply.SubjectBean> subjects = adapter.getDatas();
        for (ExamDetailReply.SubjectBean subject : subjects) {
            answerIdList.add(subject.optionIds);
        }
        return answerIdList;
    }

    /**
     * 恢复考试记录
     */
    private void restoreRecord() {
        examRecord = queryRecord();
        // A record is cached only while the exam is in progress, so one left from an earlier
        // attempt is deleted once the exam has moved on.
        if (examState != 1) deleteRecord();
    }

    @SuppressLint("HandlerLeak")
    class ExamCountDownTimer extends CountDownTimer {

        ExamCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When time runs out, the display reads 00:00 and the answers are submitted automatically.
         */
        @Override public void onFinish() {
            countTimeView.setText("00:00");
            submitExam();
            ToastUtil.toastLong("考试结束");
        }

        @Override public void onTick(long millisUntilFinished) {
            // Minutes are not capped at 59; for example, 754000 ms gives 12:34, and 5400000 gives
            // 90:00.
            long minuteTime = millisUntilFinished / (1000 * 60);
            long secondTime = (millisUntilFinished / 1000) % 60;

            String time = String.format(Locale.CHINA, "%1$02d:%2$02d", minuteTime, secondTime);
            countTimeView.setText(time);
            // Saved every second so that onDestroy can cache how much time is left.
            remainingTime = millisUntilFinished;
        }
    }
}
