/*
 * Shows a report-success screen that closes after a four-second countdown or when the close button
 * is tapped, returning RESULT_OK either way.
 */
package com.pelvolin.lighthouse.fpmembers.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 报到成功
 */
public class ReportSuccessActivity extends BaseActivity {
    private CountDownTimer timer;
    private TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_success);
        setToolbarTitle("流动党员主动报到");
        // Set at creation so back, close and timeout all give the caller RESULT_OK.
        setResult(RESULT_OK);

        tv_time = ((TextView) findViewById(R.id.tv_time));
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                // Whole seconds left by integer division, e.g. 2980 ms shows "2秒".
                tv_time.setText("" + l / 1000 + "秒");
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
        // Cancelled here so onFinish cannot call finish after the screen is destroyed.
        timer.cancel();
        timer = null;
    }
}
