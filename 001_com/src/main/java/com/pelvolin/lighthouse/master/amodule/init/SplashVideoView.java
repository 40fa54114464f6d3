/*
 * Splash layout that inflates a video, an image and a skip label into itself and reports the end
 * of the splash through OnSplashEndListener. Tapping the label, or running skipRunnable, calls
 * skip(). skip() stops playback if the video is playing and notifies the listener. The skipped
 * flag makes later calls do nothing, so the listener is told at most once.
 */
package com.pelvolin.lighthouse.master.amodule.init;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelvolin.lighthouse.R;

public class SplashVideoView extends RelativeLayout {
    private VideoView videoView;
    private ImageView splashImage;
    private TextView  skipText;
    private boolean   skipped;

    /**
     * May be null; skip() checks it before calling.
     */
    private OnSplashEndListener listener;

    public void setOnSplashEndListener(OnSplashEndListener listener) {
        this.listener = listener;
    }

    public SplashVideoView(Context context) {
        this(context, null);
    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_splashvideo, this);
        videoView = findViewById(R.id.videoview_splash);
        splashImage = findViewById(R.id.iv_splash);
        skipText = findViewById(R.id.tv_skip);

        skipText.setOnClickListener(new SkipClickListener(this));
    }

    final void skip() {
        if (!skipped) {
            skipped = true;
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            if (listener != null) {
                listener.onSplashEnd();
            }
        }
    }

    Handler  handler = new Handler();
    /**
     * Calls skip() when posted to handler or run directly; running it again has no effect once
     * skipped is set.
     */
    Runnable skipRunnable = new SkipRunnable();

    class SkipRunnable implements Runnable {
        @Override
        public void run() {
            skip();
        }
    }

    public interface OnSplashEndListener {
        void onSplashEnd();
    }
}
