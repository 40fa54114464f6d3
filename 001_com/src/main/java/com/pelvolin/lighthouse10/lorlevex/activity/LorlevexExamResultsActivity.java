/*
 * Shows the score screen after an exam and lets the user review, retake, exit, share, or go
 * through a prize draw. onCreate reads the results from the "data" bundle, binds the views and
 * fills in the text. Review, retake and exit each finish with RESULT_OK plus the flags "exit",
 * "isReview" and "Again", which tell the caller what to do next. The submit button steps through
 * submitState: the first tap asks the server for a draw on recordId, the reply switches it to
 * try-again or claim, and a claim posts the phone number once it passes validation.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;
import com.pelvolin.lighthouse10.competition.http.entity.LuckReply;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

import app.api.ApiUrls;

import app.http.RequestHelper;

import app.launch.ShareHelper;

import com.pelvolin.frame.util.ToastUtil;

public class LorlevexExamResultsActivity extends BaseActivity implements View.OnClickListener {
    String recordId;
    String type;
    int score;
    int rightCount; // 正确题数
    int totalCount; // 总题数
    int isWin = 0;  // 是否中奖
    String time;    // 历时
    String percent;    // 超越百分之多少

    private Button shareButton;
    private Button bottomShareButton;
    private Button reviewButton;    // 查看解析
    private Button exitButton;      // 退出考试
    private Button reExamButton;    // 重新考试

    private TextView testNumText;
    private TextView allScoreText;
    private TextView surpassText;   // 超越多少
    private TextView timeText;      // 历时多少

    // 中奖页面
    private FrameLayout winningLayout;
    private Button submitButton;
    private EditText phoneEdit;
    private ImageView resultImage;
    private TextView totalText;
    private TextView okText;
    private TextView errorText;
    // 0表示默认，1表示再接再厉，2表示领取奖品
    private int submitState = 0;

    /**
     * Must run after initView because it writes into the bound views. The error count is derived,
     * not read: 20 total and 17 right shows 3 wrong.
     */
    private void initData() {
        allScoreText.setText(String.valueOf(score));
        timeText.setText(time);
        surpassText.setText(percent);
        totalText.setText("总题数" + "  :   " + totalCount);   // 总题数
        okText.setText("正确题数" + ":" + "  " + rightCount);       // 正确题数
        errorText.setText("错误题数" + ":" + "  " + (totalCount - rightCount));       // 错误题数
    }

    private void initView() {
        surpassText = getView(R.id.tv_surpass);
        testNumText = getView(R.id.tv_test_num);
        timeText = getView(R.id.tv_time);
        shareButton = getView(R.id.bt_share);
        allScoreText = getView(R.id.tv_all_score);
        submitButton = getView(R.id.bt_submit);      // 提交按钮
        phoneEdit = getView(R.id.call_phone);      // 填写手机号码的编辑框
        winningLayout = getView(R.id.fl_Winning);      // 中奖页面
        resultImage = getView(R.id.imageView3);    // 提交后的状态图片
        // bt_share is bound a second time here, so bottomShareButton and shareButton refer to the
        // same view. Only this reference gets the click listener.
        bottomShareButton = getView(R.id.bt_share);
        reviewButton = getView(R.id.reviewExam);
        exitButton = getView(R.id.exitExam);
        reExamButton = getView(R.id.reExam);
        bottomShareButton.setOnClickListener(this);
        reviewButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        reExamButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        totalText = getView(R.id.tv_total);
        okText = getView(R.id.tv_ok);
        errorText = getView(R.id.tv_error);
    }

    // 加载中奖结果
    private void loadResult() {
        // Sends recordId as a form field. On success, 1 moves to the try-again state and 0 moves
        // to the claim state, which reveals the phone field. Any other value leaves submitState at
        // 0, so the next tap asks again. The submit button is re-enabled in every success case.
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        RequestHelper.postMapForm(ApiUrls.gameRecordRandomRedUrl, params, new ZResponse<LuckReply>(LuckReply.class) {
            @Override
            public void onSuccess(Response httpResponse, LuckReply t) {
                int num = t.data;
                if (num == 1) {
                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_error));
                    submitButton.setText(" 再 接 再 厉 ");
                    submitState = 1;
                } else if (num == 0) {
                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_yes));
                    phoneEdit.setVisibility(View.VISIBLE);
                    submitButton.setText(" 领 取 奖 品 ");
                    submitState = 2;
                }
                submitButton.setClickable(true);
            }

            @Override
            public void onError(int errCode, String msg) {
                // On failure the prize panel is hidden and both share and submit become clickable
                // again.
                super.onError(errCode, msg);
                winningLayout.setVisibility(View.GONE);
                shareButton.setClickable(true);
                submitButton.setClickable(true);
            }
        });
    }

    private boolean isPhoneValid(String phone) {
        // Eleven digits in all: a listed prefix of three digits, then eight more. "13812345678"
        // matches; "15412345678" fails on 15[0-35-9].
        String str = "^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    // 提交手机号码
    private void acceptPrize(String phone) {
        // The phone number travels as JSON under the "isAccept" key, alongside the record id under
        // "id".
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("isAccept", phone);

        // Success and failure both close the panel and re-enable sharing; only success shows the
        // confirmation toast. submitState stays at 2.
        RequestHelper.postMapJson(ApiUrls.gameRecordSaveUrl, params, new ZResponse<BaseReplyBeanCompetitionService>(BaseReplyBeanCompetitionService.class) {
            @Override
            public void onSuccess(Response httpResponse, BaseReplyBeanCompetitionService t) {
                ToastUtil.toastShort("领取成功，本轮竞赛结束后统一发送");
                winningLayout.setVisibility(View.GONE);
                shareButton.setClickable(true);
            }

            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                winningLayout.setVisibility(View.GONE);
                shareButton.setClickable(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back press always reports exit=true, the same result as the exit button and
        // the toolbar back button.
        Intent intent = new Intent();
        intent.putExtra("exit", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Every branch except sharing finishes with RESULT_OK. Review sends isReview=true and
     * exit=false, retake sends Again=true with exit and isReview false, and exit sends exit=true.
     * Any other view id does nothing.
     */
    public void onBtShareClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.reviewExam:
                intent.putExtra("isReview", true);
                intent.putExtra("type", "exam");
                intent.putExtra("exit", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bt_share:
                // The share text embeds the score and the percent string exactly as read from the
                // incoming bundle.
                ShareHelper.shareToAnyPlatform(mActivity,
                    "示例学习平台",
                    "“我在“示例学习平台”党的十九大精神学习竞赛中获得" + score + "分，超越了全省" + percent + "的参赛者！",
                    "https://www.studyapp.example/down/",
                    "https://app.studyapp.example/img/wx-icon.png");
                break;
            case R.id.reExam:
                Bundle bundle = new Bundle(); // 重做
                bundle.putString("title", "模拟答题");
                bundle.putString("type", "exam");
                intent.putExtra("exit", false);
                intent.putExtra("isReview", false);
                intent.putExtra("Again", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.exitExam:
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * In state 0 the button is disabled until loadResult's reply or error re-enables it, so
     * repeated taps cannot fire a second draw. State 1 just closes the panel. State 2 validates
     * the trimmed phone number and shows a toast when it fails.
     */
    public void onBtSubmitClick(View view) {
        if (submitState == 0) {
            submitButton.setClickable(false);
            loadResult();
        } else if (submitState == 1) {
            winningLayout.setVisibility(View.GONE);
            shareButton.setClickable(true);
        } else if (submitState == 2) {
            String phone = phoneEdit.getText().toString().trim();
            if (isPhoneValid(phone)) {
                acceptPrize(phone);
            } else {
                ToastUtil.toastShort("请检查所输入的手机号");
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Every click goes through the share handler; only the submit button runs the current
        // submitState step.
        onBtShareClick(view);
        if (view.getId() == R.id.bt_submit) {
            onBtSubmitClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_exam_results);
        Intent intent = getIntent();
        // The caller must supply a "data" bundle. A missing int key reads as 0 and a missing
        // string key as null.
        Bundle b = intent.getBundleExtra("data");
        rightCount = b.getInt("right");
        totalCount = b.getInt("total");
        score = b.getInt("score");
        isWin = b.getInt("isWin");
        type = b.getString("type");
        time = b.getString("time");         // 用时
        percent = b.getString("percent");    // 超越百分之多少
        recordId = b.getString("id");
        setToolbarTitle("考试成绩");
        // The toolbar back button finishes with exit=true, matching onBackPressed.
        getToolBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent();
                intent1.putExtra("exit", true);
                setResult(RESULT_OK, intent1);
                finish();
            }
        });
        // initView has to run before initData, because initData fills the views it binds.
        initView();
        initData();
    }
}
