/*
 * Displays the outcome of a finished quiz from the launching intent's "data" bundle, and lets the
 * user retry, review, exit, share or take part in a prize step. onCreate copies the bundle into
 * fields and binds views, then refreshResultView renders the score, counts and time, and applies
 * the visibility rules driven by winFlag and examType. The navigation buttons and system back
 * return RESULT_OK with an "exit" flag, plus "isReview" for review, so the caller can tell them
 * apart. Network actions go through HttpClient and RequestCanceller with callback objects that are
 * handed this activity.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.config.AppDirs;
import com.pelvolin.lighthouse.quiz.http.HttpClient;
import com.pelvolin.lighthouse.quiz.util.RankTextHelper;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.ZClick;
import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;
import com.pelvolin.lighthouse.competition.http.entity.CheckUserInfoBean;
import com.pelvolin.lighthouse.competition.http.entity.LuckReply;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExamResultsActivity extends BaseActivity {
    Button submitButton;
    Button shareButton;
    private TextView scoreText;
    private TextView surpassText;
    private TextView testNumText;
    private TextView timeText;
    EditText phoneInput;
    FrameLayout winningLayout;
    ImageView winningImage;

    String recordId;//游戏记录id
    String examType;
    String examTime;

    /**
     * Used verbatim both in the highlighted label and in the share message text.
     */
    String surpassPercent;//超越了百分比
    int rightCount;
    int totalCount;

    int score;
    /**
     * Filled from the "isWin" extra; refreshResultView acts only on 0 and 1, and any other value
     * leaves winningLayout as the layout inflates it.
     */
    int winFlag;

    /**
     * Selects what the submit button does: 0 requests a random prize for the record, 1 hides the
     * winning panel and re-enables sharing, 2 checks and sends a phone number. It starts at 0.
     */
    int submitStep = 0;

    /**
     * Reached only from the retry button when examType is "2"; a type "1" retry starts
     * AnswerActivity directly instead.
     */
    private void requestStartGame() {
        HttpClient.request("https://quiz.example/quiz-api/game_info/beginGame", new GameStartCallback(this),
                new LoadingRequestCallback(this, CheckUserInfoBean.class, context, "正在加载......"));
    }


    /**
     * Sends the current recordId as the only parameter; called from onBtSubmitClick while
     * submitStep is 0.
     */
    private void requestRandomRed() {
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        RequestCanceller.get("https://quiz.example/quiz-api/game_record/randomRed", params, new LuckCallback(this, LuckReply.class));
    }


    private void refreshResultView() {
       // A winFlag of 1 shows the winning panel and makes the share button unclickable until
       // submitStep 1 hides the panel and restores it.
       if (winFlag==0){
           winningLayout.setVisibility(View.GONE);
       }else if (winFlag == 1){
           winningLayout.setVisibility(View.VISIBLE);
           shareButton.setClickable(false);
       }
        // Type "1" hides sharing and makes the surpass text INVISIBLE, so it keeps its layout
        // space; type "2" shows both and adds a title-bar ranking button. Other types leave these
        // views as inflated.
        if (TextUtils.equals(examType, "1")) {
            shareButton.setVisibility(View.GONE);
            surpassText.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(examType, "2")) {
            shareButton.setVisibility(View.VISIBLE);
            surpassText.setVisibility(View.VISIBLE);
            RankTextHelper.highlightPercent(surpassText, surpassPercent);
            setRightText("排名");
            getRightView().setOnClickListener(new RankButtonListener(this));
        }
        // The wrong count is derived rather than passed in: with total 20 and right 17 it shows
        // "3".
        RankTextHelper.setTestSummary(testNumText, String.valueOf(totalCount), String.valueOf(rightCount), (totalCount - rightCount) + "");
        timeText.setText("用时 : " + formatUsedTime());
        scoreText.setText(score + "分");
    }

    private void bindViews() {
        this.surpassText  = (TextView) findView(R.id.tv_surpass);
        this.testNumText  = (TextView) findView(R.id.tv_test_num);
        this.timeText     = (TextView) findView(R.id.tv_time);
        this.shareButton  = (Button) findView(R.id.bt_share);
        this.scoreText    = (TextView) findView(R.id.tv_all_score);
        this.submitButton = (Button) findView(R.id.bt_submit);
        this.phoneInput   = (EditText) findView(R.id.call_phone);
        this.winningLayout = (FrameLayout) findView(R.id.fl_Winning);
        this.winningImage = (ImageView) findView(R.id.imageView3);
    }


    /**
     * Expects examTime shaped like "HH:MM:SS": hours come from chars 0-1, minutes from 3-4 and
     * seconds from index 6 onward. Zero parts are dropped, so "00:05:07" gives 05分07秒 and
     * "00:00:00" gives an empty string. A null or shorter string throws.
     */
    private String formatUsedTime() {
        String sHour = examTime.substring(0, 2);
        String sMinute = examTime.substring(3, 5);
        String sSeconds = examTime.substring(6);
        return (sHour.equals("00") ? "" : sHour + "时")
                + (sMinute.equals("00") ? "" : sMinute + "分")
                + (sSeconds.equals("00") ? "" : sSeconds + "秒");
    }

    /**
     * One handler serves four buttons and is wired through the ZClick annotation rather than
     * setOnClickListener.
     */
    @ZClick({R.id.bt_share, R.id.reviewExam, R.id.exitExam, R.id.reExam})
    public void onBtShareClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.reExam:
                if (TextUtils.equals(examType, "1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "模拟答题");
                    bundle.putString("type", "imitate");
                    ActivityUtil.startActivity(context, AnswerActivity.class, "data", bundle);
                    // A type "1" retry opens a fresh AnswerActivity in imitate mode and also
                    // reports exit=true before this screen finishes.
                    intent.putExtra("exit", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (TextUtils.equals(examType, "2")) {
                    requestStartGame();
                }
                break;
            case R.id.exitExam:
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Review sends isReview=true with exit=false, unlike exit and back, which both send
            // exit=true.
            case R.id.reviewExam:
                intent.putExtra("isReview", true);
                intent.putExtra("exit", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bt_share:
                // The share image is copied from assets only when the file is missing, so later
                // shares reuse the existing file.
                File shareImgFile = new File(AppDirs.imageDir + "icon_share_new.png");
                if (!shareImgFile.exists()) {//文件不存在则复制一份
                    FileUtil.copyFileFromAssets(context, "ic_launcher.png", shareImgFile.getAbsolutePath());
                }
                ShareSocialMgr.showShare(context, "灯塔-党建在线", "“我在“灯塔-党建在线”党的十九大精神学习竞赛中获得" + score + "分，超越了全省" + surpassPercent + "的参赛者！", "https://www.portal.example/r/cms/app/down/", shareImgFile.getAbsolutePath());
                break;
        }
    }

    @ZClick({R.id.bt_submit})
    public void onBtSubmitClick(View view) {
        if (submitStep == 0) {
            requestRandomRed();
        } else if (submitStep == 1) {
            winningLayout.setVisibility(View.GONE);
            shareButton.setClickable(true);
        } else if (submitStep == 2) {
            // The input is trimmed before validation, so leading or trailing spaces do not reject
            // an otherwise valid number.
            String phone = phoneInput.getText().toString().trim();
            if (isValidPhone(phone)) {
                submitAcceptance(phone);
            } else {
                ToastUtil.showToast("请检查所输入的手机号");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_results);
        // Throws if the intent has no "data" bundle. Missing int keys read as 0 and missing
        // strings as null, and a null "time" later makes formatUsedTime throw.
        Bundle args = getIntent().getBundleExtra("data");
        rightCount = args.getInt("right");
        totalCount = args.getInt("total");
        score = args.getInt("score");
        winFlag = args.getInt("isWin");
        examType = args.getString("type");
        examTime = args.getString("time");
        surpassPercent = args.getString("percent");
        recordId = args.getString("id");
        setTitleText("考试成绩");
        getBackView().setOnClickListener(new BackClickListener(this));
        // bindViews must run before refreshResultView, which dereferences every bound view.
        bindViews();
        refreshResultView();
    }

    /**
     * System back behaves like the exit button, returning RESULT_OK with exit=true.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("exit", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void submitAcceptance(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        // The phone number is sent under the "isAccept" key together with the record id.
        params.put("isAccept", phone);
        RequestCanceller.post("https://quiz.example/quiz-api/game_record/save", params,
                new SaveAnswerCallback(this, BaseReplyBeanCompetitionService.class));
    }

    private boolean isValidPhone(String phone) {
        // Accepts exactly 11 digits: a prefix from 13x, 14[5,7,9], 15x without 154,
        // 17[0,1,3,5,6,7,8] or 18x, followed by eight digits. For example 13812345678 passes,
        // while 16x numbers and 12-digit input fail.
        Pattern p = Pattern.compile("^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }


}
