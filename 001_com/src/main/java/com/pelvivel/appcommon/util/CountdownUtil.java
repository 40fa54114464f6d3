package com.pelvivel.appcommon.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The "send code" button countdown: after a code is sent the button is disabled and counts the
 * seconds down, then shows its own text again and can be pressed. One countdown runs at a time.
 */
public class CountdownUtil {

    private static CountDownTimer timer;
    private static TextView target;
    private static CharSequence targetText;

    private CountdownUtil() {
    }

    public static void startTime(long millis, TextView view) {
        timer_des();
        target = view;
        targetText = view.getText();
        view.setEnabled(false);
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished + 999L) / 1000L + "s后重新获取");
            }

            @Override
            public void onFinish() {
                timer = null;
                restore();
            }
        };
        timer.start();
    }

    /** Stops a running countdown and gives the button back its text. */
    public static void timer_des() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        restore();
    }

    private static void restore() {
        if (target != null) {
            target.setText(targetText);
            target.setEnabled(true);
        }
        target = null;
        targetText = null;
    }
}
