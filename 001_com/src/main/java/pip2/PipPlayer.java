/*
 * Operations a controller needs to move, play, stop and release a player for picture-in-picture.
 */
package pip2;

import android.view.ViewGroup;

public interface PipPlayer {
    void enablePipMode();

    ViewGroup getView();

    void pause();

    void release();

    void disablePipMode();

    void play();

    void stop();

    int getPlaybackState();
}
