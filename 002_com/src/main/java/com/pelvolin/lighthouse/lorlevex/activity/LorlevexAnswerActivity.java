/*
 * Runs one sitting of a timed quiz: it picks a paper request from the "type" and "type_exam"
 * extras, turns each question's option string into option beans, asks the user to confirm the
 * start, and then shows one question at a time in an ItemFragment inside R.id.container. The
 * loaded paper lives in datas and is the shared state: the fragments read it through the public
 * accessors, record choices on its option beans, and the submit methods send it to the server. A
 * count-up timer starts only after the start dialog is confirmed, and the submit path is chosen by
 * the same typeExam test as the loading path. After submitting, the result page is opened for a
 * result, and its reply decides whether to leave, review the answers, or load a new paper.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse10.competition.http.entity.EXAMBean;
import com.pelvolin.lighthouse.competition.util.CountUpTimer;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.fragment.ItemFragment;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.ExamNumebr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamChoiceOptionsBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamOptionsBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamResultBean;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexStartExamDialog;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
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
public class LorlevexAnswerActivity extends BaseActivity implements ItemFragment.PrevNextListener {
    /**
     * Passed to startActivityForResult for the result page; onActivityResult acts only on replies
     * that carry this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE = 6767;

    private String classId;
    private String courseId;
    private EXAMBean.DataBean examData;
    private String examStatus;
    /**
     * Starts as the "ExamId" extra. The formal, completion, fun and training flows replace it with
     * examId from the fetched paper. The mock and classroom flows keep the extra's value. It is
     * sent with every submission and passed to the result page as the record id.
     */
    private String mExamId;
    private int recordStatus;
    private int studyStatus;

    /**
     * Default heading, replaced in onCreate by the "title" extra and reused in the start-dialog
     * text of most flows.
     */
    private String title = "随堂测试";
    private boolean isReview = false; //是否查看试题的标记，如果true说明查看过考试结果，再次查看考试
    private boolean referenceAnswer = false;//是否参考答案
    /**
     * Holds the tags of cancellable requests so onDestroy can cancel them. Slot 0 holds the latest
     * paper fetch and slot 1 holds the classroom-test submission; the other requests are not
     * stored here.
     */
    private String[] requestTag = new String[2];
    private String type;//答题类型，如exam
    private String typeExam;//考试子类型

    /**
     * The paper currently shown. It stays null until a paper request succeeds, and it is replaced
     * on each reload, so every accessor and submit method depends on a completed load.
     */
    private LorlevexExamBeanBase.DataBean datas = null;
    /**
     * Question count given to each ItemFragment. It stays 1 until a paper arrives, then becomes
     * the size of its list, which can be 0 for an empty paper.
     */
    private int total = 1;
    /**
     * Latest elapsed-time text from the timer, forwarded to the result page as "time".
     */
    private String costTime = "";
    /**
     * Tick counter: reset to 0 by startCountUp, raised by one per timer callback, and submitted as
     * the time spent.
     */
    private long timeInMil = 0;
    /**
     * Time limit from the paper's longTime, compared in ticks as timelong * 60. The default of -1
     * is never reached by a counter that starts at 0, so the classroom flow, which never sets the
     * limit, gets no time-up alert.
     */
    private long timelong = -1;
    /**
     * Start and end timestamps in getdate's format. StartTime is set when the timer starts and
     * EndtTime just before a submission; both are sent with the answers.
     */
    private String StartTime = "";
    private String EndtTime = "";

    /**
     * Timer created with 1000 as its period. On every tick it shows the elapsed text on the
     * toolbar's right button, checks the time limit, and then advances timeInMil.
     */
    private CountUpTimer countUpTimer = new CountUpTimer(new CountUpTimer.TickCallback() {
        @Override
        public void onTick(String time, long timeInMillis) {//time是几分钟几秒钟
            try {
                setToolbarRightBtnText(" " + time);
                costTime = time;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // timeInMil is compared before it is incremented, so with timelong 30 the alert
            // appears on the callback where the counter reads 1800. The counter stops there
            // because stopCountUp runs right after the alert is shown.
            if (timeInMil == timelong * 60) {
                try {
                    new ZAlert(mActivity).setMessage("考试时间已结束，请交卷").setBtnText("交卷").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            // The alert cannot be cancelled, so the user must submit. The chain
                            // matches examCount's dispatch. If type is not "exam" or typeExam is
                            // unknown, nothing is sent, yet returning true still closes the alert.
                            if ("exam".equals(type) && TextUtils.isEmpty(typeExam)) {
                                saveAnswerToServer();
                            } else if ("exam".equals(type) && "ggts-mndt".equals(typeExam)) {
                                ggtsmnsaveAnswerToServer();
                            } else if ("exam".equals(type) && "ggts-zsdt".equals(typeExam)) {
                                ggtszhengshisaveAnswerToServer();
                            } else if ("exam".equals(type) && "qwdt".equals(typeExam)) {
                                ggtsqwsaveAnswerToServer();
                            } else if ("exam".equals(type) && "pxks".equals(typeExam)) {
                                peixunsaveAnswerToServer();
                            } else if ("exam".equals(type) && "jyks".equals(typeExam)) {
                                jieyesaveAnswerToServer();
                            }

                            return true;
                        }
                    }).setIsCancelAble(false).show();
                    // Cancels the timer so no later tick can raise a second alert.
                    stopCountUp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The increment comes after the limit check, so the first callback sees 0.
            timeInMil++;

        }
    }, 1000);

    /**
     * Shared extras for the result page. startExamResult fills it and startExamResultAct sends it,
     * so a review can reopen the result page with the same values.
     */
    Bundle bundle = new Bundle();
    /**
     * Key that pairs the analytics event started in onCreate with the one ended in onDestroy.
     */
    private String UU_KEY;

    /**
     * Sends the review-exit view through the same back logic as the hardware and toolbar back
     * buttons.
     */
    private View.OnClickListener onClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.exitReview) {
                onBackBtnClick();
            }
        }
    };

    /**
     * Checked in onActivityResult: while false, a review of an "exam" reply re-shows the first
     * question.
     */
    private boolean hasAnswer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_answer);

        // This local shadows the bundle field. The "data" extra must be present, since every read
        // below dereferences it.
        Bundle bundle = getIntent().getBundleExtra("data");

        title = bundle.getString("title", "随堂测试");
        classId = bundle.getString("classId");
        type = bundle.getString("type");
        typeExam = bundle.getString("type_exam");//考试子类型
        mExamId = bundle.getString("ExamId");//考试id传入
        courseId = bundle.getString("courseId");
        examStatus = bundle.getString("examStatus");
        // These two values and examStatus are used only by the classroom-test submission in
        // saveAnswerToServer.
        studyStatus = bundle.getInt("studyStatus");
        recordStatus = bundle.getInt("recordStatus");
        isReview = bundle.getBoolean("isReview", false);

        setToolbarTitle(title);
        // Runs after the generic title is set, so a completion exam ("jyks") always shows its
        // fixed heading instead.
        setTitle();
        // Starts the asynchronous paper load. Nothing is shown in the container until the response
        // arrives and the start dialog is confirmed.
        requestExamList(type);
        //统计
        AnalyzeUtil.onEventStart(UU_KEY = UUID.randomUUID().toString());
        Drawable icontimer = getResources().getDrawable(R.drawable.icon_timer);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size
        // is set first.
        icontimer.setBounds(0, 0, icontimer.getIntrinsicWidth(), icontimer.getIntrinsicHeight());

        getToolBarRightBtn().setCompoundDrawables(icontimer, null, null, null);

        ActivityUtil.addActivityToList(this);
    }

    private void setTitle() {
        if (!TextUtils.isEmpty(typeExam) && typeExam.equals("jyks")) {
            setToolbarTitle("结业考试");
        }
    }

    @Override
    protected void onDestroy() {
        // The values are prefixed with "" so a null name, phone or type is recorded as the text
        // "null" rather than failing.
        Map<String, String> map = new HashMap<>();
        map.put("user", "" + UserMgr.getName());
        map.put("phone", "" + UserMgr.getPhone());
        map.put("type", "" + type);
        // Cancels any paper fetch or classroom submission still in flight, so their callbacks do
        // not touch a destroyed activity.
        ZHttp.cancelRequest(requestTag);
        // Stops the timer so ticks no longer update the toolbar or show the time-up alert after
        // the screen is gone.
        stopCountUp();
        AnalyzeUtil.onEventEndPos(this, UU_KEY, "exam_" + type, map);

        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is named after the answer type and closed under the same name in onPause.
        AnalyzeUtil.onPageStart(type);
        AnalyzeUtil.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyzeUtil.onPageEnd(type);
        AnalyzeUtil.onPause(this);

    }

    public String getdate() {
        // Formats the current wall-clock time with this pattern exactly as written, including the
        // spaces between date and time, because the result is sent as StartTime and EndtTime.
        SimpleDateFormat   formatter   =   new   SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String s = formatter.format(date);


        return s;
    }

    /**
     * 按考试类型请求试题
     */
    public void requestExamList(String type) {
        // The parameter shadows the field, but onCreate passes the field's value. Only type "exam"
        // loads anything, and the typeExam value picks the flow; any other combination leaves the
        // screen empty.
        if ("exam".equals(type) && TextUtils.isEmpty(typeExam)) {//随堂测试
            getCompetition();
        } else if ("exam".equals(type) && "ggts-mndt".equals(typeExam)) {//模拟答题
            simularGetExam();
        } else if ("exam".equals(type) && "ggts-zsdt".equals(typeExam)) {//正式答题
            formalGetExamNumber();
        } else if ("exam".equals(type) && "qwdt".equals(typeExam)) {//趣味答题
            interestGetExamNumber();
        } else if ("exam".equals(type) && "pxks".equals(typeExam)) {//培训考试
            finalGtExamNumber();
        } else if ("exam".equals(type) && "jyks".equals(typeExam)) {//结业考试
            getJyExamNumber(mExamId);
        }
    }

    /**
     * The loaded paper, or null before the first successful load.
     */
    public LorlevexExamBeanBase.DataBean getDatas() {
        return datas;
    }

    /**
     * The loaded paper (null until it arrives); the same as getDatas, under the name the question
     * sheet uses.
     */
    public LorlevexExamBeanBase.DataBean getExamData() {
        return datas;
    }

    /**
     * The question at position of the loaded paper, or null while nothing is loaded or for a
     * position outside the list.
     */
    public LorlevexExamBeanBase.NetsudyExOptionBean getQuestionAt(int position) {
        // Guards against a missing paper or list, unlike getData, which assumes datas is already
        // loaded.
        if (datas == null || datas.dataList == null) {
            return null;
        }
        if (position >= 0 && position < datas.dataList.size()) {
            return datas.dataList.get(position);
        }
        return null;
    }

    /**
     * 获取正式答题的考试id
     */
    private void formalGetExamNumber() {
        // Two-step load: this call only fetches the id of the current formal exam, and
        // formalGetExam then loads its questions. The ZResponse shows a "加载中..." progress while
        // the id request runs.
        LorlevexApiMgr.formalGetExamNumber(new ZResponse<ExamNumebr>(ExamNumebr.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, ExamNumebr resObj) {
                try {
                    // A reply without data ends the flow silently, with no message and no exit, so
                    // the screen stays empty.
                    if (resObj == null || resObj.data == null) {
                        return;
                    }
                    // The paper request is chained from here, so it starts only after the id is
                    // known.
                    formalGetExam(resObj.data.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.toastShort(error);
                // Every load failure toasts the error and then offers a single-button dialog that
                // closes the activity.
                showExitDialog(error);
            }
        });

    }

    private void getJyExamNumber(String id) {
        // Loads the completion exam for the given id, normally the "ExamId" extra. Its tag goes
        // into slot 0 so onDestroy can cancel it.
        requestTag[0] = LorlevexApiMgr.getJyExam(id, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase resObj) {
                try {
                    if (resObj.data != null) {
                        // The paper's own id replaces the extra, so the submission and the result
                        // page use it.
                        mExamId = resObj.data.examId;
                        timelong = resObj.data.longTime;
                        // The order is randomised before the option beans are built and before
                        // datas is stored, so positions, answers and server results all follow the
                        // shuffled order.
                        Collections.shuffle(resObj.data.dataList);
                        for (LorlevexExamBeanBase.NetsudyExOptionBean p : resObj.data.dataList) {
                            List<LorlevexExamOptionsBean> examOptionsBeans = new ArrayList<>();
                            // Type "4" questions have no option list. They get a single empty bean
                            // that stands in for their answer, while every other type gets one
                            // bean per parsed option.
                            if (!p.type.equals("4")) {
                                // p.options is a JSON array of option texts. A null or non-array
                                // value raises an exception that the surrounding catch swallows,
                                // leaving the paper unset.
                                ArrayList<String> strings = (ArrayList<String>) GsonUtil.stringToList(p.options, String.class);
                                for (int i = 0; i < strings.size(); i++) {
                                    LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                    // Options are named by their 0-based index, so for ["A
                                    // text","B text","C text"] the names are "0", "1" and "2", and
                                    // a submitted answer such as "0,2" refers to these positions.
                                    bean.setOptionName("" + i);
                                    bean.setOptionContent(strings.get(i));
                                    examOptionsBeans.add(bean);
                                }
                            } else {
                                LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                examOptionsBeans.add(bean);
                            }
                            p.allOptions = examOptionsBeans;
                        }
                        int size = resObj.data.dataList.size();
                        total = size;
                        // On an empty paper no dialog is shown and total is 0, but datas is still
                        // stored below.
                        if (resObj.data.dataList.size() > 0) {
                            // Swaps in a blank fragment and clears the timer text, so a previous
                            // sitting's question and time do not show behind the start dialog.
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).commitAllowingStateLoss();
                            setToolbarRightBtnText("");

                            // With title "结业考试" and 20 questions, this reads
                            // "本期结业考试共有20道题，确定开始答题？".
                            String dtitle = String.format("本期%s共有%d道题，确定开始答题？", title, total);
                            LorlevexStartExamDialog.instance(mActivity).init(dtitle).setOnYesClickListener(new LorlevexStartExamDialog.OnYesClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    // Confirming shows question 0 and only then starts the timer,
                                    // so the time spent reading the dialog is not counted.
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                                    startCountUp();
                                }
                            }).setOnNOClickListener(new LorlevexStartExamDialog.OnNOClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    // Declining closes the whole screen without submitting
                                    // anything.
                                    finish();

                                }
                            }).show();
                        }
                        // datas is set after the dialog is shown, but the dialog's buttons only
                        // act on a later click, by which time the paper is in place.
                        datas = resObj.data;

                    } else {
                        // A reply with null data only shows "暂无数据！" and leaves the screen empty.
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
     * 获取正式的考试试题
     */
    private void formalGetExam(String id) {
        // Follows the same steps as getJyExamNumber, except that confirming also reports the start
        // of the formal attempt.
        requestTag[0] = LorlevexApiMgr.formalGetExam(id, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase resObj) {
                try {
                    if (resObj.data != null) {
                        mExamId = resObj.data.examId;
                        timelong = resObj.data.longTime;
                        Collections.shuffle(resObj.data.dataList);
                        for (LorlevexExamBeanBase.NetsudyExOptionBean p : resObj.data.dataList) {
                            List<LorlevexExamOptionsBean> examOptionsBeans = new ArrayList<>();
                            if (!p.type.equals("4")) {
                                ArrayList<String> strings = (ArrayList<String>) GsonUtil.stringToList(p.options, String.class);
                                for (int i = 0; i < strings.size(); i++) {
                                    LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                    bean.setOptionName("" + i);
                                    bean.setOptionContent(strings.get(i));
                                    examOptionsBeans.add(bean);
                                }
                            } else {
                                LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                examOptionsBeans.add(bean);
                            }
                            p.allOptions = examOptionsBeans;
                        }
                        int size = resObj.data.dataList.size();
                        total = size;
                        if (resObj.data.dataList.size() > 0) {
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).commitAllowingStateLoss();
                            setToolbarRightBtnText("");

                            String dtitle = String.format("本期%s共有%d道题，确定开始答题？", title, total);
                            LorlevexStartExamDialog.instance(mActivity).init(dtitle).setOnYesClickListener(new LorlevexStartExamDialog.OnYesClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                                    startCountUp();
                                    // This report is made only after the user confirms, so a
                                    // declined start is never recorded.
                                    verfiyStartRecord();
                                }
                            }).setOnNOClickListener(new LorlevexStartExamDialog.OnNOClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    finish();

                                }
                            }).show();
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
     * 开始答题时上报记录（培训考试）
     */
    private void verfiyTartRecord() {
        // Reports the start of a training-exam attempt. The reply is not read and no error
        // handling is attached.
        LorlevexApiMgr.verfiyTartRecord(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {

            }
        });

    }

    /**
     * 开始答题时上报记录（正式答题）
     */
    private void verfiyStartRecord() {
        // Reports the start of a formal attempt, called only from formalGetExam's confirm button;
        // the reply is ignored.
        LorlevexApiMgr.verfiyStartRecord(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {

            }
        });

    }


    /**
     * 获取模拟考试试题
     */
    private void simularGetExam() {
        // Mock papers are requested with the mExamId from the extras. Unlike the other flows, the
        // question order is kept and mExamId is not replaced. A "加载中..." progress is shown.
        requestTag[0] = LorlevexApiMgr.simularGetExam(mExamId, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase resObj) {
                try {
                    if (resObj.data != null) {
                        timelong = resObj.data.longTime;
                        for (LorlevexExamBeanBase.NetsudyExOptionBean p : resObj.data.dataList) {
                            List<LorlevexExamOptionsBean> examOptionsBeans = new ArrayList<>();
                            if (!p.type.equals("4")) {
                                ArrayList<String> strings = (ArrayList<String>) GsonUtil.stringToList(p.options, String.class);
                                for (int i = 0; i < strings.size(); i++) {
                                    LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                    bean.setOptionName("" + i);
                                    bean.setOptionContent(strings.get(i));
                                    examOptionsBeans.add(bean);
                                }
                            } else {
                                LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                examOptionsBeans.add(bean);
                            }
                            p.allOptions = examOptionsBeans;
                        }
                        int size = resObj.data.dataList.size();
                        total = size;
                        if (resObj.data.dataList.size() > 0) {
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).commitAllowingStateLoss();
                            setToolbarRightBtnText("");

                            String dtitle = String.format("本期%s共有%d道题，确定开始答题？", title, total);
                            LorlevexStartExamDialog.instance(mActivity).init(dtitle).setOnYesClickListener(new LorlevexStartExamDialog.OnYesClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                                    startCountUp();
                                }
                            }).setOnNOClickListener(new LorlevexStartExamDialog.OnNOClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    finish();

                                }
                            }).show();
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
     * 获取趣味答题考试id
     */
    private void interestGetExamNumber() {
        // First step of the fun-quiz flow: it fetches the exam id and then hands off to
        // interestGetExam. A reply without data ends silently.
        LorlevexApiMgr.interestGetExamNumber(new ZResponse<ExamNumebr>(ExamNumebr.class) {
            @Override
            public void onSuccess(Response response, ExamNumebr resObj) {
                try {
                    if (resObj == null || resObj.data == null) {
                        return;
                    }
                    interestGetExam(resObj.data.id);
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
     * 获取趣味答题试题
     */
    private void interestGetExam(String id) {
        // Shuffled load of the fun quiz, built the same way as the formal paper but with no start
        // report.
        requestTag[0] = LorlevexApiMgr.interestGetExam(id, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase resObj) {
                try {
                    if (resObj.data != null) {
                        mExamId = resObj.data.examId;
                        timelong = resObj.data.longTime;
                        Collections.shuffle(resObj.data.dataList);
                        for (LorlevexExamBeanBase.NetsudyExOptionBean p : resObj.data.dataList) {
                            List<LorlevexExamOptionsBean> examOptionsBeans = new ArrayList<>();
                            if (!p.type.equals("4")) {
                                ArrayList<String> strings = (ArrayList<String>) GsonUtil.stringToList(p.options, String.class);
                                for (int i = 0; i < strings.size(); i++) {
                                    LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                    bean.setOptionName("" + i);
                                    bean.setOptionContent(strings.get(i));
                                    examOptionsBeans.add(bean);
                                }
                            } else {
                                LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                examOptionsBeans.add(bean);
                            }
                            p.allOptions = examOptionsBeans;
                        }
                        int size = resObj.data.dataList.size();
                        total = size;
                        if (resObj.data.dataList.size() > 0) {
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).commitAllowingStateLoss();
                            setToolbarRightBtnText("");

                            String dtitle = String.format("本期%s共有%d道题，确定开始答题？", title, total);
                            LorlevexStartExamDialog.instance(mActivity).init(dtitle).setOnYesClickListener(new LorlevexStartExamDialog.OnYesClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                                    startCountUp();
                                }
                            }).setOnNOClickListener(new LorlevexStartExamDialog.OnNOClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    finish();

                                }
                            }).show();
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
     * 获取培训考试id
     */
    private void finalGtExamNumber() {
        // First step of the training-exam flow: it fetches the id and then loads the paper in
        // finalGtExam.
        LorlevexApiMgr.finalGtExamNumber(new ZResponse<ExamNumebr>(ExamNumebr.class) {
            @Override
            public void onSuccess(Response response, ExamNumebr resObj) {
                try {
                    if (resObj == null || resObj.data == null) {
                        return;
                    }
                    finalGtExam(resObj.data.id);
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
     * 获取培训考试试题
     */
    private void finalGtExam(String id) {
        // Shuffled training paper. Confirming the start dialog also calls verfiyTartRecord.
        requestTag[0] = LorlevexApiMgr.finalGtExam(id, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase resObj) {
                try {
                    if (resObj.data != null) {
                        mExamId = resObj.data.examId;
                        timelong = resObj.data.longTime;
                        Collections.shuffle(resObj.data.dataList);
                        for (LorlevexExamBeanBase.NetsudyExOptionBean p : resObj.data.dataList) {
                            List<LorlevexExamOptionsBean> examOptionsBeans = new ArrayList<>();
                            if (!p.type.equals("4")) {
                                ArrayList<String> strings = (ArrayList<String>) GsonUtil.stringToList(p.options, String.class);
                                for (int i = 0; i < strings.size(); i++) {
                                    LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                    bean.setOptionName("" + i);
                                    bean.setOptionContent(strings.get(i));
                                    examOptionsBeans.add(bean);
                                }
                            } else {
                                LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                examOptionsBeans.add(bean);
                            }
                            p.allOptions = examOptionsBeans;
                        }
                        int size = resObj.data.dataList.size();
                        total = size;
                        if (resObj.data.dataList.size() > 0) {
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).commitAllowingStateLoss();
                            setToolbarRightBtnText("");

                            String dtitle = String.format("本期%s共有%d道题，确定开始答题？", title, total);
                            LorlevexStartExamDialog.instance(mActivity).init(dtitle).setOnYesClickListener(new LorlevexStartExamDialog.OnYesClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                                    startCountUp();
                                    verfiyTartRecord();
                                }
                            }).setOnNOClickListener(new LorlevexStartExamDialog.OnNOClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    finish();

                                }
                            }).show();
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
     * 获取测试
     */

    private void getCompetition() {
        // The classroom test keeps the server's question order and does not read longTime, so the
        // time limit stays as it is.
        requestTag[0] = LorlevexApiMgr.getExam(mExamId, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class) {
            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase resObj) {
                try {
                    if (resObj.data != null) {
                        for (LorlevexExamBeanBase.NetsudyExOptionBean p : resObj.data.dataList) {
                            List<LorlevexExamOptionsBean> examOptionsBeans = new ArrayList<>();
                            if (!p.type.equals("4")) {
                                ArrayList<String> strings = (ArrayList<String>) GsonUtil.stringToList(p.options, String.class);
                                for (int i = 0; i < strings.size(); i++) {
                                    LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                    bean.setOptionName("" + i);
                                    bean.setOptionContent(strings.get(i));
                                    examOptionsBeans.add(bean);
                                }
                            } else {
                                LorlevexExamOptionsBean bean = new LorlevexExamOptionsBean();
                                examOptionsBeans.add(bean);
                            }
                            p.allOptions = examOptionsBeans;
                        }
                        int size = resObj.data.dataList.size();
                        total = size;
                        if (resObj.data.dataList.size() > 0) {
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).commitAllowingStateLoss();
                            setToolbarRightBtnText("");

                            // This local shadows the title field: the server's msg text becomes
                            // the dialog text instead of the formatted question-count sentence.
                            String title = resObj.data.msg;
                            LorlevexStartExamDialog.instance(mActivity).init(title).setOnYesClickListener(new LorlevexStartExamDialog.OnYesClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                                    startCountUp();
                                }
                            }).setOnNOClickListener(new LorlevexStartExamDialog.OnNOClickListener() {
                                @Override
                                public void onClick(LorlevexStartExamDialog dialog) {
                                    dialog.dismiss();
                                    finish();

                                }
                            }).show();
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
            public void onFinished() {
                super.onFinished();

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
        // The isStart guard means a second confirmation does not reset an already running count or
        // its start time.
        if (!countUpTimer.isStart()) {
            // The counter is cleared before start so the first tick sees 0 and the limit check
            // measures from this moment.
            timeInMil = 0;
            countUpTimer.start();
            StartTime = getdate();
        }
    }

    /**
     * 是否全部选完
     */
    public boolean isAllAnswered() {
        // An empty paper counts as not answered, so it cannot be submitted. datas must already be
        // loaded.
        if (datas.dataList.size() < 1) {
            return false;
        }
        boolean isSelectAll = true;
        // Returns false at the first question, scanned from the last one, that has no selected
        // option bean; for a type "4" question this means its single placeholder bean must be
        // marked selected.
        for (int i = datas.dataList.size() - 1; i >= 0; i--) {
            LorlevexExamBeanBase.NetsudyExOptionBean bean = datas.dataList.get(i);
            List<LorlevexExamOptionsBean> option = bean.allOptions;
            boolean isSelect = false;
            for (LorlevexExamOptionsBean op : option) {
                if (op.isSelect()) {
                    isSelect = true;
                    break;
                }
            }
            if (!isSelect) {
                return isSelect;
            }
        }
        return isSelectAll;
    }

    @Override
    public void onPrev(int curPos) {
        int tmpPos;
        if ((curPos - 1) < 0) {
            tmpPos = 0;
        } else {
            tmpPos = (curPos - 1);
        }
        // At the first question this only shows a toast. For a negative position the clamp above
        // gives 0, so question 0 is shown.
        if (curPos == 0) {
            ToastUtil.toastShort("已经是第一题");
            return;
        }

        // Each move builds a new ItemFragment for the target position instead of reusing the old
        // one; the answers survive because they are stored on datas.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(tmpPos, total, type)).commitAllowingStateLoss();
    }

    @Override
    public void onNext(int curPos) {
        int tmpPos;
        // With 5 questions, position 2 moves to 3, position 4 only shows "已经是最后一题", and a position
        // past the end is clamped to 4.
        if (curPos + 1 >= datas.dataList.size()) {
            tmpPos = datas.dataList.size() - 1;
        } else {
            tmpPos = (curPos + 1);
        }
        if (curPos == datas.dataList.size() - 1) {
            ToastUtil.toastShort("已经是最后一题");
            return;
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(tmpPos, total, type)).commitAllowingStateLoss();

    }

    public LorlevexExamBeanBase.NetsudyExOptionBean getData(int curPos) {
        // Returns null for a position outside the list, but datas itself must be loaded.
        if (curPos >= 0 && curPos < datas.dataList.size()) {
            return datas.dataList.get(curPos);
        }
        return null;
    }

    public void onCurent(int curPos) {
        // Jumps straight to the given position, for example from a question overview; the position
        // is not range-checked here.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(curPos, total, type)).commitAllowingStateLoss();

    }

    public void examCount() {
        // Submission is refused until every question has a selection, so the user sees a toast
        // instead of the confirm dialog.
        if (!isAllAnswered()) {
            ToastUtil.toastShort("您需完成全部题目才可交卷");
            return;
        }
        ZConfirm.instance(this).setMessage("您是否交卷？").setOKBtnText("确定").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                // The timer stops before the request goes out, so timeInMil no longer changes
                // while the answers are sent.
                stopCountUp();
                if ("exam".equals(type) && TextUtils.isEmpty(typeExam)) {
                    saveAnswerToServer();
                } else if ("exam".equals(type) && "ggts-mndt".equals(typeExam)) {
                    ggtsmnsaveAnswerToServer();
                } else if ("exam".equals(type) && "ggts-zsdt".equals(typeExam)) {
                    ggtszhengshisaveAnswerToServer();
                } else if ("exam".equals(type) && "qwdt".equals(typeExam)) {
                    ggtsqwsaveAnswerToServer();
                } else if ("exam".equals(type) && "pxks".equals(typeExam)) {
                    peixunsaveAnswerToServer();
                } else if ("exam".equals(type) && "jyks".equals(typeExam)) {
                    jieyesaveAnswerToServer();
                }

                return true;
            }
        }).show();
    }

    /**
     * Builds one entry per question in paper order, each holding questionId and the selected
     * option names joined by commas. No current caller appears in this activity.
     */
    private List<LorlevexExamChoiceOptionsBean> getUserChoiceResult() {
        List<LorlevexExamChoiceOptionsBean> beans = new ArrayList<>();
        for (int i = 0; i < datas.dataList.size(); i++) {
            LorlevexExamBeanBase.NetsudyExOptionBean bean = datas.dataList.get(i);
            List<LorlevexExamOptionsBean> option = bean.allOptions;
            String choiceOption = "";// a,b
            LorlevexExamChoiceOptionsBean bean1 = new LorlevexExamChoiceOptionsBean();
            for (LorlevexExamOptionsBean op : option) {
                if (op.isSelect()) {
                    // With options 0 and 2 selected this builds "0,2,", and the loop below trims
                    // it to "0,2". A question with nothing selected gets an empty answer.
                    choiceOption += op.getOptionName() + ",";
                }
            }

            if (!TextUtils.isEmpty(choiceOption)) {
                while (choiceOption.endsWith(",")) {
                    choiceOption = choiceOption.substring(0, choiceOption.length() - 1);
                }

            }
            bean1.setAnswer(choiceOption);
            bean1.setId(bean.questionId);
            beans.add(bean1);
        }
        return beans;
    }

    /**
     * Converts an "H:M:S" text into seconds. "01:02:03" gives 3600 + 120 + 3 = 3723. A text with
     * fewer than two colons makes substring or parseInt throw.
     */
    private long HourMiniSecToString(String s) {
        int hh, mi, ss;
        int index1 = s.indexOf(":");
        int index2 = s.indexOf(":", index1 + 1);
        hh = Integer.parseInt(s.substring(0, index1));
        mi = Integer.parseInt(s.substring(index1 + 1, index2));
        ss = Integer.parseInt(s.substring(index2 + 1));
        long time = hh * 60 * 60 + mi * 60 + ss;
        return time;
    }

    /**
     * 交卷
     */
    private void ggtszhengshisaveAnswerToServer() {
        // The end time is set at submission. Together with StartTime and the tick count, it
        // describes the attempt to the server.
        EndtTime = getdate();
        String s = EndtTime;
        // The whole paper goes up, including the options chosen on each bean, and the reply's
        // paper is used to mark the results.
        LorlevexApiMgr.sumbitzhengshiExam(mExamId, datas, timeInMil, StartTime, s, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class, this, "交卷中...") {

            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase resObj) {
                if (null != resObj.data && null != resObj.data.dataList) {
                    for (int i = 0; i < resObj.data.dataList.size(); i++) {
                        // Results are copied by position: reply entry i goes onto question i of
                        // datas, in the order it was submitted. The loop is bounded by the reply's
                        // size, and isRight from the reply lands in the correct field.
                        datas.dataList.get(i).correct = resObj.data.dataList.get(i).isRight;
                        datas.dataList.get(i).answer = resObj.data.dataList.get(i).answer;
                    }
                }
                try {
                    // The reply supplies msg, rightCount and totalScore. Percent is always empty
                    // and full marks is always false for this flow.
                    startExamResult(resObj.data.msg, resObj.data.rightCount, resObj.data.totalScore, "" + costTime, "", false, mExamId);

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
                ToastUtil.toastShort(error);
                showExitDialog(error);
            }
        });

    }

    /**
     * 交卷
     */
    private void jieyesaveAnswerToServer() {
        EndtTime = getdate();
        String s = EndtTime;
        // The completion exam also sends classId from the extras. Its result handling matches the
        // formal exam.
        LorlevexApiMgr.sumjieyeExam(classId, mExamId, datas, timeInMil, StartTime, s, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class, this, "交卷中...") {

            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase resObj) {
                if (null != resObj.data && null != resObj.data.dataList) {
                    for (int i = 0; i < resObj.data.dataList.size(); i++) {
                        datas.dataList.get(i).correct = resObj.data.dataList.get(i).isRight;
                        datas.dataList.get(i).answer = resObj.data.dataList.get(i).answer;
                    }
                }
                try {
                    startExamResult(resObj.data.msg, resObj.data.rightCount, resObj.data.totalScore, "" + costTime, "", false, mExamId);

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
                // Unlike the other submit paths, a failure here shows no toast; it only shows the
                // closing dialog.
                showExitDialog(error);
            }
        });

    }


    /**
     * 交卷
     */
    private void peixunsaveAnswerToServer() {
        EndtTime = getdate();
        String s = EndtTime;
        // Training-exam submission, handled the same way as the formal one: results are copied by
        // position and then the result page opens.
        LorlevexApiMgr.sumbitpeixunExam(mExamId, datas, timeInMil, StartTime, s, new ZResponse<LorlevexExamBeanBase>(LorlevexExamBeanBase.class, this, "交卷中...") {

            @Override
            public void onSuccess(Response response, LorlevexExamBeanBase resObj) {
                if (null != resObj.data && null != resObj.data.dataList) {
                    for (int i = 0; i < resObj.data.dataList.size(); i++) {
                        datas.dataList.get(i).correct = resObj.data.dataList.get(i).isRight;
                        datas.dataList.get(i).answer = resObj.data.dataList.get(i).answer;
                    }
                }
                try {
                    startExamResult(resObj.data.msg, resObj.data.rightCount, resObj.data.totalScore, "" + costTime, "", false, mExamId);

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
                ToastUtil.toastShort(error);
                showExitDialog(error);
            }
        });

    }

    /**
     * 交卷
     */
    private void ggtsmnsaveAnswerToServer() {
        EndtTime = getdate();
        String s = EndtTime;
        // The mock reply is read only for msg. No per-question results are copied back onto datas.
        LorlevexApiMgr.sumbitmoniExam(mExamId, datas, timeInMil, StartTime, s, new ZResponse<LorlevexExamResultBean>(LorlevexExamResultBean.class, this, "交卷中...") {

            @Override
            public void onSuccess(Response response, LorlevexExamResultBean resObj) {
                try {
                    // The right count and score come from the loaded paper's own rightCount and
                    // totalScore fields, not from the submission reply.
                    startExamResult(resObj.data.msg, datas.rightCount, datas.totalScore, "" + costTime, "", false, mExamId);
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
                ToastUtil.toastShort(error);
                showExitDialog(error);
            }
        });

    }

    /**
     * 交卷
     */
    private void ggtsqwsaveAnswerToServer() {
        EndtTime = getdate();
        String s = EndtTime;
        // Fun-quiz submission: like the mock one, it takes only msg from the reply and the counts
        // from datas.
        LorlevexApiMgr.sumbitqwExam(mExamId, datas, timeInMil, StartTime, s, new ZResponse<LorlevexExamResultBean>(LorlevexExamResultBean.class, this, "交卷中...") {

            @Override
            public void onSuccess(Response response, LorlevexExamResultBean resObj) {
                try {
                    startExamResult(resObj.data.msg, datas.rightCount, datas.totalScore, "" + costTime, "", false, mExamId);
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
                ToastUtil.toastShort(error);
                showExitDialog(error);
            }
        });

    }

    /**
     * 交卷
     */
    private void saveAnswerToServer() {
        // Classroom-test submission, sending the course and status extras. Its tag fills slot 1 so
        // onDestroy can cancel it.
        requestTag[1] = LorlevexApiMgr.sumbitExam(courseId, examStatus, studyStatus, recordStatus, mExamId, datas, new ZResponse<LorlevexExamResultBean>(LorlevexExamResultBean.class, this, "交卷中...") {

            @Override
            public void onSuccess(Response response, LorlevexExamResultBean resObj) {
                try {

                    // Results are matched to questions by identical content text, not by position.
                    // If two records share the same text, the last one wins. Any exception here is
                    // caught, and the result page is then not opened.
                    for (LorlevexExamBeanBase.NetsudyExOptionBean p : datas.dataList) {
                        for (LorlevexExamResultBean.DataBean.OptionsResultBean p1 : resObj.data.examAnswerRecordList) {
                            if (p.content.equals(p1.content)) {
                                p.answer = p1.answer;
                                p.correct = p1.correct;
                            }
                        }
                    }
                    if (resObj != null && resObj.data != null) {
                        LorlevexExamResultBean.DataBean result = resObj.data;
                        // Full marks means every question was graded: 10 questions with 7 right
                        // and 3 wrong gives true, while 7 right and 2 wrong gives false.
                        boolean isFull = datas.dataList.size() == (resObj.data.rightCount + resObj.data.wrongCount);
                        startExamResult(result.msg, result.rightCount, result.totalScore, "" + costTime, "", isFull, mExamId);
                    }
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
                ToastUtil.toastShort(error);
                showExitDialog(error);
            }
        });

    }

    /**
     * 跳转到成绩页面
     */
    protected void startExamResult(String msg, int rightCounter, double score, String time, String percent, boolean isFullScore, String recordId) {
        // Clearing the shared bundle removes values from an earlier result before the new ones are
        // written.
        bundle.clear();
        bundle.putInt("right", rightCounter);
        // "total" is the loaded question count, so a reply with a different number of entries
        // still shows the paper's size.
        bundle.putInt("total", datas.dataList.size());
        bundle.putDouble("score", score);
        bundle.putString("type", "exam".equals(type) ? "2" : "1");//1=模拟，2=考试
        bundle.putString("typeExam", typeExam);
        bundle.putString("time", "" + time);
        bundle.putString("percent", "" + percent);
        // The flag is sent as an int: 1 for full marks, otherwise 0. startExamResultAct sets it to
        // 0 during a review.
        bundle.putInt("isWin", isFullScore ? 1 : 0);
        bundle.putString("id", "" + recordId);
        bundle.putString("msg", msg);

        startExamResultAct();
    }

    private void startExamResultAct() {
        Intent intent = new Intent(this, NewExamResultsActivity.class);
        // When the result page is reopened from review mode, it is told the attempt was not full
        // marks.
        if (isReview) {
            bundle.putInt("isWin", 0);
        }
        intent.putExtra("data", bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies from other requests, and cancelled results, are ignored. On RESULT_OK the data
        // intent is read without a null check.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            isReview = data.getBooleanExtra("isReview", false);
            boolean exit = data.getBooleanExtra("exit", false);
            // The default of true means the reference answers are shown unless the result page
            // sends false.
            referenceAnswer = data.getBooleanExtra("reference_answer", true);
            // This local type comes from the result page and shadows the field. The branches below
            // and the fragment created in the "imitate" case use it.
            String type = data.getStringExtra("type");
            // An exit request is passed back to this screen's caller with "exit" set to true, so
            // the caller can close as well.
            if (exit) {
                Intent dataExit = new Intent();
                dataExit.putExtra("exit", true);
                setResult(RESULT_OK, dataExit);
                finish();
            } else if (isReview) {
                // Review mode re-shows the already graded paper from question 0 rather than
                // fetching a new one.
                if ("exam".equals(type) && !hasAnswer) {
                    getReviewAnswer();
                } else if ("imitate".equals(type)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                }
            } else {
                // Retake: reloads a paper matching the returned type. Any type other than mock or
                // fun quiz reloads the classroom test, and each reload shows a new start dialog.
                if ("ggts-mndt".equals(type)) {//模拟
                    simularGetExam();
                } else if ("qwdt".equals(type)) {//趣味答题
                    interestGetExamNumber();
                } else {//随堂
                    getCompetition();
                }
            }
        }
    }

    private void getReviewAnswer() {
        // Review always starts at the first question of the current paper.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
    }

    /**
     * Lets the question fragments know whether answers are being reviewed rather than given.
     */
    public boolean getIsReview() {
        return isReview;
    }

    public boolean getReferenceAnswer() {
        return referenceAnswer;
    }

    @Override
    public void onBackPressed() {
        onBackBtnClick();
    }

    private void showFinishDialog() {//退出答题确认
        // Only "exam" sittings ask before leaving. Any other type closes straight away, and
        // neither case submits the answers.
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
        // While reviewing, back returns to the result page with the stored bundle instead of
        // leaving the activity.
        if (isReview) {
            startExamResultAct();
        } else {
            showFinishDialog();
        }
    }

    /**
     * 退出提示
     */
    private void showExitDialog(String msg) {
        // Used for every load and submit failure. Pressing OK closes the activity, and a null
        // message is shown as "null".
        ZAlert.instance(mActivity).setMessage("" + msg).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                finish();
                return true;
            }
        }).setBtnText("确定").show();
    }


    public void stopCountUp() {
        // Called on submit, on time-up and in onDestroy. A later startCountUp runs only if the
        // timer reports that it is no longer started.
        countUpTimer.cancel();
    }
}
