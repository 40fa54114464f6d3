/*
 * Shows an exam result passed in a "data" bundle and returns the user's next choice to the calling
 * screen. onCreate reads the score, counts, win flag, type, time and percent, then bindViews must
 * run before refreshView fills the views. The share, review, retake and exit buttons handle their
 * own action, and the last three put flags into a result intent and finish. Back counts as exit.
 * The submit button acts by step: 0 requests a prize for recordId, 1 hides the prize layer, and 2
 * validates and submits a phone number.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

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
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.config.AppDirs;
import com.pelvolin.lighthouse.exam.util.RankTextHelper;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.ZClick;
import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;
import com.pelvolin.lighthouse.competition.http.entity.LuckReply;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 考试成绩
 */
public class DtdktExamResultsActivity extends BaseActivity {
    int score;      //得分
    int rightCount; //正确数
    int winFlag;     //是否中奖
    int totalCount; //总题数
    /**
     * Selects what the submit button does; starts at 0.
     */
    int step = 0;
    String resultType;
    /**
     * Elapsed time as text, expected in HH:mm:ss form by formatUseTime.
     */
    String resultTime;
    String resultPercent;
    String recordId;

    private TextView surpassText;
    private TextView testNumText;
    private TextView timeText;
    private TextView scoreText;
    FrameLayout winningLayout;
    ImageView winningImage;
    Button shareButton, submitButton;
    EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_results);
        // The caller must supply this bundle; if it is missing, the next line throws.
        Bundle bundle = getIntent().getBundleExtra("data");
        rightCount = bundle.getInt("right");
        totalCount = bundle.getInt("total");
        score = bundle.getInt("score");
        winFlag = bundle.getInt("isWin");
        resultType = bundle.getString("type");
        resultTime = bundle.getString("time");
        resultPercent = bundle.getString("percent");
        recordId = bundle.getString("id");
        setToolbarTitle("考试成绩");
        getToolbarLeftView().setOnClickListener(new BackClickListener(this));
        bindViews();
        refreshView();
    }

    private void requestLuck() {
        Map<String, String> param = new HashMap<>();
        param.put("recordId", recordId);
        // GET request carrying recordId; the reply goes to LuckCallback.
        RequestCanceller.get("https://quiz.portal.example/quiz-api/game_record/randomRed", param, new LuckCallback(this, LuckReply.class));
    }

    private void submitPhone(String bindPhone) {
        Map<String, String> param = new HashMap<>();
        param.put("id", recordId);
        // The phone number is sent as isAccept together with the record id.
        param.put("isAccept", bindPhone);
        RequestCanceller.post("https://quiz.portal.example/quiz-api/game_record/save", param, new SubmitCallback(this, BaseReplyBeanCompetitionService.class));

    }

    private void refreshView() {
        // Both 0 and 1 hide the prize layer, and 1 also disables sharing; other values leave the
        // layout as inflated.
        if (winFlag == 0) {
            winningLayout.setVisibility(View.GONE);
        } else if (winFlag == 1) {
            winningLayout.setVisibility(View.GONE);
            shareButton.setClickable(false);
        }
        // Only types "1" and "2" change the share button and the surpass text; type "2" also gets
        // a toolbar right-button handler.
        if (TextUtils.equals(resultType, "1")) {
            shareButton.setVisibility(View.GONE);
            surpassText.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(resultType, "2")) {
            shareButton.setVisibility(View.GONE);
            surpassText.setVisibility(View.GONE);
            RankTextHelper.setSurpassText(surpassText, resultPercent);
            getToolbarRightView().setOnClickListener(new RightButtonClickListener(this));
        }
        // Wrong answers are derived, so 20 total and 17 right give 3.
        RankTextHelper.setTestNumText(testNumText, String.valueOf(totalCount), String.valueOf(rightCount), (totalCount - rightCount) + "");
        timeText.setText("用时 : " + formatUseTime());
        scoreText.setText(score + "分");
    }

    private void bindViews() {
        surpassText = getView(R.id.tv_surpass);
        testNumText = getView(R.id.tv_test_num);
        timeText = getView(R.id.tv_time);
        shareButton = getView(R.id.bt_share);
        scoreText = getView(R.id.tv_all_score);
        submitButton = getView(R.id.bt_submit);
        phoneEdit = getView(R.id.call_phone);
        winningLayout = getView(R.id.fl_Winning);
        winningImage = getView(R.id.imageView3);
    }

    private boolean isValidPhone(String phNum) {
        // Accepts exactly 11 characters: a three-character prefix from the listed 13, 14, 15, 17
        // and 18 ranges followed by eight digits.
        String formatRegx = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
        return Pattern.compile(formatRegx).matcher(phNum).matches();
    }

    @ZClick({R.id.bt_share, R.id.exitExam, R.id.reviewExam, R.id.reExam})
    public void onBtShareClick(View view) {
        Intent intent = new Intent();
        // The retake, review and exit branches each return RESULT_OK with an intent whose flags
        // tell the caller what to do next.
        switch (view.getId()) {
            case R.id.bt_share:
                // The launcher icon is copied from assets only when the cached file is missing,
                // and is reused as the share image.
                File file = new File(AppDirs.cacheDir + "icon_share_new.png");
                if (!file.exists()) {
                    FileUtil.copyFileFromAssets(activity, "ic_launcher.png", file.getAbsolutePath());
                }
                ShareSocialMgr.showShare(activity, "灯塔-党建在线", "“我在“灯塔-党建在线”党的十九大精神学习竞赛中获得" + score + "分，超越了全省" + resultPercent + "的参赛者！", "https://www.portal.example/r/cms/qilu/qilu/jty/down/", file.getAbsolutePath());
                break;
            case R.id.reExam://再次考试
                Bundle bundle = new Bundle();
                bundle.putString("title", "模拟答题");
                bundle.putString("type", "exam");
                intent.putExtra("exit", false);
                intent.putExtra("isReview", false);
                intent.putExtra("Again", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.reviewExam://查看解析
                intent.putExtra("isReview", true);
                intent.putExtra("type", "exam");
                intent.putExtra("exit", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.exitExam://退出考试
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("exit", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private String formatUseTime() {
        // Fixed positions assume HH:mm:ss, and zero parts are dropped: "00:05:30" gives "05分30秒"
        // and "00:00:00" gives an empty string. Shorter text throws.
        String hour = resultTime.substring(0, 2);
        String minute = resultTime.substring(3, 5);
        String second = resultTime.substring(6);
        String time = "";
        time = time + (hour.equals("00") ? "" : hour + "时");
        time = time + (minute.equals("00") ? "" : minute + "分");
        time = time + (second.equals("00") ? "" : second + "秒");
        return time;
    }

    @ZClick(R.id.bt_submit)
    public void onBtSubmitClick(View v) {
        // Other step values do nothing.
        switch (step) {
            case 0:
                requestLuck();
                break;
            case 1:
                winningLayout.setVisibility(View.GONE);
                shareButton.setClickable(true);
                break;
            case 2:
                String bindPhone = phoneEdit.getText().toString().trim();
                boolean validPhone = isValidPhone(bindPhone);
                // An invalid number only shows a message, and nothing is sent.
                if (validPhone) {
                    submitPhone(bindPhone);
                } else {
                    ToastUtil.show("请检查所输入的手机号");
                }
                break;
        }
    }
}
