/*
 * Callback that receives a player's play state as an int.
 */
package com.pelvolin.lighthouse.common.video;

public interface IControlInterface {

    /**
     * 播放状态
     */
    void onPlayState(int playState);
}
