package listener;

import com.zplayer.library.OnPictureInPictureListener;

/**
 * Told when the user asks the player for the floating (picture-in-picture) window. It is the
 * player's {@link OnPictureInPictureListener}: the player's callback goes to {@link #onPipStart()}.
 */
public interface PipStartListener extends OnPictureInPictureListener {

    void onPipStart();

    @Override
    default void onPictureInPicture() {
        onPipStart();
    }
}
