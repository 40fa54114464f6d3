/*
 * Player screen that binds to DemoMusicPlayerService and drives playback through its PlayerBinder,
 * while a DemoMusicImageView rotates in step with the buttons. The binder arrives asynchronously
 * in serviceConnection, so each button handler and the progress poller check it for null first.
 * Until the binder arrives, the play button only toggles the animation. Once playback starts, a
 * single-thread scheduler polls the player every 100 ms and posts position and duration to the UI
 * thread. The service's play-state listener switches to a fixed track when playback stops, and
 * finish and onDestroy shut the scheduler down and unbind.
 */
package com.galdarix.cellarette.baselibrary.musicutils.musicplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galdarix.cellarette.baselibrary.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DemoMusicActivity extends AppCompatActivity {
    private DemoMusicImageView imageView;
    private Button playPauseButton, stopButton, quitButton;
    private TextView statusText, timeText, totalText;
    private SeekBar progressBar;
    private ScheduledExecutorService scheduler;
    /**
     * Stays true until the first play press that finds an idle player, and that press starts the
     * first track instead of resuming.
     */
    private boolean firstPlay = true;
    /**
     * Only the first state callback ever delivered to this listener is swallowed, because the flag
     * is never set back to true.
     */
    private boolean skipNextCallback = true;
    private DemoMusicPlayerService.PlayerBinder playerBinder;
    /**
     * Set when the binder arrives and never cleared in this class.
     */
    private boolean bound;
    /**
     * True between bindService and unbindService, so finish and onDestroy, which both unbind, do
     * it at most once.
     */
    private boolean bindRequested;

    private void playMusic() {//新歌对应相应的图片
        imageView.setBackgroundResource(R.drawable.ic_zhaoliying);
        playPauseButton.setText("暂停");
        imageView.restartAnimation();
        // With no binder yet, only the image and the button text change.
        if (playerBinder != null) {
            playerBinder.playTrack(this, "mp3/222.mp3");
        }
    }

    /**
     * A second call while the scheduler exists returns at once, so repeated presses never start a
     * second poller. After a 1000 ms delay it ticks every 100 ms, counted from the end of the
     * previous tick. Each tick posts runnables because views may only be touched on the main
     * thread.
     */
    private void startProgressUpdates() {
        if (scheduler != null) return;
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                totalText.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is checked again on the UI thread because finish can null the
                        // binder between the post and the run.
                        if (playerBinder != null &&
                                playerBinder.getPlayer() != null &&
                                playerBinder.getPlayer().getMediaPlayer() != null) {
                            totalText.setText(playerBinder.getPlayer().getTotalTimeText());
                            // Max and progress both use the player's millisecond values. For
                            // example, a 180000 ms track at position 90000 shows the bar half
                            // full.
                            progressBar.setMax(playerBinder.getPlayer().getMediaPlayer().getDuration());
                        }
                    }
                });
                timeText.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playerBinder != null &&
                                playerBinder.getPlayer() != null &&
                                playerBinder.getPlayer().getMediaPlayer() != null) {
                            timeText.setText(playerBinder.getPlayer().getCurrentTimeText());
                            progressBar.setProgress(playerBinder.getPlayer().getMediaPlayer().getCurrentPosition());
                        }
                    }
                });
            }

        }, 1000, 100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void finish() {
        imageView.stopAnimation();
        // After shutdown no new ticks run, but runnables already posted can still run, which the
        // null checks above allow for.
        if (scheduler != null) scheduler.shutdown();
        // Release and stop are skipped if the connection never came up.
        if (playerBinder != null && playerBinder.isBound()) {

            playerBinder.release();
            // Nulling the binder right after release makes the play, stop and poll paths treat the
            // player as gone.
            playerBinder = null;
            Intent intent = new Intent(DemoMusicActivity.this, DemoMusicPlayerService.class);
            // stopService ends the service even if it was also started, not only bound.
            stopService(intent);
        }
        // Clearing the flag before unbinding keeps onDestroy from unbinding a second time, which
        // would throw IllegalArgumentException.
        if (bindRequested) {
            bindRequested = false;
            unbindService(serviceConnection);
        }
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musicdemo1);


        imageView = (DemoMusicImageView) findViewById(R.id.Image);
        imageView.setBackgroundResource(R.drawable.musicplayer_img);
        statusText = (TextView) findViewById(R.id.MusicStatus);
        timeText = (TextView) findViewById(R.id.MusicTime);

        progressBar = (SeekBar) findViewById(R.id.MusicSeekBar);
        totalText = (TextView) findViewById(R.id.MusicTotal);
        playPauseButton = (Button) findViewById(R.id.BtnPlayorPause);
        stopButton = (Button) findViewById(R.id.BtnStop);
        quitButton = (Button) findViewById(R.id.BtnQuit);

        Intent intent = new Intent(DemoMusicActivity.this, DemoMusicPlayerService.class);
        intent.putExtra("flag", bound);
        // BIND_AUTO_CREATE creates the service if needed, and the binder only arrives later in
        // onServiceConnected.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bindRequested = true;
        playPauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The animation toggles on every press, even when there is no player to act on.
                imageView.toggleAnimation();
                if (playerBinder != null && playerBinder.getPlayer() != null && playerBinder.getPlayer().getMediaPlayer() != null && playerBinder.getPlayer().getMediaPlayer().isPlaying()) {
                    playPauseButton.setText("开始");
                    playerBinder.pause();

                } else if (playerBinder != null && playerBinder.getPlayer() != null && playerBinder.getPlayer().getMediaPlayer() != null && !playerBinder.getPlayer().getMediaPlayer().isPlaying()) {
                    playPauseButton.setText("暂停");

                    if (firstPlay) {//从create到首次点击开始 是服务已经绑定上 到首次点击的时候 就可以播放了
                        firstPlay = false;
                        if (bound) {
                            playerBinder.startTrack(DemoMusicActivity.this, "mp3/111.mp3");
                            startProgressUpdates();

                        }
                        // Returning keeps the first press from also calling resume.
                        return;
                    }
                    playerBinder.resume();
                }
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.stopAnimation();
                // Only a player that reports playing is stopped, so a paused one is left as is
                // while its animation is still reset.
                if (playerBinder != null && playerBinder.getPlayer() != null && playerBinder.getPlayer().getMediaPlayer().isPlaying()) {
                    playerBinder.stop();
                }

            }

        });



        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button does not leave the screen. It switches to the second track and
                // starts polling, which does nothing if polling already runs.
                playMusic();
                startProgressUpdates();
            }
        });
    }


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast relies on the service handing back its PlayerBinder, and the listener is
            // installed on the player at once.
            playerBinder = (DemoMusicPlayerService.PlayerBinder) iBinder;
            bound = true;
            playerBinder.getPlayer().setPlayStateListener(new DemoMusicPlayerService.PlayStateListener() {
                @Override
                public void onPlayStateChanged(boolean playing) {
                    if (skipNextCallback) {
                        skipNextCallback = false;
                        return;
                    }
                    // After the first callback is skipped, any report of not playing restarts the
                    // second track through playMusic.
                    if (!playing) {
                        playMusic();
                    }
                }
            });
        }

        // Nothing is reset on disconnect, so bound and playerBinder keep their last values.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    protected void onDestroy() {
        // Both steps are repeated here because the activity can be destroyed without finish, and
        // shutting down an already shut down scheduler has no effect.
        if (scheduler != null) scheduler.shutdown();
        if (bindRequested) {
            bindRequested = false;
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }
}
