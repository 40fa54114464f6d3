/*
 * Screen that plays course video in a ZPlayer view. createPlayer finds the views, sizes the player
 * from the screen width, configures it and registers callbacks. Tapping the play button, or the
 * Runnable passed to r0, calls switchNextVideo, which hides the button and loads courseMp4Url.
 * Callbacks b and e reposition the player using getPlaybackPositionSeconds.
 */
package com.pelvolin.lighthouse10.common.touping;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.zplayer.library.ZPlayer;

import com.pelvolin.frame.util.ScreenUtil;

public class DlnaMainActivitys extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.p_2 {

    private ImageView playButton;
    private ImageView coverImage;

    String  courseMp4Url="https://v.video.example/dyjy/video/normal/course/3294447508898817.mp4";

    String transcodedHlsUrl = "https://v.library.video.example/resource-oss/transcode/20230410/3610116072822287628/hls/1500/3610116782196538001.m3u8";

    String alternateMp4Url= "https://v.video.example/dyjy/video/normal/course/3324516597728256.mp4";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_dlnas;
    }

    private long durationSeconds;

    private int getPlaybackPositionSeconds() {
        int positionSeconds = 0;
        // If reading the player's position throws, the stack trace is printed and the method
        // returns 0.
        try {
            // The duration is turned into milliseconds and compared with the current position. For
            // example, durationSeconds 30 at position 12500 ms gives 30000 > 12500, so 30 is
            // returned; durationSeconds 10 gives 10000 ≤ 12500, so 12500 / 1000 = 12.
            positionSeconds = durationSeconds * 1000 > videoPlayer.getCurrentPosition() ? (int) durationSeconds : (int) (videoPlayer.getCurrentPosition() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return positionSeconds;
    }

    private void switchNextVideo() {
        playButton.setVisibility(View.INVISIBLE);
        videoPlayer.B0(courseMp4Url);
    }

    @Override
    protected ZPlayer createPlayer() {
        playButton = getView(R.id.iv_play);
        coverImage = getView(R.id.iv_video_cover);
        videoPlayer = getView(R.id.view_player);
        playButton.setOnClickListener(this);
        // The height is width × 400 / 670 in integer arithmetic: a 1080-pixel-wide screen gives
        // 432000 / 670 = 644.
        videoPlayer.getLayoutParams().height = (ScreenUtil.getScreenWidth(mActivity) * 400 / 670);
        videoPlayer
                .G0(true)
                .P0(false)
                .O0(false)
                .N0(true)
                .Q0(false)
                .H0(new ZPlayer.n_2() {
                    @Override
                    public void a(boolean isFullScreen) {
                        // This callback ignores isFullScreen and clears
                        // FLAG_ALLOW_LOCK_WHILE_SCREEN_ON on every call.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                    }
                })
                .r0(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayer.K0();

                        switchNextVideo();

                    }
                })
                .M0("fitParent")
                .I0(this);
        return videoPlayer;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the play button id is handled; clicks on other views do nothing.
            case R.id.iv_play:
                switchNextVideo();
                break;
        }
    }

    @Override
    public void b() {
        // b and e both set the position from getPlaybackPositionSeconds, while c and d leave the
        // player untouched.
        videoPlayer.setPosition(getPlaybackPositionSeconds());
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        videoPlayer.setPosition(getPlaybackPositionSeconds());
    }
}
