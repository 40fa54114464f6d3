/*
 * Shows the result of a finished exam and runs an optional prize draw. onCreate copies the score
 * data from the "data" bundle into fields, initView binds the widgets and routes their clicks to
 * onClick, and initData sets visibility and text from those fields. Every way of leaving the
 * screen finishes with RESULT_OK and an Intent whose "exit", "isReview" and "Again" extras tell
 * the caller what to do next. The prize layer is a small state machine kept in actionState. The
 * first submit click requests a draw, and the reply decides whether the next click closes the
 * layer or sends the entered phone number to claim the prize.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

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
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.competition.activity.RankingActivity;
import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;
import com.pelvolin.lighthouse10.competition.http.entity.LuckReply;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import app.api.ApiUrls;
import app.http.RequestHelper;
import app.launch.ShareHelper;
import app.ranking.RankingTextStyler;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 考试成绩页
 */
public class DtdktExamResultsActivity extends BaseActivity implements View.OnClickListener {

    int     rightCount;// 正确个数
    int     totalCount;// 总共个数
    int     score;// 总分
    int     winFlag;// 是否中奖
    String  examType;// 考试性质
    /**
     * timeData expects this as two-digit hour, minute and second fields at offsets 0, 3 and 6.
     */
    String  examTime;// 耗时长短
    String  percent;// 战胜人数
    String  recordId;// 记录ID

    private TextView   surpassText;//超越文字

    private TextView   testNumText;//统计文本

    private TextView   timeText;// 考试用时

    private Button     shareButton;//分享

    private TextView   scoreText;// 全部得分

    private Button     submitButton;// 提交

    private EditText   phoneInput;// 手机号

    private FrameLayout winningLayout;//中奖层

    private ImageView  resultImage;//状态图

    /**
     * Only setActionState changes this, and only to 1 or 2 after a draw reply, so it never returns
     * to 0. A draw reply other than 0 or 1 leaves it at 0, and the next click requests the draw
     * again.
     */
    private int actionState = 0; // 操作状态 (0 为抽取按键实现  1  为再接再厉按键实现  2 为领取奖品按键实现)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_results);
        // The caller must pass a "data" bundle extra. Bundle.getInt gives 0 for a missing key, so
        // an absent "isWin" hides the prize layer.
        Bundle bundle = getIntent().getBundleExtra("data");
        rightCount = bundle.getInt("right");
        totalCount = bundle.getInt("total");
        score = bundle.getInt("score");
        winFlag = bundle.getInt("isWin");
        examType = bundle.getString("type");
        examTime = bundle.getString("time");
        percent = bundle.getString("percent");
        recordId = bundle.getString("id");
        setToolbarTitle("考试成绩");
        // The toolbar back button and onBackPressed both return "exit" true, so the caller gets
        // the same result as from the exit button.
        getToolBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("exit", true);

                setResult(RESULT_OK, intent);
                finish();
            }
        });
        initView();
        initData();
    }

    /* 初始化View */
    private void initView() {
        surpassText = getView(R.id.tv_surpass);
        testNumText = getView(R.id.tv_test_num);
        timeText = getView(R.id.tv_time);
        shareButton = getView(R.id.bt_share);
        scoreText = getView(R.id.tv_all_score);
        submitButton = getView(R.id.bt_submit);
        phoneInput = getView(R.id.call_phone);
        winningLayout = getView(R.id.fl_Winning);
        resultImage = getView(R.id.imageView3);

        getView(R.id.bt_share).setOnClickListener(this);
        getView(R.id.reviewExam).setOnClickListener(this);
        getView(R.id.exitExam).setOnClickListener(this);
        getView(R.id.reExam).setOnClickListener(this);
        // bt_submit has no case in onClick, so its clicks fall to the default branch, which runs
        // the prize state machine.
        getView(R.id.bt_submit).setOnClickListener(this);
    }

    private void initData() {
        // A winFlag of 0 hides the prize layer, and 1 shows it and makes share unclickable. Any other
        // value leaves the layer as the layout defines it.
        if (winFlag == 0) {
            winningLayout.setVisibility(View.GONE);
        } else if (winFlag == 1) {
            winningLayout.setVisibility(View.VISIBLE);
            shareButton.setClickable(false);
        }

        // Type "1" keeps the surpass text's space with INVISIBLE, and type "2" removes it with
        // GONE and also hooks the toolbar right button to the ranking screen. Share is hidden for
        // both types, so only other exam types show it.
        if (TextUtils.equals(examType, "1")) {
            shareButton.setVisibility(View.GONE);
            surpassText.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(examType, "2")) {
            shareButton.setVisibility(View.GONE);
            surpassText.setVisibility(View.GONE);
            RankingTextStyler.showCongratulation(surpassText, percent);
            getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(mActivity, RankingActivity.class);
                }
            });
        }

        // The wrong count is derived here. For example, a total of 20 with 17 right gives the
        // strings "20", "17" and "3".
        RankingTextStyler.showQuestionStats(testNumText, String.valueOf(totalCount), String.valueOf(rightCount), totalCount - rightCount + "");
        timeText.setText("用时 : " + timeData());
        scoreText.setText(score + "分");
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("exit", true);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Asks the caller to show the answer review for this exam instead of closing the flow.
            case R.id.reviewExam://查看回顾
                intent.putExtra("isReview", true);
                intent.putExtra("type", "exam");

                intent.putExtra("exit", false);

                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.bt_share:
                ShareHelper.shareToAnyPlatform(mActivity, "灯塔-党建在线",
                        "“我在“灯塔-党建在线”党的十九大精神学习竞赛中获得" + score + "分，超越了全省" + percent + "的参赛者！",
                        "https://www.partyonline.example/r/cms/qilu/qilu/jty/down/",
                        "https://app.partyonline.example/r/cms/qilu/qilu/common/img/wx-icon.png");
                break;
            // The result asks the caller for a new attempt, with "Again" true and both "exit" and
            // "isReview" false.
            case R.id.reExam://重新考试
                Bundle bundle = new Bundle();
                bundle.putString("title", "模拟答题");
                bundle.putString("type", "exam");

                intent.putExtra("exit", false);
                intent.putExtra("isReview", false);
                intent.putExtra("Again", true);

                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.exitExam://退出考试
                intent.putExtra("exit", true);

                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                // State 1 only closes the layer and makes share clickable again. State 2 needs a
                // phone number that passes isValidPhone, and an invalid one just shows a toast, so
                // the user can correct it and click again.
                if (actionState == 0)
                    loadLuckStatus();       // 点击抽取按键时，激活请求
                else if (actionState == 1) {
                    winningLayout.setVisibility(View.GONE);
                    shareButton.setClickable(true);
                } else if (actionState == 2) {
                    String phoneNum = phoneInput.getText().toString().trim();

                    if (isValidPhone(phoneNum))
                        claimPrize(phoneNum);       // 判断手机号是否有效，调用领取奖品接口
                    else
                        ToastUtil.toastShort("请检查所输入的手机号");
                }
                break;
        }
    }

    /**
     * 请求抽取结果
     */
    private void loadLuckStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        // Posts the record id as a form. The reply's data field picks the branch below, and any
        // other value changes nothing on screen.
        RequestHelper.postMapForm(ApiUrls.gameRecordRandomRedUrl, params, new ZResponse<LuckReply>(LuckReply.class) {
            @Override
            public void onSuccess(Response call, LuckReply reply) {
                if (reply.data == 1) { // 返回结果为 “1” 时 抽取结果未中奖，启用再接再厉
                    getResultImage(DtdktExamResultsActivity.this).setImageDrawable(DtdktExamResultsActivity.this.getResources().getDrawable(R.drawable.icon_red_error));
                    getSubmitButton(DtdktExamResultsActivity.this).setText(" 再 接 再 厉 ");
                    setActionState(DtdktExamResultsActivity.this, 1);
                } else if (reply.data == 0) { //返回结果为 "0" 时抽取结果中奖，启用领取奖品
                    getResultImage(DtdktExamResultsActivity.this).setImageDrawable(DtdktExamResultsActivity.this.getResources().getDrawable(R.drawable.icon_red_yes));
                    getPhoneInput(DtdktExamResultsActivity.this).setVisibility(View.VISIBLE);
                    getSubmitButton(DtdktExamResultsActivity.this).setText(" 领 取 奖 品 ");
                    setActionState(DtdktExamResultsActivity.this, 2);
                }
            }

            // On failure the draw is dropped: the layer closes and share becomes clickable again.
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                getWinningLayout(DtdktExamResultsActivity.this).setVisibility(View.GONE);
                getShareButton(DtdktExamResultsActivity.this).setClickable(true);
            }
        });
    }

    /**
     * 请求领取奖品
     *
     * @param value 手机号
     */
    private void claimPrize(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("isAccept", value);
        // Sent as JSON, with the phone number under "isAccept" and the record under "id".
        RequestHelper.postMapJson(ApiUrls.gameRecordSaveUrl, params, new ZResponse<BaseReplyBeanCompetitionService>(BaseReplyBeanCompetitionService.class) {
            // Success and error end the same way, by hiding the layer and re-enabling share.
            // Nothing in this class shows the layer again, so a failed claim cannot be retried
            // from this screen.
            @Override
            public void onSuccess(Response call, BaseReplyBeanCompetitionService reply) {
                ToastUtil.toastShort("领取成功，本轮竞赛结束后统一发送");
                getWinningLayout(DtdktExamResultsActivity.this).setVisibility(View.GONE);
                getShareButton(DtdktExamResultsActivity.this).setClickable(true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                getWinningLayout(DtdktExamResultsActivity.this).setVisibility(View.GONE);
                getShareButton(DtdktExamResultsActivity.this).setClickable(true);
            }
        });
    }

    /**
     * 判断手机号是否有效
     */
    private boolean isValidPhone(String phoneNum) {
        // Requires a three-character prefix from the listed 13, 14, 15, 17 and 18 groups followed
        // by exactly 8 digits, anchored at both ends. For example, input starting with 154, 16 or
        // 19 is rejected, and so is any input of the wrong length.
        String regex = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phoneNum);
        return m.matches();
    }

    /**
     * 格式化时间标准
     */
    private String timeData() {
        // Drops each field that equals "00" and keeps leading zeros on the others. For example,
        // "00:05:30" becomes "05分30秒" and "00:00:00" becomes an empty string. examTime must be at
        // least 6 characters long.
        String str1 = examTime.substring(0, 2);//时
        String str2 = examTime.substring(3, 5);//分
        String str3 = examTime.substring(6);//秒
        String str4 = str1.equals("00") ? "" : str1 + "时";
        String str5 = str2.equals("00") ? "" : str2 + "分";
        String str6 = str3.equals("00") ? "" : str3 + "秒";
        return str4 + str5 + str6;
    }

    ////////////////////////////////////Getter A Setter /////////////////////////////////
    static Button getShareButton(DtdktExamResultsActivity activity) {
        // These static accessors let the anonymous response callbacks reach the widgets and
        // actionState through an explicit activity reference.
        return activity.shareButton;
    }

    static Button getSubmitButton(DtdktExamResultsActivity activity) {
        return activity.submitButton;
    }

    static FrameLayout getWinningLayout(DtdktExamResultsActivity activity) {
        return activity.winningLayout;
    }

    static ImageView getResultImage(DtdktExamResultsActivity activity) {
        return activity.resultImage;
    }

    static EditText getPhoneInput(DtdktExamResultsActivity activity) {
        return activity.phoneInput;
    }

    static void setActionState(DtdktExamResultsActivity activity, int value) {
        activity.actionState = value;
    }

}
