/*
 * Plays one video named by the "Url" extra in a VideoView with a MediaController attached. The
 * delete button only sets RESULT_OK and finishes, leaving removal of the video to the calling
 * screen.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class PlayVideoActivity extends BaseActivity {


    private VideoView videoView;
    private String videoUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_play_video);
        videoView = getView(R.id.small_video_play);
        videoUrl = getIntent().getStringExtra("Url");
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(new PlayCompletionListener());

        if (!TextUtils.isEmpty(videoUrl)) {
            // Strings beginning with "http" go to setVideoPath, and anything else is parsed as a
            // Uri; when the extra is missing or empty nothing is played.
            if (videoUrl.startsWith("http")) {
                videoView.setVideoPath(videoUrl);
            } else {
                videoView.setVideoURI(Uri.parse(videoUrl));
            }
            videoView.start();
        }

        Button delete = getView(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // RESULT_OK is the only result this screen sets, so it tells the caller that
                // delete was pressed.
                PlayVideoActivity.this.setResult(Activity.RESULT_OK);

                PlayVideoActivity.this.finish();
            }
        });
    }

    /**
     * Empty completion callback, so nothing happens when playback ends.
     */
    class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
        }
    }
}
