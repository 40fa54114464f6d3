/*
 * Wraps a VideoView and a placeholder image, plays a given file, and reports two events to a
 * SplashListener: prepared and stopped. Once prepared, it hides the image, starts a timer clamped
 * to between 1 and 6 seconds of the clip's length, and calls onPrepared. The stop can come from
 * that timer, the skip button, or a playback error. All three routes go through finishSplash,
 * whose stopped flag lets onStop fire at most once.
 */
package com.pelvolin.lighthouse10.master.amodule.init;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelvolin.lighthouse10.R;

import java.io.File;

/**
 * 描述:播放视频的类
 */
public class SplashVideoView extends RelativeLayout {
    private VideoView videoView;
    /**
     * Once true, further finishSplash calls do nothing, so a late timer after a skip or an error
     * cannot report a second stop.
     */
    private boolean stopped;
    private Handler uiHandler = new Handler();
    private Runnable hideTask = new HideTask();
    private SplashListener listener;
    private ImageView splashImage;

    private TextView skipButton;

    public interface SplashListener {
        /**
         * VideoView准备完毕
         */
        void onPrepared();

        /**
         * 素材播放完毕
         */
        void onStop();
    }

    public SplashVideoView(Context context, AttributeSet as) {
        super(context, as);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // 引入欢迎页
        LayoutInflater.from(getContext()).inflate(R.layout.view_splashvideo, this);
        videoView = (VideoView) findViewById(R.id.videoview_splash);
        splashImage = (ImageView) findViewById(R.id.iv_splash);
        skipButton = (TextView) findViewById(R.id.tv_skip);
        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes any pending hideTask before ending the splash by hand.
                uiHandler.removeCallbacks(hideTask);
                finishSplash();
            }
        });
    }

    class HideTask implements Runnable {
        public void run() {
            finishSplash();
        }
    }

    /**
     * 素材播放完毕
     */
    private void finishSplash() {
        if (!stopped) {
            stopped = true;
            // Playback is stopped only if it is still running; a clip that errored or already
            // ended is left alone.
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            if (null != listener) {
                listener.onStop();
            }
        }
    }

    /**
     * 播放视频
     *
     * @param vedeoFile
     */
    public void playVideo(File vedeoFile, final SplashListener splashListener) {
        // Kept so that finishSplash can report onStop from any of the stop routes.
        listener = splashListener;
        // The image covers the view until the player is prepared, and is hidden in onPrepared.
        splashImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(vedeoFile.getPath());
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                splashImage.setVisibility(View.GONE);
                // The display time is the clip length clamped to 1000–6000 ms: a 10000 ms clip
                // gives 6000, a 3500 ms clip gives 3500, and 400 ms, or a negative unknown length,
                // gives 1000.
                int duration = videoView.getDuration() > 6 * 1000 ? 6 * 1000 : videoView.getDuration();
                if (duration < 1 * 1000) {
                    duration = 1 * 1000;
                }
                // The delayed stop is posted on the handler built with this view, so finishSplash
                // runs on that thread.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishSplash();
                    }
                }, duration);
                if (null != splashListener) {
                    splashListener.onPrepared();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer paramMediaPlayer, int what, int extra) {
                finishSplash();
                // Returning true marks the error as handled, so the player does not go on to
                // invoke its completion listener.
                return true;
            }
        });
        videoView.start();
    }

    /**
     * Called by the host once it is ready for the user to skip; clicking the button then ends the
     * splash at once.
     */
    public void showSkipButton() {
        skipButton.setVisibility(View.VISIBLE);
    }
}
