/*
 * Integer play states shared by the player wrapper and the overlay. Each value equals the ZPlayer
 * status code that ZplayerWrapper maps to it.
 */
package com.pelvolin.lighthouse.common.video;

public class PlayState {

    /**
     * 视频错误状态
     */
    public static final int STATE_ERROR = -1;

    /**
     * 视频空闲状态
     */
    public static final int STATUS_IDLE = 0;

    /**
     * 视频准备播放状态
     */
    public static final int STATUS_LOADING = 1;

    /**
     * 视频开始播放状态
     */
    public static final int STATUS_PLAYING = 2;

    /**
     * 视频暂停状态
     */
    public static final int STATUS_PAUSE = 3;

    /**
     * 视频播放完成状态
     */
    public static final int STATUS_COMPLETED = 4;
}
