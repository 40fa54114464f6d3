/*
 * Wires the mini player to the playback layer in both directions. The constructor inflates the
 * layout, hooks the buttons to PlayManager calls and shows the empty state. While the view is
 * attached to a window, it is registered with EventBus and the service's progress listeners, and
 * it catches up with PlayManager's current track and state. From then on, a track change
 * (MetaChangedEvent) replaces the text and cover and resets the progress line. Status events drive
 * the play/pause button and its loading ring, and progress callbacks move the line. Detaching
 * undoes both registrations, so a detached view receives no further updates.
 */
package com.pelvolin.appmusicplayer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.appmusicplayer.R;
import com.pelvolin.appmusicplayer.bean.Music;
import com.pelvolin.appmusicplayer.common.NavigationHelper;
import com.pelvolin.appmusicplayer.event.MetaChangedEvent;
import com.pelvolin.appmusicplayer.event.StatusChangedEvent;
import com.pelvolin.appmusicplayer.player.MusicPlayerService;
import com.pelvolin.appmusicplayer.player.PlayManager;
import com.pelvolin.appmusicplayer.player.playback.PlayProgressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The mini player that pages show in a float window while music plays: cover, title and
 * "artist - album" of the current track, a progress line, play/pause, next and close.
 * It follows the player by itself while attached to a window. A tap on the text opens the
 * "now playing" page. Close ({@code R.id.close}) stops the player and hides the view unless the
 * page sets its own listener on it (pages that show the view in a float window dismiss the
 * window there).
 */
public class PlayControView extends FrameLayout implements PlayProgressListener {
    private final ImageView mCoverView;
    private final TextView mTitleView;
    private final TextView mSubtitleView;
    private final PlayPauseView mPlayPauseView;
    private final ProgressBar mProgressBar;
    /**
     * Cover address last handed to Glide. showMusic compares against it so that a repeated event
     * for the same track does not restart the load and flash the placeholder. When the cover is
     * null and this field is also null, TextUtils.equals is true, so no load runs and the default
     * cover stays.
     */
    private String mShownCover;

    public PlayControView(Context context) {
        this(context, null);
    }

    public PlayControView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.musicplayer_play_control, this);
        mCoverView = findViewById(R.id.musicplayer_control_cover);
        mTitleView = findViewById(R.id.musicplayer_control_title);
        mSubtitleView = findViewById(R.id.musicplayer_control_subtitle);
        mPlayPauseView = findViewById(R.id.musicplayer_control_play_pause);
        mProgressBar = findViewById(R.id.musicplayer_control_progress);

        findViewById(R.id.musicplayer_control_info).setOnClickListener(
                v -> NavigationHelper.navigateToPlaying(getContext()));
        mPlayPauseView.setOnClickListener(v -> PlayManager.playPause());
        findViewById(R.id.musicplayer_control_next).setOnClickListener(v -> PlayManager.next());
        findViewById(R.id.close).setOnClickListener(v -> {
            PlayManager.release();
            setVisibility(View.GONE);
        });
        // Gives the view its "nothing playing" content before it is attached; onAttachedToWindow
        // replaces it when a track is already playing.
        showMusic(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering the same subscriber twice makes EventBus throw, so the check keeps a second
        // attach from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MusicPlayerService.addProgressListener(this);
        // With no playing track, the view keeps what it showed before: the constructor's empty
        // state or the last track.
        Music music = PlayManager.getPlayingMusic();
        if (music != null) {
            showMusic(music);
        }
        showPlaying(PlayManager.isPlaying());
    }

    @Override
    protected void onDetachedFromWindow() {
        MusicPlayerService.removeProgressListener(this);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent event) {
        showMusic(event.getMusic());
        // A new track starts at zero; the next progress callback sets the bar's max for that
        // track.
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChangedEvent(StatusChangedEvent event) {
        // The button spins its loading ring for as long as the player reports the track as not yet
        // prepared.
        mPlayPauseView.setLoading(!event.isPrepared());
        showPlaying(event.isPlaying());
        mProgressBar.setSecondaryProgress((int) event.getPercent());
    }

    @Override
    public void onProgressUpdate(long position, long duration) {
        // The bar works in milliseconds. A duration of 0 (still unknown) gives max 1 rather than
        // 0, so position 0 draws an empty bar until the real length arrives.
        mProgressBar.setMax((int) Math.max(1, duration));
        mProgressBar.setProgress((int) position);
    }

    private void showPlaying(boolean playing) {
        // PlayPauseView is only told about real changes, so a repeated status event does not
        // restart its morph animation.
        if (playing && !mPlayPauseView.isPlaying()) {
            mPlayPauseView.play();
        } else if (!playing && mPlayPauseView.isPlaying()) {
            mPlayPauseView.pause();
        }
    }

    private void showMusic(Music music) {
        if (music == null) {
            mTitleView.setText(R.string.musicplayer_nothing_playing);
            mSubtitleView.setText("");
            mCoverView.setImageResource(R.drawable.musicplayer_default_cover);
            mShownCover = null;
            return;
        }
        mTitleView.setText(music.getTitle());
        String artist = music.getArtist();
        String album = music.getAlbum();
        // Artist "A" and album "B" give "A - B"; artist only gives "A"; album only gives "B";
        // otherwise the album value is shown.
        if (!TextUtils.isEmpty(artist) && !TextUtils.isEmpty(album)) {
            mSubtitleView.setText(artist + " - " + album);
        } else {
            mSubtitleView.setText(!TextUtils.isEmpty(artist) ? artist : album);
        }
        String cover = music.getCoverForList();
        if (!TextUtils.equals(cover, mShownCover)) {
            mShownCover = cover;
            // Loading through the application context ties the request to the application rather
            // than to the page that shows this view.
            Glide.with(getContext().getApplicationContext())
                    .load(cover)
                    .placeholder(R.drawable.musicplayer_default_cover)
                    .error(R.drawable.musicplayer_default_cover)
                    .circleCrop()
                    .into(mCoverView);
        }
    }
}
