/*
 * Shows an exam's results from a "data" bundle in the launching intent and hands the user's choice
 * back to the caller through setResult. setup reads the bundle into string fields. initView then
 * binds the views and wires the two buttons, and initData fills either the final-test score panel
 * or the per-question statistics panel, depending on typeExam. Leaving returns exit true, while
 * the review button returns exit false plus review extras. The back arrow and the exit button also
 * post an ExamRefreshEvent before finishing: 1 for FINAL_TEST and 2 otherwise.
 */
package com.pelvivel.appexam.activity;

import android.app.Activity;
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

import androidx.annotation.Nullable;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appexam.R;
import com.pelvivel.appexam.utils.ExamRefreshEvent;
import com.pelvivel.libutils.app.LocalBroadcastManagers;

import org.greenrobot.eventbus.EventBus;

/**
 * 考试结果界面
 */
public class ExamResultsActivity extends SlbBase implements View.OnClickListener {


    /**
     * Keys for the "data" bundle; Time_Key is read into both userTime and time, and only time
     * feeds timeData.
     */
    public static final String Right_Key = "right";
    public static final String Error_Key = "error";
    public static final String Total_Key = "total";
    public static final String Time_Key = "time";
    public static final String UserScore_Key = "userScore";
    private String rightNum;
    private String totalNum;
    private String score;
    private String errorNum;
    private String userTime;
    private String typeExam;

    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private Button btReExam;
    private Button exitExam;
    private int btType = 0;
    private Button btShare;
    private String type;
    private String time;
    private String percent;
    private String id;
    private FrameLayout flWinning;
    private ImageView imageView3;

    private View llJy;
    private TextView tvJyCcore;
    private View rlStce;
    private TextView tvTotalNum;
    private TextView tvUseTime;
    private TextView tvRightNum;
    private TextView tvErrorNum;
    private Button reviewExam;
    private TextView tvReviewExam;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_appexam_results;
    }


    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        ivLeft = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);

        Intent intent = getIntent();
        // The launching intent must carry a "data" bundle, because the getString calls below are
        // made on it directly; any missing key defaults to an empty string.
        Bundle bundle = intent.getBundleExtra("data");
        rightNum = bundle.getString(Right_Key, "");
        totalNum = bundle.getString(Total_Key, "");
        score = bundle.getString(UserScore_Key, "");
        errorNum = bundle.getString(Error_Key, "");
        userTime = bundle.getString(Time_Key, "");
        type = bundle.getString("type", "");
        typeExam = bundle.getString("typeExam", "");
        time = bundle.getString(Time_Key, "");
        percent = bundle.getString("percent", "");
        id = bundle.getString("id", "");
        tvTitle.setText("考试成绩");
        // The back arrow posts ExamRefreshEvent 1 for a FINAL_TEST exam and 2 for any other, then
        // returns exit true; the system back key returns the same result but posts no event.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("FINAL_TEST".equals(typeExam)) {
                    EventBus.getDefault().post(new ExamRefreshEvent(1));
                } else {
                    EventBus.getDefault().post(new ExamRefreshEvent(2));
                }
                Intent intent = new Intent();
                intent.putExtra("exit", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // initView must run first, because initData writes to the views it looks up.
        initView();
        initData();
    }

    /**
     * Only one panel is made visible: the score panel for FINAL_TEST, and the question counts and
     * elapsed time for anything else.
     */
    private void initData() {
        if ("FINAL_TEST".equals(typeExam)) {
            tvTitle.setText("考试成绩");
            llJy.setVisibility(View.VISIBLE);
            tvJyCcore.setText(score);

        } else {
            tvTitle.setText("考试成绩");
            rlStce.setVisibility(View.VISIBLE);
            tvTotalNum.setText("总题数：" + totalNum);
            tvUseTime.setText("用时：" + timeData());
            String info = "正确：" + rightNum;
            SpannableStringBuilder builder = new SpannableStringBuilder(info);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#309AFF"));
            // The span starts at index 3, just past the three-character label, so only the count
            // is coloured; for "正确：8" it covers index 3 to 4, which is the "8", and an empty count
            // gives an empty span.
            builder.setSpan(foregroundColorSpan, 3, info.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvRightNum.setText(builder);

            String info1 = "错误：" + errorNum;
            SpannableStringBuilder builder1 = new SpannableStringBuilder(info1);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FA4E3A"));
            // Same offset as above, so only the error count after the label is coloured.
            builder1.setSpan(foregroundColorSpan1, 3, info1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvErrorNum.setText(builder1);
        }
    }

    private void initView() {
        llJy = findViewById(R.id.ll_jy);
        tvJyCcore = (TextView) findViewById(R.id.tv_jy_score);

        rlStce = findViewById(R.id.view_stcs);
        tvTotalNum = (TextView) findViewById(R.id.tv_test_num);
        tvUseTime = (TextView) findViewById(R.id.tv_time);
        tvRightNum = (TextView) findViewById(R.id.tv_right_num);
        tvErrorNum = (TextView) findViewById(R.id.tv_error_num);
        reviewExam = (Button) findViewById(R.id.reviewExam);
        exitExam = (Button) findViewById(R.id.exitExam);

        reviewExam.setOnClickListener(this);
        exitExam.setOnClickListener(this);
    }

    /**
     * Expects time shaped like HH:MM:SS, since the parts are cut at fixed offsets 0-2, 3-5 and 6
     * onward; a string shorter than six characters throws in substring before the try is reached.
     * Leading zeros are stripped from non-zero parts, so "01:05:30" gives "1时5分30秒" and "00:00:00"
     * gives an empty string.
     */
    private String timeData() {
        String hour = time.substring(0, 2);
        String minute = time.substring(3, 5);
        String second = time.substring(6);
        try {
            if (!hour.equals("00")) {
                hour = hour.replaceFirst("^0*", "");
            }
            if (!minute.equals("00")) {
                minute = minute.replaceFirst("^0*", "");
            }
            if (!second.equals("00")) {
                second = second.replaceFirst("^0*", "");
            }
        } catch (Exception e) {

        }
        // Only parts still equal to "00" are dropped; a stripped part such as "5" is kept with its
        // unit.
        String data = (hour.equals("00") ? "" : hour + "时") + (minute.equals("00") ? "" : minute + "分") + (second.equals("00") ? "" : second + "秒");
        return data;
    }

    /**
     * Mirrors the exit path, so the caller receives exit true even when the user leaves with the
     * system back key.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("exit", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The local broadcast with action EzbStudyExamlist goes out on every click, before the
        // button is identified.
        Intent intent = new Intent();
        Intent intentReceive = new Intent();
        intentReceive.setAction("EzbStudyExamlist");
        LocalBroadcastManagers.getInstance(ExamResultsActivity.this).sendBroadcast(intentReceive);
        if (v.getId() == R.id.reviewExam) {
            // Review returns exit false and passes the score and the formatted duration from
            // timeData, along with flags for review mode and no reference answer.
            intent.putExtra("isReview", true);
            intent.putExtra("score", score);
            intent.putExtra("type", "exam");
            intent.putExtra("exit", false);
            intent.putExtra("timedata", timeData());
            intent.putExtra("reference_answer", false);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.exitExam) {
            if ("FINAL_TEST".equals(typeExam)) {
                EventBus.getDefault().post(new ExamRefreshEvent(1));
            } else {
                EventBus.getDefault().post(new ExamRefreshEvent(2));
            }
            intent.putExtra("exit", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
