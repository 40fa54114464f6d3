/*
 * Overlay controls for a picture-in-picture player whose state and commands all go through the
 * CastPipController singleton. Tapping the view toggles the play button with 300ms fades, and a
 * shown button hides itself after hideDelayMillis. Once the start is posted, a Timer reads the
 * player status every 16ms, hopping to the main thread through uiHandler, and the status codes
 * choose the loading bar and play icon. Close and play call the controller directly; skip may
 * start an activity from the one given to setHideActivity. Detaching stops the timer and drops
 * pending handler work.
 */
package com.pelvolin.lighthouse10.common.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.pelvolin.lighthouse10.R;

import java.util.Timer;
import java.util.TimerTask;

import pip2.CastPipController;

public class PipControlView extends FrameLayout implements View.OnClickListener {
    private Activity hideActivity;
    protected boolean controlsShown = true;
    /**
     * Delay in milliseconds before the hide queued by scheduleHide runs; 2000 by default.
     */
    protected int hideDelayMillis = 2000;
    private boolean interactive = true;
    private Animation fadeInAnimation, fadeOutAnimation;
    /**
     * Last status read from the controller. 1 hides both the loading bar and the play button, 2
     * shows the pause icon and 3 the play arrow. 4 is the only value that triggers a refresh while
     * polling.
     */
    private int playState = 0;
    private Timer progressTimer;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private ImageView playButton;
    private ImageView closeButton;
    private ProgressBar loadingBar;

    public PipControlView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {

        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(300);

        // With attachToRoot true, inflate returns this view, so the toggle listener covers the
        // whole control area wherever the buttons don't consume the tap.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_controller, this, true).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!interactive) return;
                if (controlsShown) {
                    hideControls();
                } else {
                    showControls();

                }

            }
        });
        playButton = (ImageView) findViewById(R.id.start_play);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);

        playButton.post(this::startPolling);

    }


    private void updatePlayButton() {

        switch (playState) {
            case 1:

                loadingBar.setVisibility(GONE);
                playButton.setVisibility(GONE);
                break;
            case 2:
                loadingBar.setVisibility(GONE);
                playButton.setImageResource(R.drawable.dkplayer_ic_action_pause);
                break;
            case 3:
                loadingBar.setVisibility(GONE);
                playButton.setImageResource(R.drawable.dkplayer_ic_action_play_arrow);
                break;
        }
        // Every refresh ends by hiding the play button, so a status change also clears controls
        // that were shown.
        hideControls();
    }

    private void startPolling() {
        playState = CastPipController.getInstance().getStatus();
        updatePlayButton();
        // 定时轮询播放状态
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playState = CastPipController.getInstance().getStatus();
                        if (playState == 4) {
                            uiHandler.post(PipControlView.this::updatePlayButton);
                        }
                    }
                });
            }
        }, 0, 16);
    }

    public void hideControls() {
        // Cancels any pending timed hide first, so it cannot fire after an explicit hide.
        if (!controlsShown) return;
        cancelHide();
        setPlayButtonVisible(false, fadeOutAnimation);
        controlsShown = false;
    }

    /**
     * 控制播放按钮是否显示
     *
     * @param isVisible true, fadein
     */
    public void setPlayButtonVisible(boolean isVisible, Animation animation) {
        // Returns early when the button already has the target visibility, so no fade replays and
        // interactive is left unchanged.
        if (isVisible) {
            if (playButton.getVisibility() == VISIBLE) {
                return;
            }
            playButton.setVisibility(VISIBLE);
        } else {
            if (playButton.getVisibility() == GONE) {
                return;
            }
            playButton.setVisibility(GONE);
        }
        playButton.startAnimation(animation);
        interactive = true;
    }

    public void showControls() {
        if (controlsShown) return;
        setPlayButtonVisible(true, fadeInAnimation);
        // The queued hide checks controlsShown when it runs, after hideDelayMillis; by then the
        // next line has set the flag to true.
        scheduleHide();
        controlsShown = true;
    }

    public void scheduleHide() {
        // Removing first keeps a single pending hide, so repeated shows restart the delay instead
        // of stacking.
        cancelHide();
        postDelayed(hideRunnable, hideDelayMillis);
    }

    protected final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    public void cancelHide() {
        removeCallbacks(hideRunnable);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_close) {
            CastPipController.getInstance().exit();
        } else if (id == R.id.start_play) {
            playState = CastPipController.getInstance().getStatus();
            // Statuses 3 and 2 both call pausePlayer and switch the icon at once: 3 gets the pause
            // icon, 2 gets the play arrow.
            if (playState == 3) {
                CastPipController.getInstance().pausePlayer();
                //切换状态
                playButton.setImageResource(R.drawable.dkplayer_ic_action_pause);
            } else if (playState == 2) {
                CastPipController.getInstance().pausePlayer();//是同一个方法
                //切换状态
                playButton.setImageResource(R.drawable.dkplayer_ic_action_play_arrow);
            } else if (playState == 4) {
                CastPipController.getInstance().pausePlayer();
                // For status 4 the icon change and the hide wait 200ms. onDetachedFromWindow drops
                // this callback if the view detaches first.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playButton.setImageResource(R.drawable.dkplayer_ic_action_pause);
                        hideControls();
                    }
                }, 200);
            }
        } else if (id == R.id.btn_skip) {

            // When the controller's activity class is one fixed class, skip just exits. Otherwise
            // it leaves picture-in-picture and starts that class from hideActivity, so
            // setHideActivity must have been called.
            if (CastPipController.getInstance().getActivityClass() != null
                    && CastPipController.getInstance().getActivityClass().getName().equals("com.pelvivel.appindexdt.IndexAct")) {
                CastPipController.getInstance().exit();
            } else {
                if (CastPipController.getInstance().getActivityClass() != null) {
                    CastPipController.getInstance().exitPip();
                    Intent intent = new Intent(hideActivity, CastPipController.getInstance().getActivityClass());
                    hideActivity.startActivity(intent);
                }
            }


        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the timer stops new posts. Clearing uiHandler removes status reads already
        // queued and the delayed icon change.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }


    public void setHideActivity(Activity hideActivity) {
        this.hideActivity = hideActivity;
    }
}
