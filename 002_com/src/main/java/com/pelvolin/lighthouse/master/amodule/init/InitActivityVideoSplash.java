/*
 * Plays a bundled splash video while an auto login and a background task run. Three flags must all
 * be true before initComplete opens MainActivity: login done, loading done and video finished. The
 * skip button appears only after login, loading and video preparation have all completed, and each
 * of those callbacks rechecks this. Passing notPlaySplash=true marks the video finished at once,
 * so only the other two gates remain.
 */
package com.pelvolin.lighthouse.master.amodule.init;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;

import java.io.File;

/**
 * 视频版的 开屏页
 */
@ActivityParam(isFullScreen = true)
public class InitActivityVideoSplash extends BaseActivity {

    public boolean isVerifyComplete;
    private boolean isLoadComplete;
    private boolean isSplashPrepared;
    private SplashVideoView splashVideoView;
    private boolean isSplashComplete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_videosplash);

        UserMgr.resetUserInfo();

        // In that case the video view is never bound, but isSplashPrepared stays false, so
        // showSkipBtn never reaches splashVideoView.
        if (getIntent().getBooleanExtra("notPlaySplash", false)) {
            isSplashComplete = true;
        } else {
            //播放 默认的开屏页
            playDefaultSplash();
        }


        //检验是否有用户是否登录
        LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
            @Override
            public void onFinished(boolean isSuccess, boolean isTokenValid, String error) {
                isVerifyComplete = true;
                showSkipBtn();
                initComplete();
            }
        });

        //耗时操作放线程中
        new InitAsyncTask().execute(this);
    }


    /**
     * 播放 assets 里面的 开屏页资源
     */
    private void playDefaultSplash() {

        //播放缓存目录里面的视频
        String videoCachePath = PathConst.CACHE + "splash/def_splash" + ".mp4";
        // The asset is copied to the fixed cache path only when the file is missing there, and
        // later launches play the cached copy.
        if (!FileUtil.exist(videoCachePath)) {   //缓存中没有时从 assets 拷贝
            FileUtil.copyFileFromAssets(InitActivityVideoSplash.this, "splash.mp4", videoCachePath);
        }

        File vidoFile = new File(videoCachePath);
        splashVideoView = findViewById(R.id.splash_videoview);
        // onPrepared only makes the skip button possible. The splash counts as finished when the
        // view reports onStop, whether from timeout, skip or a playback error.
        splashVideoView.playVideoSplash(vidoFile, new SplashVideoView.CallBack() {
            @Override
            public void onPrepared() {
                isSplashPrepared = true;
                showSkipBtn();
            }

            @Override
            public void onStop() {
                isSplashComplete = true;
                initComplete();
            }
        });
    }

    private void showSkipBtn() {
        // Called from the login callback, the background task and onPrepared, so whichever of them
        // arrives last shows the button.
        if (isLoadComplete && isVerifyComplete && isSplashPrepared) {
            splashVideoView.showSkipBtn();
        }
    }

    private void initComplete() {
        if (isVerifyComplete && isLoadComplete && isSplashComplete) {
            Intent it = new Intent();
            it.setClass(this, MainActivity.class);
            startActivity(it);
            finish();
        }
    }

    // 禁用返回键
    @Override
    public void onBackPressed() {

    }

    /**
     * doInBackground always yields what 0, so loading is marked complete as soon as the task posts
     * its result.
     */
    private class InitAsyncTask extends AsyncTask<Context, Integer, Message> {

        @Override
        protected Message doInBackground(Context... ctx) {
            Message msg = new Message();
            msg.what = 0;
            return msg;
        }

        @Override
        protected void onPostExecute(Message result) {
            if (result.what == 0 || result.what == 1) {
                isLoadComplete = true;
                showSkipBtn();
                initComplete();
            }
        }
    }
}
