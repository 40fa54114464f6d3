/*
 * Runs one answering session: onCreate reads title, type, chapter id and review flag from the
 * "data" bundle, and requestExamList picks a loader by type ("online", "imitate" or "exam"), which
 * appends the fetched questions to subjectList and shows an ExamQuestionFragment for position 0.
 * Fragments move between positions through onNext, onPrev and onCurent, and read questions through
 * getSubjectAt or getSubjectInfoList2, whose option beans carry the user's selections. Submission
 * either scores locally (submitExam) or posts the selections (examCount, which needs examData, set
 * only by the exam loader), and both paths end in goToResult, which fills resultBundle and opens
 * ExamResultsActivity. The result screen's reply can finish this activity or switch it into review
 * mode, where exam answers are fetched once and written into the option beans.
 */
package com.pelvolin.lighthouse10.competition.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.competition.http.entity.EXAMBean;
import com.pelvolin.lighthouse10.competition.http.entity.ExamAnswerBean;
import com.pelvolin.lighthouse10.competition.http.entity.ExamResultBean;
import com.pelvolin.lighthouse10.competition.http.entity.ExamResultReply;

import answersheet.ExamQuestionFragment;
import app.api.ApiRequests;
import app.api.ApiUrls;
import app.launch.UserSession;
import app.ranking.ClockTicker;
import app.ranking.UserParams;
import app.util.PageStatistics;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 题目作答，根据type加载试题，用fragment逐题展示
 */
@ActivityParam(isImmerse = false)
public class AnswerActivity extends BaseActivity implements ExamQuestionFragment.QuestionNavigationListener {
    /**
     * Questions for the current session; loaders append to it and nothing here clears it, so
     * fragment positions index straight into it.
     */
    private List<EXAMBean.DataBean.SubjectInfoListBean> subjectList = new ArrayList<>();
    /**
     * Count reported by the server and passed to each fragment; it stays 1 until a load succeeds
     * and may differ from subjectList.size(), which goToResult uses as the total.
     */
    private int totalSubject = 1; //题目数量
    /**
     * Set only by getCompetition; saveAnswerToServer and getReviewAnswer read its round and record
     * ids.
     */
    private EXAMBean.DataBean examData; //正式考试相关数据
    /**
     * Starts from the launching bundle and is overwritten by the result screen's reply; when true,
     * back navigation reopens the result screen instead of the quit path.
     */
    private boolean isReview = false; // 是否在回顾

    /**
     * Points per correct question, set only by the imitate loader; submitExam adds it once per
     * correct question, so after other loaders the local score stays 0.
     */
    private int subjectScore = 0;
    /**
     * useTime holds the last formatted time from the ticker and becomes the time on local
     * submission.
     */
    private String title, type, chapterId, useTime = "";
    /**
     * Each tick writes the formatted time to the toolbar's right button, padded with two spaces,
     * and stores it in useTime.
     */
    private ClockTicker countUpTimer = new ClockTicker(new ClockTicker.TickListener() {
        @Override
        public void onTick(String time, long second) {
            setToolbarRightBtnText("  " + time);
            useTime = time;
        }
    }, 1000);
    /**
     * Random per-activity id registered with PageStatistics in onCreate and reused by the event
     * logged in onDestroy.
     */
    private String sessionId;
    /**
     * Reused for every result launch; goToResult clears it first, and startExamResultAct may
     * overwrite isWin before sending it.
     */
    Bundle resultBundle = new Bundle();
    private static final String TAG = AnswerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);

        // The launcher must supply a "data" bundle; without it getBundleExtra returns null and the
        // getString calls below throw.
        Bundle bundle = getIntent().getBundleExtra("data");
        title = bundle.getString("title");
        type = bundle.getString("type");
        chapterId = bundle.getString("id");
        isReview = bundle.getBoolean("isReview", false);

        setToolbarTitle(title);
        // Loading is asynchronous: the first question fragment and, for imitate and exam, the
        // timer are started from the response callback. An unknown type loads nothing.
        requestExamList(type);

        //统计
        sessionId = UUID.randomUUID().toString();
        PageStatistics.setSessionId(sessionId);

        // Puts the timer icon left of the right toolbar button; setBounds is required because
        // setCompoundDrawables draws nothing for a drawable without bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_timer);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getToolBarRightBtn().setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Only the exitReview id is handled, and it goes through the same back logic as the toolbar
     * and system back.
     */
    private View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.exitReview: {
                    onBackBtnClick();
                }
                break;
            }
        }
    };

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackBtnClick();
    }

    @Override
    protected void onDestroy() {
        // Logs one event per activity instance under "exam_" plus the type; the + "" turns null
        // values into the text "null".
        Map<String, String> map = new HashMap<>();
        map.put("user", UserSession.getUserName() + "");
        map.put("phone", UserSession.getPhone() + "");
        map.put("type", type + "");
        PageStatistics.onEvent(this, sessionId, "exam_" + type, map);
        super.onDestroy();

    }

    @Override
    public void onNext(int pos) {
        // The target is pos + 1 clamped to the last index, but when pos already is the last index
        // only a toast is shown; e.g. with 10 questions onNext(9) toasts while onNext(8) shows
        // position 9.
        int temp = pos + 1;
        if (temp >= subjectList.size()) {
            temp = subjectList.size() - 1;
        }
        if (pos == subjectList.size() - 1) {
            ToastUtil.toastShort("已经是最后一题");
            return;
        }

        // Shows a new fragment for the target position in R.id.container through the same
        // m().u(...).k() chain used by every navigation in this class.
        getSupportFragmentManager().m().u(R.id.container, ExamQuestionFragment.newInstance(temp, totalSubject, type)).k();
    }

    @Override
    public void onBackPressed() {
        onBackBtnClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, both keyed by the session type.
        PageStatistics.onPageEnd(type);
        PageStatistics.onPause(this);

    }

    @Override
    public void onPrev(int pos) {

        // Mirrors onNext: the target is pos - 1 clamped at 0, and at pos 0 only a toast is shown.
        int temp = pos - 1;
        if (temp < 0) {
            temp = 0;
        }
        if (pos == 0) {
            ToastUtil.toastShort("已经是第一题");
            return;
        }

        getSupportFragmentManager().m().u(R.id.container, ExamQuestionFragment.newInstance(temp, totalSubject, type)).k();
    }

    @Override
    protected void onResume() {
        super.onResume();

        PageStatistics.onPageStart(type);
        PageStatistics.onResume(this);

    }

    /**
     * 跳转到指定位置的题目
     */
    public void onCurent(int pos) {
        // Unlike onNext and onPrev, pos is not checked against subjectList here.
        getSupportFragmentManager().m().u(R.id.container, ExamQuestionFragment.newInstance(pos, totalSubject, type)).k();
    }

    /**
     * 得到本地试题数据
     */
    public EXAMBean.DataBean.SubjectInfoListBean getSubjectAt(int position) {
        //position不在合理范围内时返回null
        if (position < 0 || position >= subjectList.size()) {
            // Out-of-range positions, including any position before a load has filled the list,
            // give null, so callers must check the result.
            return null;
        }
        ;
        return subjectList.get(position);
    }

    /**
     * 根据type 动态调用服务端数据
     */
    public void requestExamList(String type) {
        // The constant is compared first, so a null type matches no branch and loads no questions.
        if ("online".equals(type)) {
            loadChapterExam();
        } else if ("imitate".equals(type)) {
            loadImitateExam();
        } else if ("exam".equals(type)) {
            getCompetition();
        }
    }

    /**
     * Returns the live field rather than a copy, so selection changes made through it are what
     * isAllAnswered and the scorers see.
     */
    public List<EXAMBean.DataBean.SubjectInfoListBean> getSubjectInfoList2() {
        return subjectList;
    }

    public void stopCountUp() {
        countUpTimer.stop();
    }

    public void startCountUp() {
        // The running check keeps start from being called on a ticker that is already running.
        if (!countUpTimer.isRunning()) {
            countUpTimer.start();
        }
    }

    /**
     * 模拟答题
     */
    private void loadImitateExam() {
        // Random practice set; besides the questions it records totalSubject and subjectScore,
        // which submitExam needs for scoring.
        ApiRequests.post(ApiUrls.subjectRandomListUrl, new ZResponse<EXAMBean>(EXAMBean.class, this, "加载中...") {
            @Override
            public void onSuccess(okhttp3.Response response, EXAMBean EXAMBeen) {
                // Replies with a code other than 200 or without data are dropped without any
                // message.
                if (EXAMBeen.getCode() == 200 && EXAMBeen.getData() != null) {
                    List<EXAMBean.DataBean.SubjectInfoListBean> list = EXAMBeen.getData().getSubjectInfoList();
                    totalSubject = EXAMBeen.getData().getTotalSubject();
                    subjectScore = EXAMBeen.getData().getSubjectScore();
                    // An empty list leaves the screen with only the toast and the timer not
                    // started.
                    subjectList.addAll(list);
                    if (subjectList.size() > 0) {
                        getSupportFragmentManager().m()
                                .u(R.id.container, ExamQuestionFragment.newInstance(0, totalSubject, type)).k();
                        startCountUp();
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed request shows msg with a callback that finishes the activity on
                // confirm.
                showExitDialog(msg);
            }
        });
    }

    /**
     * 章节练习
     */
    private void loadChapterExam() {
        // Chapter practice passes chapterId in the query string and, unlike the other two loaders,
        // does not start the timer.
        ApiRequests.post(ApiUrls.subjectInfoListUrl + "?chapterId=" + chapterId, new ZResponse<EXAMBean>(EXAMBean.class, this, "加载中...") {
            @Override
            public void onSuccess(okhttp3.Response response, EXAMBean EXAMBeen) {
                if (EXAMBeen.getCode() == 200 && EXAMBeen.getData() != null) {
                    List<EXAMBean.DataBean.SubjectInfoListBean> subjectInfoList = EXAMBeen.getData().getSubjectInfoList();
                    totalSubject = EXAMBeen.getData().getTotalSubject();
                    subjectList.addAll(subjectInfoList);
                    if (subjectList.size() > 0) {
                        getSupportFragmentManager().m()
                                .u(R.id.container, ExamQuestionFragment.newInstance(0, totalSubject, type)).k();
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showExitDialog(msg);
            }
        });
    }

    /**
     * 正式考试
     */
    private void getCompetition() {
        // The whole data bean is kept in examData because submission and review need its ids.
        ApiRequests.get(ApiUrls.gameGetSubjectUrl, UserParams.userHashParams(), new ZResponse<EXAMBean>(EXAMBean.class, this, "加载中...") {
            @Override
            public void onSuccess(okhttp3.Response response, EXAMBean EXAMBeen) {
                if (EXAMBeen.getCode() == 200 && EXAMBeen.getData() != null) {
                    examData = EXAMBeen.getData();
                    List<EXAMBean.DataBean.SubjectInfoListBean> subjectInfoList = examData.getSubjectInfoList();
                    totalSubject = examData.getTotalSubject();
                    subjectList.addAll(subjectInfoList);
                    if (subjectList.size() > 0) {
                        getSupportFragmentManager().m()
                                .u(R.id.container, ExamQuestionFragment.newInstance(0, totalSubject, type)).k();
                        startCountUp();
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showExitDialog(msg);

            }
        });
    }

    /**
     * 提交答案到服务端计算成绩
     */
    private void saveAnswerToServer() {
        // Only the exam loader sets examData, so for other types nothing is sent and only a log
        // line is written.
        if (examData == null) {
            LogUtil.e(TAG, " expect examData not null, when save Answer to server.");
            return;
        }
        ExamResultBean bean = new ExamResultBean();

        // Anything thrown while building the body is shown as a toast, and the request below is
        // then still sent with whatever fields were already set.
        try {
            bean.setRoundOnlyId(examData.getRoundOnlyId());
            bean.setRecordId(examData.getRecordId());
            bean.setOrderId(examData.getOrderId() + "");
            // 将用户的选择添加到subjectInfo里面
            List<EXAMBean.DataBean.SubjectInfoListBean> subjectInfoList = examData.getSubjectInfoList();
            List<ExamResultBean.SubjectInfoListBean> uploadList = new ArrayList<>(subjectInfoList.size());
            // Each answer is the optionType of every selected option followed by a comma, e.g. two
            // selected options of types X and Y give "X,Y," before the last comma is cut.
            for (EXAMBean.DataBean.SubjectInfoListBean infoListBean : subjectInfoList) {
                List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> optionInfoList = infoListBean.getOptionInfoList();
                StringBuilder sb = new StringBuilder();
                for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean optionInfoListBean : optionInfoList) {
                    if (optionInfoListBean.isSelect()) {
                        sb.append(optionInfoListBean.getOptionType()).append(",");
                    }
                }
                ExamResultBean.SubjectInfoListBean bean1 = new ExamResultBean.SubjectInfoListBean();
                bean1.setId(infoListBean.getId());
                // Drops the trailing comma appended after the last selected type.
                bean1.setAnswer(sb.substring(0, sb.length() - 1));
                uploadList.add(bean1);
            }
            bean.setSubjectInfoList(uploadList);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastShort("data error:" + e.getMessage());
        }

        ApiRequests.postJson(ApiUrls.chapterCountScoreUrl, bean, new ZResponse<ExamResultReply>(ExamResultReply.class, this, "加载中...") {
            @Override
            public void onSuccess(okhttp3.Response response, ExamResultReply ralquesAns) {
                try {
                    if (ralquesAns.getCode() == 200) {
                        // Time, percentage, win flag and record id come from the server reply
                        // here, whereas submitExam supplies its own.
                        ExamResultReply.DataBean data = ralquesAns.getData();

                        // 保存结果页面需要的数据
                        goToResult(data.getTotalRight(), data.getTotalScore(), data.getUseTime(), data.getOverPercen(), data.getIsFullScore(), data.getRecordId());
                    } else {
                        ToastUtil.toastShort(ralquesAns.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toastShort("server return error:" + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.toastShort(msg);
            }
        });
    }

    //交卷，由服务端计算成绩
    public void examCount() {
        if (isAllAnswered()) {
            // Submission needs a selection on every question; the confirm callback stops the timer
            // before posting the answers.
            b_2.f(this).i("您是否交卷？").j("确定").e(new c_2.c_3() {
                @Override
                public boolean submit() {
                    stopCountUp();
                    saveAnswerToServer();

                    return true;
                }
            }).show();
        } else {
            ToastUtil.toastShort("您需完成全部题目才可交卷");
        }
    }

    //交卷，本地计算成绩
    public void submitExam() {
        if (isAllAnswered()) {
            // t2 counts correct questions and t3 sums their points.
            int t2 = 0;
            int t3 = 0;
            for (EXAMBean.DataBean.SubjectInfoListBean bean : subjectList) {
                boolean rightAnswer = true;
                for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean opBean : bean.getOptionInfoList()) {
                    // A question is right only if every option matches its key: a selected option
                    // marked "0" or an unselected one marked "1" fails it. E.g. keys 1,0,1 with
                    // the first and third selected is right; selecting only the first fails on the
                    // third.
                    if ((opBean.isSelect() && "0".equals(opBean.getIsRight())) || (!opBean.isSelect() && "1".equals(opBean.getIsRight()))) {
                        rightAnswer = false;
                        break;
                    }
                }
                if (rightAnswer) {
                    t2++;
                    t3 += subjectScore;
                }
            }

            // Final copies so the anonymous callback can capture the counts.
            final int t21 = t2, t31 = t3;
            b_2.f(this).i("您是否交卷？").j("确定").e(new c_2.c_3() {
                @Override
                public boolean submit() {
                    stopCountUp();
                    // Local results have no percentage or record id and pass "0" as the win flag,
                    // which goToResult parses with Integer.valueOf.
                    goToResult(t21, t31, useTime, "", "0", "");

                    return true;
                }
            }).show();
        } else {
            ToastUtil.toastShort("您需完成全部题目才可交卷");
        }
    }

    /**
     * 是否全部答完
     */
    public boolean isAllAnswered() {
        // An empty list, before loading or after an empty reply, never counts as answered, so
        // neither submit path proceeds.
        if (subjectList.size() < 1) {
            return false;
        }
        // Walks backwards and returns false at the first question with no selected option.
        for (int i = subjectList.size() - 1; i >= 0; i--) {
            boolean isA = false;
            for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean opBean : subjectList.get(i).getOptionInfoList()) {
                if (opBean.isSelect()) {
                    isA = true;
                    break;
                }
            }
            if (!isA) {
                return false;
            }
        }

        return true;
    }

    /**
     * 保存成绩并跳转结果页面
     */
    protected void goToResult(int t2, int t3, String time, String percent, String isWin, final String id) {
        resultBundle.clear();
        resultBundle.putInt("right", t2);
        // The total is the local list size, not totalSubject.
        resultBundle.putInt("total", subjectList.size());
        resultBundle.putInt("score", t3);
        // Result type is "2" for the formal exam and "1" for every other type.
        resultBundle.putString("type", "exam".equals(type) ? "2" : "1");
        resultBundle.putString("time", "" + time);
        resultBundle.putString("percent", "" + percent);
        // isWin must be numeric text; Integer.valueOf throws NumberFormatException otherwise.
        resultBundle.putInt("isWin", Integer.valueOf(isWin));
        resultBundle.putString("id", "" + id);

        startExamResultAct();
    }

    public boolean getIsReview() {
        return isReview;
    }

    private void startExamResultAct() {
        Intent intent = new Intent(this, ExamResultsActivity.class);
        // In review mode the win flag is forced to 0 on every launch, including relaunches from
        // the back button.
        if (isReview) {
            resultBundle.putInt("isWin", 0);
        }
        intent.putExtra("data", resultBundle);

        // 6767 is the request code matched in onActivityResult.
        startActivityForResult(intent, 6767);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to that request code is handled, and data is then read without a null
        // check.
        if (resultCode == RESULT_OK && requestCode == 6767) {
            isReview = data.getBooleanExtra("isReview", false);
            // The exit flag takes precedence over review; with neither set the activity stays as
            // it was.
            if (data.getBooleanExtra("exit", false)) {
                finish();
            } else if (isReview) {
                // Exam answers are fetched only once per activity; an imitate review reuses the
                // option data already in subjectList and restarts at position 0. Other types, and
                // an already loaded exam review, change nothing here.
                if ("exam".equals(type) && !isReviewLoaded) {
                    // 正式考试需要加载答案
                    getReviewAnswer();
                } else if ("imitate".equals(type)) {
                    getSupportFragmentManager().m().u(R.id.container, ExamQuestionFragment.newInstance(0, totalSubject, type)).k();
                }
            }
        }
    }

    /**
     * Guards getReviewAnswer so the answer key is written into the option beans only once.
     */
    private boolean isReviewLoaded = false;

    /**
     * 查询正式考试答案
     */
    private void getReviewAnswer() {
        // Sends examData's roundOnlyId; the anonymous HashMap subclass fills itself in its
        // instance initializer.
        ApiRequests.get(ApiUrls.gameLookBackSubjectUrl, new HashMap<String, String>() {{
            put("roundOnlyId", examData.getRoundOnlyId());
        }}, new ZResponse<ExamAnswerBean>(ExamAnswerBean.class, this, "加载中...") {
            @Override
            public void onSuccess(okhttp3.Response response, ExamAnswerBean bean) {
                if (bean.getCode() == 200 && bean.getData() != null) {
                    List<ExamAnswerBean.DataBean.DateListBean> list = bean.getData().getDateList();
                    // Answers are matched to questions by index, so a count mismatch ends the
                    // review instead of pairing them wrongly.
                    if (list.size() != subjectList.size()) {
                        ToastUtil.toastShort("无效的答案，结束回看");
                        finish();
                        return;
                    }
                    for (int index = 0, len = subjectList.size(); index < len; index++) {
                        EXAMBean.DataBean.SubjectInfoListBean subjectInfoListBean = subjectList.get(index);
                        ExamAnswerBean.DataBean.DateListBean dateListBean = list.get(index);
                        for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean opBean : subjectInfoListBean.getOptionInfoList()) {
                            // An option is marked "1" when the answer text contains its
                            // optionType, e.g. an answer containing types X and Y marks those two
                            // options "1" and all others "0".
                            opBean.setIsRight(dateListBean.getAnswer().contains(opBean.getOptionType()) ? "1" : "0");
                        }
                    }

                    isReviewLoaded = true;
                    getSupportFragmentManager().m().u(R.id.container, ExamQuestionFragment.newInstance(0, totalSubject, type)).k();
                } else {
                    ToastUtil.toastShort("无效的答案，结束回看");
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.toastShort(msg);
            }
        });
    }

    private void showExitDialog(String msg) {
        // Builds from msg, prefixed with "" so null becomes "null", and a callback whose submit()
        // finishes the activity.
        com.zcolin.gui.a_2.e(mActivity).g("" + msg).d(new c_2.c_3() {
            @Override
            public boolean submit() {
                finish();
                return true;
            }
        }).f("确定").show();
    }

    /**
     * Shared by toolbar back, system back and the exitReview click: in review it returns to the
     * result screen, otherwise it takes the quit path.
     */
    public void onBackBtnClick() {
        if (isReview) {
            startExamResultAct();
        } else {
            showFinishDialog();
        }
    }

    private void showFinishDialog() {
        // Only the formal exam asks for confirmation before finishing; the practice types finish
        // at once.
        if ("exam".equals(type)) {
            new b_2(mActivity).i("您是否退出答题?").j("确定").e(new c_2.c_3() {
                @Override
                public boolean submit() {
                    AnswerActivity.this.finish();
                    return true;
                }
            }).show();
        } else {
            finish();
        }
    }
}
