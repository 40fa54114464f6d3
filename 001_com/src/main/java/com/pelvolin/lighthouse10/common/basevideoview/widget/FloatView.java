package com.pelvolin.lighthouse10.common.basevideoview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The picture-in-picture window: a small 16:9 frame floating above other apps (a system overlay
 * window) that holds the player while its page is closed. show() puts it on screen at the position
 * given to the constructor, remove() takes it away; it can be dragged anywhere, and a tap goes to
 * the player's own controls. Needs the draw-over-other-apps permission.
 */
public class FloatView extends FrameLayout {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams windowParams;
    private final int touchSlop;
    private boolean showing;

    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;

    public FloatView(Context context, int x, int y) {
        super(context);
        setBackgroundColor(Color.BLACK);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        windowParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.gravity = Gravity.START | Gravity.TOP;
        int width = dp(context, 250);
        windowParams.width = width;
        windowParams.height = width * 9 / 16;
        windowParams.x = x;
        windowParams.y = y;
    }

    /** Puts the window on screen; nothing happens when it is already shown. */
    public boolean show() {
        if (showing || windowManager == null) {
            return false;
        }
        try {
            windowManager.addView(this, windowParams);
            showing = true;
            return true;
        } catch (RuntimeException e) {
            // No overlay permission: the window cannot be added.
            e.printStackTrace();
            return false;
        }
    }

    /** Takes the window off screen; the views it holds stay in it. */
    public boolean remove() {
        if (!showing || windowManager == null) {
            return false;
        }
        try {
            windowManager.removeViewImmediate(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        showing = false;
        return true;
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downX = windowParams.x;
                downY = windowParams.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move beyond the touch slop becomes a drag of the whole window; a tap still
                // reaches the controller.
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getRawX() - downRawX) > touchSlop
                        || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    dragging = true;
                }
                if (dragging && showing) {
                    windowParams.x = downX + (int) (event.getRawX() - downRawX);
                    windowParams.y = downY + (int) (event.getRawY() - downRawY);
                    windowManager.updateViewLayout(this, windowParams);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
