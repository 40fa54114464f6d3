/*
 * Adapts a ZPlayer to PipPlayer by forwarding each call, and routes the player's PiP start,
 * device-list and stop-casting callbacks to the CastPipController singleton. Since getView returns
 * the ZPlayer itself, that object is the view the controller moves between container and floating
 * window.
 */
package pip2;

import android.view.ViewGroup;

import com.zplayer.library.ZPlayer;

import listener.PipStartListener;
import listener.PipStopListener;

public class ZPlayerPipAdapter implements PipPlayer {
    private ZPlayer player;

    public ZPlayerPipAdapter(ZPlayer player) {
        this.player = player;
        // Callbacks go to the singleton, not to a controller passed in, so every adapted player
        // drives the same controller.
        player.setOnPictureInPictureListener(new PipStartListener() {
            @Override
            public void onPipStart() {
                CastPipController.getInstance().onPipStart();
            }
        });
        player.setOnPictureInPictureListener1(new PipStopListener() {
            @Override
            public void onOpenDevices() {
                CastPipController.getInstance().onOpenDevices();
            }

            @Override
            public void onStopCasting() {
                CastPipController.getInstance().onStopCasting();
            }
        });
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void enablePipMode() {
        // enablePipMode and disablePipMode map to setPipMode(true) and setPipMode(false).
        player.setPipMode(true);
    }

    @Override
    public int getPlaybackState() {
        // The known player states 0..4 are passed through, anything else is -1
        switch (player.getStatus()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return -1;
        }
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void disablePipMode() {
        player.setPipMode(false);
    }

    @Override
    public ViewGroup getView() {
        // The ZPlayer is itself the ViewGroup; no wrapper is created.
        return player;
    }

    @Override
    public void stop() {
        player.stop();
    }
}
