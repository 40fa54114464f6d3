// Stand-in for the in-house video player library com.zplayer.library, written from the app's calls.
package com.zplayer.library;

/** Told when the user starts casting the video (TP, 投屏) and when casting is finished. */
public interface OnPictureInPictureListener1 {

    void onPictureInPictureTP();

    void onPictureInPictureTPFinish();
}
