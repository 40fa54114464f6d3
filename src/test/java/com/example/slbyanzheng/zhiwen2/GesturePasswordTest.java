/*
 * Drives the gesture password screens in Robolectric, starting from the main gesture screen, whose
 * two buttons open the settings or the verify screen. Each check reads the screen's message label,
 * and for settings also reads the stored "gesture_password" preference. The helper draw uses find
 * to locate the pattern pad, feeds it one synthetic touch gesture over the given cells, then
 * advances the main looper so the pad can reset before the next drawing. Preferences are cleared
 * before each test so that no pattern exists unless a test stores one. Screens are closed after
 * each test.
 */
package com.example.slbyanzheng.zhiwen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lib.lock.gesture.customview.PatternLockerView;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The gesture password (manifest entry GesturePswMainActivity): a pattern is set twice and stored, then checked. */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest {

    @Before
    public void noPasswordYet() {
        // Wiping every preference removes any stored pattern, so in the first test the "设置手势密码"
        // tap opens the settings screen directly.
        SPUtils.getInstance().clear();
    }

    @After
    public void closeTheScreens() {
        AppRun.close();
    }

    @Test
    public void aPatternDrawnTwiceIsStoredAndTheVerifyScreenChecksIt() {
        Activity main = openMain();
        MyRun.tapText(main.getWindow().getDecorView(), "设置手势密码");
        GestureSettingsActivity settings = MyRun.started(main, GestureSettingsActivity.class);
        assertEquals("设置解锁图案", message(settings));
        // The first drawing runs along the top row (0, 1, 2) and then down to the middle right
        // (5); the screen then asks for it a second time.
        draw(settings, 0, 1, 2, 5);
        assertEquals("请再次绘制解锁图案", message(settings));
        draw(settings, 0, 1, 2, 5);
        assertEquals("设置成功", message(settings));
        // The matching second drawing is saved as the cell indices in drawing order, joined by
        // commas.
        assertEquals("0,1,2,5", SPUtils.getInstance().getString("gesture_password"));
        assertTrue(settings.isFinishing());

        MyRun.tapText(main.getWindow().getDecorView(), "验证手势密码");
        GestureVerifyActivity verify = MyRun.started(main, GestureVerifyActivity.class);
        assertEquals("请绘制解锁图案", message(verify));
        // A different pattern (0, 3, 6 down the left column, then 7) is rejected and the screen
        // stays open, so the next drawing goes to the same activity.
        draw(verify, 0, 3, 6, 7);
        assertEquals("图案错误，请重新绘制", message(verify));
        draw(verify, 0, 1, 2, 5);
        assertEquals("验证成功", message(verify));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void changingThePasswordAsksForTheOldOneFirst() {
        // With a pattern already stored, the same settings button first opens the verify screen.
        SPUtils.getInstance().put("gesture_password", "0,1,2,5");
        Activity main = openMain();
        MyRun.tapText(main.getWindow().getDecorView(), "设置手势密码");
        GestureVerifyActivity verify = MyRun.started(main, GestureVerifyActivity.class);
        draw(verify, 0, 1, 2, 5);
        // Only after the old pattern matches does the verify screen start settings and finish
        // itself.
        MyRun.started(verify, GestureSettingsActivity.class);
        assertTrue(verify.isFinishing());
    }

    private static Activity openMain() {
        return AppRun.build(GesturePswMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GesturePswMainActivity.class));
    }

    private static String message(Activity screen) {
        return ((TextView) AppRun.onScreen(screen.findViewById(com.example.slbyanzheng.R.id.text_msg))).getText().toString();
    }

    /** Draws the pattern through the given cells (0 to 8, row by row) with one finger, then lets the pad clear. */
    private static void draw(Activity screen, int... cells) {
        PatternLockerView pad = AppRun.onScreen(find(screen.getWindow().getDecorView()), 60);
        // A cell is a third of the pad's shorter side, so the 3x3 grid stays square. For example,
        // a 300x360 pad gives a step of 100, and cell 5 (row 1, column 2) is touched at (250,
        // 150).
        float step = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        long down = SystemClock.uptimeMillis();
        // The loop runs cells.length + 1 times: the first event is DOWN, the middle ones are MOVE,
        // and the extra last pass is UP, on the last cell again because the index is clamped. For
        // 0,1,2,5 this gives DOWN 0, MOVE 1, 2, 5, then UP 5. An empty cells array would index -1
        // and throw.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares the same down time and is 10 ms later than the one before, so the
            // pad reads them as one continuous gesture.
            MotionEvent event = MotionEvent.obtain(down, down + 10L * i, action,
                    step * (cell % 3) + step / 2, step * (cell / 3) + step / 2, 0);
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
        // Advancing the main looper clock by 1.6 s runs the delayed work queued after the gesture,
        // so the pad is clear before the next drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /**
     * A depth-first search that returns the first pad in child order, or null when none is found.
     */
    private static PatternLockerView find(View view) {
        if (view instanceof PatternLockerView) return (PatternLockerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PatternLockerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
