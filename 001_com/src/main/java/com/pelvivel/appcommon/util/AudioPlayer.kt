/*
 * Wraps one MediaPlayer for URL playback. play() resets the player and prepares the new source
 * asynchronously; onPrepared then starts playback and notifies every registered listener, and
 * onCompletion notifies them again when the track ends. isPrepared records whether the current
 * source has finished preparing. Pause, seek and position calls go straight to the player.
 * release() must be the last call, since a released MediaPlayer cannot be reused.
 */
package com.pelvivel.appcommon.util

import android.content.Context
import android.media.MediaPlayer

import java.io.IOException
import java.util.ArrayList

class AudioPlayer(private var context: Context) :
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener {
    /**
     * Set by a successful prepare and cleared by play() until the new source is prepared.
     */
    private var isPrepared = false

    private val mediaPlayer = MediaPlayer()

    private val listeners: MutableList<AudioPlayerListener> = ArrayList()

    init {
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnCompletionListener(this)
    }

    /**
     * Toggles playback: pauses when playing, otherwise starts or resumes.
     */
    fun changeState() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        } else {
            mediaPlayer.start()
        }
    }

    /**
     * 当前播放时间
     * @return
     */
    fun currentPosition(): Int {
        return mediaPlayer.currentPosition
    }

    /**
     * 总时间
     * @return
     */
    fun duration(): Int {
        return mediaPlayer.duration
    }

    /**
     * 是否正在播放
     * @return
     */
    val isPlaying: Boolean
        get() = mediaPlayer.isPlaying

    override fun onCompletion(mp: MediaPlayer?) {
        for (listener in listeners) listener.onAudioPlayerStop()
    }

    override fun onPrepared(mp: MediaPlayer) {
        if (!isPrepared) {
            isPrepared = true
        }
        // Playback begins as soon as preparation ends, so callers of play() need not call start().
        mp.start()
        for (listener in listeners) listener.onAudioPlayerStart()
    }

    fun pause() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
    }

    fun play(url: String) {
        try {
            // Cleared first so isPrepared() reports false during the asynchronous preparation.
            // Only IOException from setDataSource is caught; in that case prepareAsync is skipped
            // and nothing plays.
            isPrepared = false
            mediaPlayer.reset() // 重置为初始状态
            mediaPlayer.setDataSource(url) // url可以是网络地址
            mediaPlayer.prepareAsync() // 异步准备资源
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun release() {
        mediaPlayer.release() // 释放资源
    }

    fun seekTo(msec: Int) {
        mediaPlayer.seekTo(msec)
    }

    fun start() {
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
        }
    }

    /**
     * 添加播放器事件监听器
     * @param listener
     */
    fun addListener(listener: AudioPlayerListener) {
        listeners.add(listener)
    }


    fun isPrepared(): Boolean {
        return isPrepared
    }

    fun removeListener(listener: AudioPlayerListener) {
        listeners.remove(listener)
    }


    interface AudioPlayerListener {
        fun onAudioPlayerStart()
        fun onAudioPlayerStop()
    }
}
