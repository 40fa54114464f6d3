/*
 * Shows a small control layer over the player in the floating window. initView switches off
 * rotation, gestures and double-tap toggling, so a single tap is the only gesture this controller
 * handles, and it shows or hides the controls. The inner PipControlView shows the play/pause
 * button, the close button and the spinner, and sets them from the player's state changes and from
 * the controller's show/hide calls. Its close button calls back into the controller's close().
 * close() either hands the close over to the registered listener or falls back to pausing the
 * video and removing the FloatView.
 */
package com.pelvolin.lighthouse10.common.basevideoview.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvolin.lighthouse10.common.basevideoview.widget.FloatView;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Controller of the player while it floats in the picture-in-picture window (FloatView): no
 * gestures, no rotation; a tap shows a play/pause button in the middle and a close button in the
 * corner for a few seconds, a spinner shows while the video loads or buffers, and the library's
 * completion and error views cover the end and a failure. Close runs the listener given to
 * setOnCloseListener (the floating-window owner ends its floating playback there); without one it
 * pauses the video and takes the enclosing FloatView off screen.
 */
public class FloatController extends GestureVideoController {

    /**
     * When set, close() runs only this listener and neither pauses the video nor removes the
     * window itself.
     */
    private Runnable onCloseListener;

    public FloatController(@NonNull Context context) {
        super(context);
    }

    public void setOnCloseListener(Runnable onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Called by the close button. Without a listener it walks up the parent chain until it reaches
     * a FloatView, since the controller may sit several views below it. If no FloatView is found,
     * the video is only paused.
     */
    void close() {
        if (onCloseListener != null) {
            onCloseListener.run();
            return;
        }
        if (mControlWrapper != null) {
            mControlWrapper.pause();
        }
        android.view.ViewParent parent = getParent();
        while (parent != null && !(parent instanceof FloatView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((FloatView) parent).remove();
        }
    }

    /**
     * Returns no layout resource; every visible part is built in code by the control components
     * added in initView.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * super.initView() runs first. Switching off orientation, gestures and double-tap leaves the
     * single tap below as the only gesture that changes what is shown.
     */
    @Override
    protected void initView() {
        super.initView();
        setEnableOrientation(false);
        setGestureEnabled(false);
        setDoubleTapTogglePlayEnabled(false);
        addControlComponent(new CompleteView(getContext()));
        addControlComponent(new ErrorView(getContext()));
        addControlComponent(new PipControlView(this));
    }

    /**
     * Consumes every confirmed single tap and flips the controls between shown and hidden.
     */
    @Override
    public boolean onSingleTapConfirmed(android.view.MotionEvent e) {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
        return true;
    }

    /** Play/pause in the middle, close in the top right corner, spinner while loading. */
    private static class PipControlView extends FrameLayout implements IControlComponent {

        private final FloatController owner;
        /**
         * Stays null until attach() is called, so the play button does nothing before then.
         */
        private ControlWrapper controlWrapper;
        private final TextView playButton;
        private final TextView closeButton;
        private final ProgressBar loading;

        /**
         * Both buttons and the spinner measure 40dp, which is 120 px at a density of 3. All three
         * start GONE and only appear through onVisibilityChanged or onPlayStateChanged.
         */
        PipControlView(FloatController owner) {
            super(owner.getContext());
            this.owner = owner;
            Context context = owner.getContext();
            int size = dp(context, 40);

            playButton = new TextView(context);
            playButton.setGravity(Gravity.CENTER);
            playButton.setTextColor(Color.WHITE);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            playButton.setText("▶");
            playButton.setVisibility(GONE);
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (controlWrapper != null) {
                        controlWrapper.togglePlay();
                    }
                }
            });
            addView(playButton, new LayoutParams(size, size, Gravity.CENTER));

            closeButton = new TextView(context);
            closeButton.setGravity(Gravity.CENTER);
            closeButton.setTextColor(Color.WHITE);
            closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            closeButton.setText("✕");
            closeButton.setVisibility(GONE);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PipControlView.this.owner.close();
                }
            });
            // Pinned to the top right corner, clear of the play button and spinner, which share
            // the centre.
            addView(closeButton, new LayoutParams(size, size, Gravity.TOP | Gravity.END));

            // The spinner sits in the same centre spot as the play button, so the two are never
            // shown together.
            loading = new ProgressBar(context);
            loading.setVisibility(GONE);
            addView(loading, new LayoutParams(size, size, Gravity.CENTER));
        }

        @Override
        public void attach(@NonNull ControlWrapper controlWrapper) {
            this.controlWrapper = controlWrapper;
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onVisibilityChanged(boolean isVisible, Animation anim) {
            // While the spinner is visible, only the close button appears. For example, tapping
            // during buffering shows close but no play button.
            boolean buttons = isVisible && loading.getVisibility() != VISIBLE;
            playButton.setVisibility(buttons ? VISIBLE : GONE);
            closeButton.setVisibility(isVisible ? VISIBLE : GONE);
        }

        /**
         * PLAYING and BUFFERED only change the glyph to pause and leave its visibility to
         * onVisibilityChanged. PAUSED forces the play button on even when the controls are hidden,
         * so the paused video can be resumed with one tap.
         */
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PREPARING:
                case VideoView.STATE_BUFFERING:
                    loading.setVisibility(VISIBLE);
                    playButton.setVisibility(GONE);
                    break;
                case VideoView.STATE_PLAYING:
                case VideoView.STATE_BUFFERED:
                    loading.setVisibility(GONE);
                    playButton.setText("❚❚");
                    break;
                case VideoView.STATE_PAUSED:
                    loading.setVisibility(GONE);
                    playButton.setText("▶");
                    playButton.setVisibility(VISIBLE);
                    break;
                case VideoView.STATE_ERROR:
                // Close is forced visible here so the window can still be dismissed after an error
                // or at the end.
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    // The library's error and completion views take over.
                    loading.setVisibility(GONE);
                    playButton.setVisibility(GONE);
                    closeButton.setVisibility(VISIBLE);
                    break;
                // Any other state, such as idle, hides the spinner and resets the glyph to play.
                default:
                    loading.setVisibility(GONE);
                    playButton.setText("▶");
                    break;
            }
        }

        /**
         * Player modes, progress and locking have nothing to show in the floating window, so these
         * callbacks do nothing.
         */
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void setProgress(int duration, int position) {
        }

        @Override
        public void onLockStateChanged(boolean isLocked) {
        }

        /**
         * Converts dp to whole pixels for the current display, truncating the fraction.
         */
        private static int dp(Context context, float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
