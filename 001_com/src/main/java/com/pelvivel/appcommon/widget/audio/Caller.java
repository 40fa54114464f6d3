/*
 * Receives the player's current position and total duration, in milliseconds, about once per
 * second while a song plays.
 */
package com.pelvivel.appcommon.widget.audio;

public interface Caller {
    void onProgressChange(int progress,int max);
}
