/*
 * Shows an exam result from the Bundle passed under "data", including the counts, score, time and
 * an optional message. It then adjusts the buttons and titles, first by examType and winState in
 * initData, then by typeExam in onCreate. A prize panel drives a three-step flow through the step
 * field: the first tap queries the draw, and later taps either close the panel or validate a phone
 * number and claim the prize. Back, the toolbar back button and the exit button return RESULT_OK
 * with "exit" true. Review returns "exit" false, and retake restarts LorlevexAnswerActivity or
 * first checks prerequisites for "pxks".
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.GbXXCommonWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.competition.activity.RankingActivity;
import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;
import com.pelvolin.lighthouse10.competition.http.entity.LuckReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.VerfiyExamReply;
import com.zcolin.gui.a_2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import app.api.ApiUrls;

import app.http.RequestHelper;

import app.ranking.RankingTextStyler;

import com.pelvolin.frame.util.ActivityUtil;

import com.pelvolin.frame.util.ToastUtil;

import api3.LorlevexApiRequests;

import com.pelvolin.frame.http.response.ZResponse;

public class NewExamResultsActivity extends BaseActivity implements View.OnClickListener {

    private TextView surpassText;
    private TextView testNumText;
    private TextView timeText;
    private TextView msgText;
    /**
     * Compared against "ggts-mndt", "ggts-zsdt", "qwdt", "pxks" and "jyks" in onCreate and
     * onClick. Any other value is treated as an in-class quiz.
     */
    String typeExam;
    private Button shareButton;
    private Button reExamButton;
    private TextView reviewExamText;
    private TextView allScoreText;
    String examId;
    String examTime;
    /**
     * Only "1" and "2" change anything in initData. Other values leave the layout defaults.
     */
    String examType;
    int rightCount;
    int totalCount;
    double score;

    int winState;
    private Button submitButton;
    private EditText phoneEdit;
    private FrameLayout winningLayout;
    private ImageView resultImage;
    private VerfiyExamReply.DataBean verifyData;
    /**
     * Starts at 0 and is set to 1 or 2 only by loadLuckResult. The submit handler reads it to
     * choose its action.
     */
    private int step = 0;
    String message;
    String percent;
    private TextView descText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_exam_results);
        Intent intent = getIntent();
        // Every value below comes from this Bundle, so the caller must supply it. A missing "data"
        // extra leaves extras null and the first getInt throws.
        Bundle extras = intent.getBundleExtra("data");
        rightCount = extras.getInt("right");  //正确答案数量
        totalCount = extras.getInt("total");  //总的题目数量
        score = extras.getDouble("score");            //分数
        winState = extras.getInt("isWin");
        examType = extras.getString("type");
        typeExam = extras.getString("typeExam");
        // Expected in "HH:MM:SS" form, because timeData slices it by fixed positions.
        examTime = extras.getString("time");
        percent = extras.getString("percent");
        message = extras.getString("msg");
        examId = extras.getString("id");

        setToolbarTitle("考试成绩");
        // Behaves the same as onBackPressed, so the caller always sees "exit" true from either
        // back action.
        getToolBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // initView must run before initData and the branch below, since both use the views it
        // assigns.
        initView();
        initData();

        // Runs after initData, so it can override it. For example, typeExam "qwdt" makes share
        // visible even when examType "1" hid it, and "jyks" replaces a score such as "85.0分" with
        // "完成考试".
        if ("ggts-mndt".equals(typeExam)) {
            shareButton.setVisibility(View.GONE);
        } else if ("ggts-zsdt".equals(typeExam)) {
            shareButton.setVisibility(View.GONE);
            reExamButton.setVisibility(View.GONE);
        } else if ("qwdt".equals(typeExam)) {
            shareButton.setVisibility(View.VISIBLE);
            reExamButton.setVisibility(View.GONE);
        } else if ("pxks".equals(typeExam)) {
            // 培训考试保持默认显示
        } else {
            if ("jyks".equals(typeExam)) {
                setToolbarTitle("考试成绩");
                allScoreText.setText("完成考试");
                reExamButton.setVisibility(View.GONE);
                reviewExamText.setVisibility(View.GONE);
            } else {
                setToolbarTitle("随堂测试");
                allScoreText.setText("完成测试");
                reExamButton.setVisibility(View.GONE);
                reviewExamText.setVisibility(View.VISIBLE);
            }
        }

        // A null or empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            msgText.setText(message + "");
        }
    }

    @Override
    public void onBackPressed() {
        // Tells the calling screen to close as well by returning "exit" true.
        Intent intent = new Intent();
        intent.putExtra("exit", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initData() {
        // winState 0 hides the prize panel; 1 shows it for the lottery flow and disables share. Any
        // other value leaves the panel visible.
        if (winState == 0) {
            winningLayout.setVisibility(View.GONE);
        } else if (winState == 1) {
            winningLayout.setVisibility(View.VISIBLE);
            shareButton.setClickable(false);
        }

        // For examType "2", surpassText is shown and filled, and the toolbar right button
        // opens the ranking screen.
        if (TextUtils.equals("1", examType)) {
            shareButton.setVisibility(View.GONE);
            surpassText.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals("2", examType)) {
            shareButton.setVisibility(View.GONE);
            surpassText.setVisibility(View.VISIBLE);
            RankingTextStyler.showCongratulation(surpassText, percent);
            getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(mActivity, RankingActivity.class);
                }
            });
        }

        // 答题数
        RankingTextStyler.showQuestionStats(testNumText,
                String.valueOf(totalCount),
                String.valueOf(rightCount),
                totalCount - rightCount + "");

        timeText.setText("用时 : " + timeData());  //用时

        // A zero score keeps the layout text. Otherwise the double is concatenated as is, so 85
        // shows as "85.0分".
        if (score != 0) {
            allScoreText.setText(score + "分");
        }
    }

    private String timeData() {
        // Hours come from characters 0–1, minutes from 3–4 and seconds from 6 onward, and zero
        // parts are dropped. For example, "00:05:30" gives "05分30秒" and "00:00:00" gives an empty
        // string. A string shorter than six characters makes substring throw.
        String hour = examTime.substring(0, 2);
        String min = examTime.substring(3, 5);
        String sec = examTime.substring(6);
        return (hour.equals("00") ? "" : hour + "时") + (min.equals("00") ? "" : min + "分") + (sec.equals("00") ? "" : sec + "秒");
    }

    private void initView() {
        surpassText = getView(R.id.tv_surpass);
        testNumText = getView(R.id.tv_test_num);
        timeText = getView(R.id.tv_time);
        msgText = getView(R.id.tvmsg);//消息
        shareButton = getView(R.id.bt_share);
        reExamButton = getView(R.id.reExam);
        allScoreText = getView(R.id.tv_all_score);

        submitButton = getView(R.id.bt_submit);
        phoneEdit = getView(R.id.call_phone);
        winningLayout = getView(R.id.fl_Winning);
        resultImage = getView(R.id.imageView3);
        reviewExamText = getView(R.id.reviewExam);
        descText = getView(R.id.tv_desc);

        // These four views route to onClick(View). The submit button gets its own step handler
        // below.
        getView(R.id.bt_share).setOnClickListener(this);
        getView(R.id.reviewExam).setOnClickListener(this);
        getView(R.id.exitExam).setOnClickListener(this);
        getView(R.id.reExam).setOnClickListener(this);

        // Taps on the prize panel's submit button run this step handler.
        getView(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap queries the draw. The reply then moves step to 1 or 2, so later
                // taps change meaning.
                if (step == 0) {
                    loadLuckResult();
                } else if (step == 1) {//未中奖
                    winningLayout.setVisibility(View.GONE);
                    shareButton.setClickable(true);
                } else if (step == 2) {//已中奖  领取奖品 按钮
                    // Trimmed before validation, so surrounding spaces do not make a valid number
                    // fail.
                    String phone = phoneEdit.getText().toString().trim();
                    if (isValidPhone(phone)) {
                        // Proceed to confirm
                        receivePrize(phone);
                    } else {
                        ToastUtil.toastShort("请检查所输入的手机号");
                    }
                }
            }
        });
    }

    // 检查中奖情况
    private void loadLuckResult() {
        Map<String, String> params = new HashMap<>();
        params.put("recordId", examId);
        // Sends examId as the form field "recordId".
        RequestHelper.postMapForm(ApiUrls.gameRecordRandomRedUrl, params, new ZResponse<LuckReply>(LuckReply.class) {
            @Override
            public void onSuccess(Response response, LuckReply dataBean) {
                // 1 means no prize and 0 means a prize. Any other value leaves step at 0, so the
                // next tap queries again.
                int data = dataBean.data;
                if (data == 1) {//未中奖
                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_error));
                    submitButton.setText(" 再 接 再 厉 ");
                    step = 1;
                } else if (data == 0) {//中奖
                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_yes));
                    phoneEdit.setVisibility(View.VISIBLE);
                    submitButton.setText(" 领 取 奖 品 ");
                    step = 2;
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                // On failure the panel is closed and share is made clickable again, undoing what
                // initData did for winState 1.
                winningLayout.setVisibility(View.GONE);
                shareButton.setClickable(true);
            }
        });
    }

    // 领取奖品
    private void receivePrize(String trim) {
        Map<String, String> params = new HashMap<>();
        params.put("id", examId);
        // The validated phone number is sent under the key "isAccept" in a JSON body.
        params.put("isAccept", trim);

        RequestHelper.postMapJson(ApiUrls.gameRecordSaveUrl, params, new ZResponse<BaseReplyBeanCompetitionService>(BaseReplyBeanCompetitionService.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanCompetitionService dataBean) {
                ToastUtil.toastShort("领取成功，本轮竞赛结束后统一发送");
                // Success and error both close the panel and re-enable share, so the flow always
                // ends here.
                winningLayout.setVisibility(View.GONE);
                shareButton.setClickable(true);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                winningLayout.setVisibility(View.GONE);
                shareButton.setClickable(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the review and exit branches use this result intent. Share and retake start other
        // screens instead.
        Intent intent = new Intent();
        int i = v.getId();
        if (i == R.id.reviewExam) {
            // Returns "exit" false with "isReview" true, so the caller stays open to show the
            // answers.
            intent.putExtra("isReview", true);
            intent.putExtra("type", "exam");
            intent.putExtra("exit", false);
            intent.putExtra("reference_answer", false);
            setResult(RESULT_OK, intent);
            finish();
        } else if (i == R.id.bt_share) {
            Intent intent_web = new Intent(mActivity, GbXXCommonWebActivity.class);
            intent_web.putExtra("title", "抽奖");
            intent_web.putExtra("url", "https://learning.example/#/h5raffle");
            intent_web.putExtra("isneedlogin", false);

            startActivity(intent_web);
        } else if (i == R.id.reExam) {
            // Called before the typeExam check, so it runs even for "ggts-zsdt" or other values
            // that start nothing afterwards.
            ActivityUtil.finishActivity(LorlevexAnswerActivity.class);
            if ("ggts-mndt".equals(typeExam)) {
                Intent todoIntent = new Intent(this, LorlevexAnswerActivity.class);
                Bundle extras = new Bundle();
                extras.putString("title", "模拟答题");
                extras.putString("type_exam", "ggts-mndt");
                extras.putString("type", "exam");
                extras.putString("ExamId", examId);
                todoIntent.putExtra("data", extras);
                startActivity(todoIntent);
                finish();
            } else if ("qwdt".equals(typeExam)) {
                Intent todoIntent = new Intent(this, LorlevexAnswerActivity.class);
                Bundle extras = new Bundle();
                extras.putString("title", "趣味答题");
                extras.putString("type_exam", "qwdt");
                extras.putString("type", "exam");
                extras.putString("ExamId", examId);
                todoIntent.putExtra("data", extras);
                startActivity(todoIntent);
                finish();
            } else if ("pxks".equals(typeExam)) {
                // For "pxks" the retake waits for the server-side prerequisite check in
                // loadVerifyExam.
                loadVerifyExam();
            }

        } else if (i == R.id.exitExam) {
            intent.putExtra("exit", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //验证手机号是否正确
    private boolean isValidPhone(String phone) {
        // Eleven digits are required, e.g. "13800000000" matches. "15[0-35-9]" accepts 15 followed
        // by any digit except 4.
        String check = "^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$";
        // The pattern is compiled on every call. The whole string must match because matches() is
        // used, not find().
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(phone);
        return matcher.matches();
    }

    private void loadVerifyExam() {
        // Checks five flags in a fixed order: _1001, _1002, _4001, _4002, then _4003. The first
        // false flag's msg is passed to a_2. When all five pass, the previous answer screen is
        // finished and a "pxks" exam starts without an ExamId, unlike the other retakes.
        LorlevexApiRequests.getFinalVerify(new ZResponse<VerfiyExamReply>(VerfiyExamReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, VerfiyExamReply entity) {
                // A reply with null data does nothing, and no dialog or error is shown.
                if (entity.data != null) {
                    verifyData = entity.data;
                    if (verifyData._1001.flag) {
                        if (verifyData._1002.flag) {
                            if (verifyData._4001.flag) {
                                if (verifyData._4002.flag) {
                                    if (verifyData._4003.flag) {
                                        ActivityUtil.finishActivity(LorlevexAnswerActivity.class);
                                        Intent intent2 = new Intent(NewExamResultsActivity.this.mActivity, LorlevexAnswerActivity.class);
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("title", "培训考试");
                                        bundle2.putString("type_exam", "pxks");
                                        bundle2.putString("type", "exam");
                                        intent2.putExtra("data", bundle2);
                                        startActivity(intent2);
                                        finish();
                                    } else {
                                        new a_2(NewExamResultsActivity.this).g(verifyData._4003.msg).f("知道了").show();
                                    }
                                } else {
                                    new a_2(NewExamResultsActivity.this).g(verifyData._4002.msg).f("知道了").show();
                                }
                            } else {
                                new a_2(NewExamResultsActivity.this).g(verifyData._4001.msg).f("知道了").show();
                            }
                        } else {
                            new a_2(NewExamResultsActivity.this).g(verifyData._1002.msg).f("知道了").show();
                        }
                    } else {
                        new a_2(NewExamResultsActivity.this).g(verifyData._1001.msg).f("知道了").show();
                    }
                }
            }
        });
    }
}
