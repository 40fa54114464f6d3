// Stand-in for the in-house video player library com.zplayer.library, written from the app's calls.
package com.zplayer.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Locale;

/**
 * A video player view: a FrameLayout holding an {@link VideoView} that plays the given URL, with a
 * small control bar (play/pause, progress, time, full screen, floating window and cast buttons) and
 * an optional top bar. The builder-style setters return the player so the app can chain them.
 *
 * <p>Status codes, as read by the app: -1 error, 0 idle, 1 loading, 2 playing, 3 paused,
 * 4 completed.
 */
public class ZPlayer extends FrameLayout {

    public static final int STATUS_ERROR = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_COMPLETED = 4;

    /** Told when the player enters or leaves full screen. */
    public interface OnFullScreenListener {
        void onFullScreen(boolean isFullScreen);
    }

    /** Told when the video cannot be played, with the MediaPlayer's what/extra codes. */
    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    /** Told when the video is prepared and starts playing. */
    public interface OnPreparedListener {
        void onPrepared();
    }

    /** Told when the phone's network changes while the player listens for it. */
    public interface OnNetChangeListener {
        void onWifi();

        void onMobile();

        void onDisConnect();

        void onNoAvailable();
    }

    private static final int HIDE_CONTROL_DELAY = 5000;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final VideoView videoView;
    protected final LinearLayout topBar;
    protected final TextView tvTitle;
    protected final LinearLayout bottomBar;
    protected final TextView btnPlay;
    protected final TextView tvCenterPlay;
    protected final SeekBar seekBar;
    protected final TextView tvTime;
    protected final TextView btnFullScreen;
    protected final TextView btnPip;
    protected final TextView btnCast;

    private String url;
    private int status = STATUS_IDLE;
    /** Where to start once prepared, or where to resume after a pause/network change, in ms. */
    private int pendingSeekMs;
    private int lastPositionMs;
    /** The furthest position watched, in ms; without free scroll the user cannot seek beyond it. */
    private int maxWatchedMs;
    private boolean progressFreeScroll = true;
    private boolean supportGesture = true;
    private boolean showTopControl = true;
    private boolean showCenterControl = true;
    private boolean showCenterFullTP = true;
    private boolean showNavIcon;
    private boolean canFullScreen = true;
    private boolean fullScreen;
    private boolean pipMode;
    private boolean controlShown = true;
    private boolean pausedByLifecycle;
    private String scaleType = "fitParent";
    private int portraitHeight = -1;
    private int portraitWidth = -1;

    private OnFullScreenListener onFullScreenListener;
    private OnErrorListener onErrorListener;
    private OnPreparedListener onPreparedListener;
    private OnNetChangeListener onNetChangeListener;
    private OnPictureInPictureListener onPictureInPictureListener;
    private OnPictureInPictureListener1 onPictureInPictureListener1;
    private Runnable onComplete;

    private BroadcastReceiver netReceiver;
    private boolean casting;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (status == STATUS_PLAYING) {
                handler.postDelayed(this, 500);
            }
        }
    };

    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            if (status == STATUS_PLAYING) {
                hideControlView();
            }
        }
    };

    public ZPlayer(Context context) {
        this(context, null);
    }

    public ZPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setBackgroundColor(0x66000000);
        tvTitle = newLabel(context, "");
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnPip = newLabel(context, "小窗");
        topBar.addView(btnPip);
        btnCast = newLabel(context, "投屏");
        topBar.addView(btnCast);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        tvCenterPlay = newLabel(context, "▶");
        tvCenterPlay.setTextSize(36);
        addView(tvCenterPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        btnPlay = newLabel(context, "▶");
        bottomBar.addView(btnPlay);
        seekBar = new SeekBar(context);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvTime = newLabel(context, "00:00/00:00");
        bottomBar.addView(tvTime);
        btnFullScreen = newLabel(context, "全屏");
        bottomBar.addView(btnFullScreen);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
            }
        };
        btnPlay.setOnClickListener(toggle);
        tvCenterPlay.setOnClickListener(toggle);
        btnFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
        btnPip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPictureInPictureListener != null) {
                    onPictureInPictureListener.onPictureInPicture();
                }
            }
        });
        btnCast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPictureInPictureListener1 == null) {
                    return;
                }
                casting = !casting;
                if (casting) {
                    onPictureInPictureListener1.onPictureInPictureTP();
                } else {
                    onPictureInPictureListener1.onPictureInPictureTPFinish();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!supportGesture && !controlShown) {
                    showControlView();
                } else if (controlShown) {
                    hideControlView();
                } else {
                    showControlView();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                int target = progress;
                if (!progressFreeScroll && target > maxWatchedMs) {
                    // Not yet watched: the user may not skip ahead.
                    target = maxWatchedMs;
                    bar.setProgress(target);
                }
                tvTime.setText(formatTime(target) + "/" + formatTime(getDuration()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                handler.removeCallbacks(autoHide);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTo(bar.getProgress(), false);
                scheduleAutoHide();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                seekBar.setMax(Math.max(0, mp.getDuration()));
                if (pendingSeekMs > 0) {
                    videoView.seekTo(pendingSeekMs);
                    pendingSeekMs = 0;
                }
                if (pausedByLifecycle) {
                    setStatus(STATUS_PAUSE);
                } else {
                    videoView.start();
                    setStatus(STATUS_PLAYING);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                maxWatchedMs = Math.max(maxWatchedMs, getDuration());
                lastPositionMs = 0;
                setStatus(STATUS_COMPLETED);
                showControlView();
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setStatus(STATUS_ERROR);
                showControlView();
                if (onErrorListener != null) {
                    onErrorListener.onError(what, extra);
                }
                return true;
            }
        });
        applyControlVisibility();
    }

    private static TextView newLabel(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    // ---- builder-style settings ----

    /** Turns the receiver for the phone's network changes on or off (see {@link OnNetChangeListener}). */
    public ZPlayer setNetChangeListener(boolean listen) {
        if (listen) {
            registerNetReceiver();
        } else {
            unregisterNetReceiver();
        }
        return this;
    }

    public ZPlayer setOnNetChangeListener(OnNetChangeListener listener) {
        this.onNetChangeListener = listener;
        return this;
    }

    /** Shows or hides the top bar (title, floating window and cast buttons). */
    public ZPlayer setShowTopControl(boolean show) {
        this.showTopControl = show;
        applyControlVisibility();
        return this;
    }

    /** Shows or hides the big play button in the middle. */
    public ZPlayer setShowCenterControl(boolean show) {
        this.showCenterControl = show;
        applyControlVisibility();
        return this;
    }

    /** Shows or hides the middle title bar (the title with the time and battery). */
    public ZPlayer setShowCenterfullTP(boolean show) {
        this.showCenterFullTP = show;
        applyControlVisibility();
        return this;
    }

    /** Shows or hides the back arrow in the top bar. */
    public ZPlayer setShowNavIcon(boolean show) {
        this.showNavIcon = show;
        tvTitle.setText(show ? "‹" : "");
        tvTitle.setOnClickListener(show ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreen) {
                    toggleFullScreen();
                } else {
                    Activity activity = findActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }
        } : null);
        return this;
    }

    /** With gestures off, taps only show or hide the controls. */
    public ZPlayer setSupportGesture(boolean support) {
        this.supportGesture = support;
        return this;
    }

    /**
     * "fitParent" keeps the video's ratio, centred in the player; "fillParent" / "fitXY" let the
     * video view take the whole player.
     */
    public ZPlayer setScaleType(String scaleType) {
        this.scaleType = scaleType;
        boolean fill = "fillParent".equals(scaleType) || "fitXY".equals(scaleType);
        LayoutParams lp = new LayoutParams(fill ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                fill ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        videoView.setLayoutParams(lp);
        return this;
    }

    public ZPlayer setOnFullScreenListener(OnFullScreenListener listener) {
        this.onFullScreenListener = listener;
        return this;
    }

    public ZPlayer onComplete(Runnable callback) {
        this.onComplete = callback;
        return this;
    }

    public ZPlayer onPrepared(OnPreparedListener listener) {
        this.onPreparedListener = listener;
        return this;
    }

    public ZPlayer onError(OnErrorListener listener) {
        this.onErrorListener = listener;
        return this;
    }

    public ZPlayer canFullScreen(boolean can) {
        this.canFullScreen = can;
        btnFullScreen.setVisibility(can ? VISIBLE : GONE);
        return this;
    }

    public void setOnPictureInPictureListener(OnPictureInPictureListener listener) {
        this.onPictureInPictureListener = listener;
        applyControlVisibility();
    }

    public void setOnPictureInPictureListener1(OnPictureInPictureListener1 listener) {
        this.onPictureInPictureListener1 = listener;
        applyControlVisibility();
    }

    /** In picture-in-picture (floating window) mode only the video shows, without any controls. */
    public void setPipMode(boolean pipMode) {
        this.pipMode = pipMode;
        applyControlVisibility();
    }

    /** The user may drag the progress anywhere. */
    public void setProgressFreeScroll() {
        this.progressFreeScroll = true;
    }

    /** The user may drag the progress only up to the furthest point watched so far. */
    public void setProgressNotFreeScroll() {
        this.progressFreeScroll = false;
    }

    // ---- playback ----

    public void play(String url) {
        play(url, 0);
    }

    /** Plays the URL from positionMs milliseconds. */
    public void play(String url, int positionMs) {
        if (TextUtils.isEmpty(url)) {
            setStatus(STATUS_ERROR);
            if (onErrorListener != null) {
                onErrorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            return;
        }
        if (!url.equals(this.url)) {
            // Another video: nothing of it has been watched yet.
            maxWatchedMs = 0;
        }
        this.url = url;
        this.pendingSeekMs = Math.max(0, positionMs);
        this.maxWatchedMs = Math.max(maxWatchedMs, pendingSeekMs);
        this.pausedByLifecycle = false;
        setStatus(STATUS_LOADING);
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
    }

    /** Replays the current URL, or resumes it when paused. */
    public void play() {
        if (url == null) {
            return;
        }
        if (status == STATUS_PAUSE) {
            start();
        } else {
            play(url, lastPositionMs);
        }
    }

    /** Switches to another URL (another definition of the same video), keeping the position. */
    public void playSwitch(String url) {
        int position = status == STATUS_IDLE ? 0 : getCurrentPosition();
        int watched = maxWatchedMs;
        play(url, position);
        maxWatchedMs = Math.max(maxWatchedMs, watched);
    }

    public void start() {
        if (url == null) {
            return;
        }
        pausedByLifecycle = false;
        if (status == STATUS_ERROR || status == STATUS_IDLE) {
            play(url, lastPositionMs);
            return;
        }
        videoView.start();
        setStatus(STATUS_PLAYING);
    }

    public void pause() {
        if (videoView.isPlaying() || status == STATUS_PLAYING) {
            lastPositionMs = videoView.getCurrentPosition();
            videoView.pause();
            setStatus(STATUS_PAUSE);
        }
    }

    /** Pauses when playing, plays when paused. */
    public void doPauseResume() {
        if (status == STATUS_PLAYING) {
            pause();
        } else if (status == STATUS_COMPLETED) {
            play(url, 0);
        } else {
            start();
        }
    }

    public void stop() {
        if (status != STATUS_IDLE) {
            lastPositionMs = videoView.getCurrentPosition();
        }
        videoView.stopPlayback();
        setStatus(STATUS_IDLE);
    }

    /** Stops playback and lets go of the media player and the network receiver. */
    public void release() {
        stop();
        unregisterNetReceiver();
        handler.removeCallbacksAndMessages(null);
    }

    /** Seeks to positionMs milliseconds; with showControl the controls are shown. */
    public void seekTo(int positionMs, boolean showControl) {
        if (status == STATUS_IDLE || status == STATUS_LOADING || status == STATUS_ERROR) {
            pendingSeekMs = positionMs;
        } else {
            videoView.seekTo(positionMs);
        }
        lastPositionMs = positionMs;
        if (showControl) {
            showControlView();
        }
        updateProgress();
    }

    /** Sets the position to resume from, in seconds: a playing video goes there now. */
    public void setPosition(int positionSeconds) {
        int ms = Math.max(0, positionSeconds) * 1000;
        maxWatchedMs = Math.max(maxWatchedMs, ms);
        seekTo(ms, false);
    }

    /** The current position in milliseconds. */
    public int getCurrentPosition() {
        if (status == STATUS_IDLE || status == STATUS_LOADING || status == STATUS_ERROR) {
            return pendingSeekMs > 0 ? pendingSeekMs : lastPositionMs;
        }
        return videoView.getCurrentPosition();
    }

    /** The video's length in milliseconds, 0 before it is prepared. */
    public int getDuration() {
        if (status == STATUS_IDLE || status == STATUS_LOADING || status == STATUS_ERROR) {
            return 0;
        }
        return Math.max(0, videoView.getDuration());
    }

    public boolean isPlaying() {
        return videoView.isPlaying() || status == STATUS_PLAYING;
    }

    public int getStatus() {
        return status;
    }

    // ---- lifecycle ----

    /** Pauses a playing video, or keeps a loading one from starting, until {@link #onResume()}. */
    public void onPause() {
        if (status == STATUS_PLAYING) {
            pause();
            pausedByLifecycle = true;
        } else if (status == STATUS_LOADING) {
            pausedByLifecycle = true;
        }
    }

    /** Goes on with the video that {@link #onPause()} paused. */
    public void onResume() {
        if (!pausedByLifecycle) {
            return;
        }
        pausedByLifecycle = false;
        if (status == STATUS_PAUSE) {
            start();
        }
    }

    public void onDestroy() {
        release();
    }

    /**
     * Lets the player handle the back key: in full screen it goes back to the normal view and
     * returns true (the key is consumed); otherwise it returns false.
     */
    public boolean onBackPressed() {
        if (fullScreen) {
            toggleFullScreen();
            return true;
        }
        return false;
    }

    /** Follows the activity's orientation: landscape means full screen. */
    public void onConfigurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape != fullScreen) {
            applyFullScreen(landscape);
        }
    }

    // ---- controls ----

    public void showControlView() {
        controlShown = true;
        applyControlVisibility();
        scheduleAutoHide();
    }

    public void hideControlView() {
        controlShown = false;
        handler.removeCallbacks(autoHide);
        applyControlVisibility();
    }

    private void scheduleAutoHide() {
        handler.removeCallbacks(autoHide);
        handler.postDelayed(autoHide, HIDE_CONTROL_DELAY);
    }

    protected void applyControlVisibility() {
        boolean show = controlShown && !pipMode;
        // 小窗 and 投屏 show where the screen wires them (ZplayerWrapper joins them to the PIP manager).
        boolean pip = onPictureInPictureListener != null;
        boolean cast = onPictureInPictureListener1 != null;
        topBar.setVisibility(show && (showTopControl || showNavIcon || showCenterFullTP || pip || cast) ? VISIBLE : GONE);
        btnPip.setVisibility(pip ? VISIBLE : GONE);
        btnCast.setVisibility(cast ? VISIBLE : GONE);
        bottomBar.setVisibility(show ? VISIBLE : GONE);
        tvCenterPlay.setVisibility(!pipMode && showCenterControl && status != STATUS_PLAYING
                && status != STATUS_LOADING ? VISIBLE : GONE);
        btnPlay.setText(status == STATUS_PLAYING ? "❚❚" : "▶");
    }

    private void toggleFullScreen() {
        if (!canFullScreen && !fullScreen) {
            return;
        }
        Activity activity = findActivity();
        if (activity != null) {
            activity.setRequestedOrientation(fullScreen
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        applyFullScreen(!fullScreen);
    }

    private void applyFullScreen(boolean full) {
        fullScreen = full;
        Activity activity = findActivity();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (full) {
            if (lp != null) {
                portraitWidth = lp.width;
                portraitHeight = lp.height;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(lp);
            }
            if (activity != null) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            if (lp != null && portraitHeight != -1) {
                lp.width = portraitWidth;
                lp.height = portraitHeight;
                setLayoutParams(lp);
            }
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        btnFullScreen.setText(full ? "退出全屏" : "全屏");
        applyControlVisibility();
        if (onFullScreenListener != null) {
            onFullScreenListener.onFullScreen(full);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    protected Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void setStatus(int status) {
        this.status = status;
        applyControlVisibility();
        handler.removeCallbacks(progressUpdater);
        if (status == STATUS_PLAYING) {
            handler.post(progressUpdater);
            scheduleAutoHide();
        }
        updateProgress();
    }

    private void updateProgress() {
        int position = getCurrentPosition();
        int duration = getDuration();
        if (status == STATUS_PLAYING) {
            maxWatchedMs = Math.max(maxWatchedMs, position);
        }
        if (duration > 0) {
            seekBar.setMax(duration);
        }
        seekBar.setProgress(position);
        tvTime.setText(formatTime(position) + "/" + formatTime(duration));
    }

    private static String formatTime(int ms) {
        int total = Math.max(0, ms) / 1000;
        int hours = total / 3600;
        int minutes = (total % 3600) / 60;
        int seconds = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    // ---- network ----

    private void registerNetReceiver() {
        if (netReceiver != null) {
            return;
        }
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatchNetState(context);
            }
        };
        getContext().getApplicationContext().registerReceiver(netReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unregisterNetReceiver() {
        if (netReceiver == null) {
            return;
        }
        try {
            getContext().getApplicationContext().unregisterReceiver(netReceiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
        netReceiver = null;
    }

    private void dispatchNetState(Context context) {
        if (onNetChangeListener == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            onNetChangeListener.onNoAvailable();
        } else if (!info.isConnected()) {
            onNetChangeListener.onDisConnect();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            onNetChangeListener.onWifi();
        } else {
            onNetChangeListener.onMobile();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(progressUpdater);
        handler.removeCallbacks(autoHide);
    }
}
