package com.pelvolin.lighthouse.common.basevideoview.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvolin.lighthouse.common.basevideoview.controller.BaseVideoController;

import java.util.Map;

/**
 * The app's video view: the player library's view that also keeps the furthest point watched of
 * the current video, so that while the progress is locked
 * ({@link BaseVideoController#isProgressNotFreeScroll(boolean)} with false) a drag of the seek bar
 * or a swipe cannot skip ahead of it. The point played from on start
 * ({@link #skipPositionWhenPlay(int)}, the time already studied) counts as watched.
 */
public class VideoView extends xyz.doikki.videoplayer.player.VideoView {

    /**
     * The furthest position of the current video reached so far, in milliseconds.
     */
    private long maxWatchedPosition;

    public VideoView(@NonNull Context context) {
        super(context);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUrl(String url) {
        maxWatchedPosition = 0;
        super.setUrl(url);
    }

    @Override
    public void setUrl(String url, Map<String, String> headers) {
        maxWatchedPosition = 0;
        super.setUrl(url, headers);
    }

    @Override
    public void skipPositionWhenPlay(int position) {
        super.skipPositionWhenPlay(position);
        maxWatchedPosition = Math.max(maxWatchedPosition, position);
    }

    /**
     * The position, read by the controller every second while playing; it also moves the
     * furthest watched point on.
     */
    @Override
    public long getCurrentPosition() {
        long position = super.getCurrentPosition();
        if (position > maxWatchedPosition) {
            maxWatchedPosition = position;
        }
        return position;
    }

    /**
     * Seeks to the position; while the progress is locked, no further than the furthest point
     * watched.
     */
    @Override
    public void seekTo(long pos) {
        if (!BaseVideoController.isProgressFreeScroll()) {
            getCurrentPosition();
            pos = Math.min(pos, maxWatchedPosition);
        }
        super.seekTo(pos);
    }

    /**
     * Stops playback of the current video and frees the player; the video starts again only when
     * played anew.
     */
    public void stop() {
        release();
    }
}
