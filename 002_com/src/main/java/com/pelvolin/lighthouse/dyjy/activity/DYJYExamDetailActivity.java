/*
 * Runs one exam screen. It reads an exam id, a state flag and a version value from the launch
 * bundle, loads the exam's questions from the server into a recycler list, and, for an exam in
 * progress (state 1), runs a countdown and lets the user hand in. A local answer record keyed by
 * exam id and user name lets an in-progress exam resume with its start time, remaining time and
 * chosen options. That record is deleted for other states, on a question-count mismatch, or after
 * a successful submit, and written again in onDestroy while saving is enabled. Submitting happens
 * on user confirmation or when the timer runs out, and the score breakdown is shown in a dialog
 * that closes the screen.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYExamDetailAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamSubmitReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistoryDao;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

public class DYJYExamDetailActivity extends BaseActivity {
    private TextView           tvCommitAnswer;  //交卷
    private TextView           tvCountTime;     //倒计时
    private CountDownTimer     timer;
    /**
     * Either restored from the saved record or set when a fresh exam starts, and sent, formatted,
     * with the submission.
     */
    private long               startTime;
    /**
     * Last remaining time reported by onTick; it is what gets saved, so a resumed exam continues
     * from the last tick.
     */
    private long               millisUntilFinishedTime;
    /**
     * Slot 0 holds the detail request tag, slot 1 the submit tag; onDestroy cancels both together.
     */
    private String[]           requestTag          = new String[2];
    private int                versionUnifiedUserRel;
    private int                stateFlag           = 0;//0只显示，不能操作。1考试中，可以操作和交卷。2,交卷。3，已过期
    /**
     * True only after the detail loaded in state 1, and cleared by a successful submit.
     */
    private boolean            isSaveExam;//退出时是否保存答题记录
    private long               examId              = -1;
    private ZRecyclerView      zRecyclerView;
    private DYJYExamDetailAdapter mRecyclerViewAdapter;//试卷详情
    private ExamDetailReply    examDetailReply;
    private ExamHistory        examHistory;//当前考试记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_answer_system);
        setToolbarTitle("我的考试");
        examId = mBundle.getLong("id");
        stateFlag = mBundle.getInt("stateFlag");
        versionUnifiedUserRel = mBundle.getInt("versionUnifiedUserRel");
        if (examId == -1) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        // The history must be read before initRes starts the request, because the detail callback
        // uses it to resume.
        loadExamHis();
        initRes();
    }

    private void loadExamHis() {
        examHistory = getExamHistory();
        // Any state other than in progress deletes the stored record, so progress from a submitted
        // or expired exam is not kept.
        if (stateFlag != 1) {
            delExamHistory();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancel the timer first so its onFinish cannot submit from a destroyed screen; the save
        // below then uses the last ticked remaining time.
        if (timer != null) {
            timer.cancel();
        }
        ZHttp.cancelRequest(requestTag);
        if (isSaveExam) {
            saveExamHistory();
        }
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        tvCommitAnswer = (TextView) getView(R.id.tv_commit_answer);
        tvCountTime = (TextView) getView(R.id.tv_count_time);

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setIsRefreshEnabled(false);
        // Only state 1 gets a submit action; the other states just label the button and show a
        // zero clock.
        if (stateFlag == 1) {
            tvCommitAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZAlert.instance(mActivity).setMessage("确定要交卷么?").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            submitExam();
                            return true;
                        }
                    }).show();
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
        // The tag is kept so onDestroy can cancel a request still in flight.
        requestTag[0] = DYJYApiMgr.getExamDetail(examId, versionUnifiedUserRel, new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, ExamDetailReply resObj) {
                try {
                    // A set tranFlag is treated as a server-side failure: its message is shown and
                    // no questions are loaded.
                    if (resObj.tranFlag) {
                        ToastUtil.toastShort(resObj.message);
                    } else {
                        examDetailReply = resObj;
                        setDataToRecyclerView(resObj.examinationList);
                        if (stateFlag == 1) {
                            if (examHistory != null) {
                                startTime = examHistory.startTime;
                                // Resumes the countdown from the saved remaining milliseconds, not
                                // the full exam length.
                                timer = new MyCountDownTimer(examHistory.millisUntilFinishedTime, 1000);
                                List<String> listContent = GsonUtil.stringToList(examHistory.content, String.class);
                                // Saved answers are positional, so they are restored only when the
                                // counts match: with 20 questions and 20 saved entries, entry i
                                // goes to question i. Otherwise the record is deleted and the
                                // questions start blank.
                                if (resObj.examinationList == null || listContent == null || resObj.examinationList.size() != listContent.size()) {
                                    delExamHistory();
                                } else {
                                    for (int i = 0; i < resObj.examinationList.size(); i++) {
                                        resObj.examinationList.get(i).optionIds = listContent.get(i);
                                    }
                                }
                            } else {
                                // The exam length is in minutes, e.g. 30 gives 30*60*1000 =
                                // 1,800,000 ms.
                                timer = new MyCountDownTimer(resObj.examLength * 60 * 1000, 1000);
                                startTime = System.currentTimeMillis();
                            }
                            timer.start();
                        }
                        // Saving on exit is enabled only here, after the questions are in the
                        // adapter, so onDestroy never writes a record before data exists.
                        isSaveExam = stateFlag == 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // Passing null on failure still creates the adapter, leaving an empty list.
                setDataToRecyclerView(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<ExamDetailReply.SubjectBean> list) {
        // The adapter is created once and takes the state flag at that moment.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYExamDetailAdapter(stateFlag);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        mRecyclerViewAdapter.setDatas(list);
    }

    public void submitExam() {
        // Does nothing until the detail has loaded or when the exam is not in progress.
        if (examDetailReply == null || stateFlag != 1) return;
        // The pattern prints literal T and Z characters around the formatted start time.
        String strTime = CalendarUtil.getDateTime(startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        requestTag[1] = DYJYApiMgr.submitExam(examDetailReply, strTime, new ZResponse<ExamSubmitReply>(ExamSubmitReply.class, mActivity, "正在提交……") {
            @Override
            public void onSuccess(Response response, ExamSubmitReply resObj) {
                try {
                    // The caller is told OK as soon as the server answers, even if it returns a
                    // tranFlag message.
                    mActivity.setResult(RESULT_OK);
                    // Stop saving, drop the stored record and cancel the timer so onFinish cannot
                    // submit a second time.
                    isSaveExam = false;
                    delExamHistory();
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (resObj.tranFlag) {
                        ToastUtil.toastShort(resObj.message);
                    } else {
                        String strPass;
                        // Only passFlag "0" means not passed; any other value, including null, is
                        // shown as passed.
                        if ("0".equals(resObj.passFlag)) {
                            strPass = "未通过考试";
                        } else {
                            strPass = "已通过考试";
                        }
                        String radioBoxScore = "单选：" + resObj.radioScore + "分";
                        String checkBoxScore = "多选：" + resObj.checkBoxScore + "分";
                        String judgeScore = "判断：" + resObj.judgeScore + "分";
                        String scoreMessage = strPass + "\n" + radioBoxScore + "\n" + checkBoxScore + "\n" + judgeScore;

                        // The dialog cannot be cancelled, so confirming it, which closes the
                        // screen, is the only way out.
                        ZAlert.instance(mActivity).setIsCancelAble(false).setMessage(scoreMessage).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                mActivity.finish();
                                return true;
                            }
                        }).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Collects each question's optionIds in list order, the same order used to restore them on
     * resume. It relies on the adapter existing, which holds whenever isSaveExam is true.
     */
    private ArrayList<String> getSelectedOptionIds() {
        ArrayList<String> list = new ArrayList<>();
        List<ExamDetailReply.SubjectBean> listData = mRecyclerViewAdapter.getDatas();
        for (ExamDetailReply.SubjectBean subjectBean : listData) {
            list.add(subjectBean.optionIds);
        }
        return list;
    }

    /**
     * The record uses the exam id as its id, and insert-or-replace overwrites any earlier save for
     * that id.
     */
    public boolean saveExamHistory() {
        ExamHistory bean = new ExamHistory();
        bean.setId(examId);
        bean.setUserId(UserMgr.getUserName());
        bean.setStartTime(startTime);
        bean.setMillisUntilFinishedTime(millisUntilFinishedTime);
        String content = GsonUtil.beanToString(getSelectedOptionIds());
        bean.setContent(content);
        return DaoManager.getDaoHelper().insertOrReplaceObject(bean);
    }

    /**
     * Matches both the exam id and the current user name, taking at most one row; any exception is
     * reported as no record.
     */
    public ExamHistory getExamHistory() {
        try {
            QueryBuilder<ExamHistory> queryBuilder = DaoManager.getDaoHelper().getQueryBuilder(ExamHistory.class);
            queryBuilder.where(ExamHistoryDao.Properties.Id.eq(examId));
            queryBuilder.where(ExamHistoryDao.Properties.UserId.eq(UserMgr.getUserName()));
            queryBuilder.limit(1);
            List<ExamHistory> list = DaoManager.getDaoHelper().queryObjects(queryBuilder);
            return list.size() > 0 ? list.get(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Acts only on the record found at start; if none was found, nothing is deleted.
     */
    public void delExamHistory() {
        if (examHistory != null) {
            DaoManager.getDaoHelper().deleteObject(examHistory);
        }
    }

    class MyCountDownTimer extends CountDownTimer {
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For 125000 ms: minute = 2 and second = 125 % 60 = 5, shown as "02:05".
            long minute = millisUntilFinished / 60000;
            long second = millisUntilFinished / 1000 % 60;
            String strTime = String.format(Locale.CHINA, "%1$02d:%2$02d", minute, second);
            tvCountTime.setText(strTime);
            // Kept so saveExamHistory can store how much time was left.
            millisUntilFinishedTime = millisUntilFinished;

        }

        @Override
        public void onFinish() {
            tvCountTime.setText("00:00");
            // Time running out submits automatically; the toast is shown whether or not the submit
            // goes ahead.
            submitExam();
            ToastUtil.toastLong("考试结束");
        }
    }
}
