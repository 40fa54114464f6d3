/*
 * A draggable overlay window (TYPE_APPLICATION_OVERLAY) that floats above other apps. The
 * constructor builds the window parameters once, placing the window at the given offsets with a
 * 1dp padding and a 16:9 size. show and dismiss add the view to the window manager and remove it.
 * Touches go to child views until a drag passes the touch slop; then onInterceptTouchEvent takes
 * the gesture and onTouchEvent moves the window so the touched point follows the finger. The
 * offset fields first hold the starting position and are then reused for each gesture's touch
 * offset.
 */
package com.pelvolin.lighthouse10.common.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelvolin.lighthouse10.R;

import pip2.DisplayUtils;

@SuppressLint("ViewConstructor")
public class FloatView extends FrameLayout {
    /**
     * 按下时的屏幕坐标,{@link #onInterceptTouchEvent(MotionEvent)} 中用于判断滑动距离
     */
    private int downRawX;
    /**
     * 按下时的屏幕坐标,{@link #onInterceptTouchEvent(MotionEvent)} 中用于判断滑动距离
     */
    private int downRawY;
    /**
     * 触点位置 {@link WindowManager.LayoutParams#x}
     */
    private int touchOffsetX;
    /**
     * 触点位置 {@link WindowManager.LayoutParams#y}
     */
    private int touchOffsetY;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    public FloatView(@NonNull Context context, int offsetX, int offsetY) {
        super(context);
        touchOffsetX = offsetX;
        touchOffsetY = offsetY;
        initPadding();
    }

    private void initPadding() {
        int padding = DisplayUtils.dp2px(getContext(), 1.0F);
        setPadding(padding, padding, padding, padding);

        initLayoutParams();
    }

    private void initLayoutParams() {
        windowManager = DisplayUtils.getWindowManager(getContext().getApplicationContext());
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = R.style.FloatWindowAnimation;
        // 悬浮窗的锚点设定为左上角
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // 初始大小,宽高比 16:9
        int VALUE_WIDTH = DisplayUtils.dp2px(getContext(), 250.0F);
        layoutParams.width = VALUE_WIDTH;
        // Integer math keeps the 16:9 ratio; at density 3, 250dp is 750px and the height is 750 *
        // 9 / 16 = 421.
        layoutParams.height = VALUE_WIDTH * 9 / 16;
        layoutParams.x = touchOffsetX;
        layoutParams.y = touchOffsetY;
    }

    public boolean show() {
        // Returns false instead of adding when the view is already attached, so repeated calls add
        // it at most once; dismiss mirrors this for removal.
        if (windowManager == null || isAttachedToWindow()) {
            return false;
        }
        windowManager.addView(this, layoutParams);
        return true;
    }

    public boolean dismiss() {
        if (windowManager == null || !isAttachedToWindow()) {
            return false;
        }
        windowManager.removeViewImmediate(this);
        return true;
    }

    /**
     * Puts the floating window on screen; the name BasePIPManager uses for {@link #show()}.
     */
    public boolean addToWindow() {
        return show();
    }

    /**
     * Takes the floating window off screen; the name BasePIPManager uses for {@link #dismiss()}.
     */
    public boolean removeFromWindow() {
        return dismiss();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                touchOffsetX = (int) event.getX();
                // Stores the touch point inside the view plus the status bar height. onTouchEvent
                // subtracts this from the raw position, so with rawY 500, local y 40 and a 60px
                // status bar the window's y becomes 400.
                touchOffsetY = (int) (event.getY() + DisplayUtils.getStatusBarHeight(getContext()));
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(event.getRawX() - downRawX);
                float moveY = Math.abs(event.getRawY() - downRawY);
                // Claims the gesture once either axis moves past the slop. Smaller moves leave
                // taps to the child views.
                if (moveX > ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                        moveY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int newX, newY;
            newX = (int) event.getRawX();
            newY = (int) event.getRawY();
            // Depends on the layout params built in the constructor and on the view being
            // attached, since updateViewLayout repositions a window that has already been added.
            layoutParams.x = newX - touchOffsetX;
            layoutParams.y = newY - touchOffsetY;
            windowManager.updateViewLayout(this, layoutParams);
        }
        return super.onTouchEvent(event);
    }
}
