/*
 * Wraps one MediaPlayer that plays audio from a URL and tells registered listeners when playback
 * starts and ends. play resets the player and prepares it asynchronously; onPrepared then sets
 * isPrepared and starts playback, and onCompletion reports the end. The remaining methods forward
 * to the player. After release the player cannot be reused, so release belongs last.
 */
package com.pelvivel.appcommon.util

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnPreparedListener
import java.io.IOException

/**
 * 音频播放器
 */
class AudioPlayer(private var context: Context) : OnPreparedListener,
    OnCompletionListener {

    private var mediaPlayer: MediaPlayer = MediaPlayer()

    /**
     * Set false by each play call and true in onPrepared, so it shows whether the current source
     * has finished preparing.
     */
    private var isPrepared = false

    private val listeners = mutableListOf<AudioPlayerListener>();

    init {
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnCompletionListener(this)
    }

    fun addListener(listener: AudioPlayerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: AudioPlayerListener) {
        listeners.remove(listener)
    }

    fun changeState() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        } else {
            mediaPlayer.start()
        }
    }

    /**
     * reset returns the player to the idle state, which is the only state in which setDataSource
     * is accepted. Only IOException is caught here; any other exception reaches the caller.
     */
    fun play(url: String) {
        try {
            isPrepared = false
            mediaPlayer.reset()
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun start() {
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
        }
    }

    fun pause() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
    }

    fun release() {
        mediaPlayer.release()
    }

    fun isPlaying() = mediaPlayer.isPlaying

    fun duration() = mediaPlayer.duration

    fun currentPosition() = mediaPlayer.currentPosition

    fun seekTo(to: Int) {
        mediaPlayer.seekTo(to)
    }

    fun isPrepared() = isPrepared

    /**
     * Playback starts here, so callers of play need not call start. Listeners get
     * onAudioPlayerStart only from this callback, never from start or changeState.
     */
    override fun onPrepared(mp: MediaPlayer) {
        isPrepared = true
        mp.start()
        listeners.forEach {
            it.onAudioPlayerStart()
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        listeners.forEach {
            it.onAudioPlayerStop()
        }
    }

    interface AudioPlayerListener {
        fun onAudioPlayerStart()
        fun onAudioPlayerStop()
    }
}
