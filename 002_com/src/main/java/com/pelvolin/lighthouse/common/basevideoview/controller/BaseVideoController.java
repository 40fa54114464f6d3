package com.pelvolin.lighthouse.common.basevideoview.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's base of video controllers. Besides the player library's controller it holds the one
 * setting the course screens change while a video plays: whether the progress may be dragged
 * freely. A course already studied may be watched from any point; a course not yet studied may be
 * dragged only up to the furthest point watched so far (the shared player,
 * {@link com.pelvolin.lighthouse.common.basevideoview.player.VideoView}, holds seeks to that).
 */
public abstract class BaseVideoController extends xyz.doikki.videoplayer.controller.BaseVideoController {

    private static volatile boolean progressFreeScroll = true;

    public BaseVideoController(@NonNull Context context) {
        super(context);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets how the progress of the playing course may be dragged: true lets the user seek to any
     * point (the course is studied, or has just ended), false lets the user seek only up to the
     * furthest point watched so far.
     */
    public static void isProgressNotFreeScroll(boolean freeScroll) {
        progressFreeScroll = freeScroll;
    }

    /**
     * Whether seeking to any point is allowed; see {@link #isProgressNotFreeScroll(boolean)}.
     */
    public static boolean isProgressFreeScroll() {
        return progressFreeScroll;
    }
}
