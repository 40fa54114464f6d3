/*
 * Screen for drawing a new gesture pattern: each completed pattern on the PatternLockerView is
 * handed to PatternSetupHelper, whose acceptance sets the view's error state and whose message
 * replaces the prompt text. When the view is cleared, the activity closes half a second later, but
 * only if the helper reports it is finished. lockHelper is shared by all callbacks, so it must
 * exist before the user completes a pattern.
 */
package com.example.slbyanzheng.zhiwen2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.slbyanzheng.R;
import com.lib.lock.gesture.customview.PatternLockerView;

import java.util.List;

import com.lib.lock.gesture.customview.OnPatternChangeListener;
import gesturesetup.PatternSetupHelper;

public class GestureSettingsActivity extends AppCompatActivity {
    private PatternSetupHelper lockHelper;
    private TextView messageText;

    /**
     * Runs on every clear; a clear before setup is finished leaves the screen open for another
     * attempt.
     */
    private void finishAfterDelay() {
        if (lockHelper.isFinished()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GestureSettingsActivity.this.finish();
                }
            }, 500);
        }
    }

    /**
     * Submit first, then read acceptance, so the answer reflects this pattern.
     */
    private boolean savePattern(List<Integer> pattern) {
        lockHelper.submitPattern(pattern);
        return lockHelper.isPatternAccepted();
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(activity, GestureSettingsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_settings);
        PatternLockerView patternLockerView = (PatternLockerView) findViewById(R.id.pattern_lock_view);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GestureSettingsActivity.this.finish();
            }
        });
        this.messageText = (TextView) findViewById(R.id.text_msg);
        patternLockerView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onChange(PatternLockerView lockView, List<Integer> pattern) {
            }

            @Override
            public void onComplete(PatternLockerView lockView, List<Integer> pattern) {
                // The view shows the error state when the pattern is rejected
                lockView.updateStatus(!GestureSettingsActivity.this.savePattern(pattern));
                // Read after savePattern so the text matches the helper's new state.
                GestureSettingsActivity.this.updateMessage();
            }

            @Override
            public void onStart(PatternLockerView lockView) {
            }

            @Override
            public void onClear(PatternLockerView lockView) {
                GestureSettingsActivity.this.finishAfterDelay();
            }
        });
        // Initial prompt; updateMessage overwrites it after the first completed pattern.
        messageText.setText("设置解锁图案");
        // The listener dereferences lockHelper, so no onComplete or onClear may arrive before this
        // line runs.
        this.lockHelper = new PatternSetupHelper();
    }

    private void updateMessage() {
        this.messageText.setText(this.lockHelper.getMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
