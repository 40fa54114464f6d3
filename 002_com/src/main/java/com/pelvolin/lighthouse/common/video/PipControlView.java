/*
 * Overlay drawn on top of the floating video, with play/pause, close and skip buttons. It reads
 * and controls playback only through the DtPIPManager singleton. Once posted, it polls the play
 * state every 16 ms to update the loading spinner and to refresh the icon on completion. A tap on
 * the overlay toggles the play button with a 300 ms fade, and showing the button schedules an
 * automatic hide 2 s later. Detaching stops the polling and clears pending posts.
 */
package com.pelvolin.lighthouse.common.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pelvolin.lighthouse.R;

import java.util.Timer;
import java.util.TimerTask;

public class PipControlView extends FrameLayout implements View.OnClickListener {
    private ProgressBar mLoading;
    private ImageView mPlay;
    private ImageView mClose;
    private Activity activity;
    private Animation mShowAnim;
    private Animation mHideAnim;
    /**
     * Starts true, so the first hide() call, made from initPlayView, actually hides the button.
     */
    protected boolean mShowing = true;
    /**
     * Milliseconds before the button hides itself after show().
     */
    protected int mDefaultTimeout = 2000;
    private Timer timer;//图标闪现定时器
    private boolean canClick = true;
    /**
     * The last state read; the poll compares against it to detect changes.
     */
    private int playState = PlayState.STATUS_IDLE;//当前播放的状态
    /**
     * Bound to the main looper, so work from the timer thread can touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public PipControlView(Context context) {
        super(context);
        init();
    }

    public PipControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PipControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setHideActivity(Activity activity) {
        this.activity = activity;
    }

    private void init() {
        mShowAnim = new AlphaAnimation(0f, 1f);
        mShowAnim.setDuration(300);
        mHideAnim = new AlphaAnimation(1f, 0f);
        mHideAnim.setDuration(300);
        // With attachToRoot true, the layout is placed inside this FrameLayout and the returned
        // view is this one. A tap anywhere on it therefore toggles the play button, unless a child
        // button takes the click.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_float_controller, this, true);
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick) {
                    if (mShowing) {
                        hide();
                    } else {
                        show();
                    }
                }
            }
        });

        mPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mClose = findViewById(R.id.btn_close);

        mClose.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);

        // Posted so that the first state read and the timer start run on the UI thread once the
        // view is attached.
        mPlay.post(() -> {
            playState = DtPIPManager.getInstance().getPlayState();
            initPlayView();
            timer = new Timer();
            // Polls every 16 ms from the timer thread. A state change updates the loading
            // indicator; only entering the completed state refreshes the view, which also hides
            // the button. onDetachedFromWindow cancels the timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            int lastState = playState;
                            playState = DtPIPManager.getInstance().getPlayState();
                            if (playState != lastState) {
                                mLoading.setVisibility(playState == PlayState.STATUS_LOADING ? VISIBLE : GONE);
                            }
                            if (playState == PlayState.STATUS_COMPLETED && lastState != PlayState.STATUS_COMPLETED) {
                                //已完成
                                handler.post(() -> {
                                    initPlayView();
                                });
                            }
                        }
                    });
                }
            }, 0, 16);

        });

    }

    /**
     * Sets the spinner and icon for the current state; idle, completed and error leave them
     * unchanged. Every path ends in hide().
     */
    private void initPlayView() {
        switch (playState) {
            case PlayState.STATUS_IDLE:
                break;
            case PlayState.STATUS_LOADING:
                mLoading.setVisibility(VISIBLE);
                mPlay.setVisibility(GONE);
                break;
            case PlayState.STATUS_PLAYING:
                mLoading.setVisibility(GONE);
                mPlay.setImageResource(R.drawable.dkplayer_ic_action_pause);
                break;
            case PlayState.STATUS_PAUSE:
                mLoading.setVisibility(GONE);
                mPlay.setImageResource(R.drawable.dkplayer_ic_action_play_arrow);
                break;
            case PlayState.STATUS_COMPLETED:
                break;
            case PlayState.STATE_ERROR:
                break;
        }
        hide();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            // Goes through finishVideoActivity, which only stops the floating window.
            DtPIPManager.getInstance().finishVideoActivity();
        } else if (id == R.id.start_play) {
            // The state is read again at click time. The icon is set to the state the toggle
            // should lead to, not read back from the player.
            playState = DtPIPManager.getInstance().getPlayState();
            if (playState == PlayState.STATUS_PAUSE) {
                //暂停
                DtPIPManager.getInstance().togglePlay();
                mPlay.setImageResource(R.drawable.dkplayer_ic_action_pause);
            } else if (playState == PlayState.STATUS_PLAYING) {
                //播放中
                DtPIPManager.getInstance().togglePlay();
                mPlay.setImageResource(R.drawable.dkplayer_ic_action_play_arrow);
            } else if (playState == PlayState.STATUS_COMPLETED) {
                //播放完毕
                DtPIPManager.getInstance().togglePlay();
                // After a completed video is toggled, the pause icon and the hide wait 200 ms. In
                // loading or other states the button does nothing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPlay.setImageResource(R.drawable.dkplayer_ic_action_pause);
                        hide();
                    }
                }, 200);
            }
        } else if (id == R.id.btn_skip) {
            // For a stored class with exactly this name, only the window closes. For any other
            // stored class, the window closes and that class is started from the activity given to
            // setHideActivity. With no stored class, the button does nothing.
            if (DtPIPManager.getInstance().getActClass() != null
                    && DtPIPManager.getInstance().getActClass().getName().equals("com.pelvivel.appindexdt.IndexAct")) {
                DtPIPManager.getInstance().finishVideoActivity();
            } else {
                if (DtPIPManager.getInstance().getActClass() != null) {
                    DtPIPManager.getInstance().stopFloatWindow();
                    Intent intent = new Intent(activity, DtPIPManager.getInstance().getActClass());
                    activity.startActivity(intent);
                }
            }
        }
    }

    public void startFadeOut() {
        // Any pending hide is removed first, so repeated calls restart the 2 s count instead of
        // stacking.
        stopFadeOut();
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    protected final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public void hide() {
        if (mShowing) {
            stopFadeOut();
            onVisibilityChanged(false, mHideAnim);
            mShowing = false;
        }
    }

    public void show() {
        if (!mShowing) {
            onVisibilityChanged(true, mShowAnim);
            startFadeOut();
            mShowing = true;
        }
    }

    /**
     * Returns early when the button already has the requested visibility, so no animation plays
     * and canClick is left unchanged.
     */
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            if (mPlay.getVisibility() == VISIBLE) {
                return;
            }
            mPlay.setVisibility(VISIBLE);
        } else {
            if (mPlay.getVisibility() == GONE) {
                return;
            }
            mPlay.setVisibility(GONE);
        }
        mPlay.startAnimation(anim);
        canClick = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the timer stops new polls. Removing all handler messages also drops queued
        // polls and the delayed icon update, so none of them touches the view after it leaves the
        // window.
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
