/*
 * Confirms a submitted report and closes itself after about four seconds, or sooner when the close
 * button is tapped, showing the remaining seconds as it counts down. It marks the result OK on
 * creation, so the reporting screen sees success however this screen is closed.
 */
package com.pelvolin.lighthouse10.fpmembers.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class ReportSuccessActivity extends BaseActivity {
    private CountDownTimer countDownTimer;

    private TextView countdownView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_success);
        setToolbarTitle("流动党员主动报到");
        setResult(RESULT_OK);
        countdownView = (TextView) findViewById(R.id.tv_time);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, so 2999 ms left shows 2.
                countdownView.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so a pending tick or finish does not run on a destroyed activity.
        countDownTimer.cancel();
        countDownTimer = null;
    }
}
