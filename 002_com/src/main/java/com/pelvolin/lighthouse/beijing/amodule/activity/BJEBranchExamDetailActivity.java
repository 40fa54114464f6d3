/*
 * Shows an exam's questions and, for an exam still waiting to be submitted, runs a countdown and
 * submits the answers. stateFlag from the bundle (1 pending, 2 submitted, 3 expired) decides
 * whether the submit button is wired and whether the timer starts. requestExamResources fills the
 * adapter, and when stateFlag is 1 it records startTime and starts MyCountDownTimer. submitExam is
 * reached from the confirmed button (examflag "1") or from the timer's onFinish (examflag left at
 * "0"). It sends examDetailReply with start and end times, then shows a score dialog that finishes
 * the activity. onDestroy cancels the timer and both requests in requestTag.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchExamDetailAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamSubmitReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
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

/**
 * 考试详情页面
 */
public class BJEBranchExamDetailActivity extends BaseActivity {
    private ZRecyclerView                  zRecyclerView;
    private TextView                       tvCountTime;  //考试计时器
    private TextView                       tvCommitAnswer;//交卷按钮
    private BJEBranchExamDetailAdapter     mRecyclerViewAdapter;
    private CountDownTimer                 timer;
    private ExamDetailReply                examDetailReply;
    /**
     * Slot 0 holds the question load request and slot 1 the submit request, so onDestroy can
     * cancel both.
     */
    private String[]                       requestTag = new String[2];
    /**
     * Reads as 0 when the bundle lacks the key; none of the branches match then, so there is no
     * button action and no timer.
     */
    private int                            stateFlag = 0; //1:待提交;2:已交卷;3:已过期
    private String                         examId = "-1";
    private long                           millisUntilFinishedTime;
    /**
     * Set in the same success branch that stores examDetailReply, so submitExam, which needs that
     * reply, always has a start time.
     */
    private long                           startTime;//答案提交开始时间
    /**
     * Stays "0" unless the confirm dialog sets it, so a timer-driven submission is reported as
     * automatic.
     */
    private String                         examflag = "0"; //提交时区别是自己主动交卷还是考试时间结束交卷。0，计时器自动交卷。1，手动交卷
    private int                            examLength;//考试时长


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_answer_system);
        setToolbarTitle("学习测试");

        examId = mBundle.getString("id");
        stateFlag = mBundle.getInt("stateFlag");
        examLength = mBundle.getInt("examLength");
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
        // Ends any load-more indicator left running when the screen is hidden.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancelled first so onFinish cannot call submitExam after the activity is gone.
            timer.cancel();
        }
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }


    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        tvCommitAnswer = (TextView) getView(R.id.tv_commit_answer);
        tvCountTime = (TextView) getView(R.id.tv_count_time);
        zRecyclerView.setIsProceeConflict(true);
        // Pull-to-refresh is off, so the questions load only once, from initRes.
        zRecyclerView.setIsRefreshEnabled(false);

        // 如果是"待提交"的,就显示"交卷"按钮
        if (stateFlag == 1) {
            // Only a pending exam gets a click action; the other two states just relabel the
            // button and show 00:00.
            tvCommitAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZAlert.instance(mActivity).setMessage("确定要交卷么?").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            // Set before submitExam so this submission is marked as manual.
                            examflag = "1";
                            submitExam();
                            return true;
                        }
                    }).show();
                }
            });
        }
        else if (stateFlag == 2) {
            tvCommitAnswer.setText("已交卷");
            tvCountTime.setText("00:00");
        }
        else if (stateFlag == 3) {
            tvCommitAnswer.setText("已过期");
            tvCountTime.setText("00:00");
        }
        requestExamResources();
    }

    /**
     * 请求选择题
     */
    public void requestExamResources() {
        requestTag[0] = BJEBranchApiMgr.getExamDetail(examId, new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, final ExamDetailReply resObj) {
                // A non-200 reply shows the server message and leaves the list empty with no
                // timer, so submitExam stays blocked.
                if (resObj.code != 200) {
                    ToastUtil.toastShort(resObj.getErrorMessage());
                }
                else {
                    examDetailReply = resObj;
                    setDataToRecyclerView(resObj.data);
                    // examLength is in minutes. For example, 30 gives 1,800,000 ms, ticking once
                    // per second. The product is computed as an int, so values above 35791 minutes
                    // overflow. The timer starts only when stateFlag is 1, the only state in
                    // which submitExam() sends.
                    if (stateFlag == 1) {
                        timer = new MyCountDownTimer(examLength * 60 * 1000, 1000);

                        startTime = System.currentTimeMillis();
                        timer.start();
                    }
                }
            }

            /**
             * 如果考试信息加载错误，就将没有考试信息显示出来
             *
             * @param code
             * @param error
             */
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                setDataToRecyclerView(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the loading indicator always stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 将数据显示到Adapter中
     *
     * @param list
     */
    public void setDataToRecyclerView(List<ExamDetailReply.DataBean> list) {
        // The adapter is created once, with the stateFlag at that moment; later calls only replace
        // its data.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchExamDetailAdapter(stateFlag);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        mRecyclerViewAdapter.setDatas(list);
    }


    /**
     * 提交考试成绩
     */
    public void submitExam() {
        // Does nothing until questions have loaded, and never for submitted or expired exams.
        if (examDetailReply == null || stateFlag != 1) {
            return;
        }

        // Both times use the pattern "yyyy-MM-dd HH:mm:ss"; the end time is taken at submission.
        String starttime = CalendarUtil.getDateTime(startTime, "yyyy-MM-dd HH:mm:ss");
        String endtime = CalendarUtil.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        requestTag[1] = BJEBranchApiMgr.submitExam(examDetailReply, examId, examflag, starttime, endtime, new ZResponse<ExamSubmitReply>(ExamSubmitReply.class, mActivity, "正在提交……") {
            @Override
            public void onSuccess(Response response, final ExamSubmitReply resObj) {
                // RESULT_OK is set whenever the server replies, even when the reply code is not
                // 200.
                mActivity.setResult(Activity.RESULT_OK);
                // Cancelling here stops onFinish from submitting a second time after a manual
                // submit.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                /**
                 * 弹出成绩
                 */
                if (resObj.code == 200) {
                    // A passFlag of 0 means failed; any other value is shown as passed.
                    String strPass = resObj.data.passFlag == 0 ? "未通过考试" : "已通过考试";
                    String strSScore = "单选：" + resObj.data.sscore + "分";
                    String strMScore = "多选：" + resObj.data.mscore + "分";
                    String strTFScore = "判断：" + resObj.data.jscore + "分";
                    String strUserScore = "总分：" + resObj.data.userScore + "分";

                    String strShow = strPass + "\n" + strSScore + "\n" + strMScore + "\n" + strTFScore + "\n" + strUserScore + "\n";

                    //弹出成绩显示Dialog
                    ZAlert.instance(mActivity).setIsCancelAble(false).setMessage(strShow).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            mActivity.finish();
                            return true;
                        }
                    }).show();
                }
                else {
                    // On a non-200 code only a toast is shown; the activity stays open and the
                    // timer is already cancelled.
                    ToastUtil.toastShort("Error : " + resObj.code);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    class MyCountDownTimer extends CountDownTimer {
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Minutes are not capped at 59: 125,400 ms gives minute 2 and second 125 % 60 = 5,
            // shown as "02:05", and 5,400,000 ms shows "90:00".
            long minute = millisUntilFinished / 60000;
            long second = (millisUntilFinished / 1000) % 60;
            String strTime = String.format(Locale.CHINA, "%1$02d:%2$02d", minute, second);
            tvCountTime.setText(strTime);
            millisUntilFinishedTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            tvCountTime.setText("00:00");
            // Submits with whatever examflag holds, which is "0" unless the button was confirmed
            // earlier.
            submitExam();
            ToastUtil.toastLong("考试结束");
        }
    }


    /**
     * 获取每个选择题选中的答案
     *
     * @return
     */
    private ArrayList<String> getSelectedOptionIds() {
        ArrayList<String> strList = new ArrayList<>();
        // Builds one entry per question in adapter order, using each question's optionId as
        // stored.
        List<ExamDetailReply.DataBean> listData = mRecyclerViewAdapter.getDatas();
        for (ExamDetailReply.DataBean subjectBean : listData) {
            strList.add(subjectBean.optionId);
        }
        return strList;
    }

    /**
     * 获取本地与当前登录用户关联的当前考试的信息
     *
     * @return
     */
    public ExamHistory getExamHistory() {
        try {
            // Matches both the exam id and the current user name, taking at most one row; no match
            // or any exception gives null.
            QueryBuilder<ExamHistory> qb = DaoManager.getDaoHelper().getQueryBuilder(ExamHistory.class);
            qb.where(ExamHistoryDao.Properties.Id.eq(examId));
            qb.where(ExamHistoryDao.Properties.UserId.eq(UserMgr.getUserName()));
            qb.limit(1);
            List<ExamHistory> list = DaoManager.getDaoHelper().queryObjects(qb);
            if (list.size() > 0) {
                return list.get(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
