package com.galdarix.cellarette.baselibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdarix.cellarette.baselibrary.coordinatorlayout.CoordinatorLayoutAct6;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoordinatorDemoTest {

    @After
    public void closeTheApp() {
        ShadowView.setUseRealViewAnimations(false);
        AppRun.close();
    }

    /**
     * The base library's pull-to-refresh demo (opened by its manifest entry) opens and shows its
     * refresh area; a pull down its content refreshes, and the demo ends the refresh 5 s later.
     */
    @Test
    public void theRefreshDemoShowsItsRefreshArea() throws ReflectiveOperationException {
        CoordinatorLayoutAct6 demo = LhComRun.byManifest(CoordinatorLayoutAct6.class, new Intent());
        SwipeRefreshLayout refresh = AppRun.onScreen((SwipeRefreshLayout) demo.findViewById(R.id.refresh));
        assertTrue(AppRun.texts(refresh).contains("下拉刷新"));
        // The view runs its own animations (Robolectric's own run of them never tells the view one ended).
        ShadowView.setUseRealViewAnimations(true);
        // A finger pulls down the content by more than the trigger distance (at most 150dp, at half speed).
        float pull = 2 * 160 * demo.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x, 40, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_MOVE, x, 40 + pull, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, 40 + pull, 0));
        // The spinner's move to its place ends in the refresh listener (the spinner starts turning,
        // then the demo's listener runs); it moves as frames are drawn, which Robolectric does not
        // draw: frames are drawn here until the spinner turns.
        Canvas frame = new Canvas(Bitmap.createBitmap(refresh.getWidth(), refresh.getHeight(), Bitmap.Config.ARGB_8888));
        Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        drawChild.setAccessible(true);
        ImageView spinner = null;
        for (int c = 0; c < refresh.getChildCount(); c++) if (refresh.getChildAt(c) instanceof ImageView) spinner = (ImageView) refresh.getChildAt(c);
        Animatable turning = (Animatable) spinner.getDrawable();
        AppRun.waitFor("the refresh's spinner turning", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                for (int c = 0; c < refresh.getChildCount(); c++) drawChild.invoke(refresh, frame, refresh.getChildAt(c), SystemClock.uptimeMillis());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return turning.isRunning();
        });
        assertTrue(refresh.isRefreshing());
        // The demo's refresh listener ends the refresh after 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(refresh.isRefreshing());
    }
}
