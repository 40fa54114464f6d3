/*
 * Runs an Android exam screen in three modes chosen from the launch bundle: an in-class quiz (type
 * exam with no type_exam), a final exam (type_exam FINAL_TEST), and a replay of the last exam
 * record (isNetReview). onCreate reads the bundle and calls requestExamList, whose load callback
 * stores the question set in datas and total. For the quiz and the final exam it then shows a
 * start dialog whose confirm button places DywlxyItemFragment at question 0 and starts the
 * count-up timer. Fragments read questions through getData and move with onPrev, onNext and
 * onCurent, each of which replaces the container fragment. Submitting, from examCount or when the
 * timer reaches the exam length, posts datas with start and end stamps, copies each returned
 * rightFlag back onto datas and opens the result activity. That activity's reply in
 * onActivityResult decides whether to exit, show answers again or reload the quiz.
 */
package com.pelvolin.lighthouse.dywlxy.ui.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.competition.util.CountUpTimer;
import com.pelvolin.lighthouse.dywlxy.biz.DywlxyApiMgr;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyExamBeanBase;
import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyExamOptionsBean;
import com.pelvolin.lighthouse.dywlxy.widget.DywlxyStartExamDialog;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;

/**
 * 答题页面
 */
@ActivityParam(isImmerse = false)
public class DywlxyAnswerActivity extends BaseActivity implements DywlxyItemFragment.PrevNextListener {

    /**
     * Tags the result-page launch so onActivityResult acts only on replies from
     * DywlxyExamResultsActivity.
     */
    private static final int REQUEST_CODE = 6767;
    /**
     * All four come from the launch bundle in onCreate; type and typeExam together pick the load
     * in requestExamList and the submit call, and courseId and classId are sent only with quiz
     * answers.
     */
    private String type, typeExam, courseId, classId;
    /**
     * 结业考试
     */
    public static final String JYKS = "FINAL_TEST";
    /**
     * 练习
     */
    public static final String STCS = "QUIZ";
    /**
     * Exam id passed to every load and submit call.
     */
    private String mExamId;
    private String title = "随堂测试";
    /**
     * isReview comes from the bundle and later from the result page, and makes back reopen the
     * result page; isNetReview marks the replay of the last stored record, where back simply
     * closes the page.
     */
    private boolean isReview = false;
    private boolean isNetReview = false;
    /**
     * Filled from the result page's reference_answer extra, defaulting to true, and exposed
     * through getReferenceAnswer.
     */
    private boolean referenceAnswer = false;
    /**
     * Only slot 0 is written, by whichever load runs; onDestroy cancels the tags held here.
     */
    private String[] requestTag   = new String[2];
    /**
     * Question set shared through getDatas and getData; options marked in it are what the submit
     * calls post, and it stays null until a load succeeds, so isAllAnswered, onNext and getData
     * need a loaded set.
     */
    private DywlxyExamBeanBase.DataBean datas       = null;
    /**
     * Question count passed to every fragment; replaced by the list size on load.
     */
    private int                       total         = 1;
    /**
     * Last elapsed-time text shown on the toolbar; sent to the result page as time.
     */
    private String                    costTime      = "";
    /**
     * Counts timer callbacks; compared with timelong * 60 to end the exam.
     */
    private long                      timeInMil     = 0L;
    /**
     * Exam length in minutes from the final-exam data; it stays -1 for quizzes and replays, so
     * timelong * 60 is -60 and the counter, which starts at 0, can never equal it.
     */
    private long                      timelong      = -1L;
    /**
     * Start and end stamps from getdate, set by startCountUp and by each submit call, and posted
     * with the answers.
     */
    private String                    StartTime     = "";
    private String                    EndtTime      = "";
    /**
     * Score of the replayed record or of the result page, exposed through getScore.
     */
    public  String                    score         = "";
    /**
     * 计时器
     */
    private CountUpTimer countUpTimer = new CountUpTimer(new CountUpTimer.TickCallback() {
        @Override
        public void onTick(String time, long timeInMillis) {
            // Time limit check: with examLength 30 the alert opens on the callback where timeInMil
            // equals 1800, which is the 1801st, because the counter starts at 0 and is raised
            // after the check. The alert cannot be cancelled, so it closes through its submit
            // button, which routes to the same two submit calls as examCount; costTime keeps the
            // last shown value.
            if (timeInMil == timelong * 60) {
                try {
                    new ZAlert(mActivity).setMessage("考试时间已结束，请交卷").setBtnText("交卷").addSubmitListener(
                            new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    if ("exam".equals(type)
                                            && TextUtils.isEmpty(typeExam)) {
                                        saveAnswerToServer();
                                    } else if ("exam".equals(type)
                                            && JYKS.equals(typeExam)) {
                                        jieyesaveAnswerToServer();
                                    }
                                    return true;
                                }
                            }).setIsCancelAble(false).show();
                    // Stopping the timer right after showing the alert keeps later callbacks from
                    // opening a second one.
                    stopCountUp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Leading spaces separate the time text from the timer icon set in onCreate.
                    setToolbarRightBtnText("  " + time);
                    costTime = time;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Raised on every callback, after the check, including the one that opened the alert.
            timeInMil++;
        }
    }, 1000);
    /**
     * Shared by startExamResult and startExamResultAct; it keeps the last result so that back in
     * review mode can reopen the result page with the same values.
     */
    Bundle bundle = new Bundle();
    /**
     * Random key pairing the analytics start event in onCreate with the end event in onDestroy.
     */
    private String UU_KEY;
    /**
     * Checked in onActivityResult before showing reviewed exam answers.
     */
    private boolean hasAnswer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);

        // The launching intent must carry a Bundle under data; without it getBundleExtra returns
        // null and the first getString throws. This local bundle is separate from the bundle
        // field.
        Bundle bundle = getIntent().getBundleExtra("data");
        title = bundle.getString("title", "随堂测试");
        type = bundle.getString("type");
        typeExam = bundle.getString("type_exam");
        courseId = bundle.getString("courseId");
        classId = bundle.getString("classId");
        mExamId = bundle.getString("examId");
        isReview = bundle.getBoolean("isReview", false);
        isNetReview = bundle.getBoolean("isNetReview", false);
        setToolbarTitle(title);
        // Loading starts only after the mode fields above are set, because requestExamList reads
        // typeExam, isNetReview and mExamId.
        requestExamList(type);

        AnalyzeUtil.onEventStart(UU_KEY = UUID.randomUUID().toString());

        // Bounds must be set before setCompoundDrawables, which draws using them; here they are
        // the icon's intrinsic size.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_timer);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getToolBarRightBtn().setCompoundDrawables(drawable, null, null, null);
        ActivityUtil.addActivityToList(this);
    }

    @Override
    protected void onDestroy() {
        // Values are prefixed with an empty string so a null name, phone or type is sent as the
        // text null.
        Map<String, String> map = new HashMap<>();
        map.put("user", "" + UserMgr.getName());
        map.put("phone", "" + UserMgr.getPhone());
        map.put("type", "" + type);
        // Tagged loads are cancelled and the timer stopped before the analytics event opened in
        // onCreate is closed.
        ZHttp.cancelRequest(requestTag);
        stopCountUp();
        AnalyzeUtil.onEventEndPos(this, UU_KEY, "exam_" + type, map);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Review modes reuse this screen, so on every resume the title is replaced and the timer
        // text cleared.
        if (isReview || isNetReview) {
            setToolbarTitle("回看试题");
            setToolbarRightBtnText("");
        }
        AnalyzeUtil.onPageStart(type);
        AnalyzeUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyzeUtil.onPageEnd(type);
        AnalyzeUtil.onPause(this);
    }

    /********************
     * 获取当前时间
     *
     * @return String
     */
    public String getdate() {
        // The pattern puts three spaces between date and time; this text becomes StartTime and
        // EndtTime in submissions.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        Date           curDate     = new Date(System.currentTimeMillis());//获取当前时间
        String         str         = formatter.format(curDate);
        return str;
    }

    public void requestExamList(String type) {
        // isNetReview is tested first, so a replay never starts a new exam even when typeExam is
        // set; a type other than exam loads nothing.
        if ("exam".equals(type) && isNetReview) {
            queryLastExamRecord();
        } else if ("exam".equals(type) && TextUtils.isEmpty(typeExam)) {
            getCompetition();
        } else if ("exam".equals(type) && JYKS.equals(typeExam)) {
            getJyExamNumber(mExamId);
        }
    }

    /**
     * 数据
     */
    public DywlxyExamBeanBase.DataBean getDatas() {
        return datas;
    }

    /**
     * 获取结业考试
     */
    private void getJyExamNumber(String id) {
        // Final exam load; the extra ZResponse arguments give a loading text. datas is filled only
        // when the list has questions, so a non-null reply with an empty list shows neither a
        // dialog nor a message.
        requestTag[0] = DywlxyApiMgr.getJyExam(id, new ZResponse<DywlxyExamBeanBase>(DywlxyExamBeanBase.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, DywlxyExamBeanBase resObj) {
                try {
                    if (resObj.data != null) {
                        if (resObj.data.examinationsList.size() > 0) {
                            datas = resObj.data;//考试的详细信息
                            // Attempts are used up when the taken count reaches the allowed count,
                            // e.g. examNum 3 and examedNum 3; the dialog's no listener closes the
                            // page.
                            if (datas.examedNum >= datas.examNum) {
                                DywlxyStartExamDialog.instance(mActivity)
                                                             .init("您的考试次数已用完，不能再次考试~\n")
                                                             .setExit()
                                                             .setOnNOClickListener(new DywlxyStartExamDialog.OnNOClickListener() {
                                                                 @Override
                                                                 public void onClick(DywlxyStartExamDialog dialog) {
                                                                     dialog.dismiss();
                                                                     finish();
                                                                 }
                                                             })
                                                             .show();
                            } else {
                                // Stored before the dialog, so the time limit is known as soon as
                                // the user confirms.
                                timelong = datas.examLength;//考试用时
                                total = datas.examinationsList.size();
                                // An empty Fragment clears any question still shown behind the
                                // start dialog.
                                getSupportFragmentManager().beginTransaction()
                                                           .replace(R.id.container, new Fragment())
                                                           .commitAllowingStateLoss();
                                setToolbarRightBtnText("");

                                String   dtitle;
                                long minutes = timelong;
                                // First attempt: the text shows examedNum + 1, so examedNum 0
                                // reads as attempt 1.
                                if (datas.examedNum <= 0) {
                                    String str = "结业考试共%d道单选题，%d道多选题，%d道判断题，%d道填空题，满分%s分，及格%s分，考试时间%d分钟。可考试次数%d次，当前第%d次考试。确定开始答题？";
                                    dtitle = String.format(str, datas.singleChoiceNum, datas.multipleChoiceNum, datas.trueOrFalseNum, datas.fillInTheBlankNum, datas.totalScore, "" + datas.passScore, minutes, datas.examNum, datas.examedNum + 1);
                                } else {
                                    String isPass;
                                    // A tie counts as a pass: passScore 60 and maxScore 60 gives
                                    // 通过. Remaining attempts are examNum - examedNum, e.g. 3 - 1 =
                                    // 2.
                                    if (datas.passScore > datas.maxScore) {
                                        isPass = "未通过";
                                    } else {
                                        isPass = "通过";
                                    }
                                    String str = "已进行%d次考试，最高分数%s分（%s）。结业考试共%d道单选题，%d道多选题，%d道判断题，%d道填空题，满分%s分，及格%s分，考试时间%d分钟。可考试次数%d次，"
                                            + " 确定开始答题？";
                                    dtitle = String.format(str, datas.examedNum, "" + datas.maxScore, isPass, datas.singleChoiceNum, datas.multipleChoiceNum, datas.trueOrFalseNum, datas.fillInTheBlankNum, datas.totalScore, "" + datas.passScore, minutes, datas.examNum - datas.examedNum);
                                }
                                DywlxyStartExamDialog
                                        .instance(mActivity)
                                        .init(dtitle)
                                        .setOnYesClickListener(new DywlxyStartExamDialog.OnYesClickListener() {
                                            @Override
                                            public void onClick(DywlxyStartExamDialog dialog) {
                                                dialog.dismiss();
                                                // Confirm shows question 0 and starts the timer, so
                                                // StartTime marks the moment the user accepts, not
                                                // the load.
                                                getSupportFragmentManager().beginTransaction()
                                                                           .replace(R.id.container, DywlxyItemFragment.newInstance(0, total, type, typeExam))
                                                                           .commitAllowingStateLoss();
                                                startCountUp();
                                            }
                                        })
                                        .setOnNOClickListener(new DywlxyStartExamDialog.OnNOClickListener() {
                                            @Override
                                            public void onClick(DywlxyStartExamDialog dialog) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        })
                                        .show();
                            }
                        }
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.toastShort(error);
                // Load errors show a toast and an alert whose button closes the page.
                showExitDialog(error);
            }
        });
    }

    /**
     * 获取上一次考试记录
     */
    private void queryLastExamRecord() {
        // Replay of the last record: for each question, the user's entry is found by matching id
        // to unifiedItemId, its rightFlag is copied and the answer is marked into the options, so
        // fragments can draw it from datas alone. No start dialog is shown and no timer is
        // started.
        requestTag[0] = DywlxyApiMgr.queryLastExamRecord(mExamId,
                new ZResponse<DywlxyExamBeanBase>(DywlxyExamBeanBase.class) {
                    @Override
                    public void onSuccess(Response response, DywlxyExamBeanBase resObj) {
                        try {
                            if (resObj.data != null) {
                                for (DywlxyExamBeanBase.DywlxyExOptionBean pNormal : resObj.data.unifiedExamDto.examinationsList) {
                                    for (DywlxyExamBeanBase.DywlxyExOptionBean pUser : resObj.data.lastExamRecord.examUserDetailList) {
                                        if (pNormal.id.equals(pUser.unifiedItemId)) {
                                            pNormal.rightFlag = pUser.rightFlag;
                                            // Answer encoding depends on examType: type 4 keeps
                                            // the answer text in the first option, type 2 holds
                                            // several option names separated by newlines, each of
                                            // which selects its option (A and C on two lines
                                            // selects both), and any other type holds one option
                                            // name.
                                            if (pNormal.examType.equals("4")) { //填空 的答案设置
                                                pNormal.optionsList.get(0).setText(pUser.optionsIds);
                                            } else if (pNormal.examType.equals("2")) {
                                                String[] userSel = pUser.optionsIds.split("\\n");
                                                for (DywlxyExamOptionsBean pOption : pNormal.optionsList) {
                                                    for (String pUserSel : userSel) {
                                                        if (pOption.getOptionName().equals(pUserSel)) {
                                                            pOption.setSelect(true);
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (DywlxyExamOptionsBean pOption : pNormal.optionsList) {
                                                    if (pOption.getOptionName().equals(pUser.optionsIds)) {
                                                        pOption.setSelect(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // datas then points to the exam part, which now carries the merged
                                // answers and flags.
                                score = resObj.data.lastExamRecord.userScore;
                                datas = resObj.data.unifiedExamDto;
                                total = datas.examinationsList.size();
                                getSupportFragmentManager().beginTransaction()
                                                           .replace(R.id.container, DywlxyItemFragment.newInstance(0, total, type, typeExam))
                                                           .commitAllowingStateLoss();
                            } else {
                                ToastUtil.toastShort("暂无数据！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        ToastUtil.toastShort(error);
                        showExitDialog(error);
                    }
                });
    }

    /**
     * 获取随堂测试试题信息
     */
    private void getCompetition() {
        // Quiz load, using the same endpoint as the final exam with mExamId. total is set even for
        // an empty list, but the start dialog appears only when questions exist; datas is assigned
        // after the dialog is shown, within the same callback.
        requestTag[0] = DywlxyApiMgr.getJyExam(mExamId, new ZResponse<DywlxyExamBeanBase>(DywlxyExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, DywlxyExamBeanBase resObj) {
                try {
                    if (resObj.data != null) {
                        total = resObj.data.examinationsList.size();
                        if (resObj.data.examinationsList.size() > 0) {
                            getSupportFragmentManager().beginTransaction()
                                                       .replace(R.id.container, new Fragment())
                                                       .commitAllowingStateLoss();

                            setToolbarRightBtnText("");
                            DywlxyExamBeanBase.DataBean data = resObj.data;
                            // The pass mark is rounded up to a whole number of questions:
                            // passScore 2.5 gives 3.
                            int   num = (int) Math.ceil(data.passScore);
                            String str = "随堂测试共有%d道测试题，答对%d道合格，学习完本课程后将计入学时；若测试不合格，可重新开始随堂测试。确定开始答题？";
                            String dtitle = String.format(str, total, num);
                            DywlxyStartExamDialog.instance(mActivity)
                                                 .init(dtitle)
                                                 .setOnYesClickListener(new DywlxyStartExamDialog.OnYesClickListener() {
                                                     @Override
                                                     public void onClick(DywlxyStartExamDialog dialog) {
                                                         dialog.dismiss();
                                                         getSupportFragmentManager().beginTransaction()
                                                                                    .replace(R.id.container, DywlxyItemFragment.newInstance(0, total, type, typeExam))
                                                                                    .commitAllowingStateLoss();
                                                         startCountUp();
                                                     }
                                                 })
                                                 .setOnNOClickListener(new DywlxyStartExamDialog.OnNOClickListener() {
                                                     @Override
                                                     public void onClick(DywlxyStartExamDialog dialog) {
                                                         dialog.dismiss();
                                                         finish();
                                                     }
                                                 })
                                                 .show();
                        }
                        datas = resObj.data;
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.toastShort(error);
                showExitDialog(error);
            }
        });
    }

    /**
     * 开始计时
     */
    public void startCountUp() {
        // The guard keeps StartTime from moving if start is requested while the timer already
        // runs.
        if (!countUpTimer.isStart()) {
            countUpTimer.start();
            StartTime = getdate();
        }
    }

    /**
     * 判断是否全部做完题
     */
    public boolean isAllAnswered() {
        // An empty set counts as not answered, so nothing can be submitted. Otherwise every
        // question needs at least one option with isSelect true; the scan runs from the last
        // question and returns false at the first one without a selection.
        if (datas.examinationsList.size() < 1) {
            return false;
        } else {
            boolean isSelectAll = true;
            for (int i = datas.examinationsList.size() - 1; i >= 0; i--) {
                DywlxyExamBeanBase.DywlxyExOptionBean bean     = datas.examinationsList.get(i);
                List<DywlxyExamOptionsBean>            option   = bean.optionsList;
                boolean                                isSelect = false;
                for (DywlxyExamOptionsBean op : option) {
                    if (op.isSelect()) {
                        isSelect = true;
                        break;
                    }
                }
                if (!isSelect) {
                    return false;
                }
            }
            return isSelectAll;
        }
    }

    @Override
    public void onPrev(int curPos) {
        try {
            // The keyboard is hidden before the question is replaced; any failure here is ignored
            // so navigation still happens.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getToolBarTitleView().getWindowToken(), 0);
        } catch (Exception e) {
        }
        int tmpPos = 0;
        // At position 0 a toast is shown and nothing changes; otherwise the previous question
        // replaces the current fragment.
        if (curPos - 1 >= 0) {
            tmpPos = curPos - 1;
        }
        if (curPos == 0) {
            ToastUtil.toastShort("已经是第一题");
            return;
        }
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.container, DywlxyItemFragment.newInstance(tmpPos, total, type, typeExam))
                                   .commitAllowingStateLoss();
    }

    @Override
    public void onNext(int curPos) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getToolBarTitleView().getWindowToken(), 0);
        } catch (Exception e) {
        }
        int tmpPos;
        // The target is clamped to the last index, and at the last index a toast is shown instead;
        // with 5 questions curPos 4 stops and curPos 3 moves to 4.
        if (curPos + 1 >= datas.examinationsList.size()) {
            tmpPos = datas.examinationsList.size() - 1;
        } else {
            tmpPos = curPos + 1;
        }
        if (curPos == datas.examinationsList.size() - 1) {
            ToastUtil.toastShort("已经是最后一题");
            return;
        }
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.container, DywlxyItemFragment.newInstance(tmpPos, total, type, typeExam))
                                   .commitAllowingStateLoss();
    }

    /**
     * 获取试题信息
     */
    public DywlxyExamBeanBase.DywlxyExOptionBean getData(int curPos) {
        // Out-of-range positions, such as curPos equal to the list size, return null rather than
        // throwing.
        if (curPos >= 0 && curPos < datas.examinationsList.size()) {
            return datas.examinationsList.get(curPos);
        } else {
            return null;
        }
    }

    /**
     * 刷新试题
     */
    public void onCurent(int curPos) {
        // Rebuilds the fragment at the same position so it redraws from the current datas.
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.container, DywlxyItemFragment.newInstance(curPos, total, type, typeExam))
                                   .commitAllowingStateLoss();
    }

    /**
     * 交卷
     */
    public void examCount() {
        // Routing matches the timer's: a quiz goes to saveAnswerToServer, a final exam to
        // jieyesaveAnswerToServer. The timer is stopped first, so costTime holds the last shown
        // time.
        if (!isAllAnswered()) {
            ToastUtil.toastShort("您需完成全部题目才可交卷");
            return;
        }
        ZConfirm.instance(this).setMessage("您是否交卷？").setOKBtnText("确定").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                stopCountUp();
                if ("exam".equals(type)
                        && TextUtils.isEmpty(typeExam))//练习
                {
                    saveAnswerToServer();
                } else if ("exam".equals(type)
                        && JYKS.equals(typeExam))//结业考试
                {
                    jieyesaveAnswerToServer();
                }
                return true;
            }
        }).show();
    }

    /**
     * 结业考试上传数据
     */
    private void jieyesaveAnswerToServer() {
        // Posts the marked datas with the start stamp and a fresh end stamp; courseId and classId
        // are not sent for the final exam.
        EndtTime = getdate();
        DywlxyApiMgr.sumExam(JYKS, mExamId, datas, StartTime, EndtTime,
                new ZResponse<DywlxyExamBeanBase>(DywlxyExamBeanBase.class, this, "交卷中...") {
                    @Override
                    public void onSuccess(Response response, DywlxyExamBeanBase resObj) {
                        //成功回调函数
                        if (resObj.data != null && resObj.data.examUserDetailList != null) {
                            // Each returned entry is matched to a question by unifiedItemId and
                            // its rightFlag copied in, so a later review can show right and wrong
                            // answers from datas.
                            for (int i = 0; i < resObj.data.examUserDetailList.size(); i++)//循环返回的结果
                            {
                                for (DywlxyExamBeanBase.DywlxyExOptionBean p : datas.examinationsList) {
                                    String id = resObj.data.examUserDetailList.get(i).unifiedItemId;
                                    if (p.id.equals(id)) {
                                        p.rightFlag = resObj.data.examUserDetailList.get(i).rightFlag;
                                    }
                                }
                            }
                        }
                        try {
                            // A reply without data offers no result, so a message closes the page.
                            if (resObj.data == null) {
                                showExitDialog("暂无数据！");
                                return;
                            }
                            startExamResult(resObj.data.userScore, resObj.data.rightNum, resObj.data.errNum, costTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Submission errors go straight to the exit alert, which closes the page.
                        showExitDialog(error);
                    }
                });
    }

    /**
     * 提交答案至服务器
     * QUIZ  TYPE_EXAM
     */
    private void saveAnswerToServer() {
        // Quiz submission: same flow as the final exam, but courseId and classId are sent as well.
        EndtTime = getdate();
        DywlxyApiMgr.sumExam(STCS, mExamId, courseId, classId, datas, StartTime, EndtTime,
                new ZResponse<DywlxyExamBeanBase>(DywlxyExamBeanBase.class, this, "交卷中...") {
                    @Override
                    public void onSuccess(Response response, DywlxyExamBeanBase resObj) {
                        //成功回调函数
                        if (resObj.data != null && resObj.data.examUserDetailList != null) {
                            // Same rightFlag merge as in the final exam submission.
                            for (int i = 0; i < resObj.data.examUserDetailList.size(); i++)//循环返回的结果
                            {
                                for (DywlxyExamBeanBase.DywlxyExOptionBean p : datas.examinationsList) {
                                    String id = resObj.data.examUserDetailList.get(i).unifiedItemId;
                                    if (p.id.equals(id)) {
                                        p.rightFlag = resObj.data.examUserDetailList.get(i).rightFlag;
                                    }
                                }
                            }
                        }
                        try {
                            if (resObj.data == null) {
                                showExitDialog("暂无数据！");
                                return;
                            }
                            startExamResult(resObj.data.userScore, resObj.data.rightNum, resObj.data.errNum, costTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }

                    @Override
                    public void onError(int code, String error) {
                        showExitDialog(error);
                    }
                });
    }

    /**
     * 提交成功后跳转到结果页
     */
    protected void startExamResult(String userScore, String rightNum, String errorNum, String time) {
        // Clearing first drops extras of an earlier result, such as isWin, before the new values
        // go in; counts and score are passed as strings.
        bundle.clear();
        bundle.putString("userScore", userScore);
        bundle.putString("total", "" + total);
        bundle.putString("right", rightNum);
        bundle.putString("error", errorNum);
        bundle.putString("time", time);
        bundle.putString("type", type);
        bundle.putString("typeExam", typeExam);
        startExamResultAct();
    }

    private void startExamResultAct() {
        Intent intent = new Intent(this, DywlxyExamResultsActivity.class);
        // In review mode isWin 0 is added before the result page is launched again.
        if (isReview) {
            bundle.putInt("isWin", 0);
        }
        intent.putExtra("data", bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to REQUEST_CODE with RESULT_OK are handled, and the reply intent must then
        // be present. The local type read from it shadows the field, so the branches below follow
        // the result page's type.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            isReview = data.getBooleanExtra("isReview", false);
            boolean exit = data.getBooleanExtra("exit", false);
            score = data.getStringExtra("score");
            referenceAnswer = data.getBooleanExtra("reference_answer", true);
            String  type = data.getStringExtra("type");
            // exit wins over review: the flag is passed back to the caller and this page closes.
            if (exit) {
                Intent dataExit = new Intent();
                dataExit.putExtra("exit", true);
                setResult(RESULT_OK, dataExit); //传递跳出标志给列表，告诉它退出了
                finish();
            } else if (isReview) {
                // For exam, question 0 is shown again so answers and rightFlag can be viewed;
                // imitate does the same through a direct replace.
                if ("exam".equals(type) && !hasAnswer) {
                    getReviewAnswer();
                } else if ("imitate".equals(type)) {
                    getSupportFragmentManager().beginTransaction()
                                               .replace(R.id.container, DywlxyItemFragment.newInstance(0, total, type, typeExam))
                                               .commitAllowingStateLoss();
                }
            } else if (!"ggts-mndt".equals(type) && !"qwdt".equals(type)) {
                getCompetition();
            }
        }
    }

    /**
     * 通过获取已做过的试题(带答案)的接口来查看我的答案
     */
    private void getReviewAnswer() {
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.container, DywlxyItemFragment.newInstance(0, total, type, typeExam))
                                   .commitAllowingStateLoss();
    }

    public boolean getIsReview() {
        return isReview;
    }

    public String getScore() {
        return score;
    }

    public boolean getReferenceAnswer() {
        return referenceAnswer;
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same rules as the toolbar back button.
        onBackBtnClick();
    }

    private void showFinishDialog() {
        // Only exam pages ask before closing; other types close at once.
        if ("exam".equals(type)) {
            new ZConfirm(mActivity).setMessage("您是否退出答题?").setOKBtnText("确定").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    finish();
                    return true;
                }
            }).show();
        } else {
            finish();
        }
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackBtnClick();
    }

    public void onBackBtnClick() {
        // A replay closes directly, review returns to the result page built from the kept bundle,
        // and an attempt in progress asks for confirmation.
        if (isNetReview) {
            finish();
        } else if (isReview) {
            startExamResultAct();
        } else {
            showFinishDialog();
        }
    }

    /**
     * 加载数据错误 弹框提醒
     */
    private void showExitDialog(String msg) {
        // The empty-string prefix turns a null message into the text null.
        ZAlert.instance(mActivity).setMessage("" + msg).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                finish();
                return true;
            }
        }).setBtnText("确定").show();
    }

    /**
     * 停止计时
     */
    public void stopCountUp() {
        // Called on submit, on time-out and in onDestroy; startCountUp checks isStart before
        // starting again.
        countUpTimer.cancel();
    }
}
