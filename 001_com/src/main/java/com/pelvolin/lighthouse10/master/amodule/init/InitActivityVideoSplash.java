/*
 * Shows a splash video while a silent user-info sync and a background launch task run, and opens
 * the main screen only after all three are done. Each completion sets its own flag and then calls
 * tryStartVideo and tryNavigateToMain, so whichever finishes last triggers the move. The skip
 * button appears only once both jobs are done and the video is prepared. Launching with
 * "notPlaySplash" set to true marks the video as finished at the start, so navigation then waits
 * only for the two jobs.
 */
package com.pelvolin.lighthouse10.master.amodule.init;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.amodule.main.activity.MainActivity;

import app.launch.LoginHelper;
import app.launch.UserSession;

import config.AppConfig2;

import java.io.File;

import com.pelvolin.frame.util.FileUtil;

/**
 * 启动页
 */
@ActivityParam(isFullScreen = true)
public class InitActivityVideoSplash extends BaseActivity {

    private SplashVideoView mVideoView;
    /**
     * Set when the video view reports a stop, or at creation when no video is played; navigation
     * waits for it.
     */
    private boolean mVideoFinished;
    private boolean mTaskFinished;
    private boolean mVideoPrepared;
    /**
     * Set by the user-info sync callback; both gate methods require it along with mTaskFinished.
     */
    public boolean requestFinished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_videosplash);
        UserSession.initSession();

        // With this extra, playSplash is never called, so mVideoView stays unset and
        // mVideoPrepared stays false.
        if (getIntent().getBooleanExtra("notPlaySplash", false)) {
            mVideoFinished = true;
        } else {
            playSplash();
        }

        // 系统初始化方法
        LoginHelper.syncUserInfoSilently(new LoginHelper.LoginCallback() {
            @Override
            public void onFinished(boolean success, boolean flag, String message) {
                requestFinished = true;
                tryStartVideo();
                tryNavigateToMain();
            }
        });

        // Runs in parallel with the sync; its onPostExecute is the third source of completion
        // calls.
        new LaunchTask().execute(this);
    }

    /**
     * 播放视屏
     */
    private void playSplash() {
        // The video lives under the app data directory; the asset is copied there only when the
        // file is missing, so later launches reuse the copy.
        final String def_splash = AppConfig2.dataDir + "splash/def_splash.mp4";
        // 拷贝视屏文件
        if (!FileUtil.exist(def_splash)) {
            FileUtil.copyFileFromAssets(this, "splash.mp4", def_splash);
        }

        File videoFile = new File(def_splash);
        mVideoView = (SplashVideoView) findViewById(R.id.splash_videoview);
        mVideoView.playVideo(videoFile, new SplashVideoView.SplashListener() {
            @Override
            public void onPrepared() {
                mVideoPrepared = true;
                tryStartVideo();
            }

            @Override
            public void onStop() {
                mVideoFinished = true;
                tryNavigateToMain();
            }
        });
    }

    private void tryStartVideo() {
        // The two job flags are checked before the video flag; if no video was played,
        // mVideoPrepared is false and the method returns before it touches the unset mVideoView.
        if (!mTaskFinished || !requestFinished) return;
        if (!mVideoPrepared) return;
        mVideoView.showSkipButton();
    }

    private void tryNavigateToMain() {
        // All three flags must be true; for example, a sync that ends after the video stops still
        // navigates, because its callback calls this method again.
        if (!requestFinished || !mTaskFinished) return;
        if (!mVideoFinished) return;
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack once MainActivity has started.
        finish();
    }

    @Override
    public void onBackPressed() {
        // 启动页不响应返回键
    }


    private class LaunchTask extends AsyncTask<Context, Integer, Message> {
        @Override
        protected Message doInBackground(Context... params) {
            // No background work is done; the message always carries what = 0.
            Message msg = new Message();
            // 自定义一些数据用msg传回到onPostExecute()方法;
            msg.what = 0;
            return msg;
        }

        // 运行在主线程中,接收doInBackground()的结果
        @Override
        protected void onPostExecute(Message msg) {
            // Both what values set the flag and call the same gate methods.
            if (msg.what == 0) {
                mTaskFinished = true;
                tryStartVideo();
                tryNavigateToMain();
            } else if (msg.what == 1) {
                mTaskFinished = true;
                tryStartVideo();
                tryNavigateToMain();
            }
        }
    }
}
