/*
 * Adapts a ZPlayer to IVideoInterface so the picture-in-picture manager can move and control it.
 * The constructor routes the player's picture-in-picture and TP callbacks to the DtPIPManager
 * singleton, so creating a wrapper ties that player to the singleton. Most other methods forward a
 * single call to the player, and getPlayState translates its status codes. The ZPlayer itself is
 * the ViewGroup that the manager moves between the activity layout and the floating window.
 */
package com.pelvolin.lighthouse.common.video;

import android.view.ViewGroup;

import com.zplayer.library.OnPictureInPictureListener;
import com.zplayer.library.OnPictureInPictureListener1;
import com.zplayer.library.ZPlayer;

public class ZplayerWrapper implements IVideoInterface {
    /**
     * Also returned by getVideoView, so this one object is both the player and the view that is
     * moved around.
     */
    private ZPlayer zPlayer;

    public ZplayerWrapper(ZPlayer zPlayer) {
        this.zPlayer = zPlayer;
        zPlayer.setOnPictureInPictureListener(new OnPictureInPictureListener() {
            @Override
            public void onPictureInPicture() {
                DtPIPManager.getInstance().onPictureInPicture();
            }
        });
        zPlayer.setOnPictureInPictureListener1(new OnPictureInPictureListener1() {
            @Override
            public void onPictureInPictureTP() {
                DtPIPManager.getInstance().onPictureInPictureTP();
            }

            @Override
            public void onPictureInPictureTPFinish() {
                DtPIPManager.getInstance().onPictureInPictureTPFinish();
            }
        });
    }

    public ZPlayer getzPlayer() {
        return zPlayer;
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoResume() {
        zPlayer.onResume();
    }

    @Override
    public void onVideoPause() {
        zPlayer.onPause();
    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoDestory() {
        zPlayer.onDestroy();
    }

    @Override
    public void onVideoRelease() {
        zPlayer.release();
    }

    @Override
    public ViewGroup getVideoView() {
        return zPlayer;
    }

    @Override
    public void hideControlView() {
        zPlayer.hideControlView();
    }

    @Override
    public void showControlView() {
        zPlayer.showControlView();
    }

    @Override
    public int getPlayState() {
        int statue = PlayState.STATE_ERROR;
        // ZPlayer 状态码映射为 PlayState
        switch (zPlayer.getStatus()) {
            case -1:
                statue = PlayState.STATE_ERROR;
                break;
            case 0:
                statue = PlayState.STATUS_IDLE;
                break;
            case 1:
                statue = PlayState.STATUS_LOADING;
                break;
            case 2:
                statue = PlayState.STATUS_PLAYING;
                break;
            case 3:
                statue = PlayState.STATUS_PAUSE;
                break;
            case 4:
                statue = PlayState.STATUS_COMPLETED;
                break;
        }
        return statue;
    }

    @Override
    public void togglePlay() {
        // One call switches between paused and playing; the overlay also calls it in the completed
        // state.
        zPlayer.doPauseResume();
    }

    public int getDuration(){
      return   zPlayer.getDuration();
    }

    @Override
    public void setshowfullTP() {
        zPlayer.setShowCenterfullTP(true);
    }

    @Override
    public void sethidefullTP() {
        zPlayer.setShowCenterfullTP(false);
    }

    @Override
    public int getCurrentPlayDuration() {
        // In milliseconds; DtPIPManager divides by 1000 before uploading.
        return zPlayer.getCurrentPosition();
    }

    @Override
    public int getVideoDuration() {
        return zPlayer.getDuration();
    }
}
