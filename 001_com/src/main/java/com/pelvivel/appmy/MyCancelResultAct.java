/*
 * Shows the outcome of an account cancellation, read from the "isSuc" and "reason" extras. On
 * success it removes the cached profile, sets the stored token to an empty string, and starts a
 * five-second countdown that ends by finishing back to IndexAct. On success the back arrow and the
 * back button also go to IndexAct at once. On failure it shows the reason, and both controls go
 * back to the previous screen. onDestroy cancels the timer so its callbacks cannot run after the
 * screen is gone.
 */
package com.pelvivel.appmy;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;

@SwipeBack(true)
public class MyCancelResultAct extends SlbBase {
    private FSNavBar nav_bar;
    private ImageView iv_photo;
    private TextView tv_result;
    private TextView tv_reason;
    private TextView tv_back;
    /**
     * Set from the intent in donetwork and checked on each click, so both controls choose their
     * action from it.
     */
    private boolean isSuc;
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_result;
    }

    private void findview() {
        nav_bar = findViewById(R.id.nav_bar);
        iv_photo = findViewById(R.id.iv_photo);
        tv_result = findViewById(R.id.tv_result);
        tv_reason = findViewById(R.id.tv_reason);
        tv_back = findViewById(R.id.tv_back);
    }

    private void donetwork() {
        // A missing extra defaults to false, so the screen shows failure unless success was passed
        // explicitly.
        isSuc = getIntent().getBooleanExtra("isSuc", false);
        String reason = getIntent().getStringExtra("reason");
        if (isSuc) {
            //删除用户信息
            MmkvUtils.getInstance().remove_common("userInfo");
            SPUtils.getInstance().put("token","");
            iv_photo.setImageResource(R.drawable.icon_cancel_succ);
            tv_result.setText("注销成功");
            tv_reason.setText("5s后将返回首页。");
            // Runs for 5000 ms with 1000 ms ticks; onTick rewrites the text with the remaining
            // whole seconds, and onFinish navigates.
            startTime(5000, tv_reason);
            tv_back.setVisibility(View.GONE);
        } else {
            iv_photo.setImageResource(R.drawable.icon_cancle_fail);
            tv_result.setText("注销失败");
            tv_reason.setText(reason);
            tv_back.setVisibility(View.VISIBLE);
        }
    }

    private void onclick() {
        nav_bar.getLeftImageView().setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (isSuc) {
                    //返回首页
                    try {
                        // IndexAct is looked up by name at runtime; if the class is absent, the
                        // exception is only printed and the screen stays open.
                        ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.pelvivel.appindexdt.IndexAct"), false, true);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    onBackPressed();
                }
            }
        });
        tv_back.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (isSuc) {
                    //返回首页
                    try {
                        ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.pelvivel.appindexdt.IndexAct"), false, true);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * 倒计时显示剩余秒数，结束后返回首页
     */
    private void startTime(long time, TextView tvReason) {
        // Any earlier timer is cancelled first, so two countdowns never run at the same time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4700 ms remaining shows as 4s.
                int second = (int) (millisUntilFinished / 1000);
                tvReason.setText(second + "s后将返回首页。");
            }

            @Override
            public void onFinish() {
                //返回首页
                try {
                    ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.pelvivel.appindexdt.IndexAct"), false, true);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from navigating after the screen is destroyed;
        // setting the field to null clears the reference.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // findview must come first. The click listeners read isSuc only when tapped, so
        // registering them before donetwork sets it works.
        findview();
        onclick();
        donetwork();
    }
}
