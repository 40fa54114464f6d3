/*
 * Shows the result of a finished quiz from the values in the launching intent's "data" bundle, and
 * lets the user retry, review the answers, leave, open the draw page or take part in a lucky draw.
 * onCreate copies the bundle into fields, binds the views, lets refreshResultView fill them, and
 * then adjusts the buttons by examType. Leaving and reviewing open no screen here: they finish
 * with RESULT_OK and an intent whose "exit" and "isReview" extras tell the caller what to do next.
 * The draw and contact requests go out through RequestCanceller keyed by recordId, and what the
 * submit button does depends on the current submitState.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.helper.text.RankTextHelper;
import com.pelvolin.lighthouse.common.activity.GbXXCommonWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.ZClick;
import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;
import com.pelvolin.lighthouse.competition.http.entity.LuckReply;
import com.pelvolin.lighthouse.api.lorlevex.LorlevexApi;
import com.pelvolin.lighthouse.lorlevex.http.entity.VerfiyExamReply;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewExamResultsActivity extends BaseActivity {

    private TextView surpassText;
    private TextView testNumText;
    private TextView timeText;
    /**
     * The draw section: refreshResultView shows it when winState is 1, and a submit click while
     * submitState is 1 hides it again.
     */
    FrameLayout winningLayout;
    /**
     * Phone number typed for the draw; onBtSubmitClick trims it and checks it with isValidPhone
     * before saveContact sends it.
     */
    EditText phoneEdit;
    ImageView imageView;

    private TextView descText;

    Button shareButton;
    Button submitButton;

    //试卷总分
    private TextView allScoreText;

    private Button reExamButton;
    private TextView reviewText;

    // 用户的得分
    double score;
    // 用户的答题正确率
    String percent;
    // 这个是用来判断用户当前是否中奖的
    int winState;
    // 正确的题目数量
    int rightCount;
    // 答题总数
    int totalCount;
    // "答题耗时"
    String usedTime;
    // 判断是从哪一个页面跳转
    String resultType;
    // 本次考试的记录id
    String recordId;

    String examType;

    // 本次考试的描述信息
    VerfiyExamReply.DataBean examBean;

    // 0：立即参与，1：我要分享，2：提交手机号
    int submitState = 0;

    /**
     * Sends recordId as a GET parameter and hands the reply to LuckRedCallback as a LuckReply;
     * only the submit button calls it, when submitState is 0.
     */
    private void requestRandomRed() {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        RequestCanceller.get("https://xxjs.dtdjzx.gov.cn/quiz-api/game_record/randomRed", map,
                new LuckRedCallback(this, LuckReply.class));
    }

    // 改变界面显示
    private void refreshResultView() {
        // 0代表没有中奖，1代表中奖
        if (winState == 0) {
            winningLayout.setVisibility(View.GONE);
        } else if (winState == 1) {
            winningLayout.setVisibility(View.VISIBLE);
            // The share button stays unclickable while the draw section is shown; a submit click
            // with submitState 1 enables it again.
            shareButton.setClickable(false);
        }
        // 根据跳转来源类型调整分享按钮和超越人数的显示
        if (TextUtils.equals(resultType, "1")) {
            shareButton.setVisibility(View.GONE);
            surpassText.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(resultType, "2")) {
            shareButton.setVisibility(View.GONE);
            surpassText.setVisibility(View.VISIBLE);
            RankTextHelper.setSurpassText(surpassText, percent);
            // Only the "2" source wires the toolbar's right view to the exam detail listener.
            getToolbarRightView().setOnClickListener(new ExamDetailClickListener(NewExamResultsActivity.this));
        }
        // The wrong count is derived as total minus right: 10 questions with 7 right pass "10",
        // "7" and "3".
        RankTextHelper.setAnswerCountText(testNumText, String.valueOf(totalCount), String.valueOf(rightCount), "" + (totalCount - rightCount));
        timeText.setText("用时 : " + formatUsedTime());
        // score is a double, so a score of 85 is shown as "85.0分".
        allScoreText.setText(score + "分");
    }

    /**
     * Must run before refreshResultView and the examType checks in onCreate, which all use these
     * fields.
     */
    private void bindViews() {
        surpassText = findView(R.id.tv_surpass);
        testNumText = findView(R.id.tv_test_num);
        timeText = findView(R.id.tv_time);
        shareButton = findView(R.id.bt_share);

        reExamButton = findView(R.id.reExam);

        allScoreText = findView(R.id.tv_all_score);

        submitButton = findView(R.id.bt_submit);

        phoneEdit = findView(R.id.call_phone);
        winningLayout = findView(R.id.fl_Winning);
        imageView = findView(R.id.imageView3);

        reviewText = findView(R.id.reviewExam);

        descText = findView(R.id.tv_desc);
    }

    /**
     * Expects usedTime as "HH:MM:SS": hours at 0–2, minutes at 3–5, seconds from 6 on. Zero parts
     * are dropped and leading zeros kept, so "00:05:30" gives "05分30秒" and "00:00:00" gives an
     * empty string. A null or shorter value throws.
     */
    private String formatUsedTime() {
        String hour = usedTime.substring(0, 2);
        String minute = usedTime.substring(3, 5);
        String second = usedTime.substring(6);

        StringBuilder b = new StringBuilder();

        b.append(hour.equals("00") ? "" : (hour + "时"));
        b.append(minute.equals("00") ? "" : (minute + "分"));
        b.append(second.equals("00") ? "" : (second + "秒"));

        return b.toString();
    }

    // 开放性考试中，点击再次参与考试
    private void requestVerifyExam() {
        // Unlike the other retry types, this screen is not finished here; the reply is left to
        // VerifyExamCallback, which shows "加载中..." while it waits.
        LorlevexApi.verifyExam(new VerifyExamCallback(this, VerfiyExamReply.class, this, "加载中..."));
    }

    @Override
    public void onBackPressed() {
        // Gives the same result as the exit button, so the caller sees exit=true whichever way the
        // user leaves.
        Intent i = new Intent();
        i.putExtra("exit", true);
        setResult(RESULT_OK, i);
        finish();
    }

    @ZClick(value = {R.id.reExam, R.id.exitExam, R.id.reviewExam, R.id.bt_share})
    public void onBtShareClick(View v) {
        Intent i = new Intent();
        switch (v.getId()) {
            // 再次参与
            case R.id.reExam:
                // Runs for every examType, before the type checks below; for a type other than the
                // three listed, this call is all a retry click does.
                ActivityUtil.finishActivity(LorlevexAnswerActivity.class);

                // 模拟试题
                if ("ggts-mndt".equals(examType)) {
                    Intent intent = new Intent(this, LorlevexAnswerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "模拟答题");
                    bundle.putString("type_exam", "ggts-mndt");
                    bundle.putString("type", "exam");
                    // The current record id goes to the new attempt as "ExamId".
                    bundle.putString("ExamId", recordId);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                    finish();
                    // 趣味答题
                } else if ("qwdt".equals(examType)) {
                    Intent intent2 = new Intent(this, LorlevexAnswerActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", "趣味答题");
                    bundle2.putString("type_exam", "qwdt");
                    bundle2.putString("type", "exam");
                    bundle2.putString("ExamId", recordId);
                    intent2.putExtra("data", bundle2);
                    startActivity(intent2);
                    finish();
                    // 开放考试
                } else if ("pxks".equals(examType)) {
                    requestVerifyExam();
                }
                break;
            // 退出考试
            case R.id.exitExam:
                i.putExtra("exit", true);
                setResult(RESULT_OK, i);
                finish();
                break;
            // 查看解析
            case R.id.reviewExam:
                // The caller does the review: the result carries isReview=true and exit=false, and
                // this screen only closes.
                i.putExtra("isReview", true);
                i.putExtra("type", "exam");
                i.putExtra("exit", false);
                setResult(RESULT_OK, i);
                finish();
                break;
            case R.id.bt_share:
                // Uses the activity reference from BaseActivity to open the draw page in the web
                // screen with no login required.
                Intent shareIntent = new Intent(activity, GbXXCommonWebActivity.class);
                shareIntent.putExtra("title", "抽奖");
                shareIntent.putExtra("url", "https://wlpx.dtdjzx.gov.cn/#/h5raffle");
                shareIntent.putExtra("isneedlogin", false);
                startActivity(shareIntent);
                break;
        }
    }

    @ZClick(R.id.bt_submit)
    public void onBtSubmitClick(View v) {
        // 用户点击立即参与
        if (submitState == 0) {
            // State 0 starts the draw request, state 1 closes the draw section, and state 2 sends
            // the phone number; any other value does nothing.
            requestRandomRed();
            // 用户点击分享
        } else if (submitState == 1) {
            winningLayout.setVisibility(View.GONE);
            shareButton.setClickable(true);
            // 提交手机号的时的请求
        } else if (submitState == 2) {
            // Trimmed first, so spaces around an otherwise valid number do not fail the check.
            String phoneNumber = phoneEdit.getText().toString().trim();
            boolean isValidPhoneNumber = isValidPhone(phoneNumber);
            if (isValidPhoneNumber) {
                // Passed to saveContact, which posts it with recordId.
                saveContact(phoneNumber);
            } else {
                ToastUtil.toastShort("请检查所输入的手机号");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_exam_results);

        Intent intent = getIntent();
        // A "data" Bundle must be present, since calling getInt on null throws. Missing int keys
        // read as 0, the score as 0.0 and strings as null.
        Bundle bundle = intent.getBundleExtra("data");

        // 用户回答正确的题目数量
        rightCount = bundle.getInt("right");
        // 考卷的题目总数
        totalCount = bundle.getInt("total");
        // 用户的考试成绩
        score = bundle.getDouble("score");
        // 1表示中奖
        winState = bundle.getInt("isWin");
        // "type"：判断是从哪个页面跳转过来的
        // "time"："答题耗时"
        resultType = bundle.getString("type");

        examType = bundle.getString("typeExam");

        // A null "time" makes formatUsedTime throw inside refreshResultView.
        usedTime = bundle.getString("time");

        // 用户的考试结果正确率
        percent = bundle.getString("percent");

        recordId = bundle.getString("id");

        setToolbarTitle("考试成绩");
        getToolbarBackView().setOnClickListener(new BackClickListener(this));
        bindViews();
        // The examType checks run after this and take precedence: "qwdt" shows the share button
        // again even when resultType "1" or "2" hid it.
        refreshResultView();

        // 如果是模拟考试，则分享按钮隐藏
        if ("ggts-mndt".equals(examType)) {
            shareButton.setVisibility(View.GONE);
            // 如果是试题试练的考试记录 再次参与和分享按钮都不显示
        } else if ("ggts-zsdt".equals(examType)) {
            shareButton.setVisibility(View.GONE);
            reExamButton.setVisibility(View.GONE);
            // 如果是趣味答题，显示分享按钮，隐藏再次参与
        } else if ("qwdt".equals(examType)) {
            shareButton.setVisibility(View.VISIBLE);
            reExamButton.setVisibility(View.GONE);
        } else if ("pxks".equals(examType)) {
            // 开放考试保持默认显示
        }
    }

    /**
     * Posts recordId as "id" and the given string as "isAccept"; SaveRecordCallback reads the
     * reply as BaseReplyBeanCompetitionService.
     */
    private void saveContact(String state) {
        Map<String, String> map = new HashMap<>();
        map.put("id", recordId);
        map.put("isAccept", state);
        RequestCanceller.post("https://xxjs.dtdjzx.gov.cn/quiz-api/game_record/save", map, new SaveRecordCallback(this,
                BaseReplyBeanCompetitionService.class));
    }

    // 检验手机号是否合法
    private boolean isValidPhone(String mobiles) {
        // Accepts exactly 11 digits with these prefixes: 130–139, 145/147/149, 150–153 and
        // 155–159, 170/171/173/175–178, 180–189. "13812345678" passes, while "16612345678" and the
        // 10-digit "1381234567" fail. The pattern is compiled on each call.
        Pattern p = Pattern.compile("^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
