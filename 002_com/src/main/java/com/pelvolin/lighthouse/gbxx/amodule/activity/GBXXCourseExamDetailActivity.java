/*
 * Shows a course exam's questions in a list, times the attempt with a countdown, and sends the
 * chosen options to the server. onCreate reads the exam id and a state flag from the bundle and
 * loads this user's local draft for the exam. requestExamResources then fetches the questions. In
 * state 1 it puts the saved option ids back on the questions and starts a MyCountDownTimer, using
 * either the draft's remaining time or the exam length. Each tick stores the remaining
 * milliseconds, and onDestroy writes a draft while isSaveExam is set. Submitting, from the button
 * or when time runs out, goes through submitExam and operateExamResult, which show the result or
 * offer a retry.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXExamDetailAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseExamSubmitReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesUpdate;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistoryDao;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class GBXXCourseExamDetailActivity extends BaseActivity {

    private ZRecyclerView zRecyclerView;

    private GBXXExamDetailAdapter mRecyclerViewAdapter;

    /**
     * Holds the tags of the question fetch (index 0) and the submission (index 1), so onDestroy
     * can cancel both.
     */
    private String[] requestTag = new String[2];

    private TextView tvCommitAnswer;
    private TextView tvCountTime;
    private CountDownTimer timer;

    /**
     * Read once in onCreate. Only state 1 turns on the submit button, the timer and draft saving;
     * states 2 and 3 just show a fixed label and 00:00.
     */
    private int stateFlag              = 0;      //1：开始答题； 2：已交卷； 3：考试过期
    private long            examId     = -1;     //考试ID
    private ExamDetailReply examDetailReply;

    /**
     * Set in the fetch's onSuccess, true only in state 1, and cleared after a complete submit
     * reply. onDestroy saves a draft only while it is true.
     */
    private boolean isSaveExam;
    private long    startTime;
    /**
     * Updated on every timer tick and stored in the draft, so a reopened exam resumes from the
     * last tick rather than the full length.
     */
    private long    millisUntilFinishedTime;
    private ExamHistory examHistory;

    /**
     * While the list is empty and mCurrentCount is below mCount, onFinished retries the fetch on
     * its own. With 2 and 1, a failed first load gets one silent retry, and a second failure shows
     * the retry dialog, which resets mCurrentCount to 1.
     */
    private int mCount        = 2;  //请求网络次数
    private int mCurrentCount = 1;  //当前请求次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_answer_system);
        setToolbarTitle("我的考试");

        examId = mBundle.getLong("id");
        stateFlag = mBundle.getInt("stateFlag");

        // Finishing and returning here means initRes never runs, so no request is sent for a
        // missing id.
        if (examId == -1) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        // The draft must be loaded before initRes, because the fetch's success callback reads
        // examHistory to restore answers and time.
        loadExamHis();
        initRes();
    }

    /**
     * 读取历史记录
     */
    private void loadExamHis() {
        examHistory = getExamHistory();
        // Outside state 1 the draft is deleted from the database, but the examHistory field still
        // holds the loaded object.
        if (stateFlag != 1)
            delExamHistory();
    }

    private void cancelTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pending load state of the list when the activity stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // The timer and both requests are cancelled first, so no late callback runs. The draft is
        // then written from millisUntilFinishedTime and the adapter's current option ids.
        cancelTime();
        ZHttp.cancelRequest(requestTag);
        if (isSaveExam)
            saveExamHistory();
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.zrecyclerview);
        tvCommitAnswer = getView(R.id.tv_commit_answer);
        tvCountTime = getView(R.id.tv_count_time);
        tvCountTime.setText("");

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setIsRefreshEnabled(false);

        if (stateFlag == 1) { // 进入答题
            tvCommitAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // submitExam runs only from the OK button of this confirmation, never straight
                    // from the click.
                    ZConfirm.instance(mActivity).setMessage("确认立即交卷？").setOKBtnText("确定").setCancelBtnText("取消")
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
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

    /**
     * 获取考试题目列表
     */
    public void requestExamResources() {
        // The exam id is sent as a string, and the returned tag is kept for cancelling in
        // onDestroy.
        requestTag[0] = GBXXApiMgr.getCourseExamDetail("" + examId, new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, ExamDetailReply resObj) {
                // A null reply empties the list, which lets onFinished decide on an automatic
                // retry.
                if (resObj == null) {
                    setDataToRecyclerView(null);
                    return;
                }
                GBXXCourseExamDetailActivity.this.examDetailReply = resObj;
                setDataToRecyclerView(resObj.examinationList);
                if (stateFlag == 1) {
                    if (examHistory != null) {
                        startTime = examHistory.startTime;
                        // Resumes from the draft's remaining time and keeps the original
                        // startTime. A draft saved with 754000 ms left restarts at 12:34.
                        timer = new MyCountDownTimer(examHistory.millisUntilFinishedTime, 1000);
                        List<String> listContent = GsonUtil.stringToList(examHistory.content, String.class);
                        // Saved answers are matched to questions by position, so they are restored
                        // only when the counts match. Otherwise the draft is deleted, but the
                        // timer still resumes from the draft's time.
                        if (resObj.examinationList == null || listContent == null || resObj.examinationList.size() != listContent.size()) {
                            delExamHistory();
                        } else {
                            // Each question's optionIds is replaced with the saved string at the
                            // same index.
                            for (int i = 0; i < resObj.examinationList.size(); i++)
                                resObj.examinationList.get(i).optionIds = listContent.get(i);
                        }
                    } else {
                        // examLength is taken as minutes. For example, 30 gives 30*60*1000 =
                        // 1800000 ms, counted down in one-second ticks.
                        timer = new MyCountDownTimer(resObj.examLength * 60 * 1000, 1000);
                        startTime = System.currentTimeMillis();
                    }
                    timer.start();
                }
                // Drafts are saved on destroy only in the answering state, and only once the
                // questions have loaded.
                isSaveExam = stateFlag == 1;
            }

            @Override
            public void onError(int code, String error) {
                // The error empties the list. The retry dialog appears only once the automatic
                // retries are used up, and cancelling it finishes the activity.
                setDataToRecyclerView(null);
                if (mCurrentCount >= mCount) {
                    ZConfirm.instance(mActivity).setOKBtnText("重试").setCancelBtnText("取消")
                            .setMessage("手机网络异常，是否重试？")
                            .setIsCancelAble(true).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            mCurrentCount = 1;
                            requestExamResources();
                            return true;
                        }
                    }).addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            finish();
                            return false;
                        }
                    }).show();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Whether to retry automatically depends on whether the adapter holds any
                // questions. The adapter is created by setDataToRecyclerView, which both onSuccess
                // and onError call.
                if (mRecyclerViewAdapter.getDatas() == null || mRecyclerViewAdapter.getDatas().isEmpty()) {
                    if (mCurrentCount < mCount) {
                        mCurrentCount++;
                        requestExamResources();
                    } else {
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                } else {
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * The adapter is created once with the current stateFlag, and later calls only swap its data.
     * The error path passes null.
     */
    public void setDataToRecyclerView(List<ExamDetailReply.SubjectBean> list) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXExamDetailAdapter(stateFlag);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        mRecyclerViewAdapter.setDatas(list);
    }

    /**
     * 提交考试
     */
    public void submitExam() {
        // Stops a submit before the questions have loaded or outside state 1. This also covers the
        // calls from the retry dialog and the timer.
        if (examDetailReply == null || stateFlag != 1) {
            return;
        }
        // The fetched reply object itself is sent back as the submission, after its unifiedId is
        // set to the exam id.
        examDetailReply.unifiedId = examId;
        requestTag[1] = GBXXApiMgr.submitCourseExam(examDetailReply, new ZResponse<CourseExamSubmitReply>(CourseExamSubmitReply.class, mActivity, "正在提交……") {
            @Override
            public void onSuccess(Response response, final CourseExamSubmitReply resObj) {
                // The flag is cleared before deleting, so onDestroy does not write the submitted
                // answers back as a draft. An incomplete reply keeps the draft for the resubmit.
                if (resObj != null && !TextUtils.isEmpty(resObj.passFlag) && !TextUtils.isEmpty(resObj.score)) {
                    isSaveExam = false;
                    delExamHistory();
                }
                operateExamResult(resObj);
            }

            @Override
            public void onError(int code, String error) {
                operateExamResult(null);
            }
        });
    }

    /**
     * 考试结束的提示
     */
    private void operateExamResult(final CourseExamSubmitReply resObj) {
        // A reply counts as complete only if passFlag and score are both non-empty. Anything else,
        // including a network error, offers a retry that calls submitExam again.
        if (resObj == null || TextUtils.isEmpty(resObj.passFlag) || TextUtils.isEmpty(resObj.score)) {
            ZConfirm.instance(mActivity).setOKBtnText("重试").setCancelBtnText("取消")
                    .setMessage("手机网络异常，是否重试？")
                    .setIsCancelAble(true).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    submitExam();
                    return true;
                }
            }).show();
        } else {
            cancelTime();
            // A passFlag of "1" means passed; any other value is reported as not passed.
            String isPass = "1".equals(resObj.passFlag) ? "考试通过！" : "考试不通过！";
            String score = "考试成绩：" + formatScore(resObj.score);
            String message = isPass + score;
            ZAlert.instance(mActivity).setIsCancelAble(false).setMessage(message).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    // On a pass, an event carrying the exam id is posted. The activity then
                    // returns RESULT_OK with Close set to true and finishes.
                    if (resObj != null && "1".equals(resObj.passFlag)) {    //通过考试，通知更新个人档案
                        PersonalArchivesUpdate update = new PersonalArchivesUpdate();
                        update.dataId = "" + examId;
                        EventBus.getDefault().post(update);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("Close", true);
                    mActivity.setResult(RESULT_OK, intent);
                    mActivity.finish();
                    return true;
                }
            }).show();
        }
    }

    /**
     * Turns an empty string or the text "null" into "0". A decimal keeps at most one digit after
     * the point, cut off without rounding: "87.56" gives "87.5" and "90." gives "90".
     */
    private String formatScore(String score) {
        if (TextUtils.isEmpty(score) || "null".equals(score))
            score = "0";
        if (score.contains(".")) {
            if ((score.length() - score.indexOf(".")) > 1)        //小数点后有数字，保留1位
                score = score.substring(0, score.indexOf(".") + 2);
            else
                score = score.substring(0, score.indexOf("."));
        }
        return score;
    }

    /**
     * 获取选中的选项ID
     */
    private ArrayList<String> getSelectedOptionIds() {
        // Adds one entry per question in list order, which is the order the restore loop in
        // requestExamResources relies on.
        ArrayList<String> list = new ArrayList<>();
        List<ExamDetailReply.SubjectBean> listData = mRecyclerViewAdapter.getDatas();
        for (ExamDetailReply.SubjectBean subjectBean : listData)
            list.add(subjectBean.optionIds);
        return list;
    }

    /**
     * 保存考试记录
     *
     * @return 保存结果
     */
    public boolean saveExamHistory() {
        // Each save builds a new record from the exam id and user name, the two fields
        // getExamHistory filters on.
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
     * 考试记录
     *
     * @return 记录
     */
    public ExamHistory getExamHistory() {
        try {
            // Filtering by both exam id and current user name means each user resumes only their
            // own draft. Any query failure is logged and treated as no draft.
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
     * 删除考试记录
     */
    public void delExamHistory() {
        // Deletes only the record loaded in onCreate. A draft saved later in this session is not
        // held in examHistory.
        if (examHistory != null)
            DaoManager.getDaoHelper().deleteObject(examHistory);
    }

    /**
     * Inner class, so each tick can write the remaining time to the activity field and update
     * tvCountTime.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    考试时间 单位:毫秒
         * @param countDownInterval 捕捉时间间隔 单位:毫秒
         */
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // For 754000 ms, minute is 12 and second is 34, shown as "12:34". Minutes are not
            // capped at 59, so 90 minutes left shows "90:00".
            long minute = millisUntilFinished / 1000 / 60;
            long second = millisUntilFinished / 1000 % 60;
            String strTime = "" + String.format(Locale.CHINA, "%1$02d:%2$02d", minute, second);
            tvCountTime.setText(strTime);
            millisUntilFinishedTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            tvCountTime.setText("00:00");

            // When time runs out, the user must confirm an alert that cannot be cancelled, and its
            // OK button submits. Nothing is sent until it is pressed.
            ZAlert.instance(mActivity).setIsCancelAble(false)
                    .setMessage("已到达考试结束时间，系统将自动进行交卷。")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            submitExam();
                            return true;
                        }
                    }).show();
        }
    }
}
