package listener;

import com.zplayer.library.OnPictureInPictureListener1;

/**
 * Told when the user taps the player's cast button: starting a cast opens the device list
 * ({@link #onOpenDevices()}), finishing it stops casting ({@link #onStopCasting()}). It is the
 * player's {@link OnPictureInPictureListener1}.
 */
public interface PipStopListener extends OnPictureInPictureListener1 {

    void onOpenDevices();

    void onStopCasting();

    @Override
    default void onPictureInPictureTP() {
        onOpenDevices();
    }

    @Override
    default void onPictureInPictureTPFinish() {
        onStopCasting();
    }
}
