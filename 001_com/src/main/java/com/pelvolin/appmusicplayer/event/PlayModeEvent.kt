package com.pelvolin.appmusicplayer.event

/**
 * Posted on the default EventBus when the play mode is switched.
 *
 * @param mode the new mode, one of MusicConfig.PLAY_MODE_LOOP, PLAY_MODE_REPEAT, PLAY_MODE_RANDOM
 */
class PlayModeEvent(val mode: Int)
