package com.pelvolin.lighthouse10.common.base;

import com.pelvolin.lighthouse.common.base.BaseActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zplayer.library.ZPlayer;

import pip2.CastPipController;
import pip2.ZPlayerPipAdapter;

public abstract class BaseVideoPlayActivity extends BaseActivity {
    protected ZPlayer videoPlayer;
    protected ZPlayerPipAdapter floatPlayerHelper;
    protected CastPipController floatWindowManager;



    /**
     * Deliberately empty, so a subclass calling this changes nothing. The layout comes only from
     * getLayoutId, set in onCreate.
     */
    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 10000, the float window is shown only if overlay permission is granted on
        // return.
        if (requestCode == 10000) {
            if (Settings.canDrawOverlays(this)) {
                floatWindowManager.enterPip();
            }
        }


    }

    @Override
    public void onBackPressed() {
        // When onBackPressed() returns true, the back press is consumed and the activity stays.
        if (videoPlayer != null && videoPlayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayer != null) {
            videoPlayer.onConfigurationChanged(newConfig);
        }
    }

    protected abstract int getLayoutId();

    protected abstract ZPlayer createPlayer();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through super because the override above discards layout ids.
        super.setContentView(getLayoutId());

        videoPlayer = createPlayer();
        floatPlayerHelper = new ZPlayerPipAdapter(videoPlayer);
        floatWindowManager = CastPipController.getInstance();
        // The player's parent and layout params are read at this moment. They reflect where the
        // player sits in the layout set above.
        floatWindowManager.bind(floatPlayerHelper, (ViewGroup) videoPlayer.getParent(), videoPlayer.getLayoutParams(), this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // While the controller reports floating, the player is left alone and no hook runs. The
        // same check guards pause, resume and stop.
        if (videoPlayer != null && !floatWindowManager.inPip) {
            videoPlayer.onDestroy();
            onDestroyHook();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null && !floatWindowManager.inPip) {
            videoPlayer.onPause();
            onPauseHook();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null && !floatWindowManager.inPip) {
            videoPlayer.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayer != null && !floatWindowManager.inPip) {
            videoPlayer.stop();
            onStopHook();
        }
    }

    private void onPauseHook() {

    }

    protected void onStopHook() {
    }


    /**
     * 子类实现此方法，可以在onDestroy中处理一些数据
     */
    protected void onDestroyHook() {

    }
}
