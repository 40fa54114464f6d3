/*
 * Plays one video whose address arrives in the "Url" extra, with standard media controls, and
 * offers a delete button that finishes the screen with RESULT_OK.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 功　　能：播放视频页面
 */
public class PlayVideoActivity extends BaseActivity {

	private VideoView	videoView;
	private String	videoUrl;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fxby_play_video);

		videoView = getView(R.id.small_video_play);

		videoUrl = getIntent().getStringExtra("Url");
		// MediaController adds the standard play, pause and seek controls over the VideoView.
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(new CompletionListener());
		// With no address, nothing is loaded or started, but the delete button still works.
		if (!TextUtils.isEmpty(videoUrl)) {
			// An address starting with "http" is passed as a path; anything else is parsed as a
			// URI, such as a content or file URI.
			if (videoUrl.startsWith("http")) {
				videoView.setVideoPath(videoUrl);
			} else {
				videoView.setVideoURI(Uri.parse(videoUrl));
			}
			videoView.start();
		}

		Button deleteBtn = getView(R.id.delete);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller receives an OK result when delete is pressed.
				setResult(RESULT_OK);   //判断返回的数据
				finish();
			}
		});
	}

	class CompletionListener implements MediaPlayer.OnCompletionListener {

		@Override
		public void onCompletion(MediaPlayer mp)
		{
		}
	}
}
