/*
 * Runs a timed quiz screen in three modes chosen by the "type" extra: "online" (one chapter,
 * untimed), "imitate" (practice, scored on the device) and "exam" (a competition whose answers the
 * server scores). One of three requests fills the shared question list `datas`, then shows the
 * first question in an ItemFragment. The fragments call back through getData, onPrev, onNext and
 * onCurent, and they change option selection flags in place. On submission the activity opens
 * ExamResultsActivity for a result. The result it returns can close this screen or switch it into
 * review mode, which re-shows the questions with the correct answers marked.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.competition.fragment.ItemFragment;
import com.pelvolin.lighthouse.competition.http.ComHttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.HttpCompetition;
import com.pelvolin.lighthouse10.competition.http.entity.EXAMBean;
import com.pelvolin.lighthouse.competition.http.entity.ExamAnswerBean;
import com.pelvolin.lighthouse10.competition.http.entity.ExamResultBean;
import com.pelvolin.lighthouse.competition.http.entity.ExamResultReply;
import com.pelvolin.lighthouse.competition.util.CountUpTimer;
import com.pelvolin.lighthouse.competition.util.HeadParamsUtils;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;

@ActivityParam(isImmerse = false)
public class AnswerActivity extends BaseActivity implements ItemFragment.PrevNextListener {
    /**
     * Log tag, used when examData is missing at save time.
     */
    private static final String TAG        = AnswerActivity.class.getSimpleName();
    /**
     * Ties the startActivityForResult call in startExamResultAct to the check in onActivityResult.
     */
    private static final int    REQUEST_CODE = 6767;
    private              String title;
    private              String type;
    private              String id_2;
    /**
     * Random key created in onCreate, so the analytics start event and the end event sent in
     * onDestroy form one pair.
     */
    private              String UU_KEY;
    /**
     * Starts from the "isReview" extra. It is later replaced by the value that the result screen
     * sends back, and it changes what the back action does.
     */
    private              boolean isReview = false;

    /**
     * Question list shared with the fragments; scoring, submission and review all read the
     * selection flags on these same objects.
     */
    private List<EXAMBean.DataBean.SubjectInfoListBean> datas        = new ArrayList<>();
    /**
     * Total question count reported by the server. It is passed to each ItemFragment and may
     * differ from datas.size().
     */
    private int                                         total        = 1;
    /**
     * Points per correct question; only the imitate request sets it, so exam and online scoring
     * never use it here.
     */
    private int                                         scorePerItem = 0;
    /**
     * Last formatted time from the timer, reported as the elapsed time for an imitate result.
     */
    private String                                      costTime     = "";
    /**
     * Kept only for exam mode, because saveAnswerToServer and getReviewAnswer need its round and
     * record ids.
     */
    private EXAMBean.DataBean examData;

    /**
     * Ticks every 1000 ms, showing the elapsed time on the toolbar's right button and storing it
     * in costTime.
     */
    private CountUpTimer countUpTimer = new CountUpTimer(new CountUpTimer.TickCallback() {
        @Override
        public void onTick(String time, long timeInMillis) {
            setToolbarRightBtnText("  " + time);
            costTime = time;
        }
    }, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // Expects a "data" bundle holding title, type, id and isReview; id is used only as the
        // chapterId of the online request.
        Bundle bundle = getIntent().getBundleExtra("data");
        title = bundle.getString("title");
        type = bundle.getString("type");
        id_2 = bundle.getString("id");
        isReview = bundle.getBoolean("isReview", false);
        setToolbarTitle(title);
        requestExamList(type);

        UU_KEY = UUID.randomUUID().toString();
        AnalyzeUtil.onEventStart(UU_KEY);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_timer);
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
        // icon's own size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getToolBarRightBtn().setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void onDestroy() {
        Map<String, String> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("user", "" + UserMgr.getName());
        objectObjectHashMap.put("phone", "" + UserMgr.getPhone());
        objectObjectHashMap.put("type", "" + type);
        // Ends the paired analytics event under "exam_" plus the mode, for example "exam_imitate",
        // with user, phone and type attached.
        AnalyzeUtil.onEventEndPos(this, UU_KEY, "exam_" + type, objectObjectHashMap);
        // Stops the timer before the activity goes away, so no tick updates a destroyed toolbar.
        stopCountUp();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyzeUtil.onPageStart(type);
        AnalyzeUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyzeUtil.onPageEnd(type);
        AnalyzeUtil.onPause(this);
    }

    /**
     * Picks the request from the mode string; any other value sends no request and the screen
     * stays empty.
     */
    public void requestExamList(String type) {
        if ("online".equals(type)) {
            getOnLineData();
        } else if ("imitate".equals(type)) {
            getImitate();
        } else if ("exam".equals(type)) {
            getCompetition();
        }
    }

    /**
     * Returns the live list, not a copy, so selections made by fragments show up in isAllAnswered
     * and in scoring.
     */
    public List<EXAMBean.DataBean.SubjectInfoListBean> getDatas() {
        return datas;
    }

    /**
     * 知识竞赛
     */
    private void getCompetition() {
        String url = HttpCompetition.EXAM;

        // Exam questions are fetched by POST with header parameters; the other two modes use GET.
        ComHttpHeaderUtil.post(url, HeadParamsUtils.addHeadParams(), new ZResponse<EXAMBean>(EXAMBean.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, EXAMBean resObj) {
                // A response with a code other than 200, or with no data, is ignored without a
                // message.
                if (resObj.getCode() == 200 && resObj.getData() != null) {
                    examData = resObj.getData();
                    List<EXAMBean.DataBean.SubjectInfoListBean> tmpData = examData.getSubjectInfoList();
                    total = examData.getTotalSubject();
                    // Appends to the list rather than replacing it, so the list holds only this
                    // response as long as one request runs per activity.
                    datas.addAll(tmpData);
                    if (datas.size() > 0) {
                        // commitAllowingStateLoss lets the fragment swap go through even if the
                        // response arrives after the activity state was saved.
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                        startCountUp();
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                showExitDialog(error);
            }
        });
    }

    private void getImitate() {
        String url = HttpCompetition.IMITATE;
        ComHttpHeaderUtil.get(url, new ZResponse<EXAMBean>(EXAMBean.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, EXAMBean resObj) {
                if (resObj.getCode() == 200 && resObj.getData() != null) {
                    List<EXAMBean.DataBean.SubjectInfoListBean> tmpData = resObj.getData().getSubjectInfoList();
                    total = resObj.getData().getTotalSubject();
                    // Only practice mode takes a per-question score, which imitateCount needs to
                    // sum points.
                    scorePerItem = resObj.getData().getSubjectScore();
                    datas.addAll(tmpData);
                    if (datas.size() > 0) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                        startCountUp();
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                showExitDialog(error);
            }
        });
    }

    private void getOnLineData() {
        String url = HttpCompetition.ONLINE + "?chapterId=" + id_2;
        ComHttpHeaderUtil.get(url, new ZResponse<EXAMBean>(EXAMBean.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, EXAMBean resObj) {
                if (resObj.getCode() == 200 && resObj.getData() != null) {
                    List<EXAMBean.DataBean.SubjectInfoListBean> tmpData = resObj.getData().getSubjectInfoList();
                    total = resObj.getData().getTotalSubject();
                    datas.addAll(tmpData);
                    if (datas.size() > 0) {
                        // Online practice shows the first question but never starts the timer.
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                    } else {
                        ToastUtil.toastShort("暂无数据！");
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                showExitDialog(error);
            }
        });
    }

    /**
     * The guard keeps a second load or call from restarting a timer that is already running.
     */
    public void startCountUp() {
        if (!countUpTimer.isStart()) {
            countUpTimer.start();
        }
    }

    /**
     * Returns false for an empty list. Otherwise it scans from the last question back and returns
     * false at the first question with no selected option; reaching the end means every question
     * has at least one selection.
     */
    public boolean isAllAnswered() {
        if (datas.size() < 1) {
            return false;
        }
        boolean isSelectAll = true;
        for (int i = datas.size() - 1; i >= 0; i--) {
            EXAMBean.DataBean.SubjectInfoListBean subjectInfoListBean = datas.get(i);
            List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> optionInfoListBeans = subjectInfoListBean.getOptionInfoList();
            boolean isSelect = false;
            for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean optionInfoListBean : optionInfoListBeans) {
                if (optionInfoListBean.isSelect()) {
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

    @Override
    public void onPrev(int curPos) {
        // The clamp never takes effect, because curPos 0 returns early with a "first question"
        // toast; for curPos 3 this shows question 2.
        int tmpPos = curPos - 1 < 0 ? 0 : curPos - 1;
        if (curPos == 0) {
            ToastUtil.toastShort("已经是第一题");
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(tmpPos, total, type)).commitAllowingStateLoss();
    }

    @Override
    public void onNext(int curPos) {
        // With 5 questions, curPos 4 gives the "last question" toast and curPos 2 moves to 3; the
        // clamp keeps the index at most size-1.
        int tmpPos = curPos + 1 >= datas.size() ? datas.size() - 1 : curPos + 1;
        if (curPos == datas.size() - 1) {
            ToastUtil.toastShort("已经是最后一题");
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(tmpPos, total, type)).commitAllowingStateLoss();
    }

    /**
     * Returns null for any index outside the list, so callers must handle a missing question.
     */
    public EXAMBean.DataBean.SubjectInfoListBean getData(int curPos) {
        if (curPos >= 0 && curPos < datas.size()) {
            return datas.get(curPos);
        }
        return null;
    }

    /**
     * Jumps straight to the given index by replacing the fragment; the index is not checked here.
     */
    public void onCurent(int curPos) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(curPos, total, type)).commitAllowingStateLoss();
    }

    /**
     * 模拟练习
     */
    public void imitateCount() {
        // Submission requires an answer on every question, which also keeps scoring from treating
        // unanswered questions as simply wrong.
        if (!isAllAnswered()) {
            ToastUtil.toastShort("您需完成全部题目才可交卷");
            return;
        }

        int rightCounter = 0;
        int score = 0;
        for (EXAMBean.DataBean.SubjectInfoListBean data : datas) {
            List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> options = data.getOptionInfoList();
            boolean isRight = true;
            // A question counts as right only if no selected option is marked "0" and no
            // unselected option is marked "1". For options A("1"), B("0"), C("1"), choosing A and
            // C is right, while choosing A alone is wrong.
            for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean option : options) {
                if (option.isSelect() && "0".equals(option.getIsRight())) {
                    isRight = false;
                    break;
                } else if (!option.isSelect() && "1".equals(option.getIsRight())) {
                    isRight = false;
                    break;
                }
            }
            if (isRight) {
                rightCounter++;
                // For example, 8 right questions at 5 points each give a score of 40.
                score += scorePerItem;
            }
        }

        // Copies into effectively final locals so the dialog's anonymous listener can capture
        // them.
        int finalRightCounter = rightCounter;
        int finalScore = score;
        ZConfirm.instance(this).setMessage("您是否交卷？").setOKBtnText("确定").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                stopCountUp();
                // Practice results have no percentile or record id, and "0" marks the result as
                // not a full score.
                startExamResult(finalRightCounter, finalScore, costTime, "", "0", "");
                return true;
            }
        }).show();
    }

    /**
     * 知识竞赛
     */
    public void examCount() {
        // Exam mode checks completeness the same way, but the server does the scoring.
        if (!isAllAnswered()) {
            ToastUtil.toastShort("您需完成全部题目才可交卷");
            return;
        }

        ZConfirm.instance(this).setMessage("您是否交卷？").setOKBtnText("确定").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                stopCountUp();
                // The timer is stopped before the upload, so the last displayed time stays fixed.
                saveAnswerToServer();
                return true;
            }
        }).show();
    }

    /**
     * 保存答案到服务器
     */
    private void saveAnswerToServer() {
        // examData is set only by the exam request, so without it there are no ids to submit and
        // nothing is sent.
        if (examData == null) {
            LogUtil.e(TAG, " expect examData not null, when save Answer to server.");
            return;
        }
        ExamResultBean resultBean = new ExamResultBean();
        try {
            resultBean.setRoundOnlyId(examData.getRoundOnlyId());
            resultBean.setRecordId(examData.getRecordId());
            // orderId is turned into a string by concatenation, as the result bean expects.
            resultBean.setOrderId(examData.getOrderId() + "");

            List<EXAMBean.DataBean.SubjectInfoListBean> subjects        = examData.getSubjectInfoList();
            List<ExamResultBean.SubjectInfoListBean>    subjectInfoList = new ArrayList<>(subjects.size());
            for (EXAMBean.DataBean.SubjectInfoListBean subject : subjects) {
                //一道题的选项
                List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> optionItem = subject.getOptionInfoList();
                //一道题的答案
                StringBuilder sb = new StringBuilder();
                for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean item : optionItem) {
                    if (item.isSelect()) {
                        // Joins the selected option types with commas, for example A and C become
                        // "A,C," before the trailing comma is cut off below.
                        sb.append(item.getOptionType()).append(",");
                    }
                }
                ExamResultBean.SubjectInfoListBean infoListBean = new ExamResultBean.SubjectInfoListBean();
                infoListBean.setId(subject.getId());
                // Removing the last character works because isAllAnswered has already made sure
                // each question has a selection; an empty builder would throw here and land in the
                // catch.
                infoListBean.setAnswer(sb.substring(0, sb.length() - 1));
                subjectInfoList.add(infoListBean);
            }
            resultBean.setSubjectInfoList(subjectInfoList);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastShort("data error:" + e.getMessage());
        }

        // The answer bean goes as JSON. The reply supplies the right count, score, used time,
        // percentile, full-score flag and record id shown on the result screen.
        ComHttpHeaderUtil.postJson(HttpCompetition.EXAM_COUNT, resultBean, new ZResponse<ExamResultReply>(ExamResultReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, ExamResultReply resObj) {
                try {
                    if (resObj.getCode() == 200) {
                        ExamResultReply.DataBean result = resObj.getData();
                        // A reply with code 200 but no data throws inside the try and is reported
                        // through the "server return error" toast.
                        startExamResult(result.getTotalRight(), result.getTotalScore(), result.getUseTime(), result.getOverPercen(), result.getIsFullScore(),
                                result.getRecordId());
                    } else {
                        ToastUtil.toastShort(resObj.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toastShort("server return error:" + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastShort(error);
            }
        });
    }

    /**
     * Kept as a field so that onBackBtnClick in review mode can reopen the result screen with the
     * last result's values.
     */
    Bundle bundle = new Bundle();

    /**
     * Clears any earlier result, then fills the extras that ExamResultsActivity reads; type is "2"
     * for exam mode and "1" for the others.
     */
    protected void startExamResult(int rightCounter, int score, String time, String percent, String isFullScore, String recordId) {
        bundle.clear();
        bundle.putInt("right", rightCounter);
        bundle.putInt("total", datas.size());
        bundle.putInt("score", score);
        bundle.putString("type", "exam".equals(type) ? "2" : "1");
        bundle.putString("time", "" + time);
        bundle.putString("percent", "" + percent);
        // isFullScore must be a numeric string, such as the "0" passed by imitateCount, or
        // Integer.valueOf throws.
        bundle.putInt("isWin", Integer.valueOf(isFullScore));
        bundle.putString("id", "" + recordId);
        startExamResultAct();
    }

    private void startExamResultAct() {
        Intent intent = new Intent(this, ExamResultsActivity.class);
        // While reviewing, isWin is forced to 0 so the result screen is reopened without a win
        // state.
        if (isReview) {//回顾时isWin置0
            bundle.putInt("isWin", 0);
        }
        intent.putExtra("data", bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from this activity's own request is handled; anything else leaves the
        // screen as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            isReview = data.getBooleanExtra("isReview", false);
            boolean exit = data.getBooleanExtra("exit", false);
            if (exit) {
                // The result screen can ask to close this screen as well.
                finish();
            } else if (isReview) {
                // Exam mode has no correct-answer flags on the device, so they are fetched once;
                // hasAnswer stops later reviews from fetching again.
                if ("exam".equals(type) && !hasAnswer) {
                    getReviewAnswer();
                } else if ("imitate".equals(type)) {
                    // Practice questions already carry their isRight flags, so review only goes
                    // back to the first question.
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Set only after the fetched answers have been applied to the local questions.
     */
    private boolean hasAnswer = false;

    private void getReviewAnswer() {

        String url = HttpCompetition.EXAM_ANSWER;
        ComHttpHeaderUtil.post(url, new HashMap<String, String>() {
            {
                // Needs examData, which exists in exam mode, the only mode that reaches this
                // request.
                put("roundOnlyId", examData.getRoundOnlyId());
            }
        }, new ZResponse<ExamAnswerBean>(ExamAnswerBean.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, ExamAnswerBean resObj) {
                if (resObj.getCode() == 200 && resObj.getData() != null) {
                    List<ExamAnswerBean.DataBean.DateListBean> lists = resObj.getData().getDateList();
                    // Answers are matched to questions by position, so a count mismatch means they
                    // cannot be paired and review ends.
                    if (lists.size() != datas.size()) {
                        ToastUtil.toastShort("无效的答案，结束回看");
                        finish();
                    } else {
                        int size = datas.size();
                        for (int i = 0; i < size; i++) {
                            EXAMBean.DataBean.SubjectInfoListBean org = datas.get(i);
                            ExamAnswerBean.DataBean.DateListBean newAns = lists.get(i);
                            List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> options = org.getOptionInfoList();
                            for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean op : options) {
                                // Marks an option right when the answer string contains its type;
                                // for example, answer "A,C" sets A and C to "1" and every other
                                // option to "0".
                                op.setIsRight(newAns.getAnswer().contains(op.getOptionType()) ? "1" : "0");
                            }
                        }
                        hasAnswer = true;
                        // Review restarts at the first question, now showing the fetched correct
                        // answers.
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                    }
                } else {
                    ToastUtil.toastShort("无效的答案，结束回看");
                    finish();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastShort(error);
            }
        });
    }

    /**
     * Lets fragments switch between answering and reviewing display.
     */
    public boolean getIsReview() {
        return isReview;
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through the same logic as the toolbar back button instead of
        // the default finish.
        onBackBtnClick();
    }

    private void showFinishDialog() {
        // Only exam mode asks for confirmation before leaving; the other modes close at once.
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

    private View.OnClickListener onClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Handles only the exit-review view; clicks from any other view do nothing.
            if (v.getId() == R.id.exitReview) {
                onBackBtnClick();
            }
        }
    };

    /**
     * In review mode, back reopens the result screen with the saved bundle instead of leaving.
     */
    public void onBackBtnClick() {
        if (isReview) {
            startExamResultAct();
        } else {
            showFinishDialog();
        }
    }

    /**
     * Used for load failures: the screen has no questions to show, so confirming the alert closes
     * it.
     */
    private void showExitDialog(String msg) {
        ZAlert.instance(mActivity).setMessage("" + msg).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                finish();
                return true;
            }
        }).setBtnText("确定").show();
    }

    /**
     * Called on submission and in onDestroy.
     */
    public void stopCountUp() {
        countUpTimer.cancel();
    }


}
