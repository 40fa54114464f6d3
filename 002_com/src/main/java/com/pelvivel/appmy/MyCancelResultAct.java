/*
 * Shows the outcome of account cancellation from the "isSuc" and "reason" extras. On success it
 * removes the stored user info and empties the token, then starts a five-second countdown that
 * returns to the index screen. On failure it shows the reason and a back button. The nav bar icon
 * and the back button share one rule: after success they jump to the index screen, after failure
 * they go back one screen.
 */
package com.pelvivel.appmy;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;

/**
 * 注销结果
 */
@SwipeBack(true)
public class MyCancelResultAct extends SlbBase {
    private FSNavBar nav_bar;
    private ImageView iv_photo;
    private TextView tv_result, tv_reason,tv_back;
    /**
     * Read from the intent in donetwork and checked again by both click handlers.
     */
    private boolean isSuc;
    /**
     * Only created on success; cancelled in onDestroy so onFinish cannot navigate once the screen
     * is gone.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_result;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        isSuc = getIntent().getBooleanExtra("isSuc", false);
        String reason = getIntent().getStringExtra("reason");
        if (isSuc){
            // Clearing the stored user and the token logs the user out locally once the server has
            // confirmed cancellation.
            MmkvUtils.getInstance().remove_common("userInfo");
            SPUtils.getInstance().put("token", "");
            iv_photo.setImageResource(R.drawable.icon_cancel_succ);
            tv_result.setText("注销成功");
            tv_reason.setText("5s后将返回首页。");
            startTime(5000, tv_reason);
            // On success the only ways out are the countdown and the nav bar icon.
            tv_back.setVisibility(View.GONE);
        }else {
            iv_photo.setImageResource(R.drawable.icon_cancle_fail);
            tv_result.setText("注销失败");
            tv_reason.setText(reason);
            tv_back.setVisibility(View.VISIBLE);
        }
    }

    private void onclick() {
        nav_bar.getLeftImageView().setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isSuc){
                    try {
                        // The index class is loaded by name; with isIncludeSelf false every
                        // activity above it is finished and the index stays, with the transition
                        // animation.
                        ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.pelvivel.appindexdt.IndexAct"), false, true);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }else {
                    onBackPressed();
                }

            }
        });

        tv_back.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isSuc){
                    try {
                        ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.pelvivel.appindexdt.IndexAct"), false, true);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }else {
                    onBackPressed();
                }
            }
        });
    }

    private void findview() {
        nav_bar = findViewById(R.id.nav_bar);
        iv_photo = findViewById(R.id.iv_photo);
        tv_result = findViewById(R.id.tv_result);
        tv_reason = findViewById(R.id.tv_reason);
        tv_back = findViewById(R.id.tv_back);
    }


    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Cancels any running timer before starting a new one, so only one countdown updates tvReason
     * at a time.
     */
    private void startTime(long x, TextView tvReason) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(x, 1000) {
            //倒计时过程回调
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4,999 ms left shows "4s"; ticks come every
                // second.
                int i = (int) (millisUntilFinished / 1000);
                tvReason.setText(i + "s后将返回首页。");
            }

            //倒计时结束回调
            @Override
            public void onFinish() {
                try {
                    // Same return to the index screen as the success click path, with a
                    // ClassNotFoundException only printed.
                    ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.pelvivel.appindexdt.IndexAct"), false, true);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };
        timer.start();
    }
}
