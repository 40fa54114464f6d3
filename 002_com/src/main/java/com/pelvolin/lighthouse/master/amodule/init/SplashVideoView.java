/*
 * A compound view that plays a splash video from a file over a placeholder image and reports back
 * through CallBack. Once the player is prepared, the image is hidden and a stop is scheduled after
 * the video length, clamped to between one and six seconds. The timeout, the skip label and a
 * playback error all go through stopPlay, which reports onStop only once.
 */
package com.pelvolin.lighthouse.master.amodule.init;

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

import com.pelvolin.lighthouse.R;

import java.io.File;

public class SplashVideoView extends RelativeLayout {

    private static final int maxPlayTime = 6000;
    private static final int minPlayTime = 1000;
    private VideoView videoView;
    private ImageView ivSplash;
    private TextView tvSkip;
    private Handler handler = new Handler();
    private Runnable myRunnable = new MyRunnable();
    private boolean isCalledStopPlay; // 避免多次调用 stopPlay 方法
    private CallBack callBack;

    public SplashVideoView(Context context) {
        this(context, null);
    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_splashvideo, this);
        videoView = findViewById(R.id.videoview_splash);
        ivSplash = findViewById(R.id.iv_splash);
        tvSkip = findViewById(R.id.tv_skip);

        tvSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pending timed stop is dropped. Even if it ran, the isCalledStopPlay flag
                // would keep onStop from firing twice.
                handler.removeCallbacks(myRunnable);
                stopPlay();
            }
        });
    }

    public void playVideoSplash(File videoFile, final CallBack callBack) {
        this.callBack = callBack;
        ivSplash.setVisibility(VISIBLE);
        videoView.setVisibility(VISIBLE);
        videoView.setVideoPath(videoFile.getPath());
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ivSplash.setVisibility(GONE);
                // Clamp examples: a 3500 ms video stops at 3500 and a 10 s video at 6000. A 400 ms
                // video, or -1 when VideoView does not know the length, stops at 1000.
                int duration = videoView.getDuration() <= maxPlayTime ? videoView.getDuration() : maxPlayTime; //以视频时长 或者 6秒为准
                duration = duration >= minPlayTime ? duration : minPlayTime; // 小于最小保持时间，则设置为最小保持时间 1 秒，使用户可以看到图片而不是黑屏
                handler.postDelayed(myRunnable, duration);

                if (callBack != null) {
                    callBack.onPrepared();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer player, int arg1, int arg2) {
                //如果播放出错直接跳过
                stopPlay();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call its completion listener.
                return true;
            }
        });
        videoView.start();

    }


    public void showSkipBtn() {
        tvSkip.setVisibility(VISIBLE);
    }


    private void stopPlay() {

        if (!isCalledStopPlay) {
            isCalledStopPlay = true;
            // Playback is stopped only if it is still running, but the callback fires either way.
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }

            if (callBack != null) {
                callBack.onStop();
            }
        }
    }

    public interface CallBack {
        void onPrepared();

        void onStop();
    }

    class MyRunnable implements Runnable {
        @Override
        public void run() {
            stopPlay();
        }
    }
}
