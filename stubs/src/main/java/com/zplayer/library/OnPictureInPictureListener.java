// Stand-in for the in-house video player library com.zplayer.library, written from the app's calls.
package com.zplayer.library;

/** Told when the user taps the player's picture-in-picture (floating window) button. */
public interface OnPictureInPictureListener {

    void onPictureInPicture();
}
