/*
 * Operations the picture-in-picture manager needs from a player: lifecycle calls, its view,
 * control and TP button visibility, play state and times.
 */
package com.pelvolin.lighthouse.common.video;

import android.view.ViewGroup;

public interface IVideoInterface {
    void onVideoStart();
    void onVideoResume();
    void onVideoPause();
    void onVideoStop();
    void onVideoDestory();
    void onVideoRelease();
    ViewGroup getVideoView();
    void hideControlView();
    void showControlView();
    void togglePlay();
    void setshowfullTP();
    void sethidefullTP();
    int getPlayState();
    int getCurrentPlayDuration();//获取当前播放时间(毫秒)
    int getVideoDuration();//获取视屏总时间
}
