/*
 * Hosts a video screen that configures the player in initPlayer and sizes it to a fixed ratio of
 * the screen width. Playback switches to url2 when the play icon is tapped or a video completes.
 * On a change to Wi-Fi or mobile network, it sets the player to a position taken from the larger
 * of currentPlayTime and the player's current position.
 */
package com.pelvolin.lighthouse.common.touping;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.zplayer.library.ZPlayer;

public class DlnaMainActivitys extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.OnNetChangeListener {
    private ImageView ivPlay;
    private ImageView ivVideoCover;
    private long currentPlayTime;
    String url2 = "https://v.media.example/dyjy/video/normal/course/3294447508898817.mp4";
    String url3 = "https://v.resource.media.example/resource-oss/transcode/20230410/3610116072822287628/hls/1500/3610116782196538001.m3u8";
    String url1 = "https://v.media.example/dyjy/video/normal/course/3324516597728256.mp4";
    Button button,button1,button2;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_main_dlnas;
    }

    @Override
    protected ZPlayer initPlayer() {
        ivPlay = getView(R.id.iv_play);
        ivVideoCover = getView(R.id.iv_video_cover);
        player = getView(R.id.view_player);
        ivPlay.setOnClickListener(this);
        // Height is width × 400 / 670 with integer division; a 1080-pixel-wide screen gives 432000
        // / 670 = 644.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;// zp 的宽高比
        player.setNetChangeListener(true)//监听网络切换
                .setShowTopControl(false)
                .setShowCenterfullTP(false)
                .setShowCenterControl(true)
                .setSupportGesture(false)
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreen(boolean full) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                    }
                })
                .onComplete(new Runnable() {
                    @Override
                    public void run() {
                        player.setProgressFreeScroll();
                        switchNextVideo();
                    }
                })
                .setScaleType("fitParent")
                .setOnNetChangeListener(this);

        return player;
    }

    private void switchNextVideo() {
        // The play icon is hidden while the switched video plays.
        ivPlay.setVisibility(View.INVISIBLE);
        player.playSwitch(url2);
    }
    /**
     * Returns a time in seconds, treating currentPlayTime as seconds and the player position as
     * milliseconds, and keeps the larger value. For example, currentPlayTime 30 and position 45000
     * ms gives 45. If any exception is thrown, it returns 0.
     */
    private int compareCurrentPositionAndPlayTime() {
        int time = 0;
        try {
            boolean b = currentPlayTime * 1000 > player.getCurrentPosition();
            time = b ? ((int) currentPlayTime) : ((int) (player.getCurrentPosition() / 1000));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
    @Override
    public void onWifi() {
        // Wi-Fi and mobile changes both reuse the same comparison, so playback resumes from the
        // furthest known point.
        player.setPosition(compareCurrentPositionAndPlayTime());
    }

    @Override
    public void onMobile() {
        player.setPosition(compareCurrentPositionAndPlayTime());
    }

    @Override
    public void onDisConnect() {
    }

    @Override
    public void onNoAvailable() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_play) {
            switchNextVideo();
        }
    }
}
