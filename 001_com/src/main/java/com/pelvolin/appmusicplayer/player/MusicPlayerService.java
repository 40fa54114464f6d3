/*
 * Commands arrive through the binder stub and run under the service's lock, as do the player
 * callbacks, so both share one view of the queue and the player. Each track gets a fresh
 * MediaPlayer from playAt, which is prepared asynchronously. Every callback first checks that its
 * player is still mPlayer, so events from a replaced player are dropped. initPlayState stores
 * one-shot settings that the next playAt takes and clears. Screens learn of changes through
 * EventBus posts and through the static progress listeners, which are called on the main thread
 * every 500 ms while audio plays.
 */
package com.pelvolin.appmusicplayer.player;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelvolin.appmusicplayer.IMusicService;
import com.pelvolin.appmusicplayer.bean.Music;
import com.pelvolin.appmusicplayer.event.MetaChangedEvent;
import com.pelvolin.appmusicplayer.event.StatusChangedEvent;
import com.pelvolin.appmusicplayer.player.playback.PlayProgressListener;
import com.pelvolin.appmusicplayer.utils.LogUtil;
import com.pelvolin.appmusicplayer.utils.MusicConfig;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the play queue with {@link MediaPlayer}. Screens reach it through {@link PlayManager}
 * (which binds to it) and follow it through the default EventBus ({@link MetaChangedEvent} when
 * the track changes, {@link StatusChangedEvent} when the state changes) and through
 * {@link #addProgressListener} for the play position.
 * <p>
 * At the end of a track the next one is chosen by the play mode in {@link MusicConfig}.
 */
public class MusicPlayerService extends Service {
    private static final String TAG = "MusicPlayerService";
    /** How often the progress listeners hear the position while a track plays. */
    private static final long PROGRESS_INTERVAL = 500;

    /**
     * The list is static so pages can register before the service exists. The copy-on-write list
     * lets notifyProgress iterate while pages add or remove listeners on another thread.
     */
    private static final List<PlayProgressListener> sProgressListeners = new CopyOnWriteArrayList<>();

    /**
     * The stub holds this service weakly; see ServiceStub.
     */
    private final IBinder mBinder = new ServiceStub(this);
    /**
     * The progress ticker and the listener calls run on the main thread through this handler.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();

    private MediaPlayer mPlayer;
    private final List<Music> mPlayQueue = new ArrayList<>();
    private String mPlaylistId;
    /**
     * -1 means no entry is selected, and getPlayingMusic then returns null.
     */
    private int mPlayingPos = -1;
    /**
     * Set only by the current player's prepared callback and cleared by releasePlayer. It guards
     * the MediaPlayer calls that are only allowed once the player is prepared.
     */
    private boolean mIsPrepared;
    /** True between a start request and the track being prepared (or failing). */
    private boolean mPlayWhenPrepared;
    /**
     * Milliseconds, derived from the buffering percent and the duration; reset to 0 with each new
     * player.
     */
    private long mBufferedPosition;

    /** One-shot state for the next track that is loaded, see {@link #initPlayState}. */
    private boolean mNextPauseOnPrepared;
    /**
     * Clamped to 0 or more. It is consumed by the next playAt, or kept by seekTo when no player
     * exists yet.
     */
    private long mNextStartPosition;
    /** Where the track that is loading starts once it is prepared. */
    private long mLoadingStartPosition;

    /**
     * The ticker reposts itself only while audio plays, so it stops by itself after a pause, an
     * end or an error. startProgressTicker removes any pending run first, so only one chain runs
     * at a time.
     */
    private final Runnable mProgressTicker = new Runnable() {
        @Override
        public void run() {
            notifyProgress();
            if (isPlaying()) {
                mMainHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Adds a listener for the play position. It is held until removed, so pages must remove it when
     * they are destroyed.
     */
    public static void addProgressListener(PlayProgressListener listener) {
        // Without the contains check, a page that registers twice would get every update twice.
        if (listener != null && !sProgressListeners.contains(listener)) {
            sProgressListeners.add(listener);
        }
    }

    public static void removeProgressListener(PlayProgressListener listener) {
        sProgressListeners.remove(listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started only so playback outlives the pages that bound to it; commands come by binder.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        releasePlayer();
        // Drops a pending ticker run and queued listener notifications, so none of them run after
        // the service is gone.
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // ---- commands (called on the binder's thread, which is the caller's thread in-process) ----

    synchronized void playQueue(List<Music> queue, int index, String pid) {
        if (queue == null || queue.isEmpty() || index < 0 || index >= queue.size()) {
            LogUtil.e(TAG, "playQueue: nothing to play at " + index);
            return;
        }
        Music wanted = queue.get(index);
        // The queue counts as the same when its pid and size match; only the requested track
        // itself is compared further. For example, with pid "A" and 10 entries, asking again for
        // the loaded index 3 resumes it at its current position instead of reloading it.
        boolean sameQueue = TextUtils.equals(pid, mPlaylistId) && queue.size() == mPlayQueue.size();
        // A null mPlayer means the track failed or was released, so it falls through and is loaded
        // again.
        if (sameQueue && mPlayingPos == index && wanted.isSameTrack(getPlayingMusic()) && mPlayer != null) {
            // The track already loaded was asked for again: keep its position and just play it.
            if (!isPlaying()) {
                resume();
            }
            return;
        }
        mPlayQueue.clear();
        mPlayQueue.addAll(queue);
        mPlaylistId = pid;
        playAt(index);
    }

    synchronized void initPlayState(boolean pauseOnPrepared, long startPosition) {
        mNextPauseOnPrepared = pauseOnPrepared;
        // A negative start becomes 0.
        mNextStartPosition = Math.max(0, startPosition);
    }

    synchronized void playPause() {
        if (isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    synchronized void next() {
        if (mPlayQueue.isEmpty()) {
            return;
        }
        playAt(nextPosition());
    }

    synchronized void prev() {
        if (mPlayQueue.isEmpty()) {
            return;
        }
        int size = mPlayQueue.size();
        int pos;
        // With a single entry, the sequential branch below wraps back to index 0, so that entry
        // plays again.
        if (MusicConfig.getPlayMode() == MusicConfig.PLAY_MODE_RANDOM && size > 1) {
            pos = randomOtherPosition();
        } else {
            // Going back wraps to the last entry: with 5 entries, position 0 goes to 4, and -1
            // (nothing selected) also goes to 4.
            pos = mPlayingPos <= 0 ? size - 1 : mPlayingPos - 1;
        }
        playAt(pos);
    }

    synchronized void seekTo(int position) {
        // If prepared, it seeks now. If still loading, the position replaces where loading will
        // start. With no player, it is kept for the next track that is loaded.
        if (mPlayer != null && mIsPrepared) {
            // The listeners hear the new position when the seek completes.
            mPlayer.seekTo(Math.max(0, position));
        } else if (mPlayer != null) {
            // Not prepared yet: start there once it is.
            mLoadingStartPosition = Math.max(0, position);
        } else {
            mNextStartPosition = Math.max(0, position);
        }
    }

    synchronized boolean isPlaying() {
        // MediaPlayer.isPlaying throws IllegalStateException in some states, so that case is
        // reported as not playing.
        try {
            return mPlayer != null && mIsPrepared && mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    synchronized Music getPlayingMusic() {
        if (mPlayingPos >= 0 && mPlayingPos < mPlayQueue.size()) {
            return mPlayQueue.get(mPlayingPos);
        }
        return null;
    }

    synchronized void stop() {
        releasePlayer();
        mPlayQueue.clear();
        mPlaylistId = null;
        mPlayingPos = -1;
        mNextPauseOnPrepared = false;
        mNextStartPosition = 0;
        // A null track tells the screens to clear what they show.
        EventBus.getDefault().post(new MetaChangedEvent(null));
        postStatus();
    }

    synchronized void release() {
        stop();
        // stopSelf ends the started state, so the service is destroyed once no client is bound to
        // it.
        stopSelf();
    }

    // ---- playback ----

    private void playAt(int index) {
        if (index < 0 || index >= mPlayQueue.size()) {
            return;
        }
        mPlayingPos = index;
        Music music = mPlayQueue.get(index);
        // The one-shot values are taken and cleared before loading, so they apply to this track
        // only, even when loading fails.
        boolean pauseOnPrepared = mNextPauseOnPrepared;
        long startPosition = mNextStartPosition;
        mNextPauseOnPrepared = false;
        mNextStartPosition = 0;

        // The old player is released first; any late callbacks from it fail the mp != mPlayer
        // checks.
        releasePlayer();
        // The track is announced before loading, so screens show it while it loads, even when it
        // has no uri.
        EventBus.getDefault().post(new MetaChangedEvent(music));
        if (music == null || TextUtils.isEmpty(music.getUri())) {
            LogUtil.e(TAG, "no uri for " + music);
            // With no player, the status reads not loading and not playing, and a later resume
            // tries this entry again.
            postStatus();
            return;
        }
        mPlayer = createPlayer(startPosition);
        mPlayWhenPrepared = !pauseOnPrepared;
        try {
            mPlayer.setDataSource(music.getUri());
            // prepareAsync returns at once. The prepared, buffering, completion and error
            // callbacks come later and take the service's lock, because commands may run on
            // another thread.
            mPlayer.prepareAsync();
            LogUtil.d(TAG, "loading " + music);
        } catch (Exception e) {
            LogUtil.e(TAG, "cannot play " + music.getUri() + ": " + e);
            // setDataSource and prepareAsync can throw; releasing leaves mPlayer null, so a later
            // resume reloads the entry.
            releasePlayer();
        }
        // While preparing, this reports isPrepared false.
        postStatus();
    }

    private MediaPlayer createPlayer(final long startPosition) {
        mLoadingStartPosition = startPosition;
        final MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(mp -> {
            synchronized (MusicPlayerService.this) {
                if (mp != mPlayer) {
                    return;
                }
                mIsPrepared = true;
                // The start is applied only inside the track. A 90000 ms start on a 60000 ms track
                // plays from 0, and so does any start when the duration is not positive.
                if (mLoadingStartPosition > 0 && mLoadingStartPosition < mp.getDuration()) {
                    mp.seekTo((int) mLoadingStartPosition);
                }
                // When no start was requested, the track waits paused and prepared until resume
                // starts it.
                if (mPlayWhenPrepared) {
                    mp.start();
                    startProgressTicker();
                }
                mPlayWhenPrepared = false;
                notifyProgress();
                postStatus();
            }
        });
        // Not synchronized here, since notifyProgress takes the lock itself.
        player.setOnSeekCompleteListener(mp -> {
            if (mp == mPlayer) {
                notifyProgress();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            synchronized (MusicPlayerService.this) {
                if (mp != mPlayer || !mIsPrepared) {
                    return;
                }
                // The percent is clamped to 0..100 and turned into milliseconds, with the
                // multiplication done in long: a duration of 200000 at 45 percent gives 90000.
                mBufferedPosition = (long) mp.getDuration() * Math.max(0, Math.min(100, percent)) / 100;
                postStatus();
            }
        });
        player.setOnCompletionListener(mp -> {
            synchronized (MusicPlayerService.this) {
                if (mp != mPlayer || !mIsPrepared) {
                    return;
                }
                LogUtil.d(TAG, "completed " + getPlayingMusic());
                // In repeat mode the same player restarts from 0 without reloading; in other modes
                // the next entry is loaded.
                if (MusicConfig.getPlayMode() == MusicConfig.PLAY_MODE_REPEAT) {
                    mp.seekTo(0);
                    mp.start();
                    startProgressTicker();
                    postStatus();
                } else {
                    playAt(nextPosition());
                }
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            synchronized (MusicPlayerService.this) {
                if (mp != mPlayer) {
                    // Returning true marks the error as handled, so MediaPlayer does not call the
                    // completion listener for it.
                    return true;
                }
                LogUtil.e(TAG, "player error " + what + "/" + extra + " on " + getPlayingMusic());
                // mPlayer becomes null, so a later resume or play reloads the entry.
                releasePlayer();
                postStatus();
                return true;
            }
        });
        return player;
    }

    /**
     * The entry after the current one: a random other one in random mode, else the following one,
     * wrapping to the top. Repeat mode only repeats at the end of a track; a user's "next" still
     * moves on.
     */
    private int nextPosition() {
        int size = mPlayQueue.size();
        if (MusicConfig.getPlayMode() == MusicConfig.PLAY_MODE_RANDOM && size > 1) {
            return randomOtherPosition();
        }
        // Going forward wraps to the top: with 5 entries, position 4 goes to 0, and -1 (nothing
        // selected) goes to 0.
        return mPlayingPos + 1 >= size ? 0 : mPlayingPos + 1;
    }

    private int randomOtherPosition() {
        int size = mPlayQueue.size();
        // This needs at least 2 entries (nextInt(0) throws), which callers check. It draws among
        // size - 1 values and shifts any value at or past the current entry up by one, so the
        // current entry is never picked. With 5 entries at position 2, a draw of 0..3 maps to 0,
        // 1, 3 or 4. At -1, every draw is shifted, which gives 1 to size - 1.
        int pos = mRandom.nextInt(size - 1);
        return pos >= mPlayingPos ? pos + 1 : pos;
    }

    private void pause() {
        if (mPlayer != null && mIsPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        // Clearing this keeps a track that is still loading paused once it is prepared.
        mPlayWhenPrepared = false;
        mMainHandler.removeCallbacks(mProgressTicker);
        notifyProgress();
        postStatus();
    }

    private void resume() {
        if (mPlayer == null) {
            // Nothing loaded (first start, or after an error): load the current entry again.
            if (mPlayingPos >= 0 && mPlayingPos < mPlayQueue.size()) {
                playAt(mPlayingPos);
            }
            return;
        }
        // Still loading: the prepared callback starts playback instead.
        if (!mIsPrepared) {
            mPlayWhenPrepared = true;
            postStatus();
            return;
        }
        mPlayer.start();
        startProgressTicker();
        postStatus();
    }

    private void releasePlayer() {
        mMainHandler.removeCallbacks(mProgressTicker);
        if (mPlayer != null) {
            try {
                // reset stops any playback before release frees the native player.
                mPlayer.reset();
            } catch (IllegalStateException ignored) {
                // already in an error state; release below still frees it
            }
            mPlayer.release();
            mPlayer = null;
        }
        // These flags belong to the released player, so they are cleared with it.
        mIsPrepared = false;
        mPlayWhenPrepared = false;
        mBufferedPosition = 0;
    }

    private void startProgressTicker() {
        mMainHandler.removeCallbacks(mProgressTicker);
        mMainHandler.post(mProgressTicker);
    }

    private void notifyProgress() {
        final long position;
        final long duration;
        // Position and duration are read under the lock, but the listeners are called outside it,
        // so a listener cannot hold up the player thread.
        synchronized (this) {
            if (mPlayer == null || !mIsPrepared) {
                return;
            }
            position = mPlayer.getCurrentPosition();
            // getDuration can be negative when the duration is unknown; it is reported as 0.
            duration = Math.max(0, mPlayer.getDuration());
        }
        Runnable notify = () -> {
            for (PlayProgressListener listener : sProgressListeners) {
                listener.onProgressUpdate(position, duration);
            }
        };
        // Listeners are called on the main thread, so they can update views directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            mMainHandler.post(notify);
        }
    }

    private void postStatus() {
        // isPrepared is false only while a player exists and is not yet prepared.
        boolean loading = mPlayer != null && !mIsPrepared;
        EventBus.getDefault().post(new StatusChangedEvent(!loading, isPlaying(), mBufferedPosition));
    }

    /**
     * The binder handed to clients. It holds the service weakly, so a client that keeps the binder
     * does not keep a destroyed service alive.
     */
    private static class ServiceStub extends IMusicService.Stub {
        /**
         * After the service is gone, commands do nothing and queries answer not playing or null.
         */
        private final WeakReference<MusicPlayerService> mService;

        ServiceStub(MusicPlayerService service) {
            mService = new WeakReference<>(service);
        }

        @Override
        public void playQueue(List<Music> queue, int index, String pid) {
            MusicPlayerService service = mService.get();
            if (service != null) {
                service.playQueue(queue, index, pid);
            }
        }

        @Override
        public void initPlayState(boolean pauseOnPrepared, long startPosition) {
            MusicPlayerService service = mService.get();
            if (service != null) {
                service.initPlayState(pauseOnPrepared, startPosition);
            }
        }

        @Override
        public void playPause() {
            MusicPlayerService service = mService.get();
            if (service != null) {
                service.playPause();
            }
        }

        @Override
        public void prev() {
            MusicPlayerService service = mService.get();
            if (service != null) {
                service.prev();
            }
        }

        @Override
        public void next() {
            MusicPlayerService service = mService.get();
            if (service != null) {
                service.next();
            }
        }

        @Override
        public void seekTo(int position) {
            MusicPlayerService service = mService.get();
            if (service != null) {
                service.seekTo(position);
            }
        }

        @Override
        public boolean isPlaying() {
            MusicPlayerService service = mService.get();
            return service != null && service.isPlaying();
        }

        @Override
        public Music getPlayingMusic() {
            MusicPlayerService service = mService.get();
            return service != null ? service.getPlayingMusic() : null;
        }

        @Override
        public void stop() {
            MusicPlayerService service = mService.get();
            if (service != null) {
                service.stop();
            }
        }

        @Override
        public void release() {
            MusicPlayerService service = mService.get();
            if (service != null) {
                service.release();
            }
        }
    }
}
