package com.pelvolin.appmusicplayer.event

/**
 * Posted on the default EventBus by MusicPlayerService whenever the player's state changes: a
 * track starts loading, is prepared, starts, pauses, stops, buffers or fails.
 *
 * @param isPrepared false while the current track is still loading (or nothing is loaded)
 * @param isPlaying true while audio is playing
 * @param percent how far the current track is buffered, in milliseconds like the play progress,
 * so it can be used directly as the secondary progress of a bar whose max is the duration
 */
class StatusChangedEvent(val isPrepared: Boolean, val isPlaying: Boolean, val percent: Long) {
    override fun toString(): String =
        "StatusChangedEvent(isPrepared=$isPrepared, isPlaying=$isPlaying, percent=$percent)"
}
