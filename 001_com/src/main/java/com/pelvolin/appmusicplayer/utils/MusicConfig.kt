package com.pelvolin.appmusicplayer.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Settings of the music player module. The Application calls `MusicConfig.Companion.init(this)`
 * once at start; the player then uses the application context kept here to start its service
 * from anywhere, and keeps the chosen play mode across runs.
 */
class MusicConfig {
    companion object {
        /** Play the queue in order and start again from the top after the last track. */
        const val PLAY_MODE_LOOP = 0

        /** Repeat the current track. */
        const val PLAY_MODE_REPEAT = 1

        /** Pick a random track of the queue after each one. */
        const val PLAY_MODE_RANDOM = 2

        private const val PREFS_NAME = "music_player_config"
        private const val KEY_PLAY_MODE = "play_mode"

        @SuppressLint("StaticFieldLeak")
        private var appContext: Context? = null

        /**
         * Keeps the application context. Safe to call more than once; the last call wins.
         */
        fun init(context: Context) {
            appContext = context.applicationContext ?: context
            LogUtil.d("MusicConfig", "init, play mode " + getPlayMode())
        }

        /**
         * The application context given to [init], or null before init.
         */
        @JvmStatic
        fun getContext(): Context? = appContext

        private fun prefs(): SharedPreferences? =
            appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /**
         * The stored play mode, [PLAY_MODE_LOOP] when none is stored (or before init).
         */
        @JvmStatic
        fun getPlayMode(): Int {
            val mode = prefs()?.getInt(KEY_PLAY_MODE, PLAY_MODE_LOOP) ?: PLAY_MODE_LOOP
            return if (mode in PLAY_MODE_LOOP..PLAY_MODE_RANDOM) mode else PLAY_MODE_LOOP
        }

        @JvmStatic
        fun savePlayMode(mode: Int) {
            prefs()?.edit()?.putInt(KEY_PLAY_MODE, mode)?.apply()
        }
    }
}
