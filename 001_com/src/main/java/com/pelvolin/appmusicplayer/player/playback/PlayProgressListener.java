package com.pelvolin.appmusicplayer.player.playback;

/**
 * Receives the play progress of the current track. Register with
 * {@link com.pelvolin.appmusicplayer.player.MusicPlayerService#addProgressListener}; calls come on
 * the main thread about twice a second while a track plays, and once after a seek.
 */
public interface PlayProgressListener {
    /**
     * @param position the play position in milliseconds
     * @param duration the track length in milliseconds (0 while unknown)
     */
    void onProgressUpdate(long position, long duration);
}
