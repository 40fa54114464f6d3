/*
 * Runs a timed multiple-choice exam. onCreate reads the type, exam id and review flag from the
 * "data" bundle and, for type "exam", fetches the questions, parses each question's options JSON
 * into allOptions and asks the user to start. Confirming shows the first ItemFragment and starts a
 * count-up timer whose ticks write the elapsed time to the toolbar button and to costTime. The
 * fragments call back through onPrev, onNext, getData and onCurent, all of which read the shared
 * datas. examCount submits only when every question is answered: it stops the timer, posts the
 * choices with the seconds used, and opens the result screen, whose reply decides whether to
 * finish, review or reload.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse10.competition.http.entity.EXAMBean;
import com.pelvolin.lighthouse.competition.util.CountUpTimer;
import com.pelvolin.lighthouse.dtdkt.fragment.ItemFragment;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamChoiceOptionsBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamOptionsBean;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamResultBean;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamResultPostApply;
import com.pelvolin.lighthouse.dtdkt.widget.DtdktStartExamDialog;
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

public class DtdktAnswerActivity extends BaseActivity implements ItemFragment.PrevNextListener {

    private static final String TAG = DtdktAnswerActivity.class.getSimpleName();
    /**
     * Matches the result screen's reply in onActivityResult; replies with other codes are ignored.
     */
    private static final int REQUEST_CODE = 6767;

    private String title = "模拟自测";
    private String type;
    private String mExamId;        //考试场次id
    private boolean isReview = false;
    /**
     * Stays null until getCompetition succeeds, so isAllAnswered, onNext, getData and the submit
     * path need a finished fetch before they run.
     */
    private DtdktExamBean datas = null;
    /**
     * Question count handed to every ItemFragment; it starts at 1 and becomes the fetched list
     * size.
     */
    private int total = 1;
    private int scorePerItem = 0;
    /**
     * Latest elapsed-time text from the timer; on submit it is sent as the time and parsed into
     * seconds.
     */
    private String costTime = ""; //所用时间
    /**
     * Ticks every 1000 ms (the last argument), showing the time next to the timer icon and keeping
     * costTime current.
     */
    private CountUpTimer countUpTimer = new CountUpTimer(new CountUpTimer.TickCallback() {
        @Override
        public void onTick(String time, long timeInMillis) {
            setToolbarRightBtnText("  " + time);
            costTime = time;
        }
    }, 1 * 1000);
    /**
     * Reused for every launch of the result screen: startExamResult clears and refills it, and
     * startExamResultAct resends whatever it last held when back is pressed in review mode.
     */
    Bundle bundle = new Bundle();
    private String id_2;
    private EXAMBean.DataBean examData;
    /**
     * 统计事件的UUID
     */
    private String UU_KEY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);

        // The launching intent must carry a "data" bundle holding type, ExamId and optionally
        // isReview, which defaults to false.
        Bundle bundle = getIntent().getBundleExtra("data");
        type = bundle.getString("type");
        mExamId = bundle.getString("ExamId");
        isReview = bundle.getBoolean("isReview", false);

        setToolbarTitle(title);
        // Only type "exam" starts a fetch; any other type leaves datas null.
        requestExamList(type);

        // A fresh key for each activity instance pairs this start event with the end event sent in
        // onDestroy.
        UU_KEY = UUID.randomUUID().toString();
        AnalyzeUtil.onEventStart(UU_KEY);

        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its intrinsic size first, or the icon would not appear.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_timer);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getToolBarRightBtn().setCompoundDrawables(drawable, null, null, null);
        getToolBarRightBtn().setTextSize(12);
    }

    @Override
    protected void onDestroy() {
        Map<String, String> map = new HashMap<>();
        map.put("user", UserMgr.getName() + "");
        map.put("phone", UserMgr.getPhone() + "");
        map.put("type", type + "");

        // The event name comes from the type, e.g. "exam_exam" for type "exam"; the timer is
        // stopped after the event is logged.
        AnalyzeUtil.onEventEndPos(this, UU_KEY, "exam_" + type, map);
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

    public void requestExamList(String type) {
        if ("exam".equals(type)) {
            getCompetition();
        }
    }

    public DtdktExamBean getDatas() {
        return datas;
    }


    private void getCompetition() {
        // The exam id is appended straight onto the query URL.
        String url = HttpUrlDtdkt.EXAMINATION_QUERY_QUESTION + mExamId;

        HttpHeaderUtil.get(url, new ZResponse<DtdktExamBean>(DtdktExamBean.class) {
            @Override
            public void onSuccess(Response response, DtdktExamBean resObj) {
                try {
                    if (resObj.data == null || resObj.data.isEmpty()) {
                        ToastUtil.toastShort("暂无数据！");
                        return;
                    }
                    int size = resObj.data.size();
                    for (int i = 0; i < size; i++) {
                        // Each question's options arrive as a JSON string; the parsed list in
                        // allOptions carries the selection flags that isAllAnswered and
                        // getUserChoiceResult read later.
                        String optionString = resObj.data.get(i).options;
                        List<DtdktExamOptionsBean> options = GsonUtil.stringToList(optionString, DtdktExamOptionsBean.class);
                        resObj.data.get(i).allOptions = options;
                    }
                    total = size;
                    if (resObj.data.size() > 0) {
                        // An empty fragment clears any earlier question view, e.g. when the exam
                        // reloads after the result screen, and the toolbar time is blanked until
                        // the timer starts again.
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).commitAllowingStateLoss();
                        setToolbarRightBtnText("");

                        // For example, 10 fetched questions put 10 into the start prompt.
                        String title = String.format("本期模拟自测共有%d道题，确定开始答题？", total);

                        DtdktStartExamDialog.instance(mActivity)
                                .init(title)
                                .setOnYesClickListener(new DtdktStartExamDialog.OnYesClickListener() {
                                    @Override
                                    public void onClick(DtdktStartExamDialog dialog) {
                                        dialog.dismiss();
                                        // Starts at question 0, and the timer only begins after
                                        // confirmation, so time spent on the prompt is not
                                        // counted.
                                        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total,type)).commitAllowingStateLoss();
                                        startCountUp();
                                    }
                                })
                                .setOnNOClickListener(new DtdktStartExamDialog.OnNOClickListener() {
                                    @Override
                                    public void onClick(DtdktStartExamDialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).show();

                    }
                    // datas is set before any dialog button can be clicked, so the fragment
                    // started from the click finds the questions.
                    datas = resObj;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while preparing the questions ends in a dialog whose button
                    // closes the activity.
                    showExitDialog("数据异常");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.toastShort(error);
                // A failed request shows the error both as a toast and in a dialog that closes the
                // activity.
                showExitDialog(error);
            }
        });
    }

    public void startCountUp() {
        // The guard keeps a running timer from being started again when the exam is reloaded.
        if (!countUpTimer.isStart()) {
            countUpTimer.start();
        }
    }

    /**
     * True only if every question has at least one selected option; an empty list gives false. The
     * scan runs from the last question to the first and stops at the first unanswered one.
     */
    public boolean isAllAnswered() {
        boolean isSelectAll = true;
        if (datas.data.size() < 1) {
            return false;
        }
        for (int i = datas.data.size() - 1; i >= 0; i--) {
            DtdktExamBean.DataBean bean = datas.data.get(i);
            List<DtdktExamOptionsBean> option = bean.allOptions;
            boolean isSelect = false;
            for (DtdktExamOptionsBean op : option) {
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

    @Override
    public void onPrev(int curPos) {
        // Clamps to 0, e.g. curPos 3 opens question 2; at question 0 only a toast is shown.
        int tmpPos = curPos - 1 < 0 ? 0 : curPos - 1;
        if (curPos == 0) {
            ToastUtil.toastShort("已经是第一题");
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(tmpPos, total,type)).commitAllowingStateLoss();
    }

    @Override
    public void onNext(int curPos) {
        // Clamps to the last index; with 10 questions, curPos 9 is the last one, so only a toast
        // is shown.
        int tmpPos = curPos + 1 >= datas.data.size() ? datas.data.size() - 1 : curPos + 1;
        if (curPos == datas.data.size() - 1) {
            ToastUtil.toastShort("已经是最后一题");
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(tmpPos, total,type)).commitAllowingStateLoss();
    }

    public DtdktExamBean.DataBean getData(int curPos) {
        // Any index outside the list, e.g. -1 or the list size, returns null rather than throwing.
        if (curPos >= 0 && curPos < datas.data.size()) {
            return datas.data.get(curPos);
        }
        return null;
    }

    public void onCurent(int curPos) {
        // Redisplays question curPos in a new fragment without any range check.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(curPos, total,type)).commitAllowingStateLoss();
    }

    public void examCount() {
        if (!isAllAnswered()) {
            ToastUtil.toastShort("您需完成全部题目才可交卷");
        } else {
            ZConfirm.instance(this).setMessage("您是否交卷？")
                    .setOKBtnText("确定")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            // The timer stops before the answers are built, so the costTime sent
                            // is the one frozen at confirmation.
                            stopCountUp();
                            saveAnswerToServer();
                            return true;
                        }
                    }).show();
        }
    }


    //收集用户选择的答案
    private List<DtdktExamChoiceOptionsBean> getUserChoiceResult() {
        List<DtdktExamChoiceOptionsBean> beans = new ArrayList<>();
        for (int i = 0; i < datas.data.size(); i++) {
            DtdktExamBean.DataBean bean = datas.data.get(i);
            List<DtdktExamOptionsBean> option = bean.allOptions;
            String choiceOption = "";
            DtdktExamChoiceOptionsBean bean1 = new DtdktExamChoiceOptionsBean();
            for (DtdktExamOptionsBean op : option) {
                if (op.isSelect()) {
                    choiceOption += op.getOptionName() + ",";
                }
            }
            // Selected names are joined with commas and trailing commas trimmed, e.g. A and C give
            // "A,C,", which becomes "A,C"; a question with nothing selected sends "".
            if (!TextUtils.isEmpty(choiceOption)) {
                while (choiceOption.endsWith(",")) {
                    choiceOption = choiceOption.substring(0, choiceOption.length() - 1);
                }
            }
            bean1.setAnswer(choiceOption);
            // One entry per question, in list order, keyed by the question id.
            bean1.setId(bean.id);
            beans.add(bean1);
        }
        return beans;
    }

    /**
     * Splits at the first two colons and returns total seconds, e.g. "01:02:03" gives 3600 + 120 +
     * 3 = 3723; the text must contain two colons with numbers between them.
     */
    private long HourMiniSecToString(String s) {
        int index1 = s.indexOf(":");
        int index2 = s.indexOf(":", index1+1);
        int hh = Integer.parseInt(s.substring(0, index1));
        int mi = Integer.parseInt(s.substring(index1+1, index2));
        int ss = Integer.parseInt(s.substring(index2+1));
        long time = hh*60*60+mi*60+ss;
        return time;
    }

    private void saveAnswerToServer() {
        final String url = HttpUrlDtdkt.POST_EXAMINATION;

        DtdktExamResultPostApply apply = new DtdktExamResultPostApply();
        // The payload holds the user hash, exam id, seconds used and one answer entry per
        // question.
        apply.userId = UserMgr.getHash();
        apply.examId = mExamId;
        apply.useTime = HourMiniSecToString(costTime);
        apply.questionList = getUserChoiceResult();

        HttpHeaderUtil.postJson(url, apply, new ZResponse<DtdktExamResultBean>(DtdktExamResultBean.class) {
            @Override
            public void onSuccess(Response response, DtdktExamResultBean resObj) {
                try {
                    // A reply without data returns silently, and no result screen opens.
                    if (resObj == null || resObj.data == null) {
                        return;
                    }
                    DtdktExamResultBean.DataBean result = resObj.data;
                    // A full mark is flagged when the server counts every question as right, e.g.
                    // 10 questions with 10 right; 7 right and 3 wrong is no full mark.
                    boolean isFull = datas.data.size() == resObj.data.rightCount;
                    // The percent is sent empty and the exam id serves as the record id.
                    startExamResult(result.rightCount, result.totalScore, costTime + "", "", isFull, mExamId);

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
                // On failure only a toast appears; the timer stays stopped.
                ToastUtil.toastShort(error);
            }
        });
    }

    protected void startExamResult(int rightCounter, int score, String time, String percent, boolean isFullScore, String recordId) {
        bundle.clear();
        bundle.putInt("right", rightCounter);
        bundle.putInt("total", datas.data.size());
        bundle.putInt("score", score);
        // Type "exam" is sent as "2", any other type as "1".
        bundle.putString("type", "exam".equals(type) ? "2" : "1");
        bundle.putString("time", time + "");
        bundle.putString("percent", percent + "");
        // isWin is 1 for a full score and 0 otherwise.
        bundle.putInt("isWin", Integer.valueOf(isFullScore ? "1" : "0"));
        bundle.putString("id", recordId + "");
        startExamResultAct();
    }


    private void startExamResultAct() {
        Intent intent = new Intent(this, DtdktExamResultsActivity.class);
        if (isReview) {
            // In review mode the result screen always receives isWin 0, whatever the score was.
            bundle.putInt("isWin", 0);
        }
        intent.putExtra("data", bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled only for RESULT_OK with this request code; the reply's isReview overwrites the
        // field, and exit simply finishes.
        if (resultCode == Activity.RESULT_OK) {
            if (REQUEST_CODE == requestCode) {
                isReview = data.getBooleanExtra("isReview", false);
                boolean exit = data.getBooleanExtra("exit", false);
                // This local type comes from the reply and shadows the field; for "imitate" it is
                // also passed on to the fragment.
                String type = data.getStringExtra("type");
                if (exit) {
                    finish();
                } else {
                    if (isReview) {
                        if ("exam".equals(type) && !hasAnswer) {
                            getReviewAnswer();
                        } else if ("imitate".equals(type)) {
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
                        }
                    } else {
                        // Outside review the exam is fetched again, which brings back the start
                        // prompt.
                        getCompetition();
                    }
                }
            }
        }
    }

    private boolean hasAnswer = false;

    private void getReviewAnswer() {
        // Review starts from question 0.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance(0, total, type)).commitAllowingStateLoss();
    }

    private View.OnClickListener onClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.exitReview) {
                onBackBtnClick();
            }
        }
    };


    public boolean getIsReview() {
        return isReview;
    }

    @Override
    public void onBackPressed() {
        onBackBtnClick();
    }

    private void showFinishDialog() {
        if ("exam".equals(type)) {
            new ZConfirm(mActivity).setMessage("您是否退出答题?").setOKBtnText("确定")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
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

    /**
     * Back, the toolbar's left button and the review-exit view all land here. In review mode the
     * result screen reopens with the last bundle; otherwise type "exam" asks for confirmation and
     * other types finish at once.
     */
    public void onBackBtnClick() {

        if (isReview) {
            startExamResultAct();
        } else {
            showFinishDialog();
        }
    }


    /**
     * ====================== 网络或者其他异常弹框 ===================
     */
    private void showExitDialog(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of failing; the
        // button closes the activity.
        ZAlert.instance(mActivity).setMessage("" + msg).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                finish();
                return true;
            }
        }).setBtnText("确定").show();
    }

    public void stopCountUp() {
        // Called both after the submit confirmation and from onDestroy.
        countUpTimer.cancel();
    }
}
