/*
 * Wraps one MediaPlayer behind a lazily created singleton and tracks the last playback action in
 * MUSIC_CURRENT_ACTION. onCreate must run first to build and wire the player; otherwise playSong
 * hits a null player and drops into its error path. playSong loads and starts a source, then a
 * Timer thread reports position and duration to every registered Caller each second. Pause,
 * continue, seek and stop act on that same player, and audio focus changes can pause it, duck it
 * or release it. onDestroy cancels the timer, releases the player and returns the state to idle.
 */
package com.pelvivel.appcommon.widget.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import com.pelvolin.frame.util.ToastUtil;

public class MusicManager implements MediaPlayer.OnErrorListener,MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,AudioManager.OnAudioFocusChangeListener {

    public static final int MUSIC_ACTION_IDEL=0x00FE;
    public static final int MUSIC_ACTION_PLAY=0x00FF;
    public static final int MUSIC_ACTION_PREVIOUS=0x0100;
    public static final int MUSIC_ACTION_NEXT=0x0101;
    public static final int MUSIC_ACTION_MUTE=0x0102;
    public static final int MUSIC_ACTION_PAUSE=0x0103;
    public static final int MUSIC_ACTION_STOP=0x0104;
    public static final int MUSIC_ACTION_SEEK_PLAY = 0x010E;
    public static final int MUSIC_ACTION_CONTINUE_PLAY = 0x0118;
    public static final int PLAYER_LISTENER_ACTION_NORMAL=0x03E9;
    public static final int PLAYER_LISTENER_ACTION_DANGER=0x03ED;

    public static final int MUSIC_PLAY_MODE_RANDOM=0x07D1;
    public static final int MUSIC_PLAY_MODE_REPEAT=0x07D2;
    public static final int MUSIC_PLAY_MODE_SINGLE=0x07D3;

    /**
     * Static, so it is shared by every instance rather than held per object; it starts in random
     * mode.
     */
    public static int MUSIC_CURRENT_MODE=MUSIC_PLAY_MODE_RANDOM;

    /**
     * Set by playSong, continuePlaySong, pauseSong, stopSong and onDestroy, and read back through
     * getCurrentAction.
     */
    public int MUSIC_CURRENT_ACTION=MUSIC_ACTION_IDEL;

    /**
     * A copy-on-write list lets the Timer thread iterate while callers are added or removed on
     * another thread, without a ConcurrentModificationException.
     */
    private List<Caller> callers=new CopyOnWriteArrayList<>();

    private static MusicManager instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion as well.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtil.toastShort("error ...");
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    private MediaPlayer mMediaPlayer;

    /**
     * Replaced on each playSong, and cancelled by stopSong and onDestroy.
     */
    private Timer mTimer;

    public void onCreate(){
        mMediaPlayer=new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
    }

    /**
     * The timer is cancelled before the player is released, so a pending tick cannot call onPaying
     * on a released or null player.
     */
    public void onDestroy(){
        if(mTimer !=null){
            mTimer.cancel();
            mTimer=null;
        }
        if(mMediaPlayer!=null){
            mMediaPlayer.release();
            mMediaPlayer=null;
        }
        MUSIC_CURRENT_ACTION=MUSIC_ACTION_IDEL;
    }

    /**
     * Runs on the Timer's background thread, so Callers receive onProgressChange there rather than
     * on the main thread.
     */
    private void onPaying(){
        int process=mMediaPlayer.getCurrentPosition();
        int max=mMediaPlayer.getDuration();
        if(callers !=null){
            for (Caller caller : callers) {
                caller.onProgressChange(process,max);
            }
        }
    }

    /**
     * Cancels any earlier timer, prepares the source synchronously so this call blocks until the
     * source is ready, then starts it. Any exception sets the state to idle and shows a toast.
     */
    public void playSong(Context context,String data){
        try {
            if(mTimer!=null){
                mTimer.cancel();
                mTimer=null;
            }
            // setDataSource is only legal in the idle state, so a second song would throw
            // IllegalStateException without this reset.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(data);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mTimer=new Timer();
            // With a start at t=0, the first progress report arrives at about 1 s, then 2 s, 3 s,
            // and so on.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onPaying();
                }
            },1000,1000);
            MUSIC_CURRENT_ACTION=MUSIC_ACTION_PLAY;
        }catch (Exception e){
            e.printStackTrace();
            MUSIC_CURRENT_ACTION=MUSIC_ACTION_IDEL;
            ToastUtil.toastShort("error ...");
        }
    }

    /**
     * Seeks only while playing, so a call made on a paused player is dropped; msec is a position
     * in milliseconds.
     */
    public void seekPlaySong(int msec){
        if(mMediaPlayer!=null){
            if(mMediaPlayer.isPlaying()){
                mMediaPlayer.seekTo(msec);
            }
        }
    }

    /**
     * Resumes only if the player is not already playing. The timer from playSong is still running,
     * because pauseSong does not cancel it.
     */
    public void continuePlaySong(){
        if(mMediaPlayer!=null){
            if(!mMediaPlayer.isPlaying()){
                mMediaPlayer.start();
                MUSIC_CURRENT_ACTION = MUSIC_ACTION_PLAY;
                onStartPlay();
            }
        }
    }

    /**
     * Progress reports keep arriving while paused, each carrying the same frozen position.
     */
    public void pauseSong(){
        if(mMediaPlayer!=null){
            if(mMediaPlayer.isPlaying()){
                mMediaPlayer.pause();
                MUSIC_CURRENT_ACTION = MUSIC_ACTION_PAUSE;
                onPausePlay();
            }
        }
    }

    /**
     * Cancelling the timer ends the progress reports; to play again, go through playSong, whose
     * reset clears the stopped state.
     */
    public void stopSong(){
        if(mMediaPlayer!=null){
            mMediaPlayer.stop();
            MUSIC_CURRENT_ACTION=MUSIC_ACTION_STOP;
            if(mTimer!=null){
                mTimer.cancel();
                mTimer=null;
            }
        }
    }

    /**
     * On a permanent loss the player is released and set to null. After that, the null-checked
     * methods do nothing and playSong fails into its error path until onCreate runs again. A
     * transient loss pauses playback, ducking drops the volume to 10%, and gaining focus restarts
     * playback at full volume.
     */
    @Override
    public void onAudioFocusChange(int i) {
        switch (i){
            case AudioManager.AUDIOFOCUS_GAIN:
                mMediaPlayer.start();
                mMediaPlayer.setVolume(1.0f,1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if(mMediaPlayer.isPlaying()){
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer=null;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if(mMediaPlayer.isPlaying()){
                    mMediaPlayer.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if(mMediaPlayer.isPlaying()){
                    mMediaPlayer.setVolume(0.1f,0.1f);
                }
                break;
        }
    }

    private void onStartPlay(){}
    private void onPausePlay(){}

    private void setCaller(Caller caller){
        callers.add(caller);
    }

    public void removeCaller(Caller caller){
        callers.remove(caller);
    }

    /**
     * Duplicates are kept, so a caller added twice is notified twice; removeCaller drops only its
     * first occurrence.
     */
    public void addCaller(Caller caller){
        callers.add(caller);
    }

    int getCurrentAction(){
        return MUSIC_CURRENT_ACTION;
    }

}
