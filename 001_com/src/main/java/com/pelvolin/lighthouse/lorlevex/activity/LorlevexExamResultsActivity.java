/*
 * Shows an exam result: counts, score, percent and record id come from the "data" bundle, and the
 * total, right and wrong counts are shown on creation. The submit button steps through a small
 * state kept in step: at 0 it requests a random prize for the record, at 1 it hides the prize
 * layer, and at 2 it checks a phone number and saves the record. The exit, retry and review
 * buttons, the toolbar back and the device back key each finish with RESULT_OK and flags that the
 * exam screen reads to finish, reload or review. The share button sends a score message with a
 * local icon image.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.ZReplyHandler;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.config.AppDirs;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.ZClick;
import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;
import com.pelvolin.lighthouse.competition.http.entity.LuckReply;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 考试成绩
 */
public class LorlevexExamResultsActivity extends BaseActivity {
    private TextView  timeText;
    ImageView imageView;
    private TextView  totalText;
    private TextView  okText;
    private TextView  errorText;
    private TextView  surpassText;
    private TextView  testNumText;
    private TextView  allScoreText;
    Button            shareButton;
    Button            submitButton;
    EditText          phoneEdit;
    FrameLayout       winningLayout;
    /**
     * Starts at 0 and moves to 1 after a draw reply that has data; onBtSubmitClick branches on it.
     */
    int               step = 0;
    int               score;
    int               rightCount;
    int               totalCount;
    String            type;
    String            time;
    String            percent;
    int               isWin;
    /**
     * Sent as the record key by both the prize request and the save request.
     */
    String            recordId;

    private void bindViews() {
        allScoreText = (TextView) getView(R.id.tv_all_score);
        surpassText = (TextView) getView(R.id.tv_surpass);
        testNumText = (TextView) getView(R.id.tv_test_num);
        timeText = (TextView) getView(R.id.tv_time);
        shareButton = (Button) getView(R.id.bt_share);
        submitButton = (Button) getView(R.id.bt_submit);
        phoneEdit = (EditText) getView(R.id.call_phone);
        winningLayout = (FrameLayout) getView(R.id.fl_Winning);
        imageView = (ImageView) getView(R.id.imageView3);
        totalText = (TextView) getView(R.id.tv_total);
        okText = (TextView) getView(R.id.tv_ok);
        errorText = (TextView) getView(R.id.tv_error);
    }

    /**
     * The submit button is disabled by the caller before this runs and re-enabled on success and
     * on error, so the user can try again; only a reply with data moves step to 1.
     */
    private void requestLuck() {
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        String url = "https://quiz.example/quiz-api/game_record/randomRed";
        RequestCanceller.get(url, params, new ZReplyHandler<LuckReply>(LuckReply.class) {
            @Override
            public void onSuccess(LuckReply bean) {
                super.onSuccess(bean);
                if (bean.data != null) {
                    ToastUtil.toastShort("恭喜您，手抽到红包啦");
                    // The amount string is divided by 100 for display, e.g. "250" becomes 2.5 and
                    // shows as "您抽到了2.5元现金".
                    float money = Float.parseFloat(bean.data.money) / 100f;
                    String price = String.valueOf(money);
                    timeText.setText("您抽到了"+price+"元现金");
                    timeText.setTextColor(getResources().getColor(R.color.red_start));
                    imageView.setImageResource(R.drawable.pic_cash_get);
                    timeText.setTextSize(20);
                    submitButton.setText("确认");
                    step = 1;
                }
                submitButton.setClickable(true);
            }

            @Override
            public void onError(Error bean) {
                super.onError(bean);
                ToastUtil.toastShort("辜负了您的幸运，请重新答题");
                submitButton.setClickable(true);
            }
        });
    }

    /**
     * The phone number is sent under the "isAccept" key, and a successful save closes this screen.
     */
    private void saveRecord(String accept) {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("isAccept", accept);
        String url = "https://quiz.example/quiz-api/game_record/save";
        RequestCanceller.post(url, params, new ZReplyHandler<BaseReplyBeanCompetitionService>(BaseReplyBeanCompetitionService.class) {
            @Override
            public void onSuccess(BaseReplyBeanCompetitionService bean) {
                super.onSuccess(bean);
                ToastUtil.toastShort("提交项信息成功");
                finish();
            }
        });
    }

    private void showScores() {
        totalText.setText("总题数  :   " + totalCount);
        okText.setText("正确题数:  " + rightCount);
        // Wrong count is derived rather than passed in: total 20 and right 17 show 3.
        errorText.setText("错误题数:  " + (totalCount - rightCount));
    }

    private boolean isValidPhone(String phone) {
        // Accepts exactly 11 digits: a three-digit prefix from the listed groups, then eight more
        // digits; "13" followed by nine digits matches, while any number starting "12" fails.
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$");
        Matcher m = pattern.matcher(phone);
        return m.matches();
    }

    /**
     * Sending exit true makes the exam screen finish too.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("exit", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each exit path returns RESULT_OK with flags that LorlevexExamActivity.onActivityResult
     * reads.
     */
    @ZClick({R.id.reExam, R.id.reviewExam, R.id.exitExam, R.id.bt_share})
    public void onBtShareClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.exitExam:
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // exit false with isReview false makes the exam screen reload the exam.
            case R.id.reExam:
                Bundle bundle = new Bundle();
                bundle.putString("title", "模拟答题");
                bundle.putString("type", "exam");
                intent.putExtra("exit", false);
                intent.putExtra("isReview", false);
                intent.putExtra("Again", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // The exam screen shows its questions in review mode for type "exam".
            case R.id.reviewExam:
                intent.putExtra("isReview", true);
                intent.putExtra("type", "exam");
                intent.putExtra("exit", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bt_share:
                // The icon is copied from assets only when absent, then reused by later shares.
                File file = new File(AppDirs.IMAGE_DIR + "icon_share_new.png");
                if (!file.exists()) {
                    FileUtil.copyFileFromAssets(mActivity, "ic_launcher.png", file.getAbsolutePath());
                }
                ShareSocialMgr.showShare(mActivity, "灯塔-党建在线", "“我在“灯塔-党建在线”党的十九大精神学习竞赛中获得" + score + "分，超越了全省" + percent + "的参赛者！", "https://www.portal.example/r/cms/qilu/qilu/jty/down/", file.getAbsolutePath());
                break;
        }
    }

    @ZClick({R.id.bt_submit})
    public void onBtSubmitClick(View view) {
        // While step is 0 the button is disabled until requestLuck gets a reply.
        if (step == 0) {
            submitButton.setClickable(false);
            requestLuck();
        } else if (step == 1) {
            winningLayout.setVisibility(View.GONE);
            shareButton.setClickable(true);
        } else if (step == 2) {
            // The trimmed text must pass isValidPhone before it is saved.
            String phone = phoneEdit.getText().toString().trim();
            if (isValidPhone(phone)) {
                saveRecord(phone);
            } else {
                ToastUtil.toastShort("请检查所输入的手机号");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_exam_results);
        // Missing keys read as 0 for the numbers and null for the strings.
        Bundle bundle = getIntent().getBundleExtra("data");
        rightCount = bundle.getInt("right");
        totalCount = bundle.getInt("total");
        score = bundle.getInt("score");
        isWin = bundle.getInt("isWin");
        type = bundle.getString("type");
        time = bundle.getString("time");
        percent = bundle.getString("percent");
        recordId = bundle.getString("id");
        setToolbarTitle("考试成绩");
        // Toolbar back sends the same flags as the retry button, so the exam screen reloads rather
        // than closing.
        getToolbarLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("exit", false);
                intent.putExtra("isReview", false);
                intent.putExtra("Again", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        bindViews();
        showScores();
    }

}
