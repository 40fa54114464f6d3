/*
 * Home screen for gesture passwords, with a settings button and a verify button, routing each tap
 * by whether GesturePasswordStore holds a non-empty password. With a stored password, settings
 * first goes through GestureVerifyActivity with true; without one it opens GestureSettingsActivity
 * directly, and verify always passes false. The verify button is made visible in onResume once a
 * password exists, so it appears on returning from setup.
 */
package com.example.slbyanzheng.zhiwen2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.slbyanzheng.R;

import gesturestore.GesturePasswordStore;

public class GesturePswMainActivity extends AppCompatActivity implements View.OnClickListener {


    public static void launch(Context context) {
        Intent intent = new Intent(context, GesturePswMainActivity.class);
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private Button settingsButton;
    private Button verifyButton;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_settings_gesture_password) {
            if (hasGesturePassword()) {
                GestureVerifyActivity.start(this, true);
            } else {
                GestureSettingsActivity.openSettings(this);
            }
        } else if (id == R.id.btn_verify_gesture_password) {
            GestureVerifyActivity.start(this, false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_psw_main);

        settingsButton = findViewById(R.id.btn_settings_gesture_password);
        verifyButton = findViewById(R.id.btn_verify_gesture_password);
        settingsButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasGesturePassword()) {
            verifyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null and empty both count as no password, via TextUtils.isEmpty.
     */
    private boolean hasGesturePassword() {
        return !TextUtils.isEmpty(GesturePasswordStore.getInstance().getGesturePassword());
    }


}
