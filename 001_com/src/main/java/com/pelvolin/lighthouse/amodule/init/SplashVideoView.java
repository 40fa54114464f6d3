/*
 * Custom RelativeLayout that inflates a layout holding a video view, a splash image and a skip
 * label. Skipping stops the video if it is playing and notifies the registered OnSkipListener. The
 * skipped flag limits this to one time, whether the skip comes from a tap on the label or from
 * SkipRunnable run through the handler. A tap first removes any pending SkipRunnable from the
 * handler.
 */
package com.pelvolin.lighthouse.amodule.init;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelvolin.lighthouse.R;

/**
 * 首页加载自定义View
 */
public class SplashVideoView extends RelativeLayout
{
    /**
     * Created when the view is constructed, so it posts to the looper of the constructing thread.
     */
    private Handler handler      = new Handler();
    private Runnable  skipRunnable = new SkipRunnable();
    private VideoView    videoView;
    private ImageView    splashImage;
    private TextView     skipVIew;
    /**
     * Once true, later skip calls do nothing, so the listener is notified at most once.
     */
    private boolean  skipped;
    private OnSkipListener listener;

    public SplashVideoView(Context context)
    {
        this(context, null);
    }

    public SplashVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.view_splashvideo, this);
        videoView = (VideoView) findViewById(R.id.videoview_splash);
        splashImage = (ImageView) findViewById(R.id.iv_splash);
        skipVIew = (TextView) findViewById(R.id.tv_skip);
        skipVIew.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handler.removeCallbacks(skipRunnable);        //移除跳过视频的Runnable
                skip();                                       //跳过视频
            }
        });
    }

    /**
     * Stops playback only if the video is playing. If no listener is set yet, a skip just stops
     * the video and still marks the view as skipped, so a listener added later never hears about
     * that skip.
     */
    private void skip()
    {
        if (!skipped)
        {
            skipped = true;
            if (videoView.isPlaying())
            {
                videoView.stopPlayback();
            }
            if (listener != null)
            {
                listener.onSkip();
            }
        }
    }

    /**
     * 跳过视频的Runnable
     */
    class SkipRunnable implements Runnable
    {
        @Override
        public void run()
        {
            skip();
        }
    }

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void setOnSkipListener(OnSkipListener listener)
    {
        this.listener = listener;
    }

    public interface OnSkipListener
    {
        void onSkip();
    }
}
