/*
 * Checks a drawn pattern against the stored gesture password through GesturePasswordStore.matches.
 * The locker view's callbacks share one field: onComplete records whether the pattern matched, and
 * onClear acts on that result. Because of this, onComplete must run before onClear for the right
 * pattern to close the screen.
 */
package com.example.slbyanzheng.zhiwen2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.slbyanzheng.R;
import com.lib.lock.gesture.customview.OnPatternChangeListener;
import com.lib.lock.gesture.customview.PatternLockerView;

import java.util.List;

import gesturestore.GesturePasswordStore;

/**
 * Asks for the saved gesture password. Right: the screen closes, and when it was opened to change
 * the password it opens the setting screen first. Wrong: the pattern shows as wrong and the user
 * tries again.
 */
public class GestureVerifyActivity extends AppCompatActivity {
    private static final String EXTRA_TO_SETTINGS = "toSettings";

    private TextView messageText;
    /**
     * Result of the last completed pattern, read later by onClear; it starts false, so a clear
     * before any match does nothing.
     */
    private boolean verified;

    /**
     * With toSettings true, a right pattern opens the settings screen before this screen closes.
     */
    public static void start(Context context, boolean toSettings) {
        Intent intent = new Intent(context, GestureVerifyActivity.class);
        intent.putExtra(EXTRA_TO_SETTINGS, toSettings);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);
        messageText = findViewById(R.id.text_msg);
        messageText.setText("请绘制解锁图案");
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        PatternLockerView lockView = findViewById(R.id.pattern_lock_view);
        lockView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {
            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitIndexList) {
            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitIndexList) {
                verified = GesturePasswordStore.getInstance().matches(hitIndexList);
                // Passes true on a mismatch, so the view shows the drawn pattern as wrong.
                view.updateStatus(!verified);
                messageText.setText(verified ? "验证成功" : "图案错误，请重新绘制");
            }

            @Override
            public void onClear(PatternLockerView view) {
                // A wrong pattern keeps the screen open for another try.
                if (!verified) {
                    return;
                }
                if (getIntent().getBooleanExtra(EXTRA_TO_SETTINGS, false)) {
                    // Started before finish, while this activity is still alive to launch it.
                    GestureSettingsActivity.openSettings(GestureVerifyActivity.this);
                }
                finish();
            }
        });
    }
}
