/*
 * Plays one video from the "Url" extra with a system MediaController, and offers a delete button
 * that reports RESULT_OK to the caller and closes the page.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 播放视频的页面
 */
public class PlayVideoActivity extends BaseActivity {

    private VideoView videoView;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_play_video);
        videoView = (VideoView) getView(R.id.small_video_play);
        url = getIntent().getStringExtra("Url");
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        // A missing or empty url leaves the view idle. Values starting with "http", "https"
        // included, are set as a path, and anything else is parsed as a Uri.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                videoView.setVideoPath(url);
            } else {
                videoView.setVideoURI(Uri.parse(url));
            }
            videoView.start();
        }
        Button deleteBtn = (Button) getView(R.id.delete);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The page removes nothing itself; it only sets RESULT_OK before finishing.
               setResult(RESULT_OK);
               finish();
            }
        });
    }

    /*
     * 设置播放结束监听
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {

        }
    }

}
