/*
 * Keeps one app-wide video player that moves between a playing screen's layout and a draggable
 * system overlay window. getInstance builds it once: the player is registered with the player
 * registry under the PIP tag, and the overlay container and its window parameters are made once
 * and reused. startFloatWindow and stopFloatWindow move the player into and out of the overlay,
 * and the showing flag they keep makes pause, reset and onBackPress leave a floating player alone.
 * A tap on the window returns to the screen class given to setActClass; the close button stops and
 * releases the player.
 */
package com.pelvolin.lighthouse.common.basevideoview.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse.common.basevideoview.player.VideoView;

import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 悬浮窗（画中画）播放管理。
 * <p>
 * 全局只有一个 VideoView，以 {@link Tag#PIP} 登记在 VideoViewManager 中，各播放页面用
 * getVideoViewManager().get("pip") 取到同一个播放器放进自己的布局。页面退出时
 * {@link #startFloatWindow()} 把播放器移进一个可拖动的系统悬浮窗继续播放；点悬浮窗回到
 * {@link #setActClass(Class)} 记下的播放页面，点右上角关闭按钮停止播放。
 */
public class PIPManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PIPManager instance;

    /**
     * The single player, created once and only moved between parents, never replaced.
     */
    private final VideoView mVideoView;
    private final FloatWindow mFloatView;
    private final WindowManager mWindowManager;
    /**
     * Shared by the window and the drag code: a drag writes x and y into these same params, so a
     * window opened again appears where it was last dropped.
     */
    private final WindowManager.LayoutParams mWindowParams;

    /**
     * True only between a successful addView of the overlay and stopFloatWindow.
     */
    private boolean mIsShowing;
    /**
     * Screen class opened by a tap on the window; reset clears it, and while it is null a tap does
     * nothing.
     */
    private Class mActClass;

    /**
     * 当前视频的id，点悬浮窗回到播放页面时带上
     */
    private String mId;

    private PIPManager() {
        // The application context, so the player and the window do not hold on to any one screen.
        Context context = Utils.getApp();
        mVideoView = new VideoView(context);
        // Registered so that every playing screen gets this same instance by tag.
        VideoViewManager.instance().add(mVideoView, Tag.PIP);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mFloatView = new FloatWindow(context);
        mWindowParams = createLayoutParams(context);
    }

    public static PIPManager getInstance() {
        if (instance == null) {
            synchronized (PIPManager.class) {
                // Checked again under the lock so that two threads arriving together do not both
                // construct the manager.
                if (instance == null) {
                    instance = new PIPManager();
                }
            }
        }
        return instance;
    }

    /**
     * 把播放器从页面移进悬浮窗。需要悬浮窗权限，调用者先检查 Settings.canDrawOverlays。
     */
    public void startFloatWindow() {
        // A second call while showing returns here, so the overlay is never added twice.
        if (mIsShowing) {
            return;
        }
        // A view may have only one parent, so the player must leave the screen's layout before the
        // overlay container can take it.
        removeViewFromParent(mVideoView);
        // Index 0 places the player beneath the close button added in the FloatWindow constructor,
        // so the button stays on top.
        mFloatView.addView(mVideoView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            mWindowManager.addView(mFloatView, mWindowParams);
            // Set only after addView succeeds, so a refused window leaves the manager in the
            // not-showing state.
            mIsShowing = true;
        } catch (RuntimeException e) {
            // 没有悬浮窗权限时系统拒绝添加窗口，播放器留在悬浮窗容器外
            mFloatView.removeView(mVideoView);
        }
    }

    /**
     * 关闭悬浮窗，播放器留给下一个页面放回自己的布局
     */
    public void stopFloatWindow() {
        if (!mIsShowing) {
            return;
        }
        // Cleared before removing the window, so the state reads closed even when removeView
        // throws.
        mIsShowing = false;
        try {
            mWindowManager.removeView(mFloatView);
        } catch (RuntimeException ignored) {
            // 窗口已被系统移除
        }
        // Frees the player from the overlay container so the next screen can add it to its own
        // layout.
        removeViewFromParent(mVideoView);
    }

    public boolean isStartFloatWindow() {
        return mIsShowing;
    }

    /**
     * 页面不可见时暂停；悬浮窗播放时继续播放
     */
    public void pause() {
        if (mIsShowing) {
            return;
        }
        mVideoView.pause();
    }

    public void resume() {
        mVideoView.resume();
    }

    /**
     * 页面销毁时释放播放器；悬浮窗正在播放时保留
     */
    public void reset() {
        if (mIsShowing) {
            return;
        }
        // Order matters: detach the player from any parent, free it, drop its controller, then
        // forget the screen to return to.
        removeViewFromParent(mVideoView);
        mVideoView.release();
        mVideoView.setVideoController(null);
        mActClass = null;
    }

    /**
     * 悬浮窗播放时返回键交给页面；全屏播放时先退出全屏并返回 true
     */
    public boolean onBackPress() {
        // While floating, the player's back handling is skipped and false is returned, so the key
        // goes to the screen.
        return !mIsShowing && mVideoView.onBackPressed();
    }

    public void setActClass(Class cls) {
        this.mActClass = cls;
    }

    public Class getActClass() {
        return mActClass;
    }

    /**
     * 记下当前视频：标题作为悬浮窗的描述，id 在回到播放页面时放进 intent 的 "id"；
     * 播放地址已由页面设置给 "pip" 播放器。
     */
    public void setDataPictureTP(String title, String desc, String id, String path) {
        this.mId = id;
        // The title, or desc when the title is empty: title "" with desc "Lesson 3" gives "Lesson
        // 3".
        mFloatView.setContentDescription(TextUtils.isEmpty(title) ? desc : title);
    }

    /**
     * 点击悬浮窗：关闭悬浮窗，回到记下的播放页面继续播放
     */
    private void backToActivity() {
        if (mActClass == null) {
            return;
        }
        Context context = Utils.getApp();
        Intent intent = new Intent(context, mActClass);
        // NEW_TASK is needed because the screen is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(mId)) {
            intent.putExtra("id", mId);
        }
        // The window closes and the player is detached before the screen starts, so the screen
        // finds it free to place in its layout.
        stopFloatWindow();
        context.startActivity(intent);
    }

    /**
     * 点击关闭按钮：关闭悬浮窗并停止播放
     */
    private void closeFloatWindow() {
        // stopFloatWindow must run first: it clears the showing flag, without which reset would
        // return at once and keep the player.
        stopFloatWindow();
        reset();
    }

    private static void removeViewFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private static WindowManager.LayoutParams createLayoutParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android O an overlay must use TYPE_APPLICATION_OVERLAY; earlier versions use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key presses such as back go to the app behind the window.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.gravity = Gravity.START | Gravity.TOP;
        // Half the screen width at 16:9: on a 1080×1920 screen with density 3, width 540, height
        // 540*9/16 = 303, x = 1080-540-30 = 510, y = 960, measured from the top-left corner.
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        params.width = width;
        params.height = width * 9 / 16;
        params.x = context.getResources().getDisplayMetrics().widthPixels - width - dp(context, 10);
        params.y = context.getResources().getDisplayMetrics().heightPixels / 2;
        return params;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 悬浮窗：可拖动，点击回到播放页面，右上角关闭
     */
    @SuppressLint("ViewConstructor")
    private class FloatWindow extends FrameLayout {

        /**
         * Distance a finger may move before a touch counts as a drag instead of a tap.
         */
        private final int touchSlop;
        private float downRawX;
        private float downRawY;
        /**
         * Window position at touch down; moves add the total finger offset to it, so rounding does
         * not pile up over many moves.
         */
        private int downX;
        private int downY;
        private boolean dragging;

        FloatWindow(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.WHITE);
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            close.setGravity(Gravity.CENTER);
            int size = dp(context, 28);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP);
            addView(close, lp);
            // The close button takes its own tap, because the intercept below lets down events
            // through to children.
            close.setOnClickListener(v -> closeFloatWindow());
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // The down is recorded here too, since a child that takes the down keeps onTouchEvent
            // from seeing it; returning false lets the player and close button still receive taps.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downX = mWindowParams.x;
                downY = mWindowParams.y;
                dragging = false;
                return false;
            }
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                // Once the finger passes the slop the gesture is taken from the children, and its
                // later moves reach onTouchEvent, which then drags.
                return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
            }
            return false;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = mWindowParams.x;
                    downY = mWindowParams.y;
                    dragging = false;
                    // Returning true on down keeps the rest of the gesture coming to this view.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    // Once a drag starts it stays a drag even if the finger comes back within the
                    // slop.
                    if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        dragging = true;
                        // From x 510, a finger moved 40 px right puts the window at x 550.
                        mWindowParams.x = downX + (int) dx;
                        mWindowParams.y = downY + (int) dy;
                        // The window is only moved while it is added to the window manager.
                        if (mIsShowing) {
                            mWindowManager.updateViewLayout(this, mWindowParams);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // A lift without a drag counts as a tap and returns to the playing screen.
                    if (!dragging) {
                        backToActivity();
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
