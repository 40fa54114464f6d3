/*
 * Shows the result of a finished exam from values passed in a Bundle under "data", then reports
 * the user's choice back to the caller through setResult and finishes. For typeExam "FINAL_TEST"
 * only the score is shown; otherwise the total, the elapsed time and colored right and wrong
 * counts are shown. Every button goes through onClick to onBtShareClick, which builds the result
 * Intent. The toolbar back button, the exit button and the system back key each post a
 * DywlxyRefreshEvent, with code 1 for FINAL_TEST and 2 otherwise, and return exit=true.
 */
package com.pelvolin.lighthouse.dywlxy.ui.exam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.activity.AnswerActivity;
import com.pelvolin.lighthouse.competition.http.ComHttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.HttpCompetition;
import com.pelvolin.lighthouse10.competition.http.entity.AllCountReply;
import com.pelvolin.lighthouse10.competition.http.entity.CheckUserInfoBean;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyRefreshEvent;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：考试结果
 */
public class DywlxyExamResultsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle keys the caller must use for the values read in onCreate; Time_Key equals the literal
     * "time", so userTime and time both read the same entry.
     */
    public static final String Right_Key = "right";
    public static final String Error_Key = "error";
    public static final String Total_Key = "total";
    public static final String Time_Key = "time";
    public static final String UserScore_Key = "userScore";

    private String score;
    private String rightNum;
    private String errorNum;
    private String totalNum;
    private String time;
    private String userTime;
    private String type;
    private String typeExam;
    private String percent;
    private String id;

    private View llJy;
    private TextView tvJyCcore;
    private View rlStce;
    private TextView tvTotalNum;
    private TextView tvUseTime;
    private TextView tvRightNum;
    private TextView tvErrorNum;
    private ImageView imageView3;
    private Button btReExam;
    private Button exitExam;
    private TextView tvReviewExam;
    private FrameLayout flWinning;
    private int btType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dywlxy_exam_results);
        // The caller must pass this Bundle, since a null result makes the reads below throw; any
        // missing key falls back to an empty string.
        Bundle bundle = getIntent().getBundleExtra("data");
        rightNum = bundle.getString(Right_Key, "");
        totalNum = bundle.getString(Total_Key, "");
        score = bundle.getString(UserScore_Key, "");
        errorNum = bundle.getString(Error_Key, "");
        userTime = bundle.getString(Time_Key, "");
        type = bundle.getString("type", "");
        typeExam = bundle.getString("typeExam", "");
        time = bundle.getString("time", "");
        percent = bundle.getString("percent", "");
        id = bundle.getString("id", "");
        setToolbarTitle("考试成绩");
        // Leaving by the toolbar matches onBackPressed: the refresh event is posted first, then
        // exit=true goes into the result.
        getToolBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("FINAL_TEST".equals(typeExam)) {
                    EventBus.getDefault().post(new DywlxyRefreshEvent(1));
                } else {
                    EventBus.getDefault().post(new DywlxyRefreshEvent(2));
                }
                Intent data = new Intent();
                data.putExtra("exit", true);
                setResult(RESULT_OK, data);
                DywlxyExamResultsActivity.this.finish();
            }
        });

        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();

    }


    /**
     * Looks up views by id and routes the three buttons to this activity's onClick, which forwards
     * to onBtShareClick.
     */
    private void initView() {
        llJy = getView(R.id.ll_jy);
        tvJyCcore = (TextView) getView(R.id.tv_jy_score);
        rlStce = getView(R.id.view_stcs);
        tvTotalNum = (TextView) getView(R.id.tv_test_num);
        tvUseTime = (TextView) getView(R.id.tv_time);
        tvRightNum = (TextView) getView(R.id.tv_right_num);
        tvErrorNum = (TextView) getView(R.id.tv_error_num);
        btReExam = (Button) getView(R.id.reExam);
        btReExam.setOnClickListener(this);
        exitExam = (Button) getView(R.id.exitExam);
        exitExam.setOnClickListener(this);
        tvReviewExam = (TextView) getView(R.id.reviewExam);
        tvReviewExam.setOnClickListener(this);
    }

    /**
     * Makes one of two panels visible depending on typeExam; the other panel keeps the visibility
     * the layout gives it.
     */
    private void initData() {
        if ("FINAL_TEST".equals(typeExam)) {
            setToolbarTitle("考试成绩");
            llJy.setVisibility(View.VISIBLE);
            tvJyCcore.setText(score);
        } else {
            setToolbarTitle("考试成绩");
            rlStce.setVisibility(View.VISIBLE);
            tvTotalNum.setText("总题数：" + totalNum);
            // timeData expects time in HH:MM:SS form; an empty or shorter value makes substring
            // throw.
            tvUseTime.setText("用时：" + timeData());
            // The span starts at index 3, just after the three-character label, so only the number
            // is colored; for rightNum "8" the string has length 4 and the span covers index 3 to
            // 4.
            String rightStart = "正确：" + rightNum;
            SpannableStringBuilder rightstyle = new SpannableStringBuilder(rightStart);
            rightstyle.setSpan(new ForegroundColorSpan(Color.parseColor("#309AFF")), 3, rightStart.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvRightNum.setText(rightstyle);
            // The same pattern as the right count: a three-character label, then the colored
            // number.
            String errorStart = "错误：" + errorNum;
            SpannableStringBuilder errorstyle = new SpannableStringBuilder(errorStart);
            errorstyle.setSpan(new ForegroundColorSpan(Color.parseColor("#FA4E3A")), 3, errorStart.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvErrorNum.setText(errorstyle);

        }
    }


    /**
     * 页面按钮点击
     */
    public void onBtShareClick(View v) {
        // Review returns isReview=true with the score and exit=false. Exit posts the same refresh
        // event as the toolbar, then returns exit=true. Re-exam returns neither, so the caller
        // loads the test again.
        Intent data = new Intent();
        // Dispatch by view id; a click from any other view sets no result and does not finish.
        int vId = v.getId();
        if (vId == R.id.reviewExam) {
            data.putExtra("isReview", true);
            data.putExtra("score", score);
            data.putExtra("type", "exam");
            data.putExtra("exit", false);
            // reference_answer is sent as false alongside the review flag; score is passed back
            // exactly as read from the Bundle.
            data.putExtra("reference_answer", false);
            setResult(RESULT_OK, data);
            finish();
        } else if (vId == R.id.exitExam) {
            if ("FINAL_TEST".equals(typeExam)) {
                EventBus.getDefault().post(new DywlxyRefreshEvent(1));
            } else {
                EventBus.getDefault().post(new DywlxyRefreshEvent(2));
            }
            data.putExtra("exit", true);
            setResult(RESULT_OK, data);
            finish();
        } else if (vId == R.id.reExam) {
            data.putExtra("exit", false);
            data.putExtra("isReview", false);
            setResult(RESULT_OK, data);
            finish();
        }

    }

    /**
     * 获取分享机会接口
     */
    private void getShareChance() {
        // Sends a GET to the competition share URL; the reply is parsed into AllCountReply and the
        // success callback takes no action.
        String url = HttpCompetition.COMPETITION_SHARE;
        ComHttpHeaderUtil.get(url, new ZResponse<AllCountReply>(AllCountReply.class) {

            @Override
            public void onSuccess(Response response, AllCountReply resObj) {

            }
        });
    }

    public void onBtSubmitClick(View v) {
    }

    /**
     * Matches only a string of exactly 11 digits that begins with one of the listed prefixes; for
     * example, "13812345678" matches and "12345678901" does not.
     */
    private boolean isCellphone(String str) {
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 格式化用时数据
     */
    private String timeData() {
        // Reads fixed positions: characters 0-1 are hours, 3-4 are minutes and everything from 6
        // on is seconds, so the separators at 2 and 5 are skipped whatever they are.
        String hour = time.substring(0, 2);
        String minute = time.substring(3, 5);
        String second = time.substring(6);
        // Each part equal to "00" is dropped: "00:05:30" gives "05分30秒", "01:00:00" gives "01时"
        // and "00:00:00" gives an empty string; leading zeros of nonzero parts are kept.
        String allTime = (hour.equals("00") ? "" : hour + "时") + (minute.equals("00") ? "" : minute + "分") + (second.equals("00") ? "" : second + "秒");
        return allTime;

    }

    /**
     * 先判断该用户资格才能进入答题界面
     */
    private void checkUserInfo() {
        // Posts the user hash, org code and isdomain flag as form fields, and passes the activity
        // with a loading message to the response handler.
        final String url = HttpCompetition.CHECK_USER_INFO;
        ComHttpHeaderUtil.post(url, new HashMap<String, String>() {{
            put("user_hash", UserMgr.getHash());
            put("areaCode", UserMgr.getOrgCode());
            put("userType", "" + UserMgr.getCurUserInfo().isdomain);
        }}, new ZResponse<CheckUserInfoBean>(CheckUserInfoBean.class, mActivity, "正在加载......") {
            @Override
            public void onSuccess(Response response, CheckUserInfoBean resObj) {
                // Success only opens a confirm dialog; nothing starts until the user submits it.
                ZConfirm.instance(mActivity).setMessage("确定开始答题?")
                        .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                            @Override
                            public boolean cancel() {
                                return true;
                            }
                        }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        // Starts AnswerActivity with a new Bundle under "data", then returns
                        // exit=true and finishes this screen.
                        Intent data = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "正式答题");
                        bundle.putString("role", "" + UserMgr.getCurUserInfo().isdomain);
                        bundle.putString("type", "exam");
                        bundle.putString("id", " ");
                        ActivityUtil.startActivity(mActivity, AnswerActivity.class, "data", bundle);
                        data.putExtra("exit", true);
                        setResult(RESULT_OK, data);
                        finish();

                        return true;
                    }
                }).show();
            }

            @Override
            public void onError(int code, String error) {
                // The base handler runs first, then the error text is shown as a short toast.
                super.onError(code, error);
                ToastUtil.toastShort(error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity finishes itself after posting the event
        // and setting the result.
        if ("FINAL_TEST".equals(typeExam)) {
            EventBus.getDefault().post(new DywlxyRefreshEvent(1));
        } else {
            EventBus.getDefault().post(new DywlxyRefreshEvent(2));
        }
        Intent data = new Intent();
        data.putExtra("exit", true);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View view) {
        // All three buttons registered in initView arrive here.
        onBtShareClick(view);
    }
}
