/*
 * Shows the result screen after an exam or practice run, reading counts, score and elapsed time as
 * strings from the "data" bundle of the launching intent. setup binds the title bar and reads the
 * bundle before initView and initData run, so the fields are filled before anything is displayed.
 * A typeExam of "FINAL_TEST" shows only the score block; any other value shows the total, time,
 * right and wrong counts. Each way out ends with setResult(RESULT_OK) and an "exit" extra that
 * tells the caller whether to close or to open the review.
 */
package com.pelvivel.appexam.activity;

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

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appexam.R;
import com.pelvivel.appexam.utils.ExamRefreshEvent;
import com.pelvivel.libutils.app.LocalBroadcastManagers;

import org.greenrobot.eventbus.EventBus;

//考试报告
public class ExamResultsActivity extends SlbBase implements View.OnClickListener {

    /**
     * Bundle keys the caller uses when packing the results; every value is read back as a string,
     * defaulting to "" when absent.
     */
    public final static String Right_Key = "right";//正确数key
    public final static String Total_Key = "total";//总数key
    public final static String Error_Key = "error";//错误数key
    public final static String Time_Key = "time";//用时时间key
    public final static String UserScore_Key = "userScore";//用户得分key

    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView imageView3;
    private FrameLayout flWinning;
    private Button reviewExam;
    private Button exitExam;
    private View llJy;
    private View rlStce;

    private TextView tvTestNum;
    private TextView tvTotalNum;//总题数
    private TextView tvUseTime;//用时
    private TextView tvRightNum;//正确数
    private TextView tvErrorNum;//错误数
    private TextView tvReviewExam;
    private String rightNum;
    private String totalNum;
    private String score;
    private String errorNum;
    private String userTime;
    private TextView tvJyCcore;
    private String type;
    private String time;
    private String percent;
    private String id_2;
    private String typeExam;//练习还是正式考试

    private Button btReExam;

    private int btType = 0;

    private Button btShare;

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        ivLeft = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        // The following getString calls need this bundle, so the launching screen must put a
        // "data" bundle in the intent.
        Bundle bundle = getIntent().getBundleExtra("data");
        rightNum = bundle.getString(Right_Key, "");
        totalNum = bundle.getString(Total_Key, "");
        score = bundle.getString(UserScore_Key, "");
        errorNum = bundle.getString(Error_Key, "");
        userTime = bundle.getString(Time_Key, "");
        type = bundle.getString("type", "");
        typeExam=bundle.getString("typeExam","");
        time = bundle.getString("time", "");
        percent = bundle.getString("percent", "");
        id_2 = bundle.getString("id", "");

        tvTitle.setText("考试成绩");
        // The back arrow posts refresh event kind 1 for a final test and 2 otherwise, then returns
        // exit=true so the caller closes as well.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("FINAL_TEST".equals(typeExam)){
                    EventBus.getDefault().post(new ExamRefreshEvent(1));
                }else{
                    EventBus.getDefault().post(new ExamRefreshEvent(2));
                }

                Intent intent = new Intent();
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        initView();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appexam_results;
    }

    private void initView() {
        llJy = findViewById(R.id.ll_jy);
        tvJyCcore = findViewById(R.id.tv_jy_score);
        rlStce = findViewById(R.id.view_stcs);
        tvTotalNum = (TextView) findViewById(R.id.tv_test_num);
        tvUseTime = (TextView) findViewById(R.id.tv_time);
        tvRightNum = (TextView) findViewById(R.id.tv_right_num);
        tvErrorNum = (TextView) findViewById(R.id.tv_error_num);
        reviewExam = findViewById(R.id.reviewExam);
        exitExam = findViewById(R.id.exitExam);
        reviewExam.setOnClickListener(this);
        exitExam.setOnClickListener(this);

    }

    private void initData() {

        // Both branches set the same title; they differ only in which block is made visible and
        // filled.
        if ("FINAL_TEST".equals(typeExam)){
            tvTitle.setText("考试成绩");
            llJy.setVisibility(View.VISIBLE);
            tvJyCcore.setText(score);
        }else {
            tvTitle.setText("考试成绩");
            rlStce.setVisibility(View.VISIBLE);
            tvTotalNum.setText("总题数：" + totalNum);
            tvUseTime.setText("用时：" + timeData());
            String rightStart = "正确：" + rightNum;
            SpannableStringBuilder rightstyle = new SpannableStringBuilder(rightStart);
            // The span starts at index 3, the length of the prefix "正确：", so only the number is
            // tinted; for "正确：8" just "8" turns blue.
            rightstyle.setSpan(new ForegroundColorSpan(Color.parseColor("#309AFF")), 3, rightStart.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvRightNum.setText(rightstyle);
            String errorStart = "错误：" + errorNum;
            SpannableStringBuilder errorstyle = new SpannableStringBuilder(errorStart);
            // Same layout as the right count: index 3 skips the "错误：" prefix and only the number
            // turns red.
            errorstyle.setSpan(new ForegroundColorSpan(Color.parseColor("#FA4E3A")), 3, errorStart.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvErrorNum.setText(errorstyle);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Intent intentBroadcaset = new Intent();
        intentBroadcaset.setAction("EzbStudyExamlist");
        // This local broadcast goes out on every click of either button, before the branch below.
        LocalBroadcastManagers.getInstance(this).sendBroadcast(intentBroadcaset);
        if (v.getId() == R.id.reviewExam) {
            // Review returns exit=false with isReview true, so the caller stays open and shows the
            // answers, along with the score and the formatted time.
            intent.putExtra("isReview",true);
            intent.putExtra("score", score);
            intent.putExtra("type", "exam");
            intent.putExtra("exit", false);
            intent.putExtra("timedata", timeData());
            intent.putExtra("reference_answer", false);
            setResult(RESULT_OK, intent);
            finish();

        } else if (v.getId() == R.id.exitExam) {
            // Mirrors the back arrow: kind 1 for a final test, 2 otherwise, then exit=true.
            if("FINAL_TEST".equals(typeExam)){
                EventBus.getDefault().post(new ExamRefreshEvent(1));
            }else{
                EventBus.getDefault().post(new ExamRefreshEvent(2));
            }
            intent.putExtra("exit", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Expects time in a fixed "hh:mm:ss" layout: two digits, a separator, two digits, a separator,
     * then the seconds. Leading zeros are dropped from nonzero parts and parts equal to "00" are
     * left out; "01:05:30" gives "1时5分30秒", "00:00:07" gives "7秒", and "00:00:00" gives "".
     */
    private String timeData() {
        String hh, mm, ss;
        String allTime = "";
        hh = time.substring(0, 2);
        mm = time.substring(3, 5);
        ss = time.substring(6);
        try {
            if (!hh.equals("00")) {
                hh = hh.replaceFirst("^0*", "");
            }
            if (!mm.equals("00")) {
                mm = mm.replaceFirst("^0*", "");
            }
            if (!ss.equals("00")) {
                ss = ss.replaceFirst("^0*", "");
            }
        } catch (Exception e) {
        }
        allTime =
                ((hh.equals("00")) ? "" : hh + "时")
                        + ((mm.equals("00")) ? "" : mm + "分")
                        + ((ss.equals("00")) ? "" : ss + "秒");
        return allTime;
    }

    /**
     * System back returns exit=true like the exit button, but posts no refresh event and sends no
     * broadcast.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("exit", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
