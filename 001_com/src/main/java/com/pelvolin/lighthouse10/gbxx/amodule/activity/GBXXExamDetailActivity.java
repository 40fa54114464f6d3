/*
 * Shows an exam's questions. In mode 1 it also runs a countdown, submits the answers, and keeps
 * unfinished answers in a local PageInfo record so a reopened exam can resume. onCreate reads
 * examId and mode, initRecord looks up the saved record for this exam and user, and initRes
 * prepares the views before calling loadExamDetail. On load, a saved record restores the start
 * time, the remaining time and each question's optionIds; without one, a fresh timer of examLength
 * minutes starts. The submitted flag is set once a mode-1 load succeeds and cleared after a
 * successful submit, and it decides whether onDestroy saves the answers.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.model.PageInfo;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamSubmitReply;
import com.greendao.gen.ExamHistoryDao;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.launch.UserSession;
import app.adapter4.ExamQuestionAdapter;
import app.http.RequestHelper;
import db.DatabaseManager;
import api4.GbxxApi;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import query.DaoQueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

public class GBXXExamDetailActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private TextView commitButton;
    private TextView countTimeText;

    /**
     * Set only by a successful load; submitExam does nothing while it is null.
     */
    private ExamDetailReply examDetail;//试题列表
    private ExamQuestionAdapter adapter;

    private CountDownTimer countDownTimer;
    /**
     * Epoch milliseconds when the attempt began. It is restored from the record's offset on resume
     * and formatted into the submit request.
     */
    private long startTime;
    /**
     * Milliseconds left on the countdown, updated on each tick. It is saved as the record's
     * updateTime, so a resumed timer starts from that value.
     */
    private long remainingTime;
    /**
     * True while a mode-1 exam is loaded and not yet submitted successfully. onDestroy saves the
     * answers only while it is true.
     */
    private boolean submitted;
    /**
     * Saved history row for this exam and user, or null. Its fields carry offset = start time,
     * updateTime = remaining milliseconds and url = a JSON list of option ids.
     */
    private PageInfo record;

    /**
     * 网络请求标记, 页面销毁时取消
     */
    private String[] requests = new String[2];
    /**
     * 考试列表的开始模式, 1 考试模式
     */
    private int mode = 0;
    /**
     * 一个传递过来的后台Id, -1 无效状态
     */
    private long examId = -1;

    private void initRes() {
        recyclerView = getView(R.id.zrecyclerview);
        commitButton = getView(R.id.tv_commit_answer);
        countTimeText = getView(R.id.tv_count_time);
        countTimeText.setText("");

        recyclerView.setIsProceeConflict(true);
        recyclerView.K(false);
        // Only mode 1 attaches a listener to the commit button, and its confirm callback calls
        // submitExam. Modes 2 and 3 only change the labels and show a zeroed timer.
        if (mode == 1) { //考试模式
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.zcolin.gui.a_2.e(mActivity)
                            .g("确定要交卷么?")
                            .d(new com.zcolin.gui.c_2.c_3() {
                                @Override
                                public boolean submit() {
                                    submitExam();
                                    return true;
                                }
                            })
                            .show();
                }
            });
        } else if (mode == 2) {
            commitButton.setText("");
            countTimeText.setText("00:00");
        } else if (mode == 3) {
            commitButton.setText("");
            countTimeText.setText("00:00");
        }
        // Called last so the view fields exist before the response callback uses them. initRecord
        // has already set record by this point.
        loadExamDetail();
    }

    /**
     * 展示试题
     */
    public void showSubjects(List<ExamDetailReply.SubjectBean> datas) {
        if (adapter == null) {
            adapter = new ExamQuestionAdapter(mode);
            recyclerView.setAdapter(adapter);
        }
        adapter.setDatas(datas);
    }

    /**
     * 收集答案
     */
    private ArrayList<String> collectOptionIds() {
        // Builds one entry per question in adapter order. Resume maps the entries back by index,
        // so the order matters. It needs the adapter, which exists whenever submitted is true
        // because a successful load has called showSubjects.
        ArrayList<String> options = new ArrayList<>();
        List<ExamDetailReply.SubjectBean> subjects = adapter.getDatas();
        for (ExamDetailReply.SubjectBean subject : subjects) {
            options.add(subject.optionIds);
        }
        return options;
    }

    /**
     * 初始化查询一下是否有历史答题记录
     */
    private void initRecord() {
        // Outside mode 1 the saved row is deleted, but record still refers to it. The load
        // callback reads record only in mode 1.
        record = queryRecord();
        if (mode != 1) { //不是考试模式就删历史记录
            deleteRecord();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dyjy_answer_system);
        setToolbarTitle("");

        examId = mBundle.getLong("");
        mode = mBundle.getInt("stateFlag");

        // An id of -1 ends the screen before any record lookup or request.
        if (examId == -1) {
            ToastUtil.toastShort("");
            finish();
            return;
        }
        initRecord();
        initRes();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so that onTick and onFinish cannot fire, and so cannot call
        // submitExam, after teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        RequestHelper.cancelRequests(requests);
        if (submitted) { //考试未交卷, 保存答题记录
            saveRecord();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * 加载试题详情
     */
    public void loadExamDetail() {
        requests[0] = GbxxApi.requestExamDetail(examId, new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, ExamDetailReply examDetailReply) {
                examDetail = examDetailReply;
                showSubjects(examDetailReply.examinationList);

                if (mode == 1) {
                    if (record != null) {
                        // Example: a saved url of ["A","B,C"] against two questions restores the
                        // answers index by index. If the server now returns three questions, the
                        // sizes differ, the record is deleted and the questions start blank. The
                        // timer still uses the saved remaining time because it was created before
                        // the check.
                        startTime = record.offset;
                        countDownTimer = new ExamCountDownTimer(record.updateTime, 1000);
                        List<String> options = GsonUtil.stringToList(record.url, String.class);
                        if (examDetailReply.examinationList == null || options == null || examDetailReply.examinationList.size() != options.size()) {
                            deleteRecord();
                        } else {
                            for (int i = 0; i < examDetailReply.examinationList.size(); i++) {
                                examDetailReply.examinationList.get(i).optionIds = options.get(i);
                            }
                        }
                    } else {
                        // examLength is in minutes. For example, 30 gives 30 * 60 * 1000 =
                        // 1,800,000 ms.
                        countDownTimer = new ExamCountDownTimer(examDetail.examLength * 60 * 1000, 1000);
                        startTime = System.currentTimeMillis();
                    }
                    countDownTimer.start();
                }
                // Left false on error, so onDestroy saves nothing when the load failed.
                submitted = (mode == 1);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Creates the adapter with a null list, so the screen still gets an adapter after
                // a failed load.
                showSubjects(null);
            }
        });
    }

    /**
     * 删除试题答题历史
     */
    public void deleteRecord() {
        if (record != null) {
            DatabaseManager.getSessionHolder().delete(record);
        }
    }

    /**
     * 查询答题历史
     */
    public PageInfo queryRecord() {
        try {
            // Filters on examId and the current user id, and takes at most one row.
            DaoQueryBuilder builder = DatabaseManager.getSessionHolder().queryBuilder(PageInfo.class);
            builder.where(ExamHistoryDao.Properties.Id.eq(examId));
            builder.where(ExamHistoryDao.Properties.UserId.eq(UserSession.getUserId()));
            builder.limit(1);
            List list = DatabaseManager.getSessionHolder().list(builder);
            return list.size() > 0 ? (PageInfo) list.get(0) : null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存答题历史
     */
    public boolean saveRecord() {
        // The mapping here must match the restore in loadExamDetail. Size holds the exam id and
        // title the user id, while offset, updateTime and url carry start time, remaining time and
        // the JSON answers. onDestroy ignores the returned boolean.
        PageInfo saverecord = new PageInfo();
        saverecord.setSize(examId); //考试详情id
        saverecord.setTitle(UserSession.getUserId()); //用户id
        saverecord.setOffset(startTime);
        saverecord.setUpdateTime(remainingTime);
        saverecord.setUrl(GsonUtil.beanToString(collectOptionIds()));
        return DatabaseManager.getSessionHolder().insertOrReplace(saverecord);
    }


    @SuppressLint("HandlerLeak")
    class ExamCountDownTimer extends CountDownTimer {
        ExamCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 125,000 ms gives minute 125000 / 60000 = 2 and second 125 % 60 = 5.
            long minute = millisUntilFinished / (1000 * 60);
            long second = millisUntilFinished / 1000 % 60;
            String time = String.format(Locale.CHINA, "", minute, second);
            countTimeText.setText(time);
            remainingTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            countTimeText.setText("00:00");
            // The exam is submitted automatically when time runs out. This timer exists only in
            // mode 1 after examDetail is set, so the submitExam guard passes.
            submitExam();
            ToastUtil.toastLong("");
        }
    }


    public void submitExam() {
        // Runs only in mode 1 with loaded details, so a press in any other state is ignored.
        if (examDetail != null && mode == 1) {
            String startdate = DateUtil.format(startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'");
            requests[1] = GbxxApi.submitExam(examDetail, startdate, new ZResponse<ExamSubmitReply>(ExamSubmitReply.class, mActivity, "正在提交……") {
                @Override
                public void onSuccess(Response response, ExamSubmitReply examReult) {
                    mActivity.setResult(Activity.RESULT_OK);
                    // submitted is cleared before the row is deleted so onDestroy does not save
                    // the answers again. The timer is stopped so onFinish cannot submit a second
                    // time.
                    submitted = false;
                    deleteRecord();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    String passFlag = "0".equals(examReult.passFlag) ? "" : "";
                    String raduoScore = "" + examReult.radioScore + "";
                    String checkBoxScore = "" + examReult.checkBoxScore + "";
                    String judgeScore = "" + examReult.judgeScore + "";
                    String scoreMsg = passFlag + "\n" + raduoScore + "\n" + checkBoxScore + "\n" + judgeScore;
                    // The result dialog cannot be cancelled, and its confirm callback finishes the
                    // activity.
                    com.zcolin.gui.a_2.e(mActivity)
                            .setIsCancelAble(false)
                            .g(scoreMsg)
                            .d(new com.zcolin.gui.c_2.c_3() {
                                @Override
                                public boolean submit() {
                                    mActivity.finish();
                                    return true;
                                }
                            })
                            .show();
                }

                // On failure submitted stays true, so leaving the screen still saves the answers
                // for a later attempt.
                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });
        }
    }
}
