package widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a button a press feedback: it shrinks a little while touched and springs back on release.
 * The touch is not consumed, so the button's click listener still runs.
 */
public final class ButtonStyler {

    private static final float PRESSED_SCALE = 0.92f;
    private static final long DURATION_MS = 100;

    private ButtonStyler() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void apply(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION_MS).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start();
                    break;
                default:
                    break;
            }
            return false;
        });
    }
}
