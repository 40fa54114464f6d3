/*
 * Runs a timed exam: loads the questions for the exam id passed in, shows them in a list and,
 * while the exam is in progress, counts down and accepts a submission. Progress is kept in a local
 * ExamHistory row keyed by exam id and user name. The row holds the start time, the remaining
 * milliseconds and one selected-option string per question. It is read at creation, restored after
 * the questions load, written in onDestroy while isSaveExam is set, and deleted once the exam is
 * submitted or no longer in progress. When time runs out, the exam is submitted automatically, and
 * a successful submit shows the scores and finishes the screen.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.app.Activity;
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
import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXExamDetailAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamSubmitReply;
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

public class GBXXExamDetailActivity extends BaseActivity {

    private ZRecyclerView zRecyclerView;
    private TextView tvCommitAnswer;
    private TextView tvCountTime;

    /**
     * Slot 0 holds the detail request and slot 1 the submit request, and onDestroy cancels both.
     */
    private String[] requestTag = new String[2];

    /**
     * Only state 1 enables the submit button, the countdown and saving of progress.
     */
    private int stateFlag = 0;//考试状态标志(1 考试进行中 2 已交卷 3 已过期)
    private long examId = -1;
    private ExamHistory examHistory;//本地历史考试数据
    private ExamDetailReply examDetailReply;//考试数据


    private GBXXExamDetailAdapter mRecyclerViewAdapter;

    private long startTime;//考试开始时间
    /**
     * Updated on every timer tick and saved as the resume point, and stays 0 until the first tick.
     */
    private long millisUntilFinishedTime;//剩余时间
    /**
     * Set only after the questions load while the exam is in progress, and cleared by a successful
     * submit, so finished exams are not saved again.
     */
    private boolean isSaveExam;//是否需要保存缓存
    private CountDownTimer timer;//计时器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_answer_system);
        setToolbarTitle("我的考试");
        examId = mBundle.getLong("id", -1L);
        stateFlag = mBundle.getInt("stateFlag");
        // A missing id leaves the -1 default, so the screen closes before any view or request is
        // set up.
        if (examId == -1) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        // Must run before initRes, because the load callback reads examHistory to resume.
        loadExamHis();
        initRes();
    }

    /**
     * 获取上次考试记录
     */
    private void loadExamHis() {
        // The row is read before any delete, since delExamHistory only removes this loaded object.
        examHistory = getExamHistory();
        if (stateFlag != 1) {
            delExamHistory();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 退出的时候 cancel 任务 ,管理倒计时缓存
     */
    @Override
    public void onDestroy() {
        // Cancelling first stops onFinish from submitting after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        ZHttp.cancelRequest(requestTag);

        // Saves the remaining time and answers only for an in-progress exam that has not been
        // submitted.
        if (isSaveExam) {
            saveExamHistory();
        }

        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.zrecyclerview);
        tvCommitAnswer = getView(R.id.tv_commit_answer);
        tvCountTime = getView(R.id.tv_count_time);
        tvCountTime.setText("");
        //解决滑动冲突问题
        zRecyclerView.setIsProceeConflict(true);

        // Refresh is off, so the questions load once, through requestExamResources.
        zRecyclerView.setIsRefreshEnabled(false);

        //考试进行 提交按钮
        if (stateFlag == 1) {
            tvCommitAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZAlert.instance(mActivity)
                            .setMessage("确定要交卷么?")
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    submitExam();
                                    return true;
                                }
                            })
                            .show();
                }
            });
        }
        else if (stateFlag == 2) {//已交卷
            tvCommitAnswer.setText("已交卷");
            tvCountTime.setText("00:00");
        }
        else if (stateFlag == 3) {//已过期
            tvCommitAnswer.setText("已过期");
            tvCountTime.setText("00:00");
        }

        requestExamResources();
    }

    /**
     * 获取考试资源
     */
    public void requestExamResources() {
        requestTag[0] = GBXXApiMgr.getExamDetail(examId, new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, ExamDetailReply resObj) {
                examDetailReply = resObj;
                setDataToRecyclerView(resObj.examinationList);

                /*考试进行中,有历史记录则加载历史,然后开始倒计时*/
                if (stateFlag == 1) {
                    // When resuming, the timer starts from the saved remaining time and keeps the
                    // original start time.
                    if (examHistory != null) {
                        startTime = examHistory.startTime;
                        timer = new MyCountDownTimer(examHistory.millisUntilFinishedTime, 1000);
                        // Stored content is a JSON list of option-id strings, one per question in
                        // adapter order, as written by getSelectedOptionIds.
                        List<String> listContent = GsonUtil.stringToList(examHistory.content, String.class);

                        // Answers are restored only if the counts match: 10 questions and 10
                        // stored strings give question i the stored string i. With 10 and 9, the
                        // row is deleted, but the timer still uses its saved remaining time.
                        if (resObj.examinationList == null || listContent == null || resObj.examinationList.size() != listContent.size()) {
                            delExamHistory();
                        }
                        else {
                            for (int i = 0; i < resObj.examinationList.size(); i++) {
                                resObj.examinationList.get(i).optionIds = listContent.get(i);
                            }
                        }
                    }
                    else {
                        /*倒计时计时参数*/
                        timer = new MyCountDownTimer(resObj.examLength * 60 * 1000, 1000);
                        // On a fresh start, the timer created above runs examLength minutes (30
                        // gives 1,800,000 ms), and startTime marks now.
                        startTime = System.currentTimeMillis();
                    }

                    timer.start();
                }

                isSaveExam = stateFlag == 1;
            }

            @Override
            public void onError(int code, String error) {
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
        // Ignores calls made before the questions load or outside the in-progress state, which
        // includes a timer expiry after one of those.
        if (examDetailReply == null || stateFlag != 1) {
            return;
        }

        // The exam start time is formatted with quoted T and Z as literal characters, for example
        // 2000-01-01T08:30:00Z.
        String strTime = CalendarUtil.getDateTime(startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        requestTag[1] = GBXXApiMgr.submitExam(examDetailReply, strTime, new ZResponse<ExamSubmitReply>(ExamSubmitReply.class, mActivity, "正在提交……") {
            @Override
            public void onSuccess(Response response, ExamSubmitReply resObj) {
                // Tells the calling screen that a submission succeeded.
                mActivity.setResult(Activity.RESULT_OK);
                // Clearing the flag before deleting the row keeps onDestroy from writing it back.
                isSaveExam = false;
                delExamHistory();


                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                String strPass;
                // Only the exact string "0" counts as failed, so a null or any other value shows
                // the passed text.
                if ("0".equals(resObj.passFlag)) {
                    strPass = "未通过考试";
                }
                else {
                    strPass = "已通过考试";
                }

                String radioBoxScore = "单选：" + resObj.radioScore + "分";
                String checkBoxScore = "多选：" + resObj.checkBoxScore + "分";
                String judgeScore = "判断：" + resObj.judgeScore + "分";

                String message = strPass + "\n" + radioBoxScore + "\n" + checkBoxScore + "\n" + judgeScore;

                // The dialog cannot be dismissed, so the screen closes only through its confirm
                // button.
                ZAlert.instance(mActivity)
                      .setIsCancelAble(false)
                      .setMessage(message)
                      .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {//考试成功之后退出当前界面
                          @Override
                          public boolean submit() {
                              mActivity.finish();
                              return true;
                          }
                      })
                      .show();
            }

            @Override
            public void onError(int code, String error) {
                // On failure, the timer keeps running and the saved progress stays, so the user
                // can submit again.
                ToastUtil.toastLong("交卷失败：" + error);
            }
        });
    }

    /**
     * 从adapter中获取已选的答案ID
     *
     * @return 已经选择的答案id
     */
    private ArrayList<String> getSelectedOptionIds() {
        // Builds one entry per question in adapter order, which is the order the restore step
        // depends on. It needs the adapter, which exists once the questions have loaded.
        ArrayList<String> list = new ArrayList<>();
        List<ExamDetailReply.SubjectBean> listData = mRecyclerViewAdapter.getDatas();
        for (ExamDetailReply.SubjectBean subjectBean : listData) {
            list.add(subjectBean.optionIds);
        }
        return list;
    }

    /*历史记录存储数据操作*/

    public boolean saveExamHistory() {
        ExamHistory bean = new ExamHistory();
        // With the exam id as the id, insertOrReplaceObject overwrites the earlier row for this
        // exam on each save.
        bean.setId(examId);
        bean.setUserId(UserMgr.getUserName());
        bean.setStartTime(startTime);
        bean.setMillisUntilFinishedTime(millisUntilFinishedTime);
        String content = GsonUtil.beanToString(getSelectedOptionIds());
        bean.setContent(content);
        return DaoManager.getDaoHelper().insertOrReplaceObject(bean);
    }

    public ExamHistory getExamHistory() {
        // Matches both the exam id and the current user name, takes at most one row, and returns
        // null if there is no row or the query throws.
        ExamHistory examHistory = null;
        try {
            QueryBuilder<ExamHistory> queryBuilder = DaoManager.getDaoHelper().getQueryBuilder(ExamHistory.class);
            queryBuilder.where(ExamHistoryDao.Properties.Id.eq(examId));
            queryBuilder.where(ExamHistoryDao.Properties.UserId.eq(UserMgr.getUserName()));
            queryBuilder.limit(1);
            List<ExamHistory> list = DaoManager.getDaoHelper().queryObjects(queryBuilder);
            if (list.size() > 0) {
                examHistory = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return examHistory;
    }

    public void delExamHistory() {
        // Removes only the row loaded at creation, and does nothing when there was none.
        if (examHistory != null) {
            DaoManager.getDaoHelper().deleteObject(examHistory);
        }
    }

    /*计时器*/
    class MyCountDownTimer extends CountDownTimer {

        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Minutes are not wrapped at 60: 125,000 ms gives 02:05, and 5,400,000 ms gives 90:00.
            long minute = millisUntilFinished / (1000 * 60);
            long second = (millisUntilFinished / 1000) % 60;

            String strTime = String.format(Locale.CHINA, "%1$02d:%2$02d", minute, second);
            tvCountTime.setText(strTime);
            millisUntilFinishedTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // On expiry the answers are submitted through the same guarded path as the button.
            tvCountTime.setText("00:00");
            submitExam();
            ToastUtil.toastLong("考试结束");
        }
    }
}
