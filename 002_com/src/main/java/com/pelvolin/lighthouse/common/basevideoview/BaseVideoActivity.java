package com.pelvolin.lighthouse.common.basevideoview;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.pelvolin.lighthouse.common.base.BaseActivity;

import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Base of the screens that play video in the shared player. Sets the layout named by
 * {@link #getLayoutResId()} (with the toolbar, as {@link BaseActivity} decides from the page's
 * ActivityParam) and gives access to the player registry, where the one floating-window player
 * is kept under the tag "pip" (see utils.PIPManager), so every video screen plays in the same
 * view.
 */
public abstract class BaseVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    /**
     * The layout of the screen; it holds the container the player is put in.
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * The registry of the players by tag.
     */
    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }
}
