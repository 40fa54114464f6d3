/*
 * Shows the result of a finished exam and hands the user's next choice back to the launching
 * activity through setResult. onCreate reads every value as a string from the "data" bundle, then
 * initView binds the views and click listeners, and initData fills one of two panels depending on
 * whether typeExam is "FINAL_TEST". Each way out finishes with an Intent whose "exit" and
 * "isReview" flags tell the caller what to do next. The exit button and the toolbar back button
 * also post a DywlxyRefreshEvent, coded 1 for a final test and 2 otherwise.
 */
package com.pelvolin.lighthouse10.dywlxy.ui.exam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyRefreshEvent;

import eventbus.EventBus;

public class DywlxyExamResultsActivity extends BaseActivity implements View.OnClickListener {

    private TextView rightNumText;
    private String timeString;
    private String rightCount;
    private String totalCount;
    private TextView totalNumText;

    private TextView timeText;
    private String errorCount;
    private TextView errorNumText;
    private TextView scoreText;
    private View jyLayout;
    private View statsView;
    private Button reExamButton;
    private Button exitExamButton;
    private TextView reviewExamView;
    private String timeStr;
    private String examType;
    private String examId;
    private String userScore;
    private String typeExam;
    private String percent;
    private int offset = 0;

    /**
     * A "FINAL_TEST" shows only the score panel with userScore; any other type shows the stats
     * panel with total, time, right and wrong counts.
     */
    private void initData() {
        if ("FINAL_TEST".equals(typeExam)) {
            setToolbarTitle("考试成绩");
            jyLayout.setVisibility(View.VISIBLE);
            scoreText.setText(userScore);

        } else {
            setToolbarTitle("考试成绩");
            statsView.setVisibility(View.VISIBLE);
            totalNumText.setText("总题数：" + totalCount);
            timeText.setText("用时：" + timeData());
            String right = "正确：" + rightCount;
            SpannableStringBuilder style = new SpannableStringBuilder(right);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#309AFF"));
            // Index 3 is the length of the three-character label "正确：", so only the count is
            // coloured; an empty rightCount gives an empty 3..3 span.
            style.setSpan(foregroundColorSpan, 3, right.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            rightNumText.setText(style);
            String error = "错误：" + errorCount;
            SpannableStringBuilder styleError = new SpannableStringBuilder(error);
            ForegroundColorSpan foregroundColorSpanError = new ForegroundColorSpan(Color.parseColor("#FA4E3A"));
            styleError.setSpan(foregroundColorSpanError, 3, error.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            errorNumText.setText(styleError);
        }


    }

    private void initView() {
        jyLayout = getView(R.id.ll_jy);
        scoreText = (TextView) getView(R.id.tv_jy_score);
        statsView = getView(R.id.view_stcs);
        totalNumText = (TextView) getView(R.id.tv_test_num);
        timeText = (TextView) getView(R.id.tv_time);
        rightNumText = (TextView) getView(R.id.tv_right_num);
        errorNumText = (TextView) getView(R.id.tv_error_num);
        reExamButton = (Button) getView(R.id.reExam);
        reExamButton.setOnClickListener(this);
        exitExamButton = (Button) getView(R.id.exitExam);
        exitExamButton.setOnClickListener(this);
        reviewExamView = (TextView) getView(R.id.reviewExam);
        reviewExamView.setOnClickListener(this);
    }

    // Formats an "HH:mm:ss" duration, leaving out parts that are "00".
    private String timeData() {
        // Requires timeString to have the "HH:mm:ss" layout of at least six characters; the empty
        // default from onCreate would throw here. For example, "00:05:30" gives "05分30秒", and
        // "00:00:00" gives an empty string.
        String hStr = timeString.substring(0, 2);
        String minStr = timeString.substring(3, 5);
        String secStr = timeString.substring(6);
        return (hStr.equals("00") ? "" : hStr + "时")
                + (minStr.equals("00") ? "" : minStr + "分")
                + (secStr.equals("00") ? "" : secStr + "秒");
    }

    /**
     * The system back key reports exit=true like the exit button but posts no DywlxyRefreshEvent.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("exit", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Every listener set in initView lands here, and onBtShareClick picks the action by view id.
     */
    @Override
    public void onClick(View v) {
        onBtShareClick(v);
    }

    public void onBtSubmitClick(View view) {
    }

    /**
     * Handles reviewExam, exitExam and reExam. reExam returns neither isReview nor exit, so the
     * caller loads the test again.
     */
    public void onBtShareClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Review sends the score back with exit=false and isReview=true, so the caller reopens
            // the exam for review rather than closing.
            case R.id.reviewExam:
                intent.putExtra("isReview", true);
                intent.putExtra("score", userScore);
                intent.putExtra("type", "exam");
                intent.putExtra("exit", false);
                intent.putExtra("reference_answer", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.exitExam:
                if ("FINAL_TEST".equals(typeExam)) {
                    // The event code follows the same typeExam test as initData: 1 for
                    // "FINAL_TEST", 2 for anything else.
                    EventBus.getDefault().post(new DywlxyRefreshEvent(1));
                } else {
                    EventBus.getDefault().post(new DywlxyRefreshEvent(2));
                }
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.reExam:
                intent.putExtra("exit", false);
                intent.putExtra("isReview", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dywlxy_exam_results);

        // The launching Intent must carry a "data" bundle, or the getString calls below fail. A
        // missing key falls back to "", which initData then shows as-is.
        Bundle bundle = getIntent().getBundleExtra("data");
        rightCount = bundle.getString("right", "");
        totalCount = bundle.getString("total", "");
        userScore = bundle.getString("userScore", "");
        errorCount = bundle.getString("error", "");
        timeStr = bundle.getString("time", "");
        examType = bundle.getString("type", "");
        typeExam = bundle.getString("typeExam", "");
        // The same "time" value feeds timeString, the field timeData parses.
        timeString = bundle.getString("time", "");
        percent = bundle.getString("percent", "");
        examId = bundle.getString("id", "");
        setToolbarTitle("考试成绩");
        // The toolbar back button behaves like exitExam: it posts the refresh event and returns
        // exit=true.
        getToolBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("FINAL_TEST".equals(typeExam)) {
                    EventBus.getDefault().post(new DywlxyRefreshEvent(1));
                } else {
                    EventBus.getDefault().post(new DywlxyRefreshEvent(2));
                }
                Intent intent = new Intent();
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);
                finish();
            }

        });


        // initView must run first because initData writes into the views it binds.
        initView();
        initData();
    }
}
