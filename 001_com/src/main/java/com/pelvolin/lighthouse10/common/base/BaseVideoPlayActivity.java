/*
 * Base for screens that host a ZPlayer and can hand it to a floating picture-in-picture window.
 * onCreate inflates the subclass layout, gets the player from the subclass, wraps it and registers
 * it with the shared DtPIPManager along with the player's parent and layout params. Back presses
 * and configuration changes go to the player first. Pause, stop and destroy reach the player and
 * the subclass hooks only while the manager is not showing its window.
 */
package com.pelvolin.lighthouse10.common.base;

import com.pelvolin.lighthouse.common.base.BaseActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zplayer.library.ZPlayer;

import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.common.video.ZplayerWrapper;

public abstract class BaseVideoPlayActivity extends BaseActivity {
    protected ZPlayer player;
    protected ZplayerWrapper zplayerWrapper;
    protected DtPIPManager dtPIPManager;



    /**
     * Empty, so a subclass calling setContentView(int) changes nothing. onCreate sets the layout
     * through super.setContentView(getContentViewId()) instead.
     */
    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts the floating window only on a result for request 10000, and only once the overlay
        // permission has been granted; otherwise nothing happens.
        if (requestCode == 10000) {
            if (Settings.canDrawOverlays(this)) {
                dtPIPManager.startFloatWindow();
            }
        }


    }

    @Override
    public void onBackPressed() {
        // When onBackPressed() returns true, the back press is consumed and the activity stays.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    protected abstract int getContentViewId();

    protected abstract ZPlayer initPlayer();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(getContentViewId());

        // Order matters here: the wrapper and the manager both need the player, and getParent()
        // expects it to sit inside the layout inflated just above.
        player = initPlayer();
        zplayerWrapper = new ZplayerWrapper(player);
        dtPIPManager = DtPIPManager.getInstance();
        dtPIPManager.setmVideoView(zplayerWrapper, (ViewGroup) player.getParent(), player.getLayoutParams(), this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // While the floating window is showing, the player is kept alive and onDestroyHook is
        // skipped; pause and stop follow the same rule.
        if (player != null && !dtPIPManager.mIsShowing) {
            player.onDestroy();
            onDestroyHook();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && !dtPIPManager.mIsShowing) {
            player.onPause();
            onPauseHook();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null && !dtPIPManager.mIsShowing) {
            player.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null && !dtPIPManager.mIsShowing) {
            player.stop();
            onStopHook();
        }
    }

    private void onPauseHook() {

    }

    /**
     * Called from onStop only when a player exists and the floating window is not showing.
     */
    protected void onStopHook() {
    }


    /**
     * 子类实现此方法，可以在onDestroy中处理一些数据
     */
    protected void onDestroyHook() {

    }
}
